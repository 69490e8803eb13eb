/*
 * Turns a barcode type and data string into a bitmap and shows it in an ImageView. Results are
 * kept in a shared in-memory LRU cache keyed by type and data. loadBitmap shows cache hits at
 * once. On a miss it creates a per-request BarcodeManager that shares the cache and the pending
 * set, and starts a LoadBarcodeTask with it. The task builds the bitmap in the background through
 * getBarcode, which picks a Data Matrix, PDF417 or QR encoder, then calls onBarCodeLoaded on the
 * request, which caches the bitmap, sets it on the view and clears its own fields.
 */
package com.galdavan.accountcenter.services.barcode;

import ads.com.google.zxing.BarcodeFormat;
import ads.com.google.zxing.Dimension;
import ads.com.google.zxing.EncodeHintType;
import ads.com.google.zxing.Writer;
import ads.com.google.zxing.WriterException;
import ads.com.google.zxing.common.BitMatrix;
import ads.com.google.zxing.datamatrix.DataMatrixWriter;
import ads.com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import ads.com.google.zxing.pdf417.PDF417Writer;
import ads.com.google.zxing.qrcode.QRCodeWriter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.galdavan.accountcenter.model.BarcodeModel;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.Utility;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * This class handles the processing of barcodes.
 */
public class BarcodeManager implements LoadBarcodeTask.BarCodeCallbackReceiver {
    /**
     * Shared by a manager and every request it creates; both the size budget and each entry's size
     * are counted in KiB.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    private ImageView mBarcodeImageView;
    private String mBarcodeKey;
    private BarcodeModel mBarcodeModel;
    /**
     * Holds strong references to requests whose task has not yet delivered; the set object is
     * shared between a manager and its requests, so each request can remove itself.
     */
    private Set<BarcodeManager> mPendingRequests = new HashSet<>();

    public BarcodeManager() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // The budget is one eighth of the heap limit in KiB; for example a 256 MiB limit gives
        // 262144 KiB and a cache of 32768 KiB.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Reports entry size in KiB to match the budget; a 300 by 300 RGB_565 bitmap is
                // 180000 bytes, so it counts as 175.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // A null key is skipped, and an entry already stored under the same key is kept rather
        // than replaced.
        if (key != null && getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Generates the barcode as a bitmap in the desired size.
     */
    public Bitmap getBarcode(BarcodeModel barcodeModel) {
        BitMatrix barcodeBitMatrix;
        int width;
        int height;
        // Data Matrix and QR codes target a 106 dp square converted to pixels.
        width = Utility.dpToPx(106);
        height = Utility.dpToPx(106);
        Hashtable<EncodeHintType, Object> hintMap = new Hashtable<EncodeHintType, Object>();

        // Any type string other than these three falls through to QR.
        switch (barcodeModel.getType()) {
            case "DM2D":
                barcodeBitMatrix = getDataMatrix(barcodeModel.getNumber(), null, width, height, hintMap);
                break;

            case "PDF417":
                barcodeBitMatrix = getPDF417Matrix(barcodeModel.getNumber(), null, hintMap);
                if (barcodeBitMatrix != null) {
                    // PDF417 keeps the encoder's own matrix size, so the later scaling step leaves
                    // its dimensions unchanged.
                    width = barcodeBitMatrix.getWidth();
                    height = barcodeBitMatrix.getHeight();
                }
                break;

            case "QR":
            default:
                barcodeBitMatrix = getQRMatrix(barcodeModel.getNumber(), null, width, height, hintMap);
        }

        Bitmap bitmap = null;
        // A failed encoding leaves the matrix null, so the caller gets null instead of a bitmap.
        if (barcodeBitMatrix != null) {
            bitmap = toBitmap(barcodeBitMatrix, width, height);
        }
        return bitmap;
    }

    public void loadBitmap(String barcodeType, String barcodeData, ImageView imageView) {
        String imageKey = getImageKey(barcodeType, barcodeData);
        Bitmap bitmap = getBitmapFromMemCache(imageKey);

        // A cache hit is shown directly and no task is started.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        // Each pending request is held by its own manager, which shares this cache, so every
        // result is cached and shown under the key and view that requested it. The task holds its
        // receiver only weakly, so the request stays in the pending set until its bitmap arrives.
        BarcodeManager request = new BarcodeManager();
        request.mMemoryCache = mMemoryCache;
        request.mPendingRequests = mPendingRequests;
        mPendingRequests.add(request);
        request.mBarcodeKey = imageKey;
        request.mBarcodeImageView = imageView;
        request.mBarcodeModel =  new BarcodeModel(barcodeType, barcodeData);

        new LoadBarcodeTask(request).execute(request.mBarcodeModel);
    }

    private Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    private String getImageKey(String type, String number) {
        return type + number;
    }

    private BitMatrix getDataMatrix(String barcodeData, BitMatrix barcodeBitMatrix, int width, int height, Hashtable<EncodeHintType, Object> hintMap) {
        try {
            Writer writer = new DataMatrixWriter();
            // Asks the encoder for a symbol of at least 40 by 40.
            Dimension minSize = new Dimension(40, 40);
            hintMap.put(EncodeHintType.MIN_SIZE, minSize);
            hintMap.put(EncodeHintType.MARGIN, 0);
            // Forces a square symbol so it fits the square target without stretching.
            hintMap.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
            // A WriterException goes to the exception handler, and the null matrix passed in is
            // returned instead.
            barcodeBitMatrix = writer.encode(barcodeData, BarcodeFormat.DATA_MATRIX, width, height, hintMap);
        } catch (WriterException e) {
            ExceptionHandler.handleException(e);
        }

        return barcodeBitMatrix;
    }

    private BitMatrix getPDF417Matrix(String barcodeData, BitMatrix barcodeBitMatrix, Hashtable<EncodeHintType, Object> hintMap) {
        try {
            Writer writer = new PDF417Writer();
            hintMap.put(EncodeHintType.MARGIN, 0);
            // Encodes at 300 by 75 dp; the encoder decides the final matrix size, which getBarcode
            // then adopts.
            barcodeBitMatrix = writer.encode(barcodeData, BarcodeFormat.PDF_417, Utility.dpToPx(300), Utility.dpToPx(75), hintMap);
        } catch (WriterException e) {
            ExceptionHandler.handleException(e);
        }

        return barcodeBitMatrix;
    }

    private BitMatrix getQRMatrix(String barcodeData, BitMatrix barcodeBitMatrix, int width, int height, Hashtable<EncodeHintType, Object> hintMap) {
        try {
            Writer writer = new QRCodeWriter();
            hintMap.put(EncodeHintType.MARGIN, 0);
            barcodeBitMatrix = writer.encode(barcodeData, BarcodeFormat.QR_CODE, width, height, hintMap);
        } catch (WriterException e) {
            ExceptionHandler.handleException(e);
        }

        return barcodeBitMatrix;
    }

    private Bitmap toBitmap(BitMatrix matrix, int width, int height) {
        int h = matrix.getHeight();
        int w = matrix.getWidth();
        // Paints one pixel per matrix cell, black for set cells and white otherwise; RGB_565
        // stores two bytes per pixel and no alpha.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        // Scaling without filtering keeps the modules' black and white edges hard.
        bmp = Bitmap.createScaledBitmap(bmp, width, height, false);

        return bmp;
    }

    @Override
    public void onBarCodeLoaded(Bitmap barCodeBitmap) {
        // Removing the request from the shared set drops the strong reference held here, since the
        // task keeps its receiver only weakly.
        mPendingRequests.remove(this);
        addBitmapToMemoryCache(mBarcodeKey, barCodeBitmap);
        if (mBarcodeImageView != null && mBarcodeKey != null) {
            mBarcodeImageView.setImageBitmap(barCodeBitmap);
        }

        // Clearing the fields releases the view and model; a later delivery to this request would
        // skip both the cache and the view because the key is null.
        mBarcodeKey = null;
        mBarcodeImageView = null;
        mBarcodeModel = null;
    }
}
