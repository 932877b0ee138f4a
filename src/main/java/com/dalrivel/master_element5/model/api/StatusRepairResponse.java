package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.activateAct (POST api/technic_status/add).
 */
public class StatusRepairResponse extends Response {
}
