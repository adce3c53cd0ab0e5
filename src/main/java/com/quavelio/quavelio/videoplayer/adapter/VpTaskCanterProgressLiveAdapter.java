package com.quavelio.quavelio.videoplayer.adapter;

/**
 * The live-room watch-time rewards as a list; rows as in VpTaskCanterProgressAdapter.
 */
public class VpTaskCanterProgressLiveAdapter extends VpTaskCanterProgressAdapter {

    @Override
    public String getWatchName() {
        return "直播";
    }
}
