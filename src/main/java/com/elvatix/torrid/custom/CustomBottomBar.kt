package com.elvatix.torrid.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

/**
 * A concrete implementation of [BottomNavigationView] that tracks
 * and manages item selection.
 * * This class utilizes [NavigationBarView.OnItemSelectedListener]
 * to dispatch selection events to every registered listener.
 */
@StabilityInferred(parameters = 0)
class CustomBottomBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : BottomNavigationView(context, attrs, defStyleAttr), NavigationBarView.OnItemSelectedListener {

    init {
        // Replace the Material listener with our multi-callback dispatcher.
        super.setOnItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every listener is invoked, using map rather than any so there is no short-circuit; the
        // item is selected if at least one returns true.
        val results = listeners.map { it.onNavigationItemSelected(item) }
        return results.any { it }
    }

    /** Register a callback to receive the item index when any section is selected. */
    fun addSelectionCallback(cb: (Int) -> Unit) {
        // This dispatcher always returns false, so an index callback alone never marks the item as
        // selected.
        addListener { item -> dispatchCustomOnItemSelectedListener(this, cb, item) }
    }

    /** Keep this local list because we overrode the super's setter. */
    private val listeners = ArrayList<NavigationBarView.OnItemSelectedListener>()

    // Add your own callbacks.
    fun addListener(listener: NavigationBarView.OnItemSelectedListener) {
        listeners.add(listener)
    }

    // Route ANY call of the classic API into your list so nothing can clobber your dispatcher.
    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        // If someone else tries to set a single listener, treat it as “add another callback”.
        listener?.let { addListener(it) }
    }

    companion object {
        /**
         * Helper function to map a [MenuItem] selection to a specific index and dispatch it
         * to the provided [block].
         */
        private inline fun dispatchCustomOnItemSelectedListener(
            bar: CustomBottomBar, block: (Int) -> Unit, item: MenuItem
        ): Boolean {
            (0 until bar.menu.size()).forEach { idx ->
                if (bar.menu.getItem(idx) == item) block(idx)
            }
            return false
        }
    }
}
