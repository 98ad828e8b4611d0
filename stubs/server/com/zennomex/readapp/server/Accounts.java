// Stand-in for the app's book server: users and verification codes, gold, sign-in, video and
// reading rewards, VIP redemption, withdrawal and (never paid) billing orders.
package com.zennomex.readapp.server;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.zennomex.readapp.server.BookServer.TIME;
import static com.zennomex.readapp.server.BookServer.fail;
import static com.zennomex.readapp.server.BookServer.map;
import static com.zennomex.readapp.server.BookServer.num;
import static com.zennomex.readapp.server.BookServer.ok;
import static com.zennomex.readapp.server.BookServer.str;

class Accounts {
    static final int PAGE = 10;

    private final BookServer server;
    private final BookServer.Config cfg;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();

    Accounts(BookServer server) {
        this.server = server;
        this.cfg = server.config;
    }

    // ---- users ----

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.cancelled && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private User user(Map<String, String> p, String key) {
        User u = users.get(num(p, key, -1));
        return u == null || u.cancelled ? null : u;
    }

    private User create(String phone, String password, int sex, String name, String img) {
        User u = new User();
        u.id = 10001 + users.size();
        u.phone = phone;
        u.password = password;
        u.sex = sex;
        u.name = name;
        u.img = img.isEmpty() ? server.url() + "img/avatar/" + u.id + ".png" : img;
        u.since = server.today();
        users.put(u.id, u);
        return u;
    }

    /** Takes a code for (phone, purpose) once; false when it does not match. */
    private boolean useCode(String phone, String type, String code) {
        boolean ok = !code.isEmpty() && code.equals(codes.get(phone + "/" + type));
        if (ok) {
            codes.remove(phone + "/" + type);
        }
        return ok;
    }

    /** type 1 register, 2 login, 3 bind phone, 4 forgotten password. */
    Object sendCode(Map<String, String> p) {
        String phone = str(p, "user_phone");
        String type = str(p, "type");
        boolean known = byPhone(phone) != null;
        if (phone.isEmpty() || !type.matches("[1-4]")) {
            return fail("参数错误");
        }
        if (known && (type.equals("1") || type.equals("3"))) {
            return fail(type.equals("1") ? "该手机号已注册" : "该手机号已被绑定");
        }
        if (!known && (type.equals("2") || type.equals("4"))) {
            return fail("该手机号未注册");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 4 + server.random.nextInt(3); i > 0; i--) {
            code.append(server.random.nextInt(10));
        }
        codes.put(phone + "/" + type, code.toString());
        lastCodes.put(phone, code.toString());
        System.out.println("[BookServer] code for " + phone + " (type " + type + "): " + code);
        return ok("验证码已发送", null);
    }

    Object register(Map<String, String> p) {
        String phone = str(p, "user_phone");
        if (phone.isEmpty() || byPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (str(p, "user_password").isEmpty() || !useCode(phone, "1", str(p, "code"))) {
            return fail(str(p, "user_password").isEmpty() ? "请输入密码" : "验证码错误");
        }
        String name = phone.replaceAll("(\\d{3})\\d+(\\d{4})", "$1****$2");
        User u = create(phone, str(p, "user_password"), num(p, "user_sex", 0), name, "");
        return ok("注册成功", map("user_id", String.valueOf(u.id)));
    }

    /** login_type 1 by user_password, 2 by the type-2 code. */
    Object login(Map<String, String> p) {
        String phone = str(p, "user_phone");
        User u = byPhone(phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        boolean byCode = num(p, "login_type", 1) == 2;
        if (byCode ? !useCode(phone, "2", str(p, "code")) : !str(p, "user_password").equals(u.password)) {
            return fail(byCode ? "验证码错误" : "密码错误");
        }
        return ok("登录成功", map("user_id", String.valueOf(u.id)));
    }

    Object forget(Map<String, String> p) {
        String phone = str(p, "user_phone");
        User u = byPhone(phone);
        if (u == null || str(p, "user_password").isEmpty() || !useCode(phone, "4", str(p, "code"))) {
            return fail(u == null ? "该手机号未注册" : "验证码错误");
        }
        u.password = str(p, "user_password");
        return ok("密码修改成功", null);
    }

    Object userInfo(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        return ok("ok", map("user_id", String.valueOf(u.id), "user_name", u.name, "user_img", u.img, "user_sex", u.sex,
                "user_phone", u.phone == null ? "" : u.phone, "user_member", member(u) ? 1 : 0,
                "end_date", u.vipEnd == null ? "" : u.vipEnd.format(TIME), "sign_count", streak(u),
                "is_today_sign", u.signs.contains(server.today()) ? 1 : 0, "watch_number", videosLeft(u)));
    }

    Object editUser(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        u.name = str(p, "user_name");
        u.sex = num(p, "user_sex", u.sex);
        u.img = str(p, "user_img");
        return ok("修改成功", null);
    }

    Object bindPhone(Map<String, String> p) {
        User u = user(p, "user_id");
        String phone = str(p, "newPhone");
        if (u == null || phone.isEmpty() || byPhone(phone) != null) {
            return fail(u == null ? "用户不存在" : "该手机号已被绑定");
        }
        if (str(p, "user_password").isEmpty() || !useCode(phone, "3", str(p, "code"))) {
            return fail("验证码错误");
        }
        u.phone = phone;
        u.password = str(p, "user_password");
        return ok("绑定成功", null);
    }

    /** Account cancellation: the user can no longer log in or be looked up; the phone is free again. */
    Object cancel(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null || !str(p, "token").matches("[0-9a-fA-F]{32}") || str(p, "uuid").isEmpty()) {
            return fail("注销失败");
        }
        u.cancelled = true;
        return ok("注销成功", "注销成功");
    }

    /** 200 with a new user for an unknown WeChat id, 302 with the existing user otherwise. */
    Object wechatRegister(Map<String, String> p) {
        String wechat = str(p, "user_wechat");
        if (wechat.isEmpty()) {
            return fail("参数错误");
        }
        for (User u : users.values()) {
            if (!u.cancelled && wechat.equals(u.wechat)) {
                Map<String, Object> m = ok("登录成功", map("user_id", String.valueOf(u.id)));
                m.put("status", 302);
                return m;
            }
        }
        User u = create(null, null, num(p, "user_sex", 0), str(p, "user_name"), str(p, "user_img"));
        u.wechat = wechat;
        return ok("注册成功", map("user_id", String.valueOf(u.id)));
    }

    // ---- gold ----

    private void credit(User u, int gold, String why) {
        u.balance += gold;
        u.gold.add(0, map("goldcoin_num", gold, "change_msg", why, "change_time_str", server.now().format(TIME)));
    }

    private int earned(User u, LocalDate day) {
        String prefix = day.toString();
        return u.gold.stream().filter(g -> ((String) g.get("change_time_str")).startsWith(prefix))
                .mapToInt(g -> (Integer) g.get("goldcoin_num")).filter(n -> n > 0).sum();
    }

    /** Balance, gold earned today and gold earned yesterday (the screen shows it as yesterday's). */
    Object gold(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        return ok("ok", map("goldcoin_balance", u.balance, "goldcoin_num", earned(u, server.today()),
                "goldcoin_Allnum", earned(u, server.today().minusDays(1))));
    }

    /** Paged records, newest first: kind gold (ledger), vip (redemptions) or cash (withdrawals). */
    Object records(Map<String, String> p, String kind) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        List<Map<String, Object>> all = kind.equals("gold") ? u.gold : kind.equals("vip") ? u.exchanges : u.withdrawals;
        int from = Math.min(all.size(), (Math.max(1, num(p, "pageNum", 1)) - 1) * PAGE);
        return ok("ok", map("pages", map("pages", Math.max(1, (all.size() + PAGE - 1) / PAGE)),
                "data", all.subList(from, Math.min(all.size(), from + PAGE))));
    }

    /** Consecutive signed days ending today, or yesterday when today is not signed yet. */
    private int streak(User u) {
        LocalDate d = server.today();
        if (!u.signs.contains(d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        for (; u.signs.contains(d); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    Object sign(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null || u.signs.contains(server.today())) {
            return fail(u == null ? "用户不存在" : "今日已签到");
        }
        u.signs.add(server.today());
        int days = streak(u);
        credit(u, cfg.signGold[Math.min(days, cfg.signGold.length) - 1], "签到奖励");
        return ok("签到成功", days);
    }

    /** This month from day 1 (blank cells before it, weeks from Sunday): 1 signed, 2 missed, 0 other. */
    Object monthSign(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        LocalDate first = server.today().withDayOfMonth(1);
        List<Object> days = new ArrayList<>();
        for (int i = first.getDayOfWeek().getValue() % 7; i > 0; i--) {
            days.add(null);
        }
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            days.add(map("day", d.getDayOfMonth(), "dayStatus", u.signs.contains(d) ? 1 : missed(u, d) ? 2 : 0));
        }
        return ok("ok", map("monList", days));
    }

    private boolean missed(User u, LocalDate d) {
        return d.isBefore(server.today()) && !d.isBefore(u.since) && !u.signs.contains(d);
    }

    /** Signs the latest missed day of this month. */
    Object makeupSign(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        LocalDate first = server.today().withDayOfMonth(1);
        for (LocalDate d = server.today().minusDays(1); !d.isBefore(first); d = d.minusDays(1)) {
            if (missed(u, d)) {
                u.signs.add(d);
                credit(u, cfg.makeupGold, "补签奖励");
                return ok("补签成功", null);
            }
        }
        return fail("本月没有可补签的日期");
    }

    private int videosLeft(User u) {
        if (!server.today().equals(u.videoDay)) {
            u.videoDay = server.today();
            u.videos = 0;
        }
        return cfg.videoDaily - u.videos;
    }

    /** Seconds until the next video may be rewarded: to midnight when today's count is used up. */
    private long videoWait(User u) {
        if (videosLeft(u) <= 0) {
            return Duration.between(server.now(), server.today().plusDays(1).atStartOfDay()).getSeconds() + 1;
        }
        long ms = u.lastVideo + cfg.videoWait * 1000L - server.millis();
        return ms <= 0 ? 0 : (ms + 999) / 1000;
    }

    Object checkVideo(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        long wait = videoWait(u);
        return ok(String.valueOf(wait), wait > 0 ? 0 : 1);
    }

    Object videoGold(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        long wait = videoWait(u);
        if (wait > 0) {
            return fail(wait + "秒后可再次领取");
        }
        u.videos++;
        u.lastVideo = server.millis();
        credit(u, cfg.videoGold, "观看视频奖励");
        return ok("恭喜获得" + cfg.videoGold + "金币", null);
    }

    /** Credits, once a day, every tier reached by read_second (today's total) and lists the tiers. */
    Object readReward(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        if (!server.today().equals(u.readDay)) {
            u.readDay = server.today();
            u.readTiers.clear();
        }
        int seconds = num(p, "read_second", 0);
        List<Object> list = new ArrayList<>();
        for (BookServer.Tier t : cfg.readTiers) {
            if (seconds >= t.minutes * 60 && u.readTiers.add(t.minutes)) {
                credit(u, t.gold, "阅读" + t.minutes + "分钟奖励");
            }
            list.add(map("gold_info", "阅读" + t.minutes + "分钟 +" + t.gold + "金币", "is_get", u.readTiers.contains(t.minutes) ? 1 : 0));
        }
        return ok("ok", list);
    }

    // ---- VIP, withdrawal and billing ----

    private boolean member(User u) {
        return u.vipEnd != null && u.vipEnd.isAfter(server.now());
    }

    private void extendVip(User u, int days) {
        u.vipEnd = (member(u) ? u.vipEnd : server.now().withNano(0)).plusDays(days);
    }

    /** redeemType 1, 2, 3: the plans ExchangeVIPActivity shows, paid in gold. */
    Object redeem(Map<String, String> p) {
        User u = user(p, "user_id");
        int type = num(p, "redeemType", 0);
        if (u == null || type < 1 || type > cfg.vip.size()) {
            return fail(u == null ? "用户不存在" : "兑换类型错误");
        }
        BookServer.Vip vip = cfg.vip.get(type - 1);
        if (u.balance < vip.gold) {
            return fail("金币不足");
        }
        credit(u, -vip.gold, "兑换" + vip.name);
        extendVip(u, vip.days);
        u.exchanges.add(0, map("goldcoin_num", vip.gold, "member_type", vip.name, "withdraw_time_str", server.now().format(TIME)));
        return ok("兑换成功", null);
    }

    Object withdrawAmount(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        return ok("ok", map("user_id", u.id, "goldcoin_num", u.balance, "withdraw_amount", u.balance / cfg.withdrawRate,
                "is_first", u.withdrawals.isEmpty() ? 1 : 0, "wx_openid", u.wechat == null ? "" : u.wechat));
    }

    /** Withdraws the whole yuan amount the balance allows; way 1 WeChat (openid), 2 Alipay (identity, name). */
    Object withdraw(Map<String, String> p, int way) {
        User u = user(p, "user_id");
        if (u == null) {
            return fail("用户不存在");
        }
        if (way == 1 ? str(p, "openid").isEmpty() : str(p, "identity").isEmpty() || str(p, "name").isEmpty()) {
            return fail(way == 1 ? "请先绑定微信" : "请填写支付宝账号和姓名");
        }
        int amount = u.balance / cfg.withdrawRate;
        if (amount < 1) {
            return fail("可提现金额不足");
        }
        credit(u, -amount * cfg.withdrawRate, way == 1 ? "微信提现" : "支付宝提现");
        u.withdrawals.add(0, map("withdraw_way", way, "withdraw_amount", amount, "withdraw_time_str", server.now().format(TIME)));
        return ok("提现申请已提交", null);
    }

    Object plans() {
        List<Object> list = new ArrayList<>();
        for (BookServer.Plan plan : cfg.plans) {
            list.add(map("recharge_title", plan.title, "discount_price", plan.price, "original_cost", plan.original));
        }
        return ok("ok", list);
    }

    /** Records an unpaid order for plan rech_time_type and answers the data the payment SDK takes. */
    Object charge(Map<String, String> p, boolean wechat) {
        User u = user(p, "rech_user_id");
        int plan = num(p, "rech_time_type", 0);
        if (u == null || plan < 1 || plan > cfg.plans.size()) {
            return fail(u == null ? "用户不存在" : "套餐不存在");
        }
        Order o = new Order();
        o.id = (wechat ? "WX" : "ALI") + server.now().format(BookServer.NUMERIC) + (orders.size() + 1);
        o.user = u;
        o.plan = cfg.plans.get(plan - 1);
        orders.put(o.id, o);
        if (!wechat) {
            String biz = server.gson.toJson(map("out_trade_no", o.id, "total_amount", o.plan.price, "subject", o.plan.title,
                    "product_code", "QUICK_MSECURITY_PAY"));
            // Unlike a real Alipay order string, this one carries no sign, sign_type or version,
            // so the Alipay SDK cannot pay it.
            return ok("ok", "app_id=" + cfg.aliAppId + "&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + enc(server.now().format(TIME)) + "&biz_content=" + enc(biz));
        }
        String nonce = Long.toHexString(server.random.nextLong());
        // prepayid is the local order id rather than one issued by WeChat Pay. The sign below is
        // the MD5 of these fields alone, without the "&key=" merchant key WeChat Pay appends, so
        // its SDK cannot pay this order either.
        Map<String, Object> m = map("appid", cfg.wxAppId, "noncestr", nonce, "package", "Sign=WXPay",
                "partnerid", cfg.wxPartnerId, "prepayid", o.id, "timestamp", String.valueOf(server.millis() / 1000));
        StringBuilder signed = new StringBuilder();
        m.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        m.put("sign", md5(signed.toString()));
        return ok("ok", m);
    }

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        extendVip(o.user, o.plan.days);
        return true;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static class User {
        int id, sex, balance, videos;
        String phone, password, name, img, wechat;
        boolean cancelled;
        LocalDate since, videoDay, readDay;
        LocalDateTime vipEnd;
        long lastVideo = Long.MIN_VALUE / 2;
        final TreeSet<LocalDate> signs = new TreeSet<>();
        final Set<Integer> readTiers = new HashSet<>();
        final List<Map<String, Object>> gold = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    static class Order {
        String id;
        User user;
        BookServer.Plan plan;
        boolean paid;
    }
}
