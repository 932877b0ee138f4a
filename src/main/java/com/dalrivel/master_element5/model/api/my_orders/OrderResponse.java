/*
 * Wraps a single order under the JSON key data.
 */
package com.dalrivel.master_element5.model.api.my_orders;

/**
 * Answer of ApiService.getMyOrder (GET api/order/{id}).
 */
public class OrderResponse {
    public OrderModel data;
}
