/*
 * One route with its distance, its duration and its legs.
 */
package com.dalrivel.master_element5.model.api.map;

import java.util.ArrayList;

public class RouteModel {
    public double distance;
    public double duration;
    public ArrayList<LegModel> legs;
}
