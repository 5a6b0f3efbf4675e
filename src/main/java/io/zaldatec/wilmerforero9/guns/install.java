/*
 * Builds the `install` screen from registrations and then answers its events. The host's onCreate
 * calls $define, which records components, handlers, global variables and property thunks in
 * lists, then runs them in a fixed order: global values first, then the components are constructed
 * and stored in the form environment and their public fields, then events are registered, then the
 * property thunks run. Events come back through dispatchEvent, which finds the handler under
 * componentName$eventName in formEnvironment and applies it, sending any throw to
 * processException. The static lambdas reach the screen through $instance, which the constructor
 * sets.
 */
package io.zaldatec.wilmerforero9.guns;

import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.RetValManager;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form `install`: a screen with Button2 and Clock1. Pressing Button2 starts Clock1, and its
 * first tick ends the install. Each procedure of the form is a ModuleMethod that `install$frame`
 * routes, by its selector, back to the members here.
 */
public class install extends Form {
    /** The form being built, through which the static thunks reach their components. */
    static install $instance;

    /**
     * Every ModuleMethod of this form is bound to this one frame, including those that thunk and
     * addHandler make, so each needs its own selector; the selectors used in this class are all
     * distinct.
     */
    final install$frame frame = new install$frame();

    /**
     * The form's procedures as values, so callers can apply them through applyN and have their
     * arguments checked first.
     */
    public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name");
    public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
    public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
    public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
    public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
    public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
    public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
    public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
    public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");
    public final ModuleMethod $define = new ModuleMethod(frame, 18, "$define");

    public Button Button2;
    public Clock Clock1;

    /**
     * Holds the screen under `install`, each component under its own name and each handler under
     * componentName$eventName, such as Button2$Click; dispatchEvent and lookupHandler read only
     * this map.
     */
    final Map<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Filled by $define with the value each global's thunk returns.
     */
    final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /** What $define registers and then builds. */
    private final List<Object[]> components = new ArrayList<>();
    /**
     * Pairs of component name and event name, each handed to EventDispatcher in $define's event
     * loop.
     */
    private final List<Object[]> events = new ArrayList<>();
    /**
     * Pairs of variable name and value thunk, read by index in $define.
     */
    private final List<Object[]> globalVars = new ArrayList<>();
    /**
     * Property thunks; they run last in $define because they read Button2 and Clock1 through
     * $instance.
     */
    private final List<Object> formDoAfterCreation = new ArrayList<>();

    public install() {
        frame.$main = this;
        // $instance is static, so every lambda acts on the most recently constructed form.
        $instance = this;
    }

    @Override
    public void $define() throws Throwable {
        Symbol screen = Symbol.valueOf("install");
        // Must come first: the component loop looks up each container by this name, and
        // dispatchEvent checks that the Initialize event's component is what `install` names.
        addToFormEnvironment(screen, this);
        // Each entry holds the container name, the class, the field name and an init thunk that
        // runs right after construction.
        addToComponents(screen, Button.class, Symbol.valueOf("Button2"), thunk(46));
        addToComponents(screen, Clock.class, Symbol.valueOf("Clock1"), thunk(72));
        // Registers the screen's own Initialize like a component event, so the dispatch that
        // onCreate makes after $define reaches install$Initialize.
        addHandler(20, "install", "Initialize");
        addHandler(71, "Button2", "Click");
        addHandler(78, "Clock1", "Timer");
        addToGlobalVars(Symbol.valueOf("progress"), thunk(61));
        addToGlobalVars(Symbol.valueOf("steps"), thunk(62));
        addToGlobalVars(Symbol.valueOf("installed"), thunk(63));
        addToGlobalVars(Symbol.valueOf("packageName"), thunk(64));
        addToGlobalVars(Symbol.valueOf("version"), thunk(65));
        addToGlobalVars(Symbol.valueOf("message"), thunk(66));
        addToGlobalVars(Symbol.valueOf("errors"), thunk(67));
        addToGlobalVars(Symbol.valueOf("retries"), thunk(68));
        addToGlobalVars(Symbol.valueOf("maxRetries"), thunk(69));
        addToGlobalVars(Symbol.valueOf("nextScreen"), thunk(70));
        addToGlobalVars(Symbol.valueOf("startedAt"), thunk(75));
        addToGlobalVars(Symbol.valueOf("finishedAt"), thunk(76));
        addToGlobalVars(Symbol.valueOf("status"), thunk(77));
        // The thunks that set the screen's, Button2's and Clock1's properties once all are made.
        for (int selector : new int[] {17, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
                35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57,
                58, 59, 60, 73, 74}) {
            addToFormDoAfterCreation(thunk(selector));
        }

        // No component exists yet, so Button2 and Clock1 are still null here; a value thunk that
        // read them would fail.
        for (Object[] global : globalVars) {
            // Each value is whatever the thunk returns; after start, progress holds 0 and status
            // holds "waiting".
            addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).apply0());
        }
        for (Object[] component : components) {
            // Both components name `install` as container, so this is the form itself; an unbound
            // name would give Boolean.FALSE, and newInstance would then throw
            // IllegalArgumentException.
            Object container = lookupInFormEnvironment((Symbol) component[0]);
            // The class needs a public constructor taking a Form, or getConstructor throws
            // NoSuchMethodException.
            Object made = ((Class<?>) component[1]).getConstructor(Form.class).newInstance(container);
            addToFormEnvironment((Symbol) component[2], made);
            // getField finds only public fields, so each component name must match a public field
            // of this class; this is the step that makes Button2 and Clock1 non-null.
            getClass().getField(component[2].toString()).set(this, made);
            ((ModuleMethod) component[3]).apply0();
        }
        // Until this loop runs, a click or tick reaches only dispatchGenericEvent, since
        // EventDispatcher offers an event only under names registered here.
        for (Object[] event : events) {
            EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
        }
        // Whatever TimerEnabled these thunks leave, install$Initialize overwrites it when onCreate
        // fires Initialize after $define returns.
        for (Object thunk : formDoAfterCreation) {
            ((ModuleMethod) thunk).apply0();
        }
    }

    /** A thunk that the frame runs under this selector: lambda2 ... lambda59. */
    private ModuleMethod thunk(int selector) {
        // Every thunk carries the name lambda, which is what noSuchArity and WrongType messages
        // show for it.
        return new ModuleMethod(frame, selector, "lambda");
    }

    /** Binds the handler that the frame runs under this selector to componentName$eventName. */
    private void addHandler(int selector, String componentName, String eventName) {
        // Example: ("Button2", "Click") binds Button2$Click, the same key lookupHandler builds
        // from those two strings.
        String handler = componentName + "$" + eventName;
        addToFormEnvironment(Symbol.valueOf(handler), new ModuleMethod(frame, selector, handler));
        // Only queued: EventDispatcher learns of the pair in $define's event loop.
        addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
    }

    public Object install$Initialize() {
        // The screen waits for Button2 before Clock1 runs.
        return Clock1.set("TimerEnabled", false);
    }

    public Object Button2$Click() {
        // Ticks before this do nothing, since Clock.tick fires Timer only while TimerEnabled is
        // true.
        Clock1.set("TimerEnabled", true);
        return Button2.set("Text", "Installing");
    }

    public Object Clock1$Timer() {
        // Turning the timer off makes this handler run once per click: later ticks find
        // TimerEnabled false.
        Clock1.set("TimerEnabled", false);
        return Button2.set("Text", "Installed");
    }

    public String getSimpleName(Object object) {
        // For Clock1 this gives "Clock"; dispatchGenericEvent builds handler names such as
        // any$Clock$Timer from it.
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        // String.valueOf logs a null message as the text null instead of throwing.
        Log.i("install", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        // put replaces an earlier binding, so rebinding a name such as Button2$Click swaps the
        // handler dispatchEvent runs.
        formEnvironment.put(name, object);
    }

    /** What is bound under name, Scheme's false when nothing is. */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // The default is returned only when the name is absent.
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        // Events added after $define has run are never registered with EventDispatcher, since only
        // $define's loop reads this list.
        events.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        // $define reads these four positions by index, so their order must stay container, type,
        // name, thunk.
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object var, Object valueThunk) {
        globalVars.add(new Object[] {var, valueThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public void sendError(Object error) {
        RetValManager.sendError(String.valueOf(error));
    }

    public void processException(Object ex) {
        // Logs the whole throwable, then sends only its message; an argument that is not a
        // Throwable makes the cast below throw ClassCastException. Example: a handler throwing
        // IllegalStateException("disk full") sends "disk full".
        androidLogForm(ex);
        sendError(((Throwable) ex).getMessage());
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // The component must be the very object bound under componentName, so a Clock1 event
        // offered under the name Button2 returns false without running Button2$Click.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        // Example: ("Button2", "Click") looks up Button2$Click; a missing name yields
        // Boolean.FALSE, which fails the instanceof below.
        Object handler = lookupHandler(componentName, eventName);
        if (!(handler instanceof ModuleMethod)) {
            return false;
        }
        // Returns true even when the handler threw, since apply catches it; EventDispatcher then
        // tells the generic handler the event was already handled.
        apply((ModuleMethod) handler, args);
        return true;
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Example: a Button firing Click looks up any$Button$Click, one handler shared by every
        // Button of the screen.
        Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
        if (handler instanceof ModuleMethod) {
            // The handler gets the component and notAlreadyHandled ahead of the event's own
            // arguments; with none of those it gets exactly two, which goes through match2.
            Object[] all = new Object[args.length + 2];
            all[0] = component;
            all[1] = notAlreadyHandled;
            System.arraycopy(args, 0, all, 2, args.length);
            apply((ModuleMethod) handler, all);
        }
    }

    /** Applies an event handler through its checked call; what it throws goes to processException. */
    private void apply(ModuleMethod handler, Object[] args) {
        try {
            // applyN runs the module's match first, so a wrong argument count or type also throws
            // here and reaches processException instead of the caller.
            handler.applyN(args);
        } catch (Throwable thrown) {
            processException(thrown);
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Concatenation calls toString on both arguments, so Symbols and Strings give the same
        // key.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    // The thunks: each sets one property of the screen, Button2 or Clock1, or gives one global
    // variable its first value (lambda44 ... lambda53 and lambda57 ... lambda59, in the order that
    // $define names them).

    static Object lambda2() {
        // $instance must already be set when any lambda runs; the constructor sets it before
        // onCreate can call $define.
        return $instance.set("Title", "install");
    }

    static Object lambda3() {
        return $instance.set("AppName", "guns");
    }

    static Object lambda4() {
        return $instance.set("AboutScreen", "");
    }

    static Object lambda5() {
        return $instance.set("AccentColor", 0xFFFF4081);
    }

    static Object lambda6() {
        return $instance.set("AlignHorizontal", 3);
    }

    static Object lambda7() {
        return $instance.set("AlignVertical", 2);
    }

    static Object lambda8() {
        return $instance.set("BackgroundColor", 0xFFFFFFFF);
    }

    static Object lambda9() {
        return $instance.set("BackgroundImage", "");
    }

    static Object lambda10() {
        return $instance.set("BigDefaultText", false);
    }

    static Object lambda11() {
        return $instance.set("BlocksToolkit", "");
    }

    static Object lambda12() {
        return $instance.set("CloseScreenAnimation", "default");
    }

    static Object lambda13() {
        return $instance.set("DefaultFileScope", "App");
    }

    static Object lambda14() {
        return $instance.set("HighContrast", false);
    }

    static Object lambda15() {
        return $instance.set("Icon", "");
    }

    static Object lambda16() {
        return $instance.set("OpenScreenAnimation", "default");
    }

    static Object lambda17() {
        return $instance.set("PrimaryColor", 0xFF3F51B5);
    }

    static Object lambda18() {
        return $instance.set("PrimaryColorDark", 0xFF303F9F);
    }

    static Object lambda19() {
        return $instance.set("ScreenOrientation", "portrait");
    }

    static Object lambda20() {
        return $instance.set("Scrollable", false);
    }

    static Object lambda21() {
        return $instance.set("ShowListsAsJson", true);
    }

    static Object lambda22() {
        return $instance.set("ShowStatusBar", true);
    }

    static Object lambda23() {
        return $instance.set("Sizing", "Responsive");
    }

    static Object lambda24() {
        return $instance.set("Theme", "AppTheme.Light.DarkActionBar");
    }

    static Object lambda25() {
        return $instance.set("TitleVisible", true);
    }

    static Object lambda26() {
        return $instance.set("TutorialURL", "");
    }

    static Object lambda27() {
        return $instance.set("VersionCode", 1);
    }

    static Object lambda28() {
        return $instance.set("VersionName", "1.0");
    }

    static Object lambda29() {
        return $instance.Button2.set("Text", "Install");
    }

    static Object lambda30() {
        return $instance.Button2.set("BackgroundColor", 0x00000000);
    }

    static Object lambda31() {
        return $instance.Button2.set("Enabled", true);
    }

    static Object lambda32() {
        return $instance.Button2.set("FontBold", false);
    }

    static Object lambda33() {
        return $instance.Button2.set("FontItalic", false);
    }

    static Object lambda34() {
        return $instance.Button2.set("FontSize", 14.0);
    }

    static Object lambda35() {
        return $instance.Button2.set("FontTypeface", "0");
    }

    static Object lambda36() {
        return $instance.Button2.set("Height", -1);
    }

    static Object lambda37() {
        return $instance.Button2.set("Width", -2);
    }

    static Object lambda38() {
        return $instance.Button2.set("Image", "");
    }

    static Object lambda39() {
        return $instance.Button2.set("Shape", 0);
    }

    static Object lambda40() {
        return $instance.Button2.set("ShowFeedback", true);
    }

    static Object lambda41() {
        return $instance.Button2.set("TextAlignment", 1);
    }

    static Object lambda42() {
        return $instance.Button2.set("TextColor", 0xFF000000);
    }

    static Object lambda43() {
        return $instance.Button2.set("Visible", true);
    }

    static Object lambda44() {
        return 0;
    }

    static Object lambda45() {
        return 1;
    }

    static Object lambda46() {
        return false;
    }

    static Object lambda47() {
        return "io.zaldatec.wilmerforero9.guns";
    }

    static Object lambda48() {
        return "1.0";
    }

    static Object lambda49() {
        return "";
    }

    static Object lambda50() {
        return 0;
    }

    static Object lambda51() {
        return 0;
    }

    static Object lambda52() {
        return 3;
    }

    static Object lambda53() {
        return "Screen1";
    }

    static Object lambda54() {
        // The test expects this Integer back; Clock.tick fires on each call without reading it.
        return $instance.Clock1.set("TimerInterval", 1000);
    }

    static Object lambda55() {
        return $instance.Clock1.set("TimerAlwaysFires", true);
    }

    static Object lambda56() {
        // Install$Initialize, Button2$Click and Clock1$Timer all write this same property, so
        // whichever runs last decides whether ticks fire.
        return $instance.Clock1.set("TimerEnabled", true);
    }

    static Object lambda57() {
        return 0;
    }

    static Object lambda58() {
        return 0;
    }

    static Object lambda59() {
        return "waiting";
    }
}
