// Stands in for the app's server: news, small videos, live rooms, platforms and their messages, web favourites.
package server;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import server.AppServer.Fail;
import server.AppServer.Req;

import java.util.*;

import static server.Store.*;

/** Paths of the content modules. */
class Content {

    /** A web page under mobile/ (agreements, news details, invitations): plain HTML made from the data. */
    static String webPage(Store db, String path) {
        String title = path.replaceAll(".*/", "").replace(".html", "").replace('_', ' ');
        String body = "<p>" + db.configs.get("app_label") + ": " + title + "</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static List<Map<String, Object>> liked(Store db, int uid) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : db.videos) if (db.set("video_agree:" + v.get("vid")).contains(uid)) l.add(v);
        return l;
    }

    static int uid(Req r) {
        return r.user == null ? 0 : r.uid();
    }

    static Map<String, Object> news(Store db, Req r, Map<String, Object> n) {
        Map<String, Object> o = pick(n, "news_id", "title", "category_id", "category_ids", "cover_image", "create_time", "views_count", "detail_url", "author_name", "name");
        int replies = comments(db, "news", n.get("news_id")).size();
        o.putAll(m("reply_count", replies, "reply_count_text", replies + " comments", "is_ad", 0));
        return o;
    }

    static List<Map<String, Object>> comments(Store db, String kind, Object target) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : db.comments) if (kind.equals(c.get("kind")) && String.valueOf(target).equals(String.valueOf(c.get("target")))) l.add(c);
        return l;
    }

    static Map<String, Object> comment(Store db, Req r, Map<String, Object> c) {
        Map<String, Object> u = db.users.getOrDefault(num(c.get("user_id")), m("nick_name", "", "header_image", ""));
        // a video's comments mark its author's ones (is_owner), and take replies (open_reply)
        int owner = "video".equals(c.get("kind")) ? num(find(db.videos, "vid", c.get("target")).get("user_id")) : uid(r);
        return m("cid", c.get("cid"), "user_id", c.get("user_id"), "nick_name", u.get("nick_name"), "header_image", u.get("header_image"),
                "content", c.get("content"), "reply_content", c.get("content"), "create_time", c.get("create_time"), "is_owner", num(c.get("user_id")) == owner ? 1 : 0, "open_reply", 1);
    }

    static Map<String, Object> video(Store db, Req r, Map<String, Object> v) {
        Map<String, Object> o = pick(v, "vid", "user_id", "category_id", "city_code", "description", "video_url", "cover_image", "video_width", "video_height",
                "share_count", "status", "reject_reason", "extend_title", "extend_url", "extend_icon", "create_time");
        o.put("aid", v.get("vid"));
        Map<String, Object> u = db.users.getOrDefault(num(v.get("user_id")), m());
        int me = uid(r);
        o.putAll(m("nick_name", u.get("nick_name"), "header_image", u.get("header_image"), "agree_count", db.set("video_agree:" + v.get("vid")).size(),
                "is_agree", db.set("video_agree:" + v.get("vid")).contains(me) ? 1 : 0, "is_favorite", db.set("video_fav:" + v.get("vid")).contains(me) ? 1 : 0,
                "is_attention_user", Accounts.follows(db, me, v.get("user_id")) ? 1 : 0, "reply_count", comments(db, "video", v.get("vid")).size(),
                "share_url", db.base + "mobile/video/share.html?vid=" + v.get("vid"), "show_play_ad", 0,
                "icon_status", num(v.get("status")) == 1 ? "" : "audit_reject"));   // the app names a state only for videos not shown
        return o;
    }

    /** A page of videos (cursor max_vid) shaped for VideoListVo. */
    static Map<String, Object> videos(Store db, Req r, List<Map<String, Object>> rows) {
        Map<String, Object> p = page(rows, r, r.p.containsKey("next_vid") ? "next_vid" : "max_vid", "vid");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object v : (List<?>) p.get("list")) l.add(video(db, r, (Map<String, Object>) v));
        p.put("list", l);
        p.putIfAbsent("max_vid", p.get("next_vid"));
        return p;
    }

    static List<Map<String, Object>> published(Store db, String key, Object value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : db.videos) if (num(v.get("status")) == 1 && (key == null || String.valueOf(value).equals(String.valueOf(v.get(key))))) l.add(v);
        return l;
    }

    static List<String> ids(Req r, String name) {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, String> e : r.p.entrySet()) if (e.getKey().equals(name) || e.getKey().startsWith(name + "[")) l.add(e.getValue());
        return l;
    }

    static Map<String, Object> live(Store db, Req r, Map<String, Object> l) {
        Map<String, Object> o = pick(l, "live_id", "user_id", "room_name", "room_num", "cover_image", "status", "open_gift", "extend_title", "extend_url", "extend_icon", "create_time");
        Map<String, Object> u = db.user(l.get("user_id"));
        String id = String.valueOf(l.get("live_id"));
        o.putAll(m("nick_name", u.get("nick_name"), "header_image", u.get("header_image"), "user_count", db.set("live_online:" + id).size(),
                "agree_count", l.get("agree_count"), "is_attention", Accounts.follows(db, uid(r), l.get("user_id")) ? 1 : 0,
                "play_url", "rtmp://127.0.0.1/live/" + l.get("room_num"), "push_url", "rtmp://127.0.0.1/live/" + l.get("room_num"),
                "share_title", l.get("room_name"), "share_desc", u.get("nick_name") + " is live", "share_image", l.get("cover_image"),
                "share_url", db.base + "mobile/live/share.html?live_id=" + id, "room_id", "live_" + id, "messageVoList", List.of(),
                "reply_reward", db.tasks.get("live_reply").get("open")));
        return o;
    }

    /** Gift totals per sender in a room, biggest first, shaped for ContributionVo. */
    static List<Map<String, Object>> ranking(Store db, Req r, Object liveId) {
        Map<Integer, Integer> sum = new LinkedHashMap<>();
        for (Map<String, Object> g : where(db.giftSends, "live_id", liveId)) sum.merge(num(g.get("user_id")), num(g.get("gift_total_coin")), Integer::sum);
        List<Map<String, Object>> l = new ArrayList<>();
        sum.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            Map<String, Object> b = brief(db.user(e.getKey()));
            b.putAll(m("total_coin", e.getValue(), "ranking", l.size() + 1, "util", "coins", "is_attention", Accounts.follows(db, uid(r), e.getKey()) ? 1 : 0));
            l.add(b);
        });
        return l;
    }

    static void promote(Map<String, Object> l, Req r) {
        for (String k : List.of("external_id", "extend_title", "extend_url")) l.put(k, r.s(k));
        l.put("extend_mode", r.i("extend_mode", 0));
        l.put("extend_icon", r.i("extend_icon", 0));
    }

    /** The key of the user's count of a task (or a watch tier) today. */
    static String today(Req r, String task) {
        return task + ":" + uid(r) + ":" + now().substring(0, 10);
    }

    /**
     * Counts a task done by the user today; up to the task's day_reward_num times a day its reward is
     * credited to the user's small change and the reply carries it (show_tip 1) for RewardDialog.
     */
    static Map<String, Object> reward(Store db, Req r, String task, Map<String, Object> reply) {
        Map<String, Object> t = db.tasks.get(task);
        int done = db.counts.getOrDefault(today(r, task), 0);
        if (r.user == null || num(t.get("open")) != 1 || done >= num(t.get("day_reward_num"))) return reply;
        db.counts.put(today(r, task), done + 1);
        db.op(r.uid(), "money", (Double) t.get("qty"), "Reward: " + t.get("brief"), "reward");
        reply.putAll(m("show_tip", 1, "icon", t.get("icon"), "brief", t.get("brief"), "small", "+" + t.get("qty")));
        return reply;
    }

    /** A watch task's tiers; a tier is finished once it was credited to the user today. */
    static List<Map<String, Object>> tiers(Store db, Req r, String task) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : (List<Map<String, Object>>) db.tasks.get(task).get("tiers")) {
            l.add(m("total_time", x.get("total_time"), "is_finished", db.counts.containsKey(today(r, task + x.get("total_time"))) ? 1 : 0));
        }
        return l;
    }

    static Map<String, Object> platform(Store db, Req r, Map<String, Object> p) {
        Map<String, Object> o = new LinkedHashMap<>(p);
        Set<Integer> fans = db.set("platform_like:" + p.get("platform_num"));
        long friends = fans.stream().filter(f -> ImServer.friends(String.valueOf(uid(r)), String.valueOf(f))).count();
        o.putAll(m("is_like", fans.contains(uid(r)) ? 1 : 0, "like_the_platform_friends", friends, "web_url", p.get("platform_web_url"),
                "picture", p.get("platform_picture"), "show_confirm", 1, "is_system_platform", 0, "picture_list", List.of(p.get("platform_picture")), "list", List.of()));
        return o;
    }

    static Map<String, Object> outerFav(Store db, Req r) {
        for (Map<String, Object> f : db.outerFavs) if (num(f.get("user_id")) == r.uid() && f.get("url").equals(r.s("url"))) return f;
        return null;
    }

    static void register(AppServer s) {
        Store db = s.db;
        // ---- news ----
        s.on(false, r -> db.newsCats, "api/news/get_category_list.html");
        s.on(false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String k = r.s("keyword").toLowerCase();
            for (Map<String, Object> n : db.news) {
                // 0, none or the app's own "recommended" channel (-1) lists every category
                boolean cat = r.i("category_id", 0) <= 0 || r.s("category_id").equals(String.valueOf(n.get("category_id")));
                if (cat && (k.isEmpty() || (n.get("title") + " " + n.get("contents")).toLowerCase().contains(k))) rows.add(news(db, r, n));
            }
            return page(rows, r, "max_news_id", "news_id");
        }, "api/news/get_nws_list.html", "api/news/get_nws_search_list.html");
        s.on(false, r -> {
            Map<String, Object> n = find(db.news, "news_id", r.need("news_id"));
            n.put("views_count", num(n.get("views_count")) + 1);
            Map<String, Object> o = news(db, r, n);
            o.putAll(m("contents", n.get("contents"), "is_agree", db.set("news_agree:" + n.get("news_id")).contains(uid(r)) ? 1 : 0,
                    "is_favorite", db.set("news_fav:" + n.get("news_id")).contains(uid(r)) ? 1 : 0, "agree_count", db.set("news_agree:" + n.get("news_id")).size(),
                    "share_title", n.get("title"), "share_desc", n.get("author_name"), "share_image", ((List<?>) n.get("cover_image")).get(0), "share_url", n.get("detail_url")));
            return o;
        }, "api/news/get_news_detail.html");
        s.on(true, r -> {
            String id = String.valueOf(find(db.news, "news_id", r.need("news_id")).get("news_id"));
            return m("is_agree", db.toggle("news_agree:" + id, r.uid()) ? 1 : 0, "agree_count", db.set("news_agree:" + id).size());
        }, "api/news/news_agree.html");
        s.on(true, r -> {
            if (r.s("news_id").isEmpty()) {   // a web page: kept with the web favourites
                Map<String, Object> f = outerFav(db, r);
                if (f != null) db.outerFavs.remove(f);
                else db.outerFavs.add(0, m("fid", db.next(), "user_id", r.uid(), "url", r.need("url"), "title", r.s("title"), "platform_num", r.s("platform_num")));
                return m("is_favorite", f == null ? 1 : 0);
            }
            String id = String.valueOf(find(db.news, "news_id", r.need("news_id")).get("news_id"));
            return m("is_favorite", db.toggle("news_fav:" + id, r.uid()) ? 1 : 0);
        }, "api/news/news_favorite.html");
        s.on(true, r -> {
            Object id = find(db.news, "news_id", r.need("news_id")).get("news_id");
            db.comments.add(0, m("cid", db.next(), "kind", "news", "target", id, "user_id", r.uid(), "content", r.need("content"), "parent_id", 0, "create_time", now()));
            return m("reply_count", comments(db, "news", id).size());
        }, "api/news/news_comment.html");
        s.on(false, r -> {
            Map<String, Object> p = page(comments(db, "news", r.need("news_id")), r, "next_cid", "cid");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object c : (List<?>) p.get("list")) l.add(comment(db, r, (Map<String, Object>) c));
            return l;
        }, "api/news/get_news_comment_list.html");
        s.on(true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String k = r.s("keyword").toLowerCase();
            for (Map<String, Object> n : db.news) {
                if (db.set("news_fav:" + n.get("news_id")).contains(r.uid()) && String.valueOf(n.get("title")).toLowerCase().contains(k)) l.add(news(db, r, n));
            }
            return l;
        }, "api/user/get_favorite_list.html");

        // ---- small videos ----
        s.on(false, r -> db.videoCats, "api/video/get_category_list.html");
        s.on(false, r -> m("open_submit_video", db.configs.get("open_submit_video"), "open_video_link", 1, "max_file_size", 50), "api/video/get_post_config.html");
        s.on(false, r -> videos(db, r, published(db, null, null)), "api/video/get_recommend_video_list.html");
        s.on(false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String k = r.s("keyword").toLowerCase();
            for (Map<String, Object> v : published(db, null, null)) {
                // category_id 0 or less (the search's "recommend" tab sends -1) = every category
                boolean cat = r.i("category_id", 0) <= 0 || r.s("category_id").equals(String.valueOf(v.get("category_id")));
                if (cat && (k.isEmpty() || String.valueOf(v.get("description")).toLowerCase().contains(k))) l.add(v);
            }
            return videos(db, r, l);
        }, "api/video/get_category_video_list.html");
        s.on(false, r -> videos(db, r, published(db, "city_code", r.s("city_code"))), "api/video/get_city_video_list.html");
        s.on(true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : published(db, null, null)) if (Accounts.follows(db, r.uid(), v.get("user_id"))) l.add(v);
            return videos(db, r, l);
        }, "api/video/get_attention_video_list.html");
        s.on(false, r -> {   // the user's own videos, unpublished ones too when they are the viewer's
            int who = r.i("index_user_id", uid(r));
            return videos(db, r, who == uid(r) ? where(db.videos, "user_id", who) : published(db, "user_id", who));
        }, "api/user/get_user_video_list.html", "api/video/get_user_submit_video_play_list.html");
        s.on(false, r -> videos(db, r, liked(db, r.i("index_user_id", uid(r)))), "api/user/get_user_like_video_list.html", "api/video/get_user_like_video_play_list.html");
        s.on(true, r -> {
            String id = String.valueOf(find(db.videos, "vid", r.need("vid")).get("vid"));
            boolean on = db.toggle("video_agree:" + id, r.uid());
            Map<String, Object> o = m("is_agree", on ? 1 : 0, "agree_count", db.set("video_agree:" + id).size(), "show_tip", 0);
            return on ? reward(db, r, "agree", o) : o;
        }, "api/v160.video/agree_video.html");
        s.on(true, r -> {
            for (String id : ids(r, "vid")) db.set("video_agree:" + id).remove(r.uid());
            return null;
        }, "api/video/batch_cancel_video_agree.html");
        s.on(true, r -> {
            for (String id : ids(r, "vid")) db.videos.removeIf(v -> String.valueOf(v.get("vid")).equals(id) && num(v.get("user_id")) == r.uid());
            return null;
        }, "api/video/batch_delete_video.html");
        s.on(true, r -> {
            Map<String, Object> v = find(db.videos, "vid", r.need("vid"));
            if (num(v.get("user_id")) != r.uid()) throw new Fail(404, "not found");
            v.put("status", 1);
            v.put("reject_reason", "");
            return null;
        }, "api/video/post_video_re_audit.html");
        s.on(true, r -> m("is_favorite", db.toggle("video_fav:" + find(db.videos, "vid", r.need("vid")).get("vid"), r.uid()) ? 1 : 0), "api/video/favorite_video.html");
        s.on(false, r -> {
            Map<String, Object> v = find(db.videos, "vid", r.need("vid"));
            v.put("share_count", num(v.get("share_count")) + 1);
            return reward(db, r, "share", m("share_count", v.get("share_count"), "is_favorite", db.set("video_fav:" + v.get("vid")).contains(uid(r)) ? 1 : 0, "show_tip", 0));
        }, "api/v160.video/share_video.html");
        s.on(true, r -> {
            Object id = find(db.videos, "vid", r.need("vid")).get("vid");
            Map<String, Object> c = m("cid", db.next(), "kind", "video", "target", id, "user_id", r.uid(), "content", r.need("reply_content"),
                    "parent_id", r.i("parent_id", 0), "create_time", now());
            db.comments.add(0, c);
            return reward(db, r, "reply", m("reply_count", comments(db, "video", id).size(), "row", comment(db, r, c), "show_tip", 0));
        }, "api/v160.video/comment_video.html");
        s.on(false, r -> {
            List<Map<String, Object>> top = new ArrayList<>();
            List<Map<String, Object>> all = comments(db, "video", r.need("vid"));
            for (Map<String, Object> c : all) if (num(c.get("parent_id")) == 0) top.add(c);
            Map<String, Object> p = page(top, r, "next_cid", "cid");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object o : (List<?>) p.get("list")) {
                Map<String, Object> c = comment(db, r, (Map<String, Object>) o);
                List<Map<String, Object>> kids = new ArrayList<>();
                for (Map<String, Object> k : all) if (String.valueOf(k.get("parent_id")).equals(String.valueOf(c.get("cid")))) kids.add(comment(db, r, k));
                c.put("childrens", kids);
                l.add(c);
            }
            p.put("list", l);
            return p;
        }, "api/video/get_video_comment_list.html");
        s.on(true, r -> {
            if (r.s("video_file").isEmpty()) throw new Fail(400, "missing video_file");
            Map<String, Object> v = m("vid", db.next(), "user_id", r.uid(), "category_id", r.i("category_id", 1), "city_code", r.s("city_code"),
                    "description", r.s("description"), "video_url", r.s("video_file"), "cover_image", r.s("cover_image"),
                    "video_width", r.i("video_width", 0), "video_height", r.i("video_height", 0), "share_count", 0, "status", 1, "create_time", now(),
                    "extend_title", r.s("extend_title"), "extend_url", r.s("extend_url"), "extend_icon", r.i("extend_icon", 0));
            db.videos.add(0, v);
            return reward(db, r, "release", m("vid", v.get("vid"), "show_tip", 0));
        }, "api/v160.video/submit_video.html");
        // ---- reward tasks (seeded in Store.tasks) ----
        s.on(false, r -> {
            Map<String, Object> o = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : db.tasks.entrySet()) {
                String t = e.getKey();
                Map<String, Object> x = e.getValue();
                if (x.containsKey("tiers")) o.putAll(m(t + "_reward_open", x.get("open"), t + "_reward_list", tiers(db, r, t)));
                else o.putAll(m(t + "_reward_open", x.get("open"), t + "_reward_qty", x.get("qty"), t + "_day_reward_num", x.get("day_reward_num"),
                        t + "_finished_num", db.counts.getOrDefault(today(r, t), 0)));
            }
            return o;
        }, "api/v160.video/get_reward.html");
        for (String task : List.of("see", "live_see")) {
            s.on(true, r -> {   // the tier of the watched seconds, credited once a day
                Map<String, Object> t = db.tasks.get(task);
                for (Map<String, Object> x : (List<Map<String, Object>>) t.get("tiers")) {
                    if (num(t.get("open")) == 1 && num(x.get("total_time")) == r.i("seconds", 0) && db.counts.putIfAbsent(today(r, task + x.get("total_time")), 1) == null) {
                        db.op(r.uid(), "money", (Double) x.get("qty"), "Reward: " + t.get("brief"), "reward");
                        return m("amonut", x.get("qty"), "unit", "yuan", "brief", "Added to your small change", "source", t.get("brief"));
                    }
                }
                throw new Fail(30014, "no reward for this watch time");
            }, "api/v160." + (task.equals("see") ? "video" : "live") + "/post_see_reward.html");
        }

        // ---- live rooms ----
        s.on(false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String k = r.s("keyword").toLowerCase();
            for (Map<String, Object> l : db.lives) {
                if (num(l.get("status")) == 1 && (k.isEmpty() || String.valueOf(l.get("room_name")).toLowerCase().contains(k))) rows.add(live(db, r, l));
            }
            Map<String, Object> p = page(rows, r, "max_rid", "live_id");
            p.put("welcome_info", "Welcome! Be kind in the chat.");
            return p;
        }, "api/v160.live/get_play_list.html");
        s.on(false, r -> {
            Map<String, Object> l = find(db.lives, "live_id", r.need("live_id"));
            if (r.user != null) db.set("live_online:" + l.get("live_id")).add(r.uid());
            Map<String, Object> o = live(db, r, l);
            o.put("paihangban", ranking(db, r, l.get("live_id")));
            List<Map<String, Object>> online = new ArrayList<>();
            for (Integer id : db.set("live_online:" + l.get("live_id"))) if (db.users.containsKey(id)) online.add(brief(db.user(id)));
            o.put("online_list", online);
            return o;
        }, "api/live/get_live_detail_info.html", "api/live/get_play_info.html");
        s.on(false, r -> {
            Map<String, Object> u = db.user(r.need("live_user_id"));
            int id = (Integer) u.get("user_id"), following = 0;
            for (Integer other : db.users.keySet()) if (Accounts.follows(db, id, other)) following++;
            Map<String, Object> o = pick(u, "user_id", "nick_name", "header_image", "autograph", "gender");
            o.putAll(m("fans_count", db.set("follow:" + id).size(), "attention_count", following, "video_count", published(db, "user_id", id).size(),
                    "is_attention", Accounts.follows(db, uid(r), id) ? 1 : 0));
            return o;
        }, "api/live/get_liver_info.html");
        s.on(true, r -> {
            List<Map<String, Object>> meals = new ArrayList<>();
            for (Map<String, Object> x : db.meals) meals.add(new LinkedHashMap<>(x));
            return m("gift_list", db.gifts, "set_meal_lsit", meals, "balance_gift", db.bal(r.uid(), "coin"), "price_unit", "coins",
                    "must_user_auth", 0, "recharge_agreement", db.base + "mobile/aboutus/recharge_agreement.html");
        }, "api/live/get_gift_list.html");
        s.on(true, r -> {
            Map<String, Object> l = find(db.lives, "live_id", r.need("live_id")), g = find(db.gifts, "gid", r.need("gid"));
            int qty = Math.max(1, r.i("qty", 1)), total = qty * num(g.get("price"));
            if (num(l.get("user_id")) == r.uid()) throw new Fail(400, "cannot send gifts to yourself");
            db.debit(r.uid(), "coin", total, "Gift " + g.get("name") + " x" + qty, "gift");
            db.op(num(l.get("user_id")), "coin", total, "Gift income: " + g.get("name") + " x" + qty, "gift_income");
            db.giftSends.add(0, m("id", db.next(), "live_id", l.get("live_id"), "user_id", r.uid(), "to_user_id", l.get("user_id"), "gid", g.get("gid"),
                    "gift_name", g.get("name"), "picture", g.get("picture"), "gift_qty", qty, "gift_total_coin", total, "create_time", now()));
            int count = 0;
            for (Map<String, Object> x : where(db.giftSends, "live_id", l.get("live_id"))) count += num(x.get("gift_qty"));
            String body = new Gson().toJson(m("method", "send_gift", "live_id", String.valueOf(l.get("live_id")), "user_id", String.valueOf(r.uid()),
                    "nick_name", r.user.get("nick_name"), "header_image", r.user.get("header_image"), "gift_name", g.get("name"), "gift_qty", qty,
                    "gift_picture", g.get("picture"), "gift_count", String.valueOf(count), "paihangban", ranking(db, r, l.get("live_id"))));
            ImServer.sendAs(String.valueOf(r.uid()), V2TIMManager.getMessageManager().createCustomMessage(body.getBytes(java.nio.charset.StandardCharsets.UTF_8)), null, "live_" + l.get("live_id"));
            return m("balance_gift", db.bal(r.uid(), "coin"));
        }, "api/live/send_gift.html");
        s.on(false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : where(db.giftSends, "live_id", r.need("live_id"))) {
                Map<String, Object> o = new LinkedHashMap<>(g);
                o.put("nick_name", db.users.getOrDefault(num(g.get("user_id")), m()).get("nick_name"));
                o.put("util", "coins");
                rows.add(o);
            }
            return page(rows, r, "next_id", "id");
        }, "api/live/get_send_gift_list.html");
        s.on(false, r -> {
            List<Map<String, Object>> l = ranking(db, r, r.need("live_id"));
            Map<String, Object> me = l.stream().filter(x -> num(x.get("user_id")) == uid(r)).findFirst()
                    .orElse(r.user == null ? null : m("user_id", r.uid(), "nick_name", r.user.get("nick_name"), "header_image", r.user.get("header_image"), "total_coin", 0, "ranking", 0, "util", "coins"));
            return m("list", l, "cur_user", me);
        }, "api/live/get_paihanban_list.html");
        s.on(false, r -> {
            Map<String, Object> l = find(db.lives, "live_id", r.need("live_id"));
            l.put("agree_count", num(l.get("agree_count")) + Math.max(1, r.i("m", 1)));
            return reward(db, r, "live_agree", m("agree_count", l.get("agree_count"), "show_tip", 0));
        }, "api/v160.live/agree_live_room.html");
        s.on(true, r -> {
            Map<String, Object> l = find(db.lives, "live_id", r.need("live_id"));
            l.put("reply_count", num(l.getOrDefault("reply_count", 0)) + 1);
            return reward(db, r, "live_reply", m("show_tip", 0));
        }, "api/v160.live/reply_live.html");
        s.on(false, r -> {
            if (!r.s("live_id").isEmpty()) {
                Map<String, Object> l = find(db.lives, "live_id", r.s("live_id"));
                l.put("share_count", num(l.getOrDefault("share_count", 0)) + 1);
            }
            return reward(db, r, "live_share", m("show_tip", 0));
        }, "api/v160.live/share_live_room.html");
        s.on(true, r -> m("content", "Hosts keep the rules of the community; gifts received are counted as live income."), "api/live/get_live_agreement.html");
        s.on(true, r -> {   // the host's own room, made on first use
            for (Map<String, Object> l : db.lives) if (num(l.get("user_id")) == r.uid()) return pick(l, "live_id", "room_name", "cover_image", "status");
            Map<String, Object> l = m("live_id", db.next(), "user_id", r.uid(), "room_name", r.user.get("nick_name") + "'s room", "room_num", String.valueOf(800000 + r.uid() % 100000),
                    "cover_image", r.user.get("header_image"), "status", 0, "open_gift", 1, "agree_count", 0, "extend_icon", 0, "create_time", now());
            db.lives.add(l);
            ImServer.openRoom("live_" + l.get("live_id"), String.valueOf(r.uid()));
            r.user.put("live_agreed", 1);
            return pick(l, "live_id", "room_name", "cover_image", "status");
        }, "api/live/get_open_live_ready_info.html");
        s.on(true, r -> {
            Map<String, Object> l = find(db.lives, "user_id", r.uid());
            if (!r.s("update_room_name").isEmpty()) l.put("room_name", r.s("update_room_name"));
            if (!r.s("update_cover_image").isEmpty()) l.put("cover_image", r.s("update_cover_image"));
            return null;
        }, "api/live/update_live_info.html");
        s.on(true, r -> {
            Map<String, Object> l = find(db.lives, "user_id", r.uid());
            promote(l, r);
            l.put("status", 1);
            return live(db, r, l);
        }, "api/live/get_push_url.html");
        s.on(true, r -> {
            Map<String, Object> l = find(db.lives, "user_id", r.uid());
            promote(l, r);
            return pick(l, "live_id", "extend_mode", "external_id", "extend_title", "extend_url", "extend_icon");
        }, "api/live/update_extension_info.html");

        // ---- platforms and their messages ----
        s.on(true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : db.platforms) if (db.set("platform_like:" + p.get("platform_num")).contains(r.uid())) l.add(platform(db, r, p));
            return m("list", l, "page_limi", 20);
        }, "api/message/get_like_platform_list.html");
        s.on(false, r -> platform(db, r, find(db.platforms, "platform_num", r.need("platform_num"))),
                "api/message/get_platform_base_info.html", "api/message/get_platform_info.html");
        s.on(false, r -> {
            Map<String, Object> p = find(db.platforms, "platform_num", r.s("platform_num").isEmpty() ? "P1001" : r.s("platform_num"));
            return m("enterprise_name", p.get("enterprise_name"), "enterprise_type", "Company", "business_license_no", "LIC-" + p.get("platform_num"),
                    "enterprise_build_date", "2020-01-01", "enterprise_business_term", "long term", "certification_time", "2021-01-01",
                    "general_business_scope", p.get("description"), "permitted_business_scope", "", "name_logs", List.of());
        }, "api/message/get_platform_enterprise_info.html");
        s.on(false, r -> {
            Map<String, Object> p = page(where(db.platformMsgs, "platform_num", r.need("platform_num")), r, "last_pid", "pid");
            return p.get("list");
        }, "api/message/get_platform_index_list.html");
        s.on(true, r -> m("is_like", db.toggle("platform_like:" + find(db.platforms, "platform_num", r.need("platform_num")).get("platform_num"), r.uid()) ? 1 : 0),
                "api/message/like_platform.html");
        s.on(false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : db.platforms) l.add(platform(db, r, p));
            return m("list", l, "banner_list", List.of(), "show_type", db.configs.get("platform_show_type"), "page_limi", 20);
        }, "api/v161.platform/get_platform_list.html");
        s.on(true, r -> m("token", hash("cps:" + r.uid() + ":" + find(db.platforms, "platform_num", r.need("platform_num")).get("platform_num"))),
                "api/v161.platform/get_cps_token.html");
        s.on(false, r -> List.of(), "api/v161.platform/get_outer_app_scheme.html");

        // ---- web favourites ----
        s.on(true, r -> {
            Map<String, Object> f = outerFav(db, r);
            if (f != null) db.outerFavs.remove(f);
            else db.outerFavs.add(0, m("fid", db.next(), "user_id", r.uid(), "url", r.need("url"), "title", r.s("title"), "platform_num", r.s("platform_num")));
            return m("is_favorite", f == null ? 1 : 0);
        }, "api/outer_favorite/add_one.html");
        s.on(true, r -> m("is_favorite", outerFav(db, r) == null ? 0 : 1), "api/outer_favorite/check_favorite_url.html");
        s.on(true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : where(db.outerFavs, "user_id", r.uid())) {
                Map<String, Object> o = new LinkedHashMap<>(f);
                Map<String, Object> p = db.platforms.stream().filter(x -> x.get("platform_num").equals(f.get("platform_num"))).findFirst().orElse(m());
                o.put("platform_name", p.get("platform_name"));
                o.put("platform_picture", p.get("platform_picture"));
                rows.add(o);
            }
            return page(rows, r, "next_id", "fid");
        }, "api/outer_favorite/get_favorite_list.html");
    }
}
