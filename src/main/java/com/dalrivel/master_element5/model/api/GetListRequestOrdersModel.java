package com.dalrivel.master_element5.model.api;

/**
 * Answer of ApiService.getcRequestOrdersList (GET api/five_element/requests/get).
 */
public class GetListRequestOrdersModel {
}
