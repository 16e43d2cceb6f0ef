/*
 * Kinds of entity; busquedaEntidad tags its results as Bar or Coctel.
 */
package com.zennelor.devfcv.rutacocteleshabana.DB;

public enum TipoEntidad {
    Bar,
    Coctel,
    LugarInteres,
    Ruta,
    Habana500,
    SobreAPP,
    PremioAPP,
    Privacidad,
    Sponsors
}
