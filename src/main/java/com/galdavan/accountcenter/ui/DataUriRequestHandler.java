/*
 * Lets Picasso load images from data URIs by decoding the Base64 payload carried in the URI itself
 * into a Bitmap.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.picasso.Picasso;
import ads.com.squareup.picasso.Request;
import ads.com.squareup.picasso.RequestHandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.IOException;

public class DataUriRequestHandler extends RequestHandler {

    private static final String DATA_URI_SCHEME = "data";

    @Override
    public boolean canHandleRequest(Request request) {
        return DATA_URI_SCHEME.equals(request.uri.getScheme());
    }

    public Bitmap getBitmapFromBase64EncodedString(String base64EncodedDataUriString) {
        byte[] data = Base64.decode(base64EncodedDataUriString.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {

        String requestUriString = request.uri.toString();

        // Everything after the first comma is decoded, so data:image/png;base64,XYZ gives XYZ.
        // With no comma, indexOf yields -1 and the whole string is decoded.
        Bitmap bitmap = getBitmapFromBase64EncodedString(requestUriString.substring(requestUriString.indexOf(",") + 1));

        if (bitmap == null) {
            return null;
        } else {
            // When the bytes are not a decodable image, the bitmap is null and the result is null.
            // Otherwise the image is reported as loaded from memory, since nothing is fetched and
            // networkPolicy plays no part.
            return new Result(bitmap, Picasso.LoadedFrom.MEMORY);
        }
    }
}
