/*
 * Wraps a label TextView and the first EditText added to it, usually by layout inflation. A text
 * watcher on the field shows the label while the field has text and hides it when emptied, and
 * onMeasure pushes the field down by the label's measured height so the two don't overlap. Methods
 * that touch editText need that EditText to have been added first.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text field whose hint stays above it as a label once something is typed. Its field is the
 * EditText it holds in the layout.
 */
public class FloatLabeledEditText extends FrameLayout {
    private final TextView hintTextView;
    private EditText editText;
    /**
     * Kept non-null; setHint turns null into "".
     */
    private CharSequence hint = "";
    private boolean animateLabel = true;

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintTextView = new TextView(context);
        hintTextView.setVisibility(INVISIBLE);
        addView(hintTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ViewGroup's other addView overloads end up here, so an EditText declared in the layout
        // is caught however it is added; a second EditText is added but not wired.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, so clearing the field hides the label again.
                    showLabel(s.length() > 0);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The label stands above the field: the field starts under the label's height.
        if (editText != null && editText.getLayoutParams() instanceof MarginLayoutParams
                && ((MarginLayoutParams) editText.getLayoutParams()).topMargin != hintTextView.getMeasuredHeight()) {
            ((MarginLayoutParams) editText.getLayoutParams()).topMargin = hintTextView.getMeasuredHeight();
            // A margin changed after the first pass needs a second measure to take effect; the
            // check skips it once the margin matches, so it doesn't repeat every pass. Example: a
            // label measured at 40 px sets topMargin to 40.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void showLabel(boolean show) {
        boolean wasShown = hintTextView.getVisibility() == VISIBLE;
        // INVISIBLE keeps the label's space, so the field doesn't jump when it appears.
        hintTextView.setVisibility(show ? VISIBLE : INVISIBLE);
        // The fade runs only on the change from hidden to shown, not on every keystroke.
        if (show && !wasShown && animateLabel) {
            hintTextView.setAlpha(0f);
            hintTextView.animate().alpha(1f).start();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getHintTextView() {
        return hintTextView;
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint != null ? hint : "";
        hintTextView.setText(this.hint);
        // Both the label and the field's own hint take the text, so the field shows it while
        // empty.
        editText.setHint(this.hint);
    }

    public void disableTextAnimation() {
        // The label then appears at full opacity without the fade.
        animateLabel = false;
    }

    public void setColorFilter(ColorFilter filter) {
        // A field without a background is left as it is.
        if (editText.getBackground() != null) {
            editText.getBackground().setColorFilter(filter);
        }
    }

    public void setColorFilter(int color, PorterDuff.Mode mode) {
        if (editText.getBackground() != null) {
            editText.getBackground().setColorFilter(color, mode);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }
}
