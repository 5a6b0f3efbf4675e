/*
 * Starts a fresh form through onCreate before each case, then drives it as the host would, by
 * clicking, ticking and dispatching, or applies its procedures through their ModuleMethods with
 * applyN so that argument checks run. Procedures, a ModuleBody of the test's own, supplies a
 * handler that throws and a generic handler that records what it receives.
 */
package io.zaldatec.wilmerforero9.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.util.RetValManager;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The form `install`, started as the host starts it, and its procedures applied through the frame. */
public class installTest {
    private install form;

    /**
     * A new form per test: its constructor resets $instance, and onCreate registers this form's
     * events with EventDispatcher anew.
     */
    @Before
    public void start() throws Throwable {
        form = new install();
        form.onCreate();
    }

    @Test
    public void startBuildsTheScreenAndInitializeStopsClock1() throws Throwable {
        assertSame(form.Button2, form.lookupInFormEnvironment(Symbol.valueOf("Button2")));
        assertSame(form.Clock1, form.lookupInFormEnvironment(Symbol.valueOf("Clock1")));
        assertEquals("install", form.get("Title"));
        assertEquals("Install", form.Button2.get("Text"));
        assertEquals(1000, form.Clock1.get("TimerInterval"));
        // False although a thunk may set it: install$Initialize runs after $define and turns the
        // timer off.
        assertEquals(Boolean.FALSE, form.Clock1.get("TimerEnabled"));
    }

    @Test
    public void button2StartsClock1AndItsTickEndsTheInstall() {
        // Does nothing, since Clock.tick fires Timer only while TimerEnabled is true.
        form.Clock1.tick();
        assertEquals("Install", form.Button2.get("Text"));
        form.Button2.click();
        assertEquals("Installing", form.Button2.get("Text"));
        assertEquals(Boolean.TRUE, form.Clock1.get("TimerEnabled"));
        form.Clock1.tick();
        assertEquals("Installed", form.Button2.get("Text"));
        assertEquals(Boolean.FALSE, form.Clock1.get("TimerEnabled"));
    }

    @Test
    public void environmentProceduresThroughTheirModuleMethods() throws Throwable {
        Symbol unbound = Symbol.valueOf("Label1");
        // One argument reaches the one-argument lookup, which falls back to Boolean.FALSE; with
        // two, the second argument is the default.
        assertEquals(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {unbound}));
        assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {unbound, "none"}));
        assertEquals(Boolean.FALSE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[] {unbound}));
        form.add$Mnto$Mnform$Mnenvironment.applyN(new Object[] {unbound, "label"});
        assertEquals("label", form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {unbound, "none"}));
        assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[] {unbound}));
        try {
            // A String in place of a Symbol fails the frame's match, and applyN turns that code
            // into a WrongType naming argument 1.
            form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {"Clock1"});
            fail("a name that is not a Symbol was looked up");
        } catch (WrongType e) {
            assertTrue(e.getMessage(), e.getMessage().contains("argument 1 to 'lookup-in-form-environment'"));
        }
    }

    @Test
    public void globalVariablesGetTheirFirstValues() throws Throwable {
        assertEquals(0, form.globalVarEnvironment.get(Symbol.valueOf("progress")));
        assertEquals("waiting", form.globalVarEnvironment.get(Symbol.valueOf("status")));
        form.add$Mnto$Mnglobal$Mnvar$Mnenvironment.applyN(new Object[] {Symbol.valueOf("progress"), 1});
        assertEquals(1, form.globalVarEnvironment.get(Symbol.valueOf("progress")));
    }

    @Test
    public void anEventOfAnotherComponentOrWithoutHandlerIsNotHandled() {
        // Refused by dispatchEvent's identity check, because Clock1 is not the object bound under
        // Button2.
        assertFalse(form.dispatchEvent(form.Clock1, "Button2", "Click", new Object[0]));
        // Button2$LongClick is unbound, so lookupHandler yields Boolean.FALSE.
        assertFalse(form.dispatchEvent(form.Button2, "Button2", "LongClick", new Object[0]));
        assertEquals("Install", form.Button2.get("Text"));
    }

    @Test
    public void aHandlerThatThrowsReachesTheErrorChannel() throws Throwable {
        Procedures failing = new Procedures();
        // Rebinding replaces the form's own Button2$Click handler, so only the failing thunk runs.
        form.add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("Button2$Click"), new ModuleMethod(failing, 0, "failing"));
        // True although the handler threw, because apply catches the throw and passes it to
        // processException.
        assertTrue(form.dispatchEvent(form.Button2, "Button2", "Click", new Object[0]));
        // RetValManager keeps only the last error sent, in a static field shared across tests.
        assertEquals("disk full", RetValManager.lastError());
    }

    @Test
    public void aGenericHandlerHearsWhetherTheEventWasHandled() {
        Procedures generic = new Procedures();
        // Bound after start, yet found, because dispatchGenericEvent looks up any$Button$Click on
        // every Button event.
        form.add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("any$Button$Click"), new ModuleMethod(generic, 0, "any"));
        form.Button2.click();
        Button other = new Button(form);
        other.click();
        // Button2's click is handled by Button2$Click, so the generic handler hears FALSE; `other`
        // is not the object bound under Button2, so dispatchEvent refuses it and the generic
        // handler hears TRUE.
        assertEquals(Arrays.asList(form.Button2, Boolean.FALSE, other, Boolean.TRUE), generic.applied);
    }

    @Test
    public void getSimpleName() {
        // apply1 calls the module directly and skips the match step that applyN takes.
        assertEquals("Clock", form.get$Mnsimple$Mnname.apply1(form.Clock1));
    }

    /** Procedures of the test's own: the thunk throws, the two-argument one records its arguments. */
    private static class Procedures extends ModuleBody {
        /**
         * Filled by apply2 in call order, two entries per generic event.
         */
        final List<Object> applied = new ArrayList<>();

        @Override
        public int match0(ModuleMethod proc, CallContext ctx) {
            // pc 0 makes applyN call apply0 next, which throws.
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        }

        @Override
        public Object apply0(ModuleMethod proc) {
            throw new IllegalStateException("disk full");
        }

        @Override
        public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
            // pc 2 makes applyN pass value1 and value2 on to apply2.
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
        }

        @Override
        public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
            applied.add(arg1);
            applied.add(arg2);
            return Values.empty;
        }
    }
}
