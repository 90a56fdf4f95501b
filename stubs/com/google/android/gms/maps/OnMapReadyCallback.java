// Stand-in for the Google Maps SDK (a map renderer in Google Play services, not served here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
