/*
 * Holds one page of chat messages as Gson parses it: the list under "data" plus paging figures,
 * the conversation id and an action string, on top of whatever Response declares. Every accessor
 * reads or replaces its field directly with no checks.
 */
package com.dalrivel.master_element5.model.api.chat;

import com.google.gson.annotations.SerializedName;
import com.dalrivel.master_element5.model.api.Response;

import java.util.List;

public class MessageResponse extends Response {
    /**
     * Paging counters are copied as received; nothing here checks that current_page stays within
     * last_page or that total matches the list size.
     */
    @SerializedName("display")
    public int display;
    @SerializedName("total")
    public long total;
    @SerializedName("current_page")
    public long current_page;
    @SerializedName("last_page")
    public long last_page;
    /**
     * Stays null if the JSON lacks "data", since this field has no initializer.
     */
    @SerializedName("data")
    public List<Message> messages;
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
    @SerializedName("conv_id")
    public long conv_id;
    @SerializedName("action")
    public String action;

    /**
     * Gson builds instances through this public no-argument constructor.
     */
    public MessageResponse() {
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(long current_page) {
        this.current_page = current_page;
    }

    public long getLast_page() {
        return last_page;
    }

    public void setLast_page(long last_page) {
        this.last_page = last_page;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public long getConv_id() {
        return conv_id;
    }

    public void setConv_id(long conv_id) {
        this.conv_id = conv_id;
    }
}
