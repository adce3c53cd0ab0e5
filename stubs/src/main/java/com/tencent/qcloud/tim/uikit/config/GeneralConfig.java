// Stands in for the chat UI kit's general settings (chat UI kit replacement: the chat layout shows
// no read receipts, so the setting changes nothing).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    public void setShowRead(boolean showRead) {
    }
}
