/*
 * Each test reaches the sign-in screen and backdates the saved login time by whole days. It then
 * plants an entry in the User preferences file and asks UserConfigurationManager to clear expired
 * offline data. Its return value and the state of that file show whether the wipe happened.
 */
package com.galdavan.accountcenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Offline data: the user's stored account is wiped once the last sign-in is "nativeOfflineTimeout"
 * (30) days old, and kept before.
 */
@RunWith(RobolectricTestRunner.class)
public class UserConfigurationManagerTest extends AccountCenterTestCase {

    private boolean clearAfterSignInDaysAgo(int days) throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        ApplicationConfiguration configuration = plugin().getApplicationConfiguration();
        // At the sign-in screen the plugin may have no configuration yet, so a new one named
        // "session" is made.
        if (configuration == null) {
            configuration = new ApplicationConfiguration("session");
        }
        configuration.setLoginTime(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
        // The configuration is saved under the plugin's key and environment, which is how the
        // assertions later read it back through the plugin.
        Configurator.SaveConfiguration(RuntimeEnvironment.getApplication(), plugin().getADSKey(), plugin().getEnvironment(), configuration);
        // commit() writes the entry synchronously, so it is on disk before the clear runs.
        storedUser().edit().putString("user", "encrypted account").commit();
        return Injector.resolve(UserConfigurationManager.class).clearExpiredOfflineData();
    }

    private android.content.SharedPreferences storedUser() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(User.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Test
    public void offlineDataExpiresAfterTheTimeout() throws Exception {
        // Exactly 30 days counts as expired: the clear reports true, the file is emptied and the
        // login time is reset to null.
        assertTrue(clearAfterSignInDaysAgo(30));
        assertTrue(storedUser().getAll().isEmpty());
        assertNull(plugin().getApplicationConfiguration().getLoginTime());
    }

    @Test
    public void offlineDataIsKeptWithinTheTimeout() throws Exception {
        // At 29 days nothing is wiped, and the call reports false.
        assertFalse(clearAfterSignInDaysAgo(29));
        assertFalse(storedUser().getAll().isEmpty());
    }
}
