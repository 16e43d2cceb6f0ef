/*
 * Opens each route map from the main menu's routes screen and checks it against the database. It
 * checks the toolbar title, one MarketPoiter layer per bar in route order, and coordinates inside
 * the bounds of the copied map file. It also requires map ways on the zoom-16 tile of the first
 * stop. Other tests tap and long-press a marker, pick a stop from the route menu, and press the
 * GPS button with and without a known location. Every test starts from a reset database on the
 * routes screen, and openRoute turns the intent recorded for a panel tap into a running
 * MapActivity.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesBar;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MarketPoiter;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Tile;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Routes from the main menu to the offline map, its markers and the GPS button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapRoutesTest {

    /**
     * Launcher activity, which start() leaves showing the routes screen that the route panels are
     * tapped on.
     */
    MainActivity main;

    @Before
    public void start() throws Exception {
        AppTestSupport.resetDatabaseManager();
        main = AppTestSupport.startApp();
        AppTestSupport.tap(main, R.id.rutasItem);
    }

    private MapActivity openRoute(int panel) {
        AppTestSupport.tap(main, panel);
        // Robolectric only records the activities a tap starts, so the recorded intent is built
        // into a MapActivity by hand and set up.
        Intent intent = shadowOf(main).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return map;
    }

    /**
     * Markers are collected by type from all map layers, keeping layer order; the tests rely on
     * that order matching route order, and non-marker layers such as the tile renderer are
     * skipped.
     */
    static List<MarketPoiter> markers(MapActivity map) {
        List<MarketPoiter> markers = new ArrayList<>();
        for (Layer layer : layers(map)) if (layer instanceof MarketPoiter) markers.add((MarketPoiter) layer);
        return markers;
    }

    /** A point just above the marker's anchor, inside its icon (the route icons sit above the point). */
    private static Point onIcon() {
        return new Point(100, 98);
    }

    static void longPress(MarketPoiter marker) {
        // Passing the marker's own LatLong, the layer point (100, 100) and the tap point from
        // onIcon makes the press land on the marker's icon.
        marker.onLongPress(marker.getLatLong(), new Point(100, 100), onIcon());
        AppTestSupport.idle();
    }

    private static Layers layers(MapActivity map) {
        return ((MapView) map.findViewById(R.id.mapView)).getLayerManager().getLayers();
    }

    @Test
    public void eachRoutePanelOpensTheMapWithItsBarsInRouteOrder() {
        // Panels, titles and route numbers line up by index, so route n uses panels[n - 1] and
        // titles[n - 1].
        int[] panels = {R.id.secrelative1, R.id.secrelative2, R.id.secrelativer3};
        String[] titles = {"Ruta 1: Habana Vieja", "Ruta 2: Centro Habana - Vedado", "Ruta 3: Playa"};
        for (int ruta = 1; ruta <= 3; ruta++) {
            MapActivity map = openRoute(panels[ruta - 1]);
            assertEquals(titles[ruta - 1], ((Toolbar) map.findViewById(R.id.toolbar)).getTitle().toString());
            // Layer 0 is expected to be the TileRendererLayer, and its data store is the map file
            // held in local storage.
            MapDataStore copiedMap = ((TileRendererLayer) layers(map).get(0)).getMapDataStore();

            List<Bar> bares = DatabaseManager.getInstance().getBaresXRutas(ruta);
            List<MarketPoiter> markers = markers(map);
            assertEquals(bares.size(), markers.size());
            for (int i = 0; i < bares.size(); i++) {
                // A tolerance of 1e-5 degrees, roughly a metre, allows for rounding in the marker
                // positions.
                assertEquals(bares.get(i).getGpsLatitud(), markers.get(i).getLatLong().latitude, 1e-5);
                assertEquals(bares.get(i).getGpsLongitud(), markers.get(i).getLatLong().longitude, 1e-5);
                assertTrue(copiedMap.boundingBox().contains(markers.get(i).getLatLong()));
            }
            LatLong first = markers.get(0).getLatLong();
            // Computes the zoom-16 tile of 256 pixels that holds the first stop and requires the
            // map file to hold ways there, so the map really covers the route's area.
            Tile tile = new Tile(MercatorProjection.longitudeToTileX(first.longitude, (byte) 16),
                    MercatorProjection.latitudeToTileY(first.latitude, (byte) 16), (byte) 16, 256);
            assertFalse(copiedMap.readMapData(tile).ways.isEmpty());
        }
    }

    @Test
    public void markerTapShowsTheBarDialogAndLongPressOpensTheBar() {
        MapActivity map = openRoute(R.id.secrelative2);
        // Index 1 picks the same bar in both lists only because markers follow route order.
        Bar bar = DatabaseManager.getInstance().getBaresXRutas(2).get(1);
        MarketPoiter marker = markers(map).get(1);
        marker.onTap(marker.getLatLong(), new Point(100, 100), onIcon());
        AppTestSupport.idle();
        // The bar dialog is a DialogFragment found by its tag, and its title, description and
        // image must all come from that bar.
        View dialog = ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag("fragment_vaso_alert")).getView();
        assertEquals(bar.getTitulo(), ((TextView) dialog.findViewById(R.id.titulo)).getText().toString());
        assertEquals(bar.getDescripcion(), ((TextView) dialog.findViewById(R.id.descripcion)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imagen1)).getDrawable());
        // The intent from this button is read from the application's shadow, not the map
        // activity's.
        dialog.findViewById(R.id.btnirbar).performClick();
        assertOpensBar(bar, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A long press on its own must open the same bar as the dialog button.
        longPress(marker);
        assertOpensBar(bar, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void routeMenuListsTheStopsAndOpensThePickedOne() {
        MapActivity map = openRoute(R.id.secrelativer3);
        // The route menu shows under the same fragment tag and lists stops as radio buttons
        // labelled with position, a dash and title, for example "3-" plus the third bar's title at
        // index 2.
        shadowOf(map).clickMenuItem(R.id.action_ruta);
        AppTestSupport.idle();
        RadioGroup stops = ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag("fragment_vaso_alert"))
                .getView().findViewById(R.id.group_opciones);
        List<Bar> bares = DatabaseManager.getInstance().getBaresXRutas(3);
        assertEquals(bares.size(), stops.getChildCount());
        assertEquals("3-" + bares.get(2).getTitulo(), ((RadioButton) stops.getChildAt(2)).getText().toString());
        ((RadioButton) stops.getChildAt(2)).performClick();
        assertOpensBar(bares.get(2), shadowOf(map).getNextStartedActivity());
    }

    private static void assertOpensBar(Bar bar, Intent intent) {
        assertEquals(DetallesBar.class.getName(), intent.getComponent().getClassName());
        assertEquals(bar.getIdBar(), intent.getIntExtra("id", 0));
    }

    @Test
    public void gpsButtonMarksTheKnownLocation() {
        // A fixed last-known GPS location is set before the map opens; pressing the button must
        // append exactly one marker, after the route markers, at these coordinates.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1386);
        here.setLongitude(-82.3580);
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MapActivity map = openRoute(R.id.secrelative1);
        int before = markers(map).size();
        map.findViewById(R.id.buttonGPS).performClick();
        List<MarketPoiter> markers = markers(map);
        assertEquals(before + 1, markers.size());
        assertEquals(23.1386, markers.get(before).getLatLong().latitude, 1e-6);
        assertEquals(-82.3580, markers.get(before).getLatLong().longitude, 1e-6);
    }

    @Test
    public void gpsButtonWithoutLocationOffersTheLocationSettings() {
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and network providers off, no marker may be added, and the positive
        // button of the alert shown must open the system location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        MapActivity map = openRoute(R.id.secrelative1);
        int before = markers(map).size();
        map.findViewById(R.id.buttonGPS).performClick();
        assertEquals(before, markers(map).size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
    }
}
