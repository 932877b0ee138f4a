// Small stand-in for the unserved library osmbonuspack (KML): a line string, drawn as a Polyline.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

public class KmlLineString extends KmlGeometry {

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        // The default style is applied even when a styler is given, whereas the library calls the
        // styler instead of it.
        Polyline polyline = buildLine(mCoordinates, defaultStyle);
        if (styler != null) {
            styler.onLineString(polyline, kmlPlacemark, this);
        }
        return polyline;
    }
}
