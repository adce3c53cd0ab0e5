// Stands in for the app's server: the wallet (ledger, bills, withdrawals, bank cards, unpaid payment orders), transfers, red envelopes.
package server;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import server.AppServer.Fail;
import server.AppServer.Req;

import java.util.*;
import java.util.concurrent.ThreadLocalRandom;

import static server.Store.*;

/**
 * Every balance is the sum of the recorded operations (Store.ledger). Currencies: "money" (small
 * change), "coin" (live coins), "chain" (tokens hosted in the wallet), "origin" (tokens moved out to
 * the user's own wallet). Payment orders are created and stay unpaid: nothing here can pay them.
 */
class Wallet {
    static final double WITHDRAW_RATE = 0.01;

    /** One ledger row as a bill line: amount shown unsigned, change_mode 1 = income, 2 = spending. */
    static Map<String, Object> bill(Store db, Map<String, Object> o) {
        double a = (Double) o.get("amount");
        String month = (String) o.get("create_date");
        double in = 0, out = 0;
        for (Map<String, Object> x : db.ops(num(o.get("user_id")), (String) o.get("cur"))) {
            if (!month.equals(x.get("create_date"))) continue;
            double v = (Double) x.get("amount");
            if (v > 0) in += v;
            else out -= v;
        }
        return m("cid", o.get("cid"), "id", o.get("cid"), "title", o.get("title"), "brief", o.get("kind"), "small_title", o.get("kind"),
                "amount", money(Math.abs(a)), "money", money(Math.abs(a)), "change_mode", a > 0 ? 1 : 2, "income", a > 0 ? 1 : 0,
                "create_time", o.get("create_time"), "create_date", month, "image", "", "status", o.getOrDefault("status", ""),
                "month_total_inner", money(in), "month_total_out", money(out), "month_total_withdraw", money(out));
    }

    static List<Map<String, Object>> bills(Store db, int uid, String cur, String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : db.ops(uid, cur)) if (kind == null || kind.equals(o.get("kind"))) l.add(bill(db, o));
        return l;
    }

    /** Keeps the rows of the month asked for ("yyyy-MM"), all of them when none is; returns l. */
    static List<Map<String, Object>> inMonth(List<Map<String, Object>> l, Req r) {
        if (!r.s("month").isEmpty()) l.removeIf(b -> !String.valueOf(b.get("create_date")).startsWith(r.s("month")));
        return l;
    }

    /** The sum of key over the rows of a month ("yyyy-MM", their create_date). */
    static double monthTotal(List<Map<String, Object>> l, Object month, String key) {
        double t = 0;
        for (Map<String, Object> x : where(l, "create_date", month)) t += (Double) x.get(key);
        return t;
    }

    static Map<String, Object> order(Store db, Req r, String scene, double amount) {
        Map<String, Object> o = m("batchcode", "B" + System.currentTimeMillis() + db.next(), "user_id", r.uid(), "scene", scene, "money", money(amount),
                "status", "unpaid", "create_time", now());
        db.orders.add(o);
        return o;
    }

    /**
     * What a payment order hands to a payment SDK: WeChat takes an object, the others a string. No
     * payment service is joined here, so the SDK stand-ins answer unpaid and the order stays unpaid.
     * Paying from the balance or a card answers code 30006: the order is kept, unpaid.
     */
    static Map<String, Object> prepay(Map<String, Object> o, String payType) {
        o.put("pay_type", payType);
        if (payType.equals("smallchange") || payType.equals("small_change") || payType.equals("joinpay")) {
            throw new Fail(30006, "order " + o.get("batchcode") + " created; payment is not available, it stays unpaid");
        }
        Object data = payType.equals("weipay") ? m("appid", "", "partnerid", "", "prepayid", String.valueOf(o.get("batchcode")), "packagex", "Sign=WXPay",
                "noncestr", "", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "") : "out_trade_no=" + o.get("batchcode") + "&total_amount=" + o.get("money");
        return m("batchcode", o.get("batchcode"), "pre_pay_data", data);
    }

    /**
     * A ledger row in the form of the hosting and own-wallet lists (HostingVo, OriginVo): a record
     * is record_type 1; the list also holds one record_type 2 row per month with its totals.
     */
    static Map<String, Object> hosting(Map<String, Object> o) {
        double a = (Double) o.get("amount");
        return m("title", o.get("title"), "amount", money(Math.abs(a)), "record_type", 1, "ifpay", a > 0 ? 0 : 1, "income", a > 0 ? money(a) : 0,
                "payout", a < 0 ? money(-a) : 0, "createtime", o.get("create_time"), "createtimeV2", o.get("create_date"), "time", o.get("ts"), "cid", o.get("cid"));
    }

    static Map<String, Object> transferDetail(Store db, Req r, Map<String, Object> t) {
        int st = num(t.get("state"));
        boolean toMe = num(t.get("to_user_id")) == r.uid();
        return m("tid", t.get("tid"), "user_id", String.valueOf(t.get("user_id")), "from_nick_name", db.user(t.get("user_id")).get("nick_name"),
                "amount", t.get("amount"), "symbol", "chain".equals(t.get("cur")) ? "T" : "¥", "icon", st,
                "status", st == 0 ? (toMe ? "Waiting for you to receive" : "Waiting for the friend to receive") : st == 1 ? "Received" : "Returned",
                "show_confirm_btn", st == 0 && toMe ? 1 : 0, "show_return_tip", st == 0 ? 1 : 0, "show_qianbao_link", st == 1 && toMe ? 1 : 0,
                "create_time", t.get("create_time"), "update_time", t.getOrDefault("update_time", ""), "update_time_label", st == 2 ? "Returned" : "Received");
    }

    static Map<String, Object> mineTransfer(Store db, Req r) {
        Map<String, Object> t = find(db.transfers, "tid", r.need("tid"));
        if (num(t.get("to_user_id")) != r.uid()) throw new Fail(400, "not your transfer");
        if (num(t.get("state")) != 0) throw new Fail(30015, "transfer already handled");
        t.put("update_time", now());
        return t;
    }

    /** Envelope summary for the detail and click paths. */
    static Map<String, Object> envelope(Store db, Req r, Map<String, Object> e) {
        Map<String, Object> from = db.user(e.get("user_id"));
        List<Map<String, Object>> opened = (List<Map<String, Object>>) e.get("opened"), list = new ArrayList<>();
        double max = opened.stream().mapToDouble(x -> (Double) x.get("amount")).max().orElse(0);
        Map<String, Object> self = null;
        for (Map<String, Object> x : opened) {
            Map<String, Object> u = db.users.getOrDefault(num(x.get("user_id")), m());
            Map<String, Object> row = m("rid", x.get("user_id"), "nick_name", u.get("nick_name"), "header_image", u.get("header_image"), "amount", String.valueOf(x.get("amount")),
                    "receive_time", x.get("time"), "timestamp", x.get("time"), "is_max", num(e.get("rule")) == 1 && (Double) x.get("amount") == max && opened.size() == num(e.get("qty")) ? 1 : 0);
            list.add(row);
            if (num(x.get("user_id")) == Content.uid(r)) self = m("amount", String.valueOf(x.get("amount")));
        }
        boolean mine = num(e.get("user_id")) == Content.uid(r), left = opened.size() < num(e.get("qty"));
        return m("sid", e.get("sid"), "top_user_nick_name", from.get("nick_name"), "top_user_header_image", from.get("header_image"), "top_title", e.get("title"),
                "top_title_small", num(e.get("rule")) == 1 ? "Lucky draw" : "Equal shares",
                "amount_tip", opened.size() + "/" + e.get("qty") + " opened, " + money(opened.stream().mapToDouble(x -> (Double) x.get("amount")).sum()) + "/" + e.get("amount"),
                "self_open_info", self, "open_list", list, "is_ping", num(e.get("rule")) == 1 ? 1 : 0,
                "show_open_btn", self == null && left && !(mine && "1".equals(e.get("target_type"))) ? 1 : 0,
                "look_linqu_detail", self != null || mine ? 1 : 0, "look_shouqi_detail", !left && self == null ? 1 : 0,
                "update_is_white", "0", "update_brief", "", "update_icon_is_opened", self != null ? "1" : "0",
                "next_page", r.path.contains("single") ? (self == null && !mine && left ? "open_red_envelope" : "detail_page") : self == null ? "fixed_info" : "detail_info");
    }

    /**
     * The chat message that the server sends in the sender's name for an envelope or a transfer
     * (method as the chat reads it); the sender's own client gets it too.
     */
    static void chat(Store db, Req r, String method, Object id, String title, String to, boolean group) {
        Map<String, Object> u = group ? m() : db.user(to);
        V2TIMMessageManager mm = V2TIMManager.getMessageManager();
        String body = new Gson().toJson(m("method", method, "sid", String.valueOf(id), "title", title, "brief", "", "send_user_id", String.valueOf(r.uid()),
                "send_user_nick_name", r.user.get("nick_name"), "to_user_id", group ? "" : to, "to_user_nick_name", u.get("nick_name")));
        ImServer.sendAs(String.valueOf(r.uid()), mm.createCustomMessage(body.getBytes(java.nio.charset.StandardCharsets.UTF_8)), group ? null : to, group ? to : null);
    }

    static List<Map<String, Object>> cards(Store db, Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : where(db.cards, "user_id", r.uid())) l.add(pick(c, "id", "bank_card_no", "bank_name", "icon", "scene"));
        return l;
    }

    static void register(AppServer s) {
        Store db = s.db;
        // ---- settings and balances ----
        s.on(true, r -> m("balance", db.bal(r.uid(), "money"), "sys_wallet", db.bal(r.uid(), "chain"),
                "setting", m("wallet_switch", 1, "wallet_recharge_fun", 1, "wallet_withdraw_fun", 1)), "api/user_money/get_user_money_wallet_setting");
        s.on(true, r -> m("balance", db.bal(r.uid(), "money"), "op_balance", db.bal(r.uid(), "money"),
                "setting", m("withdraw_rate", WITHDRAW_RATE, "min_money", 1, "withdraw_rule", "1% fee; arrives after review")), "api/user_money/get_money_withdraw_setting");
        s.on(true, r -> {
            double a = r.d("money"), fee = money(a * WITHDRAW_RATE);
            return m("fee", fee, "fee_factor", WITHDRAW_RATE, "withdraw_money", money(a - fee));
        }, "api/user_money/count_user_money_wallet_fee");
        s.on(true, r -> {
            db.checkPay(r.user, r.s("pay_pass"), 611);
            double a = r.d("withdraw_money");
            db.debit(r.uid(), "money", a, "Withdrawal to " + r.s("withdraw_account"), "withdraw");
            db.withdrawals.add(0, m("id", db.next(), "user_id", r.uid(), "cur", "money", "money", money(a), "fee", money(a * WITHDRAW_RATE),
                    "account", r.s("withdraw_account"), "channel", r.s("channel"), "status", "pending review", "title", "Withdrawal", "create_time", now(), "create_date", now().substring(0, 7)));
            return null;
        }, "api/user_money/user_money_withdraw");
        s.on(true, r -> m("balance", db.bal(r.uid(), "chain"), "sys_wallet", db.bal(r.uid(), "chain"), "origin_wallet", db.bal(r.uid(), "origin"),
                "is_open_bc_wallet", r.user.containsKey("bc_open") ? 1 : 0, "is_exist_orgin", r.user.containsKey("private_key") ? 1 : 0,
                "wallet_unit", "T", "wallet_fun", 1, "pay_password", "".equals(r.user.get("pay_pwd")) ? 0 : 1), "api/blockchain/bc_getuser_wallet");
        s.on(true, r -> {
            r.user.put("bc_open", 1);
            return null;
        }, "api/blockchain/bc_open_wallet");
        s.on(true, r -> {   // the user's own wallet key, shown once for backup
            String key = hash("key:" + r.uid() + ":" + UUID.randomUUID());
            r.user.put("private_key", key);
            return m("private_key", key, "private_key_img", "", "backup_agreement", "Keep the key safe; it cannot be shown again.");
        }, "api/blockchain/bc_create_origin_wallet");
        s.on(true, r -> {
            if (!r.s("private_key").equals(r.user.get("private_key"))) throw new Fail(400, "key does not match");
            r.user.put("key_backed_up", 1);
            return null;
        }, "api/blockchain/bc_backup_privatekey");
        s.on(true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : db.ops(r.uid(), r.path.contains("origin") ? "origin" : "chain")) {
                int t = r.i("type", 0);
                if (t == 0 || t == ((Double) o.get("amount") > 0 ? 1 : 2)) l.add(hosting(o));
            }
            Map<String, Object> p = page(l, r, null, "cid");
            Map<String, Map<String, Object>> months = new LinkedHashMap<>();
            for (Map<String, Object> o : (List<Map<String, Object>>) p.get("list")) {
                Map<String, Object> t = months.computeIfAbsent((String) o.get("createtimeV2"), k -> m("record_type", 2, "month", k, "income", 0.0, "payout", 0.0));
                for (String k : List.of("income", "payout")) t.put(k, money((Double) t.get(k) + ((Number) o.get(k)).doubleValue()));
            }
            ((List<Map<String, Object>>) p.get("list")).addAll(months.values());
            p.put("last_month", now().substring(0, 7));
            return p;
        }, "api/blockchain/bc_getuser_sys_wallet_list", "api/blockchain/bc_getuser_origin_wallet_list");
        s.on(true, r -> m("withdraw_rate", WITHDRAW_RATE), "api/blockchain/bc_get_fee_config");
        s.on(true, r -> {
            db.checkPay(r.user, r.s("pay_pass"), 30004);
            double a = r.d("money");
            // The fee comes on top of the amount moved, as the roll-out screen shows it.
            db.debit(r.uid(), "chain", money(a + a * WITHDRAW_RATE), "Moved to own wallet", "withdraw");
            db.op(r.uid(), "origin", a, "Moved in from hosting", "withdraw");
            return null;
        }, "api/blockchain/bc_sys_wallet_withdraw");
        s.on(true, r -> {
            db.checkPay(r.user, r.s("pay_pass"), 30004);
            double a = r.d("money");
            db.debit(r.uid(), "origin", a, "Moved to hosting", "recharge");
            db.op(r.uid(), "chain", a, "Moved in from own wallet", "recharge");
            return null;
        }, "api/blockchain/bc_sys_wallet_recharge");
        s.on(false, r -> {
            double issued = 0, settled = 0;
            for (Map<String, Object> o : db.ledger) if ("chain".equals(o.get("cur")) && "seed".equals(o.get("kind"))) issued += (Double) o.get("amount");
            // Roll-out fees leave circulation: what a roll-out debits from hosting beyond what it credits to the own wallet.
            for (Map<String, Object> o : db.ledger) if (List.of("chain", "origin").contains(o.get("cur")) && "withdraw".equals(o.get("kind"))) settled -= (Double) o.get("amount");
            List<Map<String, Object>> payout = new ArrayList<>();
            for (Map<String, Object> u : db.users.values()) payout.add(m("name", u.get("nick_name"), "balance", db.bal(num(u.get("user_id")), "chain")));
            return m("issue_total_value", money(issued), "settle_value", money(settled), "update_time", now(), "white_book", db.base + "mobile/aboutus/white_book.html", "distri_payout", payout);
        }, "api/blockchain/bc_issueinfo");
        s.on(false, r -> m("issue_data_fun", 1, "whitepaper_fun", 1), "api/blockchain/bc_get_blockchain_setting");

        // ---- bills ----
        s.on(true, r -> {
            String[] kinds = {null, "recharge", "withdraw", "transfer", "red_envelope", "gift"};   // the filter's 全部/充值/提现/转账/红包/打赏
            return page(inMonth(bills(db, r.uid(), "money", kinds[r.i("category", 0)]), r), r, "next_id", "cid");
        }, "api/small_change/get_list.html");
        s.on(true, r -> {
            Map<String, Object> o = find(db.ledger, "cid", r.need("cid"));
            if (num(o.get("user_id")) != r.uid()) throw new Fail(404, "not found");
            Map<String, Object> b = bill(db, o);
            return m("title", o.get("title"), "amount", (num(b.get("change_mode")) == 1 ? "+" : "-") + b.get("amount"), "symbol", "¥", "image", "",
                    "tab_list", List.of(m("title", "Type", "value", o.get("kind"), "has_color", 0), m("title", "Time", "value", o.get("create_time"), "has_color", 0),
                            m("title", "Number", "value", String.valueOf(o.get("cid")), "has_color", 0), m("title", "Balance now", "value", String.valueOf(db.bal(r.uid(), "money")), "has_color", 1)));
        }, "api/small_change/get_detail.html");
        s.on(true, r -> {
            List<Map<String, Object>> gifts = bills(db, r.uid(), "coin", "gift_income");
            // the month's total (打赏): the month's gift income alone
            for (Map<String, Object> b : gifts) b.put("month_total_inner", money(monthTotal(gifts, b.get("create_date"), "amount")));
            Map<String, Object> p = page(inMonth(gifts, r), r, "next_id", "cid");
            p.put("balance_gift", db.bal(r.uid(), "coin"));
            p.put("util", "coins");
            return p;
        }, "api/small_change/get_live_income.html");
        s.on(true, r -> page(bills(db, r.uid(), "coin", null), r, "next_id", "cid"), "api/small_change/get_virtual_list.html");
        s.on(true, r -> {   // the month asked for; month_total_withdraw: the user's withdrawals in the row's month
            List<Map<String, Object>> all = where(where(db.withdrawals, "user_id", r.uid()), "cur", "coin"), l = new ArrayList<>();
            for (Map<String, Object> w : inMonth(new ArrayList<>(all), r)) {
                Map<String, Object> row = new LinkedHashMap<>(w);
                row.put("month_total_withdraw", money(monthTotal(all, w.get("create_date"), "money")));
                l.add(row);
            }
            return page(l, r, "next_id", "id");
        }, "api/small_change/get_virtual_withdraw_list.html");

        // ---- transfers (small change and tokens) ----
        for (String cur : List.of("money", "chain")) {
            String p = cur.equals("money") ? "api/transfer_accounts/" : "api/blockchain_transfer_accounts/";
            s.on(true, r -> {
                Map<String, Object> to = db.user(r.need("to_user_id"));
                if (to == r.user) throw new Fail(400, "cannot transfer to yourself");
                db.checkPay(r.user, r.s("payment_pwd"), 30004);
                double a = r.d("amount");
                db.debit(r.uid(), cur, a, "Transfer to " + to.get("nick_name"), "transfer");
                Map<String, Object> t = m("tid", db.next(), "cur", cur, "user_id", r.uid(), "to_user_id", to.get("user_id"), "amount", money(a), "state", 0, "create_time", now());
                db.transfers.add(t);
                chat(db, r, "send_" + (cur.equals("money") ? "small_change" : "block_chain") + "_transfer_accounts", t.get("tid"),
                        "Transfer " + money(a), String.valueOf(to.get("user_id")), false);
                return m("tid", t.get("tid"));
            }, p + (cur.equals("money") ? "create_small_change.html" : "create_transfer_accounts.html"));
            s.on(true, r -> {
                Map<String, Object> t = mineTransfer(db, r);
                t.put("state", 1);
                db.op(r.uid(), cur, (Double) t.get("amount"), "Transfer from " + db.user(t.get("user_id")).get("nick_name"), "transfer");
                return null;
            }, p + (cur.equals("money") ? "confirm_small_change.html" : "confirm_transfer_accounts.html"));
            s.on(true, r -> {
                Map<String, Object> t = mineTransfer(db, r);
                t.put("state", 2);
                db.op(num(t.get("user_id")), cur, (Double) t.get("amount"), "Transfer returned", "transfer");
                return null;
            }, p + (cur.equals("money") ? "return_small_change.html" : "return_transfer_accounts.html"));
            s.on(true, r -> {
                Map<String, Object> t = find(db.transfers, "tid", r.need("tid"));
                if (num(t.get("user_id")) != r.uid() && num(t.get("to_user_id")) != r.uid()) throw new Fail(404, "not found");
                return transferDetail(db, r, t);
            }, p + "get_transfer_detail.html");

            // ---- red envelopes: amount_rule 1 = the amount is the total, split at random; 2 = the amount is each share ----
            String e = cur.equals("money") ? "api/red_envelope/" : "api/blockchain_red_envelope/";
            s.on(true, r -> {
                db.checkPay(r.user, r.s("payment_pwd"), 30004);
                int qty = r.i("envelope_qty", 1), rule = r.i("amount_rule", 1);
                double a = r.d("amount"), total = money(rule == 2 ? a * qty : a);
                if (qty < 1 || total < 0.01 * qty) throw new Fail(400, "amount too small");
                List<Double> shares = new ArrayList<>();
                double left = total;
                for (int i = qty; i > 1; i--) {
                    double sh = rule == 2 ? money(a) : money(Math.max(0.01, Math.min(left - 0.01 * (i - 1), ThreadLocalRandom.current().nextDouble(0.01, 2 * left / i))));
                    shares.add(sh);
                    left = money(left - sh);
                }
                shares.add(money(left));
                db.debit(r.uid(), cur, total, "Red envelope: " + r.s("title"), "red_envelope");
                Map<String, Object> env = m("sid", db.next(), "cur", cur, "user_id", r.uid(), "target_type", r.s("target_type"), "target_id", r.s("target_id"),
                        "title", r.s("title").isEmpty() ? "Best wishes" : r.s("title"), "amount", total, "qty", qty, "rule", rule, "shares", shares,
                        "opened", new ArrayList<Map<String, Object>>(), "create_time", now());
                db.envelopes.add(env);
                boolean group = "2".equals(r.s("target_type"));
                chat(db, r, "send_" + (group ? "group_" : "single_") + (cur.equals("money") ? "small_change" : "block_chain") + "_red_envelope", env.get("sid"),
                        (String) env.get("title"), r.s("target_id"), group);
                return m("sid", env.get("sid"));
            }, cur.equals("money") ? e + "create_small_change_red_envelop.html" : e + "create_block_chain_red_envelop.html");
            s.on(true, r -> {
                Map<String, Object> env = find(db.envelopes, "sid", r.need("sid"));
                List<Map<String, Object>> opened = (List<Map<String, Object>>) env.get("opened");
                if (opened.stream().anyMatch(x -> num(x.get("user_id")) == r.uid())) throw new Fail(30016, "already opened");
                if ("1".equals(env.get("target_type")) && num(env.get("user_id")) == r.uid()) throw new Fail(30016, "the receiver opens it");
                if (opened.size() >= num(env.get("qty"))) throw new Fail(30017, "all opened");
                double sh = ((List<Double>) env.get("shares")).get(opened.size());
                opened.add(m("user_id", r.uid(), "amount", sh, "time", now()));
                db.op(r.uid(), cur, sh, "Red envelope from " + db.user(env.get("user_id")).get("nick_name"), "red_envelope");
                return m("amount", sh);
            }, e + "open_single_red_envelope.html", e + "open_group_red_envelope.html");
            s.on(true, r -> envelope(db, r, find(db.envelopes, "sid", r.need("sid"))), e + "get_single_red_envelope_detail.html",
                    e + "get_group_red_envelope_click.html", cur.equals("money") ? e + "get_group_small_red_envelope_detail" : e + "get_group_block_chain_envelope_detail.html");
        }
        s.on(true, r -> {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("tz_symbol", "T");
            for (String k : List.of("tz_open_qianbao", "tz_open_hongbao", "lq_open_qianbao", "lq_open_hongbao", "tz_open_service_charge")) o.put(k, m("value", k.contains("service") ? 0 : 1, "brief", ""));
            o.putAll(m("tz_service_charge_rate", m("value", 0, "brief", ""), "lq_transfer_one_max", m("value", 10000, "brief", "at most 10000 a transfer"),
                    "lq_hongbao_one_max", m("value", 200, "brief", "at most 200 an envelope"), "lq_day_max_amount", m("value", 50000, "brief", "")));
            return o;
        }, "api/red_envelope/get_config.html");

        // ---- payments: orders are made and stay unpaid ----
        s.on(true, r -> {
            List<Map<String, Object>> l = new ArrayList<>(List.of(m("pay_type", "alipay", "name", "Alipay", "icon", ""), m("pay_type", "weipay", "name", "WeChat Pay", "icon", ""),
                    m("pay_type", "joinpay", "name", "Bank card", "icon", "")));
            // A small change recharge (scene 0) is not paid from small change.
            if (r.i("show_small_change", r.i("scene", -1) == 0 ? 0 : 1) == 1) l.add(0, m("pay_type", "smallchange", "name", "Small change (" + db.bal(r.uid(), "money") + ")", "icon", ""));
            return l;
        }, "api/payment/get_payment_list.html", "api/paymentv2/get_payment_list.html");
        s.on(true, r -> order(db, r, r.s("scene"), r.s("money").isEmpty() ? 0 : r.d("money")), "api/payment/pay_submit");
        s.on(true, r -> {
            Map<String, Object> o = r.s("batchcode").isEmpty() ? order(db, r, r.s("scene"), r.d("money")) : find(db.orders, "batchcode", r.s("batchcode"));
            return prepay(o, r.s("pay_type"));
        }, "api/payment/pay_submit_v2.html", "api/paymentv2/pay_order.html");
        s.on(true, r -> prepay(order(db, r, "user_auth", r.s("money").isEmpty() ? 1 : r.d("money")), r.s("pay_type")), "api/payment/create_user_auth_order.html");
        s.on(true, r -> {
            Map<String, Object> o = find(db.orders, "batchcode", r.need("batchcode"));
            if (!"paid".equals(o.get("status"))) throw new Fail(30006, "order not paid");
            return null;
        }, "api/payment/get_pay_status");
        s.on(true, r -> {
            Map<String, Object> meal = find(db.meals, "smid", r.need("smid"));
            Map<String, Object> o = order(db, r, "recharge_coin", num(meal.get("price")));
            o.put("coins", meal.get("android_amount"));
            return m("batchcode", o.get("batchcode"));
        }, "api/virtual_currency/create_order.html", "api/orders_v2/create_virtual_recharge_order.html");

        // ---- bank cards: bound after the code that the sign path sends ----
        s.on(true, r -> {
            String no = r.need("bank_card_no");
            String order = "BC" + db.next();
            r.user.put("card_pending", m("order_no", order, "bank_card_no", no, "bank_card_username", r.s("bank_card_username"), "bank_card_userphone", r.need("bank_card_userphone"),
                    "id_card_no", r.s("id_card_no"), "payment_mch", r.s("payment_mch")));
            db.sendCode("bankcard", "86", r.s("bank_card_userphone"));
            return m("order_no", order);
        }, "api/user_bankcard/get_bankcard_sign_sms");
        s.on(true, r -> {
            Map<String, Object> p = (Map<String, Object>) r.user.get("card_pending");
            if (p == null || !p.get("order_no").equals(r.s("order_no"))) throw new Fail(400, "request a code first");
            db.checkCode("bankcard", (String) p.get("bank_card_userphone"), r.s("verify_code"));
            r.user.remove("card_pending");
            String no = (String) p.get("bank_card_no");
            db.cards.add(m("id", db.next(), "user_id", r.uid(), "bank_card_no", "**** " + no.substring(Math.max(0, no.length() - 4)), "bank_name", "Bank card",
                    "bank_card_username", p.get("bank_card_username"), "icon", "", "scene", "bankcard", "create_time", now()));
            return null;
        }, "api/user_bankcard/user_bind_bankcard");
        s.on(true, r -> cards(db, r), "api/user_bankcard/get_user_bankcard_list");

        // ---- withdrawals of live coins (v2 screens) ----
        s.on(true, r -> {   // with show_small_change 1 the user's own small change is the first account
            List<Map<String, Object>> l = cards(db, r);
            if (r.i("show_small_change", 0) == 1) l.add(0, m("id", "0", "bank_card_no", "", "bank_name", "Small change", "icon", "", "scene", "smallchange"));
            return m("list", l, "was_set_payment_pwd", "".equals(r.user.get("pay_pwd")) ? 0 : 1);
        }, "api/withdrawal/get_withdrawal_account.html");
        s.on(true, r -> m("config", m("ratio", 10, "gift_count", db.bal(r.uid(), "coin")), "was_set_payment_pwd", "".equals(r.user.get("pay_pwd")) ? 0 : 1),
                "api/withdrawal/get_withdrawal_config.html");
        s.on(true, r -> {   // withdrawal_qty coins at 10 coins per unit of money
            db.checkPay(r.user, r.s("payment_pwd"), 611);
            double q = r.d("withdrawal_qty");
            if ("smallchange".equals(r.s("account_scene"))) {
                db.debit(r.uid(), "coin", q, "Withdrawal to small change", "withdraw");
                db.op(r.uid(), "money", money(q / 10), "Live income withdrawn", "withdraw");
                return m("tip", money(q / 10) + " moved to your small change", "was_set_payment_pwd", 1);
            }
            Map<String, Object> card = find(db.cards, "id", r.need("account_id"));
            if (num(card.get("user_id")) != r.uid()) throw new Fail(404, "not found");
            db.debit(r.uid(), "coin", q, "Withdrawal to " + card.get("bank_card_no"), "withdraw");
            db.withdrawals.add(0, m("id", db.next(), "user_id", r.uid(), "cur", "coin", "money", money(q / 10), "account", card.get("bank_card_no"), "status", "pending review",
                    "title", "Withdrawal", "create_time", now(), "create_date", now().substring(0, 7)));
            return m("tip", "Withdrawal of " + money(q / 10) + " submitted for review", "was_set_payment_pwd", 1);
        }, "api/withdrawal/submit_withdrawal.html");
    }
}
