/*
 * Serializable video entry; MainAdapter loads each row's cover from getVideoUrl.
 */
package com.quavelio.quavelio.videoplayer.bean;

import java.io.Serializable;

public class MainVideoBean implements Serializable {
    public String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
