/*
 * Holds one map point (an id, a name, a latitude/longitude pair, a route number, an image path and
 * a type code) and makes it Parcelable so a list of them can travel in an Intent extra.
 * MapActivity reads such a list and turns each entry into a marker, choosing the icon from the
 * route number. MarketPoiter uses the id, image path and type when that marker is tapped or
 * long-pressed.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemMapDetails implements Parcelable {


    private int id;
    private String nombre;
    private double coord_latitud;
    private double coord_longitud;
    private int num_ruta;
    private String pathImage;
    private int tipo;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so reordering or adding a field on one side only would shift every later value.
     */
    protected ItemMapDetails(Parcel in) {
        id = in.readInt();
        nombre = in.readString();
        coord_latitud = in.readDouble();
        coord_longitud = in.readDouble();
        num_ruta = in.readInt();
        pathImage = in.readString();
        tipo = in.readInt();
    }

    public ItemMapDetails() {
    }

    /**
     * Android uses this to rebuild instances, for example when getParcelableArrayListExtra unpacks
     * the list.
     */
    public static final Creator<ItemMapDetails> CREATOR = new Creator<ItemMapDetails>() {
        @Override
        public ItemMapDetails createFromParcel(Parcel in) {
            return new ItemMapDetails(in);
        }

        @Override
        public ItemMapDetails[] newArray(int size) {
            return new ItemMapDetails[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    double getCoord_latitud() {
        return coord_latitud;
    }

    public void setCoord_latitud(double coord_latitud) {
        this.coord_latitud = coord_latitud;
    }

    double getCoord_longitud() {
        return coord_longitud;
    }

    public void setCoord_longitud(double coord_longitud) {
        this.coord_longitud = coord_longitud;
    }

    int getNum_ruta() {
        return num_ruta;
    }

    public void setNum_ruta(int num_ruta) {
        this.num_ruta = num_ruta;
    }

    String getPathImage() {
        return pathImage;
    }

    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nombre);
        dest.writeDouble(coord_latitud);
        dest.writeDouble(coord_longitud);
        dest.writeInt(num_ruta);
        dest.writeString(pathImage);
        dest.writeInt(tipo);
    }
}
