// Stand-in for the Google Maps SDK (not served here): the map's controls as flags.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean allGesturesEnabled;
    public boolean compassEnabled;
    public boolean zoomControlsEnabled;
    public boolean myLocationButtonEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
