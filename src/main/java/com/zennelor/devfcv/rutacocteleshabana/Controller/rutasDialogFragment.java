/*
 * Shows the stops of a route as radio buttons in a dialog and opens DetallesBar for the stop the
 * user picks. newInstance has to run first, because it stores the context and the stop list in
 * static fields that fillOpciones and accionesOpcion read later. Every instance shares these
 * statics, so the most recent newInstance call decides what any open dialog shows. Each
 * ItemMapDetails becomes an option and a button, and a checked button's label is matched back to
 * its option's id.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemRadioButtomContent;
import com.zennelor.devfcv.rutacocteleshabana.Maps.ItemMapDetails;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.util.ArrayList;
import java.util.List;

public class rutasDialogFragment extends DialogFragment {

    int rutaID = 0;
    List<ItemRadioButtomContent> opcionesList = new ArrayList<>();
    /**
     * Static and shared by every instance, which is why newInstance can set it before the fragment
     * object exists.
     */
    static  Context context;
    static ArrayList<ItemMapDetails> listaRutas ;


    protected RadioGroup radioGroup;

    public rutasDialogFragment() {
    }


    public static rutasDialogFragment newInstance(Context contexto, ArrayList<ItemMapDetails> lista) {
        context = contexto;
        listaRutas=lista;
        rutasDialogFragment frag = new rutasDialogFragment();

        // Only below API 23 does the dialog get the Holo no-action-bar theme; on newer versions
        // the default dialog style stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            frag.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        }

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rutas_list, container, false);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.group_opciones);

        // Buttons are added before the listener is attached, and none of them starts checked, so
        // building them fires no selection.
        fillOpciones();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // Acts only when the button found for checkedId is checked; its label is then used
                // as the key into opcionesList.
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked)
                {
                    accionesOpcion(checkedRadioButton.getText().toString());
                }

            }
        });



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



    private void fillOpciones() {

        // Each stop becomes one option holding its id and name. For example, a stop with id 7 and
        // name "1-A" becomes the option (7, "1-A"), and its button reads "1-A".
        for (ItemMapDetails p : listaRutas) {
            ItemRadioButtomContent item = new ItemRadioButtomContent();
            item.setIdOpcion(p.getId());
            item.setOpcion(p.getNombre());
            opcionesList.add(item);
        }


        // Buttons are added in list order. RadioGroup gives each child added without an id a
        // generated one, and onCheckedChanged receives that id.
        for (ItemRadioButtomContent item : opcionesList) {
            RadioButton nuevoRadio=crearRadioButton(item.getOpcion()) ;
            radioGroup.addView(nuevoRadio);
        }

    }


    private RadioButton crearRadioButton(String opcion) {

        // Built from the static context stored by newInstance, not from the fragment's own
        // context.
        RadioButton nuevoRadio = new RadioButton(context);
        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so this assignment compiles.
        LinearLayout.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        nuevoRadio.setLayoutParams(params);
        nuevoRadio.setText(opcion);
        nuevoRadio.setTag(opcion);

        return nuevoRadio;
    }

    /**
     * Opens the first entry in list order whose label equals the picked button's text.
     */
    public void accionesOpcion(String opcion) {

        for (ItemRadioButtomContent item : opcionesList) {
            if (item.getOpcion().equals(opcion)) {
                int lugarID = item.getIdOpcion();
                Intent intent = new Intent(context, DetallesBar.class);

                // The id travels in a Bundle, which puts the same "id" int extra on the intent as
                // a direct putExtra would.
                Bundle bundle = new Bundle();
                bundle.putInt("id", lugarID);
                intent.putExtras(bundle);
                context.startActivity(intent);

                break;
            }
        }

    }
}
