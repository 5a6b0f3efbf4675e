/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime;

/** A timer of a screen: each tick fires Timer while its TimerEnabled property is true. */
public class Clock extends PropertyStore {
    private final Form container;

    public Clock(Form container) {
        this.container = container;
    }

    @Override
    public Form getDispatchDelegate() {
        return container;
    }

    public void tick() {
        if (Boolean.TRUE.equals(get("TimerEnabled"))) {
            EventDispatcher.dispatchEvent(this, "Timer");
        }
    }
}
