/*
 * Stores one cocktail as an ORMLite table row: its name, description and preparation text, several
 * image names and a color string, plus whether and when its QR code was scanned. It holds required
 * foreign references to a Vaso and to a Bar, and both are loaded automatically when a Coctel is
 * read. The accessors only copy fields and check nothing.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Información de los cocteles
 * idCóctel
 * Nombre del Cóctel
 * Descripción del cóctel
 * Forma de preparación
 * Imagen del Cóctel
 * Imagen Miniatura
 * setScanQR
 * */
@DatabaseTable
public class Coctel
{
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String titulo;
    @DatabaseField
    String descripcion;
    @DatabaseField
    String comoPreparar;
    @DatabaseField
    String foto;
    @DatabaseField
    String fotoTitulo;
    @DatabaseField
    String fotoThumLista;
    @DatabaseField
    String fotoThumBar;
    /**
     * The column keeps the name isScanQR, while the accessors drop the prefix. The flag and
     * dateScanQR are set by separate calls, so this class does not keep the two in step.
     */
    @DatabaseField
    boolean isScanQR;
    @DatabaseField
    Date dateScanQR;
    @DatabaseField
    String colorCoctel;

    /**
     * This is a NOT NULL column holding the Vaso's id. Auto-refresh fills the whole Vaso on read,
     * up to three nested levels.
     */
    @DatabaseField(canBeNull = false, foreign = true,foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    Vaso vaso;

    public Vaso getVaso() {
        return vaso;
    }

    public void setVaso(Vaso vaso) {
        this.vaso = vaso;
    }

    public String getFotoTitulo() {
        return fotoTitulo;
    }

    public void setFotoTitulo(String fotoTitulo) {
        this.fotoTitulo = fotoTitulo;
    }

    public String getColorCoctel() {
        return colorCoctel;
    }

    public void setColorCoctel(String colorCoctel) {
        this.colorCoctel = colorCoctel;
    }

    public int getIdCoctel() {
        return id;
    }

    public void setIdCoctel(int idCoctel) {
        this.id = idCoctel;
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

    public String getComoPreparar() {
        return comoPreparar;
    }

    public void setComoPreparar(String comoPreparar) {
        this.comoPreparar = comoPreparar;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public boolean isScanQR() {
        return isScanQR;
    }

    public void setScanQR(boolean scanQR) {
        isScanQR = scanQR;
    }

    public Date getDateScanQR() {
        return dateScanQR;
    }

    public void setDateScanQR(Date dateScanQR) {
        this.dateScanQR = dateScanQR;
    }

    /**
     * This field is declared after the accessors but is still a mapped column. Bar also
     * auto-refreshes its own Coctel, which forms a loop that maxForeignAutoRefreshLevel of 3 cuts
     * off.
     */
    @DatabaseField(canBeNull = false, foreign = true,foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
    Bar bar;

    public Bar getBar() {
        return bar;
    }

    public void setBar(Bar bar) {
        this.bar = bar;
    }

    public String getFotoThumLista() {
        return fotoThumLista;
    }

    public void setFotoThumLista(String fotoThumLista) {
        this.fotoThumLista = fotoThumLista;
    }

    public String getFotoThumBar() {
        return fotoThumBar;
    }

    public void setFotoThumBar(String fotoThumBar) {
        this.fotoThumBar = fotoThumBar;
    }
}
