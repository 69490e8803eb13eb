/*
 * Builds a barcode bitmap off the main thread with an injected BarcodeManager and hands a non-null
 * result to a weakly held receiver in onPostExecute.
 */
package com.galdavan.accountcenter.services.barcode;

import ads.javax.inject.Inject;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.model.BarcodeModel;

import java.lang.ref.WeakReference;

/**
 * This class loads the barcode image.
 */
public class LoadBarcodeTask extends AsyncTask<BarcodeModel, Void, Bitmap> {
    public interface BarCodeCallbackReceiver {
        void onBarCodeLoaded(Bitmap bitmap);
    }

    /**
     * Weak, so the task alone does not keep the receiver alive; if the receiver has been
     * collected, the result is dropped.
     */
    private WeakReference<BarCodeCallbackReceiver> receiver;

    @Inject
    public BarcodeManager barcodeManager;

    public LoadBarcodeTask(BarCodeCallbackReceiver receiver) {
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public Bitmap doInBackground(BarcodeModel... barcodeModels) {
        // Injection runs on the background thread, before the field is first used.
        Injector.inject(this);
        // Only the first model passed to execute is used.
        final BarcodeModel barcodeModel = barcodeModels[0];
        return barcodeManager.getBarcode(barcodeModel);
    }

    @Override
    public void onPostExecute(Bitmap barCodeBitmap) {
        super.onPostExecute(barCodeBitmap);

        // A failed encoding produces null, which never reaches the receiver.
        if (barCodeBitmap != null && receiver != null && receiver.get() != null) {
            receiver.get().onBarCodeLoaded(barCodeBitmap);
        }
    }
}
