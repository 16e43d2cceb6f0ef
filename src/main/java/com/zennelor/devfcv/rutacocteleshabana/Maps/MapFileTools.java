/*
 * Resolves the File for an offline map by joining a base directory, chosen by StoreType, with the
 * map's name. APP_FILE uses the app's external files directory when storage is mounted and that
 * directory is available, and the internal files directory otherwise. EXTERNAL_SD_FILE probes a
 * fixed list of common removable-storage mount points, and INTERNAL_FILE uses the shared external
 * storage root. The returned File is not checked for existence.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class MapFileTools {

    private String additionalPath;
    private StoreType storeType = null;
    private String NOMBRE_MAPA;
    Context context;


    MapFileTools(Context context,StoreType storeType, String additionalPath, String nombreMapa) {
        this.NOMBRE_MAPA = nombreMapa;
        this.context = context;
        this.additionalPath = additionalPath;
        this.storeType = storeType;
    }

    /**
     * Each of the three enum values has a case, so baseDir is set for every one. APP_FILE joins
     * with File.separator, and the other two cases join with a literal slash.
     */
    File getFileMap() {
        File baseDir = null;

        switch(this.storeType){
            case APP_FILE:
                baseDir = new File(this.getRoot().getAbsolutePath() + File.separator + this.NOMBRE_MAPA);
                break;
            case EXTERNAL_SD_FILE:
                baseDir = new File(this.getSDPath() + "/" + this.NOMBRE_MAPA);
                break;
            case INTERNAL_FILE:
                baseDir = new File(Environment.getExternalStorageDirectory() + "/" + this.NOMBRE_MAPA);
                break;
        }

        return baseDir;
    } //getFileMap

    private File getRoot(){
        File baseDir;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // getExternalFilesDir can return null even when the media reports mounted, so the
            // internal files directory serves as the fallback.
            baseDir = this.context.getExternalFilesDir(null);

            if (baseDir == null)
                baseDir = this.context.getFilesDir();
        } else {
            baseDir = this.context.getFilesDir();
        }

        return baseDir;
    }



    /**
     * Returns the first path in the list that exists and is a directory, checked in array order,
     * so earlier entries win. If none match, the initial value of filepath is returned.
     */
    private static String getSDPath() {
        String filepath = "";
        final String[] strPath= {
                "/storage/sdcard1",

                "/storage/extsdcard",

                "/storage/sdcard0/external_sdcard",

                "/mnt/extsdcard",

                "/mnt/sdcard/external_sd",

                "/mnt/external_sd",

                "/mnt/media_rw/sdcard1",

                "/removable/microsd",

                "/mnt/emmc",

                "/storage/external_SD",

                "/storage/ext_sd",

                "/storage/removable/sdcard1",

                "/data/sdext",

                "/data/sdext2",

                "/data/sdext3",

                "/data/sdext4",


                //otros
                "/emmc",

                "/sdcard/sd",

                "/mnt/sdcard/bpemmctest",

                "/mnt/sdcard/_ExternalSD",

                "/mnt/sdcard-ext",


                //otros

                "/mnt/Removable/MicroSD",


                "/Removable/MicroSD",

                "/mnt/external1",

                "/mnt/extSdCard",

                "/mnt/extsd",

                "/mnt/usb_storage",

                "/mnt/extSdCard",

                "/mnt/UsbDriveA",

                "/mnt/UsbDriveB"
        };


        for (final String value : strPath){
            File f = new File(value);
            if (f.exists() && f.isDirectory()) {
                filepath = value;
                break;
            }
        }
        return filepath;
    }



}
