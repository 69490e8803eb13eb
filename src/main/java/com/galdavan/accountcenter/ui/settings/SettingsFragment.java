/*
 * Builds the settings screen by inserting one text row per setting into the layout that holds the
 * message body, directly below it. Settings come from the settings manager, and a category gets
 * its own row followed by rows for its items. An enabled item's tap is resolved by name: an
 * injected Preference with that key comes first, then the credit limit increase route; otherwise
 * the row has no tap. Done dismisses the whole flow with EXIT_NAC.
 */
package com.galdavan.accountcenter.ui.settings;

import ads.javax.inject.Inject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.SettingBaseModel;
import com.galdavan.accountcenter.model.SettingCategoryModel;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.settings.SettingsManager;
import com.galdavan.accountcenter.ui.common.MessageFragment;

import java.util.List;

/**
 * The account settings: each enabled setting with its label and current value, one row each; a
 * row with a flow of its own (the PIN's preference, the credit limit increase) opens it.
 */
public class SettingsFragment extends MessageFragment {
    @Inject
    protected SettingsManager settingsManager;

    /**
     * Injected preferences that tapOf matches against setting names by their key; null entries are
     * skipped.
     */
    @Inject
    protected List<Preference> userSettings;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("settingsTitle").toString("Settings"));
        setCurrentActionBarTitle(configMapper.get("settingsTitle").toString("Settings"));
        // Assumes the body's parent is a LinearLayout. Rows go in right after the body, and at
        // moves on with each insert so they keep their order. For example, with children title,
        // body, button (body at 1), a category with two items lands at 2, 3 and 4, and the button
        // moves to 5.
        LinearLayout list = (LinearLayout) body.getParent();
        int at = list.indexOfChild(body) + 1;
        for (SettingBaseModel setting : settingsManager.getListSetting()) {
            list.addView(row(setting, null), at++);
            if (setting instanceof SettingCategoryModel) {
                for (SettingBaseModel item : ((SettingCategoryModel) setting).getItems()) {
                    // Category rows never get a tap, and disabled items get none either. Names are
                    // trimmed before matching.
                    list.addView(row(item, item.isDisabled() ? null : tapOf(item.getName().trim())), at++);
                }
            }
        }
        primaryButton.setLabel(configMapper.get("settingsDoneButton").toString("Done"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissalRequest(getActivity(), "EXIT_NAC", true));
            }
        });
    }

    private TextView row(SettingBaseModel setting, View.OnClickListener tap) {
        TextView row = new TextView(getActivity());
        String text = setting.getLabel();
        if (setting.getSubLabel() != null && !setting.getSubLabel().isEmpty()) {
            text += "\n" + setting.getSubLabel();
        }
        row.setText(text);
        row.setPadding(0, 24, 0, 24);
        // A disabled setting's row is shown disabled, and padding is 24 pixels top and bottom. The
        // sublabel goes on a second line only when it is non-empty.
        row.setEnabled(!setting.isDisabled());
        if (tap != null) {
            row.setOnClickListener(tap);
        }
        return row;
    }

    /** What a row's tap starts: the user setting's preference of that key, or the route that reads FROM_SETTINGS_PAGE. */
    private View.OnClickListener tapOf(String name) {
        // The first matching preference is used; its performClick runs what that preference does
        // on a tap.
        for (final Preference preference : userSettings) {
            if (preference != null && name.equals(preference.getKey())) {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preference.performClick();
                    }
                };
            }
        }
        if (name.equals("settingsCreditLimitIncrease")) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.CREDIT_LIMIT_INCREASE, TransitionType.SLIDE_HORIZONTAL);
                    request.setProperty(WorkflowRegistry.Constants.FROM_SETTINGS_PAGE, Boolean.TRUE);
                    bus.post(request);
                }
            };
        }
        return null;
    }
}
