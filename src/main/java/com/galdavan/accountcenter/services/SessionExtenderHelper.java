/*
 * Decides, when the session timer fires, whether to quietly extend the user's session or show a
 * continue-or-sign-out dialog, and handles both dialog buttons. handleSession compares the
 * plugin's last session start and last touch dates. Recent activity renews the server session and
 * restarts the session manager. Otherwise it builds the dialog from SessionExtenderConfiguration
 * and starts the reminder handler, and missing dates lead straight to a logout request. The
 * continue button renews the session and resets both dates, while sign out posts a logout request;
 * the open dialog is kept in a static field shared by all instances.
 */
package com.galdavan.accountcenter.services;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ContinueUserSession;
import com.galdavan.accountcenter.bus.SessionTimeoutAlertEvent;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.extendsession.ExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration.Configs;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;

import java.util.Date;

public class SessionExtenderHelper {

    /**
     * Keeps the dialog kind so that the session manager restarted on continue uses the same
     * Configs.
     */
    public class ExtendSessionClickListener implements DialogInterface.OnClickListener {
        private Configs sessionExtenderConfigurationType;
        public ExtendSessionClickListener(Configs sessionExtenderConfigurationType) {
            this.sessionExtenderConfigurationType = sessionExtenderConfigurationType;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Injects the outer helper again before its plugin, bus, requestFactory and
            // configMapper fields are read below.
            Injector.inject(instance);
            ApplicationConfiguration config = plugin.getApplicationConfiguration();
            // The renew request and ContinueUserSession event are only posted when online with a
            // non-null getjSessionId; the dates and session manager below are reset in every case.
            if(!plugin.isOffline() && config.getSessionId() != null && config.getSessionId().getjSessionId() != null) {
                ExtendSessionRequest request = requestFactory.create(ExtendSessionRequest.class)
                        .initialize(config.getSessionId().getjSessionId());
                // Unlike the silent renewal in extendNetworkSession, this user-initiated request
                // is flagged to show network errors.
                request.setShowsNetworkError(true);
                bus.post(request);

                bus.post(new ContinueUserSession());
            }
            plugin.setLastSessionStartDate(new Date());
            plugin.setLastTouchEvent(new Date());
            // The full nativeSessionLength is granted here, whereas handleSession grants only the
            // measured active interval.
            int sessionLength = configMapper.get("nativeSessionLength").toInt(0);
            plugin.initializeSessionManager(sessionLength, sessionExtenderConfigurationType);
            plugin.stopSessionLogoutHandler();
            // Clearing the static reference makes a later dismissWarningDialog do nothing for this
            // dialog, which the button click has already closed.
            sessionAlertDialog = null;
        }
    }

    /**
     * Active seconds that must be strictly exceeded for a silent extension; 5999 ms truncates to 5
     * and so still shows the dialog.
     */
    private static final int MIN_EXTEND_SESSION_LENGTH = 5;

    /**
     * Static, so every helper instance sees and clears the same open dialog.
     */
    public static AlertDialog sessionAlertDialog;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;
    @Inject
    protected RequestFactory requestFactory;
    @Inject
    protected GlobalBusListener globalBusListener;
    @Inject
    protected ConfigMapper configMapper;
    private SessionExtenderHelper instance;

    /**
     * This listener is used as the dialog's first button, whose text comes from button1 of the
     * configuration.
     */
    private DialogInterface.OnClickListener signoutClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AlertDialogDisplayer.clearLastAlertDialog(AlertDialogDisplayer.lastAlertDialog);
			bus.post(requestFactory.create(LogoutRequest.class));
		}
	};

    public SessionExtenderHelper() {
        Injector.inject(this);
        // The stored reference lets the inner listener pass this helper to Injector.inject.
        instance = this;
    }

    private void createSessionAlertDialog(Configs configs) {
        // Posted before the configuration is read and the dialog is shown.
        bus.post(new SessionTimeoutAlertEvent());

        // Build configuration for the continue session dialog
        SessionExtenderConfiguration configuration = SessionExtenderConfiguration.build(configMapper, configs);

        FragmentActivity current = plugin.getFragmentController().getActivity();
        String   title = configuration.getTitle(),
                message = configuration.getMessage(), button1 = configuration.getButton1();
        DialogInterface.OnClickListener listener = signoutClickListener;
        String button2 = configuration.getButton2();
        ExtendSessionClickListener secondListener = new ExtendSessionClickListener(configs);
        // The name of the top back stack entry becomes the dialog tag; an empty string is used
        // when the plugin, controller, entry or name is null.
        String tag = plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "";

        // The stored dialog is the one that dismissWarningDialog and the continue button later
        // clear.
        sessionAlertDialog = AlertDialogDisplayer.alertTwoButtonsTitle(current,
                     title, message, button1, listener, button2, secondListener, tag);
    }

    /**
     * Silent renewal used by handleSession and handleSessionOnPause. It does nothing when offline
     * or without a session id, and it changes no dates.
     */
    private void extendNetworkSession() {
        if(!plugin.isOffline()) {
            if(plugin.getApplicationConfiguration().getSessionId() != null &&
               plugin.getApplicationConfiguration().getSessionId().getjSessionId() != null) {
                ExtendSessionRequest request = requestFactory.create(ExtendSessionRequest.class)
                .initialize(plugin.getApplicationConfiguration().getSessionId().getjSessionId());
                bus.post(request);
            }
        }
    }

    public void dismissWarningDialog() {
        if(sessionAlertDialog != null) {
            sessionAlertDialog.dismiss();
            sessionAlertDialog = null;
        }
    }

    public void handleSession(byte[] sessionExtenderConfiguration) {
        bus.register(this);

        Date now = new Date();
        Date sessionStart = plugin.getLastSessionStartDate(); //Grab the last date we started the session.
        Date lastTouch = plugin.getLastTouchEvent();

        if (lastTouch != null && sessionStart != null) {
            // Active interval in whole seconds from session start to last touch. For example, a
            // start at 0 ms and a last touch at 120500 ms gives 120, which exceeds 5 and extends
            // silently.
            int sessionLength = (int) ((lastTouch.getTime() - sessionStart.getTime()) / 1000);

            // The bytes must spell the exact name of a Configs constant; any other text makes
            // valueOf throw IllegalArgumentException.
            Configs configs = SessionExtenderConfiguration.Configs.fromBytes(sessionExtenderConfiguration);

            // All three checks must hold: the touch comes after the start, before now, and more
            // than MIN_EXTEND_SESSION_LENGTH seconds later. Otherwise the user is treated as idle
            // and warned.
            if (lastTouch.after(sessionStart) && lastTouch.before(now) && sessionLength > MIN_EXTEND_SESSION_LENGTH) {
                extendNetworkSession();
                // Moving the start to the last touch means the next check measures only activity
                // that happens after it.
                plugin.setLastSessionStartDate(lastTouch);
                plugin.stopSessionWarningHandler();
                // The new session runs for the measured active interval in seconds: this warning
                // fired nativeSessionLength after the old start, so that interval is what is left
                // of nativeSessionLength counted from the last touch.
                plugin.initializeSessionManager(sessionLength, configs);
                return;
            }

            createSessionAlertDialog(configs);
            plugin.stopSessionWarningHandler();
            // Once the dialog is up, the warning handler is stopped and the dialog handler is
            // started with nativeReminderLength.
            int reminderLength = configMapper.get("nativeReminderLength").toInt(0);
            plugin.initializeDialogHandler(reminderLength);
        }else{
            // If we do not have a last touch event, or last start session date
            // log out.
            bus.post(requestFactory.create(LogoutRequest.class));
        }
    }

    /**
     * Runs on pause: stops both handlers, renews the server session once and closes any open
     * dialog. All of it is skipped if plugin is null.
     */
    public void handleSessionOnPause() {
		if (plugin != null) {
			plugin.stopSessionWarningHandler();
			plugin.stopSessionLogoutHandler();
			extendNetworkSession();
			dismissWarningDialog();
		}
    }

    public void showWarning(byte[] sessionExtenderConfiguration) {
        // A null argument shows nothing. Otherwise the dialog appears without the date checks or
        // handler changes that handleSession makes.
        if(sessionExtenderConfiguration != null) {
            Configs configs = Configs.fromBytes(sessionExtenderConfiguration);
            createSessionAlertDialog(configs);
        }
    }
}
