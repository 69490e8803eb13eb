package com.galdavan.accountcenter.ui.rewards;

/**
 * Posted once the card image of the carousel has been measured, so the dots can sit under it.
 */
public class CardContainerMeasurementRequest {
    public final int measuredHeight;
    public final int measuredWidth;

    public CardContainerMeasurementRequest(int measuredHeight, int measuredWidth) {
        this.measuredHeight = measuredHeight;
        this.measuredWidth = measuredWidth;
    }
}
