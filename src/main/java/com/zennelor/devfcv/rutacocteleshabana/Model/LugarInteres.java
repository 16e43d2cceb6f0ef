/*
 * ORMLite entity for a place of interest near a bar. Every annotated field is a column, the
 * database generates id on insert, and the class exposes only getters.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Lugar de interés cercano a un bar
 * */
@DatabaseTable
public class LugarInteres
{
    /**
     * Generated on insert; exposed as getIdLugar and sent as the "id" extra to
     * DetallesLugarInteres.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String titulo;
    @DatabaseField
    String descripcion;
    @DatabaseField
    String direccion;
    @DatabaseField
    String telefono;
    @DatabaseField
    String horario;
    @DatabaseField
    String foto;
    @DatabaseField
    String foto_bar;
    /**
     * Coordinates are stored as float, which keeps about seven significant digits.
     */
    @DatabaseField
    float gpsLatitud;
    @DatabaseField
    float gpsLongitud;

    public int getIdLugar() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getHorario() {
        return horario;
    }

    public String getFoto() {
        return foto;
    }

    public String getFoto_bar() {
        return foto_bar;
    }

    public float getGpsLatitud() {
        return gpsLatitud;
    }

    public float getGpsLongitud() {
        return gpsLongitud;
    }
}
