/*
 * Stores one ingredient line of a cocktail: a description and a quantity string, linked to the
 * cocktail by a required foreign key.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Información de los Ingredientes de los cocteles
 * IdIngrediente
 * Nombre del Ingrediente
 * Proporción del Ingrediente
 * */
@DatabaseTable
public class Ingrediente
{
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String descripcion;

    @DatabaseField
    String proporcion;

    public int getIdIngrediente() {
        return id;
    }

    public void setIdIngrediente(int idIngrediente) {
        this.id = idIngrediente;
    }

    public String getProporcion() {
        return proporcion;
    }

    public void setProporcion(String proporcion) {
        this.proporcion = proporcion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * The ingredient name passed in is stored in the descripcion column.
     */
    public void setDescripcion(String nombreIngrediente) {
        this.descripcion = nombreIngrediente;
    }

    /**
     * This column is not auto-refreshed, so a loaded Ingrediente holds a Coctel with only its id
     * set. The rest of the Coctel stays unset until it is refreshed through its DAO.
     */
    @DatabaseField(foreign = true, canBeNull = false)
    Coctel coctel;

    public Coctel getCoctel() {
        return coctel;
    }

    public void setCoctel(Coctel coctel) {
        this.coctel = coctel;
    }
}
