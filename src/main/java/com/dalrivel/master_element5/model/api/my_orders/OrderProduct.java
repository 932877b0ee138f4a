/*
 * One ordered product; count is an int and the price stays a string.
 */
package com.dalrivel.master_element5.model.api.my_orders;

public class OrderProduct {
    public String name;
    public int count;
    public String price;
}
