// Stands in for the chat UI kit's custom emoji settings (chat UI kit replacement; no custom emoji).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
