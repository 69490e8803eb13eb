package com.galdavan.accountcenter.ui.appupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ADSNACFragment;

/**
 * Tells the user to update the app; its texts are the configured ones its layout names.
 */
public class AppUpdateFragment extends ADSNACFragment {

    public static AppUpdateFragment newInstance() {
        return new AppUpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ads_fragment_app_update, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
