/*
 * Lays out its children on either a bordered background or a plain background color, chosen from
 * remote configuration. The constructor reads which edges get borders from XML into an
 * ADSBorderDrawable. getViewConfiguration names the style keys for background and border color,
 * falling back to "bodyBackground" and "tableBorderColor", and setConfiguration parses the
 * resolved colors and picks the background.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

/**
 * Extension of RelativeLayout which draws customizable borders
 * and a configurable background color around its content.
 */
public class ADSRelativeLayout extends ADSRelativeLayoutBase {
    private static final String DEFAULT_COLOR_BACKGROUND_KEY = "bodyBackground";
    private static final String DEFAULT_BORDER_COLOR_STYLE_KEY = "tableBorderColor";

    protected ADSBorderDrawable borderDrawable;
    /**
     * Both colors stay 0 until setConfiguration has run.
     */
    private int borderColor;
    private int backgroundColor;

    public ADSRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created only after the base constructor returns, so it is still null while
        // getViewConfiguration runs; setConfiguration runs later, on attach, when it is set.
        borderDrawable = new ADSBorderDrawable(getContext());
        borderDrawable.setBorderAttributes(attrs, R.styleable.ADSRelativeLayout, R.styleable.ADSRelativeLayout_border,
                R.styleable.ADSRelativeLayout_borderLeft, R.styleable.ADSRelativeLayout_borderTop,
                R.styleable.ADSRelativeLayout_borderRight, R.styleable.ADSRelativeLayout_borderBottom);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSRelativeLayout)
                .withAttributeKeyAndDefault(R.styleable.ADSRelativeLayout_backgroundColorStyleKey, DEFAULT_COLOR_BACKGROUND_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSRelativeLayout_borderColorStyleKey, DEFAULT_BORDER_COLOR_STYLE_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configuration) {
        backgroundColor = Utility.parseColor(configuration.get(R.styleable.ADSRelativeLayout_backgroundColorStyleKey));
        borderColor = Utility.parseColor(configuration.get(R.styleable.ADSRelativeLayout_borderColorStyleKey));

        // The bordered drawable is used only when the border color is not transparent and the XML
        // set up at least one border; otherwise the background is the plain color with no border.
        if (!Utility.isTransparentColor(borderColor) && borderDrawable.isBorderAvailable()) {
            borderDrawable.setBackgroundColor(backgroundColor);
            borderDrawable.setBorderColor(borderColor);

            setBackground(borderDrawable.getBorderDrawable());
        } else {
            setBackgroundColor(backgroundColor);
        }
    }
}
