/*
 * Runs Robolectric tests of the detail screens, each reached through the same taps a user makes:
 * the main menu's bar list, a row, then the images and buttons on the bar screen. Each test gets a
 * fresh DatabaseManager and MainActivity. Started activities do not run by themselves, so a test
 * reads the next started Intent, checks its target and extras, and builds that screen from it.
 * Calls are checked first without and then with the CALL_PHONE permission.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesBar;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesCoctel;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesCoctelOLD;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesLugarInteres;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.ItemMapDetails;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.Model.LugarInteres;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The bar, cocktail, place and old cocktail screens, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Main activity started for the current test; every path begins from its screen.
     */
    MainActivity main;

    @Before
    public void start() throws Exception {
        AppTestSupport.resetDatabaseManager();
        main = AppTestSupport.startApp();
    }

    /**
     * Position is a zero-based index into the bar list, so position 0 opens bar 1.
     */
    private DetallesBar openBar(int position) {
        AppTestSupport.tap(main, R.id.baresItem);
        // tapRow lays out drawerList, taps the row and returns the Intent that the tap started.
        return open(AppTestSupport.tapRow(main, main.findViewById(R.id.drawerList), position), DetallesBar.class);
    }

    /**
     * Fails if the Intent targets another screen, then builds and resumes that screen with the
     * Intent so it reads its extras.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    /**
     * Clicks the view, lets the main looper run, and returns the Intent the click started, or null
     * if none was started.
     */
    private static Intent tapped(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        AppTestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * Granted on the application, so it holds for every activity started afterwards.
     */
    private static void grantCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @Test
    public void barScreenShowsTheBarSharesCallsAndOpensItsCocktailPlaceAndMap() throws Exception {
        DetallesBar screen = openBar(0);
        Bar bar = DatabaseManager.getInstance().getBarId(1);
        assertEquals(bar.getTitulo(), text(screen, R.id.titulo));
        assertEquals(bar.getDireccion(), text(screen, R.id.direccion));
        assertEquals(bar.getDescripcion(), text(screen, R.id.descripcion));
        assertEquals(bar.getHorario(), text(screen, R.id.horarios));
        // The screen shows the phone with its parenthesised prefix, unlike the tel: URI checked
        // below.
        assertEquals("(+53) 7 867 1299", text(screen, R.id.telefonos));
        assertEquals(bar.getCoctel().getTitulo(), text(screen, R.id.coctel_titulo));
        assertEquals(bar.getLugarInteres().getTitulo(), text(screen, R.id.lugar_titulo));
        // Both images load through Glide, so the test waits for a drawable instead of reading it
        // at once.
        assertNotNull(AppTestSupport.awaitImage((ImageView) screen.findViewById(R.id.imagen1)));
        assertNotNull(AppTestSupport.awaitImage((ImageView) screen.findViewById(R.id.imagen2)));

        // Share goes through a chooser; the text itself sits in the wrapped Intent's EXTRA_TEXT.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Te invito a que bebas un coctel Daiquirí en el bar El Floridita, ubicado en Obispo 557 esq. Monserrate",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Without CALL_PHONE the tap starts an Intent other than ACTION_CALL and requests that
        // permission; after the grant the same tap starts ACTION_CALL with the prefix dropped from
        // the number.
        assertNotEquals(Intent.ACTION_CALL, tapped(screen, R.id.telefonos).getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        grantCalls();
        Intent call = tapped(screen, R.id.telefonos);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:7 867 1299", call.getData().toString());

        // imagen1 opens the bar's cocktail and imagen2 its place, each passed by id.
        Intent coctel = tapped(screen, R.id.imagen1);
        assertEquals(DetallesCoctel.class.getName(), coctel.getComponent().getClassName());
        assertEquals(bar.getCoctel().getIdCoctel(), coctel.getIntExtra("id", 0));
        Intent lugar = tapped(screen, R.id.imagen2);
        assertEquals(DetallesLugarInteres.class.getName(), lugar.getComponent().getClassName());
        assertEquals(bar.getLugarInteres().getIdLugar(), lugar.getIntExtra("id", 0));

        // The map gets a one-item itemMapList holding this bar.
        Intent map = tapped(screen, R.id.fab);
        List<ItemMapDetails> items = map.getParcelableArrayListExtra("itemMapList");
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, items.size());
        assertEquals(bar.getIdBar(), items.get(0).getId());
    }

    @Test
    public void barWithoutPhoneAndHoursHidesThemWithTheirHeadings() {
        // Position 2 is bar 3, whose phone is null; the values and their heading views are all
        // GONE.
        DetallesBar screen = openBar(2);
        assertNull(DatabaseManager.getInstance().getBarId(3).getTelefono());
        for (int id : new int[]{R.id.telefonos, R.id.telefonosTitle, R.id.horarios, R.id.horarioTitle})
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
    }

    @Test
    public void cocktailScreenShowsItsRecipeGlassAndOpensItsOwnBar() {
        // The cocktail screen is reached from bar 2's cocktail image, and both buttons must lead
        // back to bar 2.
        DetallesCoctel screen = open(tapped(openBar(1), R.id.imagen1), DetallesCoctel.class);
        Coctel coctel = DatabaseManager.getInstance().getBarId(2).getCoctel();
        assertEquals(coctel.getTitulo(), text(screen, R.id.titulo));
        assertEquals(coctel.getDescripcion(), text(screen, R.id.descripcion));
        assertEquals("Macere la hierbabuena con azúcar y limón, añada ron, hielo y soda.", text(screen, R.id.preparar));
        // Ingredients appear one per line, each ending in a newline.
        assertEquals("Ron blanco\nHierbabuena\nAzúcar\nSoda\n", text(screen, R.id.ingredientes));

        // Tapping the recipe shows the glass as a DialogFragment tagged fragment_vaso_alert.
        screen.findViewById(R.id.preparar).performClick();
        AppTestSupport.idle();
        DialogFragment vaso = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_vaso_alert");
        // The dialog's views are found through its root view, reached from the image view inside
        // it.
        View dialog = vaso.getDialog().findViewById(R.id.imagen1).getRootView();
        assertEquals("Highball", ((TextView) dialog.findViewById(R.id.titulo)).getText().toString());
        assertEquals(DatabaseManager.getInstance().getVasoId(1).getDescripcion(),
                ((TextView) dialog.findViewById(R.id.descripcion)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imagen1)).getDrawable());

        for (int fab : new int[]{R.id.fab, R.id.fab2}) {
            Intent bar = tapped(screen, fab);
            assertEquals(DetallesBar.class.getName(), bar.getComponent().getClassName());
            assertEquals(2, bar.getIntExtra("id", 0));
        }
    }

    @Test
    public void placeScreenShowsThePlaceCallsWithoutThePrefixAndOpensTheMap() {
        // The place screen is reached from bar 2's place image, which opens place 2.
        DetallesLugarInteres screen = open(tapped(openBar(1), R.id.imagen2), DetallesLugarInteres.class);
        LugarInteres lugar = DatabaseManager.getInstance().getLugarInteresId(2);
        assertEquals(lugar.getTitulo(), text(screen, R.id.titulo));
        assertEquals(lugar.getDescripcion(), text(screen, R.id.descripcion));
        assertEquals(lugar.getDireccion(), text(screen, R.id.direccion));
        assertEquals(lugar.getHorario(), text(screen, R.id.horarios));
        assertEquals(lugar.getTelefono(), text(screen, R.id.telefonos));

        grantCalls();
        // The call URI carries only the number, without the prefix kept in the stored phone text.
        assertEquals("tel:7 861 7771", tapped(screen, R.id.telefonos).getData().toString());

        // The map opened from the place is titled with the place name, and a long press on its
        // first marker starts the place's detail screen again.
        MapActivity map = open(tapped(screen, R.id.fab), MapActivity.class);
        assertEquals(lugar.getTitulo(), ((androidx.appcompat.widget.Toolbar) map.findViewById(R.id.toolbar)).getTitle().toString());
        MapRoutesTest.longPress(MapRoutesTest.markers(map).get(0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetallesLugarInteres.class.getName(), detail.getComponent().getClassName());
        assertEquals(lugar.getIdLugar(), detail.getIntExtra("id", 0));
    }

    @Test
    public void oldCocktailScreenShowsTitleRecipeAndProportions() {
        // The old cocktail screen is started directly with cocktail id 1, not reached through
        // taps.
        Intent intent = new Intent(main, DetallesCoctelOLD.class).putExtra("id", 1);
        DetallesCoctelOLD screen = open(intent, DetallesCoctelOLD.class);
        assertEquals("Huracán", text(screen, R.id.titulo));
        assertEquals("Ron, maracuyá y naranja.", text(screen, R.id.descripcion));
        // The recipe text keeps its markup tags as literal characters rather than rendering them
        // as HTML.
        assertEquals("<b>Bata</b> con hielo y sirva sin colar.", text(screen, R.id.preparar));
        // Each ingredient line is the proportion, three spaces, then the description.
        assertEquals("1 1/2 oz   Ron añejo\n2 oz   Jugo de maracuyá\n2 oz   Jugo de naranja\n", text(screen, R.id.ingredientes));
    }
}
