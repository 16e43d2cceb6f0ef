/*
 * Reads the device location once, in the constructor, preferring the GPS provider's last fix and
 * falling back to the network provider's. It requests no updates, so a fresh position needs a new
 * instance.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Última posición conocida del dispositivo, por GPS o, si no la hay, por la red.
 */
public class GPSTracker {

    Context context;
    Location location;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        this.context = context;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location permission makes these calls throw SecurityException, which is caught
        // and leaves location null as if no provider had a fix.
        try {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network provider is consulted only when GPS gave no fix, whether GPS is disabled
            // or simply has no last location.
            if (location == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Call only when canGetLocation is true; with no location this dereferences null.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    // Ofrece abrir los ajustes de ubicación
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("GPS")
                .setMessage("La ubicación no está disponible. ¿Desea abrir los ajustes?")
                .setPositiveButton("Ajustes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }
}
