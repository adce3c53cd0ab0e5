package com.quavelio.quavelio.videoplayer.adapter;

/**
 * The live-room watch-time rewards as a row of steps; the same steps as the video ones.
 */
public class VpTaskCanterProgressAdapterLiveLevel2 extends VpTaskCanterProgressAdapterLevel2 {
}
