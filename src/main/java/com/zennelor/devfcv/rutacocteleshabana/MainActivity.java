/*
 * Runs the app's entry screen. onCreate initialises DatabaseManager, seeds a configuration row
 * when none exists and prepares file storage before showing mainFragment in R.id.container. The
 * toolbar menu has a search box whose submitted text is searched across bars and cocktails, ending
 * in a dialog that opens the chosen detail screen. It also has an entry that swaps in
 * menuListaCoctelesScanFragment with a back-stack step.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesBar;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesCoctel;
import com.zennelor.devfcv.rutacocteleshabana.Controller.StorageController.FileStoreManagement;
import com.zennelor.devfcv.rutacocteleshabana.Controller.mainFragment;
import com.zennelor.devfcv.rutacocteleshabana.Controller.menuListaCoctelesScanFragment;
import com.zennelor.devfcv.rutacocteleshabana.DB.CriterioBusqueda;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.DB.TipoEntidad;
import com.zennelor.devfcv.rutacocteleshabana.Model.AppConfig;

import java.util.List;

/**
 * Actividad de inicio: prepara la base de datos y los ficheros locales y muestra el menú
 * principal en R.id.container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // init must run before any getInstance call, because every later database step in this
        // method goes through the instance.
        DatabaseManager.init(this);
        // Only an empty AppConfig table gets a default row, so relaunches do not add duplicates.
        if (DatabaseManager.getInstance().getAllAppConfigLists().isEmpty())
            DatabaseManager.getInstance().addAppConfig(new AppConfig());
        new FileStoreManagement(this).init();

        // On recreation savedInstanceState is non-null and the FragmentManager restores the shown
        // fragment itself; replacing it again would discard that state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new mainFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The SearchView is the action view of the action_search item inflated from R.menu.main.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                buscar(query);
                // Returning true marks the submit as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default behaviour, so nothing
                // is searched until submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_visitados) {
            // addToBackStack lets Back return to the fragment shown before.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new menuListaCoctelesScanFragment()).addToBackStack(null).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Busca bares y cócteles por título y abre el elegido
    void buscar(String texto) {
        final List<ItemLista> resultados = DatabaseManager.getInstance().busquedaEntidad(texto, CriterioBusqueda.Todos);
        if (resultados.isEmpty()) {
            Toast.makeText(this, "Sin resultados", Toast.LENGTH_SHORT).show();
            return;
        }
        // Titles are copied in result order, so the dialog's which index points straight back into
        // resultados.
        String[] titulos = new String[resultados.size()];
        for (int i = 0; i < titulos.length; i++)
            titulos[i] = resultados.get(i).getTitulo();
        new AlertDialog.Builder(this).setTitle("Resultados").setItems(titulos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ItemLista item = resultados.get(which);
                // Any type other than TipoEntidad.Bar opens DetallesCoctel.
                Class<?> destino = item.getTipoEntidad() == TipoEntidad.Bar ? DetallesBar.class : DetallesCoctel.class;
                Intent intent = new Intent(MainActivity.this, destino);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        }).show();
    }
}
