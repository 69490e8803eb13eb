/*
 * Centered link-style text view. At construction it reads a URL from XML. setConfiguration colors
 * the text by enabled state, sets the configured text, picks a default background color and
 * installs a touch listener. That listener darkens the background while pressed and restores the
 * enabled background color on release or cancel. The URL is only stored for callers; nothing here
 * opens it.
 */
package com.galdavan.accountcenter.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import androidx.core.content.ContextCompat;

import java.util.Map;

public class ADSTextViewLink extends ADSTextViewBase {
    private static final String TAG = "ADSTextViewLink";
    /**
     * Default style key for both the enabled and the disabled text color when XML gives none.
     */
    private static final String DEFAULT_TEXT_COLOR_KEY = "textLink";

    private String enabledBackgroundColor;
    private String url;

    public ADSTextViewLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context, attrs);
    }

    public ADSTextViewLink(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context, attrs);
    }

    private void initializeView(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            Injector.inject(this);
            // The attributes are read once and recycled right after, so the URL is the only value
            // kept from XML.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ADSTextViewLink);
            url = attributes.getString(R.styleable.ADSTextViewLink_tvlUrl);
            attributes.recycle();
            this.setGravity(Gravity.CENTER);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setPressedState() {
        this.setOnTouchListener(onTouchListener);
    }

    public String getEnabledBackgroundColor() {
        return enabledBackgroundColor;
    }

    /**
     * Field initializers run after the base constructor, but this listener is installed only from
     * setConfiguration on attach, by which point it has been assigned.
     */
    protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing overlays black with alpha 25 out of 255, roughly a 10% dark tint
                    // over the view.
                    setBackgroundColor(Utility.parseColor("#000000"));
                    getBackground().setAlpha(25);
                    break;
                case MotionEvent.ACTION_UP:
                    setBackgroundColor(Utility.parseColor(enabledBackgroundColor));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setBackgroundColor(Utility.parseColor(enabledBackgroundColor));
                    break;
                default:
            }
            // Returns false so the event continues to normal handling, such as clicks.
            return false;
        }
    };

    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Called from the base constructor before this class's fields are initialized, so it uses
        // only constants.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSTextViewLink)
                .withAttributeKeyAndDefault(R.styleable.ADSTextViewLink_textColorStyleKey, ADSTextViewLink.DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSTextViewLink_textDisableColorStyleKey, ADSTextViewLink.DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKey(R.styleable.ADSTextViewLink_textContentKey)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configProperties) {
        // The color is chosen from the enabled state at configuration time. When the view is
        // enabled, the color is applied only if a color value is present. This class does not
        // override setEnabled, so a later change of state has no effect until setConfiguration
        // runs again.
        if (configProperties.get(R.styleable.ADSTextViewLink_textColorStyleKey) != null && this.isEnabled()) {
            this.setTextColor(Utility.parseColor(configProperties.get(R.styleable.ADSTextViewLink_textColorStyleKey)));
        } else if (!this.isEnabled()) {
            this.setTextColor(Utility.parseColor(configProperties.get(R.styleable.ADSTextViewLink_textDisableColorStyleKey)));
        }
        if (configProperties.get(R.styleable.ADSTextViewLink_textContentKey) != null) {
            this.setText(configProperties.get(R.styleable.ADSTextViewLink_textContentKey));
        }
        // Without a caller-set background color, the app background resource is used. Example:
        // opaque 0xFFF5F5F5 gives the hex string fff5f5f5, and dropping the first two alpha digits
        // yields #f5f5f5.
        if (StringUtility.isNullOrEmpty(enabledBackgroundColor)) {
            String hexColor = Integer.toHexString(ContextCompat.getColor(getContext(), R.color.ads_client_background));
            hexColor = "#" + hexColor.substring(2);
            enabledBackgroundColor = hexColor;
        }
        // Replaces the touch listener on every configuration pass, so only one listener is ever
        // active.
        setPressedState();
    }

    public void setEnabledBackgroundColor(String enabledBackgroundColor) {
        this.enabledBackgroundColor = enabledBackgroundColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
