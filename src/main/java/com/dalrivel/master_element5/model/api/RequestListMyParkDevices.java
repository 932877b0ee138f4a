/*
 * The user's devices in data; ListMyDevicesParselable can carry the same kind of list through a
 * Parcel.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.checkMyParkDevices (GET api/park_technic/get).
 */
public class RequestListMyParkDevices {
    public ArrayList<MyDevice> data;
}
