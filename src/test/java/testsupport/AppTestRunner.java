package testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but the stub server's classes (package stubserver) are loaded once for the
 * whole JVM rather than once per sandbox (with Gson, whose objects pass between them): every sandbox's app then talks to the one server whose
 * state the tests read.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                // the JSON the server and the tests hand each other
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
