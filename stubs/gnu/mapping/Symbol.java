/*
 * Stand-in for Kawa's gnu.mapping.Symbol: no registry serves Kawa with the API the frame uses.
 * Own code, written from the frame and the form, with only the members they call.
 */
package gnu.mapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A name, interned: one Symbol for each name, so Symbols compare by identity. */
public final class Symbol {
    private static final Map<String, Symbol> INTERNED = new ConcurrentHashMap<>();

    private final String name;

    private Symbol(String name) {
        this.name = name;
    }

    public static Symbol valueOf(String name) {
        return INTERNED.computeIfAbsent(name, Symbol::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
