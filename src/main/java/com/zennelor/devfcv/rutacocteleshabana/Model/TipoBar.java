package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * idTipo de bar
 * Nombre del tipo de Bar
 * */
@DatabaseTable
public class TipoBar
{
    /**
     * Generated on create; Bar rows refer to a TipoBar by this id.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String tipo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
