/*
 * Holds one row of the bar and cocktail lists and of search results; tipoEntidad tells which
 * detail screen the id belongs to.
 */
package com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters;

import com.zennelor.devfcv.rutacocteleshabana.DB.TipoEntidad;

/**
 * Una fila de las listas: id, título, descripción, foto y tipo de entidad
 */
public class ItemLista {

    /**
     * Database id of the bar or cocktail; MainActivity passes it as the "id" extra to the detail
     * screen that tipoEntidad selects.
     */
    int id;
    String titulo;
    String descripcion;
    /**
     * Relative path that AdapterLista joins to the storage root before loading it.
     */
    String imagenPath;
    TipoEntidad tipoEntidad;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getImagenPath() {
        return imagenPath;
    }

    public void setImagenPath(String imagenPath) {
        this.imagenPath = imagenPath;
    }

    public TipoEntidad getTipoEntidad() {
        return tipoEntidad;
    }

    public void setTipoEntidad(TipoEntidad tipoEntidad) {
        this.tipoEntidad = tipoEntidad;
    }
}
