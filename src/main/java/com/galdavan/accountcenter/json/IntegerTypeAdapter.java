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
 * Custom component to handle type errors for Integer values returned by the API.
 * Values which cannot be made into integer primitives instead return 0.
 *
 */
public class IntegerTypeAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {
    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Starts at 0 so a failed parse leaves 0, e.g. "12a" deserializes to 0.
        int returnValue = 0;
        try {
            // Only NumberFormatException is caught; other exceptions still abort the parse.
            returnValue = json.getAsInt();
        } catch (NumberFormatException e) {

        }
        return Integer.valueOf(returnValue);
    }
}
