package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MarketPoiter;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Routes from the main menu to the offline map, its markers and the GPS button. */
@RunWith(RobolectricTestRunner.class)
public class MapRoutesTest {

    MainActivity main;

    @Before
    public void start() throws Exception {
        AppTestSupport.resetDatabaseManager();
        main = AppTestSupport.startApp();
        AppTestSupport.tap(main, R.id.rutasItem);
    }

    private MapActivity openRoute(int panel) {
        AppTestSupport.tap(main, panel);
        Intent intent = shadowOf(main).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return map;
    }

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
        marker.onLongPress(marker.getLatLong(), new Point(100, 100), onIcon());
        AppTestSupport.idle();
    }

    private static Layers layers(MapActivity map) {
        return ((MapView) map.findViewById(R.id.mapView)).getLayerManager().getLayers();
    }

    @Test
    public void eachRoutePanelOpensTheMapWithItsBarsInRouteOrder() {
        int[] panels = {R.id.secrelative1, R.id.secrelative2, R.id.secrelativer3};
        String[] titles = {"Ruta 1: Habana Vieja", "Ruta 2: Centro Habana - Vedado", "Ruta 3: Playa"};
        for (int ruta = 1; ruta <= 3; ruta++) {
            MapActivity map = openRoute(panels[ruta - 1]);
            assertEquals(titles[ruta - 1], ((Toolbar) map.findViewById(R.id.toolbar)).getTitle().toString());
            assertTrue(layers(map).get(0) instanceof TileRendererLayer);

            List<Bar> bares = DatabaseManager.getInstance().getBaresXRutas(ruta);
            List<MarketPoiter> markers = markers(map);
            assertEquals(bares.size(), markers.size());
            for (int i = 0; i < bares.size(); i++) {
                assertEquals(bares.get(i).getGpsLatitud(), markers.get(i).getLatLong().latitude, 1e-5);
                assertEquals(bares.get(i).getGpsLongitud(), markers.get(i).getLatLong().longitude, 1e-5);
            }
        }
    }

    @Test
    public void gpsButtonMarksTheKnownLocation() {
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
