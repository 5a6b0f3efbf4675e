/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime;

/** A part of a screen. */
public interface Component {
    /** The form that handles this component's events. */
    Form getDispatchDelegate();
}
