/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime.util;

/** The channel on which a screen reports errors to its host. */
public final class RetValManager {
    private static String lastError;

    private RetValManager() {
    }

    public static void sendError(String error) {
        lastError = error;
        System.err.println("error: " + error);
    }

    /** The last error sent, for the host to read. */
    public static String lastError() {
        return lastError;
    }
}
