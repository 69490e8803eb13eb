package com.galdavan.accountcenter.model;

/**
 * A barcode to draw: its symbology ("QR", "DM2D", "PDF417") and the number it encodes.
 */
public class BarcodeModel {
    private final String type;
    private final String number;

    public BarcodeModel(String type, String number) {
        this.type = type;
        this.number = number;
    }

    public String getType() {
        return type != null ? type : "";
    }

    public String getNumber() {
        return number;
    }
}
