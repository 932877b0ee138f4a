// Small stand-in for the unserved library osmbonuspack (POI): a point of interest; plain stand-in, it fetches no thumbnail.
package org.osmdroid.bonuspack.location;

import android.widget.ImageView;

public class POI {

    public String mUrl;
    public String mThumbnailPath;

    /** Would download mThumbnailPath into the image view; with no outside host here the view is left as it is. */
    public void fetchThumbnailOnThread(ImageView imageView) {
    }
}
