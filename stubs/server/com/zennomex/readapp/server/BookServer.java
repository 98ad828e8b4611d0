// Stand-in for the app's book server (Urls.API_NOVEL_URL) and its ad-switch server
// (Urls.API_AD_OFF_URL): HTTP plumbing, routing, clock, placeholder images and test hooks.
package com.zennomex.readapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * One in-memory server for both hosts. State starts fresh from the data directory at each
 * construction. Usage: {@code BookServer s = new BookServer(); s.start(); s.url(); s.stop();}
 */
public class BookServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter NUMERIC = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final Config config;
    final Catalogue books;
    final Accounts accounts;
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private HttpServer http;
    private long clockOffset;
    private final Map<String, String> nextReplies = new HashMap<>();
    private volatile boolean down;

    public BookServer() {
        this("stubs/server/data");
    }

    public BookServer(String dataDir) {
        System.setProperty("java.awt.headless", "true");
        // the JDK server otherwise delays each small reply by about 40 ms
        System.setProperty("sun.net.httpserver.nodelay", "true");
        Path dir = Paths.get(dataDir);
        config = gson.fromJson(read(dir.resolve("config.json")), Config.class);
        books = new Catalogue(this, gson.fromJson(read(dir.resolve("books.json")), Catalogue.Book[].class));
        accounts = new Accounts(this);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL for Urls.API_NOVEL_URL and Urls.API_AD_OFF_URL, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to this phone (any purpose), or null. */
    public synchronized String lastCode(String phone) {
        return accounts.lastCodes.get(phone);
    }

    /** Marks an unpaid order paid and grants its membership; false for an unknown or paid order. */
    public synchronized boolean markPaid(String orderId) {
        return accounts.markPaid(orderId);
    }

    /** Moves the server's clock forward (or back) by the given seconds; it adds up. */
    public synchronized void moveClock(long seconds) {
        clockOffset += seconds * 1000;
    }

    /** The next request to path (as "/adviseBook/getBanner") is answered with this JSON instead. */
    public synchronized void answerNext(String path, String json) {
        nextReplies.put(path, json);
    }

    /** While down, every request is answered 503, as by a server out of service. */
    public void down(boolean down) {
        this.down = down;
    }

    long millis() {
        return System.currentTimeMillis() + clockOffset;
    }

    LocalDateTime now() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis()), ZoneId.systemDefault());
    }

    LocalDate today() {
        return now().toLocalDate();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (down) {
                ex.sendResponseHeaders(503, -1);
                return;
            }
            String path = ex.getRequestURI().getPath();
            byte[] body;
            if (path.startsWith("/img/")) {
                body = image(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                Map<String, String> p = form(ex);
                Object reply;
                synchronized (this) {
                    reply = route(path, p);
                }
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object route(String path, Map<String, String> p) {
        Catalogue b = books;
        Accounts a = accounts;
        if (nextReplies.containsKey(path)) {
            return new JsonParser().parse(nextReplies.remove(path));
        }
        switch (path) {
            case "/adviseBook/search": return b.search(p);
            case "/adviseBook/findDetails": return b.detail(p);
            case "/book/findChapter": return b.chapters(p);
            case "/book/findContent": return b.content(p);
            case "/adviseBook/getBanner": return b.banners(p);
            case "/adviseBook/reqList": return b.recommend(p);
            case "/adviseBook/areWatching": return b.watching();
            case "/adviseBook/bookshelf": return b.shelf();
            case "/billC/findLike": return b.youLike(p);
            case "/billC/finishList": return b.finished(p);
            case "/billC/ranking": return b.rank(p);
            case "/billC/classify": return b.classify(p);
            case "/more/popular": return b.lookMore(p, false);
            case "/more/serialize": return b.lookMore(p, true);
            case "/user/sendCode": return a.sendCode(p);
            case "/user/phoneRegister": return a.register(p);
            case "/user/phoneLogin": return a.login(p);
            case "/user/forget": return a.forget(p);
            case "/user/findUserInfo": return a.userInfo(p);
            case "/user/updateUserInfo": return a.editUser(p);
            case "/user/bindingPhone": return a.bindPhone(p);
            case "/user/userLogout": return a.cancel(p);
            case "/user/wechatRegister": return a.wechatRegister(p);
            case "/goldcoin/findGoldcoin": return a.gold(p);
            case "/goldcoin/findGoldcoinRecord": return a.records(p, "gold");
            case "/userSign/userSignIn": return a.sign(p);
            case "/userSign/selUserMonSign": return a.monthSign(p);
            case "/userSign/makeupSign": return a.makeupSign(p);
            case "/videoRecord/checkVideo": return a.checkVideo(p);
            case "/videoRecord/videoGold": return a.videoGold(p);
            case "/adviseBook/readingReward": return a.readReward(p);
            case "/withdraw/redeemMember": return a.redeem(p);
            case "/withdraw/findRedeemMember": return a.records(p, "vip");
            case "/withdraw/findWithdrawAmount": return a.withdrawAmount(p);
            case "/withdraw/wechatWithdraw": return a.withdraw(p, 1);
            case "/withdraw/aliWithdraw": return a.withdraw(p, 2);
            case "/withdraw/findWithdraw": return a.records(p, "cash");
            case "/price/findBookPriceList": return a.plans();
            case "/payment/charge": return a.charge(p, false);
            case "/payment/weChatCharge": return a.charge(p, true);
            case "/adviseBook/checkVersion": {
                double version = num(p.get("version_num"));
                boolean update = version < config.version;
                return ok("ok", map("is_update", update ? 1 : 0, "update_link", update ? url() + config.updateLink : ""));
            }
            case "/powerful/feedback": {
                String info = str(p, "feedback_info");
                if (info.isEmpty()) {
                    return fail("请输入反馈内容");
                }
                feedback.add(map("info", info, "phone", str(p, "feedback_phone"), "time", now().format(TIME)));
                return ok("感谢您的反馈", null);
            }
            case "/zy/v1/app/ad/status": return map("code", 1, "data", config.adSwitch, "message", "ok");
            default: return map("status", 404, "magess", "接口不存在：" + path);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        String all = buf.toString("UTF-8") + (query == null ? "" : "&" + query);
        Map<String, String> p = new HashMap<>();
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    /** Solid-colour PNG: /img/cover/{bookId}.png, /img/banner/{index}.png, /img/avatar/{userId}.png. */
    private byte[] image(String path) throws IOException {
        String[] parts = path.split("[/.]");
        if (parts.length != 5) {
            return null;
        }
        String color;
        int w, h;
        if (parts[2].equals("cover") && books.book(parts[3]) != null) {
            color = books.book(parts[3]).color;
            w = 60;
            h = 80;
        } else if (parts[2].equals("banner") && parts[3].matches("\\d{1,3}") && Integer.parseInt(parts[3]) < config.banners.size()) {
            color = config.banners.get(Integer.parseInt(parts[3])).color;
            w = 160;
            h = 64;
        } else if (parts[2].equals("avatar")) {
            color = "#95A5A6";
            w = h = 48;
        } else {
            return null;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
    }

    // ---- small helpers shared by Catalogue and Accounts ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The book-server envelope for success; msg is left out when null. */
    static Map<String, Object> ok(String message, Object msg) {
        Map<String, Object> m = map("status", 200, "magess", message);
        if (msg != null) {
            m.put("msg", msg);
        }
        return m;
    }

    static Map<String, Object> fail(String message) {
        return map("status", 400, "magess", message);
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** Whole number of a field ("83", "83.0"), or def when missing or not numeric. */
    static int num(Map<String, String> p, String key, int def) {
        double d = num(p.get(key));
        return Double.isNaN(d) ? def : (int) d;
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Data from config.json. */
    static class Config {
        Map<String, List<Integer>> picks;
        List<Banner> banners;
        List<Integer> shelf;
        List<Plan> plans;
        List<Vip> vip;
        int[] signGold;
        int makeupGold, videoGold, videoDaily, videoWait, withdrawRate, version, adSwitch;
        List<Tier> readTiers;
        String updateLink, wxAppId, wxPartnerId, aliAppId;
    }

    static class Banner {
        int book, sex;
        String color;
    }

    static class Plan {
        String title, price, original;
        int days;
    }

    static class Vip {
        String name;
        int gold, days;
    }

    static class Tier {
        int minutes, gold;
    }
}
