// Stands in for the chat UI kit's voice message player (chat UI kit replacement: the chat layout
// shows no voice messages, so nothing ever plays and stopping has nothing to do).
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
