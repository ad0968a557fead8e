// Stand-in for the phone on this machine: Robolectric's runner, with JavaFX left to the normal
// class loader so that JavaFX and Android work together.
package javafxports.android;

import java.util.Locale;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class HostRunner extends RobolectricTestRunner {

    private static final String[] JAVAFX = {"javafx.", "com.sun.javafx.", "com.sun.glass.",
            "com.sun.prism.", "com.sun.scenario.", "com.sun.marlin.", "com.sun.openpisces.",
            "com.sun.pisces."};

    static {
        // The phone's language is the JVM's default locale, kept before Robolectric sets its own.
        System.setProperty("host.locale", Locale.getDefault().toLanguageTag());
    }

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (String p : JAVAFX) {
            builder.doNotAcquirePackage(p);
        }
        // A name of its own gives each test a new class loader: the app starts as a new process.
        builder.doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName());
        return builder.build();
    }
}
