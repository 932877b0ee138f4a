/*
 * Holds the matched cities in data, which stays null unless set.
 */
package com.dalrivel.master_element5.model.api;

import java.util.List;

/**
 * Answer of ApiService.searchCity (POST api/five_element/auth/get_cities_like_string).
 */
public class CityResponse {
    public List<City> data;
}
