/*
 * One order with its products; money values stay strings as sent, while is_active becomes false
 * when its key is missing.
 */
package com.dalrivel.master_element5.model.api.my_orders;

import java.util.ArrayList;

public class OrderModel {
    public long id;
    public String number;
    public String date;
    public String time;
    public String status;
    public boolean is_active;
    public String method_pay;
    public String method_arrive;
    public String total_cost;
    public String total_discount;
    public String cost_delivery;
    public String bonus;
    public String total;
    public ArrayList<OrderProduct> products;
}
