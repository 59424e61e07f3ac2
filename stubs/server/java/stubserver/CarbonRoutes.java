/*
 * Answers the app's carbon-coin, task, sign-in, withdrawal, message and weather calls. Fixed
 * content comes from carbon.json, and per-user state is held only in memory, in ACCOUNTS and READ.
 * Calls routed through withAccount or redDots run one at a time under the class lock; the message,
 * unread and home-activity routes take no lock and share only the concurrent read-id sets.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Carbon coins, tasks, sign-ins, withdrawals, messages and weather. Each signed-in user
 * has an account (balance, task states, sign-in days, withdrawals, bill) computed from what the
 * app sends; a call is answered from the account of the user its token names, and one whose token
 * names nobody signed in is refused as an expired session (-108).
 */
public final class CarbonRoutes {

    private static final JsonObject DATA = StubServer.data("carbon.json").getAsJsonObject();
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** Accounts by user id. */
    public static final Map<Integer, Account> ACCOUNTS = new ConcurrentHashMap<>();
    /** Message ids read so far, by user id (0 for visitors). */
    static final Map<Integer, Set<Integer>> READ = new ConcurrentHashMap<>();

    private CarbonRoutes() {
    }

    /** A user's carbon account. */
    public static final class Account {
        public int coins = DATA.get("startCoins").getAsInt();
        public int earned = DATA.get("startCoins").getAsInt();
        /** Task numbers done (coins given) and those done but not yet confirmed by the app. */
        public final List<Integer> done = new ArrayList<>();
        public final List<Integer> toConfirm = new ArrayList<>();
        public final List<LocalDate> signs = new ArrayList<>();
        /** Bill rows, newest first: desc, count, income, time. */
        public final List<JsonObject> bill = new ArrayList<>();
        public final List<JsonObject> withdrawals = new ArrayList<>();
        public double withdrawn;
        public int extractCount;
        public boolean wechatBound = true;
        public int lockedMoney;

        public void add(String desc, int count, boolean income) {
            JsonObject row = new JsonObject();
            row.addProperty("desc", desc);
            row.addProperty("count", count);
            row.addProperty("income", income);
            row.addProperty("time", System.currentTimeMillis());
            bill.add(0, row);
            if (income) {
                coins += count;
                earned += count;
            } else {
                coins -= count;
            }
        }
    }

    /** The account of the user who signed in last, made on first use (what tests look at); null when nobody is. */
    public static Account account() {
        return account(UserRoutes.signedIn());
    }

    private static Account account(JsonObject user) {
        return user == null ? null : ACCOUNTS.computeIfAbsent(user.get("userId").getAsInt(), id -> new Account());
    }

    public static void register(StubServer s) {
        s.route("/carboncointask/getTasks", r -> withAccount(r, CarbonRoutes::tasks));
        s.route("/carboncointask/getTaskCompleteInfo", r -> withAccount(r, CarbonRoutes::taskToConfirm));
        s.route("/carboncointask/finishCarbonCoinTask", r -> withAccount(r, a -> finishTask(a, Integer.parseInt(r.param("taskNo", "0")))));
        s.route("/carboncoin/readCompleteTaskInfo", r -> withAccount(r, a -> {
            a.toConfirm.remove(Integer.valueOf(Integer.parseInt(r.param("id", "0"))));
            return StartRoutes.ok("item", null);
        }));
        s.route("/carboncoin/userShare", r -> withAccount(r, a -> a.done.contains(9) ? StartRoutes.fail(1, "今日已分享")
                : finishTask(a, 9)));
        s.route("/carboncointask/getUserUserCarbonCoinInfo", r -> withAccount(r, a -> {
            JsonObject item = new JsonObject();
            item.addProperty("userCarbonCoinCountCur", a.coins);
            item.addProperty("userCarbonCoinCountTotal", a.earned);
            return StartRoutes.ok("item", item);
        }));
        s.route("/carboncointask/getCarbonCoinBill", r -> withAccount(r, a -> bill(a, r)));
        s.route("/carboncoin/getCarbonCoinBill", r -> withAccount(r, a -> bill(a, r)));
        s.route("/carboncoin/getSignCalendar", r -> withAccount(r, a -> calendar(a, r)));
        s.route("/carboncoin/sign", r -> withAccount(r, CarbonRoutes::sign));
        s.route("/carboncointask/sign", r -> withAccount(r, CarbonRoutes::signWithTip));
        s.route("/extractMoney/getExtractMoneyActivity", r -> withAccount(r, CarbonRoutes::withdrawActivity));
        s.route("/extractMoney/userLockMoney", r -> withAccount(r, a -> lockMoney(a, r)));
        s.route("/extractMoney/userUnLockMoney", r -> withAccount(r, a -> {
            a.lockedMoney = 0;
            return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(true));
        }));
        s.route("/extractMoney/extract", r -> withAccount(r, a -> extract(a, r)));
        s.route("/extractMoney/getUserExtractMoneyBill", r -> withAccount(r, a -> {
            JsonArray rows = new JsonArray();
            a.withdrawals.forEach(rows::add);
            return StartRoutes.ok("item", rows);
        }));
        s.route("/extractMoney/getUserExtractRecord", r -> withAccount(r, a -> StartRoutes.ok("item",
                new com.google.gson.JsonPrimitive(!a.withdrawals.isEmpty()))));
        s.route("/user/account/checkWechatUserBindOpenId", r -> withAccount(r, a -> StartRoutes.ok("item",
                new com.google.gson.JsonPrimitive(a.wechatBound))));
        s.route("/user/account/updateWechatUserOpenId", r -> withAccount(r, a -> {
            if (r.param("openId", r.param("openid", "")).isEmpty()) {
                return StartRoutes.fail(1, "缺少openId");
            }
            a.wechatBound = true;
            return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(true));
        }));
        s.route("/yueshi/loginYueshi", r -> withAccount(r, a -> StartRoutes.ok("item", new com.google.gson.JsonPrimitive(
                DATA.get("mallUrl").getAsString() + "?coins=" + a.coins))));
        s.route("/app/getCarbonCoinTaskNewUnread", r -> withAccount(r, a -> StartRoutes.ok("item",
                new com.google.gson.JsonPrimitive(a.toConfirm.size()))));
        s.route("/alipay/getAlipayOrderInfo", r -> withAccount(r, a -> {
            // A web page's order, signed for the Alipay SDK (which pays nothing here).
            String params = r.param("params", "");
            if (params.isEmpty()) {
                return StartRoutes.fail(1, "缺少订单参数");
            }
            // The order string holds only biz_content, sign_type and sign. Alipay's app-payment
            // order string also carries fields such as app_id, method and timestamp, and for RSA2
            // its sign is an RSA signature over those parameters, whereas here it is the fixed
            // text stub-signature.
            return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(
                    "biz_content=" + java.net.URLEncoder.encode(params, java.nio.charset.StandardCharsets.UTF_8)
                            + "&sign_type=RSA2&sign=stub-signature"));
        }));
        s.route("/carboncoin/getHomeInformation", r -> withAccount(r, CarbonRoutes::homeInformation));
        s.route("/user/message/getHomeActivities", CarbonRoutes::homeActivities);
        s.route("/app/getRedDots", CarbonRoutes::redDots);
        s.route("/weather/getWeather", r -> weather());
        s.route("/user/message/getUserMessage", CarbonRoutes::messages);
        s.route("/user/message/getUserUnreadMessage", CarbonRoutes::unread);
    }

    private interface AccountCall {
        JsonObject answer(Account account) throws Exception;
    }

    private static synchronized JsonObject withAccount(StubServer.Request r, AccountCall call) throws Exception {
        Account account = account(UserRoutes.caller(r));
        if (account == null) {
            return StartRoutes.fail(-108, "登录已失效，请重新登录");
        }
        return call.answer(account);
    }

    // ---------------------------------------------------------------- tasks

    private static JsonObject tasks(Account a) {
        JsonObject item = new JsonObject();
        JsonObject tasks = DATA.getAsJsonObject("tasks");
        int completed = 0;
        int total = 0;
        for (String[] kind : new String[][]{{"novice", "noviceTasks", "0"}, {"daily", "dailyTasks", "0"},
                {"timeLimited", "timeLimitedTasks", "1"}}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : tasks.getAsJsonArray(kind[0])) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                boolean done = a.done.contains(t.get("taskNo").getAsInt());
                t.addProperty("completed", done);
                t.addProperty("type", Integer.parseInt(kind[2]));
                if (t.has("days")) {
                    t.addProperty("endTime", System.currentTimeMillis() + t.get("days").getAsLong() * 86_400_000L);
                }
                list.add(t);
                total++;
                if (done) {
                    completed++;
                }
            }
            item.add(kind[1], list);
        }
        item.addProperty("completed", completed);
        item.addProperty("unCompleted", total - completed);
        item.addProperty("userCarbonCoinCountCur", a.coins);
        return StartRoutes.ok("item", item);
    }

    private static JsonObject task(int taskNo) {
        for (JsonElement kind : DATA.getAsJsonObject("tasks").entrySet().stream().map(Map.Entry::getValue).toArray(JsonElement[]::new)) {
            for (JsonElement e : kind.getAsJsonArray()) {
                if (e.getAsJsonObject().get("taskNo").getAsInt() == taskNo) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A task done once gives its coins; doing it again, or an unknown task, is refused. */
    private static JsonObject finishTask(Account a, int taskNo) {
        JsonObject task = task(taskNo);
        if (task == null) {
            return StartRoutes.fail(1, "任务不存在");
        }
        if (a.done.contains(taskNo)) {
            return StartRoutes.fail(1, "任务已完成");
        }
        a.done.add(taskNo);
        a.toConfirm.add(taskNo);
        a.add(task.get("title").getAsString(), task.get("carbonCoinCount").getAsInt(), true);
        return StartRoutes.ok("item", null);
    }

    /** The oldest task done but not yet confirmed, else no item. */
    private static JsonObject taskToConfirm(Account a) {
        if (a.toConfirm.isEmpty()) {
            return StartRoutes.ok("item", null);
        }
        JsonObject task = task(a.toConfirm.get(0));
        JsonObject item = new JsonObject();
        item.addProperty("id", task.get("taskNo").getAsInt());
        item.addProperty("carbonCoinCount", task.get("carbonCoinCount").getAsInt());
        return StartRoutes.ok("item", item);
    }

    /** A page of the bill, newest first; with year and month (1-12), of that month's rows only. */
    private static JsonObject bill(Account a, StubServer.Request r) {
        int page = Integer.parseInt(r.param("page", "1"));
        int count = Integer.parseInt(r.param("count", "10"));
        String year = r.param("year", "");
        String month = r.param("month", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : a.bill) {
            LocalDate day = Instant.ofEpochMilli(row.get("time").getAsLong()).atZone(ZONE).toLocalDate();
            if ((year.isEmpty() || day.getYear() == Integer.parseInt(year))
                    && (month.isEmpty() || day.getMonthValue() == Integer.parseInt(month))) {
                rows.add(row);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
            items.add(rows.get(i));
        }
        JsonObject answer = StartRoutes.ok("items", items);
        answer.addProperty("total", rows.size());
        return answer;
    }

    /**
     * The mine tab's carbon summary: the balance, the rules page (the carbonRuleUrl setting),
     * whether the user has signed in today and shared, and the newest running activity.
     */
    private static JsonObject homeInformation(Account a) {
        JsonObject item = new JsonObject();
        item.addProperty("carbonCoinCount", a.coins);
        for (JsonElement e : StartRoutes.globalConfig()) {
            if ("carbonRuleUrl".equals(e.getAsJsonObject().get("mainType").getAsString())) {
                item.addProperty("carbonCoinRuleH5", e.getAsJsonObject().get("config").getAsString());
            }
        }
        item.addProperty("share", a.done.contains(9));
        item.addProperty("sign", a.signs.contains(today()));
        List<JsonObject> running = activities(false);
        item.addProperty("newestActivityId", running.isEmpty() ? 0 : running.get(0).get("id").getAsInt());
        return StartRoutes.ok("item", item);
    }

    // ---------------------------------------------------------------- sign-in

    private static LocalDate today() {
        return ZonedDateTime.now(ZONE).toLocalDate();
    }

    /**
     * Signs today in: the daily coins, and on every run of runReward.days days in a row the run's
     * coins too. A second sign-in on one day is refused.
     */
    private static JsonObject sign(Account a) {
        LocalDate today = today();
        if (a.signs.contains(today)) {
            return StartRoutes.fail(1, "今日已签到");
        }
        a.signs.add(today);
        a.add("每日签到", DATA.get("signReward").getAsInt(), true);
        int run = runEndingOn(a, today);
        JsonObject runReward = DATA.getAsJsonObject("runReward");
        if (run % runReward.get("days").getAsInt() == 0) {
            a.add("连续签到" + run + "天", runReward.get("coins").getAsInt(), true);
        }
        return StartRoutes.ok("item", null);
    }

    /** The mine tab's sign-in: as sign, answering the run's days and today's and tomorrow's coins. */
    private static JsonObject signWithTip(Account a) {
        JsonObject answer = sign(a);
        if (answer.get("result").getAsInt() != 0) {
            return answer;
        }
        int run = runEndingOn(a, today());
        int days = DATA.getAsJsonObject("runReward").get("days").getAsInt();
        int runCoins = DATA.getAsJsonObject("runReward").get("coins").getAsInt();
        int daily = DATA.get("signReward").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("nowSignDays", run);
        item.addProperty("signCarbonCoinCount", daily + (run % days == 0 ? runCoins : 0));
        item.addProperty("nextDayCarbonCoinCount", daily + ((run + 1) % days == 0 ? runCoins : 0));
        item.addProperty("signTime", System.currentTimeMillis());
        return StartRoutes.ok("item", item);
    }

    private static int runEndingOn(Account a, LocalDate day) {
        int run = 0;
        while (a.signs.contains(day.minusDays(run))) {
            run++;
        }
        return run;
    }

    private static JsonObject calendar(Account a, StubServer.Request r) {
        int year = Integer.parseInt(r.param("year", String.valueOf(today().getYear())));
        int month = Integer.parseInt(r.param("month", String.valueOf(today().getMonthValue())));
        JsonArray days = new JsonArray();
        JsonObject runReward = DATA.getAsJsonObject("runReward");
        for (LocalDate day : a.signs) {
            if (day.getYear() != year || day.getMonthValue() != month) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("signDate", day.atStartOfDay(ZONE).toInstant().toEpochMilli() + 8 * 3_600_000L);
            d.addProperty("reward", DATA.get("signReward").getAsInt());
            d.addProperty("accumulatedReward", runEndingOn(a, day) % runReward.get("days").getAsInt() == 0
                    ? runReward.get("coins").getAsInt() : 0);
            days.add(d);
        }
        JsonObject item = new JsonObject();
        item.add("signCalendars", days);
        return StartRoutes.ok("item", item);
    }

    // ---------------------------------------------------------------- withdraw

    private static JsonObject withdrawActivity(Account a) {
        JsonObject w = DATA.getAsJsonObject("withdraw");
        JsonObject item = new JsonObject();
        item.addProperty("activityId", w.get("activityId").getAsInt());
        item.addProperty("activityMoney", w.get("activityMoney").getAsInt());
        item.addProperty("carbonCoinCount", a.coins);
        item.addProperty("desc", w.get("desc").getAsString());
        item.addProperty("discount", w.get("discount").getAsFloat());
        item.addProperty("extractCount", a.extractCount);
        item.addProperty("money", a.withdrawn);
        item.addProperty("video", w.get("video").getAsInt());
        return StartRoutes.ok("item", item);
    }

    /** The coins an amount (yuan) costs: 1000 per yuan at the activity's discount (10 = none). */
    static int coinCost(int money) {
        return (int) (DATA.getAsJsonObject("withdraw").get("discount").getAsFloat() * 1000 * money);
    }

    /** Keeps an amount for a withdrawal that follows; refused over the activity's cap or the balance. */
    private static JsonObject lockMoney(Account a, StubServer.Request r) {
        JsonObject refused = checkWithdraw(a, Integer.parseInt(r.param("activityId", "0")),
                Integer.parseInt(r.param("lockMoney", "0")), coinCost(Integer.parseInt(r.param("lockMoney", "0"))));
        if (refused != null) {
            return refused;
        }
        a.lockedMoney = Integer.parseInt(r.param("lockMoney"));
        return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(true));
    }

    /** Withdraws money for carbonCoinCount coins: checked, then paid and recorded. */
    private static JsonObject extract(Account a, StubServer.Request r) {
        int money = Integer.parseInt(r.param("money", "0"));
        int coins = Integer.parseInt(r.param("carbonCoinCount", "0"));
        JsonObject refused = checkWithdraw(a, Integer.parseInt(r.param("activityId", "0")), money, coins);
        if (refused != null) {
            return refused;
        }
        a.add("提现" + money + "元", coins, false);
        a.withdrawn += money;
        a.extractCount++;
        a.lockedMoney = 0;
        JsonObject row = new JsonObject();
        row.addProperty("money", money);
        row.addProperty("createTime", ZonedDateTime.now(ZONE).toLocalDateTime().withNano(0).toString().replace('T', ' '));
        a.withdrawals.add(0, row);
        return StartRoutes.ok("item", new com.google.gson.JsonPrimitive(true));
    }

    private static JsonObject checkWithdraw(Account a, int activityId, int money, int coins) {
        JsonObject w = DATA.getAsJsonObject("withdraw");
        if (activityId != w.get("activityId").getAsInt()) {
            return StartRoutes.fail(1, "活动不存在");
        }
        if (money <= 0 || coins != coinCost(money)) {
            return StartRoutes.fail(1, "提现金额有误");
        }
        if (a.extractCount >= 1) {
            return StartRoutes.fail(1, "次数已用完，下次再来");
        }
        if (money > w.get("activityMoney").getAsInt()) {
            return StartRoutes.fail(1, "现金额度不足");
        }
        if (coins > a.coins) {
            return StartRoutes.fail(1, "碳币不足，无法提现");
        }
        return null;
    }

    /**
     * The red dots: for the user the token names, the carbon tab's (type 7) last change is their
     * newest coin bill row; nobody signed in, or no bill yet, gives none.
     */
    private static synchronized JsonObject redDots(StubServer.Request r) {
        Account a = account(UserRoutes.caller(r));
        JsonArray items = new JsonArray();
        if (a != null && !a.bill.isEmpty()) {
            JsonObject carbon = new JsonObject();
            carbon.addProperty("type", 7);
            carbon.addProperty("modifyTime", a.bill.get(0).get("time").getAsLong());
            items.add(carbon);
        }
        return StartRoutes.ok("item", items);
    }

    // ---------------------------------------------------------------- weather, messages

    private static JsonObject weather() {
        JsonObject w = DATA.getAsJsonObject("weather");
        JsonObject item = new JsonObject();
        for (String name : new String[]{"cityName", "condition", "temp", "humidity", "airQuality"}) {
            item.addProperty(name, w.get(name).getAsString());
        }
        item.addProperty("icon", w.get("icon").getAsInt());
        item.addProperty("updateTime", System.currentTimeMillis());
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        JsonArray days = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            LocalDate day = today().plusDays(d.get("offset").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("date", day.getMonthValue() + "/" + day.getDayOfMonth());
            o.addProperty("week", d.get("offset").getAsInt() == 0 ? "今天" : weekdays[day.getDayOfWeek().getValue() - 1]);
            o.addProperty("icon", d.get("icon").getAsInt());
            o.addProperty("condition", d.get("condition").getAsString());
            o.addProperty("tempMin", d.get("tempMin").getAsString());
            o.addProperty("tempMax", d.get("tempMax").getAsString());
            days.add(o);
        }
        item.add("weatherDays", days);
        return StartRoutes.ok("item", item);
    }

    /** The ids of the messages the caller (a visitor: 0) has read. */
    private static Set<Integer> read(StubServer.Request r) {
        JsonObject user = UserRoutes.caller(r);
        return READ.computeIfAbsent(user == null ? 0 : user.get("userId").getAsInt(), id -> ConcurrentHashMap.newKeySet());
    }

    private static JsonObject message(JsonObject m, Set<Integer> read) {
        JsonObject o = new JsonObject();
        int id = m.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("type", m.get("type").getAsString());
        o.addProperty("title", m.get("title").getAsString());
        o.addProperty("abstractInfo", m.get("abstractInfo").getAsString());
        o.addProperty("h5", m.has("h5") ? m.get("h5").getAsString() : "");
        o.addProperty("end", m.get("end").getAsBoolean());
        o.addProperty("status", read.contains(id) ? 0 : m.get("status").getAsInt());
        o.addProperty("createTime", System.currentTimeMillis() - m.get("daysAgo").getAsLong() * 86_400_000L);
        return o;
    }

    /**
     * A page of one type's messages (typeCode; "4", the user's own, needs a sign-in), newest first.
     * Listing a page marks its messages read.
     */
    static JsonObject messages(StubServer.Request r) {
        String type = r.param("typeCode", "");
        if ("4".equals(type) && UserRoutes.caller(r) == null) {
            return StartRoutes.fail(-108, "登录已失效，请重新登录");
        }
        int page = Integer.parseInt(r.param("page", "1"));
        int count = Integer.parseInt(r.param("count", "10"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((x, y) -> Integer.compare(x.get("daysAgo").getAsInt(), y.get("daysAgo").getAsInt()));
        Set<Integer> read = read(r);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            items.add(message(all.get(i), read));
            read.add(all.get(i).get("id").getAsInt());
        }
        JsonObject answer = StartRoutes.ok("items", items);
        answer.addProperty("total", all.size());
        return answer;
    }

    /** The types with messages the caller has not read, each with its newest one. */
    private static JsonObject unread(StubServer.Request r) {
        Set<Integer> read = read(r);
        JsonArray items = new JsonArray();
        for (String type : new String[]{"1", "2", "3", "4", "5"}) {
            JsonObject newest = null;
            for (JsonElement e : DATA.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("type").getAsString().equals(type) && m.get("status").getAsInt() == 1
                        && !read.contains(m.get("id").getAsInt())
                        && (newest == null || m.get("daysAgo").getAsInt() < newest.get("daysAgo").getAsInt())) {
                    newest = m;
                }
            }
            if (newest != null) {
                JsonObject o = new JsonObject();
                o.addProperty("typeCode", type);
                o.add("latestMessage", message(newest, read));
                items.add(o);
            }
        }
        return StartRoutes.ok("items", items);
    }

    /** The running activities (type 3, not ended), newest first; withImage: only those with a home picture. */
    private static List<JsonObject> activities(boolean withImage) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if ("3".equals(m.get("type").getAsString()) && !m.get("end").getAsBoolean() && (!withImage || m.has("homeImage"))) {
                found.add(m);
            }
        }
        found.sort((x, y) -> Integer.compare(x.get("daysAgo").getAsInt(), y.get("daysAgo").getAsInt()));
        return found;
    }

    /** The activities the main screen shows over the home page: those running with a home picture. */
    static JsonObject homeActivities(StubServer.Request r) {
        Set<Integer> read = read(r);
        JsonArray items = new JsonArray();
        for (JsonObject m : activities(true)) {
            JsonObject o = message(m, read);
            o.add("homeImage", m.get("homeImage"));
            o.addProperty("jumpType", m.has("jumpType") ? m.get("jumpType").getAsInt() : 0);
            items.add(o);
        }
        JsonObject answer = StartRoutes.ok("items", items);
        answer.addProperty("total", items.size());
        answer.addProperty("pageCount", 1);
        return answer;
    }
}
