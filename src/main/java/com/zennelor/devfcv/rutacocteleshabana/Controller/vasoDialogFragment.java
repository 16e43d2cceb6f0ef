/*
 * Dialog that shows one glass type: its name and description come from DatabaseManager, and its
 * picture is a bundled drawable chosen by the glass id. newInstance puts the id in the fragment
 * arguments and stores the context and a File in static fields. onCreateView reads the id back,
 * loads the Vaso and fills the views, and onDestroy clears the static context.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.Vaso;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.io.File;

public class vasoDialogFragment extends DialogFragment {

    TextView titulo, descripcion, vinculado;
    ImageView imagen;
    int vasoId;
    Vaso vaso;
    /**
     * Static and shared by every instance, so each newInstance call replaces the values stored by
     * the previous one.
     */
    static Context context;
    static File fileVaso;


    public vasoDialogFragment() {
    }


    public static vasoDialogFragment newInstance(int idVaso, Context contexto, File file) {
        context = contexto;
        fileVaso=file;
        vasoDialogFragment frag = new vasoDialogFragment();
        // The Holo no-action-bar theme is applied on every API level, unlike rutasDialogFragment,
        // which applies it only below M.
        frag.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        Bundle args = new Bundle();
        args.putInt("id", idVaso);
        // The id goes in the arguments, which the system saves and restores with the fragment,
        // unlike the static fields above.
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vaso, container, false);

        titulo = (TextView) rootView.findViewById(R.id.titulo);
        descripcion = (TextView) rootView.findViewById(R.id.descripcion);
        vinculado = (TextView) rootView.findViewById(R.id.relacionados);
        imagen = (ImageView) rootView.findViewById(R.id.imagen1);

        // getArguments is non-null only when the fragment was created through newInstance.
        vasoId = getArguments().getInt("id");

        // Expects a Vaso row for this id; getNombre is called on the result with no null check.
        vaso = DatabaseManager.getInstance().getVasoId(vasoId);

        titulo.setText(vaso.getNombre());

        descripcion.setText(vaso.getDescripcion());

        cargarImagen(vaso.getFotoVaso());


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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity that newInstance stored, so it isn't kept after it is destroyed.
        context = null;
    }



    public void cargarImagen(String image_path) {
        // The drawable is chosen from vasoId, which onCreateView sets before this call. For
        // example, id 3 shows copa_coctel, and an id outside 1 to 7 leaves the image as it was
        // inflated.
        switch (vasoId) {

            case 1:

                imagen.setImageResource(R.drawable.vaso_highball);
                break;
            case 2:
                imagen.setImageResource(R.drawable.vaso_old_fashioned);
                break;
            case 3:
                imagen.setImageResource(R.drawable.copa_coctel);
                break;
            case 4:
                imagen.setImageResource(R.drawable.copa_agua);
                break;
            case 5:
                imagen.setImageResource(R.drawable.copa_flauta);
                break;

            case 6:
                imagen.setImageResource(R.drawable.copa_huracan);
                break;
            case 7:
                imagen.setImageResource(R.drawable.copa_margarita);
                break;

            default:
                break;
        }
    }


    /**
     * Same directory choice as rutasFragment.getRoot, but it reads the static context, which
     * onDestroy sets to null.
     */
    public File getRoot() {
        File file ;
        String state = Environment.getExternalStorageState();
        boolean isExternal = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            isExternal = true;
        }


        if (isExternal) {
            file = context.getExternalFilesDir(null);
            if (file == null) {
                file = context.getFilesDir();
            }
        } else {
            file = context.getFilesDir();
        }


        return file;
    }



}
