/*
 * One intersection of a route step; location is a list of coordinate numbers.
 */
package com.dalrivel.master_element5.model.api.map;

import java.util.ArrayList;

public class IntersectionModel {
    public ArrayList<Double> location;
}
