/*
 * Stand-in for Kawa's gnu.mapping.CallContext: no registry serves Kawa with the API the frame uses.
 * Own code, written from the frame, with only the members it sets.
 */
package gnu.mapping;

import gnu.expr.ModuleMethod;

/** The arguments that a match accepted, kept until the call is applied. */
public class CallContext {
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
    /** How many of value1..value4 hold arguments. */
    public int pc;
    public ModuleMethod proc;
}
