package app.api;

/**
 * Answer of an {@link EventSink#load} request: the ad URL, or why none came.
 */
public interface ApiCallback {

    void onSuccess(String url);

    void onFailure(String error);
}
