/*
 * A WebView that, after its own scroll handling, passes each scroll change on to an
 * OnScrollChangeListener when one is held.
 */
package com.melrifen.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView : WebView {

    private var onScrollChangedCallback: OnScrollChangeListener? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    interface OnScrollChangeListener {
        fun onScrollChanged(mScrollX: Int, mScrollY: Int, x: Int, y: Int)
    }

    public override fun onScrollChanged(mScrollX: Int, mScrollY: Int, x: Int, y: Int) {
        super.onScrollChanged(mScrollX, mScrollY, x, y)
        // With no listener held, only the base WebView scroll handling runs.
        if (onScrollChangedCallback == null) return

        onScrollChangedCallback!!.onScrollChanged(mScrollX, mScrollY, x, y)
    }
}
