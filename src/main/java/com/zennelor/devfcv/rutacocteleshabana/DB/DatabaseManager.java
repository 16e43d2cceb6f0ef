/*
 * Wraps one DatabaseHelper in a process-wide singleton and exposes its ORMLite DAOs as typed read,
 * insert, update and lookup calls for the app's models. Callers run init with a Context first,
 * then reach the same object through getInstance. Every method gets its DAO through getHelper, so
 * all of them share that helper. Most methods catch failures and print or log them, then return
 * null, an empty or partial list, or nothing, so callers see a failure only as missing data. The
 * list builders turn Bar and Coctel rows into ItemLista entries for display, and busquedaEntidad
 * also tags each entry with its TipoEntidad.
 */
package com.zennelor.devfcv.rutacocteleshabana.DB;

import android.content.Context;
import android.util.Log;

import com.zennelor.devfcv.rutacocteleshabana.Adapters.itemAdapters.ItemLista;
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
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    /**
     * Replaced only by init, and only when it is unset or its helper is no longer open.
     */
    static private DatabaseManager instance;

    /**
     * Only the first call creates the instance; later calls are ignored, whatever context they
     * pass, unless the helper was closed (importDatabase closes it). This must run before
     * getInstance is used.
     */
    static public void init(Context ctx){
        if (null == instance || !instance.helper.isOpen()){
            instance = new DatabaseManager(ctx);
        }
    }

    /**
     * Returns whatever init stored without creating anything, so a call made before init yields
     * null.
     */
    static public DatabaseManager getInstance(){
        return instance;
    }

    /**
     * Source of every DAO used below; the private constructor creates it, so each replacement of
     * instance brings a new helper with it.
     */
    private DatabaseHelper helper;
    private DatabaseManager(Context ctx){
        helper = new DatabaseHelper(ctx);
    }

    public DatabaseHelper getHelper(){
        return helper;
    }

    /**
     * Returns every AppConfig row sorted by the id column ascending. On SQLException the stack
     * trace is printed and null is returned instead of an empty list, so callers must check for
     * null.
     */
    public List<AppConfig> getAllAppConfigLists() {
        List<AppConfig> appLists = null;
        try {
            appLists = getHelper().getAppConfigsListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();

        }
        return appLists;
    }

    /**
     * Bar rows come back in id order, the same order getListaBares uses for its display items.
     */
    public List<Bar> getAllBaresLists() {
        List<Bar> appLists = null;
        try {
            appLists = getHelper().getBaresListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();

        }
        return appLists;
    }

    /**
     * As with the other getAll methods, an empty table gives an empty list, while a query error
     * gives null.
     */
    public List<Coctel> getAllCoctelsLists() {
        List<Coctel> appLists = null;
        try {
            appLists = getHelper().getCoctelsListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<Ingrediente> getAllIngredientesList() {
        List<Ingrediente> appLists = null;
        try {
            appLists = getHelper().getIngredientesListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<MensajePromo> getmensajePromosList() {
        List<MensajePromo> appLists = null;
        try {
            appLists = getHelper().getmensajePromosListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<LugarInteres> getlugarInteresList() {
        List<LugarInteres> appLists = null;
        try {
            appLists = getHelper().getlugarInteresListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<Patrocinador> getPatrocinadoresList() {
        List<Patrocinador> appLists = null;
        try {
            appLists = getHelper().getPatrocinadoresListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<Ruta> getRutasList() {
        List<Ruta> appLists = null;
        try {
            appLists = getHelper().getRutasListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<RutaGPS> getRutasGPSList() {
        List<RutaGPS> appLists = null;
        try {
            appLists = getHelper().getRutasGPSListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    public List<TipoBar> getTiposBaresList() {
        List<TipoBar> appLists = null;
        try {
            appLists = getHelper().getTiposBaresListDao().queryBuilder().orderBy("id",true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return appLists;
    }

    /**
     * Inserts item as a new row through Dao.create. A SQLException, such as one from a duplicate
     * primary key, is printed and swallowed, so the caller gets no signal that nothing was stored.
     */
    public void addAppConfig(AppConfig item) {
        try {
            getHelper().getAppConfigsListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addBar(Bar item) {
        try {
            getHelper().getBaresListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addCoctel(Coctel item) {
        try {
            getHelper().getCoctelsListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addIngrediente(Ingrediente item) {
        try {
            getHelper().getIngredientesListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addMensajePromo(MensajePromo item) {
        try {
            getHelper().getmensajePromosListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addLugarInteres(LugarInteres item) {
        try {
            getHelper().getlugarInteresListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addPatrocinador(Patrocinador item) {
        try {
            getHelper().getPatrocinadoresListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addPatrocinador(Ruta item) {
        try {
            getHelper().getRutasListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addRutaGPS(RutaGPS item) {
        try {
            getHelper().getRutasGPSListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addTipoBar(TipoBar item) {
        try {
            getHelper().getTiposBaresListDao().create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the mapped fields of item onto the row with the same id. If no row has that id,
     * nothing changes and no error is reported; errors are printed and dropped, as in the add
     * methods.
     */
    public void updateAppConfig(AppConfig item) {
        try {
            getHelper().getAppConfigsListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBar(Bar item) {
        try {
            getHelper().getBaresListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateCoctel(Coctel item) {
        try {
            getHelper().getCoctelsListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateIngrediente(Ingrediente item) {
        try {
            getHelper().getIngredientesListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateMensajePromo(MensajePromo item) {
        try {
            getHelper().getmensajePromosListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateLugarInteres(LugarInteres item) {
        try {
            getHelper().getlugarInteresListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatePatrocinador(Patrocinador item) {
        try {
            getHelper().getPatrocinadoresListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateRuta(Ruta item) {
        try {
            getHelper().getRutasListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateRutaGPS(RutaGPS item) {
        try {
            getHelper().getRutasGPSListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateTipoBar(TipoBar item) {
        try {
            getHelper().getTiposBaresListDao().update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one display item per bar, in id order, copying id, title, description and photo path
     * into an ItemLista. A fresh list object is created up front, so it comes back empty when
     * nothing loads.
     */
    public List<ItemLista> getListaBares() {
        List<ItemLista> resumen = new ArrayList<>();

        List<Bar> bares = null;
        try {
            // Prepares the ordered query once and runs it through the same DAO.
            PreparedQuery<Bar> preyQuery = getHelper().getBaresListDao().queryBuilder().orderBy("id",true).prepare();
            bares = getHelper().getBaresListDao().query(preyQuery);
        } catch (Exception x) {
            Log.d("m",x.getMessage());
        }try {
            for (Bar resultArray: bares) {
                ItemLista it = new ItemLista();
                it.setId(resultArray.getIdBar());
                it.setTitulo(resultArray.getTitulo());
                it.setDescripcion(resultArray.getDescripcion());
                it.setImagenPath(resultArray.getFoto());
                resumen.add(it);
            }
        } catch (Exception e) {
            Log.d("m",e.getMessage());
        }

        return resumen;
    }

    /**
     * Same as getListaBares but for cocktails, except that the image is the list thumbnail from
     * getFotoThumLista rather than a full photo.
     */
    public List<ItemLista> getListaCocteles() {
        List<ItemLista> resumen = new ArrayList<>();

        List<Coctel> cocteles = null;
        try {
            PreparedQuery<Coctel> preyQuery = getHelper().getCoctelsListDao().queryBuilder().orderBy("id",true).prepare();
            cocteles = getHelper().getCoctelsListDao().query(preyQuery);
        } catch (Exception x) {
            Log.d("m",x.getMessage());
        }try {
            for (Coctel resultArray: cocteles) {
                ItemLista it = new ItemLista();
                it.setId(resultArray.getIdCoctel());
                it.setTitulo(resultArray.getTitulo());
                it.setDescripcion(resultArray.getDescripcion());
                it.setImagenPath(resultArray.getFotoThumLista());
                resumen.add(it);
            }
        } catch (Exception e) {
            Log.d("m",e.getMessage());
        }

        return resumen;
    }

    // Lists the bars of the cocktails whose QR code has been scanned
    public List<ItemLista> getListaCoctelesScaneados() {
        List<ItemLista> resumen = new ArrayList<>();

        List<Coctel> cocteles = null;
        QueryBuilder<Coctel,Integer> preyQuery = getHelper().getCoctelsListDao().queryBuilder();
        try {
            Where<Coctel,Integer> where = preyQuery.where();
            where.eq("isScanQR",true);
            PreparedQuery<Coctel> preyQueryFinal = preyQuery.orderBy("id",true).prepare();
            cocteles = getHelper().getCoctelsListDao().query(preyQueryFinal);
        } catch (Exception x) {
            Log.d("m",x.getMessage());
        }try {
            // No duplicates are removed: a bar with two scanned cocktails appears twice, once per
            // cocktail in id order. A cocktail whose getBar() is null raises an exception that
            // stops the loop at that point.
            for (Coctel resultArray: cocteles) {
                ItemLista it = new ItemLista();
                it.setId(resultArray.getBar().getIdBar());
                it.setTitulo(resultArray.getBar().getTitulo());
                it.setDescripcion(resultArray.getBar().getDescripcion());
                it.setImagenPath(resultArray.getBar().getFoto());
                resumen.add(it);
            }
        } catch (Exception e) {
            Log.d("m",e.getMessage());
        }

        return resumen;
    }


    /**
     * Looks up one bar by primary key and returns null when no row has that id or when the query
     * throws.
     */
    public Bar getBarId(int id) {
        Bar item = null;
        try {
            item = getHelper().getBaresListDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public Coctel getCoctelId(int id) {
        Coctel item = null;
        try {
            item = getHelper().getCoctelsListDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Same lookup for Vaso; this is the only method here that reads that table.
     */
    public Vaso getVasoId(int id) {
        Vaso item = null;
        try {
            item = getHelper().getVasoListDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public LugarInteres getLugarInteresId(int id) {
        LugarInteres item = null;
        try {
            item = getHelper().getlugarInteresListDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public Ruta getRutaId(int id) {
        Ruta item = null;
        try {
            item = getHelper().getRutasListDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns the ingredients whose coctel_id column equals coctelId, in no set order. Any
     * exception is swallowed without logging and leaves the result null, while a cocktail with no
     * ingredients gives an empty list.
     */
    public List<Ingrediente> getIngredientesXCoctel(int coctelId) {
        List<Ingrediente> aList = null;
        QueryBuilder<Ingrediente,Integer> preyQuery = getHelper().getIngredientesListDao().queryBuilder();
        try {
            Where<Ingrediente,Integer> where = preyQuery.where();
            where.eq("coctel_id",coctelId);
            PreparedQuery<Ingrediente> preyQueryFinal = preyQuery.prepare();
            aList = getHelper().getIngredientesListDao().query(preyQueryFinal);
        } catch (Exception e) {}
        return aList;
    }

    /**
     * Returns the bars whose ruta column equals idRuta, sorted by numRuta ascending, so stops
     * numbered 3, 1, 2 come back as 1, 2, 3. Failures give null without any logging.
     */
    public List<Bar> getBaresXRutas(int idRuta) {
        List<Bar> aList = null;
        QueryBuilder<Bar,Integer> preyQuery = getHelper().getBaresListDao().queryBuilder();
        try {
            Where<Bar,Integer> where = preyQuery.where();
            where.eq("ruta",idRuta);
            preyQuery.orderBy("numRuta",true);
            PreparedQuery<Bar> preyQueryFinal = preyQuery.prepare();
            aList = getHelper().getBaresListDao().query(preyQueryFinal);
        } catch (Exception e) {}
        return aList;
    }

    public List<ItemLista> busquedaEntidad(String valor, CriterioBusqueda criterio) {
        List<ItemLista> resumen = new ArrayList<>();

        if (criterio == CriterioBusqueda.Bares || criterio == CriterioBusqueda.Todos) {
            List<Bar> bares = null;
            try {
                QueryBuilder<Bar, Integer> preyQuery = getHelper().getBaresListDao().queryBuilder().orderBy("titulo", true);
                Where<Bar, Integer> where = preyQuery.where();
                where.like("titulo", "%" + valor + "%");
                PreparedQuery<Bar> preyQueryFinal = preyQuery.prepare();
                bares = getHelper().getBaresListDao().query(preyQueryFinal);
            } catch (Exception x) {
                Log.d("m", x.getMessage());
            }
            try {
                for (Bar resultArray : bares) {
                    ItemLista it = new ItemLista();
                    it.setId(resultArray.getIdBar());
                    it.setTitulo(resultArray.getTitulo());
                    it.setDescripcion(resultArray.getDescripcion());
                    it.setImagenPath(resultArray.getFoto());
                    it.setTipoEntidad(TipoEntidad.Bar);
                    resumen.add(it);
                }
            } catch (Exception e) {
                Log.d("m", e.getMessage());
            }
        }

        // Cocktail matches are appended after all bar matches, and each group is sorted by title
        // on its own, so the combined list is not sorted as a whole.
        if (criterio == CriterioBusqueda.Cocteles || criterio == CriterioBusqueda.Todos) {
            List<Coctel> cocteles = null;
            try {
                // Same title search run on the cocktail table, using the thumbnail as the image.
                QueryBuilder<Coctel, Integer> preyQuery = getHelper().getCoctelsListDao().queryBuilder().orderBy("titulo", true);
                Where<Coctel, Integer> where = preyQuery.where();
                where.like("titulo", "%" + valor + "%");
                PreparedQuery<Coctel> preyQueryFinal = preyQuery.prepare();
                cocteles = getHelper().getCoctelsListDao().query(preyQueryFinal);
            } catch (Exception x) {
                Log.d("m", x.getMessage());
            }
            try {
                for (Coctel resultArray : cocteles) {
                    ItemLista it = new ItemLista();
                    it.setId(resultArray.getIdCoctel());
                    it.setTitulo(resultArray.getTitulo());
                    it.setDescripcion(resultArray.getDescripcion());
                    it.setImagenPath(resultArray.getFotoThumLista());
                    it.setTipoEntidad(TipoEntidad.Coctel);
                    resumen.add(it);
                }
            } catch (Exception e) {
                Log.d("m", e.getMessage());
            }
        }
        return resumen;
    }
}
