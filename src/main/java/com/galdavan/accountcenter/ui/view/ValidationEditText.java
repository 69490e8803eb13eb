/*
 * Wraps a floating-label edit-text in a vertical layout with an error line and icon that stay
 * hidden until validation fails, plus one image button on the right whose role is chosen by
 * setImageButtonState: none, a pin-pad trigger that posts TriggerPinPadEvent on the bus, or a
 * show/hide toggle for masked text. initializeView injects dependencies, inflates the layout,
 * applies configured colors and XML attributes, and must run before the other methods, since most
 * of them use the views it looks up. The show/hide path swaps between two
 * SecureTransformationMethod instances and ties the bus subscription to window attachment, so
 * session timeout events re-mask the text. For fields that are secure by default, it also polls
 * the field's screen position and re-masks the text once the field leaves the window. When the
 * currency attribute is set, the view is also its own TextWatcher and rewrites typed digits as a
 * currency amount.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.andreabaccega.widget.EditTextValidator;
import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.SessionTimeoutAlertEvent;
import com.galdavan.accountcenter.bus.TriggerPinPadEvent;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.accountcenter.validation.ADSNACValidator;

import ads.com.andreabaccega.formedittextvalidator.Validator;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Composite view that will wrap an EditText with validation text and icon that only becomes visible upon validation error.
 */
public class ValidationEditText extends LinearLayout implements TextWatcher {
    /**
     * This is the tag for logging messages originating from ValidationEditText
     */
    private static final String TAG = ValidationEditText.class.getSimpleName();

    /**
     * Last text written by onTextChanged. When the edit-text reports that same string back, the
     * comparison there skips it, so the method does not reformat its own output.
     */
    private String current = "";

    /**
     * Looks up the inner floating-label view, clears any tint and empties its text. This runs
     * before anything reads floatLabeledEditText.
     */
    private void configureFloatLabelEditText() {
        floatLabeledEditText = findViewById(R.id.float_label_edittext);
        floatLabeledEditText.setColorFilter(null);
        floatLabeledEditText.getEditText().setText("");
    }

    /**
     * Fields are read in this order: injection fills configMapper and bus before they are used
     * below; the layout is inflated before any findViewById; and setAttributes runs only after
     * floatLabeledEditText and validationIcon exist, because it writes to both.
     */
    private void initializeView(Context aContext, AttributeSet attributeSet) {

        // Fills the @Inject fields. Without this, configMapper would be null at the color lookup
        // below.
        Injector.inject(this);

        mAttributeSet = attributeSet;

        // initialize screen location variables, used to detect when the field leaves the visible window
        locationOnScreen = new int[2];

        // Stacks the inflated label, error container and any indicator views added later from top
        // to bottom.
        setOrientation(LinearLayout.VERTICAL);

        mContext = aContext;
        LayoutInflater inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.ads_view_validation_edittext, this);

        //noinspection ConstantConditions
        configureFloatLabelEditText();

        // Keeps a direct reference to the inner edit-text, so setImageButtonState can change its
        // right padding.
        keyboardObservableEditText = floatLabeledEditText.findViewById(R.id.keyboard_ob_edittext);

        if (!isInEditMode()) {
            // The configured text color drives the text, the hint and the tint. If it is missing
            // or empty, the branch below uses the default color resource instead.
            String floatingLabelTextColor = configMapper.get("standardTextColor").toString();
            if ((floatingLabelTextColor != null) && !floatingLabelTextColor.isEmpty()) {
                floatLabeledEditText.getEditText().setTextColor(Utility.parseColor(floatingLabelTextColor));
                // The hint keeps the color's RGB bits but gets alpha 0x60. For example, a parsed
                // color 0xFF336699 becomes 0x60336699 after masking off the top byte and OR-ing in
                // 0x60 << 24.
                floatLabeledEditText.getEditText().setHintTextColor((Utility.parseColor(floatingLabelTextColor) & (~(0xff << 24))) | (0x60 << 24));
                floatLabeledEditText.getHintTextView().setTextColor((0x60 << 24) | (Utility.parseColor(floatingLabelTextColor) & (~(0xff << 24))));
                // SRC_ATOP tints the label view's drawn content with the same color, leaving its
                // transparent pixels alone.
                floatLabeledEditText.setColorFilter(Utility.parseColor(floatingLabelTextColor), PorterDuff.Mode.SRC_ATOP);
            } else {
                floatLabeledEditText.setColorFilter(getResources().getColor(R.color.adsnac_default_text_color), PorterDuff.Mode.SRC_ATOP);
                floatLabeledEditText.getEditText().setTextColor(getResources().getColor(R.color.adsnac_default_text_color));
                floatLabeledEditText.getEditText().setHintTextColor((getResources().getColor(R.color.adsnac_default_text_color) & (~(0xff << 24))) | (0x60 << 24));
                floatLabeledEditText.getHintTextView().setTextColor((0x60 << 24) | (getResources().getColor(R.color.adsnac_default_text_color) & (~(0xff << 24))));
            }

            // The validator is bound to the inner edit-text and reads its rules from the same XML
            // attributes, so addValidator, setRegex and testValidity all act on this instance.
            editTextValidator = new ADSNACValidator(floatLabeledEditText.getEditText(), attributeSet, aContext);
        }

        validationContainer = (FrameLayout) root.findViewById(R.id.validation_conatiner);
        validationText = (TextView) root.findViewById(R.id.adsnac_view_validation_text);

        validationIcon = (ImageView) root.findViewById(R.id.adsnac_view_validation_icon);
        //noinspection deprecation
        validationIcon.setImageDrawable(getResources().getDrawable(R.drawable.ads_error_icon));

        imageButton = (ImageButton) findViewById(R.id.adsnac_validation_ib);
        //noinspection deprecation
        pinTrigger = getResources().getDrawable(R.drawable.ads_dialpad);
        //noinspection deprecation
        hidePassword = getResources().getDrawable(R.drawable.ads_hide);
        //noinspection deprecation
        showPassword = getResources().getDrawable(R.drawable.ads_show);
        imageButton.setOnClickListener(imageButtonOnClickListener);
        // The error block starts out hidden. showValidationErrorMessage and
        // setAndShowValidationErrorMessage reveal it, and hideValidationErrorMessage hides it
        // again.
        validationContainer.setVisibility(View.GONE);

        // Colors used by setImageButtonState: the pin color has no fallback, while the show/hide
        // color falls back to "#000000".
        pinTriggerColor = configMapper.get("pinReTriggerIconColor").toString();
        showHideButtonIndicatorColor = configMapper.get("passwordShowHideIconColor").toString("#000000");
        this.setAttributes(attributeSet);

        // The two transformation methods are built once and reused. setSecureTransformationMethod
        // picks between them, and textIsExposed recognises them by type.
        showTransformationMethod = new SecureTransformationMethod(false);
        hideTransformationMethod = new SecureTransformationMethod(true);

        // Passes this view to the inner edit-text along with a flag for changing focus when the
        // keyboard is dismissed.
        keyboardObservableEditText.setChangeFocusOnKeyboardDismiss(this, true);
        // Screen size taken once at setup. isNotVisibleWithinWindow compares the tracked position
        // against it.
        window = getResources().getDisplayMetrics();
    }

    /**
     * Walks only the attributes actually set in XML, each index once, and copies them onto the
     * inner edit-text or this view. The TypedArray is recycled at the end and must not be read
     * after that.
     */
    private void setAttributes(AttributeSet attributeSet) {
        TypedArray attributes = mContext.obtainStyledAttributes(attributeSet, R.styleable.ValidationEditText);

        int attributeTotal = attributes.getIndexCount();

        for (int loop = 0; loop < attributeTotal; loop++) {
            int attribute = attributes.getIndex(loop);

            if (attribute == R.styleable.ValidationEditText_android_inputType) {
                floatLabeledEditText.getEditText().setInputType(attributes.getInt(attribute, 0));
            }

            else if (attribute == R.styleable.ValidationEditText_android_imeOptions) {
                floatLabeledEditText.getEditText().setImeOptions(attributes.getInt(attribute, 0));
            }

            else if (attribute == R.styleable.ValidationEditText_android_singleLine) {
                floatLabeledEditText.getEditText().setSingleLine(attributes.getBoolean(attribute, false));
            }

            else if (attribute == R.styleable.ValidationEditText_android_maxLength) {
                // A maxLength of 0 is ignored, so no length filter is installed in that case.
                if (attributes.getInt(attribute, 0) != 0) {
                    setMaxLength(attributes.getInt(attribute, 0));
                }
            }

            else if (attribute == R.styleable.ValidationEditText_android_nextFocusDown) {
                floatLabeledEditText.getEditText().setNextFocusDownId(attributes.getResourceId(attribute, 0));
            }

            else if (attribute == R.styleable.ValidationEditText_android_hint) {
                floatLabeledEditText.setHint(attributes.getString(attribute));
            }

            else if (attribute == R.styleable.ValidationEditText_vetShowIcon) {
                // The error icon is visible unless vetShowIcon is present and false.
                if (!attributes.getBoolean(attribute, false)) {
                    validationIcon.setVisibility(View.GONE);
                }
            }

            else if (attribute == R.styleable.ValidationEditText_vetMaskEditTextCurrency) {
                // When currency masking is on, this view registers as the edit-text's TextWatcher,
                // which routes every edit through onTextChanged.
                if (attributes.getBoolean(attribute, false)) {
                    floatLabeledEditText.getEditText().addTextChangedListener(this);
                }
            }

            else if (attribute == R.styleable.ValidationEditText_clearFocus) {
                // The clear-focus flag defaults to true when read, and it is applied only when the
                // inner edit-text is a KeyboardObservableEditText.
                if (floatLabeledEditText.getEditText() instanceof KeyboardObservableEditText) {
                    ((KeyboardObservableEditText) floatLabeledEditText.getEditText()).setClearFocus(attributes.getBoolean(attribute, true));
                }
            }
            else {
                // For unused attributes
                getClass().toString();
            }
        }

        attributes.recycle();
    }

    /**
     * All three constructors skip initializeView in the layout editor, so there every view field
     * stays null.
     */
    public ValidationEditText(Context aContext) {
        super(aContext);

        if (!isInEditMode()) {
            initializeView(aContext, null);
        }
    }

    public ValidationEditText(Context aContext, AttributeSet attrs) {
        super(aContext, attrs);

        if (!isInEditMode()) {
            initializeView(aContext, attrs);
        }
    }

    public ValidationEditText(Context aContext, AttributeSet attrs, int defStyleAttr) {
        super(aContext, attrs, defStyleAttr);

        if (!isInEditMode()) {
            initializeView(aContext, attrs);
        }
    }

    /**
     * Delay in milliseconds between position checks while unmasked text is on screen.
     */
    private final int RUNNABLE_REFRESH_RATE = 500;

    /**
     * Posted through postDelayed by trackLocationOnScreen, which reschedules itself from here.
     */
    protected Runnable locationAwareRunnable = new Runnable() {
        @Override
        public void run() {
            trackLocationOnScreen();
        }
    };

    /**
     * Reads the current screen position. If the field has left the window, it re-masks through
     * enableShowPassword, keeping the button visible only if it already was. Otherwise it checks
     * again in 500 ms, but only while the text is still exposed, so the loop ends once the text is
     * masked or stops being a SecureTransformationMethod.
     */
    private void trackLocationOnScreen() {
        getLocationOnScreen(locationOnScreen);

        if (isNotVisibleWithinWindow()) {
            enableShowPassword(imageButton.getVisibility() == View.VISIBLE);
        } else if (textIsExposed()) {
            postDelayed(locationAwareRunnable, RUNNABLE_REFRESH_RATE);
        }
    }

    /**
     * Adds the rule to the validator built in initializeView. That validator is null in edit mode
     * or after setEditTextValidator(null).
     */
    public void addValidator(final Validator aValidator) throws IllegalArgumentException {
        editTextValidator.addValidator(aValidator);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Turns the show/hide feature fully off. The text stays masked, the field no longer counts as
     * secure by default (so position tracking is not started), and the button is reset to NONE and
     * hidden.
     */
    public void disableShowAndHide() {
        showHideEnabled = false;
        setSecureByDefault(false);
        setSecureTransformationMethod(true);
        setImageButtonState(ImageButtonState.NONE, null);
        hideImageButton();
    }

    public void disableTextAnimation() {
        floatLabeledEditText.disableTextAnimation();
    }

    public void displayRulesIndicatorView() {
        if (rulesIndicatorView != null) {
            rulesIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    public void displayStrengthIndicatorView() {
        if (strengthIndicatorView != null) {
            strengthIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unmasks the text and switches the button to offer hiding it. Because
     * setSecureTransformationMethod(false) starts position tracking for secure-by-default fields,
     * the text is re-masked if the field scrolls off screen.
     */
    public void enableHidePassword(boolean fShow) {
        setSecureTransformationMethod(false);
        setImageButtonState(ImageButtonState.HIDE_TEXT, hidePassword);

        if (fShow) {
            showImageButton();
        }
    }

    /**
     * Only changes the button's role, icon and color; the text's masking stays as it is.
     */
    public void enablePinTrigger(boolean fShow) {
        setImageButtonState(ImageButtonState.PIN_TRIGGER, pinTrigger);

        if (fShow) {
            showImageButton();
        }
    }

    /**
     * Adds the rules view at most once and feeds it every text change. With N children, it is
     * inserted at index N-1 (just before the last child), or at N-2 when the strength view already
     * exists. For example, with 5 children and a strength view present, it goes in at index 3.
     */
    public void enableRulesIndicator(int rulesTextId) {
        if (rulesIndicatorView == null) {
            rulesIndicatorView = new ADSRulesIndicatorView(mContext, mAttributeSet, rulesTextId);
            int totalChildren = strengthIndicatorView == null ? getChildCount()-1 : getChildCount()-2;
            addView(rulesIndicatorView, totalChildren);
            getEditText().addTextChangedListener(rulesIndicatorView);
        }
    }

    /**
     * The tag is stored for the analytics labels built in the click listener.
     */
    public void enableShowPassword(boolean fShow, String omnitureTag) {
        this.omnitureTag = omnitureTag;
        enableShowPassword(fShow);
    }

    /**
     * Enables the show/hide password button and masks the text of the edit-text.
     * @param fShow Shows the 'Eye' icon even when the edit-text is empty
     */
    public void enableShowPassword(boolean fShow) {
        // Subscribes to the bus the first time the feature is enabled. registeredToBus keeps
        // registration and unregistration paired across enable, attach and detach.
        showHideEnabled = true;
        if (!registeredToBus) {
            bus.register(this);
            registeredToBus = true;
        }
        setSecureTransformationMethod(true);
        setImageButtonState(ImageButtonState.SHOW_TEXT, showPassword);

        // The eye icon appears only when requested or when there is already text.
        // manageHideShowButtonState reveals it later as text arrives.
        if (fShow || !TextUtils.isEmpty(getText())) {
            showImageButton();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the subscription dropped in onDetachedFromWindow, so a re-attached password
        // field still reacts to session timeouts.
        if (showHideEnabled && !registeredToBus) {
            bus.register(this);
            registeredToBus = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters only if registered, so repeated detaches make no extra unregister calls.
        if (registeredToBus) {
            bus.unregister(this);
            registeredToBus = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Adds the strength view once, at N-1 or N-2 like enableRulesIndicator, then appends its hint
     * text view as the last child and feeds it every text change.
     */
    public void enableStrengthIndicator() {
        if(strengthIndicatorView == null) {
            strengthIndicatorView = new StrengthIndicatorView(mContext, mAttributeSet);
            strengthIndicatorView.setContentDescription("strength_indicator_container");
            int totalChildren = rulesIndicatorView == null ? getChildCount()-1 : getChildCount()-2;
            addView(strengthIndicatorView, totalChildren);
            addView(strengthIndicatorView.getHintTextView());
            getEditText().addTextChangedListener(strengthIndicatorView);
        }

    }

    public EditText getEditText() {
        return floatLabeledEditText.getEditText();
    }

    public EditTextValidator getEditTextValidator() {
        return editTextValidator;
    }

    public SecureTransformationMethod getHideTransformationMethod() {
        return hideTransformationMethod;
    }

    /**
     * Calls toString on the label's hint, so a null hint here throws.
     */
    public String getHint() {
        return floatLabeledEditText.getHint().toString();
    }

    public TextView getHintTextView() {
        return floatLabeledEditText.getHintTextView();
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    /**
     * Focus listeners live on the inner edit-text rather than on this layout, which matches the
     * setter below.
     */
    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return floatLabeledEditText.getEditText().getOnFocusChangeListener();
    }

    public ADSRulesIndicatorView getRulesIndicatorView() {
        return rulesIndicatorView;
    }

    public SecureTransformationMethod getShowTransformationMethod() {
        return showTransformationMethod;
    }

    public StrengthIndicatorView getStrengthIndicatorView() {
        return strengthIndicatorView;
    }

    public Editable getText() {
        return floatLabeledEditText.getEditText().getText();
    }

    public String getValidationErrorText() {
        return validationText.getText().toString();
    }

    public TextView getValidationErrorTextView() {
        return validationText;
    }

    /**
     * INVISIBLE rather than GONE, so the button still takes its layout space.
     */
    public void hideImageButton() {
        imageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the warning tint as well, undoing both effects of showValidationErrorMessage.
     */
    public void hideValidationErrorMessage() {
        floatLabeledEditText.setColorFilter(null);
        validationContainer.setVisibility(View.GONE);
    }

    /**
     * True when the last tracked x is past the screen width or y is past the screen height. For
     * example, with heightPixels 1920 and y 2000 it returns true. Positions at or below zero
     * always give false.
     */
    public boolean isNotVisibleWithinWindow() {
        return locationOnScreen[0] > 0 && locationOnScreen[0] > window.widthPixels
                || locationOnScreen[1] > 0 && locationOnScreen[1] > window.heightPixels;
    }

    public Boolean isValidationMessageVisible() {
        return  validationContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Updates the show/hide button of the edit-text.
     * @param hasText If true, the 'Eye' icon is shown while it offers to show the text;
     * if false, the text is masked again and the icon reset, hidden when the edit-text is empty.
     */
    public void manageHideShowButtonState(boolean hasText) {
        // Does nothing unless enableShowPassword has turned the feature on. With text, it only
        // reveals a SHOW_TEXT button. Without text, it re-masks and resets to SHOW_TEXT (leaving
        // pin triggers alone), and it hides the button only if the field is really empty.
        if (showHideEnabled) {
            if (hasText && (imageButtonState == ImageButtonState.SHOW_TEXT)) {
                showImageButton();
            }
            else if (!hasText && (imageButtonState != ImageButtonState.PIN_TRIGGER)) {
                setSecureTransformationMethod(true);
                setImageButtonState(ImageButtonState.SHOW_TEXT, showPassword);

                if (StringUtility.isNullOrEmpty(getText())) {
                    hideImageButton();
                }
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key runs validation and shows or clears the error, then returns true so the key
        // is consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!testValidity()) {
                showValidationErrorMessage();
            } else {
                hideValidationErrorMessage();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Called by the bus while registered. A session timeout alert re-masks any exposed text
     * through the no-text branch of manageHideShowButtonState.
     */
    @Subscribe
    public void onSessionTimeoutAlertEvent(SessionTimeoutAlertEvent sessionTimeoutAlertEvent) {
        manageHideShowButtonState(false);
    }

    /**
     * Strips "$", "," and "." and reads the remaining digits as cents. For example, typing 5 after
     * "$0.01" gives "$0.015", then "0015", then 15, then 0.15, so the text becomes "$0.15" if the
     * currency format uses that style. Other characters make parseDouble throw
     * NumberFormatException.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String editedValue = charSequence.toString();
        if (!editedValue.equals(current)) {
            // The listener is detached while setText runs; otherwise setText would call back into
            // this method with the rewritten string.
            floatLabeledEditText.getEditText().removeTextChangedListener(this);

            String cleanString = editedValue.replaceAll("[$,.]", "");
            if (!cleanString.isEmpty()) {
                double parsed = Double.parseDouble(cleanString);
                String formatted = Utility.getCurrencyInstance().format((parsed / 100));

                current = formatted;
                floatLabeledEditText.getEditText().setText(formatted);
                // Moves the cursor to the end, so new digits keep appending to the amount.
                floatLabeledEditText.getEditText().setSelection(formatted.length());
            }
            floatLabeledEditText.getEditText().addTextChangedListener(this);
        }
    }

    /**
     * Takes focus first, then acts on the button's current role. Each show/hide click flips it to
     * the opposite role, so consecutive clicks alternate between unmasking and masking.
     */
    OnClickListener imageButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            requestFocus();
            switch (imageButtonState) {
                case ImageButtonState.PIN_TRIGGER: {
                    bus.post(new TriggerPinPadEvent(true));
                    break;
                }
                case ImageButtonState.SHOW_TEXT: {
                    // The label joins the stored tag, so with the default empty tag it is
                    // "NAC::ShowPassword".
                    mAnalytics.trackAction( "nac.buttonClick",
                            "NAC:"+omnitureTag+ ":ShowPassword");
                    enableHidePassword(true);
                    break;
                }
                case ImageButtonState.HIDE_TEXT: {
                    mAnalytics.trackAction( "nac.buttonClick",
                            "NAC:"+omnitureTag+ ":HidePassword");
                    enableShowPassword(true);
                    break;
                }
            }
        }
    };

    public String passwordShowHideIconColorFallBack() {
        return configMapper.get("passwordShowHideIconColor").toString("#000000");
    }

    public void setAndShowValidationErrorMessage(String aMessage) {
        validationText.setText(aMessage);
        // Same visual result as showValidationErrorMessage(true), but it sets the given text
        // first.
        floatLabeledEditText.setColorFilter(configMapper.get("warningColor").toColor(), PorterDuff.Mode.SRC_ATOP);
        validationContainer.setVisibility(VISIBLE);
    }

    public void setEditTextValidator(ADSNACValidator theValidator) {
        editTextValidator = theValidator;
    }

    public void setHint(String hint) {
        floatLabeledEditText.setHint(hint);
    }

    /**
     * Works only when the role actually changes, so repeated calls with the same state leave icon,
     * id and padding untouched. NONE restores the default id and hides the button. Show and hide
     * get their own view ids, and a tint is applied only when a color string is present.
     */
    public void setImageButtonState(@ImageButtonState int state, Drawable iconResource) {
        if (imageButtonState != state) {
            imageButtonState = state;

            if (state == ImageButtonState.NONE) {
                imageButton.setId(R.id.adsnac_validation_ib);
                imageButton.setVisibility(INVISIBLE);

            } else {
                String colorString;
                if (state == ImageButtonState.PIN_TRIGGER) {
                    colorString = pinTriggerColor;
                } else {
                    if (state == ImageButtonState.SHOW_TEXT) {
                        imageButton.setId(R.id.show_password_button);
                    } else if (state == ImageButtonState.HIDE_TEXT) {
                        imageButton.setId(R.id.hide_password_button);
                    }
                    colorString = showHideButtonIndicatorColor;
                }

                if (!StringUtility.isNullOrEmpty(colorString)) {
                    imageButton.setColorFilter(Utility.parseColor(colorString));
                }
            }

            // For NONE the caller passes null, which clears the icon.
            imageButton.setImageDrawable(iconResource);

            // Measures with no size limits to get the icon's natural width before the padding is
            // reserved below.
            imageButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int imageButtonWidth;
            if (imageButtonState == ImageButtonState.NONE) {
                // With no button, the right padding is set to half the horizontal margin. It is
                // not set from a button width.
                imageButtonWidth = getResources().getInteger(R.integer.adsnac_horizontal_margin_half);
            } else {
                imageButtonWidth = imageButton.getMeasuredWidth();
            }
            // reserve room on the right of the edit-text for the image button
            keyboardObservableEditText.setPadding(keyboardObservableEditText.getPaddingLeft(),
                    keyboardObservableEditText.getPaddingTop(),
                    imageButtonWidth,
                    keyboardObservableEditText.getPaddingBottom());
        }
    }

    public void setImeOptions(int imeOption) {
        floatLabeledEditText.getEditText().setImeOptions(imeOption);
    }

    /**
     * Replaces every input filter on the edit-text with this single length filter.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        floatLabeledEditText.getEditText().setFilters(filters);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        floatLabeledEditText.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        floatLabeledEditText.getEditText().setOnFocusChangeListener(listener);
    }

    /**
     * Sets the custom regular expression on the validator. The validator must exist, so this
     * cannot be called in edit mode.
     */
    public void setRegex(String aRegex) {
        editTextValidator.setCustomRegexp(aRegex, getContext());
    }

    public void setRulesIndicatorView(ADSRulesIndicatorView rulesIndicatorView) {
        this.rulesIndicatorView = rulesIndicatorView;
    }

    public void setSecureByDefault(boolean secureByDefault) {
        this.isASecureFieldByDefault = secureByDefault;
    }

    /**
     * The selection end is saved before the transformation swap and restored after it, so the
     * cursor stays put. Unmasking a secure-by-default field starts the off-screen polling of
     * trackLocationOnScreen.
     */
    public void setSecureTransformationMethod(boolean isSecure) {
        int position = getEditText().getSelectionEnd();
        SecureTransformationMethod setMethod;
        if (isSecure) {
            setMethod = hideTransformationMethod;
        } else {
            setMethod = showTransformationMethod;
        }

        getEditText().setTransformationMethod(setMethod);
        getEditText().setSelection(position);

        if (!isSecure && isASecureFieldByDefault) {
            trackLocationOnScreen();
        }
    }

    public void setStrengthIndicatorView(StrengthIndicatorView strengthIndicatorView) {
        this.strengthIndicatorView = strengthIndicatorView;
    }

    public void setText(String aText) {
        floatLabeledEditText.getEditText().setText(aText);
    }

    public void setValidationContainer(FrameLayout validationContainer) {
        this.validationContainer = validationContainer;
    }

    public void setValidationErrorText(String aMessage) {
        validationText.setText(aMessage);
    }

    public void setValidatorTestString(String warningMessage) {
        editTextValidator.setTestErrorString(warningMessage, getContext());
    }

    public void showImageButton() {
        imageButton.setVisibility(View.VISIBLE);
    }

    /**
     * When skipSetText is true, whatever error text is already shown is kept; otherwise the
     * validator's current error message replaces it.
     */
    public void showValidationErrorMessage(boolean skipSetText) {
        if (!skipSetText) {
            validationText.setText(editTextValidator.getErrorMessage());
        }
        floatLabeledEditText.setColorFilter(configMapper.get("warningColor").toColor(), PorterDuff.Mode.SRC_ATOP);
        validationContainer.setVisibility(VISIBLE);
    }

    public void showValidationErrorMessage() {
        showValidationErrorMessage(false);
    }

    /**
     * Runs the validator's checks with false as its argument and returns the result. The error
     * display is left as it is.
     */
    public boolean testValidity() {
        return editTextValidator.testValidity(false);
    }

    /**
     * True only while the edit-text uses a SecureTransformationMethod whose getObscure is false.
     * The polling in trackLocationOnScreen keeps going only while this holds.
     */
    public boolean textIsExposed() {
        TransformationMethod transformationMethod = getEditText().getTransformationMethod();
        return transformationMethod instanceof SecureTransformationMethod && !(((SecureTransformationMethod) transformationMethod).getObscure());
    }

    /**
     * Source-only int constants for the button's roles. They are used both as switch cases and as
     * the stored imageButtonState.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageButtonState {
        int NONE = 0;
        int PIN_TRIGGER = 1;
        int SHOW_TEXT = 2;
        int HIDE_TEXT = 3;
    }

    @Inject
    protected ConfigMapper configMapper;
    @Inject
    protected Bus bus;
    @Inject
    protected IAnalytics mAnalytics;

    @Inject
    protected ADSNACPlugin plugin;

    private AttributeSet mAttributeSet;

    private KeyboardObservableEditText keyboardObservableEditText;
    private ImageView validationIcon;
    private TextView validationText;

    protected ImageButton imageButton;

    private Drawable hidePassword;
    private Drawable pinTrigger;
    private Drawable showPassword;

    private String pinTriggerColor;
    private String showHideButtonIndicatorColor;

    private boolean isASecureFieldByDefault = false;
    private boolean showHideEnabled = false;
    private boolean registeredToBus = false;

    /**
     * Holds x and y from getLocationOnScreen, refreshed on each tracking pass.
     */
    private int[] locationOnScreen;
    private DisplayMetrics window;

    protected ADSRulesIndicatorView rulesIndicatorView;
    protected StrengthIndicatorView strengthIndicatorView;

    /**
     * Starts at NONE, so the first call to setImageButtonState with any other role always takes
     * effect.
     */
    protected @ImageButtonState int imageButtonState = ImageButtonState.NONE;

    private String omnitureTag = "";

    private SecureTransformationMethod showTransformationMethod;
    private SecureTransformationMethod hideTransformationMethod;

    private ADSNACValidator editTextValidator;
    private FloatLabeledEditText floatLabeledEditText;
    protected FrameLayout validationContainer;
    private Context mContext;
}
