/*
 * Holds one entry that Functional searches. getCardImagePath matches on key, front, back and mini,
 * and skips text-colour and card-colour entries. getCardNumberColor takes the first entry of a key
 * with textColor set and returns its path.
 */
package com.galdavan.accountcenter.configuration.model;

/**
 * One "card-image" entry of the functional configuration: a card image path, or the text or card
 * colour of one card, keyed by the card's name.
 */
public class CardImage {
    /**
     * Either an image path or, for a text-colour or card-colour entry, the colour value itself;
     * Functional returns it unchanged in both cases.
     */
    private String path;
    private String key;
    /**
     * For an image match, Functional needs back to be the opposite of front, so an entry with both
     * or neither set is never returned as an image.
     */
    private boolean front;
    private boolean back;
    private boolean mini;
    private boolean textColor;
    private boolean cardColor;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public boolean isMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }

    public boolean isTextColor() {
        return textColor;
    }

    public void setTextColor(boolean textColor) {
        this.textColor = textColor;
    }

    public boolean isCardColor() {
        return cardColor;
    }

    public void setCardColor(boolean cardColor) {
        this.cardColor = cardColor;
    }
}
