// Small stand-in for the unserved library osmbonuspack (KML): a track (its points only, no times), drawn as a Polyline.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

public class KmlTrack extends KmlGeometry {

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polyline polyline = buildLine(mCoordinates, null);
        if (styler != null) {
            styler.onTrack(polyline, kmlPlacemark, this);
        } else {
            applyDefaultStyling(polyline, defaultStyle, kmlPlacemark, kmlDocument, map);
        }
        return polyline;
    }

    /** Gives the line the style's colour and width. */
    public void applyDefaultStyling(Polyline polyline, Style defaultStyle, KmlPlacemark kmlPlacemark,
                                    KmlDocument kmlDocument, MapView map) {
        // The placemark's own style id is not resolved here; every track takes the default line
        // colour and width.
        if (defaultStyle != null) {
            polyline.getOutlinePaint().setColor(defaultStyle.mLineColor);
            polyline.getOutlinePaint().setStrokeWidth(defaultStyle.mLineWidth);
        }
    }
}
