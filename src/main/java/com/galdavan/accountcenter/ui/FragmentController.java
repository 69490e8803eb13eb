/*
 * Hosts a stack of fragments inside an activity. An outer ContainerFragment is placed in the
 * activity's container view through the activity-level FragmentManager, and inner fragments are
 * replaced, added and popped on that container's child FragmentManager inside childContainerId.
 * setContainer has to supply the activity, container id and manager before the container is pushed
 * or any overlay is shown. getChildFragmentManager yields null until the container fragment is
 * added, and several callers check for that first. The same root container view also receives the
 * block-screen and securing-screen overlays. The device back button is routed through the network
 * error view or the action bar's left button.
 */
package com.galdavan.accountcenter.ui;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.core.provider.InitializerProvider;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.BlockscreenView;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;
import java.util.Objects;

/**
 * Controller for the fragment UI
 */
public class FragmentController {
    private final String TAG = FragmentController.class.getSimpleName();

    /**
     * Supplies the ContainerFragment, and carries the isRelaunch flag that this controller both
     * reads and sets.
     */
    private final ContainerFragmentProvider containerFragmentProvider;
    /**
     * Inflated on the first showSecuringScreen and reused afterwards; hideSecuringScreen detaches
     * it from the root view but keeps the reference.
     */
    protected View secureScreenView;
    private FragmentActivity activity;
    /**
     * Inflated on the first blockScreen and reused; unblockScreen detaches it but keeps the
     * reference, so toggleBlockScreenLinkContent still reaches it.
     */
    private View blockScreenView;
    private FragmentManager fragmentManager;
    private ContainerFragment containerFragment;
    /**
     * View id inside the container fragment that child transactions replace or add into;
     * addContainerFragmentToBackstack sets it to adsnac_fragment_container.
     */
    private int childContainerId;
    /**
     * Set on each fragment change and refreshed by handleBackButton; pops do not update it, so it
     * can name a fragment that is no longer shown.
     */
    private Fragment currentFragment;
    /**
     * Activity view id that hosts the container fragment and serves as the root for both overlays.
     */
    private int containerId;
    private NetworkErrorView networkErrorView;
    /**
     * Set true on each fragment change and each container push; only a caller of
     * setIsInPlugin(false) clears it.
     */
    private boolean isInPlugin;
    /**
     * Milliseconds showSecuringScreen waits before calling onDisplay.
     */
    private static final int delayTime = 2000;

    /**
     * Pops the newest child back stack entry synchronously; any exception is caught, including the
     * NullPointerException raised when the container is not added.
     */
    public void back() {
        try {
            Objects.toString(getContainerFragment());
            printBackStack("back: Before popping");
            getChildFragmentManager().popBackStackImmediate();
            printBackStack("back: After popping");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void changeFragments(Fragment fragment) {
        changeFragments(fragment, null);
    }

    /**
     * Empties the child back stack by popping back to the first entry's id; flag 1 equals
     * FragmentManager.POP_BACK_STACK_INCLUSIVE, so that first entry goes too.
     */
    public void clearStack() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager != null && childFragmentManager.getFragments() != null && !childFragmentManager.getFragments().isEmpty()
                && childFragmentManager.getBackStackEntryCount() > 0) {
            AlertDialogDisplayer.clearLastAlertDialog(null);
            try {
                // popBackStackImmediate throws IllegalStateException once the manager's state is
                // saved; the stack is then left as it was.
                childFragmentManager.popBackStackImmediate(childFragmentManager.getBackStackEntryAt(0).getId(), 1);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * A null transition becomes TransitionType.DEFAULT, and the same type drives both the push and
     * the pop animations.
     */
    public void changeFragments(Fragment fragment, TransitionType transitionType) {
        if (transitionType == null) {
            transitionType = TransitionType.DEFAULT;
        }
        changeFragmentsWithAnimations(fragment, transitionType, transitionType);
    }

    public boolean back(String fragmentName) {
        boolean isFragmentPoped = false;
        try {
            Objects.toString(getContainerFragment());
            printBackStack("back with id:Before popping");
            // Uses flag 0, while backInclusive and clearStack(String) pass POP_BACK_STACK_INCLUSIVE
            // with the same kind of name argument.
            isFragmentPoped = getChildFragmentManager().popBackStackImmediate(fragmentName, 0);
            printBackStack("back with id:After popping");
        } catch (Exception e) {
            e.getMessage();
        }
        return isFragmentPoped;
    }

    /**
     * Pops down to and including the newest entry named tag, synchronously; unlike clearStack(),
     * it does not catch IllegalStateException.
     */
    public void clearStack(String tag) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager != null && childFragmentManager.getFragments() != null && !childFragmentManager.getFragments().isEmpty()
                && childFragmentManager.getBackStackEntryCount() > 0) {
            AlertDialogDisplayer.clearLastAlertDialog(null);
            childFragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public FragmentController(ContainerFragmentProvider containerFragmentProvider) {
        this.containerFragmentProvider = containerFragmentProvider;
    }

    /**
     * Names the entry after the fragment's class simple name, which is what back(String),
     * backInclusive and containsFragment match: pushing a ProfileFragment stores
     * "ProfileFragment". Does nothing, and leaves currentFragment unchanged, while the container
     * is not added.
     */
    private void changeFragmentsWithAnimations(Fragment fragment, TransitionType transitionType, TransitionType popTransitionType) {
        if (containerFragment != null && containerFragment.isAdded()) {
            // commitAllowingStateLoss does not throw after the state is saved, but the change can
            // be lost if the activity is later restored; the commit itself runs asynchronously.
            containerFragment.getChildFragmentManager().beginTransaction()
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .setCustomAnimations(transitionType.getEntryAnimationResource(),
                            transitionType.getExitAnimationResource(),
                            popTransitionType.getPopEntryAnimationResource(),
                            popTransitionType.getPopExitAnimationResource())
                    .replace(childContainerId, fragment).commitAllowingStateLoss();
            setCurrentFragment(fragment);
            setIsInPlugin(true);
        }
    }

    /**
     * Adds fragment above the existing ones under a back stack entry with a null name. Name-based
     * pops and containsFragment therefore never match that entry, while back() and pops of older
     * entries still remove it.
     */
    private void changeFragmentsWithoutReplacingPreviousWithAnimations(Fragment fragment, TransitionType transitionType, TransitionType popTransitionType) {
        if (containerFragment != null && containerFragment.isAdded()) {
            containerFragment.getChildFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(transitionType.getEntryAnimationResource(),
                            transitionType.getExitAnimationResource(),
                            popTransitionType.getPopEntryAnimationResource(),
                            popTransitionType.getPopExitAnimationResource())
                    .add(childContainerId, fragment).commitAllowingStateLoss();
            setCurrentFragment(fragment);
            setIsInPlugin(true);
        }
    }

    private void dismissDialog() {
        // Looks in the activity-level manager, not the child one, and casts whatever is tagged
        // "pinEnableDialog" to DialogFragment.
        DialogFragment pinDialog = (DialogFragment) getFragmentManager().findFragmentByTag("pinEnableDialog");
        if (pinDialog != null) {
            pinDialog.dismiss();
        }
    }

    /**
     * Returns the first fragment, in the child manager's list order, that is added, not hidden and
     * has a visible attached view; returns null when there is none or the container is not added.
     */
    private Fragment getVisibleFragment() {
        Fragment fragment;
        if (getChildFragmentManager() != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment tempFragment : fragments) {
                    if (tempFragment != null && tempFragment.isVisible()) {
                        fragment = tempFragment;
                        return fragment;
                    }
                }
            }
        }
        fragment = null;
        return fragment;
    }

    private void printBackStack(String TAG) {
        if (getChildFragmentManager() != null) {
            for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
                getChildFragmentManager().getBackStackEntryAt(i).getName();
            }
        }
    }

    /**
     * Puts the container fragment into containerId through the activity-level manager under its
     * class simple name. fragmentManager and containerFragment must already be set. The commit is
     * asynchronous, so child-stack methods called before the container attaches find no child
     * manager.
     */
    public void addContainerFragmentToBackstack() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.addToBackStack(containerFragment.getClass().getSimpleName());
        ft.replace(containerId, containerFragment);
        ft.commitAllowingStateLoss();

        setChildContainerId(R.id.adsnac_fragment_container);
        setIsInPlugin(true);
        dismissDialog();
    }

    /**
     * Pops down to and including the newest entry named fragmentName, and returns false if none
     * matches. No exception is caught here, so a null child manager throws NullPointerException.
     */
    public boolean backInclusive(String fragmentName) {
        printBackStack("backInclusive:before popping");
        boolean isFragmentPoped = getChildFragmentManager().popBackStackImmediate(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        printBackStack("backInclusive:After popping");
        return isFragmentPoped;
    }

    /**
     * Schedules the same inclusive pop for the next pass of the main loop; the stack is unchanged
     * when this returns and no result is reported.
     */
    public void backInclusiveAsynchronous(String fragmentName) {
        getChildFragmentManager().popBackStack(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * Overlays the block screen on the root container view; it does nothing when setContainer has
     * not yet provided an activity whose hierarchy holds containerId.
     */
    public void blockScreen() {
        ViewGroup rootView = getRootView();
        if (rootView != null) {
            RelativeLayout existingView = rootView.findViewById(R.id.adsnac_blockscreen);
            if (existingView != null) {
                rootView.removeView(existingView);
            }

            if (blockScreenView == null) {
                LayoutInflater li = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                setBlockScreenView(li.inflate(R.layout.ads_fragment_blockscreen, rootView, false));
                // mutate() gives this view its own drawable state, so the alpha of 240 out of 255
                // does not change other views sharing that background.
                blockScreenView.getBackground().mutate().setAlpha(240);  //0-255, 255 being completely opaque.
            }
            // Adds the view only once per root. It is detached from any earlier parent first,
            // because addView throws IllegalStateException for a view that already has one; adding
            // it as the last child draws it above the content.
            if (rootView.findViewById(blockScreenView.getId()) == null) {
                blockScreenView.bringToFront();
                if (blockScreenView.getParent() != null) {
                    ((ViewGroup) blockScreenView.getParent()).removeView(blockScreenView);
                }
                rootView.addView(blockScreenView);
            }
            blockScreenView.bringToFront();
        }
    }

    public void changeFragmentsWithoutReplacingPrevious(Fragment fragment, TransitionType transitionType) {
        if (transitionType == null) {
            transitionType = TransitionType.DEFAULT;
        }
        changeFragmentsWithoutReplacingPreviousWithAnimations(fragment, transitionType, transitionType);
    }

    /**
     * Matches back stack entry names exactly. An entry with a null name never matches, as with
     * entries added through changeFragmentsWithoutReplacingPrevious. Returns false when the
     * container is not added.
     */
    public Boolean containsFragment(String fragmentName) {
        Boolean isFragmentFound = false;
        if (getChildFragmentManager() != null) {
            for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
                if (fragmentName != null && fragmentName.equals(getChildFragmentManager().getBackStackEntryAt(i).getName())) {
                    isFragmentFound = true;
                    break;
                }
            }
        }
        return isFragmentFound;
    }

    /**
     * @return the activity
     */
    public FragmentActivity getActivity() {
        return activity;
    }


    /**
     * @return the blockScreenView
     */
    public View getBlockScreenView() {
        return blockScreenView;
    }

    /**
     * @return the child container id used for fragment transactions
     */
    public int getChildContainerId() {
        return childContainerId;
    }


    /**
     * Retrieves container's child fragment management manager.
     *
     * @return
     */
    public FragmentManager getChildFragmentManager() {
        // Fragment.getChildFragmentManager throws IllegalStateException on a fragment that is not
        // attached, so null is returned instead until the container is added.
        if (containerFragment != null) {
            if (containerFragment.isAdded()) {
                return containerFragment.getChildFragmentManager();
            }
        }
        return null;
    }

    /**
     * @return the containerFragment
     */
    public ContainerFragment getContainerFragment() {
        return containerFragment;
    }

    /**
     * @return the containerId
     */
    public int getContainerId() {
        return containerId;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }


    /**
     * @return the fragmentManager
     */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * @return the network error view
     */
    public NetworkErrorView getNetworkErrorView() {
        return networkErrorView;
    }

    /**
     * Simple convenience method to return the activity's root fragment container used for embedding fragments.
     *
     * @return
     */
    public ViewGroup getRootView() {
        if (activity != null) {
            // Casts the found view to ViewGroup, so containerId must name a ViewGroup; returns
            // null without an activity or a matching view.
            View rootContainer = activity.findViewById(containerId);

            if (rootContainer != null) {
                return (ViewGroup) rootContainer;
            }
        }
        return null;
    }

    public View getSecureScreenView() {
        return secureScreenView;
    }

    /**
     * Retrieve top backstack entry.
     *
     * @return
     */
    public FragmentManager.BackStackEntry getTopBackStackEntry() {
        if (getChildFragmentManager() != null) {
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                return null;
            }
            // The newest entry sits at count - 1: with three entries, index 2 is returned.
            return getChildFragmentManager().getBackStackEntryAt(getChildFragmentManager().getBackStackEntryCount() - 1);
        }
        return null;
    }

    @Deprecated
    public String getTopBackStackEntryName() {
        // Returns the empty string when there is no top entry (the NullPointerException is
        // caught), and null when the top entry was added without a name.
        String topBackStackEntryName = "";

        try {
            topBackStackEntryName = getTopBackStackEntry().getName();
        } catch (NullPointerException npe) {
        }

        return topBackStackEntryName;
    }

    public Fragment getVisibleOrCurrentFragment() {
        // Prefers a visible child fragment and otherwise falls back to currentFragment; the
        // visibility lookup runs twice when it succeeds.
        return getVisibleFragment() != null ? getVisibleFragment() : currentFragment;
    }

    /**
     * Returns true when the back press is consumed. It acts only while the container is visible
     * and the child stack is non-empty; an empty stack returns false, leaving back to the
     * activity.
     */
    public boolean handleBackButton() {
        printBackStack("handleBackButton");
        boolean result = false;

        if (this.containerFragment != null && this.containerFragment.isVisible()) {
            setCurrentFragment(this.getVisibleOrCurrentFragment());

            if (currentFragment == null) {
                return result;
            }

            // A visible container is also added, so the child manager is non-null here.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                // A set networkErrorView takes precedence over the action bar. It is not cleared
                // here, so it keeps taking each such press until a caller sets it to null.
                if (networkErrorView != null) {
                    networkErrorView.hide();
                    return true;
                }

                ActionBarView actionBar = containerFragment.getActionBar();
                View leftButton = actionBar.getLeftButton();
                ActionBarView.LeftButtonOnClickListener listener = actionBar.getLeftListener();

                // Simulates a tap on the action bar's left button and reports its listener's
                // isHandled; a non-clickable button or a null listener yields false.
                if (leftButton.isClickable()) {
                    leftButton.callOnClick();
                    if (listener != null) {
                        result = listener.isHandled();
                    }
                }
            }
        }
        return result;
    }

    /**
     * hideSecuringScreen: will release App to show content
     */
    public void hideSecuringScreen() {
        if (secureScreenView != null) {
            // Posted to the UI thread, so it may be called from any thread once activity is set.
            Runnable runnable = new Runnable() {
                public void run() {
                    ViewGroup rootView = getRootView();

                    if (rootView != null) {
                        // removeViewInLayout skips requestLayout, so the redraw is requested
                        // explicitly on the next two lines.
                        rootView.removeViewInLayout(secureScreenView);
                        rootView.refreshDrawableState();
                        rootView.invalidate();
                    }
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Returns whether or not the current fragment in container is part of the plugin or the SDK.
     *
     * @return
     */
    public boolean isInPlugin() {
        return this.isInPlugin;
    }

    public StringBuilder printViewStack() {
        if (!Utility.isActivityDestroyed(activity)) {
            // With a non-destroyed activity it yields text such as "Activity: MainActivity
            // Fragments:  [ ContainerFragment ] ", listing the activity-level manager's fragments
            // in order.
            StringBuilder builder = new StringBuilder("Activity: " + activity.getClass().getSimpleName() + " Fragments: ");

            if (fragmentManager != null) {
                for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                    builder.append(" [ ").append(fragmentManager.getFragments().get(i).getClass().getSimpleName()).append(" ] ");
                }
            }

            return builder;
        }
        // Returns null when Utility.isActivityDestroyed reports the activity as destroyed.
        return null;
    }

    public void restartFragment() {
        try {
            Fragment currentFragment = getCurrentFragment();

            if (currentFragment != null) {
                if (currentFragment.isAdded()) {
                    // Detaching and reattaching in one transaction tears down and rebuilds the
                    // fragment's view while keeping the same instance. commit throws
                    // IllegalStateException after the state is saved, and the catch below absorbs
                    // it.
                    currentFragment.getParentFragmentManager().beginTransaction()
                            .detach(currentFragment).attach(currentFragment)
                            .commit();
                }
            }
        } catch (NullPointerException npe) {
            npe.getMessage();
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setBlockScreenView(View blockScreenView) {
        this.blockScreenView = blockScreenView;
    }

    public void setChildContainerId(int childContainerId) {
        this.childContainerId = childContainerId;
    }

    /**
     * Must run before the container is pushed and before either overlay, getRootView or
     * printViewStack can do anything.
     */
    public void setContainer(FragmentActivity containerActivity, int containerId, FragmentManager fragmentManager) {
        setActivity(containerActivity);
        setContainerId(containerId);
        setFragmentManager(fragmentManager);
    }

    public void setContainerFragment(ContainerFragment containerFragment) {
        this.containerFragment = containerFragment;
    }

    /**
     * Order matters: clearStack runs against the previous container before the provider supplies
     * the new one.
     */
    public void setContainerFragmentWithBackstackEntry() {
        if (InitializerProvider.hasInstance() && !InitializerProvider.isFinished()) {
            InitializerProvider.getInstance().setFinished(true);
        }

        if (containerFragmentProvider.isRelaunch) {
            clearStack();
        }

        // The provider receives the activity's support FragmentManager, while the push that
        // follows uses the manager given to setContainer.
        containerFragment = containerFragmentProvider.get(activity.getSupportFragmentManager());
        addContainerFragmentToBackstack();
        // Marks later calls as relaunches, so each of them first empties the previous child stack.
        containerFragmentProvider.isRelaunch = true;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void setDeviceBackButtonListener(View view) {
        if (view == null) {
            return;
        }
        // The view must be focusable in touch mode and hold focus to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the back key's ACTION_UP event; down events and all other keys
                // return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sets whether or not the current fragment in container is part of the plugin or the SDK.
     *
     * @param isInPlugin
     */
    public void setIsInPlugin(boolean isInPlugin) {
        this.isInPlugin = isInPlugin;
    }

    /**
     * @param networkErrorView the network error view
     */
    public void setNetworkErrorView(NetworkErrorView networkErrorView) {
        this.networkErrorView = networkErrorView;
    }

    /**
     * When true, the next setContainerFragmentWithBackstackEntry empties the child stack before
     * pushing the container.
     */
    public void setRelaunch(boolean isRelaunch) {
        containerFragmentProvider.isRelaunch = isRelaunch;
    }

    /**
     * showSecuringScreen: covers the app content and notifies the callback after a delay
     */
    public void showSecuringScreen(final SecuringScreenCallBack securingScreenCallBack) {
        // Does nothing, and never calls the callback, when the root view cannot be found.
        ViewGroup rootView = getRootView();

        if (rootView != null) {
            RelativeLayout existingView = rootView.findViewById(R.id.ads_securing_screen_view_container);
            if (existingView != null) {
                rootView.removeView(existingView);
            }

            if (secureScreenView == null) {
                LayoutInflater li = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                secureScreenView = li.inflate(R.layout.ads_securing_screen_view, rootView, false);
            }

            if (rootView.findViewById(secureScreenView.getId()) == null) {
                secureScreenView.bringToFront();
                rootView.addView(secureScreenView);
            }

            secureScreenView.bringToFront();
            // Takes focus and swallows the back key's up events while the overlay is shown.
            setDeviceBackButtonListener(secureScreenView);

            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one. The callback fires 2000 ms later even if the screen was hidden in the
            // meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    securingScreenCallBack.onDisplay();
                }
            }, delayTime);
        }
    }

    /**
     * Toggles the link content in case of blockscreen.
     *
     * @param isEnabled
     */
    public void toggleBlockScreenLinkContent(boolean isEnabled) {
        if (blockScreenView != null) {
            // Reaches the content through the cached view, so it works even while the block screen
            // is detached from the root.
            BlockscreenView blockscreenView = (BlockscreenView) blockScreenView.findViewById(R.id.adsnac_blockscreen_content);
            blockscreenView.toggleLinkContent(isEnabled);
        }
    }

    /**
     * Posted to the UI thread like hideSecuringScreen; blockScreenView is kept for the next
     * blockScreen.
     */
    public void unblockScreen() {
        if (blockScreenView != null) {
            Runnable runnable = new Runnable() {
                public void run() {
                    ViewGroup rootView = getRootView();

                    if (rootView != null) {
                        rootView.removeViewInLayout(blockScreenView);
                        rootView.refreshDrawableState();
                        rootView.invalidate();
                    }
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Called once per successful showSecuringScreen, delayTime milliseconds after the overlay is
     * added.
     */
    public interface SecuringScreenCallBack {
        void onDisplay();
    }
}
