// Stands in for the app's server: its in-memory data, the seed made at start, and shared helpers.
package server;

import com.tencent.imsdk.v2.ImServer;
import server.AppServer.Fail;
import server.AppServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;

/** All data lives here; rows are maps keyed by the field names that the app's VOs read. */
public class Store {
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Set<Integer>> sets = new HashMap<>();
    final Map<String, Object> configs = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> tasks = new LinkedHashMap<>();
    final Map<String, Integer> counts = new HashMap<>();
    final List<Map<String, Object>> newsCats = new ArrayList<>(), news = new ArrayList<>(), comments = new ArrayList<>(),
            videoCats = new ArrayList<>(), videos = new ArrayList<>(), lives = new ArrayList<>(), gifts = new ArrayList<>(),
            meals = new ArrayList<>(), giftSends = new ArrayList<>(), addresses = new ArrayList<>(), reports = new ArrayList<>(),
            ledger = new ArrayList<>(), orders = new ArrayList<>(), cards = new ArrayList<>(), envelopes = new ArrayList<>(),
            transfers = new ArrayList<>(), withdrawals = new ArrayList<>(), platforms = new ArrayList<>(), platformMsgs = new ArrayList<>(),
            outerFavs = new ArrayList<>(), countries = new ArrayList<>(), regions = new ArrayList<>(), locations = new ArrayList<>();
    String base = "http://127.0.0.1/";
    private int seq = 100;

    int next() {
        return ++seq;
    }

    // ---- small helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) r.put(k, row.get(k));
        return r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(("q:" + s).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int num(Object o) {
        return o instanceof Number n ? n.intValue() : Integer.parseInt(String.valueOf(o));
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
        throw new Fail(404, "not found: " + key + "=" + value);
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> row : rows) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) r.add(row);
        return r;
    }

    /**
     * One page of rows, newest first as given. The page comes from the cursor param (the id of the
     * last row already shown, read from idKey) when it is set and not 0, else from "page" (from 1),
     * with "size"/"page_size" rows (10 by default); page 1 of a max_vid list starts over whatever
     * max_vid says. The reply holds list, has_more_data, total, page, page_size and the cursor
     * param set to the id of the page's last row.
     */
    static Map<String, Object> page(List<Map<String, Object>> rows, Req r, String cursor, String idKey) {
        int size = r.i("size", r.i("page_size", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        String c = cursor == null || cursor.equals("max_vid") && r.i("page", 1) <= 1 ? "" : r.s(cursor);
        if (!c.isEmpty() && !c.equals("0")) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) if (String.valueOf(rows.get(i).get(idKey)).equals(c)) from = i + 1;
        }
        List<Map<String, Object>> list = rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
        Map<String, Object> out = m("list", new ArrayList<>(list), "has_more_data", from + size < rows.size() ? 1 : 0,
                "total", rows.size(), "page", r.i("page", 1), "page_size", size);
        if (cursor != null) out.put(cursor, list.isEmpty() ? (c.isEmpty() ? 0 : c) : list.get(list.size() - 1).get(idKey));
        return out;
    }

    Set<Integer> set(String key) {
        return sets.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    /** Flips uid in the set; returns true when uid is in it afterwards. */
    boolean toggle(String key, int uid) {
        Set<Integer> s = set(key);
        if (!s.remove(uid)) s.add(uid);
        return s.contains(uid);
    }

    // ---- users, codes, sessions ----

    Map<String, Object> user(Object id) {
        Map<String, Object> u = null;
        try {
            u = users.get(num(id));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) throw new Fail(404, "no such user");
        return u;
    }

    Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> u : users.values()) if (phone.equals(u.get("phone"))) return u;
        return null;
    }

    Map<String, Object> session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    String login(Map<String, Object> u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, (Integer) u.get("user_id"));
        return t;
    }

    /** Hands out a 6-digit code for scene+phone and logs it to stdout (the stand-in for the SMS). */
    String sendCode(String scene, String cc, String phone) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        codes.put(scene + "|" + phone, code);
        System.out.println("server: code for " + scene + " +" + cc + " " + phone + ": " + code);
        return code;
    }

    void checkCode(String scene, String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(scene + "|" + phone))) throw new Fail(30001, "wrong verification code");
        codes.remove(scene + "|" + phone);
    }

    static Map<String, Object> brief(Map<String, Object> u) {
        return pick(u, "user_id", "nick_name", "header_image");
    }

    Map<String, Object> addUser(String phone, String cc, String pwd, String nick) {
        int id = users.isEmpty() ? 10001 : Collections.max(users.keySet()) + 1;   // ids stay unique after a cancellation
        Map<String, Object> u = m("user_id", id, "im_id", String.valueOf(id), "phone", phone, "country_code", cc,
                "pwd", pwd.isEmpty() ? "" : hash(pwd), "pay_pwd", "", "nick_name", nick, "header_image", img("u" + id, new Color(90 + id % 7 * 20, 120, 200)),
                "autograph", "", "gender", 0, "province", "", "city", "", "app_number", "q" + id, "language", "zh",
                "auth_status", 0, "invitation_code", Integer.toString(id * 7, 36).toUpperCase(), "parent_id", 0,
                "create_time", now(), "open_system_msg", 1, "open_platform_image_msg", 1, "open_platform_interaction_msg", 1);
        users.put(id, u);
        ImServer.importAccount(String.valueOf(id), nick, (String) u.get("header_image"), "q" + id);
        return u;
    }

    /** Checks the user's pay password; a wrong one is code 30004. */
    void checkPay(Map<String, Object> u, String pwd, int code) {
        if ("".equals(u.get("pay_pwd"))) throw new Fail(30003, "pay password not set");
        if (!hash(pwd).equals(u.get("pay_pwd"))) throw new Fail(code, "wrong pay password");
    }

    // ---- ledger: every balance is the sum of the recorded operations ----

    /** Records an operation; cur is "money" (small change), "coin" (live coins) or "chain" (hosted tokens). */
    Map<String, Object> op(int uid, String cur, double amount, String title, String kind) {
        Map<String, Object> o = m("cid", next(), "user_id", uid, "cur", cur, "amount", money(amount), "title", title,
                "kind", kind, "create_time", now(), "create_date", now().substring(0, 7), "ts", System.currentTimeMillis() / 1000);
        ledger.add(0, o);
        return o;
    }

    double bal(int uid, String cur) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> o : ledger) {
            if (num(o.get("user_id")) == uid && cur.equals(o.get("cur"))) s = s.add(BigDecimal.valueOf((Double) o.get("amount")));
        }
        return s.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Takes amount from uid's balance; not enough is an error. */
    void debit(int uid, String cur, double amount, String title, String kind) {
        if (amount <= 0) throw new Fail(400, "invalid amount");
        if (bal(uid, cur) < amount) throw new Fail(30002, "money".equals(cur) ? "账户零钱不足" : "insufficient balance");
        op(uid, cur, -amount, title, kind);
    }

    List<Map<String, Object>> ops(int uid, String cur) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> o : ledger) if (num(o.get("user_id")) == uid && cur.equals(o.get("cur"))) r.add(o);
        return r;
    }

    // ---- seed ----

    /** A small plain PNG of one colour, stored under files/; returns its URL. */
    String img(String name, Color c) {
        try {
            BufferedImage b = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) b.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(b, "png", o);
            files.put("files/" + name + ".png", o.toByteArray());
            return base + "files/" + name + ".png";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void seed(String base) {
        this.base = base;
        String[][] people = {{"13800000001", "Alice"}, {"13800000002", "Bob"}, {"13800000003", "Carol"}};
        for (String[] p : people) {
            Map<String, Object> u = addUser(p[0], "86", "123456", p[1]);
            u.put("pay_pwd", hash("123456"));
            u.put("autograph", "Hello from " + p[1]);
            u.put("province", "Beijing");
            u.put("city", "Beijing");
            int id = (Integer) u.get("user_id");
            op(id, "money", 100, "Opening recharge", "recharge");
            op(id, "coin", 500, "Opening coins", "seed");
            op(id, "chain", 50, "Opening tokens", "seed");
        }
        set("follow:10001").addAll(List.of(10002, 10003));   // fans of 10001
        set("follow:10002").add(10001);
        users.get(10002).put("parent_id", 10001);
        String[] cats = {"Headlines", "Tech", "Sports"};
        for (int i = 0; i < cats.length; i++) newsCats.add(m("category_id", i + 1, "cate_name", cats[i], "index", i));
        for (int i = 1; i <= 12; i++) {
            int cat = (i - 1) % 3 + 1;
            news.add(0, m("news_id", i, "category_id", cat, "category_ids", String.valueOf(cat), "title", cats[cat - 1] + " story " + i,
                    "contents", "<p>Text of " + cats[cat - 1].toLowerCase() + " story " + i + ".</p>", "author_name", "Newsroom",
                    "cover_image", List.of(img("news" + i, new Color(200, 40 * i % 255, 90))), "create_time", now(), "views_count", 10 * i,
                    "detail_url", base + "mobile/news/detail.html?news_id=" + i, "name", "Newsroom"));
        }
        String[] vcats = {"Funny", "Travel"};
        for (int i = 0; i < vcats.length; i++) videoCats.add(m("category_id", i + 1, "cate_name", vcats[i], "index", i));
        for (int i = 1; i <= 4; i++) {
            files.put("files/video" + i + ".mp4", new byte[0]);
            videos.add(0, m("vid", i, "user_id", 10000 + (i - 1) % 3 + 1, "category_id", (i - 1) % 2 + 1, "city_code", "110100",
                    "description", "Video " + i, "video_url", base + "files/video" + i + ".mp4", "cover_image", img("cover" + i, new Color(30, 60 * i % 255, 160)),
                    "video_width", 720, "video_height", 1280, "share_count", 0, "status", 1, "create_time", now(), "extend_title", "", "extend_url", "", "extend_icon", 0));
        }
        lives.add(m("live_id", 1, "user_id", 10001, "room_name", "Alice live", "room_num", "800001", "cover_image", img("live1", Color.ORANGE),
                "status", 1, "open_gift", 1, "agree_count", 0, "extend_icon", 0, "create_time", now()));
        ImServer.openRoom("live_1", "10001");
        set("live_online:1").addAll(List.of(10002, 10003));
        String[] gn = {"Rose", "Heart", "Rocket"};
        int[] gp = {1, 10, 100};
        for (int i = 0; i < 3; i++) gifts.add(m("gid", i + 1, "name", gn[i], "price", gp[i], "picture", img("gift" + (i + 1), new Color(220, 50 * i, 80))));
        for (int i = 1; i <= 3; i++) meals.add(m("smid", i, "price", 6 * i * i, "android_amount", 60 * i * i));
        platforms.add(m("platform_num", "P1001", "platform_name", "Daily News", "platform_picture", img("p1001", Color.BLUE), "description", "A news platform",
                "enterprise_name", "Daily News Ltd", "platform_web_url", base + "mobile/platform/P1001.html", "contact_phone_area_code", "86", "contact_phone", "4008001001",
                "category_name", "News", "is_cps", 0));
        platforms.add(m("platform_num", "P1002", "platform_name", "City Guide", "platform_picture", img("p1002", Color.GREEN), "description", "Places to go",
                "enterprise_name", "City Guide Ltd", "platform_web_url", base + "mobile/platform/P1002.html", "contact_phone_area_code", "86", "contact_phone", "4008001002",
                "category_name", "Life", "is_cps", 0));
        for (int i = 1; i <= 3; i++) {
            platformMsgs.add(0, m("pid", i, "platform_num", "P1001", "title", "Bulletin " + i, "type", "1", "create_time", now(),
                    "news_push_body", List.of(m("news_id", String.valueOf(i), "title", "Bulletin " + i, "detail_url", base + "mobile/news/detail.html?news_id=" + i, "cover_image", ""))));
        }
        // reward tasks: each time a task is done the reward (qty, small change) is given, up to day_reward_num times a day;
        // the watch tasks (see, live_see) give each tier's qty once a day, for total_time seconds of watching
        String icon = img("reward", Color.RED);
        Object[][] t = {{"agree", "Like a video", 0.1, 5}, {"reply", "Comment on a video", 0.2, 5}, {"share", "Share a video", 0.2, 3}, {"release", "Publish a video", 1.0, 1},
                {"live_agree", "Like a live room", 0.1, 5}, {"live_reply", "Comment in a live room", 0.2, 5}, {"live_share", "Share a live room", 0.2, 3}};
        for (Object[] x : t) tasks.put((String) x[0], m("open", 1, "brief", x[1], "qty", x[2], "day_reward_num", x[3], "icon", icon));
        tasks.put("see", m("open", 1, "brief", "Watch videos", "tiers", List.of(m("total_time", 60, "qty", 0.5), m("total_time", 180, "qty", 1.0), m("total_time", 300, "qty", 2.0))));
        tasks.put("live_see", m("open", 1, "brief", "Watch live rooms", "tiers", List.of(m("total_time", 60, "qty", 0.5), m("total_time", 300, "qty", 1.0))));
        countries.add(m("country_id", 1, "name", "China", "phone_code", "86"));
        countries.add(m("country_id", 2, "name", "United States", "phone_code", "1"));
        String[][] reg = {{"110000", "Beijing", "1"}, {"110100", "Beijing City", "110000"}, {"110101", "Dongcheng", "110100"}, {"11010101", "Donghuamen", "110101"},
                {"310000", "Shanghai", "1"}, {"310100", "Shanghai City", "310000"}, {"310101", "Huangpu", "310100"}, {"31010101", "Nanjing East Road", "310101"}};
        for (String[] g : reg) regions.add(m("area_code", g[0], "area_name", g[1], "parent", g[2]));
        configs.putAll(m("im_sdkappid", 1400000000, "im_open_status", 1, "app_theme_color", "#FF4A4A", "app_theme_icon_shape", 0,
                "app_menu_bg", "#FFFFFF", "app_menu_selected", "#FF4A4A", "app_menu_un_selected", "#999999",
                "android_app_download_url", base + "mobile/download.html", "android_app_version", 17001, "is_mandatory", 0,
                "app_label", "quavelio", "app_home_mode", 1, "app_verify", 0, "customer_service", "",
                "local_province", "Beijing", "local_province_code", "110000", "local_city", "Beijing City", "local_city_code", "110100",
                "open_live", 1, "open_submit_video", 1, "open_qianbao", 1, "open_invite", 1, "invite_must", 0, "must_invite", 0,
                "open_gift", 1, "open_default_platform", 0, "platform_count", platforms.size(), "platform_show_type", "list", "system_auth_must", 0, "destroy_account", 1,
                "hot_search", "Tech", "links", List.of(), "platform_data", platforms.get(0), "default_platform_info", platforms.get(0),
                "ad_app_start_status", 0, "ad_app_index_status", 0, "ad_app_find_status", 0, "ad_app_qb_status", 0, "ad_app_video_status", 0,
                "ad_app_start_one_day_times", 0, "ad_app_index_one_day_times", 0, "ad_app_find_one_day_times", 0, "ad_app_qb_one_day_times", 0,
                "ad_app_index_next_time", 0, "ad_app_find_next_time", 0, "ad_app_qb_next_time", 0,
                "ad_app_start_key", "", "ad_app_index_key", "", "ad_app_find_key", "", "ad_app_qb_key", "", "ad_app_news_key", "",
                "ad_app_video_play_key", "", "ad_app_video_url", "", "ad_media_id", ""));
    }
}
