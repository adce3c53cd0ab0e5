// Stands in for the IM SDK's video element (in-memory IM replacement; files stay local paths).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    String videoPath;
    String snapshotPath;
    String videoUUID;
    int duration;

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    /** An id ending in the file's type ("<id>.mp4"). */
    public String getVideoUUID() {
        return videoUUID;
    }

    public int getDuration() {
        return duration;
    }
}
