/*
 * Calls onError directly on minimal subclasses of ApiErrorObserver and BaseErrorObserver, then
 * reads the latest toast once the main looper has run. ToastUtils' current toast and last message
 * are cleared before every test, so a message toasted by one test cannot be read back in another.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torratix.dtcommon.net.retrofit.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util2.ToastUtils;
import org.robolectric.annotation.Config;

import com.torratix.dtcommon.app.BaseApplication;

import testsupport.AppTest;

/**
 * How the shared observers turn a failed server call into what the user sees.
 */
@Config(application = BaseApplication.class)
public class ErrorObserverTest extends AppTest {

    /**
     * Also overrides onSubscribe with an empty body, while Base overrides only onNext.
     */
    static class Api extends ApiErrorObserver<Object> {
        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
        }

        @Override
        public void onNext(Object o) {
        }
    }

    static class Base extends BaseErrorObserver<Object> {
        @Override
        public void onNext(Object o) {
        }
    }

    @Before
    public void freshToast() {
        ToastUtils.currentToast = null;
        ToastUtils.lastMessage = null;
    }

    private static String toast() {
        // The toast's text is read only after the main looper has run what was posted to it.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void serverMessagesAreToastedExceptTheSuppressedOne() {
        // Code -1 with this message gives no toast, while code -1 with another message is toasted
        // as it stands.
        new Api().onError(new ApiException(-1, "设备id为空!"));
        assertNull(toast());
        new Api().onError(new ApiException(-1, "线路不存在"));
        assertEquals("线路不存在", toast());
        new Api().onError(new ApiException(3, "参数错误"));
        assertEquals("参数错误", toast());
    }

    @Test
    public void noNetworkIsToastedOnlyWhenAsked() {
        // Code -4 gives no toast from either observer by default; only setShowNoNetError(true)
        // makes Base show the fixed network message.
        new Api().onError(new ApiException(-4, "no net"));
        new Base().onError(new ApiException(-4, "no net"));
        assertNull(toast());
        new Base().setShowNoNetError(true).onError(new ApiException(-4, "no net"));
        assertEquals("网络异常，请检查网络后重试", toast());
    }

    @Test
    public void theQuietObserverIgnoresOtherServerErrors() {
        new Base().onError(new ApiException(3, "参数错误"));
        assertNull(toast());
    }
}
