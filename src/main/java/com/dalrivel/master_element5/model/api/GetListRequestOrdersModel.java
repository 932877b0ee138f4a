/*
 * Holds the user's requests in data, which stays null unless set.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.getcRequestOrdersList (GET api/five_element/requests/get).
 */
public class GetListRequestOrdersModel {
    public ArrayList<RequestOrdersModel> data;
}
