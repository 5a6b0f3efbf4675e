/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime;

/** A button of a screen: pressing it fires Click. */
public class Button extends PropertyStore {
    private final Form container;

    public Button(Form container) {
        this.container = container;
    }

    @Override
    public Form getDispatchDelegate() {
        return container;
    }

    public void click() {
        EventDispatcher.dispatchEvent(this, "Click");
    }
}
