/*
 * Binds list rows to a RecyclerView, filling each row's title, description and an image that Glide
 * loads from a file under a storage root fetched once in the constructor. Taps go through an
 * optional OnItemClickListener with the row's current adapter position, so the owning screen
 * decides what a tap opens. The listener is read only at tap time, so it may be set before or
 * after rows are bound.
 */
package com.zennelor.devfcv.rutacocteleshabana.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
import com.zennelor.devfcv.rutacocteleshabana.Controller.StorageController.FileStoreManagement;
import com.zennelor.devfcv.rutacocteleshabana.R;

import java.io.File;
import java.util.List;

/**
 * Filas de las listas de bares y cócteles: título, descripción y foto, que se busca bajo la raíz
 * de FileStoreManagement.
 */
public class AdapterLista extends RecyclerView.Adapter<AdapterLista.ViewHolder> {

    /**
     * Receives the tapped row view and its adapter position, which is an index into the list the
     * adapter was built with.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    Context context;
    List<ItemLista> items;
    Activity activity;
    File root;
    OnItemClickListener onItemClickListener;

    public AdapterLista(Context context, List<ItemLista> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        // Root is resolved once here, so every row's image path is taken relative to the same
        // directory for the adapter's whole lifetime.
        root = new FileStoreManagement(context).getRoot();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ItemLista item = items.get(position);
        holder.titulo.setText(item.getTitulo());
        holder.descripcion.setText(item.getDescripcion());
        // String.valueOf turns a null path into the name "null", so a row without an image asks
        // Glide for a file of that name under root instead of throwing.
        File foto = new File(root, String.valueOf(item.getImagenPath()));
        Glide.with(context).load(foto).into(holder.imagen);
        // A new listener is attached on every bind, replacing the one a recycled view carried for
        // its previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titulo;
        TextView descripcion;
        ImageView imagen;

        ViewHolder(View v) {
            super(v);
            titulo = (TextView) v.findViewById(R.id.titulo);
            descripcion = (TextView) v.findViewById(R.id.descripcion);
            imagen = (ImageView) v.findViewById(R.id.imagen1);
        }
    }
}
