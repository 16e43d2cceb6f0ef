/*
 * Cocktail list screen built on the bar list: it swaps in the cocktail rows, the title and a tap
 * handler that opens DetallesCoctel.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.content.Intent;
import android.view.View;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.AdapterLista;
import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;

import java.util.List;

/**
 * Lista de todos los cócteles; un toque abre DetallesCoctel.
 */
public class menuListaCoctelesFragment extends menuListaBaresFragment {

    {
        // This initializer runs after the parent's field initializers, so "Cócteles" replaces
        // "Bares" before the parent's onCreateView sets the toolbar title.
        titulo = "Cócteles";
        onItemClickListener = new AdapterLista.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, DetallesCoctel.class);
                // context and items are inherited; the id of the row at the tapped position
                // becomes the "id" extra.
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            }
        };
    }

    @Override
    List<ItemLista> cargarItems() {
        return DatabaseManager.getInstance().getListaCocteles();
    }
}
