package com.galdavan.accountcenter.json;

import ads.com.google.gson.JsonDeserializationContext;
import ads.com.google.gson.JsonDeserializer;
import ads.com.google.gson.JsonElement;
import ads.com.google.gson.JsonParseException;
import ads.com.google.gson.JsonPrimitive;
import ads.com.google.gson.JsonSerializationContext;
import ads.com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom component to handle type errors for Double values returned by the API.
 * Values which cannot be made into double primitives instead return 0.0.
 *
 */
public class DoubleTypeAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> {
    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Only a NumberFormatException is caught, so e.g. "abc" becomes 0.0, while other
            // failures still propagate.
            return json.getAsDouble();
        }catch (NumberFormatException e) {
            // A bad value is indistinguishable from a real zero to callers.
            return 0.0;
        }
    }
}
