// Small stand-in for the unserved library osmbonuspack (POI): plain stand-in for the Overpass API client; it asks no outside host.
package org.osmdroid.bonuspack.location;

import android.net.Uri;

import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.util.BoundingBox;

public class OverpassAPIProvider {

    private static final String SERVICE = "https://overpass-api.de/api/interpreter?data=";

    /** The Overpass query URL for nodes and ways with the tag ("key" or "key=value") in the box. */
    public String urlForTagSearchKml(String tag, BoundingBox bb, int limit, int timeout) {
        String[] keyValue = tag.split("=", 2);
        String filter = keyValue.length == 2
                ? "[\"" + keyValue[0] + "\"=\"" + keyValue[1] + "\"]" : "[\"" + tag + "\"]";
        String box = "(" + bb.getLatSouth() + "," + bb.getLonWest() + "," + bb.getLatNorth() + "," + bb.getLonEast() + ")";
        String query = "[out:json][timeout:" + timeout + "];(node" + filter + box + ";way" + filter + box
                + ";);out qt center " + limit + " tags;";
        return SERVICE + Uri.encode(query);
    }

    /** Would fetch url and add what it finds to the folder; with no outside host here it adds nothing and succeeds. */
    public boolean addInKmlFolder(KmlFolder kmlFolder, String url) {
        // In osmbonuspack this fetches and parses the reply and returns false on failure; here
        // true is returned regardless.
        return true;
    }
}
