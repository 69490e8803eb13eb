/*
 * Gson deserializer that builds a Functional in two passes: a Gson built by ADSNACGsonBuilder
 * without deserializers maps the object, then the top-level keys are scanned and a CardImage is
 * appended for each key containing card-image.
 */
package com.galdavan.accountcenter.network.model.gson;

import ads.com.google.gson.Gson;
import ads.com.google.gson.JsonDeserializationContext;
import ads.com.google.gson.JsonDeserializer;
import ads.com.google.gson.JsonElement;
import ads.com.google.gson.JsonParseException;

import com.galdavan.accountcenter.configuration.model.CardImage;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.json.ADSNACGsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 *  Class for filling out a functional object with card images. This class checks the services json
 *  for keys containing "card-image" and creates a CardImage object for each of them.
 */

public class FunctionalDeserializer implements JsonDeserializer {
    public FunctionalDeserializer(){

    }

    @Override
    public Functional deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = ADSNACGsonBuilder.BuildGsonWithoutDeserializers();
        // The element is serialized back to a tree and parsed as Functional, so this pass fills
        // only the fields Functional declares.
        Functional functional = gson.fromJson(gson.toJsonTree(json, JsonElement.class), Functional.class);

        // getAsJsonObject needs a JSON object; any other element makes Gson throw
        // IllegalStateException.
        Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
        for(Map.Entry<String, JsonElement> entry : entrySet ){
            if(entry.getKey().contains("card-image")) {
                CardImage cardImage = new CardImage();
                entry.getKey().trim().split("-");
                // getAsString needs a primitive value; an object value makes Gson throw instead of
                // producing a path.
                cardImage.setPath(entry.getValue().getAsString());
                // Variant suffixes are stripped so variants share one key: visa-card-image-front
                // and visa-card-image-mini both become visa-card-image.
                cardImage.setKey(entry.getKey().trim().replace("-front","").replace("-back","").replace("-mini","").replace("-text-color","").replace("-card-color",""));
                // Each flag is a plain substring test on the whole key, so several can be set at
                // once, and feedback-card-image sets back because feedback contains it.
                if(entry.getKey().contains("front")){
                    cardImage.setFront(true);
                }
                if(entry.getKey().contains("back")){
                    cardImage.setBack(true);
                }
                if(entry.getKey().contains("mini")){
                    cardImage.setMini(true);
                }
                if(entry.getKey().contains("text-color")){
                    cardImage.setTextColor(true);
                }
                if(entry.getKey().contains("card-color")){
                    cardImage.setCardColor(true);
                }
                // Images are added in the order the keys appear in the JSON object.
                functional.getCardImages().add(cardImage);
            }
        }
        return functional;
    }
}
