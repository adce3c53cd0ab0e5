// Stands in for the webank SDK's logger switch: there is no SDK to log.
package com.webank.normal.tools;

public class WLogger {

    public static void setEnable(boolean enable) {
    }
}
