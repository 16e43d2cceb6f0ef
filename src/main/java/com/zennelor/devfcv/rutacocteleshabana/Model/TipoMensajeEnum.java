/*
 * Defines two message kinds as enum constants, with no fields or behavior.
 */
package com.zennelor.devfcv.rutacocteleshabana.Model;

public enum TipoMensajeEnum
{
    popUpPantallaIncicial,
    popUpPantallaListaCoctel
}
