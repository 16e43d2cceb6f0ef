/*
 * Lists the cocktails recorded as scanned, read from the local database, in a RecyclerView and
 * opens DetallesBar for a tapped row. onCreateView sets the host activity's toolbar, initializes
 * DatabaseManager and fills the list from cargarItems. The click listener reads the same items
 * field that the adapter was built from, so an adapter position always points at the row that was
 * shown.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.AdapterLista;
import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.util.ArrayList;
import java.util.List;

public class menuListaCoctelesScanFragment extends Fragment {

    private RecyclerView rvdetalle;
    private AdapterLista adapterDetalle;
    private LinearLayoutManager llDetalle;
    List<ItemLista> items;
    TextView textCargando;
    Handler mHandler;
    Context context;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built with no Looper argument binds to the Looper of the calling thread, which
        // is the main thread for onCreate.
        mHandler = new Handler();

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_menu_lista, container, false);
        // The context comes from the parent view group, so this view must be inflated into a
        // non-null container.
        context = container.getContext();
        // The toolbar belongs to the host activity's layout, so the activity must contain
        // R.id.toolbar or this cast and the calls after it fail.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("Bares visitados");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorBares));
        rvdetalle = (RecyclerView) rootView.findViewById(R.id.drawerList);
        rvdetalle.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip a
        // full relayout when rows change.
        rvdetalle.setHasFixedSize(true);
        llDetalle = new LinearLayoutManager(context);
        rvdetalle.setLayoutManager(llDetalle);
        items = new ArrayList<>();

        // DatabaseManager must be initialized before cargarItems calls getInstance on it.
        DatabaseManager.init(context);
        items = cargarItems();

        adapterDetalle = new AdapterLista(context, items, getActivity());
        rvdetalle.setAdapter(adapterDetalle);

        // The listener is attached after the adapter is built; a row tapped before this line would
        // have no handler.
        adapterDetalle.setOnItemClickListener(onItemClickListener);

        return rootView;
    }

    /** The rows of this list; the bars and cocktails lists override it. */
    List<ItemLista> cargarItems() {
        return DatabaseManager.getInstance().getListaCoctelesScaneados();
    }

    /**
     * Built when the fragment is constructed, but it reads items and context only when a row is
     * tapped, so it sees the values onCreateView stored. For example, tapping the third row gives
     * position 2, and the id of items.get(2) is sent as the extra.
     */
    AdapterLista.OnItemClickListener onItemClickListener = new AdapterLista.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ItemLista item = items.get(position);
            int idItem = item.getId();
            Intent intent = new Intent(context, DetallesBar.class);
            // Sent as an int under the key "id"; rutasDialogFragment sends the same key inside a
            // Bundle to the same activity.
            intent.putExtra("id", idItem);
            startActivity(intent);

        }
    };


    private void runThreadEntidades(final Activity activity) {
        Thread nuevoThread = new Thread() {
            @Override
            public void run() {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            items = DatabaseManager.getInstance().getListaBares();
                            adapterDetalle = new AdapterLista(context, items, getActivity());

                            rvdetalle.setAdapter(adapterDetalle);

                            adapterDetalle.setOnItemClickListener(onItemClickListener);
                        }
                    });
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    items = DatabaseManager.getInstance().getListaBares();
                    adapterDetalle = new AdapterLista(context, items, getActivity());

                    rvdetalle.setAdapter(adapterDetalle);

                    adapterDetalle.setOnItemClickListener(onItemClickListener);

                    textCargando.setVisibility(View.GONE);

                }
            }
        };

        nuevoThread.start();
    }

}
