import io.zaldatec.wilmerforero9.guns.install;

/** Does the host's part for the screen `install`: starts it, presses Button2, lets Clock1 tick. */
public class Start {
    public static void main(String[] args) throws Throwable {
        install screen = new install();
        screen.onCreate();
        show("started", screen);
        screen.Clock1.tick();
        show("Clock1 ticked", screen);
        screen.Button2.click();
        show("Button2 pressed", screen);
        screen.Clock1.tick();
        show("Clock1 ticked", screen);
    }

    private static void show(String step, install screen) {
        System.out.println(step + ": Button2 shows \"" + screen.Button2.get("Text")
                + "\", Clock1 runs: " + screen.Clock1.get("TimerEnabled"));
    }
}
