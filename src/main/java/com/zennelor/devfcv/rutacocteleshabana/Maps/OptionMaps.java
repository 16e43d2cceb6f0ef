/*
 * Map display modes that MapActivity reads from an Intent extra to choose the view center.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

public enum OptionMaps {
    Default,
    Single,
    First,
    Multiple,
    Provincia,
    Destino

}
