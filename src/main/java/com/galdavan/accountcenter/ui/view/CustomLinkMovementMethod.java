/*
 * Intercepts the finger lifting over a text, maps the touch point to a character offset, and if a
 * URLSpan covers that offset passes its URL to the listener; every other touch goes to the default
 * link handling.
 */
package com.galdavan.accountcenter.ui.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands a tapped link of a text to the listener instead of opening it.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    private final OnTextLinkClicked listener;

    private CustomLinkMovementMethod(OnTextLinkClicked listener) {
        this.listener = listener;
    }

    public static CustomLinkMovementMethod getInstance(OnTextLinkClicked listener) {
        // Unlike the base class's shared instance, each call makes a new object bound to its own
        // listener.
        return new CustomLinkMovementMethod(listener);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are made relative to the text: a tap at x 120 with 20 px of left
            // padding and no scroll lands at 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                // Where spans overlap at the offset, only the first one returned is reported.
                listener.onLinkClicked(links[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
