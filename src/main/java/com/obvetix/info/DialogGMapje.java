/*
 * Activity that shows a map centred on a position passed in the starting intent, with traffic, all
 * gestures, the compass and zoom controls enabled. onCreate binds the views, reads the position
 * and requests the map. The map callback runs after onCreate, so positie is already set when
 * onMapReady animates the camera to it. With coarse location permission it also reads the last
 * known location, and with fine permission it turns on the my-location layer. The OK button
 * finishes the activity.
 */
package com.obvetix.info;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

public class DialogGMapje extends FragmentActivity implements OnMapReadyCallback  {

    Button button_ok;
    LocationManager locationManager;
    Location location;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    LatLng positie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gmapje);
        // Must run after setContentView so button_ok exists when the generated binder looks it up.
        ButterKnife.bind(this);

        button_ok.setOnClickListener(buttonOKOnClickListener);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is obtained up front, but nothing in this class writes through it.
        editor = prefs.edit();

        // Get the map fragment and register a callback for when the map is ready for use.
        SupportMapFragment fragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, because this activity is the callback.
        fragment.getMapAsync(this);

        // The caller must put a Bundle under "positie" that itself holds the LatLng under the same
        // key.
        Bundle b = getIntent().getParcelableExtra("positie");
        positie = b.getParcelable("positie");
    }

    @Override
    public void onMapReady(GoogleMap map) {
        map.setTrafficEnabled(true);

        float zoomLevel = 11.0f;
        // animateCamera moves to positie with a transition rather than jumping straight there.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(positie, zoomLevel));

        // Get the UiSettings object for this map.
        UiSettings mapUI = map.getUiSettings();

        mapUI.setAllGesturesEnabled(true);
        mapUI.setCompassEnabled(true);
        mapUI.setZoomControlsEnabled(true);

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        Criteria crit = new Criteria();
        // Passing true limits the choice to enabled providers, and an empty Criteria sets no
        // requirements.
        String prov = locationManager.getBestProvider(crit,true);
        try {
            if (ContextCompat.checkSelfPermission(this, 
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(prov);
            }
        } catch (Exception ex) {
            // Any exception from the lookup is only logged, and map setup still continues.
            Log.i("laatste locatie", "niet bekend");
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The layer needs fine permission, while the lookup above checks only coarse
            // permission.
            map.setMyLocationEnabled(true);            
        }
    }
    
    View.OnClickListener buttonOKOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, while the layout is still attached, and makes its background
        // transparent as the activity closes.
        RelativeLayout hoofd = (RelativeLayout) findViewById(R.id.hoofdlayout);
        hoofd.setBackgroundColor(Color.TRANSPARENT);
    }
    
    @Override
    public void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
