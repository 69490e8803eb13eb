/*
 * Shows the configured help text in a single text view on the payment screen.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The help page of the payment screen: the configured help text.
 */
public class PaymentHelpView extends PaymentBaseView {

    public PaymentHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        TextView help = new TextView(context);
        // No fallback text is given here, unlike the other payment pages.
        help.setText(configMapper.get("paymentHelpContent").toString());
        addView(help);
    }
}
