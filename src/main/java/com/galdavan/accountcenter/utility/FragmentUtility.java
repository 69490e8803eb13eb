package com.galdavan.accountcenter.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import com.galdavan.accountcenter.Injector;

/**
 * Static helpers for scroll checks, view geometry, soft keyboard handling and pressed-state
 * drawables; the constructor only runs injection, so the static methods need no instance.
 */
public class FragmentUtility
{
    public FragmentUtility()
    {
        Injector.inject(this);
    }

    /**
     * True only when the first child plus the vertical padding is taller than the ScrollView; a
     * ScrollView without a child never scrolls.
     */
    public static boolean canScroll(ScrollView scrollView)
    {
        View child = scrollView.getChildAt(0);
        if (child != null)
        {
            int childHeight = child.getHeight();
            // Example: view height 500, child 480, padding 10 and 20 gives 500 < 510, so it can
            // scroll.
            return scrollView.getHeight() < childHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
        }
        return false;
    }

    /**
     * Get an {@link android.graphics.Rect} instance for a specific view's location on the screen
     * @param child The {@link android.view.View} to get the location data for
     * @return A {@link android.graphics.Rect} object containing the x and y values of the location.
     *         Null if the supplied {@code child} is null or the child has been detached from the window manager.
     */
    public static Rect getViewLocation(View child)
    {
        Rect rect = null;
        int[] location = new int[2];

        if (child == null)
        {
            return null;
        }

        try
        {
            // Coordinates are absolute on the screen, not relative to the parent, so the returned
            // Rect is in screen space.
            child.getLocationOnScreen(location);
        }
        catch (NullPointerException e)
        {
            // child has been disconnected from the window manager!
            return null;
        }


        rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        // Right and bottom come from the current measured size, so a view that has not been laid
        // out yet yields a zero-size Rect at its location.
        rect.right = rect.left + child.getWidth();
        rect.bottom = rect.top + child.getHeight();

        return rect;
    }

    /**
     * Method to close softKey board forcefully using context.
     */
    public static void hideSoftKeyBoard(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Assumes the input method service exists; a null manager would throw here, unlike
        // hideSoftKeyboard(Activity), which checks for null.
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Close soft key board using activity
     * @param activity activity
     */
    public static void hideSoftKeyboard(Activity activity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (inputMethodManager != null)
        {
            // Without a focused view there is no window token to hide against, so nothing is done.
            if (inputMethodManager.isAcceptingText() && currentFocusedView != null)
            {
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Close soft key board after short delay
     *
     * @param context context of container
     * @param view    view used to find inputMethodManager
     */
    public static void hideSoftKeyboardWithDelay(final Context context, final View view)
    {
        // The hide runs 50 ms later on the view's message queue, so it lands after any focus
        // change already queued for the same frame.
        view.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 50);
    }

    /**
     * Constructs a stateful drawable using colors
     * @param normal Color for the normal state
     * @param pressed Color for the pressed state
     * @param opaqueness Alpha applied to the drawable
     * @return The constructed Drawable
     */
    public static StateListDrawable makeSelector(int normal, int pressed, int opaqueness)
    {
        StateListDrawable res = new StateListDrawable();

        // Leaving the pressed state fades back to the normal color over 400 ms.
        res.setExitFadeDuration(400);
        // Alpha is in the 0 to 255 range and applies to the whole selector, not to each color
        // separately.
        res.setAlpha(opaqueness);
        // State order matters: the pressed state must come before the empty state set, because the
        // first matching entry wins and an empty set matches every state.
        res.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        res.addState(new int[]{}, new ColorDrawable(normal));
        return res;
    }

    /**
     * Dismiss the soft keyboard when focus changed in particular view.
     * <p/>
     * <p>Used to segregate clickable target views from edit text views which needs
     * soft keyboard to be open without restricting user from opening keyboard of particular view.</p>
     *
     * @param activity  activity instance where user click on view.
     * @param viewGroup users specific target views.
     */
    public static void setupKeyboardHideListenerToViewGroup(final Activity activity, final View viewGroup)
    {
        // EditText views get no listener, so touching a text field still lets its own keyboard
        // open.
        if (!(viewGroup instanceof EditText))
        {
            // This replaces any touch listener already set on the view.
            viewGroup.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent event)
                {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // reach the view.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (viewGroup instanceof ViewGroup)
        {
            // Recursion covers the whole subtree, so views added later get no listener unless this
            // is called again.
            for (int i = 0; i < ((ViewGroup) viewGroup).getChildCount(); i++)
            {
                View innerView = ((ViewGroup) viewGroup).getChildAt(i);
                setupKeyboardHideListenerToViewGroup(activity, innerView);
            }
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * NetworkSecurityPolicy.isCleartextTrafficPermitted(String) exists only from API 24, so
     * callers must check the SDK level first.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean isCleartextPermitted(String domain) {
        NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
        return policy.isCleartextTrafficPermitted(domain);
    }
}
