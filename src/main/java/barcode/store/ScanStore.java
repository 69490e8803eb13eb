/*
 * Store contract: current state, item and history lists, clear listeners, and building a result
 * from a transaction list.
 */
package barcode.store;

import java.util.List;

import kotlin.jvm.functions.Function0;

import uv.BuildResult;

public interface ScanStore {
    ContentSlot getState();

    void addOnClear(Function0 listener);

    BuildResult buildResult(List transaction);

    List getItems();

    List getHistory();
}
