// Small stand-in for the unserved library osmbonuspack (routing): a road made of straight legs between the given points.
package org.osmdroid.bonuspack.routing;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.Locale;

public class Road {

    public ArrayList<GeoPoint> mRouteHigh;

    public Road(ArrayList<GeoPoint> waypoints) {
        mRouteHigh = new ArrayList<>(waypoints);
    }

    /** length in km, duration in seconds, e.g. "2,5 км, 1 ч 5 мин". */
    public static String getLengthDurationText(Context context, double length, double duration) {
        String lengthText = length >= 1.0
                ? String.format(Locale.getDefault(), "%.1f км", length)
                : String.format(Locale.getDefault(), "%d м", Math.round(length * 1000));
        long minutes = Math.round(duration / 60.0);
        String durationText = minutes >= 60
                ? String.format(Locale.getDefault(), "%d ч %d мин", minutes / 60, minutes % 60)
                : String.format(Locale.getDefault(), "%d мин", minutes);
        return lengthText + ", " + durationText;
    }
}
