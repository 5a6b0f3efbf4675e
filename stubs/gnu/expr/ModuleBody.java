/*
 * Stand-in for Kawa's gnu.expr.ModuleBody: no registry serves Kawa with the API the frame uses.
 * Own code, written from the frame and the form, with only the members they call.
 */
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * The body of a module: its frame routes each procedure, by selector, to the code that runs it.
 * What a subclass does not handle falls here and is refused.
 */
public abstract class ModuleBody {
    /** What matchN answers for a selector that takes no such number of arguments. */
    static final int NO_SUCH_ARITY = -983040;

    public Object apply0(ModuleMethod proc) throws Throwable {
        throw noSuchArity(proc, 0);
    }

    public Object apply1(ModuleMethod proc, Object arg1) {
        throw noSuchArity(proc, 1);
    }

    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
        throw noSuchArity(proc, 2);
    }

    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw noSuchArity(proc, 4);
    }

    public int match0(ModuleMethod proc, CallContext ctx) {
        return NO_SUCH_ARITY;
    }

    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        return NO_SUCH_ARITY;
    }

    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        return NO_SUCH_ARITY;
    }

    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        return NO_SUCH_ARITY;
    }

    static IllegalArgumentException noSuchArity(ModuleMethod proc, int count) {
        return new IllegalArgumentException(proc.name + " takes no call with " + count + " arguments");
    }
}
