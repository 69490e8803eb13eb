package com.galdavan.accountcenter.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.galdavan.accountcenter.settings.UserSetting;

/**
 * A settings row for an on/off setting (PIN sign-in); it can be used only while the setting is
 * available.
 */
public class BooleanPreference extends Preference {
    private final UserSetting setting;

    public BooleanPreference(Context context, AttributeSet attrs, int defStyleAttr, UserSetting setting) {
        super(context, attrs, defStyleAttr);
        this.setting = setting;
        setEnabled(setting.isEnabled());
    }
}
