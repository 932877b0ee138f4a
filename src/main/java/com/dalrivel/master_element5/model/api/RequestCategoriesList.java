package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.loadCategoriesList (GET api/park_technic/info).
 */
public class RequestCategoriesList {
    public Data data;

    public static class Data {
        public ArrayList<String> exploitation_time;
    }
}
