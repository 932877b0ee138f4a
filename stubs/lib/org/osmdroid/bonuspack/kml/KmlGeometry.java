// Small stand-in for the unserved library osmbonuspack (KML): the coordinates of a placemark's geometry.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;

/**
 * Holds a geometry's points, gives their bounding box (null when there are none) and lets
 * subclasses build map overlays, with a shared styled-polyline helper.
 */
public abstract class KmlGeometry {

    public ArrayList<GeoPoint> mCoordinates = new ArrayList<>();

    public BoundingBox getBoundingBox() {
        return mCoordinates.isEmpty() ? null : BoundingBox.fromGeoPoints(mCoordinates);
    }

    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                         KmlPlacemark kmlPlacemark, KmlDocument kmlDocument);

    static Polyline buildLine(ArrayList<GeoPoint> points, Style style) {
        Polyline polyline = new Polyline();
        polyline.setPoints(points);
        if (style != null) {
            polyline.getOutlinePaint().setColor(style.mLineColor);
            polyline.getOutlinePaint().setStrokeWidth(style.mLineWidth);
        }
        return polyline;
    }
}
