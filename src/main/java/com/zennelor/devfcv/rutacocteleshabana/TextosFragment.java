/*
 * Fills one text screen from string resources, picking a title and body by the TipoEntidad
 * argument and also putting the title on the host activity's toolbar.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zennelor.devfcv.rutacocteleshabana.DB.TipoEntidad;

/**
 * Muestra el título y el texto del premio o de la celebración, según el argumento "TipoEntidad".
 */
public class TextosFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_textos, container, false);
        // The fragment must be created with arguments; a missing "TipoEntidad" key yields null,
        // which falls through to the premio texts.
        TipoEntidad tipo = (TipoEntidad) getArguments().getSerializable("TipoEntidad");

        int tituloId = R.string.premio_titulo;
        int textoId = R.string.premio_texto;
        // Only Habana500 switches the texts; every other value, null included, keeps the premio
        // ones.
        if (tipo == TipoEntidad.Habana500) {
            tituloId = R.string.habana500_titulo;
            textoId = R.string.habana500_texto;
        }
        ((TextView) rootView.findViewById(R.id.titulo)).setText(tituloId);
        ((TextView) rootView.findViewById(R.id.descripcion)).setText(textoId);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(tituloId);
        return rootView;
    }
}
