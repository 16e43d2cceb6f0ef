/*
 * Shows a mapsforge offline map from a bundled map file, with markers for the points passed in the
 * launching Intent. onCreate sets up the graphic factory, toolbar, GPS button, zoom limits and a
 * tile cache. onStart opens the map file, adds the tile layer, adds one marker per received item
 * and then centers the map. onStop removes all layers and disposes the tile layer, and onDestroy
 * releases the cache, the view and the shared bitmaps. The listGPS list is shared by the markers,
 * the centering logic, the route dialog and the polyline builder.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.zennelor.devfcv.rutacocteleshabana.Controller.rutasDialogFragment;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.graphics.AndroidResourceBitmap;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

public class MapActivity extends AppCompatActivity {
    /**
     * Relative name of the map file; MapFileTools resolves it under the app's storage directory in
     * onStart.
     */
    private static final String MAPFILE = "maps/cuba.map";
    Context context = this;
    private TileRendererLayer tileRendererLayer;
    private MapView mapView;
    private TileCache tileCache;
    private LocationManager mLocationManager;
    /**
     * onStart replaces this with the list from the Intent's itemMapList extra.
     */
    ArrayList<ItemMapDetails> listGPS = new ArrayList<>();

    Toolbar toolbar;
    Button bt;
    MenuItem item;
    /**
     * gpsCenterMap sets this when the Intent asks for Single mode, and onCreateOptionsMenu then
     * hides the route menu item.
     */
    boolean isSingle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mapsforge needs the graphic factory initialized before the layout inflates its MapView,
        // so this call stays ahead of setContentView.
        AndroidGraphicFactory.createInstance(this.getApplication());
        setContentView(R.layout.activity_map);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Rutas");
        // The idRuta extra picks a route title for the values 1 to 3, and any other value keeps
        // the generic title. In Single mode gpsCenterMap later overwrites the title.
        if (getIntent().getExtras().containsKey("idRuta")) {
            int ruta = getIntent().getExtras().getInt("idRuta");
            switch (ruta) {
                case 1:
                    toolbar.setTitle("Ruta 1: Habana Vieja");
                    break;
                case 2:
                    toolbar.setTitle("Ruta 2: Centro Habana - Vedado");
                    break;
                case 3:
                    toolbar.setTitle("Ruta 3: Playa");
                    break;
                default:
                    break;
            }
        } else
            toolbar.setTitle("Rutas");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setToolbar();
        mapView = findViewById(R.id.mapView);
        bt = findViewById(R.id.buttonGPS);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new tracker is made on every click. If a location is available, it is shown in
                // a toast and marked on the map; otherwise the tracker's settings prompt is shown.
                GPSTracker gps = new GPSTracker(context);

                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();
                    Toast.makeText(getApplicationContext(),
                            "Your Location is - \nLat: " + latitude + "\nLong: " + longitude,
                            Toast.LENGTH_LONG).show();
                    createMyLocationGPS(latitude, longitude);
                } else {
                    gps.showSettingsAlert();
                }
            }
        });
        mapView.setClickable(true);
        mapView.getMapScaleBar().setVisible(true);
        mapView.setBuiltInZoomControls(true);
        // Zoom is limited to levels 10 through 20, and onStart resets the view to level 14 each
        // time the activity starts.
        mapView.getMapZoomControls().setZoomLevelMin((byte) 10);
        mapView.getMapZoomControls().setZoomLevelMax((byte) 20);

        // create a tile cache of suitable size
        this.tileCache = AndroidUtil.createTileCache(this, "mapcache",
                mapView.getModel().displayModel.getTileSize(), 1f,
                this.mapView.getModel().frameBufferModel.getOverdrawFactor());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.getModel().mapViewPosition.setZoomLevel((byte) 14);

        // The tile layer is rebuilt on every start because onStop disposes it. The map file path
        // comes from the APP_FILE store type with no extra path segment.
        MapFileTools toolsMap = new MapFileTools(this,StoreType.APP_FILE, "",MAPFILE);
        MapDataStore mapDataStore = new MapFile(toolsMap.getFileMap());
        // This uses the cache created once in onCreate, which lasts across start/stop cycles until
        // onDestroy.
        this.tileRendererLayer = new TileRendererLayer(tileCache, mapDataStore,
                this.mapView.getModel().mapViewPosition, false, true, false, AndroidGraphicFactory.INSTANCE);

        this.tileRendererLayer.setXmlRenderTheme(InternalRenderTheme.OSMARENDER);

        mapView.getLayerManager().getLayers().add(this.tileRendererLayer);

        // Markers are added after the tile layer so they are drawn on top of the map tiles.
        gpsFillDataMarketsList();


    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // tileRendererLayer is valid only between onStart and onStop. The markers go too, as
        // onStart adds them again above its new tile layer.
        this.mapView.getLayerManager().getLayers().clear();
        this.tileRendererLayer.onDestroy();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache and the view live for the whole activity, so they are released here rather
        // than in onStop. clearResourceBitmaps then frees the bitmaps mapsforge keeps for drawable
        // resources.
        this.tileCache.destroy();
        this.mapView.getModel().mapViewPosition.destroy();
        this.mapView.destroy();
        AndroidResourceBitmap.clearResourceBitmaps();
    }

    /**
     * Adds a red marker with zero offsets, so the bitmap is centered on the point. The marker
     * carries no item, and each button press adds one more marker without removing earlier ones.
     */
    private void createMyLocationGPS(double latitud, double longitud) {
        Bitmap marketicon = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.marker_red));
        MarketPoiter marker3 = new MarketPoiter(getApplicationContext(), new LatLong(latitud, longitud), marketicon, 0, 0);
        mapView.getLayerManager().getLayers().add(marker3);
    }

    /**
     * Route numbers 1 to 13 pick icons m1 to m13 and keep noTap true, so tapping such a marker
     * opens the bar dialog. Any other number, including 0, uses icon m0 and sets noTap false, so a
     * tap goes straight to the details screen.
     */
    public void gpsFillDataMarketsList() {

        /*****************************************************************************************************************************/
        //RECIBIR LISTA DETALLES
        /*****************************************************************************************************************************/
        listGPS = getIntent().getParcelableArrayListExtra("itemMapList");

        Drawable imageMarker;
        Bitmap marketicon;
        for (ItemMapDetails map : listGPS)
        {
            boolean noTap =true;
            switch(map.getNum_ruta())
            {
                case 1:
                    imageMarker = getResources().getDrawable(R.drawable.m1);
                    break;
                case 2:
                    imageMarker = getResources().getDrawable(R.drawable.m2);
                    break;
                case 3:
                    imageMarker = getResources().getDrawable(R.drawable.m3);
                    break;
                case 4:
                    imageMarker = getResources().getDrawable(R.drawable.m4);
                    break;
                case 5:
                    imageMarker = getResources().getDrawable(R.drawable.m5);
                    break;
                case 6:
                    imageMarker = getResources().getDrawable(R.drawable.m6);
                    break;
                case 7:
                    imageMarker = getResources().getDrawable(R.drawable.m7);
                    break;
                case 8:
                    imageMarker = getResources().getDrawable(R.drawable.m8);
                    break;
                case 9:
                    imageMarker = getResources().getDrawable(R.drawable.m9);
                    break;
                case 10:
                    imageMarker = getResources().getDrawable(R.drawable.m10);
                    break;
                case 11:
                    imageMarker = getResources().getDrawable(R.drawable.m11);
                    break;
                case 12:
                    imageMarker = getResources().getDrawable(R.drawable.m12);
                    break;
                case 13:
                    imageMarker = getResources().getDrawable(R.drawable.m13);
                    break;
                default:
                    imageMarker = getResources().getDrawable(R.drawable.m0);
                    noTap=false;
                    break;
            }
            marketicon = AndroidGraphicFactory.convertToBitmap(imageMarker);
            FragmentManager fm = getSupportFragmentManager();
            // An offset of minus half the bitmap height lifts the icon so that its bottom edge,
            // not its center, sits on the coordinate. For a 48-pixel icon the offset is -24.
            MarketPoiter marker = new MarketPoiter(getApplicationContext(),map, new LatLong(map.getCoord_latitud(), map.getCoord_longitud()), marketicon, 0, -marketicon.getHeight() / 2, fm, noTap);
            mapView.getLayerManager().getLayers().add(marker);
        }


        gpsCenterMap();
    }


    /**
     * The mode comes from a serializable OptionMaps extra stored under the name of Single, and it
     * falls back to Default. With a non-empty list, Single titles the toolbar with the first
     * item's name, sets isSingle and centers on that item, and First only centers on it. Multiple
     * sets the center once per item, so the view ends on the last item. Any other mode leaves the
     * center unchanged, and an empty list centers on a fixed coordinate.
     */
    public void gpsCenterMap() {


        OptionMaps optionMaps;

        if (getIntent().hasExtra(OptionMaps.Single.toString())) {
            optionMaps = (OptionMaps) getIntent().getSerializableExtra(OptionMaps.Single.toString());
        } else {
            optionMaps = OptionMaps.Default;
        }

        if (listGPS.size() > 0) {
            switch (optionMaps) {
                case Single:
                    toolbar.setTitle(listGPS.get(0).getNombre());
                    isSingle = true;

                    mapView.getModel().mapViewPosition.setCenter(new LatLong(listGPS.get(0).getCoord_latitud(), listGPS.get(0).getCoord_longitud()));
                    break;
                case First:
                    mapView.getModel().mapViewPosition.setCenter(new LatLong(listGPS.get(0).getCoord_latitud(), listGPS.get(0).getCoord_longitud()));
                    break;
                case Multiple:
                    for (ItemMapDetails item: listGPS)
                        mapView.getModel().mapViewPosition.setCenter(new LatLong(item.getCoord_latitud(), item.getCoord_longitud()));
                    break;
                default:
                    break;
            }
        } else {
            mapView.getModel().mapViewPosition.setCenter(new LatLong(23.13538, -82.38342));
        }
    }

    /**
     * Builds a red stroked polyline, 6 pixels wide, through each item's coordinate in list order
     * and adds it as a new layer above the existing ones.
     */
    public void drawRouteLine() {
        Paint paint = AndroidGraphicFactory.INSTANCE.createPaint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(6);
        paint.setStyle(Style.STROKE);

        Polyline polyline = new Polyline(paint, AndroidGraphicFactory.INSTANCE);
        List<LatLong> coordinateList = polyline.getLatLongs();

        for (ItemMapDetails item : listGPS) {
            LatLong latLong = new LatLong(item.getCoord_latitud(),item.getCoord_longitud());
            coordinateList.add(latLong);
        }
        mapView.getLayerManager().getLayers().add(polyline);

    }

    /**
     * Looks up the toolbar again and installs it as the action bar.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Inflates the route menu, hiding the route item when a single place is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ruta, menu);
        if (isSingle) {
            item = menu.findItem(R.id.action_ruta);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Opens rutasDialogFragment with the current listGPS.
            case R.id.action_ruta:
                rutasDialogFragment alertDialog = rutasDialogFragment.newInstance(context, listGPS);
                FragmentManager fm = getSupportFragmentManager();

                alertDialog.show(fm, "fragment_vaso_alert");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
