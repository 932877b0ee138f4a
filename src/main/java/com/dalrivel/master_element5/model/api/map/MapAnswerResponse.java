/*
 * Wraps the map payload under the JSON key data.
 */
package com.dalrivel.master_element5.model.api.map;

/**
 * Answer of ApiService.getLocation (GET api/five_element/requests/get_request_coordinates/{id}).
 */
public class MapAnswerResponse {
    public MapAnswerData data;
}
