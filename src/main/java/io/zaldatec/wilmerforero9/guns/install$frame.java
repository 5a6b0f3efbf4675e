/*
 * Routes procedure calls from the Kawa runtime to the install form's methods, keyed by the
 * selector number carried on each ModuleMethod. Each arity has a pair of methods. matchN checks
 * argument types and, on success, stores the arguments, the procedure and the argument count in a
 * CallContext. applyN casts the arguments and calls the matching instance method on $main or a
 * static lambda on install. Void methods yield Values.empty, boolean results come back as
 * Boolean.TRUE or Boolean.FALSE, and any selector not listed falls through to ModuleBody.
 */
package io.zaldatec.wilmerforero9.guns;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Selector numbers are shared across all arities, so a number handled in applyN must agree with
 * the same number in matchN; selector 4 is the only one handled in two arities, the one- and
 * two-argument paths.
 */
public class install$frame extends ModuleBody {
    /**
     * The form instance that receives every instance-method call; it must be assigned before any
     * selector that goes through $main is applied, or that call fails with a NullPointerException,
     * while the static lambda selectors never read it.
     */
    install $main;

    /**
     * Handles one-argument calls: selectors 4 and 6 require a Symbol and report a wrong argument
     * as WrongType with the procedure name and argument position 1, while selectors 1, 2, 11, 12
     * and 13 pass the argument through as a plain Object.
     */
    @Override
    public Object apply1(ModuleMethod proc, Object arg1) {
        // The outer catch covers both the WrongType thrown by the casts below and anything the
        // called method throws; rethrow passes each on unchanged, so callers see the original
        // exception type rather than a wrapper.
        try {
            switch (proc.selector) {
                case 1:
                    return $main.getSimpleName(arg1);
                case 2:
                    $main.androidLogForm(arg1);
                    return Values.empty;
                // One-argument form of the lookup; selector 4 also appears in apply2, where the
                // second argument is passed to the two-argument overload instead.
                case 4: {
                    Symbol symbol;
                    // The cast is wrapped so that a non-Symbol argument surfaces as WrongType
                    // carrying the procedure name and its 1-based position, instead of a bare
                    // ClassCastException.
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                    return $main.lookupInFormEnvironment(
                            symbol
                    );
                }
                // Needs the same Symbol check as case 4 but returns a boxed boolean instead of the
                // Object that the lookup returns.
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                    }
                    // The primitive result is boxed as one of the shared Boolean constants, so the
                    // caller always gets a Boolean object.
                    return ($main.isBoundInFormEnvironment(
                            symbol
                    ) ? Boolean.TRUE : Boolean.FALSE);
                }
                // Selectors 2, 11, 12 and 13 call void methods, so each returns Values.empty as
                // the result of the call.
                case 11:
                    $main.addToFormDoAfterCreation(arg1);
                    return Values.empty;
                case 12:
                    $main.sendError(arg1);
                    return Values.empty;
                case 13:
                    $main.processException(arg1);
                    return Values.empty;
                // Selectors this frame does not handle for one argument go to ModuleBody.
                default:
                    return super.apply1(proc, arg1);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks whether a one-argument call can reach the selector's method without running it. On
     * success it records the argument in value1, the procedure in proc and the argument count 1 in
     * pc, then returns 0. A failed type check returns a negative code before any field of ctx is
     * written.
     */
    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        switch (proc.selector) {
            case 1:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 2:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 4:
                // Mirrors the Symbol cast in apply1, so a non-Symbol is rejected here before
                // apply1 would ever try the cast.
                if (!(arg1 instanceof Symbol)) return -786431;
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 6:
                if (!(arg1 instanceof Symbol)) return -786431;
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 11:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 12:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 13:
                if (!(arg1 instanceof install)) return -786431;
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            default:
                return super.match1(proc, arg1, ctx);
        }
    }

    /**
     * Handles two-argument calls. Only the first argument is ever type-checked, as a Symbol for
     * selectors 3, 4 and 7, and the second is always passed through as any Object.
     */
    @Override
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
        try {
            switch (proc.selector) {
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, arg1);
                    }
                    $main.addToFormEnvironment(
                            symbol, arg2
                    );
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                    return $main.lookupInFormEnvironment(
                            symbol, arg2
                    );
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                    }
                    $main.addToGlobalVarEnvironment(
                            symbol, arg2
                    );
                    return Values.empty;
                }
                // Neither argument is checked for selectors 8, 10 and 16, so addToEvents,
                // addToGlobalVars and lookupHandler receive whatever Objects the caller passed.
                case 8:
                    $main.addToEvents(arg1, arg2);
                    return Values.empty;
                case 10:
                    $main.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                // Apart from the lookup in case 4, this is the only two-argument selector whose
                // result is not Values.empty; it returns whatever lookupHandler yields.
                case 16:
                    return $main.lookupHandler(arg1, arg2);
                default:
                    return super.apply2(proc, arg1, arg2);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same contract as match1, with two values stored and pc set to 2; for selectors 3, 4 and 7
     * the Symbol check on the first argument mirrors the cast in apply2.
     */
    @Override
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        switch (proc.selector) {
            case 3:
                if (!(arg1 instanceof Symbol)) return -786431;
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 4:
                if (!(arg1 instanceof Symbol)) return -786431;
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 7:
                if (!(arg1 instanceof Symbol)) return -786431;
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 8:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 10:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 16:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            default:
                return super.match2(proc, arg1, arg2, ctx);
        }
    }

    /**
     * Handles four-argument calls. Selector 9 passes all four values through, while selectors 14
     * and 15 cast each typed argument in order, so the first bad argument is the one reported,
     * with its position from 1 to 4.
     */
    @Override
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) {
        try {
            switch (proc.selector) {
                // All four values reach addToComponents unchecked, so any type problem shows up
                // inside that method rather than as a WrongType raised here.
                case 9:
                    $main.addToComponents(arg1, arg2, arg3, arg4);
                    return Values.empty;
                case 14: {
                    Component component;
                    try {
                        component = (Component) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, arg1);
                    }
                    String componentName;
                    try {
                        componentName = (String) arg2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, arg2);
                    }
                    String eventName;
                    try {
                        eventName = (String) arg3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, arg3);
                    }
                    // The arguments are taken as a Java Object array, not a Scheme list, so a
                    // caller passing a list fails this cast with WrongType at position 4.
                    Object[] args;
                    try {
                        args = (Object[]) arg4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, arg4);
                    }
                    // Returns the boolean result of dispatchEvent boxed, unlike case 15, which
                    // always returns Values.empty.
                    return ($main.dispatchEvent(
                            component,
                            componentName,
                            eventName,
                            args
                    ) ? Boolean.TRUE : Boolean.FALSE);
                }
                // The argument order differs from selector 14: the event name comes second, the
                // third argument is a flag rather than a string, and the array stays fourth, so
                // position 3 has no cast and can never raise WrongType.
                case 15: {
                    Component component;
                    try {
                        component = (Component) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
                    }
                    String eventName;
                    try {
                        eventName = (String) arg2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) arg4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                    }
                    // The flag follows Scheme truth: only Boolean.FALSE counts as false, so
                    // Boolean.TRUE, a string, a number or even null all pass true; for example,
                    // arg3 = 0 gives true.
                    $main.dispatchGenericEvent(
                            component,
                            eventName,
                            (arg3 != Boolean.FALSE),
                            args
                    );
                    return Values.empty;
                }
                default:
                    return super.apply4(proc, arg1, arg2, arg3, arg4);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores four values and sets pc to 4. For selectors 14 and 15 it checks the arguments one at
     * a time and returns at the first failure, with the code rising by one per position, from
     * -786431 for the first argument to -786428 for the fourth. A failure can therefore leave
     * earlier value fields in ctx already written.
     */
    @Override
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        switch (proc.selector) {
            case 9:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.value3 = arg3;
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            case 14:
                if (!(arg1 instanceof install)) return -786431;
                ctx.value1 = arg1;
                if (!(arg2 instanceof Component)) return -786430;
                ctx.value2 = arg2;
                if (!(arg3 instanceof String)) return -786429;
                ctx.value3 = arg3;
                if (!(arg4 instanceof String)) return -786428;
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            case 15:
                if (!(arg1 instanceof install)) return -786431;
                ctx.value1 = arg1;
                if (!(arg2 instanceof Component)) return -786430;
                ctx.value2 = arg2;
                if (!(arg3 instanceof String)) return -786429;
                ctx.value3 = arg3;
                if (1 == 0) return -786428;
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            default:
                return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
        }
    }

    /**
     * Handles zero-argument calls. Selector 18 runs $define, 20 runs install$Initialize, 71 and 78
     * call the Button2$Click and Clock1$Timer instance methods, and every other selector from 17
     * to 77 calls a static lambda on install. It declares throws Throwable, so it needs no
     * catch-and-rethrow wrapper like the other apply methods.
     */
    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        switch (method.selector) {
            case 17:
                return install.lambda2();
            case 18:
                // $define returns nothing, so Values.empty is returned as the result of the call.
                $main.$define();
                return Values.empty;
            case 19:
                return install.lambda3();
            case 20:
                // Along with selectors 18, 71 and 78, this goes through $main, so these four
                // depend on the field having been set, unlike the static lambdas.
                return $main.install$Initialize();
            case 21:
                return install.lambda4();
            case 22:
                return install.lambda5();
            case 23:
                return install.lambda6();
            case 24:
                return install.lambda7();
            case 25:
                return install.lambda8();
            case 26:
                return install.lambda9();
            case 27:
                return install.lambda10();
            case 28:
                return install.lambda11();
            case 29:
                return install.lambda12();
            case 30:
                return install.lambda13();
            case 31:
                return install.lambda14();
            case 32:
                return install.lambda15();
            case 33:
                return install.lambda16();
            case 34:
                return install.lambda17();
            case 35:
                return install.lambda18();
            case 36:
                return install.lambda19();
            case 37:
                return install.lambda20();
            case 38:
                return install.lambda21();
            case 39:
                return install.lambda22();
            case 40:
                return install.lambda23();
            case 41:
                return install.lambda24();
            case 42:
                return install.lambda25();
            case 43:
                return install.lambda26();
            case 44:
                return install.lambda27();
            case 45:
                return install.lambda28();
            case 46:
                return install.lambda29();
            case 47:
                return install.lambda30();
            case 48:
                return install.lambda31();
            case 49:
                return install.lambda32();
            case 50:
                return install.lambda33();
            case 51:
                return install.lambda34();
            case 52:
                return install.lambda35();
            case 53:
                return install.lambda36();
            case 54:
                return install.lambda37();
            case 55:
                return install.lambda38();
            case 56:
                return install.lambda39();
            case 57:
                return install.lambda40();
            case 58:
                return install.lambda41();
            case 59:
                return install.lambda42();
            case 60:
                return install.lambda43();
            case 61:
                return install.lambda44();
            case 62:
                return install.lambda45();
            case 63:
                return install.lambda46();
            case 64:
                return install.lambda47();
            case 65:
                return install.lambda48();
            case 66:
                return install.lambda49();
            case 67:
                return install.lambda50();
            case 68:
                return install.lambda51();
            case 69:
                return install.lambda52();
            case 70:
                return install.lambda53();
            case 71:
                // Returns whatever the click handler returns, with no boxing or conversion, as
                // with the other zero-argument selectors.
                return $main.Button2$Click();
            case 72:
                return install.lambda54();
            case 73:
                return install.lambda55();
            case 74:
                return install.lambda56();
            case 75:
                return install.lambda57();
            case 76:
                return install.lambda58();
            case 77:
                return install.lambda59();
            case 78:
                return $main.Clock1$Timer();
            // Selectors outside 17 to 78 are left to ModuleBody.
            default:
                return super.apply0(method);
        }
    }

    /**
     * Zero-argument calls need no type checks: every selector from 17 to 78 is accepted, records
     * only the procedure and pc 0, and returns 0, so a zero-argument call to these selectors never
     * fails at the match step.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
            case 17:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 18:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 19:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 20:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 21:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 22:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 23:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 24:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 25:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 26:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 27:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 28:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 29:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 30:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 31:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 32:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 33:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 34:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 35:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 36:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 37:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 38:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 39:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 40:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 41:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 42:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 43:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 44:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 45:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 46:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 47:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 48:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 49:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 50:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 51:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 52:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 53:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 54:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 55:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 56:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 57:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 58:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 59:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 60:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 61:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 62:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 63:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 64:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 65:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 66:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 67:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 68:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 69:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 70:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 71:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 72:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 73:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 74:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 75:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 76:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 77:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 78:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            // Selectors handled in other arities are not listed here, so a zero-argument call to
            // one of them is decided by the base class.
            default:
                return super.match0(proc, ctx);
        }
    }

    // Rethrows any throwable unchanged without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and does nothing at run time, so the original
        // throwable propagates as is; the RuntimeException return type only lets callers write
        // throw rethrow(...), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
