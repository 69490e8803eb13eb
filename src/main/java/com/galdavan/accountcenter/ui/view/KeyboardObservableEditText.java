package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that can give up its focus when the keyboard is dismissed with back.
 */
public class KeyboardObservableEditText extends AppCompatEditText {
    private View focusTarget;
    private boolean clearFocus = true;

    public KeyboardObservableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether dismissing the keyboard hands the focus to the target view.
     */
    public void setChangeFocusOnKeyboardDismiss(View target, boolean change) {
        this.focusTarget = change ? target : null;
    }

    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && focusTarget != null && clearFocus) {
            clearFocus();
            focusTarget.requestFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
