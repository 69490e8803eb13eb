/*
 * Supplies the captured fragment whenever a view-model owner is requested.
 */
package com.elvatix.torrid.view.fragments

import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment? {

    override fun invoke(): Fragment {
        return fragment
    }
}
