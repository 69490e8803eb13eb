/*
 * Builds telemetry events as Gson JsonObjects and submits them to an EventSink. init stores the
 * shared static context, partner values and launch time, then sends an sdk_initialized event. send
 * dereferences eventSink, so init must run before any event is sent. Static tracking methods go
 * through sendEvent, which times events against the shared lastEventDate. Instance methods go
 * through dispatchEvent, which times them against the instance's pageStartDate and adds
 * offersAvailable. Both paths end in wrapEvent, which adds device, app, SDK and tracking fields
 * and places the event in an envelope with a random id.
 */
package welvevan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import app.api.EventSink;

public class AdTelemetry {

    public Boolean enabled = true;

    public String clientId = "";
    public static Context appContext;
    public static String sourceId = "";
    public static String configId = "";
    public static String implementationType = "";
    public static String referer;
    public static String partnerId;
    public static String sdkWrapperName;
    public static String sdkWrapperVersion;
    public static String sdkVersion;
    public static Date launchDate;
    public Date pageStartDate;
    /**
     * Time of the previous static-path event, shared by all instances. It is null until addTimings
     * first runs, and dispatchEvent never updates it.
     */
    public static Date lastEventDate;
    public static EventSink eventSink;
    public long offersAvailable;

    /**
     * Adds fields to the given event in place, so the caller's object is changed, then returns a
     * new envelope holding it under "event". addProperty replaces any same-named field the caller
     * set, and a null String value is written as JSON null. Each call makes a new random UUID, so
     * telemetrySessionId differs for every event.
     */
    public static JsonObject wrapEvent(JsonObject event) {
        String uuid = UUID.randomUUID().toString();
        TimeZone tz = TimeZone.getTimeZone("UTC");

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        // Only this formatter is set to UTC; the app's default time zone stays as it is.
        sdf.setTimeZone(tz);

        // The trailing "Z" is correct because the formatter writes UTC, e.g.
        // "2020-01-01T12:00:00.000Z" style output.
        String dttm = sdf.format(cal.getTime()) + "Z";

        String clientAppName, clientAppVersion, deviceModel, deviceOsVersion;

        // Both helpers catch any exception, including one from a null appContext, and then return
        // an empty string.
        clientAppVersion = getAppVersion();
        clientAppName = getAppName();
        deviceOsVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;

        event.addProperty("deviceModel", deviceModel + " - " + deviceModel);
        event.addProperty("deviceOsVersion", deviceOsVersion);
        event.addProperty("deviceOsName", "Android");
        event.addProperty("clientAppName", clientAppName);
        event.addProperty("clientAppVersion", clientAppVersion);
        event.addProperty("timestamp", dttm);

        JsonObject partnerData;

        // A caller-supplied partnerData object is reused, so its keys stay and implementationType
        // and referer are added beside them. A partnerData that is not a JSON object makes
        // getAsJsonObject throw ClassCastException.
        if (event.has("partnerData")) {
            partnerData = event.getAsJsonObject("partnerData");
        } else {
            partnerData = new JsonObject();
        }
        partnerData.addProperty("implementationType", implementationType);
        partnerData.addProperty("referer", referer);

        event.addProperty("origin", "acme-welvevan-android-sdk");
        event.add("partnerData", partnerData);
        event.addProperty("partnerId", partnerId);
        event.addProperty("sdkWrapperName", sdkWrapperName);
        event.addProperty("sdkWrapperVersion", sdkWrapperVersion);
        event.addProperty("sdkName", "acme-welvevan-android-sdk");
        event.addProperty("sdkVersion", sdkVersion);
        // These three come from setTrackingIds and start as empty strings; init does not reset
        // them.
        event.addProperty("sourceId", sourceId);
        event.addProperty("configId", configId);

        JsonObject wrappedEvent = new JsonObject();
        wrappedEvent.addProperty("telemetrySessionId", uuid);
        wrappedEvent.add("event", event);

        Logger2.logDebug("event Data", wrappedEvent.toString());

        return wrappedEvent;
    }

    /**
     * Sets timeSinceLaunch and timeOnPage in milliseconds, measured from launchDate and from the
     * previous static-path event. Example: launch at 0 ms, previous event at 4000 ms and now at
     * 10000 ms give 10000 and 6000. The first call ever reports 0 for both, because lastEventDate
     * is still null.
     */
    public static JsonObject addTimings (JsonObject event){
        long timeSinceLaunch;
        long timeOnPage;

        // Add timings
        if (lastEventDate != null) {
            long now = new Date().getTime();
            timeSinceLaunch = now - launchDate.getTime();
            timeOnPage = now - lastEventDate.getTime();
        } else {
            timeSinceLaunch = 0;
            timeOnPage =  0;
        }
        lastEventDate = new Date();


        event.addProperty("timeSinceLaunch", timeSinceLaunch);
        event.addProperty("timeOnPage", timeOnPage);

        return event;
    }

    /**
     * Uses the label resource when labelRes is nonzero; otherwise it asks the PackageManager for
     * the label, which covers a label given as plain text. Any exception is printed and "" is
     * returned.
     */
    public static String getAppName() {
        String appName = "";
        try {
            ApplicationInfo applicationInfo = appContext.getApplicationInfo();
            final int labelId = applicationInfo.labelRes;
            appName = labelId == 0 ? appContext.getPackageManager().getApplicationLabel(applicationInfo).toString() : appContext.getString(labelId);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static String getAppVersion() {
        String versionName = "";
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Overwrites the shared static state, so a second call replaces the context, sink and launch
     * time for every instance. On a first call lastEventDate is null, so the sdk_initialized event
     * carries zero timings.
     */
    public static void init (Context context, EventSink eventSink, String partnerId, String referer) {
        AdTelemetry.partnerId = partnerId;
        AdTelemetry.referer = referer;
        appContext = context;
        sdkVersion = context.getString(ResourceIds.appNameResId);
        sdkWrapperName = "";
        sdkWrapperVersion = "";
        AdTelemetry.eventSink = eventSink;
        launchDate = new Date();

        JsonObject event = new JsonObject();
        event.addProperty("eventName", "sdk_initialized");
        sendEvent(event);

    }

    /**
     * Add timing information and send event
     */
    public static void sendEvent (JsonObject event) {
        send(wrapEvent(addTimings(event)));
    }

    /**
     * Instance path: times the event with the given instance's pageStartDate and adds its offer
     * count instead of calling addTimings, so lastEventDate is left unchanged.
     */
    public static void dispatchEvent(AdTelemetry telemetry, JsonObject event) {
        event = telemetry.addSessionData(event);
        send(wrapEvent(event));
    }

    /**
     * These are static, so the new ids apply to every later event from any instance and from the
     * static path.
     */
    public static void setTrackingIds (String sourceId, String configId, String implementationType) {
        AdTelemetry.sourceId = sourceId;
        AdTelemetry.configId = configId;
        AdTelemetry.implementationType = implementationType;
    }

    public static void send(JsonObject event) {
        // Submitted on the calling thread. eventSink is null until init runs, and then this throws
        // NullPointerException.
        eventSink.submit(event);
    }

    public static void trackUrlEmpty() {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "url-empty");
        sendEvent(event);
    }

    public static void trackUrlRetrieved() {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "url-retrieved");
        sendEvent(event);
    }

    /**
     * Computes the same two timings as addTimings, but measures timeOnPage from this instance's
     * pageStartDate. Example: with lastEventDate at 2000 ms and no earlier instance event, a call
     * at 5000 ms seeds pageStartDate to 2000 and reports 3000. A second call at 9000 ms reports
     * 4000. If both dates are null, both timings are 0.
     */
    public final JsonObject addSessionData(JsonObject event) {
        long timeSinceLaunch;
        long timeOnPage;

        Logger2.logDebug("event data","==========="+
                ((pageStartDate == null) ? "null" : pageStartDate.toString()) + "=============================");
        if (pageStartDate == null) {
            pageStartDate = lastEventDate;
        }

        // Add timings
        if (pageStartDate != null) {
            long now = new Date().getTime();
            timeSinceLaunch = now - launchDate.getTime();
            timeOnPage = now - pageStartDate.getTime();
        } else {
            timeSinceLaunch = 0;
            timeOnPage =  0;
        }
        pageStartDate = new Date();

        JsonObject partnerData;

        if (event.has("partnerData")) {
            partnerData = event.getAsJsonObject("partnerData");
        } else {
            partnerData = new JsonObject();
        }

        event.add("partnerData", partnerData);
        event.addProperty("offersAvailable", offersAvailable);
        event.addProperty("timeSinceLaunch", timeSinceLaunch);
        event.addProperty("timeOnPage", timeOnPage);
        return event;
    }

    /**
     * The raw map's keys and values are cast to String, so a non-String entry throws
     * ClassCastException and no event is sent. A null value becomes JSON null.
     */
    public void trackPartnerData(HashMap partnerDataMap) {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "partner-data-passed");

        JsonObject partnerData = new JsonObject();

        for (Object o : (Set<Object>) partnerDataMap.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            partnerData.addProperty((String) pair.getKey(), (String) pair.getValue());
        }

        event.add("partnerData", partnerData);
        dispatchEvent(this, event);
    }

    public void setOffersAvailable(long offersAvailable) {
        this.offersAvailable = offersAvailable;
    }

    public void trackUnitDisplayed() {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "unit-displayed");
        dispatchEvent(this,event);
    }

    public void trackUnitLaunched() {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "unit-launched");
        dispatchEvent(this, event);
    }

    public void trackNoOffers() {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "unit-no-offers");
        dispatchEvent(this,event);

    }

    /**
     * Called by AdWebView when its 15-second timer fires.
     */
    public void trackTimeout() {
        JsonObject event = new JsonObject();

        event.addProperty("eventName", "unit-timeout");
        dispatchEvent(this,event);
    }
}
