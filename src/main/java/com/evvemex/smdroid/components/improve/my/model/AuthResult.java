/*
 * All parsing happens in the constructor; if the map or its result entry is null, the parsed
 * fields stay null, and the getters only return what was stored.
 */
package com.evvemex.smdroid.components.improve.my.model;

import java.util.Map;

/**
 * The outcome of an Alipay authorisation: resultStatus and result from the raw map, with auth_code
 * and result_code read out of result ("key=value" pairs joined by "&").
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // The limit of 2 keeps any later '=' inside the value, and a pair with no '=' gives an
            // empty value; a repeated key keeps its last value. Example, with removeBrackets:
            // auth_code="A1"&result_code="200" yields authCode A1 and resultCode 200.
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("auth_code".equals(kv[0])) {
                authCode = value;
            } else if ("result_code".equals(kv[0])) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
