// Stand-in for the JavaFXPorts start on this machine: runs the application class named by the
// command (com.lorrilor.MainApp) in FXActivity under Robolectric until the application exits.
package javafxports.android;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class Launcher {

    public static void main(String[] args) {
        System.setProperty("host.app", args.length > 0 ? args[0] : "com.lorrilor.MainApp");
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(HostRunner.class)
    @Config(shadows = PhoneSpeech.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            ActivityController<FXActivity> activity = Phone.buildActivity();
            Phone.startApp(System.getProperty("host.app"));
            while (Phone.running()) {
                Phone.idle(20);
            }
            activity.pause().stop();
        }
    }
}
