package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.repairStatusesПetParams (GET api/five_element/repair_statuses_mobile/get_by_params).
 */
public class SelectTypeRepairResponse {
}
