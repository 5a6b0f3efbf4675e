/*
 * Stand-in for Kawa's gnu.expr.ModuleMethod: no registry serves Kawa with the API the frame uses.
 * Own code, written from the frame and the form, with only the members they call.
 */
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** One procedure of a module: the module's frame runs it under this selector. */
public class ModuleMethod {
    /** A match code of -786431 names argument 1 as of the wrong type, -786430 argument 2, and so on. */
    private static final int WRONG_TYPE = -786432;

    final ModuleBody module;
    public final int selector;
    final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    public Object apply0() throws Throwable {
        return module.apply0(this);
    }

    public Object apply1(Object arg1) {
        return module.apply1(this, arg1);
    }

    public Object apply2(Object arg1, Object arg2) {
        return module.apply2(this, arg1, arg2);
    }

    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) {
        return module.apply4(this, arg1, arg2, arg3, arg4);
    }

    /** The checked call: the module's match accepts the arguments before they are applied. */
    public Object applyN(Object[] args) throws Throwable {
        CallContext ctx = new CallContext();
        int code;
        switch (args.length) {
            case 0:
                code = module.match0(this, ctx);
                break;
            case 1:
                code = module.match1(this, args[0], ctx);
                break;
            case 2:
                code = module.match2(this, args[0], args[1], ctx);
                break;
            case 4:
                code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
                break;
            default:
                code = ModuleBody.NO_SUCH_ARITY;
        }
        if (code == 0) {
            switch (ctx.pc) {
                case 0:
                    return ctx.proc.apply0();
                case 1:
                    return ctx.proc.apply1(ctx.value1);
                case 2:
                    return ctx.proc.apply2(ctx.value1, ctx.value2);
                default:
                    return ctx.proc.apply4(ctx.value1, ctx.value2, ctx.value3, ctx.value4);
            }
        }
        int argument = code - WRONG_TYPE;
        if (argument >= 1 && argument <= args.length) {
            throw new WrongType(new ClassCastException(), name, argument, args[argument - 1]);
        }
        throw ModuleBody.noSuchArity(this, args.length);
    }
}
