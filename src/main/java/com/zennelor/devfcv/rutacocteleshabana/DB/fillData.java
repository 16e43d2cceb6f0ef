/*
 * Declares a class with no fields, constructors or methods.
 */
package com.zennelor.devfcv.rutacocteleshabana.DB;

public class fillData {}
