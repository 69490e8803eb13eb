package com.galdavan.accountcenter.ui.appupdate;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Asks the user to update the app when the configuration wants a newer SDK version than this one.
 */
public class AppUpdateManager {
    private final ADSNACPlugin plugin;
    private final IAnalytics analytics;
    private final ConfigMapper mapper;

    public AppUpdateManager(ADSNACPlugin plugin, IAnalytics analytics, ConfigMapper mapper) {
        this.plugin = plugin;
        this.analytics = analytics;
        this.mapper = mapper;
    }

    /**
     * True when app updates are enabled and this SDK's version is below "appUpdateToNacVersion".
     */
    public boolean userShouldBeNagged() {
        String wanted = mapper.get("appUpdateToNacVersion").toString();
        if (!mapper.get("enableNACAppUpdate").toBoolean() || StringUtility.isNullOrBlank(wanted)) {
            return false;
        }
        return normalisedVersion(Utility.getVersion()).compareTo(normalisedVersion(wanted)) < 0;
    }

    public void goToAppUpdateFragment() {
        analytics.trackAction("nac.inAppMessage", "NAC:AppUpdate");
        plugin.getFragmentController().changeFragments(AppUpdateFragment.newInstance(), TransitionType.CROSSFADE);
    }

    /**
     * The version with each part zero-padded to three digits ("3.28.1" gives "003.028.001"), so
     * versions compare as text.
     */
    public String normalisedVersion(String version) {
        if (version == null) {
            return "";
        }
        StringBuilder normalised = new StringBuilder();
        for (String part : version.trim().split("\\.")) {
            if (normalised.length() > 0) {
                normalised.append('.');
            }
            String digits = part.replaceAll("[^0-9]", "");
            normalised.append(String.format("%3s", digits.isEmpty() ? "0" : digits).replace(' ', '0'));
        }
        return normalised.toString();
    }
}
