/*
 * Fills the message layout with a title, body text and a Done button taken from the configuration,
 * with built-in fallbacks for the title and button label. Done returns along the back stack to the
 * screen the request started from, chosen by the flag set in newInstance.
 */
package com.galdavan.accountcenter.ui.creditlimitincrease;

import android.view.View;

import com.galdavan.accountcenter.ui.common.MessageFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.settings.SettingsFragment;

/**
 * Tells the user the credit limit increase was not approved now (it goes to review).
 */
public class DisapprovedCreditLimitIncreaseFragment extends MessageFragment {
    /**
     * Decides where Done returns: true goes to the settings screen, false to the tiled secure
     * home.
     */
    private boolean isFromSettingsScreen;

    public static DisapprovedCreditLimitIncreaseFragment newInstance(boolean isFromSettingsScreen) {
        DisapprovedCreditLimitIncreaseFragment fragment = new DisapprovedCreditLimitIncreaseFragment();
        fragment.isFromSettingsScreen = isFromSettingsScreen;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("creditLimitIncreaseDeclinedTitle").toString("Request received"));
        body.setText(configMapper.get("creditLimitIncreaseDeclinedMessage").toString());
        primaryButton.setLabel(configMapper.get("creditLimitIncreaseDoneButton").toString("Done"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBack receives the simple class name of the target screen, for example
                // "SettingsFragment" when the flag is true.
                goBack(isFromSettingsScreen ? SettingsFragment.class.getSimpleName()
                        : TiledSecureHomeFragment.class.getSimpleName());
            }
        });
    }
}
