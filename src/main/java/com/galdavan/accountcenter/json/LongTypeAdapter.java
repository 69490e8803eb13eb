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
 * Custom component to handle type errors for Long values returned by the API.
 * Values which cannot be made into long primitives instead return 0.
 *
 */
public class LongTypeAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {
    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Only NumberFormatException is caught; a non-numeric string such as "x" becomes 0.
            return json.getAsLong();
        }catch (NumberFormatException e) {
            // Callers cannot tell a failed parse from a real zero.
            return Long.valueOf(0);
        }
    }
}
