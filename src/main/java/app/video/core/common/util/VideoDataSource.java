package app.video.core.common.util;

import com.quavelio.quavelio.videoplayer.bean.MainVideoBean;

import java.util.ArrayList;

/** The local video list of the plain player screen; no videos are stored on the device. */
public class VideoDataSource {
    public static ArrayList<MainVideoBean> getVideoList() {
        return new ArrayList<>();
    }
}
