/*
 * Main menu fragment. It inflates the menu layout, clears the host activity's toolbar title and
 * makes the toolbar transparent, then wires five tap targets to navigation methods. Each method
 * replaces the R.id.container view in the activity with a new fragment and adds the change to the
 * back stack: the bar list, the cocktail list, the routes fragment, or a TextosFragment given a
 * TipoEntidad argument. All navigation goes through the activity's support FragmentManager,
 * captured during onCreateView, so the methods can only be used after the view has been created.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennelor.devfcv.rutacocteleshabana.DB.TipoEntidad;
import com.zennelor.devfcv.rutacocteleshabana.R;
import com.zennelor.devfcv.rutacocteleshabana.TextosFragment;

@SuppressWarnings("ALL")
public class mainFragment extends Fragment {

    /**
     * The two image views are the entry points for the PremioAPP and Habana500 text screens.
     */
    ImageView premioBtm, celebrar100;
    Context context;
    LinearLayout baresItem;
    LinearLayout coctelesItem;
    LinearLayout rutasItem;

    /**
     * Both fields are assigned in onCreateView; mFragmentTransaction only ever holds the most
     * recently started transaction.
     */
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);
        // The context is taken from the container, so this code needs a non-null parent view.
        context = container.getContext();

        // The toolbar belongs to the host activity's layout, so the host must contain R.id.toolbar
        // or this call fails.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("");

        // Toolbar transparente en el menú principal
        toolbar.setBackgroundColor(getResources().getColor(R.color.transperent));

        baresItem = (LinearLayout) rootView.findViewById(R.id.baresItem);
        coctelesItem = (LinearLayout) rootView.findViewById(R.id.coctelesItem);
        rutasItem = (LinearLayout) rootView.findViewById(R.id.rutasItem);
        premioBtm = (ImageView) rootView.findViewById(R.id.imagen1);
        celebrar100 = (ImageView) rootView.findViewById(R.id.imagen2);

        // Fragments are swapped through the activity's manager because R.id.container lives in the
        // activity layout.
        mFragmentManager = getActivity().getSupportFragmentManager(); //por FragmentActivity(AppCompat)

        baresItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToBaresList();
            }
        });

        coctelesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCoctelesList();
            }
        });

        rutasItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRutasList();
            }
        });

        premioBtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPremios();
            }
        });

        celebrar100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCelebrar();
            }
        });


        return rootView;
    }


    void goToBaresList() {
        menuListaBaresFragment fment = new menuListaBaresFragment();
        // A transaction can be committed only once, so each handler begins its own.
        // addToBackStack(null) lets back return to this menu.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.container, fment).addToBackStack(null).commit();
    }

    /**
     * Same pattern as goToBaresList: a new transaction each time, with back returning to this
     * menu.
     */
    void goToCoctelesList() {
        menuListaCoctelesFragment fment = new menuListaCoctelesFragment();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.container, fment).addToBackStack(null).commit();
    }


    void goToRutasList() {
        rutasFragment fment = new rutasFragment();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.container, fment).addToBackStack(null).commit();
    }


    /**
     * TextosFragment receives which text to show under the key "TipoEntidad". This method passes
     * PremioAPP, and goToCelebrar passes Habana500.
     */
    void goToPremios() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TipoEntidad", TipoEntidad.PremioAPP);

        TextosFragment fment = new TextosFragment();
        fment.setArguments(bundle);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.container, fment).addToBackStack(null).commit();
    }

    void goToCelebrar() {
        Bundle bundle = new Bundle();
        // Differs from goToPremios only in the TipoEntidad value passed to TextosFragment.
        bundle.putSerializable("TipoEntidad", TipoEntidad.Habana500);

        TextosFragment fment = new TextosFragment();
        fment.setArguments(bundle);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.container, fment).addToBackStack(null).commit();
    }

}
