package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.checkMyParkDevices (GET api/park_technic/get).
 */
public class RequestListMyParkDevices {
}
