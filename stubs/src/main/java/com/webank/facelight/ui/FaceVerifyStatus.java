// Stands in for the webank face SDK's verification modes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    public enum Mode {
        ACT, NUM, REFLECTION
    }
}
