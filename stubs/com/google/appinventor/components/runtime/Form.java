/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime;

/** A screen: it builds itself and handles the events of its components. */
public abstract class Form extends PropertyStore {
    @Override
    public Form getDispatchDelegate() {
        return this;
    }

    /** The host's start of a screen: the form builds itself, then its Initialize event fires. */
    public void onCreate() throws Throwable {
        $define();
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    public abstract void $define() throws Throwable;

    /** Runs the handler of componentName's eventName, if this form has one; answers whether it did. */
    public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    /** Runs the handler of eventName for every component of the component's kind, if there is one. */
    public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
