/*
 * Stand-in for the App Inventor component runtime, the host that loads a screen: no registry
 * serves it. A plain replacement that lets the form run, with only what the form and the start call.
 */
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

/** The properties of a Form, Button or Clock, kept by their App Inventor names. */
public abstract class PropertyStore implements Component {
    private final Map<String, Object> properties = new HashMap<>();

    public Object get(String property) {
        return properties.get(property);
    }

    /** Sets the property and answers the value set. */
    public Object set(String property, Object value) {
        properties.put(property, value);
        return value;
    }
}
