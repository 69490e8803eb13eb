/*
 * Holds a key-value state map mirrored into per-key flows, and supplies a SavedStateProvider that
 * collects current values into a validated Bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import bundle.BundleValidator
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder internal constructor(initialState: Map<String, Any?> = emptyMap()) {
    val state: MutableMap<String, Any?> = initialState.toMutableMap();
    val savedStateProviders: MutableMap<String, SavedStateRegistry.SavedStateProvider> = mutableMapOf();
    val stateFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf();
    val pendingStateFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()
    /**
     * Pending flow values are copied in first and registered providers second, so a provider's
     * value wins on a shared key. Each loop walks a toMap() copy.
     */
    private val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        pendingStateFlows.toMap().forEach { setState(it.key, it.value.value) }
        savedStateProviders.toMap().forEach { setState(it.key, it.value.saveState()) }
        bundleOf(*state.toList().toTypedArray()).also(BundleValidator::validate)
    };

    fun getSavedStateProvider(): SavedStateRegistry.SavedStateProvider {
        return this.savedStateProvider
    };

    /**
     * Only a flow already stored under the key is updated; a new key creates no flow.
     */
    fun setState(key: String, value: Any?) {
        this.state[key] = value;
        this.stateFlows.get(key)?.let { it.value = value };
        this.pendingStateFlows.get(key)?.let { it.value = value }
    }
}
