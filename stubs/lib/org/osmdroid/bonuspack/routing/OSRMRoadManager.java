// Small stand-in for the unserved library osmbonuspack (routing): plain stand-in for the OSRM routing service client; it asks no outside host.
package org.osmdroid.bonuspack.routing;

import android.content.Context;

public class OSRMRoadManager extends RoadManager {

    /**
     * Ignores both arguments, unlike osmbonuspack.
     */
    public OSRMRoadManager(Context context, String userAgent) {
    }
}
