/*
 * Keeps the user side of the server in static maps that reset() refills from user.json; the static
 * block runs it once when the class loads. Each SMS call stores a random six-digit code in CODES
 * under its purpose plus the mobile. checkCode removes a code once it matches, so a code used
 * there cannot pass again. signIn stores a new token in SESSIONS and makes it current. user(r)
 * reads the call's token parameter or header and falls back to current, while caller(r) reads only
 * the call's own token. Routes change the stored user objects in place, and uploaded files go
 * through Multipart.parse and StubServer.keepUpload.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user and mine calls: sign-in by SMS code or password, password reset, profile,
 * phone change, settings, invite codes, feedback, favourites, common places, points and refund
 * accounts. It keeps users (from stubs/server/data/user.json, plus those an SMS sign-in
 * registers), the SMS codes it
 * issues (a test reads one back through {@link #smsCode}, as a user reads the SMS), sessions,
 * profiles, feedback and favourites, and checks what it is sent. Answers use the app's envelope
 * {"result":0,"message":"",...}; a refusal carries a non-zero result and the reason.
 */
public final class UserRoutes {

    private static final JsonObject DATA = StubServer.data("user.json").getAsJsonObject();
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger IDS = new AtomicInteger(5000);

    /** Users by id; each a copy of the data file's entry, changed as calls come in. */
    static final Map<Integer, JsonObject> USERS = new ConcurrentHashMap<>();
    /** The last code sent to each mobile, by purpose ("login:", "reset:", "bind:", ...). */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** Sessions: token to user id. */
    static final Map<String, Integer> SESSIONS = new ConcurrentHashMap<>();
    /** Settings per device id (keyName to value). */
    static final Map<String, Map<String, String>> SETTINGS = new ConcurrentHashMap<>();
    /** Refund accounts per user id. */
    static final Map<Integer, JsonObject> REFUND_ACCOUNTS = new ConcurrentHashMap<>();
    /**
     * Device ids that have signed a user in. The sign-in calls carry none; the bind-status call
     * the login screen makes after each sign-in names the device.
     */
    static final Set<String> DEVICES = ConcurrentHashMap.newKeySet();

    /** The token of the last sign-in, used for calls that carry none. */
    private static volatile String current;

    static {
        reset();
    }

    private UserRoutes() {
    }

    /** Back to the data file's state: its users, no codes, no sessions. */
    public static synchronized void reset() {
        USERS.clear();
        CODES.clear();
        SESSIONS.clear();
        SETTINGS.clear();
        REFUND_ACCOUNTS.clear();
        DEVICES.clear();
        current = null;
        for (JsonElement e : DATA.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            USERS.put(user.get("userId").getAsInt(), user);
            if (user.has("refundAccount")) {
                REFUND_ACCOUNTS.put(user.get("userId").getAsInt(), user.remove("refundAccount").getAsJsonObject());
            }
        }
    }

    /** The last SMS code sent to a mobile for any purpose, or null: what the user reads. */
    public static String smsCode(String mobile) {
        String code = null;
        for (String purpose : new String[]{"login:", "reset:", "bindOld:", "bindNew:", "refund:", "third:"}) {
            String c = CODES.get(purpose + mobile);
            if (c != null) {
                code = c;
            }
        }
        return code;
    }

    /** The user with that mobile, or null. */
    public static JsonObject userByMobile(String mobile) {
        for (JsonObject user : USERS.values()) {
            if (mobile.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The refund account of the user with that mobile, or null. */
    public static JsonObject refundAccount(String mobile) {
        JsonObject user = userByMobile(mobile);
        return user == null ? null : REFUND_ACCOUNTS.get(user.get("userId").getAsInt());
    }

    /** The user signed in by the last sign-in that is still valid, or null. */
    public static JsonObject signedIn() {
        Integer id = current == null ? null : SESSIONS.get(current);
        return id == null ? null : USERS.get(id);
    }

    public static void register(StubServer s) {
        // Sign-in and passwords
        s.route("/user/account/sendLoginVerifyCode", r -> sendCode("login:", r.param("mobile", "")));
        s.route("/user/account/loginByVerifyCode", r -> {
            String mobile = r.param("mobile", "");
            JsonObject refused = checkCode("login:", mobile, r.param("verifyCode", ""));
            if (refused != null) {
                return refused;
            }
            JsonObject user = userByMobile(mobile);
            if (user == null) {
                user = newUser(mobile);
            }
            return signIn(user);
        });
        s.route("/user/account/login", r -> {
            String mobile = r.param("userName", "");
            String password = r.param("password", "");
            if (mobile.isEmpty() || password.isEmpty()) {
                return StartRoutes.fail(-1, "请输入手机号和密码");
            }
            JsonObject user = userByMobile(mobile);
            if (user == null || user.get("passwordSha512").getAsString().isEmpty()
                    || !user.get("passwordSha512").getAsString().equals(password)) {
                return StartRoutes.fail(-1, "手机号或密码错误");
            }
            return signIn(user);
        });
        s.route("/user/account/logout", r -> {
            int userId = intParam(r, "userId");
            if (!USERS.containsKey(userId)) {
                return StartRoutes.fail(-1, "用户不存在");
            }
            SESSIONS.values().removeIf(id -> id == userId);
            if (current != null && !SESSIONS.containsKey(current)) {
                current = null;
            }
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/account/checkTokenVaild", r -> {
            // Only the token the call carries counts, not the last sign-in's.
            JsonObject item = new JsonObject();
            item.addProperty("valid", caller(r) != null);
            return StartRoutes.ok("item", item);
        });
        s.route("/user/account/thirdPartyLogin", r ->
                StartRoutes.fail(-1, "第三方登录不可用"));
        s.route("/user/account/sendBindAlipayVerifyCode", r -> sendCode("third:", r.param("mobile", "")));
        s.route("/user/account/bindAlipayUser", r -> bindThirdParty(r, "alipayUid"));
        s.route("/user/account/bindWechatUser", r -> bindThirdParty(r, "wechatUnionId"));
        s.route("/user/account/unbindAlipayUser", r -> unbindThirdParty(r, "alipayUid"));
        s.route("/user/account/unbindWechatUser", r -> unbindThirdParty(r, "wechatUnionId"));
        s.route("/user/account/getAlipayUserInfoStr", r -> {
            JsonObject detail = new JsonObject();
            detail.addProperty("infoStr", "apiname=com.alipay.account.auth&app_id=0&scope=kuaijie");
            return StartRoutes.ok("item", new JsonPrimitive(StubServer.GSON.toJson(detail)));
        });
        s.route("/user/account/sendResetPasswordSecurityCode", r -> {
            String mobile = r.param("mobile", "");
            if (MOBILE.matcher(mobile).matches() && userByMobile(mobile) == null) {
                return StartRoutes.fail(-1, "该手机号未注册");
            }
            return sendCode("reset:", mobile);
        });
        s.route("/user/account/verifyResetCode", r -> {
            String mobile = r.param("mobile", "");
            String code = r.param("securityCode", "");
            if (!MOBILE.matcher(mobile).matches()) {
                return StartRoutes.fail(-1, "请输入正确的手机号");
            }
            if (code.isEmpty() || !code.equals(CODES.get("reset:" + mobile))) {
                return StartRoutes.fail(-1, "验证码错误");
            }
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/account/resetPassword", r -> {
            String mobile = r.param("userName", "");
            String password = r.param("newPassword", "");
            JsonObject refused = checkCode("reset:", mobile, r.param("securityCode", ""));
            if (refused != null) {
                return refused;
            }
            if (password.isEmpty()) {
                return StartRoutes.fail(-1, "请输入新密码");
            }
            JsonObject user = userByMobile(mobile);
            if (user == null) {
                return StartRoutes.fail(-1, "该手机号未注册");
            }
            user.addProperty("passwordSha512", password);
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });

        // Profile
        s.route("/user/account/getUserInfo", r -> {
            JsonObject user = user(r);
            return user == null ? expired() : StartRoutes.ok("item", profile(user, token(r)));
        });
        s.route("/user/account/modifyUserInfo", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            if (r.params.containsKey("nickName")) {
                String nick = r.param("nickName", "").trim();
                if (nick.isEmpty() || nick.length() > 16) {
                    return StartRoutes.fail(-1, "昵称须为1-16个字");
                }
                user.addProperty("nick", nick);
            }
            if (r.params.containsKey("gender")) {
                int gender = Integer.parseInt(r.param("gender", "0"));
                if (gender < 0 || gender > 2) {
                    return StartRoutes.fail(-1, "性别不正确");
                }
                user.addProperty("gender", gender);
            }
            if (r.params.containsKey("birthday")) {
                String birthday = r.param("birthday", "");
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    return StartRoutes.fail(-1, "生日格式不正确");
                }
                user.addProperty("birthday", birthday);
            }
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/account/modifyUserAvatar", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            Multipart form = Multipart.parse(r);
            if (!form.files.containsKey("avatar")) {
                return StartRoutes.fail(-1, "请上传头像");
            }
            user.addProperty("avatar", s.keepUpload("avatar/" + user.get("userId").getAsInt() + "/"
                    + IDS.incrementAndGet() + extension(form.files.get("avatar")), form.data.get("avatar")));
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/account/sendBindMobileSecurityCodeToOld", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            if (!user.get("mobile").getAsString().equals(r.param("mobile", ""))) {
                return StartRoutes.fail(-1, "不是当前绑定的手机号");
            }
            return sendCode("bindOld:", r.param("mobile", ""));
        });
        s.route("/user/account/verifyOldMobileSecurityCode", r -> {
            JsonObject refused = checkCode("bindOld:", r.param("mobile", ""), r.param("securityCode", ""));
            return refused != null ? refused : StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/account/sendBindMobileSecurityCodeToNew", r -> {
            String mobile = r.param("mobile", "");
            if (MOBILE.matcher(mobile).matches() && userByMobile(mobile) != null) {
                return StartRoutes.fail(-1, "该手机号已被绑定");
            }
            return sendCode("bindNew:", mobile);
        });
        s.route("/user/account/rebindMobile", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            String mobile = r.param("newMobile", "");
            JsonObject refused = checkCode("bindNew:", mobile, r.param("newSecurityCode", ""));
            if (refused != null) {
                return refused;
            }
            user.addProperty("mobile", mobile);
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });

        // Settings
        s.route("/user/setting/get", r -> {
            String key = r.param("keyName", "");
            Map<String, String> device = SETTINGS.getOrDefault(r.param("deviceId", ""), Map.of());
            String value = device.get(key);
            if (value == null && DATA.getAsJsonObject("settings").has(key)) {
                value = DATA.getAsJsonObject("settings").get(key).getAsString();
            }
            return StartRoutes.ok("item", setting(key, value));
        });
        s.route("/user/setting/update", r -> {
            String key = r.param("keyName", "");
            String value = r.param("value", "");
            if (key.isEmpty() || value.isEmpty()) {
                return StartRoutes.fail(-1, "参数错误");
            }
            SETTINGS.computeIfAbsent(r.param("deviceId", ""), d -> new ConcurrentHashMap<>()).put(key, value);
            return StartRoutes.ok("item", setting(key, value));
        });
        // Invite codes
        s.route("/inviteUser/getUserInviteCode", r -> {
            JsonObject user = USERS.get(intParam(r, "userId"));
            return user == null ? StartRoutes.fail(-1, "用户不存在")
                    : StartRoutes.ok("item", user.get("inviteCode"));
        });
        s.route("/inviteUser/getUserBindStatus", r -> {
            JsonObject user = USERS.get(intParam(r, "userId"));
            if (user == null) {
                return expired();
            }
            JsonObject desc = new JsonObject();
            desc.addProperty("type", 1);
            desc.addProperty("desc", "填写好友邀请码，双方各得碳币");
            desc.addProperty("jumpType", 0);
            desc.addProperty("jumpDesc", "");
            desc.addProperty("url", "");
            JsonObject item = new JsonObject();
            boolean bound = !user.get("boundInviteCode").getAsString().isEmpty();
            item.addProperty("userBindStatus", bound);
            item.addProperty("newUser", user.has("newUser") && user.get("newUser").getAsBoolean());
            String device = r.param("deviceId", "");
            item.addProperty("newDeviceId", !device.isEmpty() && DEVICES.add(device));
            item.add("descConfigInfo", desc);
            return StartRoutes.ok("item", item);
        });
        s.route("/inviteUser/bind", r -> {
            JsonObject user = USERS.get(intParam(r, "userId"));
            String code = r.param("inviteCode", "").trim().toUpperCase();
            if (user == null) {
                return StartRoutes.fail(-1, "用户不存在");
            }
            if (!user.get("boundInviteCode").getAsString().isEmpty()) {
                return StartRoutes.fail(-1, "已绑定过邀请码");
            }
            JsonObject inviter = null;
            for (JsonObject other : USERS.values()) {
                if (other.get("inviteCode").getAsString().equals(code)) {
                    inviter = other;
                }
            }
            if (inviter == null) {
                return StartRoutes.fail(-1, "邀请码不存在");
            }
            if (inviter == user) {
                return StartRoutes.fail(-1, "不能填写自己的邀请码");
            }
            user.addProperty("boundInviteCode", code);
            return StartRoutes.ok("item", new JsonPrimitive(code));
        });

        // Help and feedback
        s.route("/user/feedback/getBusCommonProblems", r -> StartRoutes.ok("items", DATA.get("commonProblems")));
        s.route("/user/feedback/addFeedback", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            Multipart form = Multipart.parse(r);
            String content = form.fields.getOrDefault("content", "").trim();
            String type = form.fields.getOrDefault("typeStr", form.fields.getOrDefault("type", ""));
            if (content.isEmpty()) {
                return StartRoutes.fail(-1, "请填写反馈内容");
            }
            if (type.isEmpty()) {
                return StartRoutes.fail(-1, "请选择反馈类型");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", IDS.incrementAndGet());
            feedback.addProperty("content", content);
            feedback.addProperty("createTime", System.currentTimeMillis());
            JsonArray images = new JsonArray();
            for (String field : form.files.keySet()) {
                images.add(s.keepUpload("feedback/" + IDS.incrementAndGet() + extension(form.files.get(field)),
                        form.data.get(field)));
            }
            feedback.add("image", images);
            feedback.addProperty("typeStr", type);
            feedback.add("replys", new JsonArray());
            feedback.addProperty("readReplies", 0);
            user.getAsJsonArray("feedback").add(feedback);
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/feedback/getFeedback", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            int page = Math.max(1, intParam(r, "page"));
            int count = Math.max(1, intParam(r, "count"));
            List<JsonObject> all = new ArrayList<>();
            JsonArray list = user.getAsJsonArray("feedback");
            for (int i = list.size() - 1; i >= 0; i--) {
                all.add(feedbackItem(list.get(i).getAsJsonObject()));
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
                items.add(all.get(i));
            }
            JsonObject answer = StartRoutes.ok("items", items);
            answer.addProperty("total", all.size());
            answer.addProperty("pageCount", (all.size() + count - 1) / count);
            return answer;
        });
        s.route("/user/feedback/getFeedbackById", r -> {
            JsonObject feedback = feedback(r, intParam(r, "id"));
            return feedback == null ? StartRoutes.fail(-1, "反馈不存在") : StartRoutes.ok("item", feedbackItem(feedback));
        });
        s.route("/user/feedback/updateFeedback", r -> {
            JsonObject feedback = feedback(r, intParam(r, "feedbackId"));
            if (feedback == null) {
                return StartRoutes.fail(-1, "反馈不存在");
            }
            // status 2: the user has read the replies
            if ("2".equals(r.param("status", ""))) {
                feedback.addProperty("readReplies", feedback.getAsJsonArray("replys").size());
            }
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/feedback/addReply", r -> {
            JsonObject feedback = feedback(r, intParam(r, "feedbackId"));
            String reply = r.param("reply", "").trim();
            if (feedback == null) {
                return StartRoutes.fail(-1, "反馈不存在");
            }
            if (reply.isEmpty()) {
                return StartRoutes.fail(-1, "请填写回复内容");
            }
            JsonObject item = new JsonObject();
            item.addProperty("content", reply);
            item.addProperty("createTime", System.currentTimeMillis());
            // type 1: the user's reply, 2: the service's
            item.addProperty("type", 1);
            feedback.getAsJsonArray("replys").add(item);
            feedback.addProperty("readReplies", feedback.getAsJsonArray("replys").size());
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/feedback/getUnreadMsg", r -> {
            JsonObject user = user(r);
            int unread = 0;
            if (user != null) {
                for (JsonElement e : user.getAsJsonArray("feedback")) {
                    unread += unreadReplies(e.getAsJsonObject());
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            item.addProperty("unreadNum", unread);
            JsonArray items = new JsonArray();
            items.add(item);
            return StartRoutes.ok("items", items);
        });

        // Favourites
        s.route("/user/favorite/get", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            int type = intParam(r, "type");
            JsonArray items = new JsonArray();
            for (JsonElement e : user.getAsJsonArray("favourites")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    items.add(e.deepCopy());
                }
            }
            return StartRoutes.ok("items", items);
        });
        s.route("/user/favorite/add", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            int type = intParam(r, "type");
            String content = r.param("content", "");
            if ((type != 1 && type != 2) || content.isEmpty()) {
                return StartRoutes.fail(-1, "参数错误");
            }
            for (JsonElement e : user.getAsJsonArray("favourites")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("type").getAsInt() == type && f.get("content").getAsString().equals(content)) {
                    return StartRoutes.fail(-1, "已收藏");
                }
            }
            JsonObject favourite = new JsonObject();
            favourite.addProperty("id", IDS.incrementAndGet());
            favourite.addProperty("type", type);
            favourite.addProperty("content", content);
            favourite.addProperty("routeId", r.param("routeId", ""));
            user.getAsJsonArray("favourites").add(favourite);
            JsonObject item = new JsonObject();
            item.addProperty("id", favourite.get("id").getAsInt());
            return StartRoutes.ok("item", item);
        });
        s.route("/user/favorite/delete", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            String ids = r.param("id", "");
            if (ids.isEmpty()) {
                return StartRoutes.fail(-1, "请选择要删除的收藏");
            }
            JsonArray kept = new JsonArray();
            int removed = 0;
            List<String> wanted = List.of(ids.split(","));
            for (JsonElement e : user.getAsJsonArray("favourites")) {
                if (wanted.contains(e.getAsJsonObject().get("id").getAsString())) {
                    removed++;
                } else {
                    kept.add(e);
                }
            }
            if (removed == 0) {
                return StartRoutes.fail(-1, "收藏不存在");
            }
            user.add("favourites", kept);
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });

        // Refund accounts
        s.route("/secured/account/sendBindSecurityAccountVerifyCode", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            if (!user.get("mobile").getAsString().equals(r.param("mobile", ""))) {
                return StartRoutes.fail(-1, "不是当前绑定的手机号");
            }
            return sendCode("refund:", r.param("mobile", ""));
        });
        s.route("/secured/account/verifyBindSecuredAccountCode", r -> {
            JsonObject refused = checkCode("refund:", r.param("mobile", ""), r.param("securityCode", ""));
            return refused != null ? refused : StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/secured/account/querySecuredAccount", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            JsonObject account = REFUND_ACCOUNTS.get(user.get("userId").getAsInt());
            return StartRoutes.ok("item", account == null ? JsonNull.INSTANCE : account);
        });
        s.route("/secured/account/bindSecuredAccount", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            String code = r.param("verifyCode", "");
            if (code.isEmpty() || !code.equals(CODES.get("refund:" + user.get("mobile").getAsString()))) {
                return StartRoutes.fail(-1, "验证码错误");
            }
            int channel = intParam(r, "channelType");
            boolean authorised = channel == 1 ? !r.param("accessCode", "").isEmpty()
                    : channel == 2 && !r.param("openId", "").isEmpty();
            if (!authorised) {
                return StartRoutes.fail(-1, "账户授权失败");
            }
            JsonObject account = new JsonObject();
            account.addProperty("channelType", channel);
            account.addProperty("nickName", channel == 1 ? "支付宝用户" : "微信用户");
            account.addProperty("avatar", "");
            REFUND_ACCOUNTS.put(user.get("userId").getAsInt(), account);
            return StartRoutes.ok("item", new JsonPrimitive(true));
        });
        s.route("/secured/account/unbindSecuredAccount", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            boolean removed = REFUND_ACCOUNTS.remove(user.get("userId").getAsInt()) != null;
            return removed ? StartRoutes.ok("item", new JsonPrimitive(true))
                    : StartRoutes.fail(-1, "未设置退款账户");
        });

        // The mine tab's own calls
        s.route("/myHomeIcon/getMyHomeIconList", r -> StartRoutes.ok("item", DATA.get("homeIcons")));
        s.route("/app/getCityUrl", r -> StartRoutes.ok("item", DATA.get("cityMall")));
        s.route("/app/getMyCardUnread", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            // the card bag last changed when the user's ride card was opened; 0 while they have none
            PayRoutes.Account account = PayRoutes.ACCOUNTS.get(user.get("userId").getAsString());
            return StartRoutes.ok("item", new JsonPrimitive(account == null ? 0L : account.openedAt));
        });
        s.route("/userScore/account/getUserPoint", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            JsonObject item = new JsonObject();
            item.addProperty("isWhite", 0);
            item.addProperty("isAuthorized", 0);
            item.addProperty("point", String.format("%.2f", user.has("points") ? user.get("points").getAsDouble() : 0));
            return StartRoutes.ok("item", item);
        });

        // Common places (type 1 home, 2 work: one each; 3 others)
        s.route("/user/commloc/get", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            JsonObject answer = StartRoutes.ok("items", places(user).deepCopy());
            answer.addProperty("total", places(user).size());
            answer.addProperty("pageCount", 1);
            return answer;
        });
        s.route("/user/commloc/add", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            int type = intParam(r, "type");
            String name = r.param("name", "");
            if (type < 1 || type > 3 || name.isEmpty() || r.param("lat", "").isEmpty() || r.param("lng", "").isEmpty()) {
                return StartRoutes.fail(-1, "参数错误");
            }
            JsonArray places = places(user);
            int id = 1;
            for (int i = places.size() - 1; i >= 0; i--) {
                JsonObject place = places.get(i).getAsJsonObject();
                id = Math.max(id, place.get("id").getAsInt() + 1);
                if (type != 3 && place.get("type").getAsInt() == type) {
                    places.remove(i);
                }
            }
            JsonObject place = new JsonObject();
            place.addProperty("id", id);
            place.addProperty("type", type);
            place.addProperty("name", name);
            place.addProperty("lat", Double.parseDouble(r.param("lat")));
            place.addProperty("lng", Double.parseDouble(r.param("lng")));
            places.add(place);
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        });
        s.route("/user/commloc/delete", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return expired();
            }
            int id = intParam(r, "commId");
            boolean removed = false;
            JsonArray places = places(user);
            for (int i = places.size() - 1; i >= 0; i--) {
                if (places.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                    places.remove(i);
                    removed = true;
                }
            }
            return removed ? StartRoutes.ok("item", JsonNull.INSTANCE) : StartRoutes.fail(-1, "常用地址不存在");
        });
    }

    /** A user's common places, made empty on first use. */
    private static JsonArray places(JsonObject user) {
        if (!user.has("commonPlaces")) {
            user.add("commonPlaces", new JsonArray());
        }
        return user.getAsJsonArray("commonPlaces");
    }

    private static JsonObject sendCode(String purpose, String mobile) {
        if (mobile.isEmpty()) {
            return StartRoutes.fail(-1, "请输入手机号");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return StartRoutes.fail(-1, "请输入正确的手机号");
        }
        CODES.put(purpose + mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return StartRoutes.ok("item", JsonNull.INSTANCE);
    }

    /** null when the code is the one last sent to that mobile for that purpose (then used up). */
    private static JsonObject checkCode(String purpose, String mobile, String code) {
        if (mobile.isEmpty()) {
            return StartRoutes.fail(-1, "请输入手机号");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return StartRoutes.fail(-1, "请输入正确的手机号");
        }
        String sent = CODES.get(purpose + mobile);
        if (code.isEmpty() || sent == null || !sent.equals(code)) {
            return StartRoutes.fail(-1, "验证码错误");
        }
        CODES.remove(purpose + mobile);
        return null;
    }

    private static JsonObject newUser(String mobile) {
        int id = IDS.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("mobile", mobile);
        user.addProperty("passwordSha512", "");
        user.addProperty("nick", "");
        user.addProperty("avatar", "");
        user.addProperty("gender", 0);
        user.addProperty("birthday", "");
        user.addProperty("inviteCode", String.format("%6s", Integer.toString(id * 7919, 36).toUpperCase()).replace(' ', '0'));
        user.addProperty("boundInviteCode", "");
        user.addProperty("newUser", true);
        user.add("favourites", new JsonArray());
        user.add("feedback", new JsonArray());
        USERS.put(id, user);
        return user;
    }

    private static JsonObject signIn(JsonObject user) {
        String token = "tk-" + user.get("userId").getAsInt() + "-" + Long.toHexString(RANDOM.nextLong());
        SESSIONS.put(token, user.get("userId").getAsInt());
        current = token;
        return StartRoutes.ok("item", profile(user, token));
    }

    private static JsonObject profile(JsonObject user, String token) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", user.get("userId").getAsInt());
        item.addProperty("token", token == null ? "" : token);
        item.addProperty("accessToken", "");
        item.addProperty("mobile", user.get("mobile").getAsString());
        // A user who set no nickname has none (null), as the app reads it: it then shows the mobile.
        item.addProperty("nick", text(user, "nick").isEmpty() ? null : text(user, "nick"));
        item.addProperty("avatar", user.get("avatar").getAsString());
        item.addProperty("gender", user.get("gender").getAsInt());
        item.addProperty("birthday", user.get("birthday").getAsString());
        item.addProperty("alipayUid", text(user, "alipayUid"));
        item.addProperty("wechatUnionId", text(user, "wechatUnionId"));
        return item;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * Binds a third-party account (its access token from the sign-in that found no user) to a
     * mobile proved by SMS code, registering the mobile if new, and signs that user in.
     */
    private static JsonObject bindThirdParty(StubServer.Request r, String field) {
        String mobile = r.param("mobile", "");
        JsonObject refused = checkCode("third:", mobile, r.param("verifyCode", ""));
        if (refused != null) {
            return refused;
        }
        String accessToken = r.param("accessToken", "");
        if (accessToken.isEmpty()) {
            return StartRoutes.fail(-1, "授权已失效，请重新登录");
        }
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            user = newUser(mobile);
        }
        if (!text(user, field).isEmpty() && !text(user, field).equals(accessToken)) {
            return StartRoutes.fail(-1, "该手机号已绑定其他账号");
        }
        user.addProperty(field, accessToken);
        return signIn(user);
    }

    private static JsonObject unbindThirdParty(StubServer.Request r, String field) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        if (text(user, field).isEmpty()) {
            return StartRoutes.fail(-1, "未绑定");
        }
        user.addProperty(field, "");
        return StartRoutes.ok("item", JsonNull.INSTANCE);
    }

    private static JsonObject setting(String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("keyName", key);
        item.addProperty("value", value == null ? "" : value);
        return item;
    }

    private static JsonObject feedbackItem(JsonObject feedback) {
        JsonObject item = new JsonObject();
        item.addProperty("id", feedback.get("id").getAsInt());
        item.addProperty("content", feedback.get("content").getAsString());
        item.addProperty("createTime", feedback.get("createTime").getAsLong());
        item.add("image", feedback.get("image").deepCopy());
        JsonArray replys = feedback.getAsJsonArray("replys");
        item.add("replys", replys.deepCopy());
        item.add("newestReply", replys.size() == 0 ? JsonNull.INSTANCE : replys.get(replys.size() - 1).deepCopy());
        // status 1: replies the user has not read yet; replyStatus 1: the user may answer
        item.addProperty("status", unreadReplies(feedback) > 0 ? 1 : 0);
        item.addProperty("replyStatus", replys.size() > 0 ? 1 : 0);
        return item;
    }

    private static int unreadReplies(JsonObject feedback) {
        int unread = 0;
        JsonArray replys = feedback.getAsJsonArray("replys");
        for (int i = feedback.get("readReplies").getAsInt(); i < replys.size(); i++) {
            if (replys.get(i).getAsJsonObject().get("type").getAsInt() == 2) {
                unread++;
            }
        }
        return unread;
    }

    private static JsonObject feedback(StubServer.Request r, int id) {
        JsonObject user = user(r);
        if (user == null) {
            return null;
        }
        for (JsonElement e : user.getAsJsonArray("feedback")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The token the call itself carries (parameter or header), or "". */
    private static String callToken(StubServer.Request r) {
        String token = r.param("token", "");
        return token.isEmpty() ? r.headers.getOrDefault("token", "") : token;
    }

    /** The token the call carries, else the last sign-in's. */
    private static String token(StubServer.Request r) {
        String token = callToken(r);
        return token.isEmpty() ? current : token;
    }

    /** The user the call's own token names while signed in (not the last sign-in), else null. */
    static JsonObject caller(StubServer.Request r) {
        Integer id = SESSIONS.get(callToken(r));
        return id == null ? null : USERS.get(id);
    }

    /** The user the request's session token (or the last sign-in) names, or null. */
    static JsonObject user(StubServer.Request r) {
        String token = token(r);
        Integer id = token == null ? null : SESSIONS.get(token);
        return id == null ? null : USERS.get(id);
    }

    private static JsonObject expired() {
        return StartRoutes.fail(-108, "登录已失效，请重新登录");
    }

    private static int intParam(StubServer.Request r, String name) {
        try {
            return Integer.parseInt(r.param(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** ".png" of "me.png": the extension of an uploaded file's name, or "". */
    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** The text fields, file names and file contents (by field) of a multipart/form-data body. */
    static final class Multipart {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        final Map<String, byte[]> data = new LinkedHashMap<>();

        static Multipart parse(StubServer.Request r) {
            Multipart form = new Multipart();
            form.fields.putAll(r.params);
            String type = r.headers.getOrDefault("content-type", "");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!type.contains("multipart") || !boundary.find()) {
                return form;
            }
            int index = 0;
            // Read byte for byte (ISO-8859-1), so a file's bytes stay as sent; text is UTF-8.
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    String key = form.files.containsKey(name.group(1)) ? name.group(1) + (++index) : name.group(1);
                    form.files.put(key, utf8(file.group(1)));
                    form.data.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    form.fields.put(name.group(1), utf8(value));
                }
            }
            return form;
        }

        private static String utf8(String bytes) {
            return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
    }
}
