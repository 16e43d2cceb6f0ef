/*
 * ORMLite open helper for the app database file rutaCoctelesHabana.sqlite at version 1. On first
 * open it creates eleven entity tables. It can replace the database file with a copy from another
 * path and copy the database out to external storage. It also hands out a DAO per entity, each
 * created on first request and cached in a field. importDatabase closes the helper, so the caller
 * has to reopen it before further queries, as FileStoreManagement does by re-running
 * DatabaseManager.init.
 */
package com.zennelor.devfcv.rutacocteleshabana.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.zennelor.devfcv.rutacocteleshabana.Model.AppConfig;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.Model.Ingrediente;
import com.zennelor.devfcv.rutacocteleshabana.Model.LugarInteres;
import com.zennelor.devfcv.rutacocteleshabana.Model.MensajePromo;
import com.zennelor.devfcv.rutacocteleshabana.Model.Patrocinador;
import com.zennelor.devfcv.rutacocteleshabana.Model.Ruta;
import com.zennelor.devfcv.rutacocteleshabana.Model.RutaGPS;
import com.zennelor.devfcv.rutacocteleshabana.Model.TipoBar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Vaso;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Passed to the superclass; onUpgrade is empty, so raising this number would run no migration.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "rutaCoctelesHabana.sqlite";

    private Dao<AppConfig, Integer> appConfigListDao = null;
    private Dao<Bar, Integer> baresListDao = null;
    private Dao<Coctel, Integer> coctelsListDao = null;
    private Dao<Ingrediente, Integer> ingredientesListDao = null;
    private Dao<MensajePromo, Integer> mensajePromosListDao = null;
    private Dao<Patrocinador, Integer> patrocinadoresListDao = null;
    private Dao<Ruta, Integer> rutasListDao = null;
    private Dao<RutaGPS, Integer> rutasGPSListDao = null;
    private Dao<Vaso, Integer> vasoListDao = null;
    private Dao<TipoBar, Integer> tiposBaresListDao = null;

    private Dao<LugarInteres, Integer> lugarInteresListDao = null;

    /**
     * Used to locate the database file by name for sizing, import and backup.
     */
    Context mycontex;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, getDatabaseVersion());
        mycontex = context;

    }

    public static int getDatabaseVersion() {
        return DATABASE_VERSION;
    }

    /**
     * Obtengo el tamano de la base de datos
     */
    public long SizeDB() {
        // Reports the on-disk size in bytes; File.length gives 0 if the file does not exist yet.
        File fl = mycontex.getDatabasePath(DATABASE_NAME);
        long length = fl.length();
        return length;
    }

    /**
     * Create the database
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        // Every table is created in this one call, so adding an entity means adding its class
        // here. Any failure is logged and rethrown unchecked, aborting the database open.
        try {

            TableUtils.createTable(connectionSource, AppConfig.class);
            TableUtils.createTable(connectionSource, Bar.class);
            TableUtils.createTable(connectionSource, Coctel.class);
            TableUtils.createTable(connectionSource, Ingrediente.class);
            TableUtils.createTable(connectionSource, LugarInteres.class);
            TableUtils.createTable(connectionSource, MensajePromo.class);
            TableUtils.createTable(connectionSource, Patrocinador.class);
            TableUtils.createTable(connectionSource, Ruta.class);
            TableUtils.createTable(connectionSource, RutaGPS.class);
            TableUtils.createTable(connectionSource, TipoBar.class);
            TableUtils.createTable(connectionSource, Vaso.class);

        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        } catch (java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }

    }

    /**
     * Upgrade the database
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * IMPORTO BASE DE DATOS
     */
    public boolean importDatabase(String dbPath) throws IOException {

        // Cierra la BD
        this.close();

        // Establece los paths de ambas Bases de datos
        File newDb = new File(dbPath);
        // The private database file this helper opens under DATABASE_NAME; the copy overwrites it.
        File oldDb = new File(mycontex.getDatabasePath(DATABASE_NAME).getPath());

        // A missing source returns false without copying and leaves the helper closed.
        if (newDb.exists()) {
            // FileOutputStream truncates the existing database file before copyFile writes the new
            // bytes.
            copyFile(new FileInputStream(newDb), new FileOutputStream(oldDb));

            // Acceso a losdatos a traves de la nueva DB.
            SQLiteDatabase db = getWritableDatabase();
            // Opening and closing once makes the helper open the copied file; an error opening it
            // propagates instead of returning true.
            db.close();
            return true;
        }
        return false;
    }

    /**
     * Copia un archivo de una fuente a otro destino
     */
    private void copyFile(FileInputStream fromFile, FileOutputStream toFile)
            throws IOException {
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = fromFile.getChannel();
            toChannel = toFile.getChannel();
            // Copies from position 0 for the source's full size in a single transferTo call.
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
        } finally {
            // Nested finally blocks make toChannel close even if closing fromChannel throws.
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
            } finally {
                if (toChannel != null) {
                    toChannel.close();
                }
            }
        }
    }

    /**
     * Copia la base de datos en la tarjeta SD para que pueda ser importada
     * despues...
     */
    public void backupDatabase() throws IOException {
        // Abre su base de datos local como el flujo de entrada
        if (isSDCardWriteable()) {

            // Only runs while external storage is mounted; otherwise the method returns without
            // copying or reporting anything.
            String inFileName = mycontex.getDatabasePath(DATABASE_NAME).getPath();
            File dbFile = new File(inFileName);
            FileInputStream fis = new FileInputStream(dbFile);

            // Ruta de salida
            String outFileName = Environment.getExternalStorageDirectory()
                    + "/rutacocteles/" + DATABASE_NAME;

            // Si el archivo de salida ya existe lo borra
            File backupFile = new File(outFileName);
            if (backupFile.exists()) {
                // Deleted first so the copy starts from an empty file, not over old contents.
                backupFile.delete();
            }
            // FileOutputStream does not create the backup folder, so it is made first.
            backupFile.getParentFile().mkdirs();

            // abre el flujo de salida
            OutputStream output = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];

            // transfiere bytes del archivo de entrada al archivo de salida
            int length;
            // Copies in 1 KiB chunks until read returns -1 at end of file.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            // Cerrar todos los flujos
            output.flush();
            output.close();
            fis.close();
        }
    }

    /**
     * Mira si se puede escribir en la tarjeta SD.
     */
    private boolean isSDCardWriteable() {
        boolean rc = false;
        String state = Environment.getExternalStorageState();
        // MEDIA_MOUNTED is the read/write state; a read-only mount has its own state and yields
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            rc = true;
        }
        return rc;
    }

    /**
     * Acceso a la DB para hacer consultas
     */
    Dao<AppConfig, Integer> getAppConfigsListDao() {
        // DAO getters share this pattern: created on first call and cached in the field. If getDao
        // fails, the stack trace is printed and null is returned, and the next call tries again.
        if (null == appConfigListDao) {
            try {
                appConfigListDao = getDao(AppConfig.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return appConfigListDao;
    }

    /**
     * Each getter caches into its own field, so a failure for one entity leaves the other DAOs
     * unaffected.
     */
    Dao<Bar, Integer> getBaresListDao() {
        if (null == baresListDao) {
            try {
                baresListDao = getDao(Bar.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return baresListDao;
    }

    Dao<Coctel, Integer> getCoctelsListDao() {
        if (null == coctelsListDao) {
            try {
                coctelsListDao = getDao(Coctel.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return coctelsListDao;
    }

    Dao<Ingrediente, Integer> getIngredientesListDao() {
        if (null == ingredientesListDao) {
            try {
                ingredientesListDao = getDao(Ingrediente.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return ingredientesListDao;
    }

    Dao<MensajePromo, Integer> getmensajePromosListDao() {
        if (null == mensajePromosListDao) {
            try {
                mensajePromosListDao = getDao(MensajePromo.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return mensajePromosListDao;
    }

    /**
     * The DAO for the LugarInteres table, which onCreate creates along with the others.
     */
    Dao<LugarInteres, Integer> getlugarInteresListDao() {
        if (null == lugarInteresListDao) {
            try {
                lugarInteresListDao = getDao(LugarInteres.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return lugarInteresListDao;
    }

    Dao<Patrocinador, Integer> getPatrocinadoresListDao() {
        if (null == patrocinadoresListDao) {
            try {
                patrocinadoresListDao = getDao(Patrocinador.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return patrocinadoresListDao;
    }

    Dao<Ruta, Integer> getRutasListDao() {
        if (null == rutasListDao) {
            try {
                rutasListDao = getDao(Ruta.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return rutasListDao;
    }

    Dao<RutaGPS, Integer> getRutasGPSListDao() {
        if (null == rutasGPSListDao) {
            try {
                rutasGPSListDao = getDao(RutaGPS.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return rutasGPSListDao;
    }

    Dao<TipoBar, Integer> getTiposBaresListDao() {
        if (null == tiposBaresListDao) {
            try {
                tiposBaresListDao = getDao(TipoBar.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return tiposBaresListDao;
    }

    /**
     * The last of the per-entity getters; the Vaso table is the final one created in onCreate.
     */
    Dao<Vaso, Integer> getVasoListDao() {
        if (null == vasoListDao) {
            try {
                vasoListDao = getDao(Vaso.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return vasoListDao;
    }

}
