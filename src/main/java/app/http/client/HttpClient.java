/*
 * Builds the app's shared OkHttp client and turns a path, headers and form values into a Call that
 * the caller enqueues or executes. getInstance creates the one instance lazily, and every call
 * built through it passes the logging interceptor and the session cookie jar. resolve puts
 * NetConfig's base url in front of relative paths for both get and post. SessionCookieJar hands
 * OkHttp's save and load calls to a CookieStore, which holds cookies in memory only, so they are
 * gone when the process ends.
 */
package app.http.client;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import common.net.client.NetConfig;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one OkHttp client. Paths are resolved against NetConfig's base url; cookies (the
 * session "token" the server sets at login) are kept in memory and sent back on every request.
 */
public class HttpClient {
    /**
     * Created on the first getInstance call and returned by every later one, so all requests share
     * one connection pool and one cookie jar.
     */
    private static HttpClient instance;
    private final SessionCookieJar cookieJar = new SessionCookieJar();
    private final OkHttpClient client;

    private HttpClient() {
        // The log line is written after proceed returns, so it carries the response code; a
        // transport failure throws out of proceed and is not logged.
        client = new OkHttpClient.Builder().cookieJar(cookieJar).addInterceptor(chain -> {
            Request r = chain.request();
            Response res = chain.proceed(r);
            NetConfig.getInstance().log(r.method() + " " + r.url() + " -> " + res.code());
            return res;
        }).build();
    }

    /**
     * synchronized so two threads asking at once cannot build two clients with separate cookie
     * stores.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) instance = new HttpClient();
        return instance;
    }

    public SessionCookieJar getCookieJar() {
        return cookieJar;
    }

    /** The full address of a path: paths not starting with http are taken from the base url. */
    private static String resolve(String url) {
        // Any url starting with http, https included, is used as is; otherwise the path is
        // appended directly with no slash added, so the base url or the path must supply it. url
        // must not be null.
        return url.startsWith("http") ? url : NetConfig.getInstance().getBaseUrl() + url;
    }

    public Call get(String url, Map<String, String> headers) {
        Request.Builder rb = new Request.Builder().url(resolve(url));
        // header replaces any earlier value of the same name, so each map key yields exactly one
        // header.
        if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) rb.header(e.getKey(), e.getValue());
        return client.newCall(rb.build());
    }

    /** A POST of the form: url-encoded, or multipart when a value is a File. */
    public Call post(String url, Map<String, String> headers, Map<String, Serializable> params) {
        // One File anywhere in params switches the whole body to multipart: {"avatar": File, "id":
        // 7} sends both entries as multipart form parts.
        boolean multipart = false;
        if (params != null) for (Serializable v : params.values()) multipart |= v instanceof File;
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Serializable> e : params.entrySet()) {
                if (e.getValue() instanceof File) {
                    File f = (File) e.getValue();
                    // Files are sent as generic octet-stream under their own file name, whatever
                    // their content.
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.get("application/octet-stream"), f));
                } else {
                    // Other values go through String.valueOf, so a null value is sent as the text
                    // "null".
                    b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            // With params null this builds an empty url-encoded body, and the request is still a
            // POST.
            if (params != null) for (Map.Entry<String, Serializable> e : params.entrySet()) b.add(e.getKey(), String.valueOf(e.getValue()));
            body = b.build();
        }
        Request.Builder rb = new Request.Builder().url(resolve(url)).post(body);
        if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) rb.header(e.getKey(), e.getValue());
        return client.newCall(rb.build());
    }

    /**
     * OkHttp calls saveFromResponse after a response that sets cookies and loadForRequest before
     * each request; both go straight to the store.
     */
    public static class SessionCookieJar implements CookieJar {
        private final CookieStore store = new CookieStore();

        public CookieStore getCookieStore() {
            return store;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            store.add(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return store.getCookie(url);
        }
    }

    /** The cookies received, newest value of each name/domain/path kept; expired ones dropped. */
    public static class CookieStore {
        /**
         * Guarded by the synchronized methods, since OkHttp may save and load from several threads
         * at once.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        public synchronized void add(List<Cookie> received) {
            for (Cookie c : received) {
                for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                    Cookie o = it.next();
                    // A received cookie first drops any stored one with the same name, domain and
                    // path and is kept only if unexpired, so a cookie sent already expired deletes
                    // the old value instead of replacing it.
                    if (o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path())) it.remove();
                }
                if (c.expiresAt() > System.currentTimeMillis()) cookies.add(c);
            }
        }

        public synchronized List<Cookie> getCookie(HttpUrl url) {
            List<Cookie> out = new ArrayList<>();
            if (url == null) return out;
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                Cookie c = it.next();
                // Expired cookies are pruned during the scan; of the rest, only those
                // Cookie.matches accepts for the url's host, path and scheme are returned.
                if (c.expiresAt() <= System.currentTimeMillis()) it.remove();
                else if (c.matches(url)) out.add(c);
            }
            return out;
        }
    }
}
