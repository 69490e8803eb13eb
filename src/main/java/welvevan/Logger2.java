/*
 * Logging entry points with empty bodies, so every call here discards its message.
 */
package welvevan;

public abstract class Logger2 {

    public static void logDebug(String location, String message) {
    }

    public static void logWarn(String location, String message) {
    }

    public static void logInfo(String location, String message) {
    }
}
