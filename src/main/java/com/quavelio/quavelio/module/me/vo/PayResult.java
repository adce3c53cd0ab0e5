package com.quavelio.quavelio.module.me.vo;

import java.util.Map;

/**
 * Copies two entries of a string map into fields that only getters expose.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /** Reads the pay SDK's result map (keys resultStatus and result). */
    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing; a missing key likewise yields
        // null from Map.get.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
