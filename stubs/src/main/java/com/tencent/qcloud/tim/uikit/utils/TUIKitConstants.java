// Stands in for the chat UI kit's constants (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /** Version of the custom message bodies this kit writes. */
    public static final int version = 1;
}
