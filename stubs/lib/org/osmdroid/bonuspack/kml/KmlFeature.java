// Small stand-in for the unserved library osmbonuspack (KML): a feature of a KML document.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.util.HashMap;

public abstract class KmlFeature {

    /** Called for each overlay built, instead of the default styling. */
    public interface Styler {
        void onFeature(Overlay overlay, KmlFeature kmlFeature);

        void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint);

        void onLineString(Polyline polyline, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString);

        void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon);

        void onTrack(Polyline polyline, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack);
    }

    /**
     * The name, description and visibility that the library's feature carries are absent here.
     */
    public String mStyle;
    public HashMap<String, String> mExtendedData = new HashMap<>();

    public String getExtendedData(String name) {
        return mExtendedData.get(name);
    }

    /** null when the feature holds no point. */
    public abstract BoundingBox getBoundingBox();

    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument);
}
