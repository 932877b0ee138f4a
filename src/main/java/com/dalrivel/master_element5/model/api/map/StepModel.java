/*
 * One step of a leg: distance, duration, driving side and the intersections it passes.
 */
package com.dalrivel.master_element5.model.api.map;

import java.util.ArrayList;

public class StepModel {
    public double distance;
    public double duration;
    public String driving_side;
    public ArrayList<IntersectionModel> intersections;
}
