// Small stand-in for the unserved library osmbonuspack (routing): one node of a road.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

public class RoadNode {

    public double mLength;
    public double mDuration;
    public String mInstructions;
    public GeoPoint mLocation;
}
