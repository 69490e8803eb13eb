package welvevan;

/**
 * An interface used by the host android application to receive events from the ad shown in the WebView.
 * The ad posts messages which are captured by the AdWebView bridge and passed on to the methods in this interface.
 */
public interface WelvevanListener {
    /**
     * Called when the ad view has loaded.
     */
    void onViewLoaded(String viewId);
    /**
     * Called when the content height of the ad view has changed. Clients can use this value to resize the webview
     * or any other enclosing components.
     *
     * @param height The content height.
     */
    void onContentHeightChanged(String viewId, String height);


    /**
     * Called when the ad view is dismissed. This is a chance for the user to close or hide the
     * view containing the WebView.
     */
    void onViewDismiss(String viewId);
}
