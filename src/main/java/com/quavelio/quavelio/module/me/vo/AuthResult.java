package com.quavelio.quavelio.module.me.vo;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * Reads the auth SDK's result map: resultStatus, and result_code out of the "result" query string
     * (a=b&c=d). With removeBrackets, surrounding quotes are dropped from the value.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "").replace("{", "").replace("}", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
