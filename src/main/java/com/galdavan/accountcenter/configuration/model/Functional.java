package com.galdavan.accountcenter.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The functional section of the remote configuration: for now the card images that
 * FunctionalDeserializer picks out of the "card-image" keys.
 */
public class Functional {
    private List<CardImage> cardImages = new ArrayList<>();

    public List<CardImage> getCardImages() {
        if (cardImages == null) {
            cardImages = new ArrayList<>();
        }
        return cardImages;
    }

    /**
     * The path of the card's front (or back) image, full size or mini; null when none is set.
     */
    public String getCardImagePath(String key, boolean front, boolean mini) {
        for (CardImage cardImage : getCardImages()) {
            if (cardImage.getKey().equals(key) && !cardImage.isTextColor() && !cardImage.isCardColor()
                    && cardImage.isFront() == front && cardImage.isBack() == !front && cardImage.isMini() == mini) {
                return cardImage.getPath();
            }
        }
        return null;
    }

    public String getCardNumberColor(String key) {
        for (CardImage cardImage : getCardImages()) {
            if (cardImage.getKey().equals(key) && cardImage.isTextColor()) {
                return cardImage.getPath();
            }
        }
        return null;
    }
}
