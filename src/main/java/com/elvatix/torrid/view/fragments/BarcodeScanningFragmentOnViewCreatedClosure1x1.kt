package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that binds the camera use cases of the fragment.
 */
internal class BarcodeScanningFragmentOnViewCreatedClosure1x1(private val fragment: BarcodeScanningFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the camera binding runs within the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bindCameraUseCases()
    }
}
