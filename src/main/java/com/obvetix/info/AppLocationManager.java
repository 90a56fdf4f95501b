/*
 * Reads the device's last known position once, in the constructor, and answers every later
 * question from that snapshot. When no position came back, it can offer the system's location
 * settings in a dialog. Callers check canGetLocation before they read latitude or longitude.
 */
package com.obvetix.info;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Last known position of the device, from the network provider or else from GPS, each only when
 * its permission is granted.
 */
public class AppLocationManager {

    private final Context mContext;
    private Location location;

    public AppLocationManager(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The network provider is tried first. GPS is asked only when the network gave
            // nothing, so a network fix is used even if GPS holds one too.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Throws a NullPointerException when no position was found, so canGetLocation must be true
     * first.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Locatie");
        builder.setMessage("Uw locatie is niet bekend. Wilt u de locatie-instellingen openen?");
        builder.setPositiveButton("Instellingen", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system's location source settings. The stored position is not
                // refreshed afterwards, since it is read only in the constructor.
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Annuleren", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
