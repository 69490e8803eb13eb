package com.galdavan.accountcenter.ui.settings;

import ads.javax.inject.Inject;

import android.view.View;

import com.galdavan.accountcenter.model.SettingBaseModel;
import com.galdavan.accountcenter.settings.SettingsManager;
import com.galdavan.accountcenter.ui.common.MessageFragment;

/**
 * The account settings: each enabled setting with its label and current value.
 */
public class SettingsFragment extends MessageFragment {
    @Inject
    protected SettingsManager settingsManager;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("settingsTitle").toString("Settings"));
        StringBuilder settings = new StringBuilder();
        for (SettingBaseModel setting : settingsManager.getListSetting()) {
            settings.append(setting.getLabel());
            if (setting.getSubLabel() != null) {
                settings.append(": ").append(setting.getSubLabel());
            }
            settings.append('\n');
        }
        body.setText(settings.toString());
        primaryButton.setLabel(configMapper.get("settingsDoneButton").toString("Done"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
}
