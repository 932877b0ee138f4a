/*
 * Adds chat fields to Response, so one instance carries both errors and messages. Unlike errors,
 * which starts empty, an unset messages list stays null, and lastTimestamp defaults to 0.
 */
package com.dalrivel.master_element5.model.api;

import com.dalrivel.master_element5.model.api.chat.Message;

import java.util.List;

/**
 * Chat polling answer (messages plus the errors of Response). No ApiService call returns it
 * directly; PersonResponseBody extends it, so the answer of ApiService.logout (GET api/auth/logout)
 * is one.
 */
public class GetAnswerResponse extends Response {
    public List<Message> messages;
    public String ccId;
    public long lastTimestamp;

    public List<Message> getMessages() {
        return messages;
    }

    public String getCcId() {
        return ccId;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }
}
