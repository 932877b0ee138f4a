/*
 * Holds the user's gifts in data, which stays null unless set.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

/**
 * Answer of ApiService.loadCompliments (GET api/gifts/user/all).
 */
public class ComplimentsResponse {
    public ArrayList<Compliment> data;
}
