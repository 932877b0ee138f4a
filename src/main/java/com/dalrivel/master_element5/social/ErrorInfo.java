/*
 * Turns a network's error string into a numeric code and a message.
 */
package com.dalrivel.master_element5.social;

import org.json.JSONObject;

/**
 * A network's error: a JSON answer ({"error_code", "error_msg"}) or a plain text.
 */
public class ErrorInfo {
    public int code;
    public String message;

    public static ErrorInfo parse(String error) {
        ErrorInfo info = new ErrorInfo();
        // Set before parsing, so text that is not a JSON object, or null, keeps the raw text with
        // code 0.
        info.message = error;
        try {
            JSONObject json = new JSONObject(error);
            info.code = json.optInt("error_code");
            // For example, {"error_code":5,"error_msg":"x"} gives code 5 and message "x". A JSON
            // object without error_msg keeps the whole JSON text as the message.
            info.message = json.optString("error_msg", error);
        } catch (Exception e) {
            // a plain text error
        }
        return info;
    }

    @Override
    public String toString() {
        return message;
    }
}
