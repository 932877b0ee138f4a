/*
 * A list of chat option strings.
 */
package com.dalrivel.master_element5.model.api.chat;

import java.util.ArrayList;

/**
 * Answer of ApiService.getOptions (POST api/chat/get_options).
 */
public class SelectedOptionResponse {
    /**
     * Starts empty, so an answer without a data key still yields an empty list rather than null.
     */
    public ArrayList<String> data = new ArrayList<>();
}
