// Stands in for the webank SDK's HTTP log levels.
package com.webank.mbank.wehttp2;

public class WeLog {

    public enum Level {
        NONE, HEADERS, BODY
    }
}
