package app.videoplayer;

import android.content.Context;

import java.io.File;

/** Settings of the video module: the app context, the server and WeChat addresses, the log folder. */
public class VideoSdk {
    private static final VideoSdk INSTANCE = new VideoSdk();
    public Context context;
    public String baseUrl;
    public String wechatUrl;
    public File logDir;

    public static VideoSdk getInstance() {
        return INSTANCE;
    }

    public VideoSdk init(Context context) {
        this.context = context;
        return this;
    }

    public VideoSdk setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public VideoSdk setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
        return this;
    }

    public VideoSdk build() {
        return this;
    }

    /** Makes the log folder (a name under the app's files folder); the two switches are not used. */
    public void initialize(String logDirName, boolean debug, boolean logToFile) {
        logDir = new File(context.getFilesDir(), logDirName);
        logDir.mkdirs();
    }
}
