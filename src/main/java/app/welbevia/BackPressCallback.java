package app.welbevia;

import androidx.activity.OnBackPressedCallback;

import com.pritevan.feature.inappmessage.ui.activity.InAppMessageActivity;

/**
 * A back press callback.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    // The In-App message activity.
    public final InAppMessageActivity activity;

    /**
     * Constructs a new instance.
     *
     * @param activity The activity.
     */
    public BackPressCallback(InAppMessageActivity activity) {
        super(true);
        this.activity = activity;
    }

    /**
     * Handle the back action.
     */
    @Override
    public void handleOnBackPressed() {
        activity.T(true);
    }
}
