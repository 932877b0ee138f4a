// Small stand-in for the unserved library osmbonuspack (routing): only the overlay builder the project calls.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.views.overlay.Polyline;

public abstract class RoadManager {

    /** A line through the road's points. */
    public static Polyline buildRoadOverlay(Road road) {
        Polyline roadOverlay = new Polyline();
        roadOverlay.setPoints(road.mRouteHigh);
        roadOverlay.getOutlinePaint().setColor(0x800000FF);
        roadOverlay.getOutlinePaint().setStrokeWidth(5.0f);
        return roadOverlay;
    }
}
