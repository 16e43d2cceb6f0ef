/*
 * Stores one bar as an ORMLite table row: its text fields, photo and QR code names, GPS position
 * and two route numbers. Three required foreign references tie each bar to a TipoBar, a
 * LugarInteres and a Coctel. ORMLite stores only their ids in this row, and because of
 * auto-refresh it loads those objects whenever a Bar is read. The getters and setters only copy
 * fields and check nothing.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Información general de los bares
 * idBar
 * Nombre del bar
 * Descripción del bar
 * Dirección del bar
 * Teléfono
 * Horario
 * Tipo de bar
 * Nombre del Código QR
 * Imagen del bar
 * */
@DatabaseTable
public class Bar
{
    /**
     * The database assigns this value on insert. getIdBar and setIdBar read and write it under a
     * different name, but the column is still called id.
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

    /**
     * canBeNull=false makes this a NOT NULL column holding the TipoBar's id. The TipoBar is
     * fetched along with the Bar, up to three nested levels deep.
     */
    @DatabaseField(canBeNull = false, foreign = true,foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    TipoBar tipoBar;

    @DatabaseField(canBeNull = false, foreign = true,foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    LugarInteres lugarInteres;

    @DatabaseField
    String qrCode;
    @DatabaseField
    String foto;

    @DatabaseField
    float gpsLatitud;
    @DatabaseField
    float gpsLongitud;

    /**
     * Coctel keeps an auto-refreshed Bar of its own, so reading a Bar loads its Coctel, then that
     * Coctel's Bar, and so on. maxForeignAutoRefreshLevel of 3 ends the chain.
     */
    @DatabaseField(canBeNull = false, foreign = true,foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    Coctel coctel;

    /**
     * ruta and numRuta are plain integers, not foreign keys, so no Ruta row is checked or loaded
     * through them.
     */
    @DatabaseField
    int ruta;


    @DatabaseField
    int numRuta;

    public int getRuta() {
        return ruta;
    }

    public void setRuta(int ruta) {
        this.ruta = ruta;
    }

    public int getNumRuta() {
        return numRuta;
    }

    public void setNumRuta(int numRuta) {
        this.numRuta = numRuta;
    }

    public int getIdBar() {
        return id;
    }

    public void setIdBar(int idBar) {
        this.id = idBar;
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

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public TipoBar getTipoBar() {
        return tipoBar;
    }

    public void setTipoBar(TipoBar tipoBar) {
        this.tipoBar = tipoBar;
    }

    public Coctel getCoctel() {
        return coctel;
    }

    public void setCoctel(Coctel coctel) {
        this.coctel = coctel;
    }

    public float getGpsLatitud() {
        return gpsLatitud;
    }

    public void setGpsLatitud(float gpsLatitud) {
        this.gpsLatitud = gpsLatitud;
    }

    public float getGpsLongitud() {
        return gpsLongitud;
    }

    public void setGpsLongitud(float gpsLongitud) {
        this.gpsLongitud = gpsLongitud;
    }

    public LugarInteres getLugarInteres() {
        return lugarInteres;
    }

    public void setLugarInteres(LugarInteres lugarInteres) {
        this.lugarInteres = lugarInteres;
    }
}
