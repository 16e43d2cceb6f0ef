/*
 * ORMLite table whose rows hold only a database-generated integer id.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class MensajePromo
{
    @DatabaseField(generatedId = true)
    int id;
}
