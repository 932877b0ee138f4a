// Small stand-in for the unserved library osmbonuspack (KML): a document holding its root folder; it parses no KML and resolves no style ids.
package org.osmdroid.bonuspack.kml;

public class KmlDocument {

    public KmlFolder mKmlRoot = new KmlFolder();
}
