/*
 * Carries the errors of Response and, in data, a request count, the user's services and three
 * string lists of reasons and categories.
 */
package com.dalrivel.master_element5.model.api;

import java.util.List;

/**
 * Answer of ApiService.checkRequestOrders (GET api/five_element/requests/info).
 */
public class ListLibraryRequestOrders extends Response {
    public Data data;

    public static class Data {
        public int requests_count;
        public List<RequestOrdersEervices> services;
        public List<String> request_reason;
        public List<String> technic_categories;
        public List<String> technic_install_categories;
    }
}
