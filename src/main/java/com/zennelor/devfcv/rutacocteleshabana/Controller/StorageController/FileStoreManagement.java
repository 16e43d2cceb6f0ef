/*
 * Prepares the app's offline resources on first run. It copies the map and the SQLite database
 * from the APK assets into a storage directory, imports that database over the app's private
 * database, and extracts the bundled photo zip. init must be called first: it initializes
 * DatabaseManager and reads the first AppConfig row, and setup runs only while that row's
 * local-map flag is false. getRoot chooses the base directory again on every call, and every
 * resource path is built from it. The map and database copies are only attempted on API 19
 * (KITKAT) or later.
 */
package com.zennelor.devfcv.rutacocteleshabana.Controller.StorageController;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseHelper;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileStoreManagement {

    /**
     * The constants starting with "/" are appended to getRoot() paths, giving for example
     * <root>/maps/cuba.map; GUIA_PHOTOS_ZIP has no leading slash because it is opened as an asset
     * path.
     */
    static final String GUIA_ROOT ="/rutascocteleshabana/";
    static final String DB_GUIA="/db/rutaCoctelesHabana.sqlite";
    static final String MAP_CUBA ="/maps/cuba.map";
    static final String GUIA_PHOTOS_ZIP="photos/photos.zip";
    Context context;
    /**
     * Overwritten on each getRoot call; rootFiles, by contrast, is computed once in getFilesRoot
     * and then reused.
     */
    File root;
    File rootFiles;
    /**
     * While false, the photos folder sits under getRoot() rather than directly under the external
     * storage directory.
     */
    boolean USE_SD_ROOT = false;

    public FileStoreManagement(Context cnt){

        context = cnt;
    }

    /**
     * Assumes the AppConfig table already holds at least one row: get(0) throws on an empty list.
     */
    public void init(){

        DatabaseManager.init(context);

        //Revisando si los recursos locales necesarios se crearon al menos una vez

        AppConfig config = DatabaseManager.getInstance().getAllAppConfigLists().get(0);

        // Only the map flag gates setup, so if the map copy fails (or the SDK is older than
        // KITKAT) the database import and photo extraction run again on the next launch.
        if(!config.isCreatedLocalFileMap()){

            try{

                //Creando el MAPA
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                    if(createMapResource()){
                        config.setCreatedLocalFileMap(true);
                        // Persisted right away, so a later failure in this method does not undo
                        // the map flag.
                        DatabaseManager.getInstance().updateAppConfig(config);
                    }
                }

                //Creando la BASE DE DATOS
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                    if(createDatabaseResource()){

                        //Haciendo una copia de la BD original para poder manipularla
                        DatabaseHelper dbHelper = DatabaseManager.getInstance().getHelper();
                        boolean importada = false;
                        try {
                            // The asset is first written under getRoot() and then imported over
                            // the app's private database file, so later queries work on that copy.
                            // The import closes DatabaseManager's helper; init opens a new one.
                            importada = dbHelper.importDatabase(getRoot().getAbsolutePath()+DB_GUIA);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Needed because importDatabase closed the helper; without it the
                        // updateAppConfig below would use the closed one.
                        DatabaseManager.init(context);
                        // The flag records whether the import succeeded.
                        config.setCreatedLocalDatabase(importada);
                        DatabaseManager.getInstance().updateAppConfig(config);
                    }
                }

                //Descomprimir PHOTOS
               createPhotosResource();

            }catch(IOException e){
                e.printStackTrace();
            }

        }
    }



    /**
     * External app files dir when storage is mounted; falls back to internal files dir when it is
     * unmounted or getExternalFilesDir returns null.
     */
    public File getRoot() {
        File baseDir;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            baseDir = context.getExternalFilesDir(null);

            if (baseDir == null)
                baseDir = context.getFilesDir();
        } else {
            baseDir = context.getFilesDir();
        }

        root = baseDir;

        return baseDir;
    }

    private File getFilesRoot() {
        if (rootFiles == null) {
            if (USE_SD_ROOT)
                rootFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + GUIA_ROOT);
            else
                rootFiles = new File(getRoot().getAbsolutePath() + GUIA_ROOT);
        }

        return rootFiles;
    }

    public File getMapFile() {
        File map = new File(getRoot().getAbsolutePath() + MAP_CUBA);
        return map;
    }


    /**
     * Returns false if the maps folder cannot be created or writing fails; an IOException from
     * opening the asset is not caught and reaches init. The asset stream is closed in finally, the
     * output by try-with-resources.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean createMapResource() throws IOException {

        File folder = new File(getRoot().getAbsolutePath() + File.separator + "maps");
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            InputStream in = context.getAssets().open("maps/cuba.map");

            try (OutputStream out = new FileOutputStream(getRoot().getAbsolutePath() + MAP_CUBA)) {
                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }

            } catch (IOException e) {
                return false;
            } finally {
                in.close();
            }

            return true;

        }

        return false;

    }

    /**
     * Same copy as createMapResource, into <root>/db/rutaCoctelesHabana.sqlite, the path init then
     * passes to importDatabase.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean createDatabaseResource() throws IOException {

        File folder = new File(getRoot().getAbsolutePath() + File.separator + "/db");
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {

            InputStream in = context.getAssets().open("db/rutaCoctelesHabana.sqlite");

            try (OutputStream out = new FileOutputStream(getRoot().getAbsolutePath() + DB_GUIA)) {
                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }

            } catch (IOException e) {
                return false;

            } finally {
                in.close();
            }

            return true;

        }

        return false;

    }

    private void createPhotosResource() {


        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            // ACCESS_RANDOM lets the asset stream be positioned freely; a failure to open is only
            // logged.
            is= am.open(GUIA_PHOTOS_ZIP,AssetManager.ACCESS_RANDOM);
        } catch (IOException e) {
            Log.d("error","No se pudo Obtener las imagenes de assets");
        }

        File root = getRoot();
        File rootImages = getFilesRoot();

        // create directories
        if (!root.exists()) {
            root.mkdirs();
        }


        if (!rootImages.exists()) {
            rootImages.mkdirs();
        }

        // Entries are extracted under root, not rootImages, so the folder names inside the zip
        // decide where the photos land.
        Unzip(is,root);


    }

    /**
     * Writes each entry to outDir/<entry name>. createdDir remembers directories made so far, so
     * parents shared by many files get at most one mkdirs call. An IOException is swallowed,
     * leaving whatever was extracted up to that point.
     */
    private static void Unzip(InputStream is, File outDir) {

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
        HashSet<String> createdDir = new HashSet<String>();

        try {
            ZipEntry ze;
            int count;
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];       // setting this number larger can speed up the writing

            while ((ze = zis.getNextEntry()) != null) {

                String filename = ze.getName();

                File file = new File(outDir.getAbsolutePath() + "/"+filename);

                if (ze.isDirectory()) {
                    file.mkdirs();


                    createdDir.add(file.getAbsolutePath());
                }
                else {
                    File directory = file.getParentFile();

                    // Skips mkdirs when the parent already exists as a directory.
                    if (null != directory && !directory.isDirectory()) {

                        if (!createdDir.contains(directory.getAbsolutePath())) {
                            directory.mkdirs();

                            createdDir.add(directory.getAbsolutePath());
                        }
                    }

                    FileOutputStream output = new FileOutputStream(file.getAbsolutePath());

                    try {
                        while ((count = zis.read(buffer)) != -1)
                            output.write(buffer, 0, count);

                        output.flush();
                    }
                    finally { output.close(); }
                }

                // Positions the stream for getNextEntry; each entry's data was read until -1, the
                // end of that entry.
                zis.closeEntry();
            }

            zis.close();
            is.close();
        }
        catch (IOException e){ e.getMessage(); }


    }


}
