/*
 * Device park reference data: the exploitation time choices and the category tree. Its children
 * are ChildrenCategory objects, which MyDevice can carry through a Parcel.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.loadCategoriesList (GET api/park_technic/info).
 */
public class RequestCategoriesList {
    public Data data;

    public static class Data {
        public ArrayList<String> exploitation_time;
        public ArrayList<Category> categories;
    }

    /**
     * A top category of the device park with its children (the kinds a device is added as).
     */
    public static class Category {
        public long id;
        public String name;
        public String image;
        public ArrayList<ChildrenCategory> children;
    }
}
