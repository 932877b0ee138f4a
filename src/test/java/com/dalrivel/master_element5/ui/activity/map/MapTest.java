/*
 * Opens the map activity for one request and checks the route it draws, then drives two timed
 * polls through a substitute Overpass client. The request id goes from the signed-in account's
 * "requests" list into the launch intent extra. The test then reads overlays, private fields by
 * reflection and the route step the stub server stored.
 */
package com.dalrivel.master_element5.ui.activity.map;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrivel.master_element5.AppTestCase;

import org.junit.Test;
import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.location.OverpassAPIProvider;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTestCase {

    @Test
    public void masterRouteIsDrawnFromRequestCoordinates() {
        JsonObject request = new JsonObject();
        request.addProperty("id", 42);
        signedIn("375291234567").list("requests").add(request);
        Intent intent = new Intent(context(), OpenStreetMapActivity.class).putExtra("EXTRA_REQUEST_ID", 42L);
        OpenStreetMapActivity map = Robolectric.buildActivity(OpenStreetMapActivity.class, intent).setup().get();
        // The info layout turns visible only once the route has loaded, so the overlays are read
        // after this wait.
        waitFor("route", () -> map.ll_for_text_info.getVisibility() == View.VISIBLE);

        Marker master = null;
        boolean route = false;
        for (Overlay o : map.map.getOverlays()) {
            if (o instanceof Marker && "Я еду к Вам".equals(((Marker) o).getTitle())) master = (Marker) o;
            // A polyline counts as the route only with more than two points, so a bare straight
            // segment between two places does not pass.
            route |= o instanceof Polyline && ((Polyline) o).getActualPoints().size() > 2;
        }
        assertEquals(53.893, master.getPosition().getLatitude(), 1e-6);
        assertEquals(27.548, master.getPosition().getLongitude(), 1e-6);
        assertTrue(route);
        // The activity records its progress on the server as an extra keyed by the request id,
        // here "route_step_42" with value 1.
        assertEquals(1, server.store().user("375291234567").extra.get("route_step_42").getAsInt());

        // the next polls, a minute apart, with an Overpass client that finds one camera each time
        List<Boolean> onMain = new ArrayList<>();
        // Swaps in a client by reflection; each lookup records whether it ran on the main looper
        // and adds exactly one placemark.
        ReflectionHelpers.setField(map, "overpassProvider", new OverpassAPIProvider() {
            @Override
            public boolean addInKmlFolder(KmlFolder kmlFolder, String url) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                kmlFolder.mItems.add(new KmlPlacemark());
                return true;
            }
        });
        for (int poll = 1; poll <= 2; poll++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            // Copied into an effectively final local so the lambda can capture it.
            int polls = poll;
            waitFor("poll " + poll, () -> onMain.size() == polls);
        }
        // Both lookups must have run off the main thread.
        assertEquals(Arrays.asList(false, false), onMain);
        KmlDocument kml = ReflectionHelpers.getField(map, "mKmlDocument");
        // Two polls that each add one placemark still leave one item, so each poll replaces the
        // earlier result instead of appending to it.
        assertEquals(1, kml.mKmlRoot.mItems.size());
        // The map events overlay must still sit at index 0 after the redraws.
        assertTrue(map.map.getOverlays().get(0) instanceof MapEventsOverlay);
    }
}
