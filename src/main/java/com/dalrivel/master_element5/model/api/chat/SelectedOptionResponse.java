package com.dalrivel.master_element5.model.api.chat;

/**
 * Answer of ApiService.getOptions (POST api/chat/get_options).
 */
public class SelectedOptionResponse {
}
