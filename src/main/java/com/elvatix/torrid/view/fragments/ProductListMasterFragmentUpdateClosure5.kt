/*
 * A suspend function value over a CoroutineScope; invoking it returns at once without using the
 * scope.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class ProductListMasterFragmentUpdateClosure5 : suspend (CoroutineScope) -> Unit {

    // Intentionally does nothing.
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
