package com.galdavan.accountcenter.json;

import ads.com.google.gson.Gson;
import ads.com.google.gson.GsonBuilder;

import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.model.gson.FunctionalDeserializer;
import com.galdavan.accountcenter.utility.NullableInteger;

import java.util.Date;

/**
 * The ADSNACGsonBuilder provides Gson classes.
 * A builder has been included to register an instance type adapter for each type that encounters
 * incorrect data.
 * Type adapters are in the package com.galdavan.accountcenter.json.
 *
 */
public class ADSNACGsonBuilder {

    public static Gson BuildGson() {
        // Registers a lenient adapter per type so malformed values in API responses become
        // defaults instead of failing the whole parse. Boolean is not registered here, so booleans
        // use the default handling.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(Functional.class, new FunctionalDeserializer())
                .registerTypeAdapter(NullableInteger.class, new NullableIntegerTypeAdapter())
                .disableHtmlEscaping()
                .setLenient()
                .create();
    }

    /**
     * Similar to above, without the Functional and NullableInteger deserializers,
     * but with a Boolean type adapter.
     *
     * @return a Gson instance.
     */
    public static Gson BuildGsonWithoutDeserializers() {
        // Same numeric and date handling as BuildGson, plus the lenient Boolean adapter.
        // Functional and NullableInteger fields fall back to default handling.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .disableHtmlEscaping()
                .setLenient()
                .create();
    }
}
