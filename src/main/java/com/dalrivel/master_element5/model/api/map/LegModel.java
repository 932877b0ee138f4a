/*
 * One leg of a route, made of its steps in server order.
 */
package com.dalrivel.master_element5.model.api.map;

import java.util.ArrayList;

public class LegModel {
    public ArrayList<StepModel> steps;
}
