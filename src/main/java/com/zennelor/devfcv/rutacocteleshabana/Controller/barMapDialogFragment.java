/*
 * Bottom-anchored dialog that previews one bar. newInstance stores the context, bar id and image
 * URI in static fields, and onCreateView reads them back to load the Bar from DatabaseManager,
 * show its title, description and picture, and wire a button that opens DetallesBar for that id.
 * Because these values are static rather than fragment arguments, each call to newInstance
 * overwrites the values that any instance will read.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.R;

@SuppressWarnings("ALL")
public class barMapDialogFragment extends  DialogFragment{


    TextView titulo;
    TextView descripcion;
    TextView vinculado;

    TextView btnBarir;
    Bar bar;
    static Context context;

    ImageView imagen;

    static int barId;
    static android.net.Uri uriImage;

    /**
     * Stores its inputs in the shared static fields before creating the fragment; onCreateView
     * depends on them being set.
     */
    static public barMapDialogFragment newInstance(Context contextA,int id,android.net.Uri uri) {
        context = contextA;
        barId = id;
        uriImage = uri;
        barMapDialogFragment frag = new barMapDialogFragment();
        // Below API 23 the dialog gets the Holo no-action-bar dialog theme; from API 23 on the
        // default style is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            frag.setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        }
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_bar_map, container, false);
        Window window = getDialog().getWindow();
        // Moves the dialog window to the bottom of the screen. The attributes are read and written
        // back unchanged.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);

        // Any exception while binding views or loading the bar is swallowed, and the dialog shows
        // whatever was filled in before the failure.
        try {
            titulo = (TextView) rootView.findViewById(R.id.titulo);
            descripcion = (TextView) rootView.findViewById(R.id.descripcion);
            vinculado = (TextView) rootView.findViewById(R.id.relacionados);
            imagen = (ImageView) rootView.findViewById(R.id.imagen1);
            btnBarir = (TextView) rootView.findViewById(R.id.btnirbar);

            bar = DatabaseManager.getInstance().getBarId(barId);

            titulo.setText(bar.getTitulo());
            descripcion.setText(bar.getDescripcion());
            imagen.setImageURI(uriImage);

            btnBarir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetallesBar.class);
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity to work from the stored context
                    // even when that context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", barId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }catch (Exception ex){
        }

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Loads the URI with Glide, fitted inside the view. It needs imagen, so it works only after
     * onCreateView has run.
     */
    public void cargarImagen(android.net.Uri imageUri) {
        Glide.with(this).load(imageUri)
                .fitCenter()
                .into(imagen);
    }




}
