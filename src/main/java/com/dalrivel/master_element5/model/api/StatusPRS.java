/*
 * Pairs a request id, an int, with a product name, exposed through getters.
 */
package com.dalrivel.master_element5.model.api;

public class StatusPRS {
    public int requestId;
    public String productName;

    public int getRequestId() {
        return requestId;
    }

    public String getProductName() {
        return productName;
    }
}
