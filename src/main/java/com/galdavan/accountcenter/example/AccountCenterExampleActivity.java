package com.galdavan.accountcenter.example;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.DismissalData;
import com.galdavan.client.api.ADSFeature;
import com.galdavan.client.api.DismissalHandler;
import com.galdavan.client.api.Environment;

/**
 * The host's part of using the account centre, and no more: it creates the plugin with its
 * credentials and names, and presents the account home in its own container. The SDK loads its
 * configuration, asks the user to sign in, and then shows the account home, or the feature the
 * intent names (EXTRA_FEATURE, an ADSFeature's name: the host's menu entry for it). The SDK hands
 * control back by finishing this activity; the back key is the SDK's first.
 */
public class AccountCenterExampleActivity extends FragmentActivity {
    static final String API_KEY = "example-api-key";
    static final String API_SECRET = "example-api-secret";
    static final String RETAILER_NAME = "Retailer";
    static final String CONFIGURATION_NAME = "retailer-android";
    public static final String EXTRA_FEATURE = "feature";

    private ADSNACPlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.ADSNACAppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.adsnac_example_container);
        setContentView(container);

        plugin = new ADSNACPlugin(getApplication(), Environment.QA, API_KEY, API_SECRET, null,
                RETAILER_NAME, CONFIGURATION_NAME);
        String feature = getIntent().getStringExtra(EXTRA_FEATURE);
        plugin.configureAndPresentFeature(feature != null ? ADSFeature.valueOf(feature) : ADSFeature.SECURE_HOME, this, container.getId(), new DismissalHandler() {
            @Override
            public void handleDismissal(FragmentActivity activity) {
                activity.finish();
            }

            @Override
            public void handleDismissal(DismissalData dismissalData) {
                finish();
            }
        }, 0, true);

        // The phone's back key goes to the SDK's screens first (their action bar's back); when
        // they do not take it, the host leaves.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!plugin.getFragmentController().handleBackButton()) {
                    finish();
                }
            }
        });
    }

    public ADSNACPlugin getPlugin() {
        return plugin;
    }
}
