/*
 * Wraps a plain Button in a FrameLayout and forwards text, colour, enabled state and clicks to it.
 * Colours come from the injected configuration under the primaryAction or secondaryAction keys,
 * and an optional explicit enabled background overrides the configured one. applyColors reapplies
 * them whenever the secondary flag or that override changes. A disabled button is shown at half
 * alpha.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * The SDK's action button: a button in the configured primary (or secondary) action colours, dimmed
 * while disabled.
 */
public class ADSButtonView extends FrameLayout {
    @Inject
    protected ConfigMapper configMapper;

    protected final Button button;
    private boolean secondary;
    private Integer enabledBackgroundColor;

    public ADSButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setId(R.id.adsnac_view_button_layout);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The label the layout gives (android:text); the code's setLabel replaces it.
        TypedArray label = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        button.setText(label.getText(0));
        label.recycle();
        // Injection and the configured colours are skipped in the layout editor's preview.
        if (!isInEditMode()) {
            Injector.inject(this);
            applyColors();
        }
    }

    private void applyColors() {
        // Without injection, as in edit mode, configMapper stays null and the colours are left
        // untouched.
        if (configMapper == null) {
            return;
        }
        String prefix = secondary ? "secondaryAction" : "primaryAction";
        // For example, with secondary true and no override, this reads secondaryActionBackground.
        int background = enabledBackgroundColor != null ? enabledBackgroundColor : configMapper.get(prefix + "Background").toColor();
        button.setBackgroundTintList(ColorStateList.valueOf(background));
        button.setTextColor(configMapper.get(prefix + "Color").toColor());
        // Alpha is set here as well, so a colour change keeps a disabled button dimmed.
        button.setAlpha(isEnabled() ? 1f : 0.5f);
    }

    public Button getButton() {
        return button;
    }

    public void setLabel(String label) {
        button.setText(label);
    }

    public void setLabelColor(int color) {
        button.setTextColor(color);
    }

    /**
     * Tints the inner button instead of painting this frame; a later applyColors call replaces
     * this tint.
     */
    @Override
    public void setBackgroundColor(int color) {
        button.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * The background while enabled, as a colour string ("#RRGGBB"); blank keeps the configured one.
     */
    public void setEnabledBackgroundColor(String color) {
        // A blank string clears the override, so the configured colour returns when applyColors
        // runs next.
        enabledBackgroundColor = StringUtility.isNullOrBlank(color) ? null : Utility.parseColor(color);
        applyColors();
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
        applyColors();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both the frame and the inner button are toggled, because clicks are delivered to the
        // inner button.
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    @Override
    public boolean performClick() {
        // Clicking the inner button runs the listener that setOnClickListener put there.
        return button.performClick();
    }
}
