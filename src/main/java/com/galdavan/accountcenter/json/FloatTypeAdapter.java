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
 * Custom component to handle type errors for Float values returned by the API.
 * Values which cannot be made into float primitives instead return 0.
 *
 */
public class FloatTypeAdapter implements JsonDeserializer<Float>, JsonSerializer<Float> {
    @Override
    public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Only NumberFormatException is caught; a text value such as "n/a" yields 0 instead of
            // failing the parse.
            return json.getAsFloat();
        }catch (NumberFormatException e) {
            // Callers cannot tell a parse failure from a real zero.
            return Float.valueOf(0);
        }
    }
}
