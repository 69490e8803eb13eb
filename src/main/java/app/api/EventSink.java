package app.api;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The ad widget's link to its server: asks for the ad URL and takes the telemetry events.
 */
public interface EventSink {

    /** Sets the ad API URL and the telemetry URL. */
    void configure(String baseUrl, String eventsUrl);

    /** Asks for the ad URL with the given API key and headers; the answer goes to callback. */
    void load(String apiKey, HashMap headers, String body, ApiCallback callback);

    /** Sends one wrapped telemetry event. */
    void submit(JsonObject event);
}
