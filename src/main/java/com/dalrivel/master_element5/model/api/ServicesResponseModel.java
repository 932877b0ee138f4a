/*
 * The user's services in data, each a ServiceModel; null unless set.
 */
package com.dalrivel.master_element5.model.api;

import com.dalrivel.master_element5.model.ServiceModel;

import java.util.ArrayList;

/**
 * Answer of ApiService.getPRSServices (GET api/five_element/services/get).
 */
public class ServicesResponseModel {
    public ArrayList<ServiceModel> data;
}
