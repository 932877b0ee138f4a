// Small stand-in for the unserved library osmbonuspack (KML): a drawing style (icon, line colour and width, fill colour).
package org.osmdroid.bonuspack.kml;

import android.graphics.Bitmap;

public class Style {

    public Bitmap mIcon;
    public int mLineColor;
    public float mLineWidth;
    public int mFillColor;

    public Style(Bitmap icon, int lineColor, float lineWidth, int fillColor) {
        mIcon = icon;
        mLineColor = lineColor;
        mLineWidth = lineWidth;
        mFillColor = fillColor;
    }
}
