/*
 * Text view that takes its colors and text from the automatic view configuration.
 * getViewConfiguration names the attributes and their default style keys. setConfiguration,
 * reached through the base class's updateView on attach, parses the resolved colors, applies the
 * enabled or disabled color and sets the text. The text comes from the configured content, or else
 * from the XML defaultText attribute. It is uppercased when allCaps is set and rendered as HTML
 * when it looks like HTML.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Locale;
import java.util.Map;

public class ADSTextView extends ADSTextViewBase {
    private final String TAG = ADSTextView.class.getSimpleName();
    /*
     * Colors should come from styles
     */
    private static final String DEFAULT_TEXT_COLOR_KEY = "bodyColor";
    /**
     * Both stay null until setConfiguration parses them; changeStateColors treats a null
     * enabledColor as not yet configured.
     */
    private Integer enabledColor = null;
    private Integer disabledColor = null;

    // XML defined
    private Context context;
    private boolean allCaps = false;
    /**
     * Kept after setAttrs so setConfiguration can read defaultText later; it is null when the view
     * is built from code or in edit mode.
     */
    private TypedArray typedArray;
    protected OnTextLinkClicked listener; // if listener is passed in use this
    private String url;


    /**
     * Not built from XML, so typedArray stays null and no XML default text is available.
     */
    public ADSTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor that is called when inflating a view from XML.
     *
     * @param context
     * @param attrs
     */
    public ADSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            setAttrs(attrs);
        }
    }

    /**
     * Perform inflation from XML and apply a class-specific base style.
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ADSTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) {
            setAttrs(attrs);
        }
    }

    /**
     * Handle XML attributes
     *
     * @param attrs
     */
    private void setAttrs(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        // Reads allCaps from the theme-resolved attributes and recycles only that array; the
        // separate array stored in typedArray stays open for later reads.
        TypedArray themeTypedArray = theme.obtainStyledAttributes(
                attrs, R.styleable.ADSTextView, 0, 0);
        try {
            allCaps = themeTypedArray.getBoolean(R.styleable.ADSTextView_allCaps, false);
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ADSTextView);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            themeTypedArray.recycle();
        }
    }

    /**
     * Chooses the disabled color only when the view is disabled and a disabled color was
     * configured. Example: disabled with disabledColor null keeps showing enabledColor.
     */
    public void changeStateColors() {
        if (enabledColor == null) {
            // This state is seen in Layout Editor
            return;
        }
        Integer colorToChange = enabledColor;
        // Change to Disabled Color if required
        if (!isEnabled() && disabledColor != null) {
            colorToChange = disabledColor;
        }
        this.setTextColor(colorToChange);
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Called from the base constructor before this class's field initializers run, so it reads
        // only constants and never instance fields.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSTextView)
                .withAttributeKeyAndDefault(R.styleable.ADSTextView_textColorStyleKey, ADSTextView.DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKey(R.styleable.ADSTextView_linkTextColorStyleKey)
                .withAttributeKey(R.styleable.ADSTextView_textContentKey)
                .withAttributeKeyAndDefault(R.styleable.ADSTextView_textDisableColorStyleKey, ADSTextView.DEFAULT_TEXT_COLOR_KEY)
                .build();
    }

    public String getUrl() {
        return url;
    }

    /*
     * Automatic view configuration
     */
    @Override
    public void setConfiguration(Map<Integer, String> configProperties) {
        // A parent override under textColorStyleKey is parsed in place of the configured value,
        // whatever the configurator returned.
        if (getParentOverrides().containsKey(R.styleable.ADSTextView_textColorStyleKey)) {
            String parentColor = getParentOverrides().get(R.styleable.ADSTextView_textColorStyleKey);
            enabledColor = Utility.parseColor(parentColor);
        } else {
            enabledColor = Utility.parseColor(configProperties.get(R.styleable.ADSTextView_textColorStyleKey));
        }

        // Changes only when the key is present; otherwise the previous value stays, and that value
        // is null at first.
        if(configProperties.containsKey(R.styleable.ADSTextView_textDisableColorStyleKey)) {
            disabledColor = Utility.parseColor(configProperties.get(R.styleable.ADSTextView_textDisableColorStyleKey));
        }

        if (configProperties.containsKey(R.styleable.ADSTextView_linkTextColorStyleKey)) {
            setLinkTextColor(Utility.parseColor(configProperties.get(R.styleable.ADSTextView_linkTextColorStyleKey)));
        }

        // Applies the newly parsed colors for the current enabled state; setEnabled calls this
        // again on each state change.
        changeStateColors();

        // Text - Uses configured text first, then checks for XML setting, empty text otherwise
        String defaultText = configProperties.get(R.styleable.ADSTextView_textContentKey);
        // Configured content wins. The XML defaultText is used only when that content is null or
        // blank and attributes were read.
        if (StringUtility.isNullOrBlank(defaultText) && typedArray != null) {
            defaultText = typedArray.getString(R.styleable.ADSTextView_defaultText);
        }

        // Set text all Caps if need to
        if (defaultText != null && allCaps) {
            // Locale.US keeps the uppercase mapping independent of the device language.
            defaultText = defaultText.toUpperCase(Locale.US);
        }
        // Null or empty text leaves the current text as it is rather than clearing it.
        if (!StringUtility.isNullOrEmpty(defaultText)) {
            if (Utility.isHtml(defaultText)) {
                this.setText(Html.fromHtml(defaultText, Html.FROM_HTML_MODE_LEGACY));

            } else {
                this.setText(defaultText);

            }

            if (listener != null) {
                // The movement method is set only here and only with non-empty text, so a listener
                // set later takes effect on the next setConfiguration.
                setMovementMethod(CustomLinkMovementMethod.getInstance(listener));
            }

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call comes first, so isEnabled() inside changeStateColors already sees
        // the new state.
        super.setEnabled(enabled);
        changeStateColors();
    }

    public void setListener(OnTextLinkClicked listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
