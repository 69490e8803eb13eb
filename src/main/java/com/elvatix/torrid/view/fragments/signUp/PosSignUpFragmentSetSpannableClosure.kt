/*
 * Clickable span that draws its text in the paint's link colour with an underline, while its click
 * handler does nothing.
 */
package com.elvatix.torrid.view.fragments.signUp

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PosSignUpFragmentSetSpannableClosure : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textPaint.linkColor
        textPaint.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        // No action on click.
    }
}
