/*
 * Base answer type: subclasses add their own data and inherit errors, so one getErrors check
 * covers every such answer. ApiError keeps each error's code and message and exposes them through
 * getters only.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of every ApiService call typed Observable&lt;Response&gt;: {"errors": [{"code": int, "message": String}]}.
 */
public class Response {
    /**
     * Starts as an empty list, so an answer without "errors" reads as no errors.
     */
    public List<ApiError> errors = new ArrayList<>();

    public List<ApiError> getErrors() {
        return errors;
    }

    public static class ApiError {
        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
