/*
 * Each test logs a user in through the login screen against the stub server, then opens a
 * signed-in screen by its router path and taps one row, passing only if the expected follow-up
 * screen is reached within 5 s. The stub user routes are reset and the agreement accepted before
 * every test, so the login and the screens it leads to start from the same state each time. logIn
 * has to finish before the profile or settings screen is opened, because both tests wait for a
 * recorded sign-in first.
 */
package app.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.user.R;
import com.torratix.user.ui.ChangePhoneTipActivity;
import com.torratix.user.ui.LoginActivity;
import com.torratix.user.ui.RefundAccountVerificationActivity;

import org.junit.Before;
import org.junit.Test;

import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The pages RouteNavigator's request* methods open for a result (through RxPageLauncher), each
 * reached from the screen that asks for it: the phone change from the profile, the refund
 * account's verification from the settings (a new user's invite code after login: UserJobsTest).
 */
public class PageRequestsTest extends AppTest {

    /**
     * The refund test signs in with this number, which differs from the number the profile test
     * uses.
     */
    private static final String NEW_MOBILE = "13600136000";

    /**
     * Runs before each test, so an SMS code or sign-in left by an earlier test cannot satisfy this
     * test's waits.
     */
    @Before
    public void freshServer() {
        UserRoutes.reset();
        App.acceptAgreement();
    }

    /**
     * Navigates with the application as context, then takes the next screen started within 5 s;
     * the failure message names the path that opened nothing.
     */
    private static Activity open(String path) {
        ARouter.getInstance().build(path).navigation(App.app());
        Activity screen = App.next(5000);
        assertNotNull("nothing opened for " + path, screen);
        return screen;
    }

    /**
     * Types the number, taps the code field's right-hand text to request an SMS, types the code
     * the stub server holds, ticks privacy, taps login, and returns once the server records a
     * sign-in.
     */
    private static LoginActivity logIn(String mobile) {
        LoginActivity login = (LoginActivity) open("/user/login");
        login.mMilPhone.getEditText().setText(mobile);
        App.click(login.mMilCode.getTextViewRight());
        // The code arrives through the server on another thread, so the test polls for up to 5 s
        // instead of reading it at once.
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(mobile) != null, 5000));
        login.mMilCode.getEditText().setText(UserRoutes.smsCode(mobile));
        App.click(login.findViewById(R.id.ifv_privacy));
        App.click(login.mLvLogin);
        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        return login;
    }

    @Test
    public void theProfilesPhoneRowOpensThePhoneChange() {
        logIn("13800138000");
        // Lets the main looper run 500 ms of the login's follow-up work before the next screen is
        // opened.
        App.idleFor(500);
        Activity profile = open("/user/personalinformation");
        App.click(profile.findViewById(R.id.pev_phone));
        assertNotNull("the phone row opened no phone change",
                App.followTo(ChangePhoneTipActivity.class.getName(), 5000));
    }

    @Test
    public void aRefundAccountIsVerifiedBeforeItIsSet() {
        logIn(NEW_MOBILE);
        App.idleFor(500);
        Activity settings = open("/user/systemsetting");
        App.idleFor(500);
        // The refund row is scrolled into view before it is clicked.
        App.scrollTo(settings.findViewById(R.id.pev_refund));
        App.click(settings.findViewById(R.id.pev_refund));
        assertNotNull("no verification before setting a refund account",
                App.followTo(RefundAccountVerificationActivity.class.getName(), 5000));
    }
}
