// Stand-in for the JavaFXPorts start on this machine: runs the application class named by the
// command (com.lorrilor.MainApp) in FXActivity under Robolectric until the application exits.
// The app's preference files are kept between starts in the folder that the setting phone.data
// names (by default phone-data in the working directory), as a phone keeps an app's data.
package javafxports.android;

import android.app.QueuedWork;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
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
            File saved = new File(System.getProperty("phone.data", "phone-data"));
            File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
            copy(saved, prefs);
            ActivityController<FXActivity> activity = Phone.buildActivity();
            Phone.startApp(System.getProperty("host.app"));
            while (Phone.running()) {
                Phone.idle(20);
            }
            activity.pause().stop();
            QueuedWork.waitToFinish();
            copy(prefs, saved);
        }

        /** Copies the files of one folder into another, made if need be. */
        private static void copy(File from, File to) throws IOException {
            File[] files = from.listFiles();
            if (files == null) {
                return;
            }
            to.mkdirs();
            for (File file : files) {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
