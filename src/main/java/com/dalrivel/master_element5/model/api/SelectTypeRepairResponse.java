/*
 * Repairs matching the search, in data, with the server's text in message.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.repairStatusesПetParams (GET api/five_element/repair_statuses_mobile/get_by_params).
 */
public class SelectTypeRepairResponse {
    public ArrayList<StatusRepair> data;
    public String message;
}
