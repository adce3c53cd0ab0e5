// Stands in for the webank SDK's HTTP client; it is only configured, no request is made.
package com.webank.mbank.wehttp2;

public class WeOkHttp {

    private final Config config = new Config();

    public Config config() {
        return config;
    }

    public static class Config {

        public Config timeout(long connect, long read, long write) {
            return this;
        }

        public Config log(WeLog.Level level) {
            return this;
        }
    }
}
