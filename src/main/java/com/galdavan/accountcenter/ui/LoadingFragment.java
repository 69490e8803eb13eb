/*
 * Inflates the layout whose id is in the arguments when that id is non-zero, otherwise the SDK
 * layout, and looks up a progress view and a reload view in it by id. On a ConfigurationError
 * event it hides the progress view and shows the reload view. It hands itself to the reload view
 * as the presenter, so a reload can call setLoadingState to swap the two views back.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.error.ConfigurationError;

/**
 * Shown while the remote configuration loads: the host's own loading layout when it gave one,
 * else the SDK's. When the load fails it offers a reload.
 */
public class LoadingFragment extends ADSNACFragment implements LoadingFragmentPresenter {
    /**
     * Bundle key under which newInstance stores the layout id, read back in onCreateView.
     */
    private static final String LAYOUT_ID = "LAYOUT_ID";

    private View progress;
    private ConfigurationReloadView reloadView;

    public static LoadingFragment newInstance(int customLoadingLayoutId) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(LAYOUT_ID, customLoadingLayoutId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments or an id of 0 both fall back to the SDK layout.
        int layoutId = getArguments() != null ? getArguments().getInt(LAYOUT_ID, 0) : 0;
        view = inflater.inflate(layoutId != 0 ? layoutId : R.layout.ads_fragment_loading, container, false);
        // A host layout may lack these ids; the fields are then null, and the null checks below
        // skip them.
        progress = view.findViewById(R.id.adsnac_loading_progress);
        reloadView = (ConfigurationReloadView) view.findViewById(R.id.adsnac_loading_reload);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setLoadingState() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        if (reloadView != null) {
            reloadView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onConfigurationError(ConfigurationError error) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (reloadView != null) {
            // Passes this presenter so the reload view can later call setLoadingState.
            reloadView.setReloadState(this);
            reloadView.setVisibility(View.VISIBLE);
        }
    }
}
