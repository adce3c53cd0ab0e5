package common.net.client;

import android.content.Context;

import java.io.File;

import app.http.client.HttpClient;

/**
 * Network settings, set once by the Application: server address, log folder and whether requests
 * are logged (to logcat and/or to a file in the log folder).
 */
public class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();
    private Context context;
    private String baseUrl = "";
    private String wechatUrl;
    private File logDir;
    private boolean logcat, logFile;

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    public NetConfig init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public NetConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetConfig setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
        return this;
    }

    /** Builds the shared HttpClient with these settings. */
    public NetConfig initHttp() {
        HttpClient.getInstance();
        return this;
    }

    public NetConfig setLogDir(String dir, boolean logcat, boolean logFile) {
        this.logDir = context == null ? new File(dir) : new File(context.getFilesDir(), dir);
        this.logcat = logcat;
        this.logFile = logFile;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Records one request line when logging is on. */
    public void log(String line) {
        if (logcat) android.util.Log.d("http", line);
        if (logFile && logDir != null && (logDir.isDirectory() || logDir.mkdirs())) {
            try (java.io.FileWriter w = new java.io.FileWriter(new File(logDir, "http.log"), true)) {
                w.write(line + "\n");
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
