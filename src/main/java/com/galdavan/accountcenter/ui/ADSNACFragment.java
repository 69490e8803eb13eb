/*
 * Base fragment that pulls in its dependencies and registers on the Otto bus in onCreateView, then
 * unregisters in onDestroyView. It posts a FragmentAnimationEndEvent when its transition animation
 * ends, or right away when it enters with no animation. On each resume it reports its
 * AnalyticsPage value to analytics. Most other methods forward to the fragment controller or to
 * the action bar held by the plugin's container fragment. The isActionBarTransparent flag is
 * shared state: setInitialActionBarColors reads it to pick the alpha and text color, and
 * configureActionbarTransparency reads it to set the top margin.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.FragmentAnimationEndEvent;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.ConfirmTaskView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.Utility;

import androidx.core.content.ContextCompat;

import java.security.GeneralSecurityException;
import java.util.Objects;

/**
 * Base class for all ADSNAC fragments.<br><br> This class should be used instead of the native
 * {@link Fragment} implementations at all times<br> if callbacks from the native Fragment
 * implementation<br> are required.
 */

public class ADSNACFragment extends Fragment {
  private final static String TAG = ADSNACFragment.class.getSimpleName();
  public static final String HIDE_BACK_BUTTON_BUNDLE_KEY = "hideBackButton";
  public static final boolean HIDE_BACK_BUTTON_DEFAULT = false;
  @Inject
  protected RequestFactory requestFactory;

  /**
   * Boxed Boolean that starts false. setActionBarTransparent sets it, and it is unboxed when
   * colors and margins are applied.
   */
  private Boolean isActionBarTransparent = false;
  @Inject
  protected GlobalBusListener globalBusListener;
  /**
   * Hide the back button after an {@link ADSNACFragment} has executed.
   */
  protected boolean hideBackButton;
  @Inject
  protected IAnalytics mAnalytics;
  /**
   * Reference to the overall Controller that will update the top level document to coordinate
   * between
   * the consuming application and the various Fragments included in this implementation.
   */
  @Inject
  protected FragmentController fragmentController;
  /**
   * Global reference to the different defaults controlling the UI of the library.
   */
  @Inject
  protected ADSNACPlugin plugin;
  @Inject
  protected Bus bus;
  @Inject
  protected ConfigMapper configMapper;
  /**
   * Shared instance of the root {@link View} for this {@link ADSNACFragment}
   */
  protected View view;
  /**
   * Starts true. It is read and written here only through setShouldAllowPrompt and
   * shouldAllowPrompt.
   */
  private boolean shouldAllowPrompt = true;
  public static final String IS_LOG_OUT_EVENT = "LOG_OUT_EVENT";
  /**
   * Cleared in onCreate. Nothing in this class sets it to true.
   */
  public boolean isOmnitureTracked;

  /**
   * Handler for when a {@link ADSNACFragment} is created. Resets the analytics tracking flag.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isOmnitureTracked = false;
  }

  /**
   * When super gives no animation but a resource id was passed, the animation is loaded from that
   * id. So a nonzero nextAnim always yields an animation to listen to.
   */
  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    Animation a = super.onCreateAnimation(transit, enter, nextAnim);
    if (a == null && nextAnim != 0) {
      a = AnimationUtils.loadAnimation(getActivity(), nextAnim);
    }
    //Forward the animation events to this Fragment and post the end of the transition animation
    // on the bus
    if (a != null) {
      a.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
          onAnimationStarted();
        }

        @Override public void onAnimationEnd(Animation animation) {
          // This checks whether the controller's current fragment is added, not whether this
          // fragment is. The end event below is posted either way.
          if (fragmentController.getCurrentFragment().isAdded()) {
            onAnimationEnded();
          }
          broadcastFragmentTransactionAnimationEventEnd();
        }

        @Override public void onAnimationRepeat(Animation animation) {
          onAnimationRepeated();
        }
      });
    } else if (enter) {
      // With no animation, an entering fragment posts the end event at once so bus listeners still
      // hear of it. An exiting fragment with no animation posts nothing.
      broadcastFragmentTransactionAnimationEventEnd();
    }

    return a;
  }

  /**
   * Handler for when a {@link ADSNACFragment} is included into the view stack.
   *
   * @param inflater           The inflater to convert any resources into View objects.
   * @param container          The container that will own the now existing root view.
   * @param savedInstanceState The stored state of the application following destruction.
   * @return The root {@link View} for this {@link ADSNACFragment}
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Injection happens here rather than at construction, so bus, plugin, configMapper and the
    // other fields are null until the first onCreateView. This is why onDestroyView checks plugin
    // and bus for null.
    Injector.inject(this);
    // Registered once per view lifecycle; onDestroyView undoes this.
    bus.register(this);
    // Null arguments give false. Arguments holding hideBackButton=true give true, and arguments
    // without the key give false.
    hideBackButton = (getArguments() != null)
                     ? getArguments().getBoolean(HIDE_BACK_BUTTON_BUNDLE_KEY,
      HIDE_BACK_BUTTON_DEFAULT)
                     : HIDE_BACK_BUTTON_DEFAULT;

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    //Resets the action bar colors to their defaults
    if (plugin != null) {
      setInitialActionBarColors();
    }
    if (bus != null) {
      bus.unregister(this);
    }
  }

  /**
   * Uses the fragment's activity as the Context for the permission check.
   */
  public static boolean isPermissionsGranted(Fragment fragment, String perm) {
    Objects.toString(fragment);
    return isPermissionGranted(fragment.getActivity(), perm);
  }

  /**
   * True only when ContextCompat reports PERMISSION_GRANTED. Any other result, such as denied,
   * gives false.
   */
  public static boolean isPermissionGranted(Context context, String permission) {
    int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
    return (permissionCheck == PackageManager.PERMISSION_GRANTED);
  }

  /**
   * Empty hooks for subclasses, called from the animation listener set in onCreateAnimation.
   */
  public void onAnimationStarted() {}

  public void onAnimationRepeated() {}

  public void onAnimationEnded() {}

  @Override
  public void onResume() {
    super.onResume();
    // Sets pan mode on every resume, so the window shifts to show a focused field instead of being
    // resized for the keyboard.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Reads the annotation of the runtime class, so only subclasses that carry AnalyticsPage
    // report a page state, and they do so on every resume.
    if (getClass().isAnnotationPresent(AnalyticsPage.class)) {
      AnalyticsPage analytics = getClass().getAnnotation(AnalyticsPage.class);
      mAnalytics.trackState(analytics.value());
    }
  }

  /**
   * Reuses any existing arguments Bundle so other keys are kept, and overwrites only
   * hideBackButton. It must run while setArguments is still allowed for this fragment.
   */
  public void addHideBackButtonArgument(boolean hide) {
    Bundle args = getArguments();
    if (args == null) {
      args = new Bundle();
    }
    args.putBoolean(HIDE_BACK_BUTTON_BUNDLE_KEY, hide);
    setArguments(args);
  }

  public void blockScreen() {
    fragmentController.blockScreen();
  }

  public void broadcastFragmentTransactionAnimationEventEnd() {
    // The event carries this fragment so listeners can tell which transition ended.
    bus.post(new FragmentAnimationEndEvent(this));
  }

  /**
   * Method for checking and removing the top level {@link ConfirmTaskView} from the child view
   * heirarchy
   */
  public void checkIfConfirmTaskIsVisible() {
    ConfirmTaskView confirmTaskView = ConfirmTaskView.getInstance();
    if (confirmTaskView != null) {
      confirmTaskView.removeFromLayout();
    }
  }

  public void goBack() {
    fragmentController.back();
  }

  public void goBack(String namedTransactionToWaitForAfterPop) {
    fragmentController.back(namedTransactionToWaitForAfterPop);
  }

  /**
   * The NullPointerException is caught when plugin or its fragment controller is null, and "" is
   * returned instead.
   */
  public String getLastScreen() {
    String lastScreen;
    try {
      lastScreen = plugin.getFragmentController().getTopBackStackEntryName();
    } catch (NullPointerException e) {
      lastScreen = "";
    }
    return lastScreen;
  }

  /**
   * Returns null if plugin, its fragment controller or the container fragment is missing.
   * hideActionBar, removeProgressIndicator and setActionBarTransparent call through without this
   * check, so they assume the bar exists.
   */
  public ActionBarView getSharedActionBar() {
    if (plugin != null && plugin.getFragmentController() != null
        && plugin.getFragmentController().getContainerFragment() != null) {
      return plugin.getFragmentController().getContainerFragment().getActionBar();
    }
    return null;
  }

  /**
   * Hides the action bar.
   */
  public void hideActionBar() {
    getSharedActionBar().hide();
  }

  public void hideActionBarRightButton() {
    if (getSharedActionBar() != null) {
      getSharedActionBar().getRightButton().setVisibility(View.INVISIBLE);
    }
  }

  public Boolean isActionBarTransparent() {
    return this.isActionBarTransparent;
  }

  public Boolean isCardRedirectEnabled() {
    return plugin.isCardRedirectEnabled();
  }

  /**
   * The top margin is the adsnac_vertical_rhythm integer in dp converted to pixels, or 0 when
   * transparent so content sits under the bar. For example, a value of 8 gives dpToPx(8) when
   * opaque and 0 when transparent.
   */
  private void configureActionbarTransparency(boolean isTransparent) {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
    int verticalMargin = Utility.dpToPx(getResources().getInteger(R.integer.adsnac_vertical_rhythm));
    if (isTransparent) {
      verticalMargin = 0;
    }

    // Needs view to be set. The params are cast to FrameLayout.LayoutParams, so the root view's
    // parent must give that type.
    if (params != null) {
      params.topMargin = verticalMargin;
      view.setLayoutParams(params);
    }
  }

  public void removeProgressIndicator() {
    getSharedActionBar().hideProgressIndicator();
    // Applies the margin again for the current transparency once the progress indicator is hidden.
    configureActionbarTransparency(isActionBarTransparent());
  }

  public void setActionBarTitle(String newTitle) {
    if (getSharedActionBar() != null) {
      getSharedActionBar().setTitle(newTitle);
    }
  }

  /**
   * The order matters. The flag is stored before setInitialActionBarColors reads it. The
   * background is then set again: to titleBarBackground if it is configured, otherwise to the
   * adsnac_transparent color.
   */
  public void setActionBarTransparent(Boolean isTransparent) {
    int titleBarBackgroundColor;
    this.isActionBarTransparent = isTransparent;
    getSharedActionBar().setIsTransparent(this.isActionBarTransparent);
    setInitialActionBarColors();
    titleBarBackgroundColor = getResources().getColor(R.color.adsnac_transparent);
    if (configMapper.has("titleBarBackground")) {
      titleBarBackgroundColor = configMapper.get("titleBarBackground").toColor();
    }
    configureActionbarTransparency(isTransparent);
    getSharedActionBar().setBackgroundColor(titleBarBackgroundColor);
  }

  /**
   * Empty hook for subclasses to override.
   */
  public void setConfiguration() {
  }

  public void setCurrentActionBarTitle(String titleText) {
    if (getSharedActionBar() != null) {
      getSharedActionBar().setCurrentTitleText(titleText);
    }
  }

  /**
   * The background changes only when titleBarBackground is configured. Transparent gives alpha 0
   * and the titleBarNoBackgroundColor text color, otherwise alpha 1 and titleBarColor. Those two
   * keys are read without a has check.
   */
  public void setInitialActionBarColors() {

    if (getSharedActionBar() != null) {
      if (configMapper.has("titleBarBackground")) {
        int titleBarBackgroundColor = configMapper.get("titleBarBackground").toColor();
        getSharedActionBar().setBackgroundColor(titleBarBackgroundColor);
      }
      if (isActionBarTransparent) {
        getSharedActionBar().setBackgroundAlpha(0);
        getSharedActionBar().setColor(configMapper.get("titleBarNoBackgroundColor").toColor());
      } else {
        getSharedActionBar().setBackgroundAlpha(1);
        getSharedActionBar().setColor(configMapper.get("titleBarColor").toColor());
      }
    }

  }

  public void setLeftListener(ActionBarView.LeftButtonOnClickListener leftButtonOnClickListener) {
    if (getSharedActionBar() != null) {
      getSharedActionBar().setLeftListener(leftButtonOnClickListener);
    }
  }

  public void setLeftListener(ActionBarView.LeftButtonOnClickListener leftButtonOnClickListener,
                              boolean isBackGround) {
    if (getSharedActionBar() != null) {
      getSharedActionBar().setLeftListener(leftButtonOnClickListener, isBackGround);
    }
  }

  public void setRightListener(View.OnClickListener rightButtonOnClickListener) {
    if (getSharedActionBar() != null) {
      getSharedActionBar().setRightListener(rightButtonOnClickListener);
    }
  }

  public void setShouldAllowPrompt(boolean shouldAllowPrompt) {
    this.shouldAllowPrompt = shouldAllowPrompt;
  }

  public boolean shouldAllowPrompt() {
    return this.shouldAllowPrompt;
  }

  public void showActionBar() {
    if (getSharedActionBar() != null) {
      getSharedActionBar().show();
    }
  }

  public void showActionBarRightButton() {
    if (getSharedActionBar() != null) {
      getSharedActionBar().getRightButton().setVisibility(View.VISIBLE);
    }
  }

  public void showCancel(ActionBarView.LeftButtonOnClickListener leftButtonOnClickListener,
                         boolean isBackground) {
    if (getSharedActionBar() != null) {
      getSharedActionBar().showCancel(leftButtonOnClickListener, isBackground);
    }
  }

  public void showDenyToast() {
    // Shows the adsnac_permission_denied string as a toast on the fragment's activity.
    AlertDialogDisplayer.toast(getActivity(), getString(R.string.adsnac_permission_denied));
  }

  public void storeApplicationUser(EncryptedKey encryptedKey, String username)
      throws GeneralSecurityException {
    //Store the encryptedKey and the username on the plugin's user and persist the secure
    // configuration
    plugin.getUser().setEncryptedKey(encryptedKey);
    // The in-memory user is updated before the configuration is stored. If
    // StoreSecureConfiguration throws GeneralSecurityException, the user still holds the new key
    // and username.
    plugin.getUser().setUsername(username);
    Configurator.StoreSecureConfiguration(plugin.getApplication(),plugin.getADSKey(), username,
      plugin.getEnvironment(), encryptedKey,
      plugin.getUser());
  }

  /**
   * Undoes blockScreen through the same fragment controller.
   */
  public void unblockScreen() {
    fragmentController.unblockScreen();
  }
}
