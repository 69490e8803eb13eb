/*
 * Holds three resource id constants, set once in a static initializer; AdTelemetry.init reads
 * appNameResId for sdkVersion.
 */
package welvevan;

public abstract class ResourceIds {

    public static final int styleResId;
    public static final int appNameResId;
    public static final int messageResId;

    static {
        styleResId = 2132017152;
        appNameResId = 2132019196;
        messageResId = 2132019530;
    }
}
