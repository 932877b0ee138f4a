package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.activateCard (GET api/activatecard) and activateCodeServiceActivatedCodeResponse (POST api/martlet/store).
 */
public class ActivatedCodeResponse {
}
