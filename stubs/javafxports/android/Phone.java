// Stand-in for the phone and the JavaFXPorts start on this machine: builds FXActivity under
// Robolectric on a portrait 360 x 640 screen in the JVM's default locale, starts JavaFX and calls
// the application's start(Stage), and idles the Android main looper. The start and the tests use it.
package javafxports.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.stage.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class Phone {

    private static Thread fxThread;

    /** Builds, creates, starts and resumes FXActivity. */
    public static ActivityController<FXActivity> buildActivity() {
        Locale locale = Locale.forLanguageTag(System.getProperty("host.locale"));
        RuntimeEnvironment.setQualifiers("+" + locale.getLanguage()
                + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()));
        Locale.setDefault(locale);
        return Robolectric.buildActivity(FXActivity.class).setup();
    }

    /** Starts JavaFX (once in a JVM), then calls start(Stage) of the named application class on a new stage. */
    public static Stage startApp(String appClass) throws Exception {
        try {
            Platform.startup(() -> fxThread = Thread.currentThread());
        } catch (IllegalStateException startedBefore) {
            Platform.runLater(() -> fxThread = Thread.currentThread());
        }
        Application app = (Application) Class.forName(appClass).getDeclaredConstructor().newInstance();
        Stage[] stage = new Stage[1];
        Exception[] error = new Exception[1];
        CountDownLatch started = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                stage[0] = new Stage();
                app.start(stage[0]);
            } catch (Exception e) {
                error[0] = e;
            }
            started.countDown();
        });
        while (started.getCount() > 0) {
            idle(10);
        }
        if (error[0] != null) {
            throw error[0];
        }
        return stage[0];
    }

    /** Lets the given time pass on the Android main thread, running what is due. */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** True while the JavaFX application has not exited. */
    public static boolean running() {
        return fxThread != null && fxThread.isAlive();
    }
}
