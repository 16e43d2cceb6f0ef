/*
 * Shows one bar's detail screen. onCreate binds the views, reads the bar id from the launching
 * intent's id extra, and cargarEntidad loads that bar from DatabaseManager into the shared bar
 * field that every later handler reads. Images are paths relative to the directory getRoot picks,
 * and Glide draws them. Floating buttons open a single-point map, the cocktail and place images
 * open their own detail screens, the QR icon opens a scanner dialog, and tapping the phone number
 * places a call. Every permission request uses code 0, so onRequestPermissionsResult tells them
 * apart by the first permission name and resumes the matching action.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.ItemMapDetails;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Maps.OptionMaps;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.QR.QRScannerFragment;
import com.zennelor.devfcv.rutacocteleshabana.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

public class DetallesBar extends AppCompatActivity{

    AppBarLayout appBarLayout;

    TextView lugar_titulo;
    TextView titulo;
    TextView descripcion;
    TextView direccion;
    TextView telefonoTitulo;
    TextView telefono;
    TextView horario;
    TextView horarioTitulo;
    TextView coctel_titulo;

    FloatingActionButton fab;
    FloatingActionButton fab2;

    ImageView imagen_lugar_interes;
    ImageView image;
    ImageView imagen_coctel;
    ImageView qr_scan;

    /**
     * Starts as an empty Bar and is replaced by cargarEntidad during onCreate. The collapser title
     * and every click handler read it, so they rely on that load having happened first.
     */
    Bar bar= new Bar();

    /**
     * Bar id taken from the intent; it is 0 when the id extra is absent.
     */
    int id =0;

    /**
     * Set by loadImageParallax(String) to the file URI of the header photo.
     */
    Uri imageUriBar;

    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.detalle_bar_new);

        image = (ImageView) this.findViewById(R.id.image_paralax);
        appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar);

        titulo  = (TextView) this.findViewById(R.id.titulo);
        direccion = (TextView) this.findViewById(R.id.direccion);
        telefono = (TextView) this.findViewById(R.id.telefonos);
        descripcion = (TextView) this.findViewById(R.id.descripcion);
        horario = (TextView) this.findViewById(R.id.horarios);
        qr_scan = (ImageView) this.findViewById(R.id.qr_scan);

        telefonoTitulo=(TextView) findViewById(R.id.telefonosTitle);
        horarioTitulo = (TextView) this.findViewById(R.id.horarioTitle);

        imagen_coctel =(ImageView) findViewById(R.id.imagen1);
        imagen_lugar_interes = (ImageView)findViewById(R.id.imagen2);

        coctel_titulo = (TextView) findViewById(R.id.coctel_titulo);
        lugar_titulo = (TextView)findViewById(R.id.lugar_titulo);

        Intent intent = getIntent();
        // The views must already be bound at this point, since cargarEntidad writes straight into
        // them.
        id=intent.getIntExtra("id", 0);

        cargarEntidad(id);

        setToolbar();

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Read after cargarEntidad; before that call the title would come from the empty initial
        // Bar.
        String name =bar.getTitulo();

        CollapsingToolbarLayout collapser = (CollapsingToolbarLayout) this.findViewById(R.id.collapser);

        collapser.setTitle(name);

        collapser.setExpandedTitleColor(getResources().getColor(R.color.transperent));
        collapser.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        fab = (FloatingActionButton) this.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToGPSMaps();
            }
        });

        fab2 = (FloatingActionButton) this.findViewById(R.id.fab2);

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Below API 23 no runtime request is made and the map opens directly. On newer
                // versions a denied read permission triggers a request instead, and
                // onRequestPermissionsResult then opens the map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }else {
                        goToGPSMaps();
                    }
                } else {
                    goToGPSMaps();
                }

            }
        });

        collapser.setExpandedTitleColor(getResources().getColor(R.color.transperent));
        collapser.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Despite its name this is a difference, not a ratio, and it is zero only when the
                // offset's magnitude equals the full scroll range. With a range of 300, an offset
                // of -300 gives 0 and shows the button, while an offset of -150 gives -150 and
                // hides it.
                float percentage = (float) Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();

                // The second button is shown only when the app bar is fully collapsed
                if (percentage == 0){
                    fab2.setVisibility(View.VISIBLE);

                }else {
                    fab2.setVisibility(View.GONE);

                }

            }
        });

        imagen_coctel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCoctel();
            }
        });

        imagen_lugar_interes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToLugarInteres();
            }
        });

        qr_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToQR();
            }
        });

        telefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without CALL_PHONE the tap only asks for the permission (on API 23 and up), and
                // the call is placed later from onRequestPermissionsResult. With the permission,
                // the call starts at once.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Request the permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                    }

                }else{

                    String tel = bar.getTelefono();

                    // Strip the country prefix
                    if (tel.contains("(+53)")){
                        // The prefix is five characters long, so substring(5) drops it when it
                        // leads the string. For example, (+53) 123 becomes " 123", then 123 after
                        // trim, giving the URI tel:123.
                        tel = tel.substring(5);
                        tel=tel.trim();
                    }

                    tel="tel:"+tel;
                    // ACTION_CALL dials straight away rather than opening the dialer, which is why
                    // CALL_PHONE is checked first.
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse(tel));
                    startActivity(phoneIntent);

                }
            }
        });

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void compartirBar() {

        // Dereferences the bar's cocktail directly, so the bar must already be loaded with its
        // cocktail.
        final String shareBody ="Te invito a que bebas un coctel "+bar.getCoctel().getTitulo()+" en el bar "+bar.getTitulo()+", ubicado en "+bar.getDireccion();

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Guia de Cocteles en la Habana");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        // Wrapping the intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(sharingIntent, "Guia de Cocteles en la Habana"));
    }

    /**
     * Loads a bundled asset image through the android_asset file URI rather than the bar's
     * database photo.
     */
    private void loadImageParallax(){
        ImageView image = (ImageView) this.findViewById(R.id.image_paralax);

        Glide.with(this)
                .load(Uri.parse("file:///android_asset/hotel.JPG"))
                .centerCrop()
                .into(image);
    }
    private void loadImageParallax(String image_path){

        // Database photo paths are relative, so they are joined to getRoot with a slash.
        String completePath = getRoot().getAbsolutePath()+"/"+image_path;
        File file = new File(completePath);
        imageUriBar = Uri.fromFile(file);

        Glide.with(this)
                .load(imageUriBar)
                .centerCrop()
                .into(image);
    }

    /**
     * Picks the app-specific external files directory when external storage is mounted. It falls
     * back to the internal files directory when storage is not mounted or getExternalFilesDir
     * returns null.
     */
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

    /**
     * Anchors the message to the view with id coordinator, so that view must exist in the current
     * layout.
     */
    private void showSnackBar(String msg){
        Snackbar.make(findViewById(R.id.coordinator), msg, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the menu item id, which shadows the bar id field.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            compartirBar();
            return true;
        }

        // Items other than share fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the database with this context, fetches the bar by id and fills the views. The hours
     * row and the phone row are each hidden, with their titles, when the value is null, and the
     * phone row is also hidden when empty. The cocktail thumbnail loads only if its file exists,
     * otherwise its path is logged. The place image goes to Glide without that check.
     */
    private void cargarEntidad(int id){

        DatabaseManager.init(this);
        bar= DatabaseManager.getInstance().getBarId(id);

        loadImageParallax(bar.getFoto());

        titulo.setText(bar.getTitulo());
        direccion.setText(bar.getDireccion());
        descripcion.setText(bar.getDescripcion());
        if (bar.getHorario()!=null) {
            horario.setText(bar.getHorario());
        }else{
            horario.setVisibility(View.GONE);
            horarioTitulo.setVisibility(View.GONE);
        }

        if (bar.getTelefono()!=null) {
            if (bar.getTelefono().length() > 0) {
                telefono.setText(bar.getTelefono());
            } else {
                telefono.setVisibility(View.GONE);
                telefonoTitulo.setVisibility(View.GONE);
            }
        }else{
            telefono.setVisibility(View.GONE);
            telefonoTitulo.setVisibility(View.GONE);
        }

        coctel_titulo.setText(bar.getCoctel().getTitulo());
        String completePathCoctel = getRoot().getAbsolutePath()+"/"+bar.getCoctel().getFotoThumBar();
        File fileCoctel = new File(completePathCoctel);


        if (fileCoctel.exists()){

            Uri imageUri = Uri.fromFile(fileCoctel);
            Glide.with(this)
                    .load(imageUri)
                    .fitCenter()
                    .into(imagen_coctel);
        }else{
            Log.e("imagen  no encontrada", fileCoctel.getAbsolutePath());
        }


        lugar_titulo.setText(bar.getLugarInteres().getTitulo());

        String completePathLugar = getRoot().getAbsolutePath()+"/"+bar.getLugarInteres().getFoto_bar();
        File fileLugar = new File(completePathLugar);

        Uri imageUri = Uri.fromFile(fileLugar);
        Glide.with(this)
                .load(imageUri)
                .fitCenter()
                .into(imagen_lugar_interes);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and returning true marks it as
        // handled.
        onBackPressed();

        return true;
    }

    /**
     * Builds a single map marker for this bar and opens MapActivity in single-item mode.
     */
    private void goToGPSMaps(){

        double latitud = bar.getGpsLatitud();
        double longitud = bar.getGpsLongitud();

        ItemMapDetails item = new ItemMapDetails();
        item.setCoord_latitud(latitud);
        item.setCoord_longitud(longitud);
        item.setId(bar.getIdBar());

        String nombreRuta = bar.getTitulo();

        // For routes 1 to 3 the marker is named with the route label, and any other route value
        // keeps the bar's title. For example, ruta 2 gives Ruta 2: Centro Habana - Vedado.
        switch (bar.getRuta()){
            case 1:nombreRuta = "Ruta 1: Habana Vieja";
                break;

            case 2: nombreRuta ="Ruta 2: Centro Habana - Vedado";
                break;

            case 3: nombreRuta ="Ruta 3: Playa";
                break;
        }

        item.setNombre(nombreRuta);
        item.setTipo(1);

        // Any exception while building the image path is swallowed, so the item keeps no image
        // path and the map still opens.
        try {
            item.setPathImage(getRoot().getAbsolutePath()+"/"+bar.getFoto());
        }catch (Exception e){}

        ArrayList<ItemMapDetails> lista = new ArrayList<ItemMapDetails>();
        lista.add(item);

        Intent i = new Intent(this, MapActivity.class);

        i.putParcelableArrayListExtra("itemMapList",lista);
        // The extra key is the enum constant's own string form, so the map screen has to read it
        // with that same key.
        i.putExtra(OptionMaps.Single.toString(), OptionMaps.Single);

        startActivity(i);

    }

    /**
     * Opens the cocktail screen, which reads the id extra the same way this screen does.
     */
    public void goToCoctel(){

        Intent intent = new Intent(getBaseContext(), DetallesCoctel.class);
        intent.putExtra("id", bar.getCoctel().getIdCoctel());

        startActivity(intent);
    }

    public void goToLugarInteres(){

        Intent intent = new Intent(getBaseContext(), DetallesLugarInteres.class);
        intent.putExtra("id", bar.getLugarInteres().getIdLugar());

        startActivity(intent);
    }

    /**
     * On API 23 and up, a missing camera permission triggers a request. The scanner dialog is
     * still shown in either case without waiting for the answer, and the CAMERA branch in
     * onRequestPermissionsResult adds nothing.
     */
    public void goToQR(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        }

            FragmentManager fm = getSupportFragmentManager();

            // The scanner dialog is created with this bar's id.
            QRScannerFragment QR_Fragment = QRScannerFragment.newInstance(bar.getIdBar());
            QR_Fragment.show(fm, "fragment_alert");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {

        // Every request in this screen asks for a single permission with code 0, so the switch
        // relies on permissions[0] to decide what to resume.
        switch (permissions[0]){

            case Manifest.permission.CALL_PHONE: final boolean callPhoneGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                // A granted CALL_PHONE places the same call the phone tap would have made, prefix
                // stripping included.
                if(callPhoneGranted)
                {
                    String tel = bar.getTelefono();

                    // Strip the country prefix
                    if (tel.contains("(+53)")){
                        tel = tel.substring(5);
                        tel=tel.trim();
                    }

                    tel="tel:"+tel;
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse(tel));
                    startActivity(phoneIntent);
                }
                break;

            // Opens the map once the storage request is answered, whatever the grant result.
            case Manifest.permission.READ_EXTERNAL_STORAGE: goToGPSMaps();
                break;

            case Manifest.permission.CAMERA:
                break;

        }

    }


}
