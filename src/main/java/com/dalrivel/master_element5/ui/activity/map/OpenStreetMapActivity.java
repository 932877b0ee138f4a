/*
 * Shows a live route on an osmdroid map and redraws it on each location poll. onCreate binds the
 * views, picks the permission list for the SDK level, reads a request id from the intent, creates
 * the presenter and calls initMap. initMap sets up the map and starts mStatusChecker, which calls
 * presenter.getLocation(repairId) once a minute on the main-thread Handler. The view callback
 * showLocations passes each response to setPointsToMap. That method clears the overlays, then
 * draws a start marker, a polyline through every route intersection to the destination, the node
 * markers and a length/duration label, and then loads speed cameras from Overpass as KML.
 * Permission checks run in onStart, and onRequestPermissionsResult falls back to rationale or
 * settings dialogs.
 */
package com.dalrivel.master_element5.ui.activity.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.map.IntersectionModel;
import com.dalrivel.master_element5.model.api.map.LegModel;
import com.dalrivel.master_element5.model.api.map.MapAnswerData;
import com.dalrivel.master_element5.model.api.map.MapAnswerResponse;
import com.dalrivel.master_element5.model.api.map.RouteModel;
import com.dalrivel.master_element5.model.api.map.StepModel;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.NoPermissionsAndGoSettingsDialog;
import com.dalrivel.master_element5.ui.presenter.map.OpenStreetMapPresenter;
import com.dalrivel.master_element5.ui.presenter.view.map.OpenStreetMapView;
import com.dalrivel.master_element5.utils.CloseDialog;

import java.util.ArrayList;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlLineString;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.kml.KmlPoint;
import org.osmdroid.bonuspack.kml.KmlPolygon;
import org.osmdroid.bonuspack.kml.KmlTrack;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.location.OverpassAPIProvider;
import org.osmdroid.bonuspack.location.POI;
import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.bonuspack.routing.RoadNode;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's view, the map's tap receiver (through mapEventsOverlay) and the
 * listener that applies a zoom deferred until the map has a size.
 */
public class OpenStreetMapActivity extends AppCompatActivity implements OpenStreetMapView, MapEventsReceiver, MapView.OnFirstLayoutListener {
    MapView map;
    Toolbar mToolbar;
    TextView mTitleToolbar, tv_time;

    private IMapController mapController;
    private RoadManager roadManager;
    private ArrayList<GeoPoint> waypoints;
    Drawable nodeIcon;
    Drawable endIcon;
    OpenStreetMapPresenter presenter;
    public Bitmap defaultBitmap;
    Drawable defaultMarker;
    private OverpassAPIProvider overpassProvider;
    private KmlDocument mKmlDocument;
    private MapEventsOverlay mapEventsOverlay;
    /**
     * Holds a box only when setInitialViewOn ran before the map had a size; onFirstLayout zooms to
     * it.
     */
    private BoundingBox mInitialBoundingBox = null;
    /**
     * Default list for devices below API 33; onCreate replaces it on 33 and above. The pre-33
     * branch of requestPermissionWithRationale reads indexes 0 to 3, so this list must keep at
     * least four entries.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private AlertDialog dialogForWork;
    LinearLayout ll_for_text_info;
    /**
     * Delay between location polls in milliseconds; 60000 ms is one minute.
     */
    private int mInterval = 60000;
    private Handler mHandler;
    /**
     * Sent with every poll; stays 0 when the intent has no EXTRA_REQUEST_ID.
     */
    private long repairId = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so returning from the settings
        // screen checks the permissions again.
        if (!hasPermissions()) {
            requestPermissionWithRationale();
        }
    }

    public void onResume() {
        super.onResume();
        // Passes the activity lifecycle on to the MapView so it can resume and pause its own work.
        map.onResume();
    }

    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate; it allows every operation on the main thread, so blocking
        // calls made there raise no StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        super.onCreate(savedInstanceState);

        // osmdroid sends this user agent with its tile requests; OSRMRoadManager in initMap gets
        // the same string.
        Configuration.getInstance().setUserAgentValue("OBP_Tuto/1.0");
        setContentView(R.layout.activity_osm);

        mToolbar = findViewById(R.id.toolbar);
        mTitleToolbar = findViewById(R.id.toolbar_title_text_view);
        tv_time = findViewById(R.id.tv_time);
        map = findViewById(R.id.map);
        ll_for_text_info = findViewById(R.id.ll_for_text_info);

        // nodeIcon marks intermediate route nodes and endIcon the last one; defaultMarker is used
        // for the start marker and is cast to BitmapDrawable for the KML style, so its resource
        // must be a bitmap.
        nodeIcon = getResources().getDrawable(R.drawable.marker_node);
        endIcon = getResources().getDrawable(R.drawable.ic_end_icont);
        defaultMarker = getResources().getDrawable(R.drawable.marker_poi_default);

        // On API 33 and above, media and notification permissions replace the storage permissions,
        // in the order the rationale check there expects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        }

        if (getIntent().hasExtra("EXTRA_REQUEST_ID")) {
            repairId = getIntent().getLongExtra("EXTRA_REQUEST_ID", 0);
        }

        presenter = new OpenStreetMapPresenter(this);
        // Created on the UI thread, so every run of mStatusChecker and every presenter call it
        // makes happens on that thread.
        mHandler = new Handler();

        // Closed either in setPointsToMap through presenter.showLoading(false) or in initMap when
        // there is no map view.
        showLoading(true);
        mTitleToolbar.setText(R.string.road);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Must run last, because initMap starts polling, and polling needs presenter and mHandler
        // to be set.
        initMap();
    }

    // Polls the current location, rescheduling itself every mInterval ms
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // The finally block schedules the next run even when getLocation throws.
            try {
                presenter.getLocation(repairId);
            } finally {
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startRepeatingTask() {
        // The first poll runs right away rather than after mInterval; each later run is scheduled
        // by the runnable itself.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes the pending run; without this the handler keeps polling the presenter after the
        // activity is gone.
        mHandler.removeCallbacks(mStatusChecker);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
    }

    @Override
    public void onFirstLayout(View view, int left, int top, int right, int bottom) {
        // Applies the box saved by setInitialViewOn once the map knows its size.
        if (mInitialBoundingBox != null)
            map.zoomToBoundingBox(mInitialBoundingBox, false);
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        // Consumes the tap (returns true) after showing its coordinates and closing any open
        // bubbles.
        Toast.makeText(this, "Tap on (" + p.getLatitude() + "," + p.getLongitude() + ")", Toast.LENGTH_SHORT).show();
        InfoWindow.closeAllInfoWindowsOn(map);
        return true;
    }

    @Override
    public boolean longPressHelper(GeoPoint p) {
        // Draws a 10 000 m (10 km) circle around the pressed point, with a fill of alpha 0x12 and
        // a red outline; the next poll's overlay clear removes it.
        Polygon circle = new Polygon();
        circle.setPoints(Polygon.pointsAsCircle(p, 10000.0));
        circle.getFillPaint().setColor(0x12121212);
        circle.getOutlinePaint().setColor(Color.RED);
        circle.getOutlinePaint().setStrokeWidth(2);
        map.getOverlays().add(circle);
        circle.setInfoWindow(new BasicInfoWindow(R.layout.bonuspack_bubble, map));
        circle.setTitle("Centered on " + p.getLatitude() + "," + p.getLongitude());
        map.invalidate();
        return true;
    }

    private void initMap() {
        mKmlDocument = new KmlDocument();
        overpassProvider = new OverpassAPIProvider();
        if (map != null) {
            map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT);
            map.setMultiTouchControls(true);

            mapEventsOverlay = new MapEventsOverlay(this);
            // Inserted at index 0, so it sits beneath every overlay added later.
            map.getOverlays().add(0, mapEventsOverlay);

            mapController = map.getController();
            mapController.setZoom(12.0);

            roadManager = new OSRMRoadManager(this, "OBP_Tuto/1.0");

            waypoints = new ArrayList<>();

            // Starts the one-minute polling loop; the loading dialog stays open until the first
            // response is drawn.
            startRepeatingTask();

        } else {
            // No map view means nothing will ever be drawn, so the loading dialog is closed here.
            showLoading(false);
        }
    }

    /**
     * Start is the moving point and end the destination; route holds the routing response whose
     * legs, steps and intersections become the polyline vertices. Each element's legs, steps,
     * intersections and locations are iterated without null checks.
     */
    private void setPointsToMap(double startLat, double startLon, double endLat, double endLon, ArrayList<RouteModel> route) {
        // Removes every overlay added earlier, including the start marker and route from a
        // previous poll, so each call redraws the whole scene; the events overlay from initMap goes
        // back at the bottom.
        map.getOverlays().clear();
        map.getOverlays().add(mapEventsOverlay);
        // Reset so the new polyline holds only this poll's points; the start point is always its
        // first vertex.
        waypoints.clear();

        GeoPoint mapPoint = new GeoPoint(startLat, startLon);
        // Each poll re-centres the map on the start point.
        mapController.setCenter(mapPoint);

        waypoints.add(mapPoint);
        Marker startMarker = new Marker(map);
        startMarker.setPosition(mapPoint);
        startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        startMarker.setTitle("Я еду к Вам");
        startMarker.setIcon(defaultMarker);
        startMarker.setDraggable(false);
        // Creating the listener adds its empty trace polyline to the overlays. The marker is not
        // draggable, so that trace receives no points.
        startMarker.setOnMarkerDragListener(new OnMarkerDragListenerDrawer());
        map.getOverlays().add(startMarker);

        // just() emits the list that is already built, and observeOn moves onNext to the main
        // thread, so all drawing below runs on the UI thread.
        Observable.just(route)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<RouteModel>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("ERROR_LOAD_ROAD", "onError " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(ArrayList<RouteModel> road) {
                        // An empty route leaves only the start marker on screen and closes the
                        // loading dialog.
                        if (road == null || road.isEmpty()) {
                            presenter.showLoading(false);
                            return;
                        }

                        double length = 0;
                        double durationRoad = 0;
                        ArrayList<RoadNode> nodes = new ArrayList<RoadNode>();

                        // Sums over all routes, with distance converted from metres to km; e.g.
                        // routes of 1500 m and 2500 m give length 4.0, and durations are summed
                        // unchanged.
                        for (RouteModel routeModel : road) {
                            double duration = routeModel.duration;
                            durationRoad += duration;
                            double distanceKm = routeModel.distance / 1000.0f;
                            length += distanceKm;
                            for (LegModel legModel : routeModel.legs) {
                                for (StepModel step : legModel.steps) {
                                    // One node per intersection, each carrying its step's distance
                                    // and duration; a step with three intersections yields three
                                    // nodes with equal values.
                                    for (IntersectionModel intersectionModel : step.intersections) {
                                        RoadNode roadNode = new RoadNode();
                                        roadNode.mLength = step.distance;
                                        roadNode.mDuration = step.duration;
                                        roadNode.mInstructions = step.driving_side;
                                        // The location list is ordered longitude, latitude, so
                                        // index 1 goes in as latitude and index 0 as longitude.
                                        GeoPoint wp = new GeoPoint(intersectionModel.location.get(1).floatValue(), intersectionModel.location.get(0).floatValue());
                                        waypoints.add(wp);
                                        roadNode.mLocation = wp;
                                        nodes.add(roadNode);
                                    }
                                }
                            }
                        }

                        // The vertices end up as start, every intersection in order, then
                        // destination; Road joins them with straight segments.
                        GeoPoint wp = new GeoPoint(endLat, endLon);
                        waypoints.add(wp);
                        Road roadOSM = new Road(waypoints);

                        Polyline roadOverlay = RoadManager.buildRoadOverlay(roadOSM);
                        map.getOverlays().add(roadOverlay);
                        // Groups the node markers so they sit in one overlay above the route line.
                        FolderOverlay roadMarkers = new FolderOverlay();
                        map.getOverlays().add(roadMarkers);

                        for (int i = 0; i < nodes.size(); i++) {
                            RoadNode node = nodes.get(i);
                            Marker nodeMarker = new Marker(map);
                            nodeMarker.setPosition(node.mLocation);

                            // Only the last node gets endIcon; e.g. with 5 nodes, i = 4 does. With
                            // no intersections no node markers are drawn.
                            if ((i + 1) == nodes.size()) {
                                nodeMarker.setIcon(endIcon);
                            } else {
                                nodeMarker.setIcon(nodeIcon);
                            }

                            nodeMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
                            nodeMarker.setTitle("Поворот " + node.mInstructions);
                            nodeMarker.setImage(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_continue, null));
                            roadMarkers.add(nodeMarker);
                        }

                        Log.d("INTERVAL_AND_DATE", "length " + length);
                        Log.d("INTERVAL_AND_DATE", "durationRoad " + durationRoad);

                        // getLengthDurationText takes km and seconds, so routeModel.duration is
                        // treated as seconds.
                        tv_time.setText(Road.getLengthDurationText(OpenStreetMapActivity.this, length, durationRoad));
                        ll_for_text_info.setVisibility(View.VISIBLE);

                        // Search box of plus or minus 0.25 degrees around the start point (north,
                        // east, south, west), not around the destination.
                        BoundingBox boundingBox = new BoundingBox(
                                mapPoint.getLatitude() + 0.25,
                                mapPoint.getLongitude() + 0.25,
                                mapPoint.getLatitude() - 0.25,
                                mapPoint.getLongitude() - 0.25);

                        // Asks for highway=speed_camera features in the box, with at most 500
                        // results and a 30-second server timeout.
                        String url = overpassProvider.urlForTagSearchKml("highway=speed_camera", boundingBox, 500, 30);
                        // The Overpass request blocks, so it runs on an io thread, into a new
                        // document so that this poll does not add the cameras of the last one
                        // again; the result comes back on the main thread. The Toast below reports
                        // only a false return.
                        KmlDocument kmlDocument = new KmlDocument();
                        Observable.fromCallable(() -> overpassProvider.addInKmlFolder(kmlDocument.mKmlRoot, url))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ok -> {
                                    // Replaced even when loading failed; MyKmlStyler reads this
                                    // field when it styles features.
                                    mKmlDocument = kmlDocument;
                                    if (ok) {
                                        Bitmap bm = ((BitmapDrawable) defaultMarker).getBitmap();
                                        // Bitmap for points, line colour, line width 3 and polygon
                                        // fill colour, used for features that name no style.
                                        Style defaultStyle = new Style(bm, 0x901010AA, 3.0f, 0x20AA1010);

                                        KmlFeature.Styler aStyler = new MyKmlStyler(defaultStyle);

                                        // buildOverlay calls MyKmlStyler for each geometry; the
                                        // next poll's overlay clear removes this folder.
                                        FolderOverlay geoJsonOverlay = (FolderOverlay) mKmlDocument.mKmlRoot.buildOverlay(map, defaultStyle, aStyler, mKmlDocument);
                                        map.getOverlays().add(geoJsonOverlay);
                                        BoundingBox kmlBoundingBox = mKmlDocument.mKmlRoot.getBoundingBox();
                                        // Zooms to the cameras found, and defers the zoom when the
                                        // map has no size yet.
                                        if (kmlBoundingBox != null)
                                            setInitialViewOn(kmlBoundingBox);

                                    } else {
                                        Toast.makeText(OpenStreetMapActivity.this, "Error when loading KML", Toast.LENGTH_SHORT).show();
                                    }
                                }, throwable -> Log.d("ERROR_LOAD_ROAD", "onError " + throwable.getMessage()));

                        // Runs as soon as the route is drawn, without waiting for the camera
                        // request.
                        presenter.showLoading(false);
                    }
                });
    }

    /**
     * Zooms now if the map has a height; otherwise stores the box and registers this activity for
     * the first layout.
     */
    void setInitialViewOn(BoundingBox boundingBox) {
        // Before the first layout the map has no size, so zooming is deferred to onFirstLayout
        if (map.getScreenRect(null).height() == 0) {
            mInitialBoundingBox = boundingBox;
            map.addOnFirstLayoutListener(this);
        } else
            map.zoomToBoundingBox(boundingBox, false);
    }

    /**
     * Styling hooks that buildOverlay calls per feature type; points, tracks and polygons get the
     * default styling with mDefaultStyle as fallback.
     */
    class MyKmlStyler implements KmlFeature.Styler {
        Style mDefaultStyle;

        MyKmlStyler(Style defaultStyle) {
            super();
            mDefaultStyle = defaultStyle;
        }

        @Override
        public void onFeature(Overlay overlay, KmlFeature item) {
        }

        @Override
        public void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint) {
            // Placemarks with a maxspeed entry are given the style id "maxspeed", which
            // applyDefaultStyling then looks up in mKmlDocument.
            if (kmlPlacemark.getExtendedData("maxspeed") != null) kmlPlacemark.mStyle = "maxspeed";
            kmlPoint.applyDefaultStyling(marker, mDefaultStyle, kmlPlacemark, mKmlDocument, map);
        }

        @Override
        public void onLineString(Polyline polyline, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString) {
            polyline.setColor(Color.GREEN);
            // Width grows with point count but never drops below 3; e.g. 1000 coordinates give 5,
            // and 400 give 3.
            polyline.setWidth(Math.max(kmlLineString.mCoordinates.size() / 200.0f, 3.0f));
        }

        @Override
        public void onTrack(Polyline polyline, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack) {
            kmlTrack.applyDefaultStyling(polyline, mDefaultStyle, kmlPlacemark, mKmlDocument, map);
        }

        @Override
        public void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon) {
            kmlPolygon.applyDefaultStyling(polygon, mDefaultStyle, kmlPlacemark, mKmlDocument, map);
        }
    }


    /**
     * Bubble with a more-info button that opens the selected POI's URL, or shows a toast when it
     * has none.
     */
    class CustomInfoWindow extends MarkerInfoWindow {
        POI mSelectedPoi;

        public CustomInfoWindow(MapView mapView) {
            super(R.layout.bonuspack_bubble, mapView);
            Button btn = (Button) (mView.findViewById(R.id.bubble_moreinfo));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSelectedPoi.mUrl != null) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSelectedPoi.mUrl));
                        view.getContext().startActivity(myIntent);
                    } else
                        Toast.makeText(view.getContext(), "Button clicked", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onOpen(Object item) {
            // The opened item must be a Marker whose related object is a POI, or the casts below
            // throw.
            super.onOpen(item);
            mView.findViewById(R.id.bubble_moreinfo).setVisibility(View.VISIBLE);
            Marker marker = (Marker) item;
            mSelectedPoi = (POI) marker.getRelatedObject();
            if (mSelectedPoi.mThumbnailPath != null) {
                ImageView imageView = (ImageView) mView.findViewById(R.id.bubble_image);
                // Loads the thumbnail on a worker thread straight into the bubble's image view.
                mSelectedPoi.fetchThumbnailOnThread(imageView);
            }
        }
    }

    /**
     * Draws a trace of where a dragged marker was let go, adding one point per drag end.
     */
    class OnMarkerDragListenerDrawer implements Marker.OnMarkerDragListener {

        /**
         * Initial capacity only; the list keeps growing with every drag end.
         */
        ArrayList<GeoPoint> mTrace = new ArrayList<GeoPoint>(100);
        Polyline mPolyline;

        OnMarkerDragListenerDrawer() {
            mPolyline = new Polyline();
            mPolyline.setColor(0xaa0000ff);
            mPolyline.setWidth(2);
            mPolyline.setGeodesic(true);
            map.getOverlays().add(mPolyline);
        }

        @Override
        public void onMarkerDrag(Marker marker) {
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
            // Only end positions are recorded, so the trace joins drop points with geodesic
            // segments.
            mTrace.add(marker.getPosition());
            mPolyline.setPoints(mTrace);
            map.invalidate();
        }

        @Override
        public void onMarkerDragStart(Marker marker) {
        }
    }

    /**
     * Renders a drawable at its intrinsic size into a new ARGB_8888 bitmap; a drawable with no
     * intrinsic width or height makes createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the drawable is wrapped and mutated so it draws through the compat
            // layer without changing the shared instance.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns false at the first permission not granted.
     */
    private boolean hasPermissions() {
        for (String permission : permissions) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Shows the rationale dialog only when the system asks for a rationale for every permission in
     * the list; otherwise it requests the permissions directly.
     */
    public void requestPermissionWithRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, Manifest.permission.POST_NOTIFICATIONS))
                    && (ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    && (ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION))
                    && (ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, Manifest.permission.READ_MEDIA_IMAGES))
                    && (ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, Manifest.permission.READ_MEDIA_VIDEO))
                    && (ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, Manifest.permission.READ_MEDIA_AUDIO))) {
                showSnack(getString(R.string.need_grant_permission));

            } else {
                requestPerms();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, permissions[0]) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, permissions[1]) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, permissions[2]) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(OpenStreetMapActivity.this, permissions[3])) {
                showSnack(getString(R.string.need_grant_permission));

            } else {

                requestPerms();
            }
        }
    }

    private void requestPerms() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime requests exist only from API 23, so older devices ask nothing here; 1232 is
            // the code onRequestPermissionsResult matches.
            requestPermissions(permissions, 1232);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts true, and any denied result makes it false; an unknown request code counts as
        // denied, and an empty grantResults array leaves it true.
        boolean allowed = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1232:
                for (int grantResult : grantResults) {
                    allowed = allowed && (grantResult == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                allowed = false;
                break;
        }

        // If any permission still allows a rationale, only a toast is shown; when none does, the
        // system no longer offers the prompt, so the settings dialog is shown. Below API 23
        // nothing happens.
        if (!allowed) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                        || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                        || shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                        || shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
                        || shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                    Toast.makeText(OpenStreetMapActivity.this, R.string.text_permissions, Toast.LENGTH_SHORT).show();

                } else {
                    showNoStoragePermissionSnackbar();
                }
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                        || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Toast.makeText(OpenStreetMapActivity.this, R.string.text_permissions, Toast.LENGTH_SHORT).show();
                } else {
                    showNoStoragePermissionSnackbar();
                }
            }
        }
    }

    public void showSnack(String msg) {

        // Confirming asks for the permissions again; declining leaves the screen through the base
        // back handling.
        NoPermissionsAndGoSettingsDialog releasePinDialog = new NoPermissionsAndGoSettingsDialog(this, true, grant -> {
            if (grant) {
                requestPerms();
            } else {
                OpenStreetMapActivity.super.onBackPressed();
            }
        });
        releasePinDialog.show();

    }

    public void showNoStoragePermissionSnackbar() {

        // Confirming opens this app's system settings page; declining leaves the screen.
        NoPermissionsAndGoSettingsDialog releasePinDialog = new NoPermissionsAndGoSettingsDialog(this, false, grant -> {
            if (grant) {
                openApplicationSettings();
            } else {
                OpenStreetMapActivity.super.onBackPressed();
            }
        });
        releasePinDialog.show();
    }

    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        // On return, onStart runs again and checks the permissions afresh.
        startActivityForResult(appSettingsIntent, 1232);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // Keeps repeated loading calls from stacking a second progress dialog.
            if (dialogForWork != null && dialogForWork.isShowing()) {
                return;
            }
            dialogForWork = new DialogForWork(this, Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            dialogForWork.show();
        } else {
            CloseDialog.closeDialog(dialogForWork);
        }
    }

    @Override
    public void showLocations(MapAnswerResponse response) {
        // The master coordinates become the moving start point and the client coordinates the
        // destination; response.data and both coordinate objects must be non-null.
        if (map != null) {
            MapAnswerData data = response.data;
            setPointsToMap(
                    data.master_coordinates.lat,
                    data.master_coordinates.lon,
                    data.client_coordinates.lat,
                    data.client_coordinates.lon,
                    data.routes
            );
        }
    }
}
