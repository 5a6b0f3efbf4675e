/*
 * Stand-in for Kawa's gnu.mapping.Values: no registry serves Kawa with the API the frame uses.
 * Own code, written from the frame, with only the member it reads.
 */
package gnu.mapping;

/** A result of several values; the procedures that return nothing answer {@link #empty}. */
public final class Values {
    public static final Values empty = new Values();

    private Values() {
    }
}
