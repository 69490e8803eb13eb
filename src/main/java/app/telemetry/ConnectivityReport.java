/*
 * Bundles network and Bluetooth details for one report, serializes whichever parts are present
 * into a JSON object, and releases them when run as a Runnable. The network part is created with
 * the object, while the Bluetooth part stays null until setBluetooth supplies one. run goes
 * through the static accessors bluetoothOf, assignBluetooth, networkOf and assignNetwork, clearing
 * each part before dropping the reference, so after run toJson emits an empty object. The static
 * stepA and stepB fields are shared by every instance and rewritten by these calls.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectivityReport implements Runnable {
    public static int stepA = 0;
    public static int stepB = 1;
    /**
     * Starts non-null, so a new report serializes a NetworkData entry until run sets this field to
     * null.
     */
    public NetworkInfo network = new NetworkInfo();
    /**
     * Null until setBluetooth is called, and toJson omits BluetoothData while it is null.
     */
    public BluetoothInfo bluetooth;

    public ConnectivityReport() {

    }

    /**
     * Clears and then detaches each part that is present. clear is called before the field is
     * nulled, so the part's own data is reset and not merely unreferenced. A second call finds
     * both fields null and clears nothing.
     */
    @Override
    public void run() {
        int step = stepA + 105;
        stepB = step % 128;
        BluetoothInfo current = bluetoothOf(this);
        if (step % 2 == 0) {
            int trap = 53 / 0;
        }
        if (current != null) {
            bluetoothOf(this).clear();
            assignBluetooth(this, (BluetoothInfo)null);

            stepA = (stepB + 111) % 128;

        }

        if (networkOf(this) != null) {
            int next = stepA + 43;
            stepB = next % 128;
            networkOf(this).clear();
            assignNetwork(this, (NetworkInfo)null);
            if (next % 2 == 0) {
                int trap = 7 / 0;
            }
        }
        stepA = (stepB + 17) % 128;
    }

    /**
     * Adds BluetoothData and NetworkData from each part's own toJson, but only for parts that are
     * set. A JSONException is reported with code 13101 and the partly filled object is still
     * returned, so a failure in the network part keeps a Bluetooth entry that was already added.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            if (this.bluetooth != null) {
                int step = stepB + 57;
                stepA = step % 128;
                json.putOpt("BluetoothData", this.bluetooth.toJson());
                if (step % 2 != 0) {
                    throw null;
                }
                stepA = (stepB + 27) % 128;
            }

            if (this.network != null) {
                int step = stepA + 75;
                stepB = step % 128;
                json.putOpt("NetworkData", this.network.toJson());
                if (step % 2 == 0) {
                    throw null;
                }
            }
            stepB = (stepA + 113) % 128;
        } catch (JSONException e) {
            ErrorReporter.getInstance().report("13101", e.getLocalizedMessage(), null);
        }
        int step = stepB + 53;
        stepA = step % 128;
        if (step % 2 != 0) {
            int trap = 16 / 0;
        }
        return json;
    }

    /**
     * Replaces any previous Bluetooth part without clearing it, so the old part's data is left as
     * it was.
     */
    public void setBluetooth(BluetoothInfo bluetooth) {
        int current = stepA;
        stepB = (current + 53) % 128;
        this.bluetooth = bluetooth;
        int step = stepB + 49;
        stepA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the current network part, which is null once run has executed.
     */
    public NetworkInfo getNetwork() {
        int current = stepB;
        NetworkInfo result = this.network;
        int step = current + 103;
        stepA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Static getter used by run. It reads the field directly, so the report passed in must not be
     * null.
     */
    public static NetworkInfo networkOf(ConnectivityReport report) {
        int current = stepB;
        stepA = (current + 81) % 128;
        NetworkInfo network = report.network;
        stepA = (current + 57) % 128;
        return network;
    }

    /**
     * Static setter that stores the given part and returns it. run passes null here to detach the
     * network part after clearing it.
     */
    public static NetworkInfo assignNetwork(ConnectivityReport report, NetworkInfo network) {
        int current = (stepA + 67) % 128;
        stepB = current;
        report.network = network;

        int step = current + 69;
        stepA = step % 128;
        if (step % 2 != 0) {
            int trap = 18 / 0;
        }
        return network;
    }

    /**
     * Static getter for the Bluetooth part, used by run both to test for presence and to reach
     * clear.
     */
    public static BluetoothInfo bluetoothOf(ConnectivityReport report) {
        int current = stepB;
        int step = current + 9;
        stepA = step % 128;
        BluetoothInfo bluetooth = report.bluetooth;
        if (step % 2 != 0) {
            throw null;
        }
        int next = current + 37;
        stepA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return bluetooth;
    }

    /**
     * Static setter for the Bluetooth part. run passes null to detach it after clearing.
     */
    public static BluetoothInfo assignBluetooth(ConnectivityReport report, BluetoothInfo bluetooth) {
        int current = stepB;
        stepA = (current + 105) % 128;
        report.bluetooth = bluetooth;
        int step = current + 23;
        stepA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return bluetooth;
    }
}
