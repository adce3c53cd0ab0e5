// Stands in for the app's server: a small working replacement on the JDK's HTTP server, in-memory data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every path the app calls. Each reply is {"code":int,"msg":string,"data":...}; code 200 is
 * success (data {} when the path has nothing to return), 401 not logged in (no valid "token" cookie),
 * 403 account shielded, any other an error (data null).
 * Paths are kept in a table from path to handler; the modules fill it (Accounts, Content, Wallet).
 */
public class AppServer {

    /** One path's work: returns the reply's data (a Map, a List or null) or throws Fail. */
    public interface Handler {
        Object run(Req r);
    }

    /** An error reply with its code. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params (query, form or multipart), the logged-in user and the base URL. */
    public static class Req {
        final Map<String, String> p = new HashMap<>();
        Map<String, Object> user;
        String path, base, setToken;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "invalid " + k);
            }
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(400, "missing " + k);
            return v;
        }

        int uid() {
            return (Integer) user.get("user_id");
        }
    }

    record Route(boolean auth, Handler h) {}

    final Map<String, Route> routes = new LinkedHashMap<>();
    final Store db = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private HttpServer http;
    private ExecutorService pool;

    public AppServer() {
        Accounts.register(this);
        Content.register(this);
        Wallet.register(this);
    }

    /** Puts paths in the table; auth = the path needs a logged-in user. */
    void on(boolean auth, Handler h, String... paths) {
        for (String p : paths) routes.put(p, new Route(auth, h));
    }

    /** Starts on 127.0.0.1; port 0 = any free port. Returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        int bound = http.getAddress().getPort();
        synchronized (db) {
            db.seed("http://127.0.0.1:" + bound + "/");
        }
        http.start();
        return bound;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdown();
    }

    public static void main(String[] args) throws IOException {
        int port = new AppServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server: http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        // A handler's own faults become code 500 below; only I/O failures leave here.
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req();
            r.path = path;
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (db) {
                if (path.startsWith("files/")) {
                    byte[] f = db.files.get(path);
                    send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
                    return;
                }
                if (path.startsWith("mobile/")) {
                    send(ex, 200, "text/html; charset=utf-8", Content.webPage(db, path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                form(ex.getRequestURI().getRawQuery(), r);
                if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, r);
                else form(new String(body, StandardCharsets.UTF_8), r);
                r.user = db.session(cookie(ex, "token"));
                Map<String, Object> reply = new LinkedHashMap<>();
                try {
                    Route route = routes.get(path);
                    if (route == null) throw new Fail(404, "no such path: " + path);
                    if (route.auth && r.user == null) throw new Fail(401, "please log in");
                    if (r.user != null && Boolean.TRUE.equals(r.user.get("shielded"))) throw new Fail(403, "account shielded");
                    Object data = route.h.run(r);
                    reply.put("code", 200);
                    reply.put("msg", "ok");
                    reply.put("data", data == null ? Map.of() : data);
                } catch (Fail f) {
                    reply.put("code", f.code);
                    reply.put("msg", f.getMessage());
                    reply.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.put("code", 500);
                    reply.put("msg", "server error: " + e);
                    reply.put("data", null);
                }
                if (r.setToken != null) {
                    ex.getResponseHeaders().add("Set-Cookie", "token=" + r.setToken + "; Path=/"
                            + (r.setToken.isEmpty() ? "; Max-Age=0" : "; HttpOnly"));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            r.p.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Reads a multipart/form-data body: fields go to the params, files are stored and their URL put instead. */
    private void multipart(byte[] body, String type, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = Pattern.compile(" name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                String key = "files/" + UUID.randomUUID().toString().substring(0, 8) + "_" + f.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                db.files.put(key, bytes);
                r.p.put(n.group(1), r.base + key);
            } else {
                r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
