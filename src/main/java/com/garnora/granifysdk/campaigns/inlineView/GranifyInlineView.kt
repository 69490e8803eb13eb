/*
 * A FrameLayout placeholder that hosts inline offer content, tracks which offer and label it
 * holds, and reports when that content leaves the screen. Expanding and collapsing are left to
 * handlers set from outside, and expand runs only if the label passed in still equals the current
 * one. When the view sits inside a RecyclerView or ListView, the detach notice is tied to that
 * ancestor's detachment rather than the view's own, because rows there are detached and reattached
 * as they are recycled. Setting a new label on a view that still holds an offer under such an
 * ancestor clears the view through the recycle path before asking for redisplay.
 */
package com.garnora.granifysdk.campaigns.inlineView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.garnora.granifysdk.helpers.InlineWasDetachedNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

class GranifyInlineView
constructor(activityContext: Context, attributeSet: AttributeSet) : FrameLayout(activityContext, attributeSet) {
    internal var tryRedisplayRecycledViewCallback: (() -> Unit)? = null
        // Synchronized accessors lock on this view instance, and the other synchronized properties
        // below do the same.
        @Synchronized get
        @Synchronized set

    // by default, tells listeners that the offer shown in this view is no longer visible
    internal var wasDetachedCallback: () -> Unit = {
        offerId?.let { id ->
            Logger.write("GranifyInlineView: $label no longer in view", Level.DEBUG)
            InlineWasDetachedNotifier.publish(id)
        }
    }
        @Synchronized get
        @Synchronized set

    internal var specialCaseAncestor: View? = null
        @Synchronized get
        @Synchronized set

    private var expandHandler: ((GranifyInlineView, Int) -> Unit)? = null

    private var collapseHandler: ((GranifyInlineView, Int) -> Unit)? = null

    internal var wasRecycledCallback: (() -> Unit)? = null
        @Synchronized get
        @Synchronized set

    internal var offerId: String? = null
        @Synchronized get
        @Synchronized set


    //region -- label

    internal var label: GranifyInlineViewLabel? = null
        @Synchronized get
        private set

    fun setLabel(label: GranifyInlineViewLabel) {
        val oldValue = this.label
        this.label = label
        // The recycle path runs only when an offer is attached, the label really changed by
        // equals, and a list ancestor was found. The redisplay callback is invoked in either
        // branch.
        if (offerId != null && label != oldValue && this.label != null && specialCaseAncestor != null) {
            prepareRecycledViewForRedisplay()
            tryRedisplayRecycledViewCallback?.invoke()
        } else {
            tryRedisplayRecycledViewCallback?.invoke()
        }
    }

    private fun labelStillValid(label: GranifyInlineViewLabel): Boolean {
        return label == this.label
    }

    //endregion


    fun setExpandHandler(expandHandler: GranifyInlineViewExpander) {
        this.expandHandler = expandHandler
    }

    fun setCollapseHandler(collapseHandler: GranifyInlineViewCollapser) {
        this.collapseHandler = collapseHandler
    }

    // Collapse and the recycle callback run while offerId is still set. Only after that are the
    // offer state and child views cleared, leaving the view empty for the next offer.
    private fun prepareRecycledViewForRedisplay() {
        this.collapse(0)
        this.wasRecycledCallback?.invoke()
        this.offerId = null
        this.wasRecycledCallback = null
        this.removeAllViews()
    }

    internal fun collapse(durationMillis: Int) {
        collapseHandler?.invoke(this, durationMillis)
    }

    internal fun detachFromWindow() {
        this.onDetachedFromWindow()
    }

    // A stale request is ignored: if setLabel has replaced the label since the caller captured it,
    // the handler is not called.
    internal fun expand(durationMillis: Int, label: GranifyInlineViewLabel) {
        if (labelStillValid(label)) {
            expandHandler?.invoke(this, durationMillis)
        }
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        tryRedisplayRecycledViewCallback?.invoke()
    }

    internal fun checkForSpecialCaseAncestor() {
        val ancestor = findSpecialCaseAncestor()
        specialCaseAncestor = ancestor
        if (ancestor != null) {
            if (!ViewCompat.isAttachedToWindow(ancestor)) {
                // An ancestor that is already off the window means the content is not visible, so
                // the notice goes out at once.
                this.wasDetachedCallback.invoke()
            } else {
                ancestor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        // The listener removes itself so that later detachments of the ancestor
                        // don't fire the callback again.
                        ancestor.removeOnAttachStateChangeListener(this)
                        this@GranifyInlineView.wasDetachedCallback.invoke()
                    }
                })
            }
        }
    }

    private fun findSpecialCaseAncestor(): View? {
        var parent = parent
        while (parent != null) {
            if (parent is RecyclerView || parent is ListView) {
                return parent as View
            }
            parent = parent.parent
        }
        return null
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // dont send the notification for the special case,
        // the detach of the special case ancestor sends it instead
        if (specialCaseAncestor == null) {
            wasDetachedCallback.invoke()
        }
    }
}
