/*
 * A list of orders under data, plus one order_id that Gson leaves at 0 when the key is absent.
 */
package com.dalrivel.master_element5.model.api.my_orders;

import java.util.ArrayList;

/**
 * Answer of ApiService.getListMyOrders (POST api/orders).
 */
public class OrdersResponse {
    public ArrayList<OrderModel> data;
    public long order_id;
}
