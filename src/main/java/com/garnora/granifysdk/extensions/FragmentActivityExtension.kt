/*
 * Collects the leaf views of an activity's window by walking the decor view's root depth-first.
 * Only views that are not groups are added; groups are descended into but never added themselves.
 */
package com.garnora.granifysdk.extensions

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * Returns all the views from an activity
 */
val FragmentActivity.allViews: ArrayList<View>
    get() {
        val root = window.decorView.rootView
        // A root that is not a group is returned as the only view.
        return if (root is ViewGroup) {
            getViews(root)
        } else {
            arrayListOf(root)
        }
    }

/**
 * Recursively returns all views from a view group
 */
private fun getViews(
    viewGroup: ViewGroup, viewList: ArrayList<View> = arrayListOf()
): ArrayList<View> {
    // One list is passed down so every recursion level appends to a single result, in child order.
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is ViewGroup) {
            getViews(child, viewList)
        } else {
            viewList.add(child)
        }
    }
    return viewList
}
