/*
 * Route picker screen: three tappable areas stand for routes 1, 2 and 3. A tap loads that route's
 * bars from DatabaseManager, turns each bar into an ItemMapDetails that carries its coordinates,
 * label, id, route number and photo path, and then launches MapActivity with the list. The screen
 * also clears the toolbar title and background and hides the search menu item. getRoot picks the
 * base directory that photo paths are built under.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Maps.ItemMapDetails;
import com.zennelor.devfcv.rutacocteleshabana.Maps.MapActivity;
import com.zennelor.devfcv.rutacocteleshabana.Maps.OptionMaps;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class rutasFragment extends Fragment {

    RelativeLayout ruta1Item, ruta2Item, ruta3Item;
    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;
    Context context;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu is never invoked for this fragment and the
        // search item would stay visible.
        setHasOptionsMenu(true);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.rutas_fragment, container, false);
        context = container.getContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.transperent));

        ruta1Item = (RelativeLayout) rootView.findViewById(R.id.secrelative1);
        ruta2Item = (RelativeLayout) rootView.findViewById(R.id.secrelative2);
        ruta3Item = (RelativeLayout) rootView.findViewById(R.id.secrelativer3);
        mFragmentManager = getActivity().getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        ruta1Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each area passes a fixed route number, and goToRutasList queries the database
                // with that number.
                goToRutasList(1);


            }
        });

        ruta2Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRutasList(2);

            }
        });

        ruta3Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRutasList(3);

            }
        });


        return rootView;
    }

    /**
     * For example, rutaId 2 with a bar whose numRuta is 2, titulo is "A" and foto is "a.jpg" gives
     * the label "2-A" and the image path "<root>/a.jpg".
     */
    void goToRutasList(int rutaId) {
        // This fragment never calls DatabaseManager.init, so the manager must already be
        // initialized when a route is tapped.
        List<Bar> bares = DatabaseManager.getInstance().getBaresXRutas(rutaId);

        ItemMapDetails itemMapDetails;
        ArrayList<ItemMapDetails> lista = new ArrayList<ItemMapDetails>();

        for(Bar bar:bares)
        {
            itemMapDetails = new ItemMapDetails();
            itemMapDetails.setCoord_latitud(bar.getGpsLatitud());
            itemMapDetails.setCoord_longitud(bar.getGpsLongitud());
            itemMapDetails.setNombre(bar.getNumRuta() + "-" + bar.getTitulo());
            itemMapDetails.setId(bar.getIdBar());
            itemMapDetails.setNum_ruta(bar.getNumRuta());

            // If building the path throws, the empty catch drops the exception and the item is
            // still added, with no image path set.
            try {
                itemMapDetails.setPathImage(getRoot().getAbsolutePath() + "/" + bar.getFoto());
            } catch (Exception ex)
            {}

            lista.add(itemMapDetails);
        }


        final Intent i = new Intent(context, MapActivity.class);
        i.putExtra("idRuta", rutaId);
        // putParcelableArrayListExtra requires ItemMapDetails to be Parcelable; the list is copied
        // into the intent as parcels.
        i.putParcelableArrayListExtra("itemMapList", lista);
        // The key is the string form of OptionMaps.Single, and the value under it is the
        // OptionMaps.Multiple constant.
        i.putExtra(OptionMaps.Single.toString(),OptionMaps.Multiple);
        startActivity(i);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // findItem returns null when the menu has no action_search item, so the host's menu must
        // define it.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

    }

    /**
     * Returns the app's external files directory when external storage is mounted. It falls back
     * to internal storage when the state is anything else, or when getExternalFilesDir returns
     * null because the storage is not usable.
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
