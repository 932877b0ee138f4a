// Small stand-in for the unserved library osmbonuspack (KML): a folder of features.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

public class KmlFolder extends KmlFeature {

    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    @Override
    public BoundingBox getBoundingBox() {
        BoundingBox box = null;
        for (KmlFeature item : mItems) {
            BoundingBox itemBox = item.getBoundingBox();
            if (itemBox != null) {
                box = box == null ? itemBox : box.concat(itemBox);
            }
        }
        return box;
    }

    /** A FolderOverlay holding the overlays of the items. */
    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        FolderOverlay folderOverlay = new FolderOverlay();
        for (KmlFeature item : mItems) {
            Overlay overlay = item.buildOverlay(map, defaultStyle, styler, kmlDocument);
            if (overlay != null) {
                folderOverlay.add(overlay);
            }
        }
        // Unlike the library, this stub copies no name, description or visibility onto the folder
        // overlay.
        if (styler != null) {
            styler.onFeature(folderOverlay, this);
        }
        return folderOverlay;
    }
}
