// Small stand-in for the unserved library osmbonuspack (KML): a placemark with one geometry.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class KmlPlacemark extends KmlFeature {

    public KmlGeometry mGeometry;

    @Override
    public BoundingBox getBoundingBox() {
        return mGeometry == null ? null : mGeometry.getBoundingBox();
    }

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        return mGeometry == null ? null : mGeometry.buildOverlay(map, defaultStyle, styler, this, kmlDocument);
    }
}
