/*
 * Stores a directed link from an origin bar to a destination bar, each a required foreign key.
 * Neither reference auto-refreshes, so a loaded Ruta holds Bar objects with only their ids set
 * until they are refreshed.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Ruta
{
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(foreign = true, canBeNull = false)
    Bar barOrigen;

    @DatabaseField(foreign = true, canBeNull = false)
    Bar barDestino;

    /**
     * id Ruta
     * id Origen
     * id Destino
     */

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Bar getBarOrigen() {
        return barOrigen;
    }

    public void setBarOrigen(Bar barOrigen) {
        this.barOrigen = barOrigen;
    }

    public Bar getBarDestino() {
        return barDestino;
    }

    public void setBarDestino(Bar barDestino) {
        this.barDestino = barDestino;
    }


}
