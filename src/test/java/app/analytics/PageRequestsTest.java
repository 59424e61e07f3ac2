package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.user.R;
import com.torratix.user.ui.ChangePhoneTipActivity;
import com.torratix.user.ui.LoginActivity;
import com.torratix.user.ui.RefundAccountVerificationActivity;
import com.torratix.user.ui.SetInviteCodeActivity;

import org.junit.Before;
import org.junit.Test;

import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The pages RouteNavigator's request* methods open for a result (through RxPageLauncher), each
 * reached from the screen that asks for it: a new user's invite code after login, the phone
 * change from the profile, the refund account's verification from the settings.
 */
public class PageRequestsTest extends AppTest {

    private static final String NEW_MOBILE = "13600136000";

    @Before
    public void freshServer() {
        UserRoutes.reset();
        App.acceptAgreement();
    }

    private static Activity open(String path) {
        ARouter.getInstance().build(path).navigation(App.app());
        Activity screen = App.next(5000);
        assertNotNull("nothing opened for " + path, screen);
        return screen;
    }

    private static LoginActivity logIn(String mobile) {
        LoginActivity login = (LoginActivity) open("/user/login");
        login.mMilPhone.getEditText().setText(mobile);
        login.mMilCode.getTextViewRight().performClick();
        App.idle();
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(mobile) != null, 5000));
        login.mMilCode.getEditText().setText(UserRoutes.smsCode(mobile));
        login.findViewById(R.id.ifv_privacy).performClick();
        App.idle();
        login.mLvLogin.performClick();
        App.idle();
        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        return login;
    }

    @Test
    public void aNewUserOnANewDeviceIsAskedForAnInviteCode() {
        App.prefs().edit().putString("deviceId", "device-1").commit();
        LoginActivity login = logIn(NEW_MOBILE);

        assertNotNull("no invite code page after a new user's login",
                App.followTo(SetInviteCodeActivity.class.getName(), 5000));
        // the login screen waits for the invite page's answer
        assertFalse(login.isFinishing());
    }

    @Test
    public void theProfilesPhoneRowOpensThePhoneChange() {
        logIn("13800138000");
        App.idleFor(500);
        Activity profile = open("/user/personalinformation");
        profile.findViewById(R.id.pev_phone).performClick();
        App.idle();
        assertNotNull("the phone row opened no phone change",
                App.followTo(ChangePhoneTipActivity.class.getName(), 5000));
    }

    @Test
    public void aRefundAccountIsVerifiedBeforeItIsSet() {
        logIn(NEW_MOBILE);
        App.idleFor(500);
        Activity settings = open("/user/systemsetting");
        App.idleFor(500);
        settings.findViewById(R.id.pev_refund).performClick();
        App.idle();
        assertNotNull("no verification before setting a refund account",
                App.followTo(RefundAccountVerificationActivity.class.getName(), 5000));
    }
}
