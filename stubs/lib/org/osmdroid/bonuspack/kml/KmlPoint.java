// Small stand-in for the unserved library osmbonuspack (KML): a point, drawn as a Marker.
package org.osmdroid.bonuspack.kml;

import android.graphics.drawable.BitmapDrawable;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

public class KmlPoint extends KmlGeometry {

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        if (mCoordinates.isEmpty()) {
            return null;
        }
        Marker marker = new Marker(map);
        marker.setPosition(mCoordinates.get(0));
        if (styler != null) {
            styler.onPoint(marker, kmlPlacemark, this);
        } else {
            applyDefaultStyling(marker, defaultStyle, kmlPlacemark, kmlDocument, map);
        }
        return marker;
    }

    /** Gives the marker the style's icon. */
    public void applyDefaultStyling(Marker marker, Style defaultStyle, KmlPlacemark kmlPlacemark,
                                    KmlDocument kmlDocument, MapView map) {
        // Only the icon is set here and the placemark's own style id is not looked up; the library
        // also sets the marker's title and snippet.
        if (defaultStyle != null && defaultStyle.mIcon != null) {
            marker.setIcon(new BitmapDrawable(map.getContext().getResources(), defaultStyle.mIcon));
        }
    }
}
