/*
 * A text view that sets its own headline size from a dimension resource and offers show and hide
 * shortcuts for its visibility.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdavan.accountcenter.R;

/**
 * A screen's headline text.
 */
public class TextViewHeadline extends AppCompatTextView {

    public TextViewHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDimension already returns pixels, so the size is set in pixel units; a scaled unit
        // would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_headline_size_18));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
