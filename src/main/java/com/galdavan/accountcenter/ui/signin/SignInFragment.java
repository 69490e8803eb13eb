/*
 * Runs the sign-in screen, which shows either a username and password form or a PIN keypad, and
 * tells which one is active only from the PIN container's visibility. A sign-in starts in signIn
 * or enterButtonClick, and its result comes back over the event bus. onLoginComplete stores the
 * user and starts the session, then either finishes at once or first requests configuration, which
 * onConfigurationResponse or onConfigurationError completes using the saved loginDTO. A LoginError
 * with no HTTP response, or a sign-in with no network when offline use is allowed, runs
 * LoadDataOffline, which looks up a stored User on a background thread and then shows success or
 * an error dialog on the main thread. Failed offline attempts are counted per username in memory
 * and failed PIN attempts in shared preferences. onCreateView binds the views, onResume applies
 * configuration and picks the mode, and onPause saves typed input that onStart puts back.
 */
package com.galdavan.accountcenter.ui.signin;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ReturningUser;
import com.galdavan.accountcenter.UserConfigurationManager;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.ForgotUserNameRetrieved;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SlideInSignInRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.model.DismissalData;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.exception.CertPinningException;
import com.galdavan.accountcenter.network.exception.KillSwitchException;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.OAuthRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.error.ConfigurationError;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.AuthenticationAborted;
import com.galdavan.accountcenter.ui.AuthenticationSuccess;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.NonFederatedLoginComplete;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSImageView;
import com.galdavan.accountcenter.ui.view.ADSKeyPadImageButtonView;
import com.galdavan.accountcenter.ui.view.ADSLoginPinKeyPadView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.FooterView;
import com.galdavan.accountcenter.ui.view.UsernamePasswordValidationListener;
import com.galdavan.accountcenter.ui.view.UsernamePasswordView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * This represents the SignIn screen used with or without the PinPad Functionality
 * <p/>
 */
public class SignInFragment extends ADSNACFragment implements UsernamePasswordValidationListener,
        ADSLoginPinKeyPadView.PinKeyPadClickListener, TextWatcher {
    private static final String TAG = "SignInFragment";
    /**
     * textOnButtonClick appends a digit only while the PIN holds fewer than this many characters,
     * so the PIN field never grows past 8 digits from the keypad.
     */
    public static final int MAX_LENGTH_OF_PIN = 8;
    /**
     * updateContinueButton enables the keypad enter button once the PIN text is at least this
     * long: 3 digits keeps it disabled, 4 enables it.
     */
    public static final int MIN_LENGTH_OF_PIN = 4;
    /**
     * Default for maxCountFails, used when the configuration has no pinMaxLoginAttempts value.
     */
    public static final int PIN_MAX_FAIL_COUNT = 3;
    /**
     * Set when a new fragment instance is created; used to show a distinct error message
     * on the first failed offline sign in attempt.
     * <p/>
     * see {@link #newInstance} for more info
     */
    private static boolean offlineFirstAttempt;
    /**
     * Fixed dialog title used by the first-attempt reminder and the invalid account error, in
     * place of the configured errorLoginTitle used by the other dialogs.
     */
    private static final String LOGIN_ERROR_MESSAGE = "Login Error";

    /**
     * Built from the typed username and password in onLoginComplete and loadUserOffline, then
     * handed to NonFederatedLoginComplete and set on the User loaded offline.
     */
    private EncryptedKey encryptedKey;
    /**
     * adsKey and environment are filled by loadUserOffline and read back by
     * handleLoadUserOfflineFailure, so the failure check depends on loadUserOffline having run
     * first in the same LoadDataOffline task.
     */
    private ADSKey adsKey;
    private Environment environment;
    /**
     * Set in onAttach and cleared in onDestroy. LoadDataOffline.onPostExecute drops its result
     * when this is null, so a background load that ends after the fragment is destroyed shows no
     * dialog.
     */
    private Activity activity;
    /**
     * Values passed to slideSignInPane to choose the direction and the moment the visibility
     * change is applied.
     */
    private static final int ANIMATION_SLIDE_IN = 0;
    private static final int ANIMATION_SLIDE_OUT = 1;

    /**
     * Sign in button colors for the enabled and disabled states
     */
    private int currentSignInBackgroundColor, currentSignInTextColor;
    /**
     * Read from configuration in setContent and applied by toggleSignInButton whenever the fields
     * do not validate.
     */
    private int disableSigninButtonColor;
    private int disableSignInButtonTextColor;
    /**
     * Application context taken in onCreateView and used for the encrypted User loads, checks and
     * clears in the offline path.
     */
    private Context context;


    /**
     * Replaced in three places: an empty configuration is created by the forgot link when it is
     * null, and loadUserOffline overwrites it with the plugin's configuration before
     * handleLoadUserSuccess updates and broadcasts it.
     */
    @Inject
    protected ApplicationConfiguration appConfig;

    @Inject
    protected FragmentUtility fragmentUtility;

    @Inject
    protected NetworkUtility networkUtility;

    @Inject
    protected ImageLoader imageLoader;

    @Inject
    protected DigitalCardProperties digitalCardProperties;

    @Inject
    protected SignInManager signInManager;

    @Inject
    protected UserConfigurationManager userConfigurationManager;

    @Inject
    public PinAuthenticationManager pinAuthenticationManager;

    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected RefreshTokenManager refreshTokenManager;

    protected ScrollView signInScrollContainer;

    protected TextView pinTriggerLabel;
    protected ADSImageView pinTriggerLarge;
    protected View pinPadTrigger;

    /**
     * Half of this image's measured height sets both the pane's negative top margin and the
     * resting position of the slide animation, so the pane overlaps the lower half of the card.
     */
    ImageView cardImage;
    UsernamePasswordView usernamePasswordView;

    private ADSButtonStickyView signIn;
    protected ADSTextViewLink forgot;
    protected ADSTextViewLink registerLink;
    protected ADSTextViewLink applyLink;


    private CheckBox remember;
    private FrameLayout signInContainer, signInPane;
    private LinearLayout pinView;
    private RelativeLayout userPasswordView;
    /**
     * Offline failure limit per username; incrementMaxLoginFailCounter clears that username's
     * stored encrypted User when the count reaches 3.
     */
    private final int MAX_SIGNIN_FAIL_COUNT = 3;
    /**
     * Failed PIN attempts, mirrored to the failedPinCount preference so the count survives a new
     * fragment; onResume reloads it and onLoginComplete resets the preference to 0.
     */
    private int countFails = 0;
    /**
     * Offline failures keyed by username. Entries start at 0 when first needed and are reset to 0
     * after any online or offline success for that name. The map lives only as long as this
     * fragment instance.
     */
    private HashMap<String, Integer> max_signin_attempt_count = new HashMap<String, Integer>();
    private HashMap<String, Integer> total_signin_attempt_count = new HashMap<String, Integer>();
    private ADSLoginPinKeyPadView pinKeyPadView;
    private ADSKeyPadImageButtonView continueBtn;
    private EditText edtInputPin;
    private TextView tvPinError;
    protected ADSTextViewLink tvSignInWithPassword;
    /**
     * Captured on each sign-in button click from clearExpiredOfflineData;
     * handleLoadUserOfflineFailure uses it to choose between the offline timeout message and the
     * first offline login message.
     */
    private boolean offlineDataExpired;
    private Utility utility;
    //Maximum number of failed pin attempts

    int maxCountFails;

    //Blocks scrolling while the sign in pane is animating
    private boolean scrollDisabled = true;
    /**
     * Transition used for every screen change started here: apply, EULA, registration and forgot.
     */
    private TransitionType transition = TransitionType.SLIDE_VERTICAL_FADE_POP;

    /**
     * Kept by onLoginComplete so that onConfigurationResponse and onConfigurationError can finish
     * a login; while it is null, those handlers do not complete anything.
     */
    LoginDTO loginDTO;

    /**
     * Its height is added to the scroll container's bottom padding so the last content can scroll
     * clear of the footer.
     */
    private FooterView signInFooterView;

    //Input saved in onPause and restored in onStart
    private String userNameTyped = "";
    private String passwordTyped = "";
    /**
     * isRememberChecked and setFocusOnPassword are set by setUserName when a remembered username
     * exists. onStart applies the first, and setBackListener consumes the second once.
     */
    private boolean isRememberChecked = false;
    private boolean setFocusOnPassword = false;

    /**
     * Creates a sign in fragment and resets the offline first attempt flag
     *
     * @param holdExpiredKey whether the back button is hidden on the SignIn Fragment
     * @return a Fragment with boolean hold is passed as argument
     */

    public static SignInFragment newInstance(boolean holdExpiredKey) {
        // The flag is static, so creating any new instance re-arms the one-time reminder that
        // loginError shows on an offline failure when the plugin reports a first attempt.
        offlineFirstAttempt = true;
        SignInFragment signInFragment = new SignInFragment();
        signInFragment.addHideBackButtonArgument(holdExpiredKey);
        return signInFragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.saveDigitalCardOrientation(false, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before any view exists; it only fills the fields that onStart later copies into the
        // username view and the checkbox.
        setUserName();
        utility = new Utility();
        // In dual card mode, the returning-user event is sent, and a dismissal handler, if the
        // plugin has one, receives the current application, environment and retailer name.
        if (configMapper.get("isDualCardEnabled").toBoolean(false)) {
            sendReturnUserOmniture();
            if (plugin != null && plugin.getDismissalHandler() != null) {
                DismissalData dismissalData =
                        new DismissalData(2, plugin.getApplication(), plugin.getEnvironment(), plugin.getADSKey().getRetailerName());
                plugin.getDismissalHandler().handleDismissal(dismissalData);
            }
        }

        context = getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.ads_fragment_signin, container, false);
        userPasswordView =
                (RelativeLayout) view.findViewById(R.id.adsnac_signin_username_password_view_container);
        pinView = (LinearLayout) view.findViewById(R.id.adsnac_signin_pin_view_container);
        // Both initializers look up children of view and userPasswordView, so they must run after
        // the inflate and the container lookups above.
        initializeUserPasswordPadView();
        initializePinPadView();
        signInContainer = (FrameLayout) view.findViewById(R.id.adsnac_sign_in_container);
        signInPane = (FrameLayout) view.findViewById(R.id.adsnac_sign_in_pane);
        cardImage = (ImageView) view.findViewById(R.id.adsnac_signin_digitalcard);
        imageLoader.loadImage(digitalCardProperties.getCardFrontImageUrl(), cardImage, R.drawable.adsnac_card_front_loading);
        // Posted so that it runs after layout, when cardImage has a measured height; before
        // layout, the pane offset would be computed from a height of 0.
        cardImage.post(signInPaneLayoutAction);

        signInScrollContainer = (ScrollView) view.findViewById(R.id.adsnac_siginin_scroll_container);

        signInFooterView = (FooterView) view.findViewById(R.id.adsnac_signin_footer);
        // Also posted until after layout so the footer height is known; it is added to whatever
        // bottom padding the layout already set.
        view.post(new Runnable() {
            @Override
            public void run() {
                signInScrollContainer.setPadding(signInScrollContainer.getPaddingLeft(),
                        signInScrollContainer.getPaddingTop(),
                        signInScrollContainer.getPaddingRight(),
                        signInScrollContainer.getPaddingBottom() + signInFooterView.getHeight());
            }
        });

        return view;
    }





    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {



    }

    /**
     * Only the PIN field registers this watcher, so every change to the PIN re-evaluates the
     * continue button, including programmatic clears with setText("").
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateContinueButton(s);
    }

    /**
     * Expired offline data is cleared before signIn so that offlineDataExpired reflects this
     * attempt when an offline failure message is chosen later.
     */
    private View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            usernamePasswordView.clearFocus();
            offlineDataExpired = userConfigurationManager.clearExpiredOfflineData();
            signIn();
        }
    };

    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            transitionToRegister();
        }
    };

    private View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAnalytics.trackState("NAC:Public:ApplyIntro");
            mAnalytics.trackAction("nac.buttonClick", "NAC:LoginScreen:ApplyNow");
            final String applyUrl = configMapper.get("applyUrl").toString();
            GenericWebViewFragment genericWebViewFragment = GenericWebViewFragment
                    .newInstance(applyUrl, "Apply", "", true, false, true);
            plugin.getFragmentController().changeFragments(genericWebViewFragment, transition);
        }
    };

    /**
     * Pulls the pane up by half the card's measured height, so a 400 px tall card gives a top
     * margin of -200. It then slides the pane in, but only while the fragment is still attached to
     * an activity.
     */
    Runnable signInPaneLayoutAction = new Runnable() {
        @Override
        public void run() {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) signInPane.getLayoutParams();
            params.topMargin = (int) (0 - 0.5f * cardImage.getMeasuredHeight());
            signInPane.requestLayout();
            if (getActivity() != null) {
                slideSignInPane(ANIMATION_SLIDE_IN, View.VISIBLE);
            }
        }
    };
    /**
     * Slides the pane out and hides it once the animation ends; completeLogin posts this after a
     * successful login.
     */
    Runnable signInPaneHideLayoutAction = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                slideSignInPane(ANIMATION_SLIDE_OUT, View.INVISIBLE);
            }
        }
    };


    TextView.OnEditorActionListener passwordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

            // The condition is read as (Enter key down) OR (the action is DONE). Returning
            // false lets the IME go on with its default handling after sign-in is triggered.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                // Sign-in starts only when the validator accepts the fields, matching the rule
                // that enables the sign-in button.
                if (usernamePasswordView.isValid()) {
                    signIn();
                }
            }
            return false;
        }


    };
    /**
     * Returning true consumes every touch, so the ScrollView cannot scroll while scrollDisabled is
     * set during a slide animation.
     */
    View.OnTouchListener scrollContainerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return scrollDisabled;
        }
    };

    View.OnClickListener pinTriggerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            makePinViewVisible();
        }
    };

    /**
     * setContent leaves the sign-in button disabled, so onResume calls validateUsernamePassword
     * after this to re-enable the button when the fields are already valid.
     */
    private void updateConfigs() {
        setConfiguration();
        setContent();
    }

    /**
     * These getters return the same configuration values, with the same defaults, that onResume
     * and initializeUserPasswordPadView read inline.
     */
    public boolean displayShowHidePasswordIndicatorFallback() {
        return configMapper.get("displayShowHidePasswordIndicator").toBoolean(false);
    }

    public String pinReTriggerIconContentFallback() {
        return configMapper.get("pinReTriggerIconContent").toString("Sign In with PIN");
    }

    public String pinReTriggerContentColorFallback() {
        return configMapper.get("pinReTriggerContentColor").toString("#000000");
    }

    /**
     * Switching visibility here also switches isPinViewScreen, which decides the branch taken by
     * onLoginComplete, loadUserOffline, clearPinListener and the back button analytics.
     */
    public void makeUserPasswordViewVisible() {
        tvSignInWithPassword.setBackgroundResource(R.color.ads_body_background);
        pinView.setVisibility(View.GONE);
        userPasswordView.setVisibility(View.VISIBLE);
    }


    /**
     * Restores the link backgrounds to the body background when the screen resumes. registerLink
     * and applyLink are bound only for users who are not registered, hence the null checks.
     */
    private void resetBackGroundOnForgotLink() {
        if (forgot != null) {
            forgot.setEnabledBackgroundColor(configurationManager.getValue("bodyBackground"));
        }
    }

    private void resetBackgroundOnApplyLink() {
        if (applyLink != null) {
            applyLink.setEnabledBackgroundColor(configurationManager.getValue("bodyBackground"));
        }
    }

    private void resetBackgroundOnRegisterLink() {
        if (registerLink != null) {
            registerLink.setEnabledBackgroundColor(configurationManager.getValue("bodyBackground"));
        }
    }

    private void resetSignInWithPasswordBackground() {
        tvSignInWithPassword.setEnabledBackgroundColor(configurationManager.getValue("bodyBackground"));
    }


    @Override
    public void onValidate(boolean valid) {
        toggleSignInButton(valid);
    }

    /**
     * The enabled colors are set in setContent only when primaryActionBackground is configured;
     * otherwise they keep the int default of 0.
     */
    private void toggleSignInButton(boolean enable) {
        if (enable) {
            signIn.setEnabled(true);

            signIn.setBackgroundColor(currentSignInBackgroundColor);
            signIn.setLabelColor(currentSignInTextColor);
        } else {
            signIn.setEnabled(false);
            signIn.setBackgroundColor(disableSigninButtonColor);
            signIn.setLabelColor(disableSignInButtonTextColor);
        }
    }

    /**
     * Moves focus to the password field once after a remembered username was filled in; otherwise
     * it moves the caret to the end of whichever text field has focus. It then installs the action
     * bar back handler.
     */
    private void setBackListener() {
        if (setFocusOnPassword) {
            usernamePasswordView.requestPasswordFocus();
            setFocusOnPassword = false;
        } else {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus instanceof EditText) {
                EditText editText = (EditText) currentFocus;
                editText.setSelection(editText.getText().toString().length());
            }
        }
        // In dual card mode, the back button is hidden exactly when a previous dual card login was
        // recorded as successful in preferences.
        if (configMapper.get("isDualCardEnabled").toBoolean(false)) {
            hideBackButton = SharedPrefUtility.getBooleanFromSharedPreferences(getContext(), "DUAL_CARD_LOGIN_SUCCESS", false);
        }
        // A back press always posts AuthenticationAborted. The screen is dismissed, with the
        // keyboard hidden first, only when the shared action bar reports it can dismiss, which is
        // the same test isHandled reports.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public boolean isHandled() {
                return getSharedActionBar().canDismiss();
            }

            @Override
            public void onClick(View view) {
                if (isPinViewScreen()) {
                    mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:PinSignIn:Back");
                }
                bus.post(new AuthenticationAborted());
                if (getSharedActionBar().canDismiss()) {
                    FragmentUtility.hideSoftKeyBoard(getContext(), getView());
                    bus.post(new DismissalRequest(getActivity()));
                }
            }
        }, hideBackButton);
    }

    /**
     * Called again after each login outcome and on every resume, so the sign-in button gets its
     * listener back after other code has replaced or cleared it.
     */
    private void setClickListeners() {
        signIn.setOnClickListener(signInClickListener);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:SignIn:ForgotUserNameOrPassword");
                // The forgot flow opens directly only when the last accepted EULA version equals
                // the configured eulaLastUpdatedV2. Otherwise the EULA screen appears first, and
                // accepting it records the version and then continues to the forgot flow.
                if (isFirstTime(appConfig)) {
                    appConfig = new ApplicationConfiguration(null);
                }
                String lastEULAAccepted = utility.getLastEULAAccepted(plugin.getApplication(), bus, appConfig);
                if (lastEULAAccepted.equals(configMapper.get("eulaLastUpdatedV2").toString())) {
                    transitionToForgot();
                } else {
                    displayEula();
                }
            }
        });
        pinPadTrigger.setOnClickListener(pinTriggerOnClickListener);
    }

    /**
     * Applies the configured title and colors to the action bar and the sign in button
     */
    private void setContent() {
        // Sets the title to a time-of-day greeting built from the capitalized customer first name
        // when one is stored, and otherwise to the configured online title. It then resets the
        // sign-in button to its disabled look.
        showActionBar();
        if (getSharedActionBar() != null) {
            getSharedActionBar().setBackgroundColor(configMapper.get("digitalCardPageBackground").toColor());
            getSharedActionBar().setColor(configMapper.get("titleBarNoBackgroundColor").toColor());
            if (configMapper.get("isDualCardEnabled").toBoolean(false)) {
                getSharedActionBar().setArrowColor(configMapper.get("signInBackNavColorForDualCard").toColor());
            }
        }
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
        if (applicationConfiguration != null && applicationConfiguration.getCustomerFirstName() != null
                && !applicationConfiguration.getCustomerFirstName().isEmpty()) {
            setActionBarTitle(plugin.getTimeOfDayMessage(StringUtility.capitalizeFirstLetter(applicationConfiguration.getCustomerFirstName())));
        } else {
            setActionBarTitle(configMapper.get("signInOnlineTitle").toString());

        }
        setRightListener(null);
        if (configMapper.has("primaryActionBackground")) {
            currentSignInBackgroundColor =
                    configMapper.get("primaryActionBackground").toColor();
            currentSignInTextColor = configMapper.get("primaryActionColor").toColor();
        }
        signIn.setEnabled(false);
        disableSigninButtonColor =
                configMapper.get("primaryActionDisabledBackground").toColor();
        disableSignInButtonTextColor =
                configMapper.get("primaryActionDisabledColor").toColor();
        signIn.setBackgroundColor(disableSigninButtonColor);
        signIn.setLabelColor(disableSignInButtonTextColor);
        if (configMapper.has("digitalCardPageBackground")) {
            signInContainer.setBackgroundColor(
                    configMapper.get("digitalCardPageBackground").toColor());
        }
    }

    private String getConfig(String key) {
        return configMapper.get(key).toString();
    }

    /**
     * Handles a successful online response for both password and PIN sign-in, then either finishes
     * the login or defers it until configuration arrives.
     */
    @Subscribe
    public void onLoginComplete(final LoginDTO loginDTO) throws GeneralSecurityException {
        this.loginDTO = loginDTO;
        setClickListeners();
        Injector.inject(this);
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
        /* Reset failed pin count */
        SharedPrefUtility.saveIntegerToSharedPreferences(getActivity(), "failedPinCount", 0);
        // An existing configuration receives the new session cookie and is broadcast. With no
        // configuration yet, a new one is built from the session id and is broadcast later, in
        // completeLogin.
        if (!isFirstTime(applicationConfiguration)) {
            applicationConfiguration.setSessionId(new JSessionCookie(loginDTO.getResponse().getSessionID()));
            bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
        } else {
            applicationConfiguration =
                    new ApplicationConfiguration(loginDTO.getResponse().getSessionID());
        }
        applicationConfiguration.setLoginTime(new Date());
        Account account = loginDTO.getResponse().getAccount();
        plugin.setUserAccount(account);
        String token;

        // In PIN mode, the PIN text is the token. The username field is filled from the plugin's
        // user, and a User tied to this PIN is stored with a key generated from the PIN alone,
        // when a username is found for it.
        if (isPinViewScreen()) {

            token = edtInputPin.getText().toString().trim();
            refreshTokenManager.setPin(token);
            RefreshToken.getInstance().setSignInWithPin(true);

            if (plugin.getUser() != null) {
                usernamePasswordView.setUsername(plugin.getUser().getUsername());
            }
            String username = refreshTokenManager.getUserNameTokenForPIN(token);

            if (username != null) {
                storeApplicationUser(Configurator.generateEncryptedKey(token), username);
            }
        } else {
            RefreshToken.getInstance().setSignInWithPin(false);
        }
        String username = usernamePasswordView.getUsername();
        String returnStatus =
                loginDTO.getResponse().getClientReturnHeader().getReturnStatus();
        // A non-blank username is saved as PIN_USER_NAME and turned into the key from the username
        // and password; the User is stored under that key only when the response's return status
        // is the success code.
        if (!StringUtility.isNullOrBlank(username)) {
            SharedPrefUtility.saveStringToSharedPreferences(getActivity(), "PIN_USER_NAME", username);
            encryptedKey = Configurator.generateEncryptedKey(username, usernamePasswordView.getPassword());
            if (ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
                storeApplicationUser(encryptedKey, username);
            }
        }
        if (isPinViewScreen()) {
            mAnalytics.trackAction("nac.Login", "NAC:Pin");
        } else {
            mAnalytics.trackAction("nac.Login", "NAC:UserName");
        }
        if (!isPinViewScreen()) {
            applicationConfiguration.setUserName(username);
        }
        if (remember.isChecked()) {
            applicationConfiguration.setRememberUserName(true);
            mAnalytics.trackAction("nac.Checkbox", "Check Box | Remember Username");
        } else {
            applicationConfiguration.setRememberUserName(false);
        }
        /* Reset login failed counters */
        max_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        total_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);


        plugin.startApplicationSession(applicationConfiguration, SessionExtenderConfiguration.Configs.UNLINKED);
        plugin.setAuthenticatedThroughSignIn(true);
        // For a returning user with a success status, configuration is requested and the login
        // finishes in onConfigurationResponse or onConfigurationError. Otherwise a ReturningUser
        // record is saved and the login finishes now, so the next login takes the first path.
        boolean returningUser = isReturningUser();
        if (returningUser && ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
            configurationManager.requestConfiguration();
        } else {
            Configurator.SaveConfiguration(plugin.getApplication(), plugin.getADSKey(),
                    plugin.getEnvironment(), new ReturningUser());
            completeLogin(loginDTO, applicationConfiguration);
        }
    }

    /**
     * Writes the remember flag and, in password mode, the username once more, so a configuration
     * fetched meanwhile does not lose them. It then broadcasts, slides the pane out and posts
     * NonFederatedLoginComplete with the username, key and password.
     */
    private void completeLogin(LoginDTO loginDTO, ApplicationConfiguration applicationConfiguration) {
        applicationConfiguration.setRememberUserName(remember.isChecked());
        if (!isPinViewScreen()) {
            applicationConfiguration.setUserName(usernamePasswordView.getUsername());
        }
        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
        cardImage.post(signInPaneHideLayoutAction);
        NonFederatedLoginComplete nonFederatedLoginComplete =
                new NonFederatedLoginComplete(loginDTO, usernamePasswordView.getUsername(),
                        encryptedKey);
        nonFederatedLoginComplete.setUserPassword(usernamePasswordView.getPassword());
        bus.post(nonFederatedLoginComplete);
    }

    @Subscribe
    public void onRefreshTokenRevokedHandler(RefreshTokenRevokedHandler refreshTokenRevokedHandler){
        // Records the revocation so that onResume keeps choosing the password form, then switches
        // to that form and hides the PIN triggers.
        pinAuthenticationManager.setPinPreviouslyRevoked(true);
        makeUserPasswordViewVisible();
        hidePin();
    }

    private boolean isReturningUser() {
        // A user counts as returning when a ReturningUser configuration is saved for this
        // application, key and environment; onLoginComplete saves one on the first completed
        // login.
        return Configurator.hasConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), ReturningUser.class);
    }

    private void updateLoginCount() {
        // Read-increment-write of the noOfLogins preference: a stored 4 becomes 5. It runs only
        // after a successful offline load.
        int loginCount = SharedPrefUtility.getIntegerFromSharedPreferences(activity, "noOfLogins", 0) + 1;
        SharedPrefUtility.saveIntegerToSharedPreferences(getContext(), "noOfLogins", loginCount);
    }

    private boolean isFirstTime(ApplicationConfiguration applicationConfiguration) {
        return applicationConfiguration == null;
    }


    @Subscribe
    public void onKillSwitch(KillSwitchException killSwitchException) {
        // Both network exceptions stop the attempt and only restore the sign-in button and its
        // listener.
        signInManager.enableScreen(signIn, signInClickListener);
    }

    @Subscribe
    public void onCertPinException(CertPinningException certPinningException) {
        signInManager.enableScreen(signIn, signInClickListener);
    }

    @Subscribe
    public void onLoginError(LoginError loginError) {
        plugin.getFragmentController().unblockScreen();
        setClickListeners();
        // A response means the server answered: the PIN is cleared and signInManager shows and
        // returns the error message. No response means the request never completed, so the error
        // is marked handled and the offline load is tried instead.
        if (loginError.getRetrofitError().getResponse() != null) {
            edtInputPin.getText().clear();
            String message = signInManager.handleLoginError(loginError, usernamePasswordView.getUsername(), getActivity());
            mAnalytics.trackAction("nac.ErrorMessage", message);
        } else {
            loginError.setHandled();
            new LoadDataOffline().execute();
        }
    }

    /**
     * Runs on LoadDataOffline's background thread. The User comes from the PIN token store in PIN
     * mode, and otherwise from the encrypted configuration, decrypted with a key built from the
     * typed credentials. It returns true only when a User is found.
     */
    private boolean loadUserOffline() throws GeneralSecurityException {
        adsKey = plugin.getADSKey();
        environment = plugin.getEnvironment();
        boolean result = false;
        User user;
        if(isPinViewScreen()){
            user = refreshTokenManager.loadUserTokenForPIN(edtInputPin.getText().toString().trim());
        }else {
            encryptedKey = Configurator.generateEncryptedKey(usernamePasswordView.getUsername(), usernamePasswordView.getPassword());
            user = Configurator.<User>LoadEncryptedConfiguration(context, adsKey, usernamePasswordView.getUsername(), environment, encryptedKey, User.class);
        }

        // Overwrites appConfig with the plugin's configuration; handleLoadUserSuccess then updates
        // and broadcasts this object.
        appConfig = plugin.getApplicationConfiguration();
        if (user != null) {
            user.setUsername(usernamePasswordView.getUsername());
            user.setEncryptedKey(encryptedKey);
            plugin.setUser(user);
            appConfig.setUserName(usernamePasswordView.getUsername());
            if (remember.isChecked()) {
                appConfig.setRememberUserName(true);
                mAnalytics.trackAction("nac.Checkbox", "Check Box | Remember Username");
            } else {
                appConfig.setRememberUserName(false);
            }
            result = true;
        }
        return result;

    }

    /**
     * onPreExecute runs on the main thread and disables the sign-in button before the background
     * load starts. A GeneralSecurityException during loading is reported as a failed load rather
     * than thrown.
     */
    public class LoadDataOffline extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            try {
                return loadUserOffline();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            signInManager.disableScreen(signIn);
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (activity != null) {
                if (success) {
                    // The login count is raised only when the offline load succeeds.
                    updateLoginCount();
                    handleLoadUserSuccess();
                } else {
                    signInManager.enableScreen(signIn, signInClickListener);
                    handleLoadUserOfflineFailure();
                }
            }
        }
    }

    /* User load offline completed successfully */
    private void handleLoadUserSuccess() {
        // Offline access goes ahead only when the user has enrolled and the card is enabled in
        // configuration. The session then starts unlinked, AuthenticationSuccess(true) is posted,
        // and the sign-in listener is removed so another tap cannot start a second sign-in.
        if (plugin.hasEnrolled() && plugin.isCardEnabledInConfig()) {
            plugin.setIsOffline(true);
            plugin.startApplicationSession(appConfig, SessionExtenderConfiguration.Configs.UNLINKED);
            mAnalytics.trackAction("nac.LoginOffline");
            bus.post(new AuthenticationSuccess(true));
            signIn.setOnClickListener(null);
        } else {
            // Without enrollment or card support, offline mode is still flagged, but the screen is
            // unlocked, the not-enrolled dialog is shown and the loaded user is cleared from the
            // plugin.
            plugin.setIsOffline(true);
            if (!plugin.isCardEnabledInConfig() || !plugin.hasEnrolled()) {
                plugin.getFragmentController().unblockScreen();
                signIn.setEnabled(true);
                setClickListeners();
                String errorLoginNotEnrolledText =
                        configMapper.get("errorLoginOfflineNotEnrolled").toString();
                String errorLoginTitle = configMapper.get("errorLoginTitle").toString();
                String closeButtonLabel = configMapper.get("errorGlobalCloseButtonLabel").toString();
                // The last argument is the name of the top back stack entry, or an empty string
                // when the plugin, the controller, the entry or its name is null; every dialog in
                // this class computes it the same way.
                AlertDialogDisplayer.lastAlertDialog  = AlertDialogDisplayer.alertOneButtonTitle(activity, errorLoginTitle, errorLoginNotEnrolledText,
                        closeButtonLabel, clearPinListener, plugin != null && plugin.getFragmentController() != null
                                && plugin.getFragmentController().getTopBackStackEntry() != null
                                && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                                ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                plugin.setUser(null);


            }
        }
        // These steps run in both branches: the counters for this username are reset, and the
        // configuration is marked as having had an offline last session and is broadcast.
        max_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        total_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        appConfig.setLastSessionOffline(true);
        bus.post(new ApplicationConfigurationChanged(appConfig));

    }

    /**
     * Displays the error after {@link #loadUserOffline} failed to load the user
     */
    private void handleLoadUserOfflineFailure() {
        // When no encrypted User is stored for this username, the failure is counted and one of
        // three messages is shown. When a stored User exists but could not be loaded, loginError
        // takes over.
        if (!Configurator.hasEncryptedConfiguration(context, adsKey,
                usernamePasswordView.getUsername(), environment, User.class)) {
            boolean maxSignInCount = incrementMaxLoginFailCounter();
            if (maxSignInCount) {
                String errorLoginTitle = configMapper.get("errorLoginTitle").toString();
                String errorLoginExceededOfflineAttemptsText =
                        configMapper.get("errorLoginExceededOfflineAttempts").toString();
                String closeButtonLabel = configMapper.get("errorGlobalCloseButtonLabel").toString();
                AlertDialogDisplayer.lastAlertDialog  = AlertDialogDisplayer.alertOneButtonTitle(activity, errorLoginTitle,
                        errorLoginExceededOfflineAttemptsText, closeButtonLabel, clearPinListener, plugin != null && plugin.getFragmentController() != null
                                && plugin.getFragmentController().getTopBackStackEntry() != null
                                && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                                ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                trackNumberOfLoginAttemptsExceeded();
            } else {
                String offlineTimeoutError;
                // The click-time expiry check picks the message key: errorLoginOfflineTimeout when
                // data had expired, and firstOfflineLoginErrorText otherwise. The analytics event
                // below is derived from the same key.
                if (offlineDataExpired) {
                    offlineTimeoutError = "errorLoginOfflineTimeout";
                } else {
                    offlineTimeoutError = "firstOfflineLoginErrorText";
                }
                String errorLoginTitle = configMapper.get("errorLoginTitle").toString();
                String errorOfflineTimeoutText = configMapper.get(offlineTimeoutError).toString();
                String closeButtonLabel = configMapper.get("errorGlobalCloseButtonLabel").toString();
                AlertDialogDisplayer.lastAlertDialog  = AlertDialogDisplayer.alertOneButtonTitle(activity, errorLoginTitle, errorOfflineTimeoutText,
                        closeButtonLabel, clearPinListener, plugin != null && plugin.getFragmentController() != null
                                && plugin.getFragmentController().getTopBackStackEntry() != null
                                && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                                ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                String eventKey = offlineTimeoutError.equalsIgnoreCase("errorLoginOfflineTimeout")
                        ? "NAC:Login:ErrorLoginOfflineTimeout" : "NAC:Login:FirstOfflineLoginErrorText";
                mAnalytics.trackAction("nac.error", eventKey);
            }
        } else {
            loginError();
        }
    }

    // increment the max login attempt counter and
    // return true if it has reached a limit of max attempts
    private boolean incrementMaxLoginFailCounter() {
        boolean result;
        if (max_signin_attempt_count.get(usernamePasswordView.getUsername()) == null) {
            max_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        }
        if (total_signin_attempt_count.get(usernamePasswordView.getUsername()) == null) {
            total_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        }
        Integer max_failcount = max_signin_attempt_count.get(usernamePasswordView.getUsername()) + 1;
        Integer total_signin_attempt_counter = total_signin_attempt_count.get(usernamePasswordView.getUsername()) + 1;

        max_signin_attempt_count.put(usernamePasswordView.getUsername(), max_failcount);
        total_signin_attempt_count.put(usernamePasswordView.getUsername(), total_signin_attempt_counter);

        result = (max_failcount >= MAX_SIGNIN_FAIL_COUNT);
        /* Once the limit is reached, the stored offline user is cleared */
        if (max_failcount >= MAX_SIGNIN_FAIL_COUNT) {
            Configurator.ClearEncryptedConfiguration(context, plugin.getADSKey(), usernamePasswordView.getUsername(),
                    plugin.getEnvironment(), User.class);
        }
        return result;
    }

    /**
     * Each call counts a failure. At the limit, the exceeded-attempts dialog is shown; otherwise
     * the reminder appears once per armed static flag when the plugin reports a first attempt, and
     * the invalid account dialog is shown in every other case.
     */
    private void loginError() {
        String errorLoginTitle = configMapper.get("errorLoginTitle").toString();
        String loginFailedText = configMapper.get("globalGenericError").toString();
        String itemClicked = configMapper.get("errorGlobalCloseButtonLabel").toString();
        boolean maxSignInCountExceeded = incrementMaxLoginFailCounter();

        if (maxSignInCountExceeded) {
            String errorLoginExceededOfflineAttemptsText =
                    configMapper.get("errorLoginExceededOfflineAttempts").toString();

            String closeButtonLabel = configMapper.get("errorGlobalCloseButtonLabel").toString();

            AlertDialogDisplayer.lastAlertDialog  =  AlertDialogDisplayer.alertOneButtonTitle(activity, errorLoginTitle,
                    errorLoginExceededOfflineAttemptsText, closeButtonLabel, clearPinListener, plugin != null && plugin.getFragmentController() != null
                            && plugin.getFragmentController().getTopBackStackEntry() != null
                            && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                            ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
            trackNumberOfLoginAttemptsExceeded();
        } else if (offlineFirstAttempt) {
            if (plugin.isFirstAttempt()) {
                // Clearing the static flag means later failures fall through to the invalid
                // account dialog until newInstance arms the flag again.
                offlineFirstAttempt = false;
                String errorMessageFirstAttempt =
                        configMapper.get("linkAccountSignInReminderErrorMessage").toString();
                String firstAttemptText = configMapper.get("errorAlertOkAction").toString();
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(activity, LOGIN_ERROR_MESSAGE,
                        errorMessageFirstAttempt, firstAttemptText, clearPinListener, plugin != null && plugin.getFragmentController() != null
                                && plugin.getFragmentController().getTopBackStackEntry() != null
                                && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                                ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                mAnalytics.trackAction("nac.error", "NAC:Login:ErrorLoginOfflineSignInFailed");
            } else {
                /* Show invalid username/password error */
                showLoginInvalidAccountError(itemClicked);
            }
        } else {
            /* Show invalid username/password error */
            showLoginInvalidAccountError(itemClicked);
        }
    }

    private void showLoginInvalidAccountError(String itemClicked) {
        String errorLoginInvalidAccountText =
                configMapper.get("errorLoginInvalidAccount").toString();

        // This dialog is given no click listener, so unlike the other error dialogs it does not
        // clear the PIN when dismissed.
        AlertDialogDisplayer.lastAlertDialog  = AlertDialogDisplayer.alertOneButtonTitle(activity, LOGIN_ERROR_MESSAGE, errorLoginInvalidAccountText,
                itemClicked, null, plugin != null && plugin.getFragmentController() != null
                        && plugin.getFragmentController().getTopBackStackEntry() != null
                        && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                        ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
        mAnalytics.trackAction("nac.error", "NAC:Login:FirstOfflineLoginErrorText");
    }

    private void trackNumberOfLoginAttemptsExceeded() {
        mAnalytics.trackAction("nac.error", "NAC:Login:ErrorLoginExceededOfflineAttempts");
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }

    /**
     * Saves the received configuration and completes a pending login.
     *
     * @param configurationResponse the received {@link ConfigurationResponse}
     */
    @Subscribe
    public void onConfigurationResponse(ConfigurationResponse configurationResponse) {

        // Only a pending login is finished here: labels and colors are refreshed, the
        // configuration is saved and announced, and completeLogin runs. The screen is unblocked
        // whether or not a login was pending.
        if (loginDTO != null) {
            updateConfigs();
            configurationManager.saveConfiguration(configurationResponse);
            bus.post(new ConfigurationSuccess(true, configurationResponse));
            completeLogin(loginDTO, plugin.getApplicationConfiguration());
        }
        plugin.getFragmentController().unblockScreen();

    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess) {
        // Re-applies labels, colors and title whenever a configuration success is broadcast.
        updateConfigs();
    }

    @Subscribe
    public void onSlideInSignInRequest(SlideInSignInRequest slideInSignInRequest) {
        // Re-runs the layout action, which recomputes the pane offset and slides the pane in
        // again.
        cardImage.post(signInPaneLayoutAction);
    }

    @Subscribe
    public void onUserNameRetrieved(ForgotUserNameRetrieved forgotUserNameRetrieved) {
        usernamePasswordView.setUsername(forgotUserNameRetrieved.getUserNameRetrieved());
    }

    @Subscribe
    public void onConfigurationError(ConfigurationError error){
        // A failed configuration fetch still finishes a pending login, using the plugin's current
        // configuration.
        if (loginDTO != null) {
            completeLogin(loginDTO, plugin.getApplicationConfiguration());
        }
    }


    /**
     * Animates the pane's y between the screen height and half the card height. With a 1920 px
     * screen and a 400 px card, sliding in goes from 1920 to 200 and sliding out goes from 200 to
     * 1920. Visibility is applied at the start of a slide-in and at the end of a slide-out, so the
     * pane is visible while it moves.
     */
    private void slideSignInPane(final int animationType, final int visibility) {
        signInScrollContainer.setOnTouchListener(scrollContainerTouchListener);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager, the metrics stay zeroed and screenHeight is 0, so the slide
        // starts or ends at the top of the screen.
        if (getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenHeight = dm.heightPixels;
        int topCardMargin = (int) (.5f * cardImage.getMeasuredHeight());
        int start;
        int stop;
        if (animationType == ANIMATION_SLIDE_OUT) {
            start = topCardMargin;
            stop = screenHeight;
        } else {
            start = screenHeight;
            stop = topCardMargin;
        }
        final ObjectAnimator slider = ObjectAnimator.ofFloat(signInPane, "y", start, stop);
        slider.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                signInScrollContainer.setOnTouchListener(scrollContainerTouchListener);
                if (animationType == ANIMATION_SLIDE_IN) {
                    signInPane.setVisibility(visibility);
                }
                scrollDisabled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollDisabled = false;
                if (animationType == ANIMATION_SLIDE_OUT) {
                    signInPane.setVisibility(visibility);
                }
                // At the end, the listeners are removed and the touch blocker is detached, so the
                // scroll container responds to touches again.
                slider.removeAllListeners();
                signInScrollContainer.setOnTouchListener(null);


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Waits 300 ms, then moves over 300 ms, so a full slide takes about 600 ms from start.
        slider.setStartDelay(300);
        slider.setDuration(300);
        slider.start();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts back the input saved by onPause, or prefilled by setUserName, each time the
        // fragment becomes visible.
        usernamePasswordView.setUsername(userNameTyped);
        usernamePasswordView.setPassword(passwordTyped);
        remember.setChecked(isRememberChecked);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetBackGroundOnForgotLink(); //Reset forgot link background on resuming the SignIn Screen
        resetBackgroundOnRegisterLink();
        resetBackgroundOnApplyLink();
        resetSignInWithPasswordBackground();
        // updateConfigs leaves the sign-in button disabled, so the validation calls that follow
        // restore its enabled state when the fields are valid.
        updateConfigs();
        setClickListeners();
        validateUsernamePassword();
        setBackListener();
        validateUsernamePassword();
        //The pin max fail count defaults to 3,
        // unless the value for key "pinMaxLoginAttempts" is set in config
        maxCountFails = configMapper.get("pinMaxLoginAttempts").toInt(PIN_MAX_FAIL_COUNT);
        // Reloads the persisted PIN failure count, so failures from an earlier instance still
        // count toward the limit.
        countFails = SharedPrefUtility.getIntegerFromSharedPreferences(getActivity(), "failedPinCount", 0);

        fragmentController.getContainerFragment().signInResumed();

        // Without a configured warningColor, the PIN error text falls back to the validation error
        // color resource.
        if (!configMapper.has("warningColor")){
            tvPinError.setTextColor(getResources().getColor(R.color.ads_validation_error_color));
        }

        boolean displayShowHide = configMapper.get("displayShowHidePasswordIndicator").toBoolean(false);

        if (displayShowHide){
            usernamePasswordView.enableShowAndHide();
        }
        else {
            usernamePasswordView.disableShowAndHide();
        }

        // The PIN keypad is shown only when PIN is turned on in preferences, PIN is enabled in
        // configuration, failures are below the limit and PIN was not revoked. With a limit of 3
        // and 3 stored failures, the password form is shown instead.
        if (isPinEnabled() && pinAuthenticationManager.isPinConfigurationEnabled() && countFails < maxCountFails && !pinAuthenticationManager.wasPinPreviouslyRevoked()) {

            // With the show/hide indicator on, the large trigger and its label are shown;
            // otherwise only the small trigger is shown.
            if (displayShowHide){
                pinTriggerLarge.setVisibility(View.VISIBLE);
                pinTriggerLabel.setVisibility(View.VISIBLE);
                pinPadTrigger.setVisibility(View.GONE);
            }
            else {
                pinPadTrigger.setVisibility(View.VISIBLE);
                pinTriggerLarge.setVisibility(View.GONE);
                pinTriggerLabel.setVisibility(View.GONE);
            }

            makePinViewVisible();
            mAnalytics.trackState("NAC:Public:PinSignIn");
            // Each resume starts the PIN keypad empty, with no error and a disabled continue
            // button.
            edtInputPin.setText("");
            tvPinError.setText("");
            updateContinueButton("");
        } else {
            makeUserPasswordViewVisible();
            hidePin();
            mAnalytics.trackState("NAC:Public:SignIn");
        }
        unblockScreen();
        checkIfConfirmTaskIsVisible();
    }

    /**
     * Online, the button is disabled and the result comes back through onLoginComplete or
     * onLoginError. Offline, manageOffline decides whether a local load is allowed. The keyboard
     * is hidden in both cases.
     */
    public void signIn() {
        if (networkUtility.isNetworkAvailable(getActivity())) {
            signInManager.disableScreen(signIn);
            signInManager.signInOnline(getActivity(), usernamePasswordView.getUsername(), usernamePasswordView.getPassword());
        } else {
            manageOffline();
        }
        fragmentUtility.hideKeyboard(view);

    }


    /**
     * Counts a wrong PIN, persists the count, shows the incorrect-PIN text and clears the field.
     * When the count reaches maxCountFails, for example on the third wrong PIN with a limit of 3,
     * an alert appears whose OK switches to the password form.
     */
    private void managePinMaxAttempt() {
        tvPinError.setVisibility(View.VISIBLE);
        countFails++;
        SharedPrefUtility.saveIntegerToSharedPreferences(getActivity(), "failedPinCount", countFails);
        String pinErrorText = configMapper.get("pinLoginIncorrectError").toString();
        tvPinError.setText(pinErrorText);
        edtInputPin.setText("");
        // The tracked event name embeds the configured error text, so the event changes if that
        // text changes.
        mAnalytics.trackAction("nac.error", String.format("NAC:PinSignIn:%s", pinErrorText));
        if (countFails >= maxCountFails) {
            String title = getConfig("pinLoginFailAlertTitle");
            String message = getConfig("pinLoginFailAlertMessage");
            String button = getConfig("pinLoginFailAlertButton");
             String contentURL = plugin != null && plugin.getFragmentController() != null
                    && plugin.getFragmentController().getTopBackStackEntry() != null
                    && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                    ? plugin.getFragmentController().getTopBackStackEntry().getName() : "";
             AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(
                    getActivity(),
                    title,
                    message,
                    button,
                    getPinFailedDialogClickListener(), contentURL);
            mAnalytics.trackAction("nac.inAppMessage", "NAC:Public:PinFailedPrompt");
        }
    }

    @Override
    public void setConfiguration() {
        super.setConfiguration();
        forgot.setText(configMapper.get("signInOnlineForgotUserNamePasswordButtonText").toString());
        if (configMapper.get("signInOnlineSigninButtonText").toString() != null) {
            // The label is upper-cased with Locale.US, so the result does not depend on the device
            // locale's casing rules.
            signIn.setLabel(configMapper.get("signInOnlineSigninButtonText").toString().toUpperCase(Locale.US));
            // guards against a null sign in button text translation
        }
    }


    private void manageOffline() {
        // The local load runs only when the plugin allows offline use; otherwise the screen is
        // unblocked and the offline error dialog is shown.
        if (plugin.isNativeShowMvcOffline()) {
            new LoadDataOffline().execute();
        } else {
            plugin.getFragmentController().unblockScreen();
            String errorLoginTitle = configMapper.get("errorLoginTitle").toString();
            String errorLoginOfflineText = configMapper.get("errorLoginOffline").toString();
            String closeButtonLabel =
                    configMapper.get("errorGlobalCloseButtonLabel").toString();
            AlertDialogDisplayer.lastAlertDialog  = AlertDialogDisplayer.alertOneButtonTitle(activity, errorLoginTitle,
                    errorLoginOfflineText, closeButtonLabel,clearPinListener, plugin != null && plugin.getFragmentController() != null
                            && plugin.getFragmentController().getTopBackStackEntry() != null
                            && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                            ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
        }
    }

    private void transitionToForgotWithEulaUpdated() {
        // Records the current EULA version in preferences and in the configuration, so the
        // comparison in the forgot click passes the next time and the EULA is not shown again.
        SharedPrefUtility.saveStringToSharedPreferences(plugin.getApplication(), "eulaLastUpdatedV2", configMapper.get("eulaLastUpdatedV2").toString());
        this.appConfig.setLastEULAAccepted(configMapper.get("eulaLastUpdatedV2").toString());
        bus.post(new ApplicationConfigurationChanged(this.appConfig));
        transitionToForgot();
    }

    private void displayEula() {
        EULAFragment eulaFragment = EULAFragment.newInstance(
                new EULAFragment.AgreementAcknowledgementCallback() {
                    @Override
                    public void onAccept() {
                        transitionToForgotWithEulaUpdated();
                    }

                    @Override
                    public void onDecline() {
                        // Declining returns to this screen through the back stack entry named
                        // after this class.
                        goBack(SignInFragment.class.getSimpleName());
                    }
                }
        );
        plugin.getFragmentController().changeFragments(eulaFragment, transition);
    }

    private void sendReturnUserOmniture() {
        // One-shot: the dual card return event is tracked once, then the preference flag is
        // cleared. The current EULA version is also saved as accepted.
        if (SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "DUAL_CARD_RETURN_USER", false)) {
            Utility utility = new Utility();
            String cardType = utility.getCardTypeUsingClientName(configMapper, plugin.getADSKey().getRetailerName());
            // Strips the dualCard text from the card type before it goes into the event name.
            cardType = cardType.replace("dualCard", "");
            mAnalytics.trackAction("nac.dualCardReturn", "NAC:DualCardReturnUser:" + cardType);
            SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), "DUAL_CARD_RETURN_USER", false);
            SharedPrefUtility.saveStringToSharedPreferences(plugin.getApplication(), "eulaLastUpdatedV2", configMapper.get("eulaLastUpdatedV2").toString());
        }
    }

    public void transitionToRegister() {
        bus.post(new RouteChangeRequest(WorkflowRegistry.REGISTRATION, transition));
    }

    public void transitionToForgot() {
        mAnalytics.trackAction("nac.ForgotSignin", "Forgot User Name or Password?");
        bus.post(new RouteChangeRequest(WorkflowRegistry.FORGOT_PASSWORD, transition));
    }

    public void validateUsernamePassword() {
        toggleSignInButton(usernamePasswordView.isValid());
    }

    /**
     * Clears any saved input first; the username is prefilled only when a configuration exists,
     * its username is non-empty and remember-username is true. That case also checks the remember
     * box and asks for password focus.
     */
    public void setUserName() {
        final ApplicationConfiguration APP_CONFIG = plugin.getApplicationConfiguration();

        userNameTyped = "";
        passwordTyped = "";

        if (!isFirstTime(APP_CONFIG) && (APP_CONFIG.getUserName() != null && !APP_CONFIG.getUserName().equals("")) && (APP_CONFIG.getRememberUserName() != null && APP_CONFIG.getRememberUserName())) {
            userNameTyped = APP_CONFIG.getUserName();
            isRememberChecked = true;
            setFocusOnPassword = true;
        }


    }

    private boolean isPinEnabled() {
        // PIN sign-in is off unless the PIN_STATE preference is set to true.
        return SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "PIN_STATE", false);
    }

    private void updateContinueButton(CharSequence text) {
        continueBtn.setEnabled(text.length() >= MIN_LENGTH_OF_PIN);
    }

    private int getLengthOfPin() {
        return edtInputPin.getText().length();
    }

    /**
     * Blocks the screen and looks up a refresh token for the typed PIN. If one is found, an OAuth
     * refresh request is posted when online, using the in-memory token if present and the stored
     * one otherwise, and the offline path runs when not online. If none is found, the attempt
     * counts as a wrong PIN.
     */
    @Override
    public void enterButtonClick() {
        String token;
        String eventText = "NAC:Public:PinSignIn:SignIn";
        mAnalytics.trackAction("nac.buttonClick", eventText);
        plugin.getFragmentController().blockScreen();
        token = edtInputPin.getText().toString().trim();
        RefreshToken refreshToken = refreshTokenManager.loadTokenForPIN(token);
        if (refreshToken != null) {
            refreshTokenManager.setPin(token);
            tvPinError.setVisibility(View.INVISIBLE);
            if (networkUtility.isNetworkAvailable(getActivity())) {
                String accessToken = RefreshToken.getInstance().hasToken() ? RefreshToken.getInstance().toString() : refreshToken.getToken();
                OAuthRefreshTokenRequest oAuthRefreshTokenRequest = new OAuthRefreshTokenRequest(accessToken, SharedPrefUtility.getAppId(getActivity()));
                bus.post(oAuthRefreshTokenRequest);
            } else {
                manageOffline();
            }
        } else {
            plugin.getFragmentController().unblockScreen();
            managePinMaxAttempt();
        }
    }

    @Override
    public void textOnButtonClick(CharSequence text) {
        // Any key press clears the PIN error text, even when the digit is not appended because the
        // PIN is already 8 long.
        tvPinError.setText("");
        if (getLengthOfPin() < MAX_LENGTH_OF_PIN) {
            edtInputPin.append(text);
        }
    }

    @Override
    public void clearButtonClick() {
        int length = getLengthOfPin();
        // Removes only the last character and does nothing on an empty PIN.
        if (length > 0) {
            edtInputPin.getText().delete(length - 1, length);
        }
    }

    public void hidePin() {
        // Hides the large trigger and its label when the indicator is on and they are showing;
        // otherwise it hides the small trigger if that one is showing.
        if (configMapper.get("displayShowHidePasswordIndicator").toBoolean() && pinTriggerLarge.getVisibility() == View.VISIBLE) {
            pinTriggerLarge.setVisibility(View.GONE);
            pinTriggerLabel.setVisibility(View.GONE);
        } else if (pinPadTrigger.getVisibility() == View.VISIBLE) {
            pinPadTrigger.setVisibility(View.GONE);
        }
    }

    public void makePinViewVisible() {
        pinView.setVisibility(View.VISIBLE);
        userPasswordView.setVisibility(View.GONE);
    }

    /**
     * Registers this fragment as both the keypad click listener and the PIN text watcher, so
     * keypad input flows through textOnButtonClick and then afterTextChanged.
     */
    private void initializePinPadView() {
        edtInputPin = (EditText) view.findViewById(R.id.adsnac_ed_input_pin);
        tvSignInWithPassword = (ADSTextViewLink) view.findViewById(R.id.adsnac_tv_sign_in_with_password);
        tvPinError = (TextView) view.findViewById(R.id.adsnac_tv_error_pin);
        pinKeyPadView = (ADSLoginPinKeyPadView) view.findViewById(R.id.adsnac_pinKeyPad);
        continueBtn = (ADSKeyPadImageButtonView) view.findViewById(R.id.btnEnter);
        edtInputPin.setHint((configMapper.get("pinLoginEnterPinButtonText").toString()));
        pinKeyPadView.setPinKeyPadClickListener(this);
        edtInputPin.addTextChangedListener(this);
        /* set listener for Sign In With Password */
        tvSignInWithPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:PinSignIn:SignInWithPassword");
                makeUserPasswordViewVisible();
            }
        });
    }

    public void initializeUserPasswordPadView() {
        signIn = (ADSButtonStickyView) userPasswordView.findViewById(R.id.adsnac_signin_bt_signin);
        forgot = (ADSTextViewLink) userPasswordView.findViewById(R.id.adsnac_signin_tv_forgot);

        // The inner button layout is given wide horizontal and quarter vertical padding only when
        // the sticky button contains it.
        if (signIn.findViewById(R.id.adsnac_view_button_layout) != null) {
            signIn.findViewById(R.id.adsnac_view_button_layout).setPadding((int) (getResources().getDimension(R.dimen.adsnac_horizontal_margin_wide)),
                    (int) (getResources().getDimension(R.dimen.adsnac_vertical_margin_quarter)),
                    (int) (getResources().getDimension(R.dimen.adsnac_horizontal_margin_wide)),
                    (int) (getResources().getDimension(R.dimen.adsnac_vertical_margin_quarter)));
        }

        usernamePasswordView = (UsernamePasswordView) userPasswordView.findViewById(R.id.adsnac_signin_username_password);
        usernamePasswordView.registerValidationListener(this);
        usernamePasswordView.registerPasswordEditorActionListener(passwordEditorActionListener);

        pinTriggerLarge = (ADSImageView) view.findViewById(R.id.adsnac_signin_ib_pinpad_large);
        pinTriggerLarge.setOnClickListener(pinTriggerOnClickListener);

        pinTriggerLabel = (TextView) view.findViewById(R.id.adsnac_signin_pinpad_label);
        pinTriggerLabel.setOnClickListener(pinTriggerOnClickListener);
        pinTriggerLabel.setText(configMapper.get("pinReTriggerIconContent").toString("Sign In with PIN"));
        pinTriggerLabel.setTextColor(Utility.parseColor(configMapper.get("pinReTriggerContentColor").toString("#000000")));

        remember = (CheckBox) userPasswordView.findViewById(R.id.adsnac_signin_cb_remember);
        pinPadTrigger = view.findViewById(R.id.adsnac_signin_ib_pinpad);

        remember.setVisibility(View.VISIBLE);
        remember.setChecked(false);

        // A single-state list gives the checkbox tint the configured textLink color in the enabled
        // state.
        ColorStateList colorTextLink = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled} // enabled
                },
                new int[]{
                        configMapper.get("textLink").toColor()
                }
        );

        remember.setButtonTintList(colorTextLink);

        forgot.setText(configMapper.get("signInOnlineForgotUserNamePasswordButtonText").toString());

        // Registered users see no register or apply links. Otherwise each link appears only when
        // its flag is on, and the divider between them is hidden when either link is off.
        if (plugin.getApplicationConfiguration() != null && plugin.getApplicationConfiguration().isRegistered()) {
            userPasswordView.findViewById(R.id.adsnac_signin_links).setVisibility(View.GONE);
        } else {
            registerLink =
                    (ADSTextViewLink) userPasswordView.findViewById(R.id.adsnac_signin_register_card);
            applyLink = (ADSTextViewLink) userPasswordView.findViewById(R.id.adsnac_signin_apply_card);
            userPasswordView.findViewById(R.id.adsnac_signin_links).setVisibility(View.VISIBLE);
            if (configMapper.get("nativeEnableRegister").toBoolean()) {
                registerLink.setText(configMapper.get("registerSectionTitle").toString());
                registerLink.setOnClickListener(registerClickListener);
            } else {
                userPasswordView.findViewById(R.id.adsnac_apply_register_divider).setVisibility(View.GONE);
                registerLink.setVisibility(View.GONE);
                // With the register link gone, the apply link gets half-margin right padding.
                applyLink.setPadding(0, 0, (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half), 0);
            }

            if (configMapper.get("nativeEnableApply").toBoolean()) {
                applyLink.setText(configMapper.get("applyTitle").toString());
                applyLink.setOnClickListener(applyClickListener);
            } else {
                userPasswordView.findViewById(R.id.adsnac_apply_register_divider).setVisibility(View.GONE);
                applyLink.setVisibility(View.GONE);
            }
        }
    }

    private DialogInterface.OnClickListener getPinFailedDialogClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String eventKey = "NAC:Public:PinAuthenticationFailed:OK";
                mAnalytics.trackAction("nac.buttonClick", eventKey);
                // After the PIN failure alert, the user is moved to the password form and the PIN
                // triggers are hidden.
                makeUserPasswordViewVisible();
                hidePin();
            }
        };
    }

    private DialogInterface.OnClickListener clearPinListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            /* Clear the entered pin */
            if (isPinViewScreen()) {
                edtInputPin.setText("");
            }
        }
    };

    private boolean isPinViewScreen() {
        return pinView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the typed input and the checkbox state so that onStart can restore them when the
        // fragment returns.
        userNameTyped = usernamePasswordView.getUsername();
        passwordTyped = usernamePasswordView.getPassword();
        isRememberChecked = remember.isChecked();
        plugin.getFragmentController().getContainerFragment().hideCardContainer();
    }
}
