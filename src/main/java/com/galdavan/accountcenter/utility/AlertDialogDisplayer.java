/*
 * Builds and shows alert dialogs of one or two buttons, plus short toasts. Every dialog goes
 * through show, which records it in the shared static lastAlertDialog so a caller can later close
 * it with clearLastAlertDialog.
 */
package com.galdavan.accountcenter.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Shows the SDK's alerts. The alert shown last is kept, so it can be closed when the screen goes.
 */
public class AlertDialogDisplayer {

    /**
     * Static and shared by all callers: each new dialog replaces it, whether or not the previous
     * one is still showing.
     */
    public static AlertDialog lastAlertDialog;

    /**
     * Cancelability is the caller's choice; the OK button has no listener, so tapping it only
     * closes the dialog.
     */
    public static AlertDialog alertOK(Context context, String message, boolean cancelable, String tag) {
        return show(new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null));
    }

    public static AlertDialog alertOneButtonTitle(Context context, String title, String message, String buttonText,
                                                  DialogInterface.OnClickListener listener, String tag) {
        // Not cancelable, so back or an outside tap cannot close it; only the button does.
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener));
    }

    public static AlertDialog alertTwoButtonsTitle(Context context, String title, String message,
                                                   String negativeText, DialogInterface.OnClickListener negativeListener,
                                                   String positiveText, DialogInterface.OnClickListener positiveListener,
                                                   String tag) {
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener));
    }

    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        // Recorded only once show has returned.
        lastAlertDialog = dialog;
        return dialog;
    }

    /**
     * Closes the given alert (if it shows) and forgets the last one.
     */
    public static void clearLastAlertDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the passed dialog is null or another one, so every call drops the
        // record.
        lastAlertDialog = null;
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
