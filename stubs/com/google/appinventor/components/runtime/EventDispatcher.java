/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands the events of components to the forms that registered for them. */
public final class EventDispatcher {
    /** For each form, the component names it registered under each event name. */
    private static final Map<Form, Map<String, List<String>>> REGISTERED = new HashMap<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        REGISTERED.computeIfAbsent(form, f -> new HashMap<>())
                .computeIfAbsent(eventName, e -> new ArrayList<>())
                .add(componentName);
    }

    /** Offers the event to the component's form; answers whether a handler took it. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        Form form = component.getDispatchDelegate();
        boolean handled = false;
        for (String componentName : REGISTERED.getOrDefault(form, Map.of()).getOrDefault(eventName, List.of())) {
            handled |= form.dispatchEvent(component, componentName, eventName, args);
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
