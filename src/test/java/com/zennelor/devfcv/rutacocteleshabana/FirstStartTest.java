/*
 * Checks that launching the app on a reset database fills it with 15 bars and 15 cocktails over
 * three routes. It also checks that the map file and the bar and cocktail photos are copied into
 * local storage and that the app config records both copies. A second launch must keep a change
 * made to the database in between.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennelor.devfcv.rutacocteleshabana.Controller.StorageController.FileStoreManagement;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.AppConfig;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Before
    public void freshApp() throws Exception {
        // Runs before the test so that the launch inside it meets a fresh database singleton,
        // which is what makes it a first start.
        AppTestSupport.resetDatabaseManager();
    }

    @Test
    public void firstStartCopiesBundledDataAndSecondStartKeepsIt() {
        MainActivity activity = AppTestSupport.startApp();
        DatabaseManager db = DatabaseManager.getInstance();

        List<Bar> bares = db.getAllBaresLists();
        assertEquals(15, bares.size());
        assertEquals(15, db.getAllCoctelsLists().size());
        // Routes 1 to 3 must each hold at least five bars, and getBaresXRutas must return them in
        // route order, with numRuta 1, 2, 3 and so on matching list position.
        for (int ruta = 1; ruta <= 3; ruta++) {
            List<Bar> route = db.getBaresXRutas(ruta);
            assertTrue(route.size() >= 5);
            for (int i = 0; i < route.size(); i++) assertEquals(i + 1, route.get(i).getNumRuta());
        }

        AppConfig config = db.getAllAppConfigLists().get(0);
        assertTrue(config.isCreatedLocalFileMap());
        assertTrue(config.isCreatedLocalDatabase());
        FileStoreManagement files = new FileStoreManagement(activity);
        assertTrue(files.getMapFile().length() > 0);
        // Photo names stored on bars and cocktails are paths relative to the storage root, and the
        // copied files must exist there.
        assertTrue(new File(files.getRoot(), bares.get(0).getFoto()).isFile());
        assertTrue(new File(files.getRoot(), bares.get(0).getCoctel().getFotoThumLista()).isFile());

        // Marks cocktail 1 as scanned and launches again: the flag must survive, and it must be
        // the only scanned cocktail, so the second start may not overwrite stored data.
        Coctel coctel = db.getCoctelId(1);
        coctel.setScanQR(true);
        db.updateCoctel(coctel);
        AppTestSupport.startApp();
        assertTrue(DatabaseManager.getInstance().getCoctelId(1).isScanQR());
        assertEquals(1, DatabaseManager.getInstance().getListaCoctelesScaneados().size());
    }
}
