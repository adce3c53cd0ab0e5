package app.cytetra.db;

import android.app.Activity;
import android.content.Intent;

import com.quavelio.quavelio.module.webview.vo.ShareDataVo;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link through the system share sheet (no share-platform account is set up) and tells
 * the registered screen, status 1, that the share sheet was opened.
 */
public class ShareUtils {
    private static ShareCallback callback;

    public interface ShareCallback {
        void shareCallback(int status);
    }

    public static void register(ShareCallback cb) {
        callback = cb;
    }

    public static void setCallback(ShareCallback cb) {
        callback = cb;
    }

    public static void share(Activity activity, ShareDataVo vo, SHARE_MEDIA media) {
        share(activity, vo.url, vo.title, vo.imgUrl, vo.describe, media);
    }

    public static void share(Activity activity, String url, String title, String image, String desc, SHARE_MEDIA media) {
        if (activity == null) return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + "\n") + (url == null ? "" : url));
        activity.startActivity(Intent.createChooser(send, title));
        if (callback != null) callback.shareCallback(1);
    }
}
