package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.getDataHistoryById (GET api/five_element/repair_statuses_mobile/find).
 */
public class TypeRepairResponse {
}
