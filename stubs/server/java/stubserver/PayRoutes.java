package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ride code, payment, real-name authentication and car yards. Issues ride tokens,
 * keeps each user's ride-code account (opened or not, card number, chosen payment channel, code
 * sequence), their real-name records and the Alipay bus-code state, and lists the equities and
 * car yards of stubs/server/data/pay.json.
 *
 * Three kinds of calls:
 * - the app's REST calls in its envelope {"result":0,"message":"",...};
 * - the QR-code gateway POST /qrcode/gateway.do, one "method" per service
 *   (QrCardService.refreshCode, GateWayFadeService.queryUserPaymentChannel, IdSafeService.idCardAuth ...),
 *   answering {"code":"0","message":"","result":"<json>","biz_content":"<json>"};
 * - /qrcode/openCard, which stands for the web page where a user opens the ride code.
 */
public final class PayRoutes {

    private static final JsonObject DATA = StubServer.data("pay.json").getAsJsonObject();

    /** The AES key the app's real-name SDK is configured with (AES/CBC, the key as IV). */
    public static final String AES_KEY = DATA.get("aesKey") == null ? "0123456789abcdef" : DATA.get("aesKey").getAsString();

    /** Ride tokens issued by /qrcode/getQrCodeToken: token -> user id. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** Ride-code accounts by user id. */
    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    /** Real-name records by user id. */
    static final Map<String, AuthRecord> AUTHS = new ConcurrentHashMap<>();
    /** Alipay bus-code authorisation: the biz data handed out, and the tokens issued for auth codes. */
    static final Map<String, String> ALIPAY_BIZ = new ConcurrentHashMap<>();
    static final Map<String, String> ALIPAY_USERS = new ConcurrentHashMap<>();
    /** The code of the gateway's last answer about each user's ride code (QrCardService.refreshCode). */
    static final Map<String, String> LAST_ANSWER = new ConcurrentHashMap<>();

    static final class Account {
        final String userId;
        boolean opened;
        /** When this server opened the card (the card bag's last change), 0 if it did not. */
        long openedAt;
        String cardNo = "";
        int channelId;
        int refreshSeconds;
        long seq;
        /** The content of the last code issued. */
        String lastCode;
        /** The contents of every code issued, oldest first. */
        final java.util.List<String> issued = new java.util.concurrent.CopyOnWriteArrayList<>();

        Account(String userId) {
            this.userId = userId;
        }
    }

    static final class AuthRecord {
        String name;
        String idNumber;
        int status;
        String orderId;
    }

    private PayRoutes() {
    }

    static {
        reset();
    }

    /** Back to the data file's state: its accounts and real-name records, no tokens issued. */
    public static synchronized void reset() {
        TOKENS.clear();
        ACCOUNTS.clear();
        AUTHS.clear();
        ALIPAY_BIZ.clear();
        ALIPAY_USERS.clear();
        LAST_ANSWER.clear();
        for (JsonElement e : DATA.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account(a.get("userId").getAsString());
            account.opened = a.get("opened").getAsBoolean();
            account.cardNo = a.get("cardNo").getAsString();
            account.channelId = a.get("channelId").getAsInt();
            ACCOUNTS.put(account.userId, account);
        }
        for (JsonElement e : DATA.getAsJsonArray("authRecords")) {
            JsonObject a = e.getAsJsonObject();
            AuthRecord record = new AuthRecord();
            record.name = a.get("name").getAsString();
            record.idNumber = a.get("idNumber").getAsString();
            record.status = a.get("status").getAsInt();
            record.orderId = "RN" + a.get("userId").getAsString();
            AUTHS.put(a.get("userId").getAsString(), record);
        }
    }

    public static void register(StubServer s) {
        // --- ride tokens and the ride-code account ---
        s.route("/qrcode/getQrCodeToken", r -> {
            String token = "RT" + UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, user(r));
            return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(token));
        });
        s.route("/qrcode/openCard", r -> {
            Account account = account(user(r));
            if (!account.opened) {
                account.opened = true;
                account.openedAt = System.currentTimeMillis();
                account.cardNo = DATA.getAsJsonObject("card").get("cardPrefix").getAsString()
                        + String.format("%010d", Math.abs((long) account.userId.hashCode()) % 10000000000L);
            }
            JsonObject item = new JsonObject();
            item.addProperty("cardNo", account.cardNo);
            return StartRoutes.ok("item", item);
        });
        s.route("/qrcode/gateway.do", PayRoutes::gateway);

        // --- Alipay bus code (the Alipay side itself is a stand-in that answers "not installed") ---
        s.route("/alipay/busCode/getAuthBizData", r -> {
            String biz = "biz_" + UUID.randomUUID().toString().replace("-", "");
            ALIPAY_BIZ.put(biz, user(r));
            return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(biz));
        });
        s.route("/alipay/busCode/getToken", r -> {
            String code = r.param("authCode", "");
            String alipayUser = ALIPAY_USERS.get(code);
            if (alipayUser == null) {
                return StartRoutes.fail(-1, "授权码无效");
            }
            JsonObject item = new JsonObject();
            item.addProperty("userId", alipayUser);
            item.addProperty("accessToken", "AT" + Integer.toHexString(code.hashCode()));
            return StartRoutes.ok("item", item);
        });
        Handler report = r -> {
            if (r.param("alipayUserId", "").isEmpty()) {
                return StartRoutes.fail(-1, "支付宝用户为空");
            }
            return StartRoutes.ok("item", JsonNull.INSTANCE);
        };
        s.route("/alipay/busCode/uploadAuthStatus", report::handle);
        s.route("/alipay/busCode/uploadReceiveCardStatus", report::handle);
        s.route("/alipay/busCode/uploadCodeUpdate", report::handle);

        // --- equities under the ride code ---
        s.route("/busCode/getEquity", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("equities")) {
                JsonObject src = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[] {"id", "title", "desc", "image", "remDisplay", "adDispaly"}) {
                    item.add(key, src.get(key));
                }
                list.add(item);
            }
            return StartRoutes.ok("item", list);
        });
        s.route("/busCode/getEquityDetails", r -> {
            String id = r.param("id", "");
            for (JsonElement e : DATA.getAsJsonArray("equities")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return StartRoutes.ok("item", e);
                }
            }
            return StartRoutes.fail(-1, "权益不存在");
        });

        // --- car yards ---
        s.route("/carpool/getYardList", r -> {
            JsonArray yards = DATA.getAsJsonArray("yards").deepCopy();
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            yards.forEach(sorted::add);
            sorted.sort((a, b) -> b.getAsJsonObject().get("sort").getAsInt() - a.getAsJsonObject().get("sort").getAsInt());
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return StartRoutes.ok("item", out);
        });
        s.route("/carpool/getInterests", r -> {
            String yard = r.param("prileZaId", r.param("yardId", ""));
            JsonElement list = DATA.getAsJsonObject("interests").get(yard);
            if (list == null) {
                return StartRoutes.fail(-1, "车场不存在");
            }
            return StartRoutes.ok("item", list);
        });
        Handler userInfo = r -> {
            String userId = user(r);
            JsonObject item = new JsonObject();
            item.addProperty("userId", parseLong(userId));
            AuthRecord record = AUTHS.get(userId);
            item.addProperty("authFlag", record != null && record.status == 2);
            item.addProperty("status", record == null ? 0 : record.status);
            item.addProperty("certType", 1);
            item.addProperty("userName", record == null ? "" : mask(record.name, 1));
            item.addProperty("certNo", record == null ? "" : mask(record.idNumber, 14));
            return StartRoutes.ok("item", item);
        };
        s.route("/carpool/getUserInfo", userInfo::handle);
        s.route("/carpool/getUserInfoWithAuth", userInfo::handle);
    }

    private interface Handler {
        Object handle(StubServer.Request r) throws Exception;
    }

    // ------------------------------------------------------------------ the QR-code gateway

    private static Object gateway(StubServer.Request r) throws Exception {
        String method = r.param("method", "");
        JsonObject biz = bizContent(r);
        String token = first(r.param("token"), str(biz, "token"));
        CURRENT_USER.set(str(biz, "user_id"));
        switch (method) {
            case "QrCardService.refreshCode":
                return refreshCode(token);
            case "GateWayFadeService.queryUserPaymentChannel":
                return withAccount(token, account -> gw("0", "", channels(account)));
            case "GateWayFadeService.setUserPaymentChannel":
                return withAccount(token, account -> setChannel(account, first(str(biz, "payment_channel"), r.param("payment_channel"))));
            case "OperateService.qrCodeRecommend":
                return withAccount(token, account -> gw("0", "", DATA.get("recommend")));
            case "QrCardService.list":
                return withAccount(token, account -> {
                    JsonArray cards = new JsonArray();
                    if (account.opened) {
                        JsonObject card = new JsonObject();
                        card.addProperty("cardNo", account.cardNo);
                        card.addProperty("name", DATA.getAsJsonObject("card").get("name").getAsString());
                        cards.add(card);
                    }
                    return gw("0", "", cards);
                });
            case "OperateService.scrollMessage":
                return gw("0", "", new JsonArray());
            case "IdSafeService.idCardAuth":
                return idCardAuth(token, first(str(biz, "name"), r.param("name"), r.param("token_name")),
                        first(str(biz, "cardNo"), r.param("cardNo")));
            case "IdSafeService.queryAuth":
                return queryAuth(token);
            case "IdSafeService.idCardFrontOCR":
            case "IdSafeService.idCardBackOCR":
            case "IdSafeService.faceCompare":
                // No OCR or face comparison here: a picture is accepted when one was sent, and the
                // user's record decides the rest.
                return picture(token, method, first(str(biz, "image"), r.param("image"), r.param("routeId"), r.param("cityCode"), r.param("faceImage")));
            default:
                return gw("40004", "未知的服务 " + method, JsonNull.INSTANCE);
        }
    }

    private interface AccountCall {
        JsonObject call(Account account) throws Exception;
    }

    /** The user a gateway call names in its biz_content (user_id), if any. */
    private static final ThreadLocal<String> CURRENT_USER = new ThreadLocal<>();

    /** Runs call for the caller's account; an unknown ride token answers 200016 (token invalid). */
    private static JsonObject withAccount(String token, AccountCall call) throws Exception {
        String userId = token == null ? null : TOKENS.get(token);
        if (userId == null) {
            return gw("200016", "令牌无效", JsonNull.INSTANCE);
        }
        String named = CURRENT_USER.get();
        return call.call(account(named == null || named.isEmpty() ? userId : named));
    }

    /** Issues the next code: 10001 (no card yet) while the user has not opened the ride code. */
    private static JsonObject refreshCode(String token) throws Exception {
        return withAccount(token, account -> {
            JsonObject card = DATA.getAsJsonObject("card");
            JsonObject item = new JsonObject();
            item.addProperty("name", card.get("name").getAsString());
            item.addProperty("logoImgUrl", card.get("logoImgUrl").getAsString());
            if (!account.opened) {
                item.addProperty("cardNo", "");
                LAST_ANSWER.put(account.userId, "10001");
                return gw("10001", "未领卡", item);
            }
            LAST_ANSWER.put(account.userId, "0");
            account.seq++;
            account.lastCode = "DTQR|" + account.cardNo + "|" + account.seq + "|" + (System.currentTimeMillis() / 1000)
                    + "|" + Integer.toHexString((token + account.seq).hashCode());
            String content = account.lastCode;
            account.issued.add(content);
            item.addProperty("cardNo", account.cardNo);
            item.addProperty("cardCode", hex(content));
            item.addProperty("QR_AR_SEC", account.refreshSeconds > 0 ? String.valueOf(account.refreshSeconds)
                    : card.get("refreshSeconds").getAsString());
            item.addProperty("QR_MR_SEC", card.get("markSeconds").getAsString());
            return gw("0", "", item);
        });
    }

    private static JsonObject channels(Account account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("describe", "请选择乘车扣款方式");
        JsonArray list = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("selected", c.get("id").getAsInt() == account.channelId);
            list.add(c);
        }
        answer.add("paymentChannels", list);
        return answer;
    }

    private static JsonObject setChannel(Account account, String id) {
        int channelId;
        try {
            channelId = Integer.parseInt(id);
        } catch (RuntimeException e) {
            return gw("40002", "参数错误", JsonNull.INSTANCE);
        }
        for (JsonElement e : DATA.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == channelId) {
                if (!c.get("enabled").getAsBoolean()) {
                    return gw("40003", c.get("describe").getAsString(), JsonNull.INSTANCE);
                }
                account.channelId = channelId;
                return gw("0", "", JsonNull.INSTANCE);
            }
        }
        return gw("40002", "支付方式不存在", JsonNull.INSTANCE);
    }

    // ------------------------------------------------------------------ real-name authentication

    /** Checks the name and the ID number (decrypted with the shared key): 18 characters and its check digit. */
    private static JsonObject idCardAuth(String token, String name, String encryptedIdNumber) throws Exception {
        return withAccount(token, account -> {
            String idNumber = decrypt(encryptedIdNumber);
            if (name == null || name.trim().isEmpty()) {
                return gw("200002", "姓名不能为空", JsonNull.INSTANCE);
            }
            if (!validIdNumber(idNumber)) {
                return gw("200003", "身份证号码格式不正确", JsonNull.INSTANCE);
            }
            AuthRecord record = new AuthRecord();
            record.name = name.trim();
            record.idNumber = idNumber;
            record.status = 2;
            record.orderId = "RN" + account.userId + "_" + System.currentTimeMillis();
            AUTHS.put(account.userId, record);
            return gw("10000", "", authBiz(account.userId, record));
        });
    }

    private static JsonObject queryAuth(String token) throws Exception {
        return withAccount(token, account -> {
            AuthRecord record = AUTHS.get(account.userId);
            if (record == null) {
                return gw("200001", "未实名认证", JsonNull.INSTANCE);
            }
            JsonObject biz = authBiz(account.userId, record);
            biz.addProperty("id_number", encrypt(record.idNumber));
            return gw("10000", "", biz);
        });
    }

    private static JsonObject picture(String token, String method, String image) throws Exception {
        return withAccount(token, account -> {
            if (image == null || image.isEmpty()) {
                return gw("200000", "图片格式不正确", JsonNull.INSTANCE);
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("order_id", "OCR" + account.userId + "_" + System.currentTimeMillis());
            AuthRecord record = AUTHS.get(account.userId);
            if (method.endsWith("faceCompare")) {
                biz.addProperty("score", record != null ? 90 : 0);
            }
            if (record != null) {
                biz.addProperty("id_name", record.name);
                biz.addProperty("id_number", encrypt(record.idNumber));
            }
            return gw("10000", "", biz);
        });
    }

    private static JsonObject authBiz(String userId, AuthRecord record) {
        JsonObject biz = new JsonObject();
        biz.addProperty("real_user_id", userId);
        biz.addProperty("order_id", record.orderId);
        biz.addProperty("id_name", record.name);
        biz.addProperty("id_number", mask(record.idNumber, 14));
        return biz;
    }

    /** 18 characters, 17 digits and a check character, as GB 11643 sets it. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject gw(String code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("msg", message);
        answer.addProperty("request_id", UUID.randomUUID().toString());
        String text = data == null || data.isJsonNull() ? "" : data.toString();
        answer.addProperty("result", text);
        answer.addProperty("biz_content", text);
        return answer;
    }

    private static JsonObject bizContent(StubServer.Request r) {
        String biz = r.param("biz_content");
        if (biz == null || biz.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(biz);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }


    /** The code of the last ride-code answer the gateway gave a user ("0", "10001" ...), or null. */
    public static String lastAnswer(String userId) {
        return LAST_ANSWER.get(userId);
    }

    /** The payment channel a user chose for the ride code (0: none yet). */
    public static int channelOf(String userId) {
        Account account = ACCOUNTS.get(userId);
        return account == null ? 0 : account.channelId;
    }

    /** The content of the last ride code issued to a user, or null. */
    public static String lastCode(String userId) {
        Account account = ACCOUNTS.get(userId);
        return account == null ? null : account.lastCode;
    }

    /** The contents of every ride code issued to a user since the reset, oldest first. */
    public static java.util.List<String> issuedCodes(String userId) {
        Account account = ACCOUNTS.get(userId);
        return account == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(account.issued);
    }

    /** Alipay (a stand-in) hands the app this auth code for its user, who agreed: the server takes it from now on. */
    public static void alipayIssues(String authCode, String alipayUserId) {
        ALIPAY_USERS.put(authCode, alipayUserId);
    }

    /** Records a user's real-name authentication (as IdSafeService.idCardAuth would); false for a malformed ID number. */
    public static boolean authenticate(String userId, String name, String idNumber) {
        if (!validIdNumber(idNumber)) {
            return false;
        }
        AuthRecord record = new AuthRecord();
        record.name = name;
        record.idNumber = idNumber;
        record.status = 2;
        record.orderId = "RN" + userId;
        AUTHS.put(userId, record);
        return true;
    }

    /** The real-name record of a user: {name, idNumber}, or null. */
    public static String[] authRecord(String userId) {
        AuthRecord record = AUTHS.get(userId);
        return record == null ? null : new String[] {record.name, record.idNumber};
    }

    static Account account(String userId) {
        return ACCOUNTS.computeIfAbsent(userId, Account::new);
    }

    /** The caller: the user of the session token the app sends (see UserRoutes), else a userId parameter. */
    static String user(StubServer.Request r) {
        String session = first(r.headers.get("token"));
        Integer signedIn = session == null ? null : UserRoutes.SESSIONS.get(session);
        if (signedIn != null) {
            return String.valueOf(signedIn);
        }
        String id = first(r.param("userId"), r.headers.get("userid"), r.param("uid"));
        return id == null ? "0" : id;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String mask(String s, int keep) {
        if (s == null || s.length() <= keep) {
            return s;
        }
        StringBuilder b = new StringBuilder(s.substring(0, keep));
        for (int i = keep; i < s.length(); i++) {
            b.append('*');
        }
        return b.toString();
    }

    static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : s.getBytes(StandardCharsets.ISO_8859_1)) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }

    static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    static String decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = AES_KEY.getBytes(StandardCharsets.UTF_8);
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return c;
    }
}
