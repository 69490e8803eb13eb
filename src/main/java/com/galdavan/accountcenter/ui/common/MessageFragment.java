/*
 * Base screen for short message-style steps. It inflates one shared layout with a headline, body
 * text, two input fields and two buttons, and keeps references to them in protected fields. It
 * then calls the subclass's configure() to fill them in. Subclasses use the helpers showField,
 * showSecondary and text inside configure and in their click handlers. Because configure runs from
 * onCreateView, the widgets are set up again each time the view is recreated.
 */
package com.galdavan.accountcenter.ui.common;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;

/**
 * A short step of a flow: a title, a text, up to two fields and a primary and secondary action.
 * Subclasses fill it in {@link #configure()}.
 */
public abstract class MessageFragment extends ADSNACFragment {
    protected TextViewHeadline title;
    protected TextView body;
    protected EditText firstField;
    protected EditText secondField;
    protected ADSButtonStickyView primaryButton;
    protected ADSButtonStickyView secondaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is stored in the inherited view field before super.onCreateView runs, and
        // super's result is what gets returned.
        view = inflater.inflate(R.layout.ads_fragment_message, container, false);
        View result = super.onCreateView(inflater, container, savedInstanceState);
        title = (TextViewHeadline) view.findViewById(R.id.adsnac_message_title);
        body = (TextView) view.findViewById(R.id.adsnac_message_body);
        firstField = (EditText) view.findViewById(R.id.adsnac_message_input_1);
        secondField = (EditText) view.findViewById(R.id.adsnac_message_input_2);
        primaryButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_message_primary);
        secondaryButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_message_secondary);
        // Only the styling is set here; showSecondary is what makes the button visible and gives
        // it a label and action.
        secondaryButton.setSecondary(true);
        // Called last, after every widget field has been looked up, so subclasses can use all of
        // them. It runs on each view creation.
        configure();
        return result;
    }

    /**
     * Sets the texts, fields and actions of the step.
     */
    protected abstract void configure();

    /**
     * Makes the field visible with the given hint; password true gives masked text, false plain
     * text. A caller wanting digits must set the input type again afterwards, as
     * RequestCreditLimitIncreaseFragment does.
     */
    protected void showField(EditText field, String hint, boolean password) {
        field.setVisibility(View.VISIBLE);
        field.setHint(hint);
        field.setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }

    protected void showSecondary(String label, View.OnClickListener listener) {
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setLabel(label);
        secondaryButton.setOnClickListener(listener);
    }

    /**
     * The result is trimmed, so a field holding only spaces gives an empty string.
     */
    protected String text(EditText field) {
        return field.getText().toString().trim();
    }
}
