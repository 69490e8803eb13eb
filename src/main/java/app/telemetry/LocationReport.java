/*
 * Holds a location's latitude and longitude as char arrays, emits them as JSON strings, and
 * overwrites them when run. The values come from String.valueOf of the doubles, so they carry the
 * digits that Java's default double formatting produces.
 */
package app.telemetry;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationReport implements Runnable {
    public static int stepA = 0;
    public static int stepB = 1;
    public char[] latitude;
    public char[] longitude;

    public LocationReport(Location location) {
        this.latitude = CharBuffers.toChars(String.valueOf(location.getLatitude()));
        this.longitude = CharBuffers.toChars(String.valueOf(location.getLongitude()));
    }

    public LocationReport() {

    }

    /**
     * Overwrites both arrays in place with '0' through fillWithZeros, keeping their lengths, so a
     * latitude of "48.1" later serializes as "0000". Arrays left null by the no-argument
     * constructor stay null.
     */
    @Override
    public void run() {
        int step = stepB + 0x65;
        stepA = step % 128;
        CharBuffers.fillWithZeros(this.latitude);
        CharBuffers.fillWithZeros(this.longitude);
        if (step % 2 != 0) {
            throw null;
        }

        int next = stepA + 15;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Keys whose array is null or empty get no entry, since toStringOrNull returns null and putOpt
     * skips null values. A JSONException is reported with code 13101, and the object built so far
     * is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.putOpt("Latitude", CharBuffers.toStringOrNull(this.latitude));
            json.putOpt("Longitude", CharBuffers.toStringOrNull(this.longitude));
        } catch (JSONException e) {
            ErrorReporter.getInstance().report("13101", e.getLocalizedMessage(), null);
            stepB = (stepA + 113) % 128;
            return json;
        }
        stepA = (stepB + 62 - 1) % 128;
        stepB = (stepA + 113) % 128;

        return json;
    }
}
