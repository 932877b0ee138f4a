// Small stand-in for the unserved library osmbonuspack (KML): a polygon (outer ring only), drawn as a Polygon.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;

public class KmlPolygon extends KmlGeometry {

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polygon polygon = new Polygon();
        polygon.setPoints(mCoordinates);
        if (styler != null) {
            styler.onPolygon(polygon, kmlPlacemark, this);
        } else {
            applyDefaultStyling(polygon, defaultStyle, kmlPlacemark, kmlDocument, map);
        }
        return polygon;
    }

    /** Gives the polygon the style's outline colour and width and its fill colour. */
    public void applyDefaultStyling(Polygon polygon, Style defaultStyle, KmlPlacemark kmlPlacemark,
                                    KmlDocument kmlDocument, MapView map) {
        // The placemark's own style id is not looked up here, so every polygon takes the default
        // style.
        if (defaultStyle != null) {
            polygon.getOutlinePaint().setColor(defaultStyle.mLineColor);
            polygon.getOutlinePaint().setStrokeWidth(defaultStyle.mLineWidth);
            polygon.getFillPaint().setColor(defaultStyle.mFillColor);
        }
    }
}
