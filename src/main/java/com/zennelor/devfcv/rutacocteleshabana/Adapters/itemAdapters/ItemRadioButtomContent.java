package com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters;

/**
 * Una opción de un RadioGroup: su id y su texto
 */
public class ItemRadioButtomContent {

    int idOpcion;
    String opcion;

    public int getIdOpcion() {
        return idOpcion;
    }

    public void setIdOpcion(int idOpcion) {
        this.idOpcion = idOpcion;
    }

    public String getOpcion() {
        return opcion;
    }

    public void setOpcion(String opcion) {
        this.opcion = opcion;
    }
}
