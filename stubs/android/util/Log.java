/*
 * Stand-in for android.util.Log, the device's log: this project runs off the device, so the log
 * lines go to standard error.
 */
package android.util;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String message) {
        System.err.println("I/" + tag + ": " + message);
    }
}
