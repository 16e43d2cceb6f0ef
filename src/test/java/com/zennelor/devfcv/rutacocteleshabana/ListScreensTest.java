/*
 * Drives the launcher activity on the bundled data after a fresh start. It covers the bars and
 * cocktails lists, the two text entries, the visited-bars menu item and the toolbar search. Each
 * list test taps a menu entry and reads the RecyclerView drawerList, checking row texts against
 * DatabaseManager. It also checks the intent the row tap returns, which must name the detail
 * activity and carry the row's id under the "id" extra. Search results are checked through the
 * latest dialog or, when nothing matches, the latest toast.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesBar;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesCoctel;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The launcher activity's lists, texts and search, on the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Launched anew before each test, and every helper here reads its views from it.
     */
    MainActivity activity;

    @Before
    public void start() throws Exception {
        AppTestSupport.resetDatabaseManager();
        activity = AppTestSupport.startApp();
    }

    /**
     * The bars, cocktails and visited lists are all read through this one view id, so it is looked
     * up on every call instead of being kept.
     */
    private RecyclerView list() {
        return activity.findViewById(R.id.drawerList);
    }

    @Test
    public void barsListShowsEveryBarAndOpensTheTappedOne() throws Exception {
        AppTestSupport.tap(activity, R.id.baresItem);
        List<Bar> bares = DatabaseManager.getInstance().getAllBaresLists();
        assertEquals(bares.size(), list().getAdapter().getItemCount());

        // The row is read after the tap, so the view holder at position 2 has to be bound by then.
        Intent opened = AppTestSupport.tapRow(activity, list(), 2);
        View row = list().findViewHolderForAdapterPosition(2).itemView;
        assertEquals(bares.get(2).getTitulo(), ((TextView) row.findViewById(R.id.titulo)).getText().toString());
        assertEquals(bares.get(2).getDescripcion(), ((TextView) row.findViewById(R.id.descripcion)).getText().toString());
        // Only the presence of a thumbnail is checked, not which image it is.
        assertNotNull(AppTestSupport.awaitImage((ImageView) row.findViewById(R.id.imagen1)));
        assertEquals(DetallesBar.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so a tap that sent no id fails
        // here unless the bar's id were itself 0.
        assertEquals(bares.get(2).getIdBar(), opened.getIntExtra("id", 0));
    }

    @Test
    public void cocktailsListShowsEveryCocktailAndOpensTheTappedOne() throws Exception {
        AppTestSupport.tap(activity, R.id.coctelesItem);
        List<Coctel> cocteles = DatabaseManager.getInstance().getAllCoctelsLists();
        assertEquals(cocteles.size(), list().getAdapter().getItemCount());

        Intent opened = AppTestSupport.tapRow(activity, list(), 4);
        View row = list().findViewHolderForAdapterPosition(4).itemView;
        assertEquals(cocteles.get(4).getTitulo(), ((TextView) row.findViewById(R.id.titulo)).getText().toString());
        assertNotNull(AppTestSupport.awaitImage((ImageView) row.findViewById(R.id.imagen1)));
        assertEquals(DetallesCoctel.class.getName(), opened.getComponent().getClassName());
        assertEquals(cocteles.get(4).getIdCoctel(), opened.getIntExtra("id", 0));
    }

    @Test
    public void prizeAndCelebrationEntriesShowTheirOwnTexts() {
        // The second entry is tapped before the first one's screen has replaced the menu.
        activity.findViewById(R.id.imagen1).performClick();
        AppTestSupport.tap(activity, R.id.imagen2);
        // After both clicks, the entry opened last (imagen2) is on top, so its texts show first,
        // and one pop of the back stack reveals the prize entry's texts.
        assertTexts(R.string.habana500_titulo, R.string.habana500_texto);
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTexts(R.string.premio_titulo, R.string.premio_texto);
    }

    /**
     * The toolbar title must be the same string resource as the title view, so the screen both
     * shows and names its entry.
     */
    private void assertTexts(int titulo, int texto) {
        assertEquals(activity.getString(titulo), ((TextView) activity.findViewById(R.id.titulo)).getText().toString());
        assertEquals(activity.getString(texto), ((TextView) activity.findViewById(R.id.descripcion)).getText().toString());
        assertEquals(activity.getString(titulo), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void visitedBarsListsTheBarOfAScannedCocktail() {
        // Cocktail 7 is marked scanned straight in the database, so the visited list must hold
        // exactly one row, the bar that serves that cocktail.
        Coctel coctel = DatabaseManager.getInstance().getCoctelId(7);
        coctel.setScanQR(true);
        DatabaseManager.getInstance().updateCoctel(coctel);

        shadowOf(activity).clickMenuItem(R.id.action_visitados);
        // The list is read only after idling, because the effects of the menu click may still be
        // queued.
        AppTestSupport.idle();
        assertEquals(1, list().getAdapter().getItemCount());
        Intent opened = AppTestSupport.tapRow(activity, list(), 0);
        assertEquals(DetallesBar.class.getName(), opened.getComponent().getClassName());
        assertEquals(coctel.getBar().getIdBar(), opened.getIntExtra("id", 0));
    }

    @Test
    public void searchFindsBarsAndCocktailsByTitleAndOpensThem() {
        // Partial titles are used, so matching is on part of a title, and each must give a single
        // hit: "Floridi" gives bar id 1 and "Mojit" gives the cocktail of bar 2.
        Intent opened = searchAndPick("Floridi");
        assertEquals(DetallesBar.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));

        opened = searchAndPick("Mojit");
        assertEquals(DetallesCoctel.class.getName(), opened.getComponent().getClassName());
        assertEquals(DatabaseManager.getInstance().getBarId(2).getCoctel().getIdCoctel(), opened.getIntExtra("id", 0));

        // Clearing earlier dialogs lets the null check see only what this search showed; a search
        // with no match must show a toast and no dialog.
        ShadowDialog.reset();
        search("Zzz no existe");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Sin resultados", ShadowToast.getTextOfLatestToast());
    }

    private void search(String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, true);
        AppTestSupport.idle();
    }

    private Intent searchAndPick(String text) {
        search(text);
        // Results come as an AlertDialog list that must hold exactly one entry; clicking position
        // 0 must start its detail screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }
}
