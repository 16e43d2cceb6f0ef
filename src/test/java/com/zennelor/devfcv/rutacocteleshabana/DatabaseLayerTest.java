/*
 * Runs Robolectric tests of the database layer against the data the app ships with. Before each
 * test DatabaseManager's static instance is cleared so it cannot keep a helper from an earlier
 * test's application. Tests that need data start MainActivity, whose onCreate initialises the
 * manager. They cover table creation, lookups, list rows and search, adds and updates, and a
 * backup to external storage followed by an import that undoes a later change.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
import com.zennelor.devfcv.rutacocteleshabana.DB.CriterioBusqueda;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseHelper;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.DB.TipoEntidad;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.Model.Ingrediente;
import com.zennelor.devfcv.rutacocteleshabana.Model.MensajePromo;
import com.zennelor.devfcv.rutacocteleshabana.Model.Patrocinador;
import com.zennelor.devfcv.rutacocteleshabana.Model.Ruta;
import com.zennelor.devfcv.rutacocteleshabana.Model.TipoBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** DatabaseManager and DatabaseHelper as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseLayerTest {

    @Before
    public void fresh() throws Exception {
        // Runs before every test, since the static instance would otherwise outlive the
        // Robolectric application it was built with.
        AppTestSupport.resetDatabaseManager();
    }

    @Test
    public void newDatabaseHasATableForEveryModel() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // SizeDB reports 0 before anything opens the database and more than 0 once
        // getWritableDatabase has created it.
        assertEquals(0, helper.SizeDB());
        List<String> tables = new ArrayList<>();
        // sqlite_master has one row per table; try-with-resources closes the cursor.
        try (Cursor c = helper.getWritableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // Each model must have its table under these lower-case names.
        for (String table : new String[]{"appconfig", "bar", "coctel", "ingrediente", "lugarinteres", "mensajepromo",
                "patrocinador", "ruta", "rutagps", "tipobar", "vaso"})
            assertTrue(table, tables.contains(table));
        assertTrue(helper.SizeDB() > 0);
    }

    @Test
    public void lookupsListsAndSearchReadTheBundledRows() {
        // Starting the app gives the test the same database the screens read.
        AppTestSupport.startApp();
        DatabaseManager db = DatabaseManager.getInstance();
        Bar bar = db.getBarId(4);
        assertEquals("Bar Ambos Mundos", bar.getTitulo());
        // Bar 4 and cocktail 5 point at each other, so the relation is checked from both sides.
        assertEquals(bar.getCoctel().getIdCoctel(), db.getCoctelId(5).getIdCoctel());
        assertEquals(4, db.getCoctelId(5).getBar().getIdBar());
        assertEquals("Old fashioned", db.getVasoId(2).getNombre());
        assertEquals("Plaza de Armas", db.getLugarInteresId(4).getTitulo());
        // Lookups of a missing id return null rather than throwing, and no route row exists yet.
        assertNull(db.getBarId(99));
        assertNull(db.getRutaId(1));

        // Cocktail 5 has three ingredient rows, each pointing back at it.
        List<Ingrediente> ingredientes = db.getIngredientesXCoctel(5);
        assertEquals(3, ingredientes.size());
        for (Ingrediente i : ingredientes) assertEquals(5, i.getCoctel().getIdCoctel());

        // getListaBares has one row per bar, and index 3 is bar 4 in this data.
        assertEquals(db.getAllBaresLists().size(), db.getListaBares().size());
        assertEquals(bar.getTitulo(), db.getListaBares().get(3).getTitulo());
        // Cocktail rows carry the list thumbnail path as imagenPath; index 4 is cocktail 5.
        ItemLista coctelRow = db.getListaCocteles().get(4);
        assertEquals(5, coctelRow.getId());
        assertEquals(db.getCoctelId(5).getFotoThumLista(), coctelRow.getImagenPath());
        // getListaCoctelesScaneados is empty on a fresh database.
        assertTrue(db.getListaCoctelesScaneados().isEmpty());

        // Six bars match "bar", no cocktail matches "ron", and every bar result is tagged
        // TipoEntidad.Bar.
        List<ItemLista> bares = db.busquedaEntidad("bar", CriterioBusqueda.Bares);
        List<ItemLista> cocteles = db.busquedaEntidad("ron", CriterioBusqueda.Cocteles);
        assertEquals(6, bares.size());
        assertEquals("Bar Ambos Mundos", bares.get(0).getTitulo());
        for (ItemLista item : bares) assertEquals(TipoEntidad.Bar, item.getTipoEntidad());
        assertEquals(0, cocteles.size());
        List<ItemLista> todos = db.busquedaEntidad("ca", CriterioBusqueda.Todos);
        assertEquals(db.busquedaEntidad("ca", CriterioBusqueda.Bares).size()
                + db.busquedaEntidad("ca", CriterioBusqueda.Cocteles).size(), todos.size());
        assertEquals(TipoEntidad.Coctel, todos.get(todos.size() - 1).getTipoEntidad());
    }

    @Test
    public void addsAndUpdatesWriteTheirRows() {
        AppTestSupport.startApp();
        DatabaseManager db = DatabaseManager.getInstance();

        TipoBar tipo = new TipoBar();
        // One added type on top of the three existing ones gives four.
        db.addTipoBar(tipo);
        assertEquals(4, db.getTiposBaresList().size());

        Bar bar = db.getBarId(1);
        bar.setTitulo("Floridita");
        bar.setTipoBar(tipo);
        // updateBar writes both the title and the new type reference, which a fresh lookup reads
        // back.
        db.updateBar(bar);
        assertEquals("Floridita", db.getBarId(1).getTitulo());
        assertEquals(tipo.getId(), db.getBarId(1).getTipoBar().getId());

        Coctel coctel = db.getCoctelId(2);
        Ingrediente hielo = new Ingrediente();
        hielo.setDescripcion("Hielo");
        hielo.setProporcion("al gusto");
        hielo.setCoctel(coctel);
        // ORMLite sets hielo's generated id on insert, so the same object can then be updated;
        // cocktail 2 ends with four ingredients, the new one last.
        db.addIngrediente(hielo);
        hielo.setProporcion("frappé");
        db.updateIngrediente(hielo);
        List<Ingrediente> ingredientes = db.getIngredientesXCoctel(2);
        assertEquals(4, ingredientes.size());
        assertEquals("frappé", ingredientes.get(3).getProporcion());

        Ruta ruta = new Ruta();
        ruta.setBarOrigen(db.getBarId(1));
        ruta.setBarDestino(db.getBarId(5));
        // The route comes back by its generated id with its destination bar, and it is the only
        // route row.
        db.addPatrocinador(ruta);
        assertEquals(5, db.getRutaId(ruta.getId()).getBarDestino().getIdBar());
        assertEquals(1, db.getRutasList().size());

        // Both tables start empty, so one insert each gives one row; no GPS route rows exist.
        db.addMensajePromo(new MensajePromo());
        db.addPatrocinador(new Patrocinador());
        assertEquals(1, db.getmensajePromosList().size());
        assertEquals(1, db.getPatrocinadoresList().size());
        assertTrue(db.getRutasGPSList().isEmpty());
    }

    @Test
    public void backupCopiesTheLiveDatabaseAndImportBringsItBack() throws Exception {
        AppTestSupport.startApp();
        DatabaseHelper helper = DatabaseManager.getInstance().getHelper();
        // Importing a missing file returns false.
        assertFalse(helper.importDatabase("/no/such/file.sqlite"));
        DatabaseManager.init(RuntimeEnvironment.getApplication());

        // The backup lands under the external storage directory, reported as mounted first; its
        // length must equal SizeDB, so the copy is the whole live database.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DatabaseManager.getInstance().getHelper().backupDatabase();
        File backup = new File(Environment.getExternalStorageDirectory(), "rutacocteles/rutaCoctelesHabana.sqlite");
        assertEquals(DatabaseManager.getInstance().getHelper().SizeDB(), backup.length());

        // A title change made after the backup is what the import must undo.
        Bar bar = DatabaseManager.getInstance().getBarId(1);
        bar.setTitulo("Cambiado");
        DatabaseManager.getInstance().updateBar(bar);
        assertTrue(DatabaseManager.getInstance().getHelper().importDatabase(backup.getPath()));
        // The manager is initialised again after the import so the next lookup reads the imported
        // data.
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        assertEquals("El Floridita", DatabaseManager.getInstance().getBarId(1).getTitulo());
    }
}
