/*
 * Stand-in for Kawa's gnu.mapping.WrongType: no registry serves Kawa with the API the frame uses.
 * Own code, written from the frame, with only the member it calls.
 */
package gnu.mapping;

/** A procedure was applied to an argument of the wrong type. */
public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
        super("argument " + argument + " to '" + procedure + "' has the wrong type ("
                + (value == null ? "null" : value.getClass().getName()) + ")", cause);
    }
}
