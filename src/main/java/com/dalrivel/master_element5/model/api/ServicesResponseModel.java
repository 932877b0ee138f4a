package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.getPRSServices (GET api/five_element/services/get).
 */
public class ServicesResponseModel {
}
