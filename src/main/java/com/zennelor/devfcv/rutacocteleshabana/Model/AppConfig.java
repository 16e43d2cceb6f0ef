package com.zennelor.devfcv.rutacocteleshabana.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * configuracion de la aplicacion a nivel local
   ultima fecha de actualizacion del contenido de la APP
   ruta del contenido en el devise
   url de la guia digital
   si ya se creo en la BD local el mapeo de archivos
   si se crearon en la DB local los registros necesarios
 */
@DatabaseTable
public class AppConfig
{
    /**
     * ORMLite fills this on create and builds rows through the implicit no-argument constructor,
     * so keep one if other constructors are added.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String urlGuia;
    @DatabaseField
    String localPath;

    @DatabaseField
    Date updateDate;

    /**
     * ORMLite names each column after its field, so renaming any field here, this capitalised one
     * included, changes the column and older local databases no longer match.
     */
    @DatabaseField
    boolean CreatedLocalFileMap;
    @DatabaseField
    boolean CreatedLocalDatabase;

    /**
     * Boolean flags start false on a new object until set.
     */
    @DatabaseField
    boolean showMessageInicio;

    @DatabaseField
    boolean showMessageDescarga;

    @DatabaseField
    boolean showMessageSponsors;

    public boolean isShowMessageDescarga()
    {
        return showMessageDescarga;
    }

    /**
     * Reads the field that setShowMessageSponsors writes, despite the singular name.
     */
    public boolean isShowMessageSponsor()
    {
        return showMessageSponsors;
    }

    public void setShowMessageDescarga(boolean showMessageDescarga)
    {
        this.showMessageDescarga = showMessageDescarga;
    }

    public void setShowMessageSponsors(boolean showMessageSponsors)
    {
        this.showMessageSponsors = showMessageSponsors;
    }

    public boolean isShowMessageInicio() {
        return showMessageInicio;
    }

    public void setShowMessageInicio(boolean showMessageInicio) {
        this.showMessageInicio = showMessageInicio;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrlGuia() {
        return urlGuia;
    }

    public void setUrlGuia(String urlGuia) {
        this.urlGuia = urlGuia;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public boolean isCreatedLocalFileMap()
    {
        return CreatedLocalFileMap;
    }

    public void setCreatedLocalFileMap(boolean createdLocalFileMap)
    {
        CreatedLocalFileMap = createdLocalFileMap;
    }

    public boolean isCreatedLocalDatabase()
    {
        return CreatedLocalDatabase;
    }

    public void setCreatedLocalDatabase(boolean createdLocalDatabase)
    {
        CreatedLocalDatabase = createdLocalDatabase;
    }



}
