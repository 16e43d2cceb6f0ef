/*
 * Shows the detail screen for one point of interest, picked by the integer "id" extra.
 * cargarEntidad loads the LugarInteres through DatabaseManager and fills the views and the header
 * image, and the collapsing toolbar then takes its title. The hours and phone rows, together with
 * their headings, are hidden when those fields are empty. Tapping the phone number places a call
 * once CALL_PHONE is granted. The floating button hands the place's coordinates to MapActivity as
 * a one-item list. The view lookups must precede cargarEntidad, which writes into them and may
 * hide them.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.ItemMapDetails;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Maps.OptionMaps;
import com.zennelor.devfcv.rutacocteleshabana.Model.LugarInteres;
import com.zennelor.devfcv.rutacocteleshabana.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DetallesLugarInteres extends AppCompatActivity {

    /**
     * The two title views are separate so they can be hidden together with their value rows.
     */
    TextView titulo, descripcion, direccion, telefono,horario,telefonoTitulo,horarioTitulo;

    /**
     * Placeholder until cargarEntidad stores the loaded record. The call and map handlers read the
     * loaded record from this field.
     */
    LugarInteres lugar = new LugarInteres();
    int id = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_lugar_interes);

        titulo = (TextView) findViewById(R.id.titulo);
        descripcion = (TextView) findViewById(R.id.descripcion);
        direccion = (TextView) findViewById(R.id.direccion);
        telefono = (TextView) findViewById(R.id.telefonos);
        horario = (TextView) findViewById(R.id.horarios);
        telefonoTitulo = (TextView) findViewById(R.id.telefonosTitle);
        horarioTitulo= (TextView) findViewById(R.id.horarioTitle);

        id = getIntent().getIntExtra("id", 0);
        cargarEntidad(id);
        setToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String name = lugar.getTitulo();

        CollapsingToolbarLayout collapser = (CollapsingToolbarLayout) findViewById(R.id.collapser);
        collapser.setTitle(name);
        // The title uses the transperent color resource while expanded and white once collapsed.
        collapser.setExpandedTitleColor(getResources().getColor(R.color.transperent));
        collapser.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToGPSMaps();
            }
        });


        telefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code passed to requestPermissions for this single permission request.
                int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0;

                // Without the permission this tap only asks for it, and only on API 23 and later,
                // where runtime requests exist; no call is made, so the user has to tap again
                // after granting.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    String numero = lugar.getTelefono();

                    // contains matches the prefix anywhere, but substring(5) always drops the
                    // first five characters. For "(+53) 7 123 4567" the result is "7 123 4567",
                    // and the URI becomes "tel:7 123 4567".
                    if (numero.contains("(+53)")) {
                        numero = numero.substring(5).trim();
                    }

                    numero = "tel:" + numero;

                    // ACTION_CALL dials at once without a confirmation screen, which is why the
                    // CALL_PHONE check comes first.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(numero));
                    startActivity(intent);
                }
            }
        });



    }


    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }


    private void loadImageParallax(String image_path) {


        ImageView image = (ImageView) findViewById(R.id.image_paralax);

        // The stored foto value is a path relative to getRoot, joined with a slash.
        String completePath = getRoot().getAbsolutePath()+"/"+image_path;
        File file = new File(completePath);

        Uri imageUri = Uri.fromFile(file);

        Glide.with(this).load(imageUri)
                .centerCrop()
                .into(image);

    }

    /**
     * Uses the app-specific external files directory when external storage is mounted and that
     * directory exists; otherwise it uses the internal files directory.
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

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void cargarEntidad(int id) {

        DatabaseManager.init(this);
        lugar = DatabaseManager.getInstance().getLugarInteresId(id);

        loadImageParallax(lugar.getFoto());
        titulo.setText(lugar.getTitulo());
        descripcion.setText(lugar.getDescripcion());
        direccion.setText(lugar.getDireccion());

        // A null or empty value hides both the value and its heading rather than leaving an empty
        // labelled row.
        if(lugar.getHorario() != null && lugar.getHorario().length() > 0) {
            horario.setText(lugar.getHorario());
        }
        else{
            horario.setVisibility(View.GONE);
            horarioTitulo.setVisibility(View.GONE);
        }

        // The phone row's click handler reads the number from lugar, so a call can only be started
        // while this row is visible.
        if(lugar.getTelefono() != null && lugar.getTelefono().length() > 0 ) {
            telefono.setText(lugar.getTelefono());
        }
        else{
            telefono.setVisibility(View.GONE);
            telefonoTitulo.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Packs this single place into an ItemMapDetails with its coordinates, id, name and image path
     * for MapActivity.
     */
    private void goToGPSMaps() {
        double latitud = lugar.getGpsLatitud();
        double longitud = lugar.getGpsLongitud();


        ItemMapDetails item = new ItemMapDetails();
        item.setCoord_latitud(latitud);
        item.setCoord_longitud(longitud);
        item.setId(lugar.getIdLugar());
        item.setNombre(lugar.getTitulo());
        item.setTipo(2);
        // If building the path throws, the exception is swallowed, the item keeps no image path,
        // and the map still opens.
        try {
            item.setPathImage(getRoot().getAbsolutePath()+"/"+lugar.getFoto());
        }catch (Exception ex){

        }


        // MapActivity receives the list under "itemMapList". OptionMaps.Single is sent both as the
        // extra key, through toString, and as its value.
        ArrayList<ItemMapDetails> lista = new ArrayList<>();
        lista.add(item);
        Intent i = new Intent(this, MapActivity.class);
        i.putParcelableArrayListExtra("itemMapList", lista);
        i.putExtra(OptionMaps.Single.toString(), OptionMaps.Single);
        startActivity(i);

    }
}
