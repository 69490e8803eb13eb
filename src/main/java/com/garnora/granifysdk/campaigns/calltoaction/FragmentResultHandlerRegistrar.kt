/*
 * Registers each handler as a fragment result listener on the activity's fragment manager, keyed
 * by its own result key.
 */
package com.garnora.granifysdk.campaigns.calltoaction

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener

internal open class FragmentResultHandlerRegistrar(activity: FragmentActivity, handlers: Collection<Handler>) {
    interface Handler : FragmentResultListener {
        val resultKey: String

        override fun onFragmentResult(requestKey: String, result: Bundle)
    }

    init {
        val fragmentManager = activity.supportFragmentManager
        for (handler in handlers) {
            // Bound to the activity's lifecycle; a later handler with the same key replaces the
            // earlier one.
            fragmentManager.setFragmentResultListener(handler.resultKey, activity, handler)
        }
    }
}
