package com.galdavan.accountcenter;

import com.elvatix.torrid.start.Phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdavan.accountcenter.example.AccountCenterExampleActivity;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.UsernamePasswordView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import server.galdavan.GaldavanServer;

/**
 * Runs the example host (in a plain Application, as the SDK is a library) against the stand-in
 * server: the SDK's configuration is read from it
 * through the base-URL setting.
 */
@Config(application = Application.class)
public abstract class AccountCenterTestCase {
    protected GaldavanServer server;
    protected ActivityController<AccountCenterExampleActivity> controller;
    protected AccountCenterExampleActivity activity;

    @Before
    public void startServer() throws Exception {
        server = GaldavanServer.start(0);
        System.setProperty(ADSNACModule.BASE_CONFIG_URL_SETTING, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(ADSNACModule.BASE_CONFIG_URL_SETTING);
        server.stop();
    }

    protected void launch() throws Exception {
        controller = Robolectric.buildActivity(AccountCenterExampleActivity.class).setup();
        activity = controller.get();
    }

    /** The host presents the feature named (its own menu entry for it). */
    protected void launch(String feature) throws Exception {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccountCenterExampleActivity.class)
                .putExtra(AccountCenterExampleActivity.EXTRA_FEATURE, feature);
        controller = Robolectric.buildActivity(AccountCenterExampleActivity.class, intent).setup();
        activity = controller.get();
    }

    protected ADSNACPlugin plugin() {
        return activity.getPlugin();
    }

    protected <T> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * All the text a view shows, its children's included.
     */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected Fragment currentFragment() {
        return plugin().getFragmentController().getCurrentFragment();
    }

    /**
     * Runs the main looper (where the SDK's replies arrive) until the condition holds.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; current screen: " + currentFragment());
    }

    protected void waitForScreen(final Class<? extends Fragment> screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isInstance(currentFragment());
            }
        });
    }

    /** The alert the SDK shows: its text, then it is closed by its button. */
    protected String alert() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = text(dialog.getWindow().getDecorView());
        Phone.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The button's action runs before the next touch, as on the phone.
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    protected void signIn(String username, String password) {
        UsernamePasswordView fields = (UsernamePasswordView) activity.findViewById(R.id.adsnac_signin_username_password);
        fields.setUsername(username);
        fields.setPassword(password);
        Phone.tap(((ADSButtonStickyView) activity.findViewById(R.id.adsnac_signin_bt_signin)));
    }
}
