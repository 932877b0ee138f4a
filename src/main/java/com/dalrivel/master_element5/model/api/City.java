/*
 * A city entry: a name and an external id, both strings.
 */
package com.dalrivel.master_element5.model.api;

public class City {
    public String city_name;
    public String city_external_id;
}
