/*
 * Where MapFileTools looks for the map file's base directory.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

public enum StoreType {
    APP_FILE,
    INTERNAL_FILE,
    EXTERNAL_SD_FILE;
}
