/*
 * ORMLite entity for a serving glass, read back through getters for its name, description and
 * picture file.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Vaso o copa en que se sirve un cóctel
 * */
@DatabaseTable
public class Vaso
{
    /**
     * Generated on insert; DatabaseManager.getVasoId looks rows up by it.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String nombre;
    @DatabaseField
    String descripcion;
    @DatabaseField
    String fotoVaso;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFotoVaso() {
        return fotoVaso;
    }
}
