/*
 * The master's and the client's coordinates as lat and lon, plus the routes the server returns.
 */
package com.dalrivel.master_element5.model.api.map;

import java.util.ArrayList;

public class MapAnswerData {
    public Coordinates master_coordinates;
    public Coordinates client_coordinates;
    public ArrayList<RouteModel> routes;

    public static class Coordinates {
        public double lat;
        public double lon;
    }
}
