package com.torratix.realnameauthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torratix.buscode.ui.PayBusCodeActivity;
import com.torratix.carbon.SignedIn;
import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.ui.AuthActivity;
import com.torratix.realnameauthentication.ui.ui.AuthFragment;
import com.torratix.realnameauthentication.ui.ui.AuthNewActivity;
import com.torratix.realnameauthentication.ui.ui.IdCardFragment;
import com.torratix.realnameauthentication.ui.ui.ResultFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.analytics.RouteNavigator;
import app.idcard.IdSafeManager;
import app.data.AppConfigManager;
import app.analytics.UserManager;
import stubserver.PayRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * Real-name authentication, reached from the ride code: a user without it who asks for the ride
 * card is sent to enter name and ID number; a malformed ID number is refused, a valid one is
 * verified and recorded.
 */
public class RealNameAuthTest extends AppTest {

    /** Each test starts from the stub server's data: no ride code opened, no real name recorded. */
    @Before
    public void resetPayServer() {
        PayRoutes.reset();
        // The ride-code gateway and the real-name SDK read the server setting when they call:
        // point it at this sandbox's server, the one the app's ApiClient was built with.
        System.setProperty(BASE_URL_PROPERTY, server().baseUrl());
        // The app has fetched its global settings before the user gets here.
        App.fetchSettings();
        assertTrue(App.waitFor(() -> new AppConfigManager().queryLatestByMainType("busCodeDefaultMsg") != null, 10_000));
    }

    /** Lets the ride-code screen's calls in flight land while it is still open. */
    @After
    public void letCallsLand() {
        App.idleFor(1500);
    }

    /** Signs in, opens the ride code with no card yet and taps to receive it: the ID form opens. */
    private static AuthNewActivity openTheIdForm() throws Exception {
        SignedIn.signIn();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        RouteNavigator.openBusCodePay();
        PayBusCodeActivity code = (PayBusCodeActivity) App.followTo(PayBusCodeActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> "10001".equals(PayRoutes.lastAnswer(userId))
                && code.mContentLayout.getChildAt(0) == code.collarCardView, 10_000));

        // Receiving the card needs the real name: the app opens the authentication.
        App.click(code.collarCardButton);
        AuthNewActivity auth = (AuthNewActivity) App.followTo(AuthNewActivity.class.getName(), 10_000);
        assertNotNull(auth);
        IdCardFragment form = auth.fragment;
        assertTrue(App.waitFor(() -> form.nameLayout != null && form.idCardLayout != null, 5_000));
        return auth;
    }

    @Test
    public void refusesAMalformedIdNumberThenVerifiesAValidOne() throws Exception {
        AuthNewActivity auth = openTheIdForm();
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        IdCardFragment form = auth.fragment;

        form.nameLayout.getEditText().setText("李四");
        form.idCardLayout.getEditText().setText("110105194912310021");
        App.idle();
        assertTrue(form.submitButton.isEnabled());
        App.click(form.submitButton);
        ResultFragment refused = waitForResult(auth);
        assertEquals(false, refused.success);
        assertEquals("身份证号码格式不正确", ((TextView) refused.rootView.findViewById(R.id.tv_detial_msg)).getText().toString());
        assertNull(PayRoutes.authRecord(userId));

        auth.getSupportFragmentManager().popBackStackImmediate();
        form.idCardLayout.getEditText().setText("11010519491231002X");
        App.idle();
        App.click(form.submitButton);
        assertTrue(App.waitFor(() -> PayRoutes.authRecord(userId) != null, 10_000));
        ResultFragment verified = waitForResult(auth);
        assertEquals(true, verified.success);
        assertEquals("李四", PayRoutes.authRecord(userId)[0]);
        assertEquals("11010519491231002X", PayRoutes.authRecord(userId)[1]);
    }

    @Test
    public void aTurnedScreenKeepsOneFormUnderTheResult() throws Exception {
        AuthNewActivity auth = openTheIdForm();
        IdCardFragment form = auth.fragment;
        form.nameLayout.getEditText().setText("李四");
        form.idCardLayout.getEditText().setText("110105194912310021");
        App.idle();
        App.click(form.submitButton);
        waitForResult(auth);

        // the user turns the phone on the result: the activity is rebuilt from its saved state
        AuthNewActivity again = (AuthNewActivity) App.recreate();
        assertTrue(again != auth);
        assertEquals(2, again.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(again.fragment.isAdded());
        // back leaves the result for the form, and back on the form asks before leaving
        App.clickId(again, "ifv_back");
        assertTrue(App.waitFor(() -> again.fragment.isVisible(), 5_000));
        assertNull(App.topDialog());
        App.clickId(again, "ifv_back");
        assertNotNull(App.topDialog());
        assertEquals(1, again.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anOversizedIdCardPhotoIsRefusedWithItsReason() throws Exception {
        // A photo of 900 x 600 pixels, larger than the 800 x 500 the ID card check takes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id_front.png");
        ImageIO.write(new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB), "png", photo);
        String[] answer = new String[1];
        IdSafeManager.getInstance().recognizeIdCardFront(photo.getPath(), "token", msg -> answer[0] = msg);
        // The page reads the answer as JSON and offers a retake with ret_msg as the reason.
        JSONObject json = new JSONObject(answer[0]);
        assertEquals("200000", json.optString("ret_code"));
        assertEquals("图片尺寸不正确", json.optString("ret_msg"));
    }

    @Test
    public void grantingCameraAndStorageTogetherOpensTheIdCardGuideOnce() {
        // The photo form: the user taps the back side of the ID card, the app asks for the camera
        // and the storage together, and the user allows both.
        AuthActivity auth = App.start(AuthActivity.class,
                new android.content.Intent(App.app(), AuthActivity.class).putExtra("token", "t"));
        // (the layout gives the side's empty frame no height, so it takes the tap without App.click's check)
        ((AuthFragment) auth.getSupportFragmentManager().findFragmentById(R.id.containter)).backLayout.performClick();
        App.idle();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(auth).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        Shadows.shadowOf(App.app()).grantPermissions(asked.requestedPermissions);
        auth.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        App.idle();
        // One answer, one guide to the back side: not one per permission.
        assertEquals(1, App.dialogs().size());
    }

    private static ResultFragment waitForResult(AuthNewActivity auth) {
        ResultFragment[] found = new ResultFragment[1];
        assertTrue(App.waitFor(() -> {
            for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
                if (f instanceof ResultFragment && f.isVisible()) {
                    found[0] = (ResultFragment) f;
                    return true;
                }
            }
            return false;
        }, 10_000));
        return found[0];
    }
}
