/*
 * Runs the user and mine screens end to end under Robolectric against the stub server's
 * UserRoutes. UserRoutes records the codes sent, the signed-in user and each account's fields.
 * open() starts a screen through ARouter and returns the next activity. signIn and logIn type a
 * phone number, read back the code the server generated, tap login, and wait until the server
 * reports a signed-in user. freshServer resets the data before each test, so each test starts
 * signed out and signs in itself when it needs a user. Results are read from the server's JSON
 * records, shared preferences, toasts, visible text, and the drawn pixels of pictures.
 */
package com.torratix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppConfig;
import app.feedback.FeedbackListAdapter;
import app.feedback.HelpAndFeedbackAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torratix.dtcommon.rx.rxpage.RxPageActivity;
import com.torratix.mine.ui.AuthInfoActivity;
import com.torratix.mine.ui.DtCapureActivity;
import com.torratix.user.ui.AddFeedbackActivity;
import com.torratix.user.ui.ChangeNicknameActivity;
import com.torratix.user.ui.ChangePhoneActivity;
import com.torratix.user.ui.FeedbackActivity;
import com.torratix.user.ui.ForgetPasswordCodeActivity;
import com.torratix.user.ui.ForgetPasswordInputPhoneActivity;
import com.torratix.user.ui.HelpAndFeedbackActivity;
import com.torratix.user.ui.LoginActivity;
import com.torratix.user.ui.MyFavouriteActivity;
import com.torratix.user.ui.PersonalInformationActivity;
import com.torratix.user.ui.PhoneVerifyActivity;
import com.torratix.user.ui.PreviewActivity;
import com.torratix.user.ui.RefundAccountActivity;
import com.torratix.user.ui.RefundAccountRemoveActivity;
import com.torratix.user.ui.RefundAccountVerificationActivity;
import com.torratix.user.ui.SetInviteCodeActivity;
import com.torratix.user.ui.SetInviteCodeFromMineActivity;
import com.torratix.user.ui.SetPasswordActivity;
import com.torratix.user.ui.ShareScreenShotActivity;
import com.torratix.user.ui.ShowInviteCodeActivity;
import com.torratix.user.ui.SuggestDetailActivity;
import com.torratix.user.ui.SystemSettingActivity;
import com.torratix.user.ui.UnAuthActivity;
import com.torratix.user.ui.view.MultiInputLayout;
import com.torratix.user.ui.view.PersonalEntryView;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.function.Consumer;

import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The user and mine jobs, each from its route (as the app opens it through ARouter) or
 * the mine tab to its result on the stub server (stubserver.UserRoutes), tapping the controls the
 * screens show: sign-in by SMS code or password and what is refused, the invite code a new user on
 * a new device is asked for, password reset, profile and gallery avatar, phone change, phone
 * verification after a third-party sign-in, feedback with a gallery picture and help, favourites,
 * invite codes, settings and logout, refund accounts, the mine tab, scanning, picture preview and
 * the screenshot share.
 */
public class UserJobsTest extends AppTest {

    /**
     * The data set's user. The sign-in tests show the server knows this mobile as user 1001, with
     * the password abc123.
     */
    private static final String MOBILE = "13800138000";
    /** The colour of the pictures put in the gallery. */
    private static final int PICTURE = Color.rgb(0x2E, 0x7D, 0x32);

    @Before
    public void freshServer() {
        // Runs before every test, so codes, sessions and account changes from earlier tests are
        // gone.
        UserRoutes.reset();
        // nobody has signed today in yet
        stubserver.CarbonRoutes.ACCOUNTS.clear();
        // Every test starts with the agreement already accepted.
        App.acceptAgreement();
    }

    /** Opens a route as the app does (ARouter), then the screen it starts. */
    static Activity open(String path, Consumer<Postcard> extras) {
        // Builds a postcard for the route path. Extras, when given, are added to it before
        // navigation.
        Postcard card = ARouter.getInstance().build(path);
        if (extras != null) {
            extras.accept(card);
        }
        // Navigates from the application context. App.next then waits up to 5 seconds for the
        // started activity, and a null result fails the test with the path in the message.
        card.navigation(App.app());
        Activity screen = App.next(5000);
        assertNotNull("nothing opened for " + path, screen);
        return screen;
    }

    /** Signs in the data set's user through the server, as the login screen does. */
    static void signIn(String mobile) {
        // The cast fails the test if the login route opens some other screen.
        logIn((LoginActivity) open("/user/login", null), mobile);
    }

    /** Signs in on the login screen with the code the server sends. */
    static void logIn(LoginActivity login, String mobile) {
        login.mMilPhone.getEditText().setText(mobile);
        // The send-code view is the code field's right-hand text view. Tapping it asks the server
        // for a code to this mobile.
        App.click(login.mMilCode.getTextViewRight());
        // The code is generated by the server, so the test reads it back from there rather than
        // using a fixed value.
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(mobile) != null, 5000));
        login.mMilCode.getEditText().setText(UserRoutes.smsCode(mobile));
        App.clickId(login, "ifv_privacy");
        App.clickId(login, "lv_login");
        // The sign-in counts only once the server has recorded it, not when the button is tapped.
        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        // Half a second lets the app finish handling the sign-in response after the server has
        // recorded it.
        App.idleFor(500);
    }

    @Test
    public void logsInWithSmsCode() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        // the WeChat sign-in shows on the white screen: its white mark stands on its green
        assertTrue(App.layout(login, "iv_wechat"));
        // The background is a ColorDrawable whose luminance must stay below 0.6. Pure white has
        // luminance 1.0, so it would fail this check.
        assertTrue(Color.luminance(((android.graphics.drawable.ColorDrawable) login.mIvWechat.getBackground()).getColor()) < 0.6f);
        logIn(login, MOBILE);

        assertTrue("login screen stayed", App.waitFor(login::isFinishing, 5000));
        // Sign-in saves the server's user id and the mobile in preferences. A value of 0 is the
        // default read when no id is stored.
        assertEquals(1001, App.prefs().getInt("user_id", 0));
        assertEquals(MOBILE, App.prefs().getString("user_mobile", ""));
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefused() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        // no phone: the send-code view stays off and nothing reaches the server
        assertFalse(login.mMilCode.getTextViewRight().isEnabled());

        // The send-code view was checked while the phone field was still empty; from here the
        // phone is filled.
        login.mMilPhone.getEditText().setText(MOBILE);
        App.click(login.mMilCode.getTextViewRight());
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));
        String sent = UserRoutes.smsCode(MOBILE);
        // Picks a code sure to differ from the one sent. If the server sent 000000 the test types
        // 111111; for any other code it types 000000.
        login.mMilCode.getEditText().setText(sent.equals("000000") ? "111111" : "000000");
        App.clickId(login, "ifv_privacy");
        App.clickId(login, "lv_login");

        assertTrue(App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server records no sign-in, and the login screen stays open.
        assertNull(UserRoutes.signedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInWithPassword() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        // Switches the form to password mode, where mMilPwd is filled instead of a code.
        App.clickText(login, "密码登录");
        login.mMilPhone.getEditText().setText(MOBILE);
        login.mMilPwd.getEditText().setText("abc123");
        App.clickId(login, "ifv_privacy");
        App.clickId(login, "lv_login");

        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        // The server resolves this mobile and password to user 1001.
        assertEquals(1001, UserRoutes.signedIn().get("userId").getAsInt());
    }

    @Test
    public void resetsPasswordWithSmsCode() {
        // The mobile comes in as a route extra. Tapping lv_next sends the code to it, as the wait
        // below shows.
        ForgetPasswordInputPhoneActivity input = (ForgetPasswordInputPhoneActivity) open("/user/changepwd",
                c -> c.withString("mobile", MOBILE));
        App.clickId(input, "lv_next");
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));

        ForgetPasswordCodeActivity code = (ForgetPasswordCodeActivity) App.followTo(
                ForgetPasswordCodeActivity.class.getName(), 5000);
        ((MultiInputLayout) code.findViewById(R.id.mil_code)).getEditText().setText(UserRoutes.smsCode(MOBILE));
        App.clickId(code, "lv_next");

        SetPasswordActivity set = (SetPasswordActivity) App.followTo(SetPasswordActivity.class.getName(), 5000);
        set.mMilPassword.getEditText().setText("newpass9");
        // The set-password screen's button has the id lv_login. The wait below shows it also signs
        // the user in.
        App.clickId(set, "lv_login");

        assertTrue("not signed in with the new password", App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        JsonObject user = UserRoutes.userByMobile(MOBILE);
        // Only a prefix of the stored SHA-512 field is compared. A different prefix is taken as a
        // changed password.
        assertFalse("password unchanged", user.get("passwordSha512").getAsString().startsWith("40e5923098"));
    }

    @Test
    public void changesNickname() {
        signIn(MOBILE);
        ChangeNicknameActivity nickname = (ChangeNicknameActivity) open("/user/changenickname", null);
        nickname.mEtInputNickName.setText("公交达人");
        App.clickText(nickname, "保存");

        // The saved nickname lands in the server's "nick" field.
        assertTrue(App.waitFor(() -> "公交达人".equals(UserRoutes.userByMobile(MOBILE).get("nick").getAsString()), 5000));
    }

    @Test
    public void bindsAnInviteCode() {
        // A second mobile keeps this user's invite state apart from the user with MOBILE.
        signIn("13900139000");
        SetInviteCodeFromMineActivity invite = (SetInviteCodeFromMineActivity) open("/user/setinviteother", null);
        invite.mEtInviteCode.setText("K7Q2M9");
        App.clickText(invite, "绑定");

        // The screen closes once the binding succeeds.
        assertTrue(App.waitFor(invite::isFinishing, 5000));
        assertEquals("K7Q2M9", UserRoutes.userByMobile("13900139000").get("boundInviteCode").getAsString());

        // the step after a first sign-in refuses a second code
        SetInviteCodeActivity again = (SetInviteCodeActivity) open("/user/setinvite", null);
        ((MultiInputLayout) again.findViewById(R.id.mil_code)).getEditText().setText("P3X8Z1");
        // This is the step shown after a first sign-in, filled with a different code.
        App.clickId(again, "lv_next");
        // The refusal toast appears, and the stored code stays K7Q2M9.
        assertTrue(App.waitFor(() -> "已绑定过邀请码".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("K7Q2M9", UserRoutes.userByMobile("13900139000").get("boundInviteCode").getAsString());
    }

    @Test
    public void anInviteLinkNotInItsTextLeavesTheTextShown() {
        SetInviteCodeFromMineActivity invite = (SetInviteCodeFromMineActivity) open("/user/setinviteother",
                card -> card.withString("invite_code_desc", "填写好友邀请码，双方各得碳币")
                        .withInt("invite_code_jumpType", 2).withString("invite_code_jumpDesc", "活动规则"));
        assertTrue(App.visibleText(invite).contains("填写好友邀请码，双方各得碳币"));
    }

    @Test
    public void sendsFeedbackAndReadsTheReply() {
        signIn(MOBILE);
        // the type list: the user picks 车辆问题 under 公交's types
        Activity types = open("/user/feedback_type_path", null);
        // Tapping a type opens the add screen, which shows the chosen category and type as "#公交 -
        // 车辆问题#".
        App.clickText(types, "车辆问题");
        AddFeedbackActivity add = (AddFeedbackActivity) App.next(5000);
        assertEquals("#公交 - 车辆问题#", add.mTvFeedType.getText().toString().trim());
        add.mTextAndPictureEditorView.getEtText().setText("空调太冷");
        // a picture from the gallery
        String picture = galleryPicture("bus.png");
        // The picture is put in the gallery before the selector opens, so it is listed there.
        App.clickId(add, "iv_add");
        App.clickText(add, "从相册选择");
        // RxPageActivity starts the selector for a result; both screens are followed in turn.
        RxPageActivity page = (RxPageActivity) App.followTo(RxPageActivity.class.getName(), 5000);
        Activity selector = App.followTo(ImageSelectorActivity.class.getName(), 5000);
        App.clickText(selector, new File(picture).getName());
        // The button counts the picked pictures against the limit, here one of three.
        App.clickText(selector, "完成(1/3)");
        // Robolectric does not pass the selector's result back by itself. The test therefore
        // delivers the selector's result code and intent to the page, against the intent the page
        // started.
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(selector).getResultCode(), Shadows.shadowOf(selector).getResultIntent());
        assertTrue(App.waitFor(() -> add.mTextAndPictureEditorView.getPaths().contains(picture), 5000));

        App.clickText(add, "提交");
        assertTrue(App.waitFor(add::isFinishing, 5000));
        JsonArray sent = UserRoutes.userByMobile(MOBILE).getAsJsonArray("feedback");
        // The user's existing feedback plus the new one make 2. The new one is at index 1 and
        // carries its one picture.
        assertEquals(2, sent.size());
        assertEquals(1, sent.get(1).getAsJsonObject().getAsJsonArray("image").size());

        FeedbackActivity list = (FeedbackActivity) open("/user/feedback", null);
        FeedbackListAdapter items = (FeedbackListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(App.waitFor(() -> items.getData().size() == 2 && App.visibleText(list).contains("空调太冷"), 5000));
        // The list shows the new feedback first, the reverse of the server's array order.
        assertEquals("空调太冷", items.getData().get(0).getContent());

        // the picture sent, as the server serves it back
        App.clickText(list, "空调太冷");
        SuggestDetailActivity ours = (SuggestDetailActivity) App.next(5000);
        // One thumbnail with a loaded drawable shows the picture came back from the server.
        assertTrue(App.waitFor(() -> ours.headerView.mLlImgs.getChildCount() == 1
                && ((ImageView) ours.headerView.mLlImgs.getChildAt(0)).getDrawable() != null, 5000));
        // Closes this detail so the list is on top for the next tap.
        ours.finish();

        // the data's feedback: the service's reply, from 小云
        App.clickText(list, items.getData().get(1).getContent());
        // Index 1 of the list is the data set's own feedback.
        SuggestDetailActivity detail = (SuggestDetailActivity) App.next(5000);
        // The reply shows as the replier's name, a colon and a line break before its text.
        assertTrue(App.waitFor(() -> App.visibleText(detail).contains("小云:\n"), 5000));
        assertTrue(App.visibleText(detail).contains("已转交公交公司"));
    }

    @Test
    public void listsAndRemovesFavourites() {
        signIn(MOBILE);
        MyFavouriteActivity favourites = (MyFavouriteActivity) open("/user/favourit", null);
        // stations first
        assertTrue(App.waitFor(() -> favourites.favorites.size() == 1
                && favourites.favorites.get(0).getFavoriteItem() != null, 5000));
        // Stations load first, with one row whose favourite item is set. Switching to the line tab
        // reloads the list with the user's two lines.
        App.clickText(favourites, "收藏线路");
        assertTrue(App.waitFor(() -> favourites.favorites.size() == 2, 5000));

        // edit, tap the first line's tick (a finger's tap where it shows: it turns from grey to
        // blue), delete and confirm: the screen removes the line on the server and reloads
        App.clickText(favourites, "编辑");
        // The tick on the first line's row is a TabView, and its icon image is what gets tapped.
        com.torratix.ui.tab.TabView box = favourites.mRecy.getChildAt(0).findViewById(R.id.tv_checkbox);
        // The tick is scrolled onto the screen and must show at least half its height, so a tap at
        // its centre hits it.
        App.scrollTo(box.iconImage);
        assertTrue(App.onScreen(box.iconImage) && box.iconImage.getHeight() >= box.getHeight() / 2);
        // The tick's fill colour before the tap, compared with the colour afterwards.
        int unticked = ((android.graphics.drawable.GradientDrawable) box.iconImage.getDrawable()).getColor().getDefaultColor();
        // getLocationInWindow gives the icon's top-left corner in window coordinates, and the tap
        // goes to its centre. For example, a 40 by 40 icon at (100, 300) is tapped at (120, 320).
        int[] at = new int[2];
        box.iconImage.getLocationInWindow(at);
        // A down and then an up at the same point, dispatched from the root view so normal touch
        // routing reaches the tick.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action,
                    at[0] + box.iconImage.getWidth() / 2f, at[1] + box.iconImage.getHeight() / 2f, 0));
        }
        App.idle();
        assertFalse(unticked == ((android.graphics.drawable.GradientDrawable) box.iconImage.getDrawable()).getColor().getDefaultColor());
        // The delete button names how many lines are selected, here 1.
        App.clickText(favourites, "删除已选择的 1 个收藏线路");
        App.clickId(favourites, "tv_confirm");
        // After the reload, the line list holds one line.
        assertTrue(App.waitFor(() -> favourites.favorites.size() == 1, 5000));
        assertEquals(2, UserRoutes.userByMobile(MOBILE).getAsJsonArray("favourites").size());
    }

    @Test
    public void changesThePhoneNumber() {
        signIn(MOBILE);
        Activity tip = open("/user/change_phone_tip", null);
        App.clickId(tip, "tv_change_phone");
        ChangePhoneActivity change = (ChangePhoneActivity) App.followTo(ChangePhoneActivity.class.getName(), 5000);
        // The code is sent to the new number, not the old one.
        change.mMilPhone.getEditText().setText("13700137000");
        App.click(change.mMilCode.getTextViewRight());
        assertTrue(App.waitFor(() -> UserRoutes.smsCode("13700137000") != null, 5000));
        change.mMilCode.getEditText().setText(UserRoutes.smsCode("13700137000"));
        App.clickId(change, "lv_confirm");

        // The account is now found under the new number and no longer under the old one.
        assertTrue(App.waitFor(() -> UserRoutes.userByMobile("13700137000") != null, 5000));
        assertNull(UserRoutes.userByMobile(MOBILE));
    }

    @Test
    public void verifiesThenRemovesTheRefundAccount() {
        signIn(MOBILE);
        // opening the verification sends a code to the user's own mobile
        RefundAccountVerificationActivity verify = (RefundAccountVerificationActivity) open(
                "/user/refund_account_verification", null);
        // No tap is needed, because opening the screen sends the code.
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));
        verify.mMilCode.getEditText().setText(UserRoutes.smsCode(MOBILE));
        App.clickId(verify, "lv_next");
        RefundAccountActivity choose = (RefundAccountActivity) App.followTo(RefundAccountActivity.class.getName(), 5000);
        // Alipay's sign-in stand-in signs nobody in: the account stays as it was
        App.clickText(choose, "支付宝");
        // Half a second for any sign-in result to arrive before the account is read.
        App.idleFor(500);
        // The stored refund account keeps the data set's nickname.
        assertEquals("小明的支付宝", UserRoutes.refundAccount(MOBILE).get("nickName").getAsString());

        RefundAccountRemoveActivity remove = (RefundAccountRemoveActivity) open("/user/refund_account_remove",
                c -> c.withString("refund_account", "小明的支付宝").withInt("refund_account_type", 1));
        App.clickText(remove, "解除");
        assertTrue(App.waitFor(remove::isFinishing, 5000));
        // After removal, the user has no refund account on the server.
        assertNull(UserRoutes.refundAccount(MOBILE));
    }

    @Test
    public void logsOutFromTheSettings() {
        signIn(MOBILE);
        SystemSettingActivity first = (SystemSettingActivity) open("/user/systemsetting", null);
        // the talk-back row names what its tap leads to: with talk-back off, turning it on
        assertTrue(App.texts(first.mPevControlTalk).containsAll(Arrays.asList("开启语音播报", "开启")));
        // The tap leads away from the app, so the check below reads the intent it started.
        App.click(first.mPevControlTalk);
        // The tap starts the system's accessibility settings.
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, App.nextStartedIntent().getAction());
        // the user turns TalkBack on there; the settings then offer to turn it off
        android.provider.Settings.Secure.putString(App.app().getContentResolver(),
                android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService");
        // A second settings screen is opened after the accessibility setting has been written. Its
        // row now offers 关闭.
        SystemSettingActivity settings = (SystemSettingActivity) open("/user/systemsetting", null);
        assertTrue(App.texts(settings.mPevControlTalk).containsAll(Arrays.asList("关闭语音播报", "关闭")));

        // The logout row is below the fold, so it is scrolled into view first.
        App.scrollTo(settings.mTvLogout);
        App.clickText(settings, "退出登录");
        // tv_confirm confirms the logout prompt.
        App.clickId(settings, "tv_confirm");

        assertTrue(App.waitFor(() -> UserRoutes.signedIn() == null, 5000));
        // The stored user id is back to 0, the same value read when no id is stored at all.
        assertEquals(0, App.prefs().getInt("user_id", 0));
    }

    @Test
    public void verifiesThePhoneOfAThirdPartySignIn() {
        PhoneVerifyActivity verify = (PhoneVerifyActivity) open("/user/phone_verify",
                c -> c.withString("accessToken", "2088000000009999").withInt("thirdType", 1));
        ((MultiInputLayout) verify.findViewById(R.id.mil_phone)).getEditText().setText("13600136000");
        // The code goes to the phone typed for the third-party account.
        App.click(((MultiInputLayout) verify.findViewById(R.id.mil_code)).getTextViewRight());
        assertTrue(App.waitFor(() -> UserRoutes.smsCode("13600136000") != null, 5000));
        ((MultiInputLayout) verify.findViewById(R.id.mil_code)).getEditText().setText(UserRoutes.smsCode("13600136000"));
        App.clickId(verify, "ifv_privacy");
        App.clickId(verify, "lv_login");

        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        // After verification, the server's signed-in user holds the access token in its alipayUid
        // field.
        assertEquals("2088000000009999", UserRoutes.signedIn().get("alipayUid").getAsString());
    }

    @Test
    public void listsTheCommonProblems() {
        signIn(MOBILE);
        HelpAndFeedbackActivity help = (HelpAndFeedbackActivity) open("/user/help_and_feedback_path", null);
        // a header and the data set's three problems
        assertTrue(App.waitFor(() -> help.mRecyHelp.getAdapter() != null && help.mRecyHelp.getAdapter().getItemCount() >= 4, 5000));
        // Four items are awaited: the 常见问题 header plus the data set's three problems. getAdapter
        // stays null until the list is set up.
        HelpAndFeedbackAdapter problems = (HelpAndFeedbackAdapter) help.mRecyHelp.getAdapter();
        assertEquals("常见问题", problems.getData().get(0).header);
        assertEquals("如何查询实时公交？", problems.getData().get(1).t.getTitle());
        // a problem's answer is a page on the app's server; the user scrolls down to it
        help.mRecyHelp.scrollToPosition(2);
        // Scrolling to position 2 lays out the first problem's row. Its text puts "1." before the
        // title.
        App.clickText(help, "1.如何查询实时公交？");
        Activity page = App.next(5000);
        assertEquals("com.torratix.hybridengine.BridgeActivity", page.getClass().getName());
        // The answer's page address is resolved against the stub server's base URL.
        assertEquals(server().baseUrl() + "stub/help/realtime.html", page.getIntent().getStringExtra("bridge_url"));
    }

    @Test
    public void unbindsAlipayFromTheAccount() {
        signIn(MOBILE);
        // thirdType 1 selects which third-party binding is removed.
        UnAuthActivity unauth = (UnAuthActivity) open("/user/unauth", c -> c.withInt("thirdType", 1));
        App.clickId(unauth, "lv_unauth");
        App.clickId(unauth, "tv_confirm");

        // After unbinding, the account keeps the field as an empty string rather than dropping it.
        assertTrue(App.waitFor(() -> UserRoutes.userByMobile(MOBILE).get("alipayUid").getAsString().isEmpty(), 5000));
    }

    @Test
    public void showsTheInviteCodeAndTheAuthInfo() {
        signIn(MOBILE);
        ShowInviteCodeActivity invite = (ShowInviteCodeActivity) open("/user/showinvite",
                c -> c.withString("invite_code", "K7Q2M9"));
        assertEquals("K7Q2M9", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
        // The title is the user's nickname followed by 的邀请码.
        assertEquals("小明的邀请码", ((TextView) invite.findViewById(R.id.tv_nickname_title)).getText().toString());

        AuthInfoActivity auth = (AuthInfoActivity) open("/mine/auth_info_path",
                c -> c.withString("name", "王小明").withString("id", "3301**********1234"));
        // The real name is masked after its first character, while the ID number is shown as it
        // was passed.
        assertEquals("王**", auth.tvRealName.getText().toString());
        assertEquals("3301**********1234", auth.tvIdCard.getText().toString());
    }

    @Test
    public void mineTabShowsTheSignedInUser() {
        signIn(MOBILE);
        // Closes every screen, so the launch below starts afresh with the session already saved.
        App.closeAll();
        Activity main = mineTab();
        assertTrue(App.waitFor(() -> App.visibleText(main).contains("小明"), 5000));
        // the tab signs today in: the server's answer shows as the coin tip
        assertTrue(App.waitFor(() -> App.dialogs().stream().anyMatch(d -> d.isShowing()
                && App.texts(d.getWindow().getDecorView()).contains("+10碳币")), 5000));
        // Any showing dialog whose texts include +10碳币 counts as the coin tip. Dismissing every
        // dialog lets the taps below reach the tab.
        App.dialogs().forEach(d -> d.dismiss());

        App.clickText(main, "小明");
        // Tapping the nickname opens the profile screen.
        assertTrue(App.next(5000) instanceof PersonalInformationActivity);

        // 小明 binds a friend's code from the tab's invite row: the row goes
        assertTrue(App.waitFor(() -> App.visibleText(main).contains("填写邀请码"), 5000));
        // The tab's invite row is present while no code is bound.
        App.clickText(main, "填写邀请码");
        SetInviteCodeFromMineActivity invite = (SetInviteCodeFromMineActivity) App.next(5000);
        invite.mEtInviteCode.setText("P3X8Z1");
        App.clickText(invite, "绑定");
        assertTrue(App.waitFor(invite::isFinishing, 5000));
        // Leaving the tab and coming back refreshes it, and the invite row is then gone.
        switchTabs(main);
        assertFalse(App.visibleText(main).contains("填写邀请码"));
        // another user, who set no nickname, signs in on the phone: the tab names them by their
        // mobile, the invite row is back, the bus mall stands once
        logIn((LoginActivity) open("/user/login", null), "13900139000");
        // A second user has signed in on the still-open main screen. Two round trips are made
        // before the tab is read.
        switchTabs(main);
        switchTabs(main);
        assertTrue(App.visibleText(main).contains("13900139000"));
        assertTrue(App.visibleText(main).contains("填写邀请码"));
        // Counting exact matches catches a 公交商城 entry duplicated by the refreshes.
        assertEquals(1, App.texts(main.findViewById(R.id.recy_more)).stream().filter("公交商城"::equals).count());
    }

    /** Leaves the mine tab for the ride tab and comes back, which refreshes it. */
    private static void switchTabs(Activity main) {
        App.clickText(main, "乘车");
        App.clickText(main, "我的");
        // 1.5 seconds lets the tab's reload finish before anything is read.
        App.idleFor(1500);
    }

    @Test
    public void opensAboutFromTheMineTab() {
        Activity main = mineTab();
        // a guest's tab loads without an error message
        App.idleFor(2000);
        // After two idle seconds, a guest's loads have finished, so an error toast would already
        // have shown.
        assertFalse(ShadowToast.showedToast("用户不存在"));
        // the user scrolls the tab down to its last entries
        RecyclerView entries = main.findViewById(R.id.recy_more);
        // Scrolls the last laid-out entry onto the screen, bringing 关于我们 into view.
        App.scrollTo(entries.getChildAt(entries.getChildCount() - 1));
        App.clickText(main, "关于我们");
        assertEquals("com.torratix.app.ui.AboutActivity", App.next(5000).getClass().getName());
    }

    @Test
    public void anExpiredSessionSignsOutWithADialogOverTheScreen() {
        signIn(MOBILE);
        // the server forgets the session (as when it expires) while the user reads the feedback
        UserRoutes.reset();
        // The server has dropped the session while the app still holds it. The feedback screen's
        // request is then refused, which brings up the global dialog.
        open("/user/feedback", null);
        Activity dialog = App.followTo("com.torratix.app.ui.GlobalDialog", 10_000);
        // A floating window means the dialog lies over the screen rather than replacing it. On
        // failure, the message is the dialog's visible text.
        assertTrue(App.visibleText(dialog), dialog.getWindow().isFloating());
        // The app has fallen back to a guest.
        assertTrue(app.analytics.UserManager.getInstance().isGuest());
    }

    @Test
    public void opensTheCardBagFromTheMineTab() {
        Activity main = mineTab();
        App.clickText(main, "卡包");
        Activity page = App.next(5000);
        assertEquals("com.torratix.hybridengine.BridgeActivity", page.getClass().getName());
        assertEquals(server().baseUrl() + "stub/mine/cardholder.html", page.getIntent().getStringExtra("bridge_url"));
    }

    @Test
    public void theCardBagPointShowsARideCardOpenedSinceTheLastLook() throws Exception {
        // Clears the pay routes, so no ride card exists yet.
        stubserver.PayRoutes.reset();
        // The tab is opened before sign-in, so it first loads as a guest.
        Activity main = mineTab();
        signIn(MOBILE);
        // back on the tab, the day's sign-in reward shows; the user closes it. No ride card: no point
        switchTabs(main);
        // The reward dialog is recognised by its close button.
        assertTrue(App.waitFor(() -> App.topDialog() != null && App.topDialog().findViewById(R.id.iv_close) != null, 5000));
        App.clickId(main, "iv_close");
        assertFalse(cardBagPoint(main));
        // the user opens their ride card (its web page); the mine tab then points to the card bag
        String userId = String.valueOf(app.analytics.UserManager.getInstance().getUserId());
        // Opens the ride card for the signed-in user's id, read from UserManager.
        App.openRideCode(userId);
        switchTabs(main);
        assertTrue(App.waitFor(() -> cardBagPoint(main), 5000));
        // a look at the card bag clears it
        App.clickText(main, "卡包");
        // The page opened from 卡包 is closed at once; opening it is the look that clears the point.
        App.next(5000).finish();
        switchTabs(main);
        assertFalse(cardBagPoint(main));
    }

    /** Whether the mine tab's 卡包 row shows its red point. */
    private static boolean cardBagPoint(Activity main) {
        // Only laid-out rows are searched. Without a 卡包 row among them, the check fails with an
        // AssertionError instead of returning false.
        RecyclerView rows = main.findViewById(R.id.recy_more);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (App.texts(row).contains("卡包")) {
                // isShown is false unless the point and each of its ancestors are visible.
                return row.findViewById(R.id.view_point).isShown();
            }
        }
        throw new AssertionError("no 卡包 row");
    }

    @Test
    public void savesTheGenderOnTheServer() {
        signIn(MOBILE);
        PersonalInformationActivity profile = (PersonalInformationActivity) open("/user/personalinformation", null);
        App.clickText(profile, "性别");
        // the sheet lists 男, 女; the user picks 女
        App.clickText(profile, "女");

        // 女 is stored as 2, both on the server and in the preferences.
        assertTrue(App.waitFor(() -> UserRoutes.userByMobile(MOBILE).get("gender").getAsInt() == 2, 5000));
        assertTrue(App.waitFor(() -> App.prefs().getInt("user_sex", 0) == 2, 5000));
    }

    @Test
    public void savesTheBirthdayPickedOnTheWheels() {
        signIn(MOBILE);
        PersonalInformationActivity profile = (PersonalInformationActivity) open("/user/personalinformation", null);
        App.clickText(profile, "生日");
        // the picker's wheels: year, month, day
        java.util.List<android.widget.NumberPicker> wheels =
                App.pickerWheels(App.topDialog().getWindow().getDecorView());
        // The wheels are year, month and day in that order. The server gets "1990-05-20", with
        // month and day zero-padded.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        App.clickText(profile, "完成");
        assertTrue(App.waitFor(() -> "1990-05-20".equals(UserRoutes.userByMobile(MOBILE).get("birthday").getAsString()), 5000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsAGalleryAvatar() {
        // Native graphics mode makes view drawing produce real pixels, which showsThePicture
        // reads.
        signIn(MOBILE);
        String picture = galleryPicture("me.png");
        PersonalInformationActivity profile = (PersonalInformationActivity) open("/user/personalinformation", null);
        App.clickText(profile, "头像");
        App.clickText(profile, "从相册选择");
        RxPageActivity page = (RxPageActivity) App.followTo(RxPageActivity.class.getName(), 5000);
        Activity selector = App.followTo(ImageSelectorActivity.class.getName(), 5000);
        App.clickText(selector, new File(picture).getName());
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(selector).getResultCode(), Shadows.shadowOf(selector).getResultIntent());

        // The server stores the uploaded avatar under a name ending in .png.
        assertTrue(App.waitFor(() -> UserRoutes.userByMobile(MOBILE).has("avatar")
                && UserRoutes.userByMobile(MOBILE).get("avatar").getAsString().endsWith(".png"), 5000));
        // the profile shows the picture as the server serves it
        ImageView avatar = ((PersonalEntryView) profile.findViewById(R.id.pev_photo)).getIconView();
        // The profile's icon must draw the gallery colour at its centre once the server's picture
        // has loaded.
        assertTrue(App.waitFor(() -> showsThePicture(avatar), 5000));
    }

    @Test
    public void asksANewUserOnANewDeviceForAnInviteCode() {
        // push registers the device when the app starts with the phone permission
        Shadows.shadowOf(App.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity main = mineTab();
        // A device id saved in preferences shows the registration has happened.
        assertTrue(App.waitFor(() -> !App.prefs().getString("deviceId", "").isEmpty(), 5000));

        App.clickText(main, "登录/注册");
        logIn((LoginActivity) App.followTo(LoginActivity.class.getName(), 5000), "13500135000");
        // A new user's first sign-in on a new device goes on to the invite-code step.
        App.followTo(SetInviteCodeActivity.class.getName(), 5000);
        // another new user on the same device is not asked: the login just closes
        LoginActivity again = (LoginActivity) open("/user/login", null);
        // A second new user on the same device gets no invite step, so the login screen just
        // closes.
        logIn(again, "13500135001");
        assertTrue("asked again on the same device", App.waitFor(again::isFinishing, 5000));
    }

    @Test
    public void previewsTheFeedbackPictures() {
        signIn(MOBILE);
        // the data's feedback with two pictures: its thumbnails, then the second one tapped
        FeedbackActivity list = (FeedbackActivity) open("/user/feedback", null);
        assertTrue(App.waitFor(() -> App.visibleText(list).contains("1路早高峰班次太少"), 5000));
        App.clickText(list, "1路早高峰班次太少");
        LinearLayout thumbnails = ((SuggestDetailActivity) App.next(5000)).headerView.mLlImgs;
        // Both thumbnails must have drawables before the second one is tapped.
        assertTrue(App.waitFor(() -> thumbnails.getChildCount() == 2
                && ((ImageView) thumbnails.getChildAt(0)).getDrawable() != null
                && ((ImageView) thumbnails.getChildAt(1)).getDrawable() != null, 5000));
        App.click(thumbnails.getChildAt(1));
        PreviewActivity preview = (PreviewActivity) App.next(5000);
        // The position reads index plus one over the count, so the second of two pictures shows
        // "2/2".
        assertEquals("2/2", preview.mTvPosition.getText().toString());
        assertTrue(App.waitFor(() -> ((ImageView) preview.mViewPager.getChildAt(0)).getDrawable() != null, 5000));
        // Moving the pager to item 0 changes the label to "1/2".
        preview.mViewPager.setCurrentItem(0);
        App.idle();
        assertEquals("1/2", preview.mTvPosition.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        App.clickText(login, "密码登录");
        login.mMilPhone.getEditText().setText(MOBILE);
        // The right password is abc123; abc124 differs only in its last character.
        login.mMilPwd.getEditText().setText("abc124");
        App.clickId(login, "ifv_privacy");
        App.clickId(login, "lv_login");

        assertTrue(App.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(UserRoutes.signedIn());
    }

    @Test
    public void scansACodeFromTheMineTab() {
        Activity main = mineTab();
        App.clickId(main, "iv_scan");
        DtCapureActivity capture = (DtCapureActivity) App.followTo(DtCapureActivity.class.getName(), 5000);

        // the scanner decodes a page's code: the mine tab takes it, opens the page, closes the scanner
        capture.g(new Result("https://m.transit.example/activity", null, null, BarcodeFormat.QR_CODE), new Bundle());
        // Lets the scanner handle the result before its state is checked.
        App.idle();
        // The scanner closes once its result has been handled.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void preparesTheScreenshotShare() throws Exception {
        // A blank 40 by 80 PNG in the cache directory serves as the screenshot.
        java.io.File shot = new java.io.File(App.app().getCacheDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage permissions are granted before the screen opens and reads the file.
        org.robolectric.Shadows.shadowOf(App.app()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareScreenShotActivity share = (ShareScreenShotActivity) open("/user/share_screen_shot",
                c -> c.withString("feedback_img_path", shot.getAbsolutePath()));
        // The screenshot is already shown once the screen has opened.
        assertNotNull(((android.widget.ImageView) share.findViewById(R.id.iv_screenshot)).getDrawable());
        // The share provider is set some time after opening, so it is awaited.
        assertTrue(App.waitFor(() -> share.shareProvider != null, 5000));
    }

    /** Starts the app from its launcher and opens the main screen's mine tab. */
    public static Activity mineTab() {
        // Marks the guide as shown, so the launch lands on the main screen.
        AppConfig.getInstance().markGuideShown();
        // Waits up to 20 seconds for the main screen, longer than the other waits because the
        // whole app starts.
        Activity main = App.launchTo("com.torratix.main.MainActivity", 20_000);
        App.clickText(main, "我的");
        return main;
    }

    /** Whether the middle of the view, as drawn (real drawing), has the gallery pictures' colour. */
    static boolean showsThePicture(View view) {
        // A view with no size has nothing drawn, and Bitmap.createBitmap refuses a zero width or
        // height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Only the centre pixel is read, away from edges and corners.
        int shown = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // A pixel matches when each channel is within 15 of PICTURE. PICTURE is (46, 125, 50), so
        // (50, 120, 45) matches but (46, 125, 70) does not.
        return Math.abs(Color.red(shown) - Color.red(PICTURE)) < 16
                && Math.abs(Color.green(shown) - Color.green(PICTURE)) < 16
                && Math.abs(Color.blue(shown) - Color.blue(PICTURE)) < 16;
    }

    /** Puts a picture of one colour on the device, where the gallery (MediaStore) lists it; returns its path. */
    static String galleryPicture(String name) {
        Shadows.shadowOf(App.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentResolver resolver = App.app().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert creates the gallery row. Its DATA column then gives the file path where the
        // gallery lists the picture.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        File file = new File(path);
        // The picture's directory may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 picture filled with PICTURE. PNG is lossless, so the pixels keep the
            // exact colour.
            Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(PICTURE);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Turns a failed write into a test failure.
            throw new AssertionError(e);
        }
        return path;
    }
}
