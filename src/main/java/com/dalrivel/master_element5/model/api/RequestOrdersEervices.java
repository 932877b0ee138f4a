/*
 * A service entry of the request info: id, code, name and product. Unlike most models here, it is
 * built through its full constructor.
 */
package com.dalrivel.master_element5.model.api;

public class RequestOrdersEervices {
    public long id;
    public String code;
    public String name;
    public String product_model;
    public String product_name;

    public RequestOrdersEervices(long id, String code, String name, String product_model, String product_name) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.product_model = product_model;
        this.product_name = product_name;
    }
}
