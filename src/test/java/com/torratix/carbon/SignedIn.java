package com.torratix.carbon;

import com.google.gson.Gson;
import com.torratix.dtcommon.bean.PersonInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.analytics.UserManager;
import stubserver.StubServer;
import stubserver.UserRoutes;

/**
 * Signs the stub data's first user in with an SMS code, as the login screen does, and stores the
 * profile through the app's UserManager.
 */
public final class SignedIn {

    public static final String MOBILE = "13800138000";

    private SignedIn() {
    }

    public static void signIn() throws Exception {
        signIn(MOBILE);
    }

    /** Signs a user of the stub data in on this phone. */
    public static void signIn(String mobile) throws Exception {
        post("user/account/sendLoginVerifyCode", "mobile=" + mobile);
        String answer = post("user/account/loginByVerifyCode", "mobile=" + mobile + "&verifyCode=" + UserRoutes.smsCode(mobile));
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(answer, PersonInfo.class));
    }

    /** Signs a user in on another device: a session on the server only; this app keeps its user. */
    public static void signInElsewhere(String mobile) throws Exception {
        post("user/account/sendLoginVerifyCode", "mobile=" + mobile);
        post("user/account/loginByVerifyCode", "mobile=" + mobile + "&verifyCode=" + UserRoutes.smsCode(mobile));
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
