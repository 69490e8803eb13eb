/*
 * Callback contract for a scan session: start and stop notices, and a result delivered with its
 * keywords and a three-argument function.
 */
package barcode.listener;

import dw.Keywords;

import gw.ScanResult;

import kotlin.jvm.functions.Function3;

public interface ResultListener extends qu.BaseListener {
    void onStart();

    void onStop();

    void onResult(Keywords keywords, ScanResult result, Function3 action);
}
