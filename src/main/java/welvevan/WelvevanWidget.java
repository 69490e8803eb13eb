package welvevan;

import android.view.View;

import java.util.HashMap;

/**
 * Interface for interacting with the Ad Flow Widget.
 */
public interface WelvevanWidget {

    /**
     * Sets the listener for the WelvevanWidget to receive callbacks.
     *
     * @param callback The listener implementing the WelvevanListener interface.
     */
    WelvevanWidget setListener(final WelvevanListener callback);

    /**
     * Shows the Ad in the WebView.
     */
     void show();

    // The Android webview to show merchant Ad.
    View createView(HashMap params);
}
