package testsupport;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * Base of the app's Robolectric tests: starts the stub server (stubs/server) once for the JVM and
 * points the app's network client at it (system property api.base.url) before the app is created.
 * {@link App} launches the app and follows its screens.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /** The system property that app.net.ApiClient reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(BASE_URL_PROPERTY, SERVER.baseUrl());
        // -Dtest.logcat=true prints the app's log (android.util.Log) to standard output.
        if (Boolean.getBoolean("test.logcat")) {
            ShadowLog.stream = System.out;
        }
    }

    /** The stub server the app talks to in this sandbox. */
    protected static StubServer server() {
        return SERVER;
    }

    /**
     * ARouter keeps its tables and "initialised" flag in statics, which live on in the sandbox from
     * one test to the next; each test's app initialises it again.
     */
    @After
    public void resetRouter() throws Exception {
        App.closeAll();
        resetStaticFlag("com.alibaba.android.arouter.launcher.ARouter", "hasInit");
        resetStaticFlag("com.alibaba.android.arouter.launcher._ARouter", "hasInit");
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Method clear = warehouse.getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void resetStaticFlag(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.setBoolean(null, false);
    }
}
