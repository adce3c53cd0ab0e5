// Stands in for the app's server: accounts, profiles, follows, addresses, common settings, IM helpers, invitations.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.ImServer;
import server.AppServer.Fail;
import server.AppServer.Req;

import java.util.*;

import static server.Store.*;

/** Paths of the account and common modules. */
class Accounts {

    /** The profile fields the app's UserInfoVo and member read. */
    static Map<String, Object> info(Store db, Map<String, Object> u) {
        Map<String, Object> r = pick(u, "user_id", "im_id", "phone", "country_code", "nick_name", "header_image", "autograph", "gender",
                "province", "city", "app_number", "language", "auth_status", "invitation_code", "open_gift");
        r.put("was_set_login_pwd", "".equals(u.get("pwd")) ? 0 : 1);
        r.put("was_set_payment_pwd", "".equals(u.get("pay_pwd")) ? 0 : 1);
        r.put("live_agreement", u.containsKey("live_agreed") ? 1 : 0);
        // The usersig here is built from the IM id by hash. A real Tencent IM UserSig is signed
        // with the app's secret key and carries an expiry time.
        r.put("usersig", hash("sig:" + u.get("im_id")));
        return r;
    }

    static boolean follows(Store db, int fan, Object target) {
        return db.set("follow:" + target).contains(fan);
    }

    private static Map<String, Object> signIn(Store db, Req r, Map<String, Object> u) {
        r.setToken = db.login(u);
        Map<String, Object> i = info(db, u);
        i.put("token", r.setToken);
        return i;
    }

    private static void newPwd(String pwd, String confirm) {
        if (pwd.length() < 6) throw new Fail(400, "password too short");
        if (!pwd.equals(confirm)) throw new Fail(400, "passwords differ");
    }

    private static Map<String, Object> secret(Map<String, Object> u) {
        String s = UUID.randomUUID().toString();
        u.put("check_secret", s);
        return m("check_secret", s);
    }

    private static Map<String, Object> addr(Store db, Req r, Map<String, Object> a) {
        for (String k : List.of("user_name", "phone", "phone_area_code", "country_id", "province", "city", "district", "street", "address")) a.put(k, r.s(k));
        for (String k : List.of("province", "city", "district", "street")) {
            a.put(k + "_name", area(db, r.s(k)));
        }
        a.put("country_name", db.countries.stream().filter(c -> String.valueOf(c.get("country_id")).equals(r.s("country_id"))).map(c -> c.get("name")).findFirst().orElse(""));
        return a;
    }

    /** The name of a region code (the code itself when unknown). */
    private static Object area(Store db, String code) {
        return db.regions.stream().filter(g -> g.get("area_code").equals(code)).map(g -> g.get("area_name")).findFirst().orElse(code);
    }

    private static List<Map<String, Object>> regions(Store db, String parent) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> g : where(db.regions, "parent", parent)) r.add(pick(g, "area_code", "area_name"));
        return r;
    }

    static void register(AppServer s) {
        Store db = s.db;
        // ---- codes: each send-code path hands out a code for its scene and logs it ----
        s.on(false, r -> {
            if (db.byPhone(r.need("phone")) != null) throw new Fail(30008, "phone already registered");
            db.sendCode("register", r.s("country_code"), r.s("phone"));
            return null;
        }, "api/phone_code/get_register_phone_code.html");
        s.on(false, r -> {
            if (db.byPhone(r.need("phone")) == null) throw new Fail(30009, "phone not registered");
            db.sendCode("reset_pwd", r.s("country_code"), r.s("phone"));
            return null;
        }, "api/phone_code/get_reset_pwd_phone_code.html");
        s.on(false, r -> {
            if (db.byPhone(r.need("phone")) == null) throw new Fail(30009, "phone not registered");
            db.sendCode("login", r.s("country_code"), r.s("phone"));
            return null;
        }, "api/phone_code/get_login_phone_code.html");
        s.on(false, r -> {
            db.sendCode("bind", r.s("country_code"), r.need("phone"));
            return m("show_auth", 0);
        }, "api/phone_code/get_bind_phone_code.html");
        s.on(true, r -> {
            db.sendCode("destroy", r.s("country_code"), r.need("phone"));
            return null;
        }, "api/phone_code/get_destory_phone_code.html");
        s.on(true, r -> {
            db.sendCode("reset_payment", r.s("country_code"), r.need("phone"));
            return m();
        }, "api/phone_code/get_reset_payment_pwd_phone_code.html");

        // ---- accounts and sessions ----
        s.on(false, r -> {
            String phone = r.need("phone");
            Map<String, Object> old = db.byPhone(phone);
            if (!r.s("unionid").isEmpty()) {   // binding a mobile to a WeChat sign-in: the code comes from the bind path
                db.checkCode("bind", phone, r.s("phone_code"));
                Map<String, Object> u = old != null ? old : db.addUser(phone, r.s("country_code"), r.s("pwd"), r.s("nick_name"));
                u.put("unionid", r.s("unionid"));
                if (!r.s("header_image").isEmpty()) u.put("header_image", r.s("header_image"));
                return signIn(db, r, u);
            }
            if (old != null) throw new Fail(30008, "phone already registered");
            newPwd(r.s("pwd"), r.s("confirm_pwd"));
            db.checkCode("register", phone, r.s("phone_code"));
            String nick = r.s("nick_name").isEmpty() ? "user" + phone.substring(Math.max(0, phone.length() - 4)) : r.s("nick_name");
            Map<String, Object> u = db.addUser(phone, r.s("country_code"), r.s("pwd"), nick);
            Map<String, Object> inviter = r.s("invite_phone").isEmpty() ? null : db.byPhone(r.s("invite_phone"));
            if (inviter != null) u.put("parent_id", inviter.get("user_id"));
            return signIn(db, r, u);
        }, "api/user/register.html");
        s.on(false, r -> {
            Map<String, Object> u = db.byPhone(r.need("phone"));
            if (!r.s("phone_code").isEmpty()) {
                db.checkCode("login", r.s("phone"), r.s("phone_code"));
                if (u == null) throw new Fail(30009, "phone not registered");
            } else if (u == null || !hash(r.s("pwd")).equals(u.get("pwd"))) {
                throw new Fail(30010, "wrong phone or password");
            }
            return signIn(db, r, u);
        }, "api/user/login.html");
        s.on(false, r -> {
            Map<String, Object> u = db.byPhone(r.need("phone"));
            if (u == null) throw new Fail(30009, "phone not registered");
            newPwd(r.s("pwd"), r.s("confirm_pwd"));
            db.checkCode("reset_pwd", r.s("phone"), r.s("phone_code"));
            u.put("pwd", hash(r.s("pwd")));
            return null;
        }, "api/user/reset_password.html");
        s.on(true, r -> {
            if (!r.s("phone").equals(r.user.get("phone"))) throw new Fail(400, "not your phone");
            db.checkCode("destroy", r.s("phone"), r.s("phone_code"));
            db.users.remove(r.uid());
            db.sessions.values().removeIf(id -> id == r.uid());
            r.setToken = "";
            return null;
        }, "api/user/destory_account.html");
        s.on(false, r -> {
            throw new Fail(30007, "identity not verified");
        }, "api/user/idcard_verify.html");
        s.on(false, r -> m("show_auth", 0), "api/user/get_reg_auth_status.html");

        // ---- profile ----
        s.on(true, r -> info(db, r.user), "api/user/get_user_info.html");
        s.on(true, r -> m("user_id", r.uid(), "auth_status", r.user.get("auth_status")), "api/user/get_user_info");
        s.on(true, r -> {
            r.user.put("nick_name", r.need("user_name"));
            ImServer.importAccount(String.valueOf(r.uid()), r.need("user_name"), (String) r.user.get("header_image"), (String) r.user.get("app_number"));
            return null;
        }, "api/user/edit_user_name.html");
        s.on(true, r -> {
            r.user.put("autograph", r.s("autograph"));
            return null;
        }, "api/user/edit_autograph.html");
        s.on(true, r -> {
            r.user.put("gender", r.i("gender", 0));
            return null;
        }, "api/user/edit_gender.html");
        s.on(true, r -> {
            r.user.put("header_image", r.need("header_image"));
            return r.user.get("header_image");   // data is the address itself: the app reads it as dataStr
        }, "api/user/edit_header_image.html");
        s.on(true, r -> {
            r.user.put("province", area(db, r.s("province")));   // the app sends region codes, shows names
            r.user.put("city", area(db, r.s("city")));
            return null;
        }, "api/user/edit_local_addr.html");
        s.on(true, r -> {
            String n = r.need("app_number");
            for (Map<String, Object> u : db.users.values()) if (n.equals(u.get("app_number")) && u != r.user) throw new Fail(30011, "app number taken");
            r.user.put("app_number", n);
            return null;
        }, "api/user/edit_app_number.html");

        // ---- pay password ----
        s.on(true, r -> {
            if (!"".equals(r.user.get("pay_pwd"))) throw new Fail(30012, "pay password already set");
            newPwd(r.s("pwd"), r.s("confirm_pwd"));
            r.user.put("pay_pwd", hash(r.s("pwd")));
            return null;
        }, "api/user/set_payment_password.html");
        s.on(true, r -> {
            db.checkPay(r.user, r.s("old_payment_pwd"), 30004);
            return secret(r.user);
        }, "api/user/check_old_payment_pwd.html");
        s.on(true, r -> {
            db.checkCode("reset_payment", r.s("phone"), r.s("phone_code"));
            return secret(r.user);
        }, "api/user/check_forget_payment_pwd_phone_code.html");
        s.on(true, r -> {
            if (r.s("check_secret").isEmpty() || !r.s("check_secret").equals(r.user.remove("check_secret"))) throw new Fail(30013, "check expired");
            newPwd(r.s("payment_pwd"), r.s("confirm_payment_pwd"));
            r.user.put("pay_pwd", hash(r.s("payment_pwd")));
            return null;
        }, "api/user/edit_payment_password.html", "api/user/reset_payment_password.html");

        // ---- follows and fans ----
        s.on(true, r -> {
            Map<String, Object> t = db.user(r.need("f_user_id"));
            if (t == r.user) throw new Fail(400, "cannot follow yourself");
            int on = db.toggle("follow:" + t.get("user_id"), r.uid()) ? 1 : 0;
            return m("is_attention_user", on, "is_attention", on, "fans_count", db.set("follow:" + t.get("user_id")).size());
        }, "api/user/attention_user.html");
        s.on(true, r -> {   // user_id: one id or several, comma-separated (a live room's members)
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : r.need("user_id").split(",")) {
                Map<String, Object> u = db.users.get(id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : -1);
                if (u == null) continue;
                Map<String, Object> b = brief(u);
                b.putAll(m("user_id", id.trim(), "is_attention", follows(db, r.uid(), u.get("user_id")) ? 1 : 0, "show_btn", u == r.user ? 0 : 1));
                l.add(b);
            }
            return m("list", l, "is_attention", l.size() == 1 ? l.get(0).get("is_attention") : 0);
        }, "api/user/check_user_attention_status.html");
        s.on(true, r -> {   // mode 2 = fans of the user, else the users they follow
            int who = r.i("index_user_id", r.uid());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : db.users.values()) {
                boolean in = r.i("mode", 1) == 2 ? follows(db, (Integer) u.get("user_id"), who) : follows(db, who, u.get("user_id"));
                if (!in) continue;
                Map<String, Object> b = brief(u);
                b.put("aid", u.get("user_id"));
                b.put("autograph", u.get("autograph"));
                b.put("is_attention", follows(db, r.uid(), u.get("user_id")) ? 1 : 0);
                rows.add(b);
            }
            return page(rows, r, "next_aid", "aid");
        }, "api/user/get_my_attention_user_list.html");
        s.on(false, r -> {
            Map<String, Object> u = r.s("index_user_id").isEmpty() && r.user != null ? r.user : db.user(r.need("index_user_id"));
            int id = (Integer) u.get("user_id");
            Map<String, Object> i = pick(u, "user_id", "nick_name", "header_image", "autograph", "gender", "app_number", "city");
            int likes = 0, following = 0;
            for (Map<String, Object> v : where(db.videos, "user_id", id)) likes += db.set("video_agree:" + v.get("vid")).size();
            for (Integer other : db.users.keySet()) if (follows(db, id, other)) following++;
            Map<String, Object> live = db.lives.stream().filter(l -> num(l.get("user_id")) == id && num(l.get("status")) == 1).findFirst().orElse(null);
            i.putAll(m("fans_count", db.set("follow:" + id).size(), "attention_count", following, "video_count", where(db.videos, "user_id", id).size(),
                    "agree_count", likes, "like_count", Content.liked(db, id).size(), "is_self", r.user == u ? 1 : 0,
                    "is_attention", r.user != null && follows(db, r.uid(), id) ? 1 : 0,
                    "is_friend", r.user != null && follows(db, r.uid(), id) && follows(db, id, r.uid()) ? 1 : 0,
                    "is_liveing", live == null ? 0 : 1, "live_id", live == null ? 0 : live.get("live_id"), "open_gift", 1));
            return i;
        }, "api/user/get_user_index_info.html");

        // ---- addresses ----
        s.on(true, r -> {
            List<Map<String, Object>> mine = where(db.addresses, "user_id", r.uid());
            db.addresses.add(addr(db, r, m("addr_id", db.next(), "user_id", r.uid(), "is_default", mine.isEmpty() ? 1 : 0)));
            return null;
        }, "api/user/add_address.html");
        s.on(true, r -> {
            addr(db, r, mine(db, r));
            return null;
        }, "api/user/edit_address.html");
        s.on(true, r -> {
            db.addresses.remove(mine(db, r));
            return null;
        }, "api/user/address_delete.html");
        s.on(true, r -> {
            Map<String, Object> a = mine(db, r);
            for (Map<String, Object> o : where(db.addresses, "user_id", r.uid())) o.put("is_default", o == a ? 1 : 0);
            return null;
        }, "api/user/set_default_address.html");
        s.on(true, r -> where(db.addresses, "user_id", r.uid()), "api/user/get_address_list.html");
        s.on(false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.countries) l.add(pick(c, "country_id", "name"));
            return l;
        }, "api/user/get_address_country_list.html");
        s.on(false, r -> regions(db, r.s("country_id")), "api/user/get_address_province_list.html");
        s.on(false, r -> regions(db, r.s("province_code")), "api/user/get_address_city_list.html");
        s.on(false, r -> regions(db, r.s("city_code")), "api/user/get_address_district_list.html");
        s.on(false, r -> regions(db, r.s("district_code")), "api/user/get_address_street_list.html");

        // ---- common ----
        s.on(false, r -> db.configs, "api/common/get_app_configs.html");
        s.on(false, r -> db.countries, "api/country_phone_code/get_country_phone_code.html");
        s.on(false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : db.regions) {
                if (g.get("area_code").toString().length() == 6 && g.get("area_code").toString().endsWith("00") && !g.get("area_code").toString().endsWith("0000")) {
                    l.add(m("city_name", g.get("area_name"), "adcode", g.get("area_code")));
                }
            }
            return m("list", l);
        }, "api/common/get_city_list.html");
        s.on(false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : where(db.regions, "parent", "1")) {
                List<Map<String, Object>> c = new ArrayList<>();
                for (Map<String, Object> g : regions(db, (String) p.get("area_code"))) c.add(m("city_name", g.get("area_name"), "adcode", g.get("area_code")));
                l.add(m("city_name", p.get("area_name"), "adcode", p.get("area_code"), "childrens", c));
            }
            return m("list", l);
        }, "api/common/get_province_city_list.html");
        s.on(false, r -> m("keywords", List.of("spam", "fraud")), "api/common/get_filter_keywords.html");
        s.on(true, r -> pick(r.user, "open_system_msg", "open_platform_image_msg", "open_platform_interaction_msg"), "api/common/get_notice_config.html");
        s.on(true, r -> {
            for (String k : List.of("open_system_msg", "open_platform_image_msg", "open_platform_interaction_msg")) if (!r.s(k).isEmpty()) r.user.put(k, r.i(k, 1));
            return null;
        }, "api/common/update_notice_config.html");
        s.on(false, r -> m("city_name", db.configs.get("local_city"), "local_city", db.configs.get("local_city"), "weather", "", "temperature", "",
                "today_temperature_area", ""), "api/common/get_weather_info.html");
        s.on(true, r -> {
            r.user.put("active_time", now());
            return null;
        }, "api/common/submit_user_active.html");
        s.on(true, r -> {
            r.user.put("um_token", r.s("um_token"));
            return null;
        }, "api/common/update_um_token.html");
        s.on(true, r -> {
            db.reports.add(m("id", db.next(), "user_id", r.uid(), "kind", "complaint", "params", new HashMap<>(r.p), "create_time", now()));
            return null;
        }, "api/common/complaint.html");
        s.on(true, r -> {
            r.setToken = db.login(r.user);
            return m("token", r.setToken);
        }, "api/tokens/get_token.html");

        // ---- IM helpers and location ----
        s.on(true, r -> {
            db.reports.add(m("id", db.next(), "user_id", r.uid(), "kind", "group_deleted", "group_id", r.need("group_id"), "create_time", now()));
            return null;
        }, "api/im/delete_group.html");
        s.on(false, r -> {
            String id = "guest_" + db.next();
            return m("im_id", id, "usersig", hash("sig:" + id), "tip", "You are watching as a guest");
        }, "api/im/get_temp_user.html");
        s.on(true, r -> {
            String k = r.need("keyword");
            for (Map<String, Object> u : db.users.values()) {
                if (k.equals(u.get("phone")) || k.equals(u.get("app_number")) || k.equals(String.valueOf(u.get("user_id")))) return m("user_id", String.valueOf(u.get("user_id")));
            }
            throw new Fail(404, "user not found");
        }, "api/im/search_im_user.html");
        s.on(true, r -> {   // mail_list: the contacts book's JSON list of {"name","phone"}
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, String> e : new Gson().<List<Map<String, String>>>fromJson(r.need("mail_list"), new TypeToken<List<Map<String, String>>>() {}.getType())) {
                Map<String, Object> u = db.byPhone(e.get("phone").replaceAll("\\D", ""));
                if (u == null) continue;
                Map<String, Object> b = brief(u);
                b.putAll(m("user_id", String.valueOf(u.get("user_id")), "mail_name", e.get("name"), "phone", u.get("phone"),
                        "is_friend", ImServer.friends(String.valueOf(r.uid()), String.valueOf(u.get("user_id"))) ? "1" : "0"));
                l.add(b);
            }
            return m("list", l);
        }, "api/im/mail_list_match.html");
        s.on(true, r -> {
            db.locations.removeIf(l -> num(l.get("user_id")) == r.uid());
            db.locations.add(m("user_id", r.uid(), "lat", r.d("lat"), "lng", r.d("lng")));
            return null;
        }, "api/location/user_report_location");
        s.on(true, r -> {
            db.locations.removeIf(l -> num(l.get("user_id")) == r.uid());
            return null;
        }, "api/location/user_clear_location");
        s.on(true, r -> {
            double lat = r.d("lat"), lng = r.d("lng");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : db.locations) {
                if (num(p.get("user_id")) == r.uid() || !db.users.containsKey(num(p.get("user_id")))) continue;
                Map<String, Object> u = db.user(p.get("user_id"));
                double km = km(lat, lng, (Double) p.get("lat"), (Double) p.get("lng"));
                Map<String, Object> b = brief(u);
                b.putAll(m("user_id", String.valueOf(u.get("user_id")), "gender", u.get("gender"), "distance", String.format("%.1fkm", km), "km", km));
                l.add(b);
            }
            l.sort(Comparator.comparingDouble(b -> (Double) b.get("km")));
            return m("list", l);
        }, "api/location/get_near_user");

        // ---- invitations ----
        s.on(true, r -> {
            List<Map<String, Object>> invited = invited(db, r.uid());
            Map<String, Object> parent = db.users.get(num(r.user.get("parent_id")));
            Map<String, Object> d = m("invitation_code", r.user.get("invitation_code"), "invited_count", invited.size(), "invite_max_count", 100,
                    "share_title", "Join me on " + db.configs.get("app_label"), "share_description", "Invitation code " + r.user.get("invitation_code"),
                    "share_image", r.user.get("header_image"), "share_url", db.base + "mobile/invite.html?code=" + r.user.get("invitation_code"),
                    "parent_user", parent == null ? null : brief(parent));
            Map<String, Object> out = page(invited, r, "next_id", "user_id");
            out.put("data", d);
            return out;
        }, "api/invite/get_invite_base_info.html");
        s.on(true, r -> page(invited(db, r.uid()), r, "next_id", "user_id"), "api/invite/get_inviter_list.html");
        s.on(true, r -> m("adlist", List.of(m("picture", db.configs.get("platform_data") instanceof Map<?, ?> p ? p.get("platform_picture") : "",
                        "url", db.base + "mobile/invite.html?code=" + r.user.get("invitation_code"))),
                "invitation_code", r.user.get("invitation_code"), "invited_count", invited(db, r.uid()).size()), "api/invite/get_invite_ad_list.html");
        s.on(false, r -> m("content", "Invite friends with your invitation code; each friend who registers with it is listed as invited by you."),
                "api/invite/get_invite_rule.html");

        // ---- real-name verification: recorded, never verified here ----
        s.on(true, r -> m("pay_money", 1), "api/user_auth/get_auth_pay_info");
        s.on(true, r -> m("real_name", r.user.getOrDefault("real_name", ""), "idcard_no", r.user.getOrDefault("idcard_no", ""),
                "idcard_type_name", "ID card", "idcard_img", ""), "api/user_auth/get_auth_info");
        s.on(true, r -> {
            r.user.put("real_name", r.s("idcard_name"));
            r.user.put("idcard_no", r.s("idcard_no"));
            return m("token", hash("ocr:" + r.uid() + ":" + r.s("idcard_no")));
        }, "api/v160.user_auth/get_ocr_token.html");
        s.on(true, r -> m("app_id", "local", "nonce_str", UUID.randomUUID().toString().substring(0, 16), "order_no", "AU" + db.next(),
                "sign", hash("sign:" + r.uid()), "user_id", String.valueOf(r.uid())), "api/v160.user_auth/update_auth_result.html", "api/user_auth/get_ocr_sign");
        s.on(true, r -> {
            for (Map<String, Object> o : db.orders) {
                if (o.get("batchcode").equals(r.s("order_no")) && !"paid".equals(o.get("status"))) throw new Fail(30006, "order not paid");
            }
            throw new Fail(30007, "identity not verified");
        }, "api/user_auth/update_auth_status", "api/user_auth/submit_auth_info");
        s.on(true, r -> {
            Map<String, Object> p = find(db.platforms, "platform_num", r.need("platform_num"));
            return m("code", hash("auth:" + r.uid() + ":" + p.get("platform_num") + ":" + db.next()).substring(0, 24), "user_id", String.valueOf(r.uid()),
                    "platform_num", p.get("platform_num"), "platform_name", p.get("platform_name"), "platform_picture", p.get("platform_picture"),
                    "app_label", db.configs.get("app_label"), "show_confirm", 1);
        }, "api/auth/get_auth_code.html");
    }

    private static Map<String, Object> mine(Store db, Req r) {
        Map<String, Object> a = find(db.addresses, "addr_id", r.need("addr_id"));
        if (num(a.get("user_id")) != r.uid()) throw new Fail(404, "not found");
        return a;
    }

    private static List<Map<String, Object>> invited(Store db, int uid) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> u : db.users.values()) {
            if (num(u.get("parent_id")) == uid) {
                Map<String, Object> b = brief(u);
                b.put("id", u.get("user_id"));
                b.put("create_time", u.get("create_time"));
                l.add(b);
            }
        }
        return l;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
