package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.loadCompliments (GET api/gifts/user/all).
 */
public class ComplimentsResponse {
}
