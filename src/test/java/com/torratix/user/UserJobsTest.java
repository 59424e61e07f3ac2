package com.torratix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.FeedbackListAdapter;
import app.feedback.HelpAndFeedbackAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.bean.PreviewBean;
import com.torratix.mine.ui.AuthInfoActivity;
import com.torratix.mine.ui.DtCapureActivity;
import com.torratix.mine.ui.MoreFragment;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import stubserver.UserRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The user and mine jobs (part P5), each from its route (as the app opens it through ARouter) to
 * its result on the stub server (stubserver.UserRoutes): sign-in by SMS code or password and what
 * is refused, password reset, profile, phone change, phone verification after a third-party
 * sign-in, feedback and help, favourites, invite codes, settings and logout, refund accounts, the
 * mine tab, scanning, picture preview and the screenshot share.
 */
public class UserJobsTest extends AppTest {

    private static final String MOBILE = "13800138000";

    @Before
    public void freshServer() {
        UserRoutes.reset();
        App.acceptAgreement();
    }

    /** Opens a route as the app does (ARouter), then the screen it starts. */
    static Activity open(String path, Consumer<Postcard> extras) {
        Postcard card = ARouter.getInstance().build(path);
        if (extras != null) {
            extras.accept(card);
        }
        card.navigation(App.app());
        Activity screen = App.next(5000);
        assertNotNull("nothing opened for " + path, screen);
        return screen;
    }

    /** Signs in the data set's user through the server, as the login screen does. */
    static void signIn(String mobile) {
        LoginActivity login = (LoginActivity) open("/user/login", null);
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
        App.idleFor(500);
    }

    @Test
    public void logsInWithSmsCode() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        login.mMilPhone.getEditText().setText(MOBILE);
        login.mMilCode.getTextViewRight().performClick();
        App.idle();
        assertTrue("no SMS code sent", App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));

        login.mMilCode.getEditText().setText(UserRoutes.smsCode(MOBILE));
        login.findViewById(R.id.ifv_privacy).performClick();
        App.idle();
        login.mLvLogin.performClick();
        App.idle();

        assertTrue("not signed in", App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        assertTrue("login screen stayed", App.waitFor(login::isFinishing, 5000));
        assertEquals(1001, App.prefs().getInt("user_id", 0));
        assertEquals(MOBILE, App.prefs().getString("user_mobile", ""));
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefused() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        // no phone: the send-code view stays off and nothing reaches the server
        assertFalse(login.mMilCode.getTextViewRight().isEnabled());

        login.mMilPhone.getEditText().setText(MOBILE);
        login.mMilCode.getTextViewRight().performClick();
        App.idle();
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));
        String sent = UserRoutes.smsCode(MOBILE);
        login.mMilCode.getEditText().setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.ifv_privacy).performClick();
        App.idle();
        login.mLvLogin.performClick();
        App.idle();

        assertTrue(App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(UserRoutes.signedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInWithPassword() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        login.findViewById(R.id.tv_login_by_pwd).performClick();
        App.idle();
        login.mMilPhone.getEditText().setText(MOBILE);
        login.mMilPwd.getEditText().setText("abc123");
        login.findViewById(R.id.ifv_privacy).performClick();
        App.idle();
        login.mLvLogin.performClick();
        App.idle();

        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        assertEquals(1001, UserRoutes.signedIn().get("userId").getAsInt());
    }

    @Test
    public void resetsPasswordWithSmsCode() {
        ForgetPasswordInputPhoneActivity input = (ForgetPasswordInputPhoneActivity) open("/user/changepwd",
                c -> c.withString("mobile", MOBILE));
        input.findViewById(R.id.lv_next).performClick();
        App.idle();
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));

        ForgetPasswordCodeActivity code = (ForgetPasswordCodeActivity) App.followTo(
                ForgetPasswordCodeActivity.class.getName(), 5000);
        ((MultiInputLayout) code.findViewById(R.id.mil_code)).getEditText().setText(UserRoutes.smsCode(MOBILE));
        code.findViewById(R.id.lv_next).performClick();
        App.idle();

        SetPasswordActivity set = (SetPasswordActivity) App.followTo(SetPasswordActivity.class.getName(), 5000);
        set.mMilPassword.getEditText().setText("newpass9");
        set.findViewById(R.id.lv_login).performClick();
        App.idle();

        assertTrue("not signed in with the new password", App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        JsonObject user = UserRoutes.userByMobile(MOBILE);
        assertFalse("password unchanged", user.get("passwordSha512").getAsString().startsWith("40e5923098"));
    }

    @Test
    public void changesNickname() {
        signIn(MOBILE);
        ChangeNicknameActivity nickname = (ChangeNicknameActivity) open("/user/changenickname", null);
        nickname.mEtInputNickName.setText("公交达人");
        nickname.findViewById(R.id.btn_save).performClick();
        App.idle();

        assertTrue(App.waitFor(() -> "公交达人".equals(UserRoutes.userByMobile(MOBILE).get("nick").getAsString()), 5000));
    }

    @Test
    public void bindsAnInviteCode() {
        signIn("13900139000");
        SetInviteCodeFromMineActivity invite = (SetInviteCodeFromMineActivity) open("/user/setinviteother", null);
        invite.mEtInviteCode.setText("K7Q2M9");
        invite.findViewById(R.id.tv_invite).performClick();
        App.idle();

        assertTrue(App.waitFor(invite::isFinishing, 5000));
        assertEquals("K7Q2M9", UserRoutes.userByMobile("13900139000").get("boundInviteCode").getAsString());

        // the step after a first sign-in refuses a second code
        SetInviteCodeActivity again = (SetInviteCodeActivity) open("/user/setinvite", null);
        ((MultiInputLayout) again.findViewById(R.id.mil_code)).getEditText().setText("P3X8Z1");
        again.findViewById(R.id.lv_next).performClick();
        App.idle();
        assertTrue(App.waitFor(() -> "已绑定过邀请码".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("K7Q2M9", UserRoutes.userByMobile("13900139000").get("boundInviteCode").getAsString());
    }

    @Test
    public void sendsFeedbackAndReadsTheReply() {
        signIn(MOBILE);
        // the type list: a header, then 公交's types; the user picks 车辆问题
        Activity types = open("/user/feedback_type_path", null);
        RecyclerView typeList = findRecycler(types.getWindow().getDecorView());
        BaseQuickAdapter<?, ?> typeItems = (BaseQuickAdapter<?, ?>) typeList.getAdapter();
        typeItems.getOnItemClickListener().onItemClick(typeItems, typeList, 2);
        AddFeedbackActivity add = (AddFeedbackActivity) App.next(5000);
        assertEquals("#公交 - 车辆问题#", add.mTvFeedType.getText().toString().trim());
        add.mTextAndPictureEditorView.getEtText().setText("空调太冷");
        add.mTvHeaderRight.performClick();
        App.idle();
        assertTrue(App.waitFor(add::isFinishing, 5000));
        assertEquals(2, UserRoutes.userByMobile(MOBILE).getAsJsonArray("feedback").size());

        FeedbackActivity list = (FeedbackActivity) open("/user/feedback", null);
        FeedbackListAdapter items = (FeedbackListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(App.waitFor(() -> items.getData().size() == 2, 5000));
        assertEquals("空调太冷", items.getData().get(0).getContent());

        FeedbackItemBean answered = items.getData().get(1);
        SuggestDetailActivity detail = (SuggestDetailActivity) open("/user/feedbackdetail",
                c -> c.withParcelable("feedbackinfo", answered));
        assertTrue(App.waitFor(() -> detail.replyAdapter.getData().size() == 1, 5000));
        assertEquals(1, detail.replyAdapter.getData().get(0).getType());
    }

    @Test
    public void listsAndRemovesFavourites() {
        signIn(MOBILE);
        MyFavouriteActivity favourites = (MyFavouriteActivity) open("/user/favourit", null);
        // stations first
        assertTrue(App.waitFor(() -> favourites.favorites.size() == 1
                && favourites.favorites.get(0).getFavoriteItem() != null, 5000));
        favourites.findViewById(R.id.htv_left).performClick();
        App.idle();
        assertTrue(App.waitFor(() -> favourites.favorites.size() == 2, 5000));

        // deleting posts the selected ids; the screen removes them on the server and reloads
        favourites.adapter.favourites.add(favourites.favorites.get(0).getFavoriteItem());
        favourites.adapter.sendSelectedIds();
        assertTrue(App.waitFor(() -> favourites.favorites.size() == 1, 5000));
        assertEquals(2, UserRoutes.userByMobile(MOBILE).getAsJsonArray("favourites").size());
    }

    @Test
    public void changesThePhoneNumber() {
        signIn(MOBILE);
        Activity tip = open("/user/change_phone_tip", null);
        tip.findViewById(R.id.tv_change_phone).performClick();
        App.idle();
        ChangePhoneActivity change = (ChangePhoneActivity) App.followTo(ChangePhoneActivity.class.getName(), 5000);
        change.mMilPhone.getEditText().setText("13700137000");
        change.mMilCode.getTextViewRight().performClick();
        App.idle();
        assertTrue(App.waitFor(() -> UserRoutes.smsCode("13700137000") != null, 5000));
        change.mMilCode.getEditText().setText(UserRoutes.smsCode("13700137000"));
        change.findViewById(R.id.lv_confirm).performClick();
        App.idle();

        assertTrue(App.waitFor(() -> UserRoutes.userByMobile("13700137000") != null, 5000));
        assertNull(UserRoutes.userByMobile(MOBILE));
    }

    @Test
    public void verifiesThenRemovesTheRefundAccount() {
        signIn(MOBILE);
        // opening the verification sends a code to the user's own mobile
        RefundAccountVerificationActivity verify = (RefundAccountVerificationActivity) open(
                "/user/refund_account_verification", null);
        assertTrue(App.waitFor(() -> UserRoutes.smsCode(MOBILE) != null, 5000));
        verify.mMilCode.getEditText().setText(UserRoutes.smsCode(MOBILE));
        verify.findViewById(R.id.lv_next).performClick();
        App.idle();
        RefundAccountActivity choose = (RefundAccountActivity) App.followTo(RefundAccountActivity.class.getName(), 5000);
        // Alipay's sign-in stand-in signs nobody in: the account stays as it was
        choose.findViewById(R.id.pev_alipay).performClick();
        App.idleFor(500);
        assertEquals("小明的支付宝", UserRoutes.refundAccount(MOBILE).get("nickName").getAsString());

        RefundAccountRemoveActivity remove = (RefundAccountRemoveActivity) open("/user/refund_account_remove",
                c -> c.withString("refund_account", "小明的支付宝").withInt("refund_account_type", 1));
        remove.findViewById(R.id.remove_btn).performClick();
        App.idle();
        assertTrue(App.waitFor(remove::isFinishing, 5000));
        assertNull(UserRoutes.refundAccount(MOBILE));
    }

    @Test
    public void logsOutFromTheSettings() {
        signIn(MOBILE);
        SystemSettingActivity settings = (SystemSettingActivity) open("/user/systemsetting", null);
        settings.findViewById(R.id.tv_logout).performClick();
        App.idle();
        App.topDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(App.waitFor(() -> UserRoutes.signedIn() == null, 5000));
        assertEquals(0, App.prefs().getInt("user_id", 0));
    }

    @Test
    public void verifiesThePhoneOfAThirdPartySignIn() {
        PhoneVerifyActivity verify = (PhoneVerifyActivity) open("/user/phone_verify",
                c -> c.withString("accessToken", "2088000000009999").withInt("thirdType", 1));
        ((MultiInputLayout) verify.findViewById(R.id.mil_phone)).getEditText().setText("13600136000");
        ((MultiInputLayout) verify.findViewById(R.id.mil_code)).getTextViewRight().performClick();
        App.idle();
        assertTrue(App.waitFor(() -> UserRoutes.smsCode("13600136000") != null, 5000));
        ((MultiInputLayout) verify.findViewById(R.id.mil_code)).getEditText().setText(UserRoutes.smsCode("13600136000"));
        verify.findViewById(R.id.ifv_privacy).performClick();
        App.idle();
        verify.findViewById(R.id.lv_login).performClick();
        App.idle();

        assertTrue(App.waitFor(() -> UserRoutes.signedIn() != null, 5000));
        assertEquals("2088000000009999", UserRoutes.signedIn().get("alipayUid").getAsString());
    }

    @Test
    public void listsTheCommonProblems() {
        signIn(MOBILE);
        HelpAndFeedbackActivity help = (HelpAndFeedbackActivity) open("/user/help_and_feedback_path", null);
        // a header and the data set's three problems
        assertTrue(App.waitFor(() -> help.mRecyHelp.getAdapter() != null && help.mRecyHelp.getAdapter().getItemCount() >= 4, 5000));
        HelpAndFeedbackAdapter problems = (HelpAndFeedbackAdapter) help.mRecyHelp.getAdapter();
        assertEquals("常见问题", problems.getData().get(0).header);
        assertEquals("如何查询实时公交？", problems.getData().get(1).t.getTitle());
    }

    @Test
    public void unbindsAlipayFromTheAccount() {
        signIn(MOBILE);
        UnAuthActivity unauth = (UnAuthActivity) open("/user/unauth", c -> c.withInt("thirdType", 1));
        unauth.findViewById(R.id.lv_unauth).performClick();
        App.idle();
        App.topDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(App.waitFor(() -> UserRoutes.userByMobile(MOBILE).get("alipayUid").getAsString().isEmpty(), 5000));
    }

    @Test
    public void showsTheInviteCodeAndTheAuthInfo() {
        signIn(MOBILE);
        ShowInviteCodeActivity invite = (ShowInviteCodeActivity) open("/user/showinvite",
                c -> c.withString("invite_code", "K7Q2M9"));
        assertEquals("K7Q2M9", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("小明的邀请码", ((TextView) invite.findViewById(R.id.tv_nickname_title)).getText().toString());

        AuthInfoActivity auth = (AuthInfoActivity) open("/mine/auth_info_path",
                c -> c.withString("name", "王小明").withString("id", "3301**********1234"));
        assertEquals("王**", auth.tvRealName.getText().toString());
        assertEquals("3301**********1234", auth.tvIdCard.getText().toString());
    }

    @Test
    public void mineTabShowsTheSignedInUser() {
        signIn(MOBILE);
        // the main screen's tab 4 (TabFragments), hosted here on its own
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreFragment more = new MoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        App.idle();
        assertTrue(App.waitFor(() -> "小明".equals(more.mTvLoginAndReg.getText().toString()), 5000));
        // the tab signs today in: the server's answer shows as the coin tip
        assertTrue(App.waitFor(() -> App.dialogs().stream().anyMatch(d -> d.isShowing()
                && App.texts(d.getWindow().getDecorView()).contains("+10碳币")), 5000));
        App.dialogs().forEach(d -> d.dismiss());

        more.mTvLoginAndReg.performClick();
        App.idle();
        assertTrue(App.next(5000) instanceof PersonalInformationActivity);
    }

    @Test
    public void savesTheGenderOnTheServer() {
        signIn(MOBILE);
        PersonalInformationActivity profile = (PersonalInformationActivity) open("/user/personalinformation", null);
        profile.findViewById(R.id.pev_sex).performClick();
        App.idle();
        // the sheet lists 男, 女; the user picks 女
        RecyclerView sheet = findRecycler(App.topDialog().getWindow().getDecorView());
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) sheet.getAdapter();
        items.getOnItemClickListener().onItemClick(items, sheet, 1);

        assertTrue(App.waitFor(() -> UserRoutes.userByMobile(MOBILE).get("gender").getAsInt() == 2, 5000));
        assertTrue(App.waitFor(() -> App.prefs().getInt("user_sex", 0) == 2, 5000));
    }

    @Test
    public void previewsTheFeedbackPictures() {
        PreviewBean pictures = new PreviewBean();
        pictures.setImages(new ArrayList<>(Arrays.asList("https://img.transit.example/a.jpg",
                "https://img.transit.example/b.jpg")));
        PreviewActivity preview = (PreviewActivity) open("/user/preview",
                c -> c.withParcelable("preview_images", pictures).withInt("preview_position", 1));
        assertEquals("2/2", preview.mTvPosition.getText().toString());
        preview.mViewPager.setCurrentItem(0);
        App.idle();
        assertEquals("1/2", preview.mTvPosition.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = (LoginActivity) open("/user/login", null);
        login.findViewById(R.id.tv_login_by_pwd).performClick();
        App.idle();
        login.mMilPhone.getEditText().setText(MOBILE);
        login.mMilPwd.getEditText().setText("abc124");
        login.findViewById(R.id.ifv_privacy).performClick();
        App.idle();
        login.mLvLogin.performClick();
        App.idle();

        assertTrue(App.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(UserRoutes.signedIn());
    }

    @Test
    public void scansACodeFromTheMineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreFragment more = new MoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        App.idle();
        more.getView().findViewById(R.id.iv_scan).performClick();
        App.idle();
        DtCapureActivity capture = (DtCapureActivity) App.followTo(DtCapureActivity.class.getName(), 5000);

        // the scanner decodes a page's code: the mine tab takes it, opens the page, closes the scanner
        capture.g(new Result("https://m.transit.example/activity", null, null, BarcodeFormat.QR_CODE), new Bundle());
        App.idle();
        assertTrue(capture.isFinishing());
    }

    @Test
    public void preparesTheScreenshotShare() throws Exception {
        java.io.File shot = new java.io.File(App.app().getCacheDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(App.app()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareScreenShotActivity share = (ShareScreenShotActivity) open("/user/share_screen_shot",
                c -> c.withString("feedback_img_path", shot.getAbsolutePath()));
        assertNotNull(((android.widget.ImageView) share.findViewById(R.id.iv_screenshot)).getDrawable());
        assertTrue(App.waitFor(() -> share.shareProvider != null, 5000));
    }

    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
