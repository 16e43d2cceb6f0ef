/*
 * Shows one cocktail's detail screen. onCreate reads an integer "id" from the launching Intent,
 * and cargarEntidad fetches that Coctel and its ingredients through DatabaseManager, fills the
 * text views and loads the header image. The collapsing toolbar then takes the cocktail title. The
 * view lookups must come before cargarEntidad because it writes into those fields, and the title
 * is read from the coctel field only after cargarEntidad has replaced it. Image files are resolved
 * against the directory that getRoot picks.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.Model.Ingrediente;
import com.zennelor.devfcv.rutacocteleshabana.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

@SuppressWarnings("ALL")
public class DetallesCoctelOLD extends AppCompatActivity {

    TextView titulo, descripcion, ingredientes, preparar;

    /**
     * Placeholder object until cargarEntidad replaces it with the record loaded for the requested
     * id.
     */
    Coctel coctel = new Coctel();
    int id = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_coctel);

        titulo = (TextView) findViewById(R.id.titulo);
        descripcion = (TextView) findViewById(R.id.descripcion);
        ingredientes = (TextView) findViewById(R.id.ingredientes);
        preparar = (TextView) findViewById(R.id.preparar);

        // A missing extra yields 0, which is passed to the database lookup unchanged.
        id = getIntent().getIntExtra("id", 0);
        cargarEntidad(id);
        // Installs the layout's Toolbar as the action bar, so it has to run before
        // getSupportActionBar is queried just below.
        setToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String name = coctel.getTitulo();

        CollapsingToolbarLayout collapser = (CollapsingToolbarLayout) findViewById(R.id.collapser);
        collapser.setTitle(name);
        // While the header is expanded the title is drawn in the transperent color resource, and
        // it shows in white only once the bar collapses.
        collapser.setExpandedTitleColor(getResources().getColor(R.color.transperent));
        collapser.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }


    private void loadImageParallax(String image_path) {


        ImageView image = (ImageView) findViewById(R.id.image_paralax);

        // Joins the storage root and the stored relative path with a slash: a foto value of
        // "a.jpg" becomes the root's absolute path followed by "/a.jpg".
        String completePath = getRoot().getAbsolutePath()+"/"+image_path;
        File file = new File(completePath);

        Uri imageUri = Uri.fromFile(file);

        Glide.with(this).load(imageUri)
                .centerCrop()
                .into(image);

    }

    /**
     * Uses the app-specific external files directory when external storage is mounted and that
     * directory is available. In every other case it uses the internal files directory, so the
     * result is not null in the shown branches.
     */
    public File getRoot() {
        File file = null;
        String estado = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(estado)) {
            file = getExternalFilesDir(null);
            if (file == null) {
                file = getFilesDir();
            }

            return file;
        }

        file = getFilesDir();
        return file;
    }

    private void showSnackBar(String msg) {
        Snackbar.make(findViewById(R.id.coordinator), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.detail,menu);

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void cargarEntidad(int id) {

        // init is called before getInstance on each load, so the singleton is set up with this
        // activity before any query.
        DatabaseManager.init(this);
        coctel = DatabaseManager.getInstance().getCoctelId(id);

        loadImageParallax(coctel.getFoto());
        titulo.setText(coctel.getTitulo());
        descripcion.setText(coctel.getDescripcion());
        preparar.setText(coctel.getComoPreparar());

        List<Ingrediente> ingredientesList = DatabaseManager.getInstance().getIngredientesXCoctel(coctel.getIdCoctel());
        String ingredientesS = "";
        // Adds one line per ingredient: proportion, three spaces, description, then the platform
        // line separator. Two ingredients give two lines, each ending in a separator, and an empty
        // list leaves the view blank.
        for (Ingrediente item : ingredientesList) {
            ingredientesS = ingredientesS + item.getProporcion() + "   " + item.getDescripcion() + System.getProperty("line.separator");
        }

        ingredientes.setText(ingredientesS);


    }


    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button.
        onBackPressed();
        return true;
    }

}
