package app.videoplayer;

import android.app.Activity;

/** What a video share carries: the screen, link, title, cover and text; id is the platform (0-3). */
public class ShareInfo {
    public Activity activity;
    public String url;
    public String title;
    public String image;
    public String description;
    public int id;
}
