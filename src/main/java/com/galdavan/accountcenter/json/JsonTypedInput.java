package com.galdavan.accountcenter.json;

import ads.retrofit.mime.TypedInput;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Used in tandem with converting a POJO into a String, and then into a TypedInput.
 *
 */
public class JsonTypedInput implements TypedInput {

    private final byte[] mStringBytes;

    public JsonTypedInput(byte[] stringBytes) {
        // The array is kept as given, so changes to it later alter what in() and length() report.
        mStringBytes = stringBytes;
    }

    @Override
    public InputStream in() {
        // A fresh stream each call, so the body can be read more than once.
        return new ByteArrayInputStream(mStringBytes);
    }

    @Override
    public long length() {
        return mStringBytes.length;
    }

    @Override
    public String mimeType() {
        // Declares UTF-8, so the bytes passed in must be UTF-8 encoded JSON.
        return "application/json; charset=UTF-8";
    }
}
