/*
 * A layout view that inflates a single reload button into itself when it is constructed. Callers
 * either set their own click handler or pass a presenter to setReloadState. After that, a click
 * puts the presenter into its loading state and asks the injected service for the configuration
 * again. Both constructors go through initializeView, so the injected fields and the button exist
 * before any setter runs.
 */
package com.galdavan.accountcenter.ui;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.services.ConfigurationService;


public class ConfigurationReloadView extends RelativeLayout {

    private ImageButton reload;

    @Inject
    ADSNACPlugin plugin;

    @Inject
    ConfigurationService configurationService;

    public ConfigurationReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public ConfigurationReloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    private void initializeView(Context context) {
        // Injection runs first, so plugin and configurationService are already set before any
        // click can reach tryReload.
        Injector.inject(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_configuration_reload_view, this);
        reload = (ImageButton) findViewById(R.id.adsnac_ib_reload);
    }

    /**
     * A view keeps only one click listener, so this and setReloadState replace each other's
     * handler.
     */
    public void setReloadOnClickListener(OnClickListener onClickListener){
        reload.setOnClickListener(onClickListener);
    }

    public void setReloadState(final LoadingFragmentPresenter presenter) {
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryReload(presenter);
            }
        });
    }

    public void tryReload(LoadingFragmentPresenter presenter) {
        presenter.setLoadingState();
        // The request is built from the configuration name of the plugin's key and the current
        // environment; this method returns nothing, so any result comes back through the service.
        configurationService.configuration(new ConfigurationRequest(plugin.getADSKey().getConfigurationName(), plugin.getEnvironment()));
    }
}
