/*
 * Bar list screen that reuses the inherited list screen, returns every bar as rows from
 * DatabaseManager and puts its own title on the activity toolbar.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.util.List;

/**
 * Lista de todos los bares; un toque abre DetallesBar.
 */
public class menuListaBaresFragment extends menuListaCoctelesScanFragment {

    /**
     * Package-visible so the cocktail subclass can overwrite it before onCreateView reads it.
     */
    String titulo = "Bares";

    @Override
    List<ItemLista> cargarItems() {
        return DatabaseManager.getInstance().getListaBares();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set after the inherited view is built, on the toolbar owned by the host
        // activity.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(titulo);
        return rootView;
    }
}
