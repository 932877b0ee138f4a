package com.dalrivel.master_element5.model.api.my_orders;

/**
 * Answer of ApiService.getListMyOrders (POST api/orders).
 */
public class OrdersResponse {
}
