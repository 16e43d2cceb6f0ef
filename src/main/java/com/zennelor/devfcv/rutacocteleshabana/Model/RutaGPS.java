/*
 * Stores one latitude/longitude point tied to a required Ruta. The integer order field positions
 * the point, and only the id has accessors here.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RutaGPS
{
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField(foreign = true, canBeNull = false)
    Ruta ruta;

    @DatabaseField
    float gpsLatitud;

    @DatabaseField
    float gpsLongitud;

    @DatabaseField
    int order;

    public int getIdRutaGps() {
        return id;
    }

    public void setIdRutaGps(int idRutaGps) {
        this.id = idRutaGps;
    }
}
