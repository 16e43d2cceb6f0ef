package com.zennelor.devfcv.rutacocteleshabana.DB;

/**
 * Search scope: bars only, cocktails only, or both.
 */
public enum CriterioBusqueda {
    Bares, //Se buscan solo bares
    Cocteles, //Se buscan solo cocteles
    Todos; //Se buscan todos los resultados

}
