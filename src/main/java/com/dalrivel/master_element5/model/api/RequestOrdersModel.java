/*
 * Flat holder of every request field; fields a request type lacks stay null or 0. created_at and
 * shopping_time stay strings, while expired_at is a long and act_id is 0 when unset.
 */
package com.dalrivel.master_element5.model.api;

/**
 * One request of requests/get: a repair, setup or act request with its state and, when it has
 * one, the user's service (license = its code, shopping_time, expired_at in ms).
 */
public class RequestOrdersModel {
    public long id;
    public String type;
    public String code;
    public String title;
    public String status;
    public String status_color;
    public String created_at;
    public String name;
    public String phone;
    public String product_name;
    public String product_model;
    public String description;
    public String license;
    public String shopping_time;
    public long expired_at;
    public long act_id;
}
