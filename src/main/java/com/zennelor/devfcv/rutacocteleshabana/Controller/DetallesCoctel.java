/*
 * Shows one cocktail's detail screen. onCreate reads the cocktail id from the id extra, and
 * cargarEntidad loads the cocktail and its ingredients from DatabaseManager into the shared coctel
 * field. Its photo fills the parallax header, its title image is set on the third floating button,
 * and its preparation text is rendered as HTML. Tapping the preparation text opens a dialog for
 * the cocktail's glass, and the first two floating buttons open the detail screen of the
 * cocktail's bar, passing its id the same way.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.ItemMapDetails;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Maps.OptionMaps;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.Model.Ingrediente;
import com.zennelor.devfcv.rutacocteleshabana.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DetallesCoctel extends AppCompatActivity {

    AppBarLayout appBarLayout;
    TextView titulo;
    TextView descripcion;
    TextView preparar;
    TextView ingredientes;

    FloatingActionButton fab;
    FloatingActionButton fab2;
    FloatingActionButton fab3;

    ImageView image;

    /**
     * Empty until cargarEntidad replaces it. The collapser title and the click handlers read the
     * loaded value.
     */
    Coctel coctel = new Coctel();

    int id =0;

    Context context;
    /**
     * Keeps a reference to this screen for use inside anonymous listeners, where this would refer
     * to the listener.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.detalle_coctel);

        image = (ImageView) this.findViewById(R.id.image_paralax);
        titulo  = (TextView) this.findViewById(R.id.titulo);
        descripcion = (TextView) this.findViewById(R.id.descripcion);
        ingredientes = (TextView)this.findViewById(R.id.ingredientes);
        preparar=(TextView) this.findViewById(R.id.preparar);

        context = getApplicationContext();
        activity = this;

        appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar);

        fab = (FloatingActionButton) this.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                irBar();

            }
        });

        fab2 = (FloatingActionButton) this.findViewById(R.id.fab2);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                irBar();
            }
        });

        fab3 = (FloatingActionButton) this.findViewById(R.id.fab3);


        Intent intent = getIntent();
        id=intent.getIntExtra("id", 0);

        // Must run after the views, fab3 included, are bound, because loading writes into them.
        cargarEntidad(id);

        setToolbar();

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        preparar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The glass image path is resolved at tap time from the loaded cocktail's glass,
                // relative to getRoot.
                String completePath = getRoot().getAbsolutePath()+"/"+coctel.getVaso().getFotoVaso();
                File file = new File (completePath);

                FragmentManager fm = getSupportFragmentManager();

                vasoDialogFragment vaso_Fragment = vasoDialogFragment.newInstance(coctel.getVaso().getId(), activity, file);
                vaso_Fragment.show(fm, "fragment_vaso_alert");
            }
        });

        CollapsingToolbarLayout collapser = (CollapsingToolbarLayout) this.findViewById(R.id.collapser);

        collapser.setTitle(coctel.getTitulo());

        collapser.setExpandedTitleColor(getResources().getColor(R.color.transperent));
        collapser.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // This is zero only when the bar is fully collapsed. For example, a range of 250
                // and an offset of -250 give 0, which shows both buttons, while any smaller offset
                // hides them.
                float percentage = (float) Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();

                // The extra buttons are shown only when the app bar is fully collapsed
                if (percentage == 0){
                    fab2.setVisibility(View.VISIBLE);
                    fab3.setVisibility(View.VISIBLE);

                }else {
                    fab2.setVisibility(View.GONE);
                    fab3.setVisibility(View.GONE);

                }

            }
        });
    }

    private void setToolbar() {

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // A custom up arrow drawable replaces the default one.
            ab.setHomeAsUpIndicator(R.drawable.arrow_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Cleared so that only the collapsing layout's title is shown.
        toolbar.setTitle("");
    }


    /**
     * Decodes the cocktail photo through getBitmapFromAsset and starts palette generation in the
     * background. The listener leaves the generated palette unused.
     */
    public void cargarFondoModoPreparacion(){

        Bitmap bitmap = getBitmapFromAsset(this, getRoot().getAbsolutePath()+"/"+coctel.getFoto());

                Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                    }
                });

    }
    /**
     * Opens filePath through the app's AssetManager, so the path is looked up inside the packaged
     * assets, and decodes it. It returns null when opening or reading throws IOException, and the
     * stream is closed only on success.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }


    private void loadImageParallax(String image_path){

        String completePath = getRoot().getAbsolutePath()+"/"+image_path;
        File file = new File(completePath);
        Uri imageUri = Uri.fromFile(file);

        Glide.with(this)
                .load(imageUri)
                .fitCenter()
                .into(image);
    }

    /**
     * Drawable.createFromPath returns null when the file cannot be decoded, which leaves fab3
     * without an image.
     */
    private void loadImageTitleParallax(String image_path){

        String completePath = getRoot().getAbsolutePath()+"/"+image_path;
        Drawable d = Drawable.createFromPath(completePath);

        fab3.setImageDrawable(d);
    }

    public File getRoot(){
        File root;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            root = this.getExternalFilesDir(null);

            if (root == null) {
                root = this.getFilesDir();
            }

        } else {
            root = this.getFilesDir();
        }
        return root;
    }

    private void showSnackBar(String msg){
        Snackbar.make(findViewById(R.id.coordinator), msg, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated here, so the toolbar has no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the database, loads the cocktail by id and fills the views. The ingredients come from
     * a second query keyed by the cocktail's id.
     */
    private void cargarEntidad(int id){

        DatabaseManager.init(this);
        coctel = DatabaseManager.getInstance().getCoctelId(id);

        loadImageParallax(coctel.getFoto());

        loadImageTitleParallax(coctel.getFotoTitulo());

        titulo.setText(coctel.getTitulo());
        descripcion.setText(coctel.getDescripcion());

        String styledText = coctel.getComoPreparar();
        // Html.fromHtml turns the stored markup into styled text for the view.
        preparar.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);

        List<Ingrediente> ingredientesList = DatabaseManager.getInstance().getIngredientesXCoctel( coctel.getIdCoctel());
        String ingredientesS ="";

        // Each ingredient is followed by the platform line separator, so ingredients A and B give
        // A, newline, B, newline. An empty list leaves the field blank.
        for (Ingrediente item : ingredientesList){

            ingredientesS+=item.getDescripcion()+System.getProperty("line.separator");
        }

        ingredientes.setText(ingredientesS);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Builds one map marker at the cocktail's bar, named after the bar's title, and opens
     * MapActivity in single-item mode.
     */
    private void goToGPSMaps(){

        Bar bar = coctel.getBar();

        double latitud = bar.getGpsLatitud();
        double longitud = bar.getGpsLongitud();

        ItemMapDetails item = new ItemMapDetails();
        item.setCoord_latitud(latitud);
        item.setCoord_longitud(longitud);
        item.setId(bar.getIdBar());
        item.setNombre(bar.getTitulo());

        ArrayList<ItemMapDetails> lista = new ArrayList<ItemMapDetails>();
        lista.add(item);

        Intent i = new Intent(this, MapActivity.class);

        i.putParcelableArrayListExtra("itemMapList",lista);
        i.putExtra(OptionMaps.Single.toString(), OptionMaps.Single);

        startActivity(i);

    }

    public void irBar(){

        Intent intent = new Intent(getBaseContext(), DetallesBar.class);
        // DetallesBar reads this id extra in onCreate to load the bar.
        intent.putExtra("id", coctel.getBar().getIdBar());

        startActivity(intent);
    }


}
