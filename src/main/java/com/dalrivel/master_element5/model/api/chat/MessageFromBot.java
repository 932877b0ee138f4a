/*
 * A chat bot message with its action, answer text and select_params, all kept as strings.
 */
package com.dalrivel.master_element5.model.api.chat;

public class MessageFromBot {
    public String action;
    public String answer_text;
    public String select_params;
}
