/*
 * Shows a map of the Netherlands with traffic, speed-camera markers from two JSON feeds and,
 * optionally, weather markers from a third, and can make the camera follow the device position.
 * Two stored integers drive it: mapvolg (0 follows, 1 does not) and weertonen (0 shows weather, 1
 * does not). The buttons flip these values and then restart the activity, so onMapReady rebuilds
 * everything from what is stored. onMapReady starts location updates and the AsyncTask downloads,
 * whose onPostExecute feeds addmarkers and addweer on the main thread. onPause and onDestroy
 * remove a set location listener, and turning following on first goes through a permission
 * request.
 */
package com.obvetix.info;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GmapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Set only while following; null means no updates are requested, which onPause, onResume and
     * onDestroy test.
     */
    LocationListener locationListener;
    /**
     * Assigned in onMapReady, so it stays null if the map never became ready, which
     * startofStopvolgen checks before removing updates.
     */
    LocationManager locationManager;
    /**
     * Last known fix from the best enabled provider, read once per onMapReady so the camera can
     * jump there at once; null when no provider is enabled or none has a fix.
     */
    Location location;

    Button button_pref;
    Button button_weer;

    /**
     * Null until the fragment delivers the map in onMapReady; onResume checks it before
     * rebuilding.
     */
    private GoogleMap mMap;

    /**
     * Scratch value overwritten by every addmarkers and addweer call.
     */
    private LatLng markerpositie;
    /**
     * Filled only by addmarkers, so speed-camera markers get an entry and weather markers do not.
     */
    private Map<Marker, String> allMarkersMap = new HashMap<>(); // hmp per marker

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gmap_layout);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        button_pref = (Button) findViewById(R.id.button_stop);
        button_pref.setOnClickListener(buttonStopOnClickListener);

        button_weer = (Button) findViewById(R.id.button_weer);
        button_weer.setOnClickListener(buttonWeerOnClickListener);

        // Below API 11 the follow button gets a transparent background; newer versions keep the
        // layout's background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            button_pref.setBackgroundResource(android.R.color.transparent);
        }

        // Without Play services the error dialog is shown and getMapAsync is never called, so
        // onMapReady does not run and mMap stays null.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (status != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog= GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
            dialog.show();
        } else {
            // getMapAsync calls onMapReady once the map is ready, and all map setup happens there.
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("onPause", "onPause");

        // Make sure to cleanup...
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            // Wrapped so that a failure here cannot stop the listener from being cleared; the
            // exception is dropped.
            try {
                mMap.setMyLocationEnabled(false);
            } catch (Exception ex){

            }
            // The null is what onResume tests to decide that the map needs rebuilding.
            locationListener = null;
            // This removes every marker, including flitsers and weather. onResume loads them
            // again through onMapReady, which also starts following again.
            mMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A map that is set to follow but has no listener was cleared by onPause.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (mMap != null && locationListener == null && prefs.getInt("mapvolg", 1) == 0) {
            onMapReady(mMap);
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the onPause cleanup; since onPause runs first and nulls the listener, this block
        // only acts when a listener is still set.
        super.onDestroy();
        Log.i("onDestroy", "onDestroy");

        // Make sure to cleanup...
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            try {
                mMap.setMyLocationEnabled(false);
            } catch (Exception ex){

            }
            locationListener = null;
            mMap.clear();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Also re-entered from onResume with the same map object, so every step below runs again
        // on a map that already had this setup.
        mMap = map;

        // Nederland
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.1, 5.3), 7));

        // enable traffic
        mMap.setTrafficEnabled(true);

        // enable UI
        UiSettings settings = mMap.getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setCompassEnabled(true);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // With enabledOnly true only a provider that is currently switched on is returned, or null
        // when none is; both later uses check for that null.
        String locationProvider = locationManager.getBestProvider(criteria, true);

        if (locationProvider != null) {
            location = locationManager.getLastKnownLocation(locationProvider);
        }

        // gps ophalen wel of niet
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is 1, so with no stored value the map does not follow the position.
        // startofStopvolgen reads the same key with the same default.
        int status = prefs.getInt("mapvolg", 1);
        // The permission can be taken away in the settings after following was switched on;
        // without it the map does not follow.
        if (status == 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            status = 1;
            // Stored so startofStopvolgen and onResume see the same state; commit writes it before
            // the method goes on.
            prefs.edit().putInt("mapvolg", 1).commit();
        }
        // status 1 = niet volgen
        if (status == 1) {
            button_pref.setText("Start volgen");
        }
        // status 0 = volgen
        if (status == 0) {

            button_pref.setText("Stop volgen");
            // Hides the my-location button but shows the position dot. The camera follows through
            // centreerOpLocatie instead.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setMyLocationEnabled(true);

            // The listener only recentres the camera; the position dot itself comes from
            // setMyLocationEnabled above.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Uses the update's own location parameter, not the field, which keeps the fix
                    // read in onMapReady.
                    centreerOpLocatie(location);
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };
            // Recentres from the last known fix at once instead of waiting for the first update.
            if (location != null) {
                centreerOpLocatie(location);
            }
            // Updates arrive at most every 20000 ms (20 s), with a 0 m distance threshold, so
            // movement alone never triggers an update sooner. With every provider off there is
            // none to listen to.
            if (locationProvider != null) {
                locationManager.requestLocationUpdates(locationProvider, 20000, 0,
                        locationListener);
            }
        }
        // Flitsers ophalen, standaard en trajectcontrole
        new readJSONAsync().execute("http://flitsinfo.example/jsonflitsers.php");
        new readJSONAsync().execute("http://flitsinfo.example/jsontraject.php");
        // Weer ophalen, als dit is ingesteld optioneel
        int weer = prefs.getInt("weertonen", 0);
        // display weer, of niet
        if (weer == 0) {
            // toon weer
            new readJSONAsyncWEER().execute("http://meteo-live.example/live/weerwaarnemingen.php");
            // toon button - weer verwijderen
            button_weer.setText("Weer verwijderen");
        } else {
            // verwijder button ophalen weer = toon weer
            button_weer.setText("Toon weer");
        }
    }


    /**
     * Only moves the camera to the given position at zoom 11; no marker is added.
     */
    private void centreerOpLocatie(Location location) {
        // Example: a fix at 52.37, 4.90 moves the camera there at zoom 11, closer than the zoom 7
        // view set in onMapReady.
        LatLng gp = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(gp, 11);
        mMap.animateCamera(center);
    }

    /**
     * Adds one speed-camera marker; called on the main thread from readJSONAsync.onPostExecute for
     * each complete feed item.
     */
    public void addmarkers(double lat, double lng, String wegnr, String hmp,
                           String richting) {
        markerpositie = new LatLng(lat, lng);
        Marker newPin;
        // Only the exact value Trajectcontrole selects the section-control icon and title; any
        // other value is shown as a direction. Example: weg A2, hmp 120.5, naar Utrecht gives the
        // title A2, hmp 120.5 richting Utrecht; naar Trajectcontrole gives Trajectcontrole: A2,
        // hmp 120.5.
        if (richting.equals("Trajectcontrole")) {
            newPin = mMap.addMarker(new MarkerOptions().position(markerpositie)
                    .title("Trajectcontrole: " + wegnr + ", hmp " + hmp)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flitsershvmini)));
        } else {
            newPin = mMap.addMarker(new MarkerOptions().position(markerpositie)
                    .title(wegnr + ", hmp " + hmp + " richting " + richting)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flitsermini2)));
        }
        allMarkersMap.put(newPin, hmp);
        // The map holds one info-window listener, so each call replaces the previous one with the
        // same no-op and clicks on any info window do nothing.
        mMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker pin) {
                // geen actie
            }
        });
    }

    /**
     * Adds one weather marker, taking the icon from readicon and the text from the other fields,
     * all supplied by readJSONAsyncWEER.onPostExecute.
     */
    public void addweer(double lat, double lng, String weglocatie, String wid,
                        String temp, String zicht, String windk, String windr, String readicon) {

        BitmapDescriptor weericon = null;
        // readicon is matched against fixed names; when none matches, weericon stays null and is
        // passed to the marker as it is. Some names share an image: geheelbewolkt and bewolkt both
        // use the cloudy icon, regen and regenicoon the rain icon. Any exception while loading
        // leaves weericon as it was.
        try {
            if (readicon.equals("nachtmist")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_nachtmist);
            } else if (readicon.equals("mist")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_mist);
            } else if (readicon.equals("helderenacht")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_helderenacht);
            } else if (readicon.equals("zonnig")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_zonnig);
            } else if (readicon.equals("wolkennacht")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_wolkennacht);
            } else if (readicon.equals("geheelbewolkt")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_bewolkt);
            } else if (readicon.equals("halfbewolkt")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_halfbewolkt);
            } else if (readicon.equals("bliksem")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_bliksem);
            } else if (readicon.equals("buien")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_buien);
            } else if (readicon.equals("hagel")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_hagel);
            } else if (readicon.equals("regenicoon")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_regen);
            } else if (readicon.equals("sneeuw")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_sneeuw);
            } else if (readicon.equals("heiter")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_heiter);
            } else if (readicon.equals("zwaarbewolkt")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_zwaarbewolkt);
            } else if (readicon.equals("nachtbewolkt")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_nachtbewolkt);
            } else if (readicon.equals("bewolkt")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_bewolkt);
            } else if (readicon.equals("buien")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_buien);
            } else if (readicon.equals("regen")) {
                weericon = BitmapDescriptorFactory.fromResource(R.drawable.kleine_iconen_regen);
            }
        } catch (Exception error) {

        }

        markerpositie = new LatLng(lat, lng);
        // Example: zicht 5000, windk 3, windr ZW gives Zicht: 5000 meter, Wind: 3 BftZW, with
        // windr directly after Bft; weglocatie A12, wid Zonnig, temp 14 gives the title A12 -
        // Zonnig, 14°C.
        String snip = "Zicht: " + zicht + " meter, Wind: " + windk + " Bft" + windr;
        String titel = weglocatie + " - " + wid + ", " + temp + "\u00b0C";

        mMap.addMarker(new MarkerOptions().position(markerpositie)
                .title(titel)
                .snippet(snip)
                .icon(weericon));
    }

    /**
     * Follow button; the logic lives in startofStopvolgen so that the permission callback can run
     * it again.
     */
    View.OnClickListener buttonStopOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Code here executes on main thread after user presses button

                    startofStopvolgen();
                }
            };

    /**
     * Weather button: flips weertonen between 0 and 1 and restarts the activity, so onMapReady
     * rebuilds the map with or without weather.
     */
    View.OnClickListener buttonWeerOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GmapsActivity.this);
                    // Only 0 and 1 are handled; any other stored value is left unchanged and the
                    // activity still restarts.
                    int status = prefs.getInt("weertonen", 0);

                    final SharedPreferences.Editor editor = prefs.edit();

                    // status 0 = niet tonen aanzetten
                    if (status == 0) {
                        Log.i("Instelling 0", " gezet op 1");
                        editor.putInt("weertonen", 1);
                        editor.commit();
                    }

                    // Tests the value read before the first branch wrote, so one press flips the
                    // setting once and does not flip it back.
                    if (status == 1) {
                        editor.putInt("weertonen", 0);
                        editor.commit();
                    }

                    // Verversen
                    Intent intent = getIntent();
                    // Starting the same intent and finishing this instance recreates the activity,
                    // which is how the new setting takes effect.
                    startActivity(intent);
                    finish();

                }
            };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up/Home item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles following: from 0 it stops updates, stores 1 and restarts; from 1 it first makes
     * sure location permission is granted, and only then stores 0 and restarts. The permission
     * callback calls it again after a grant.
     */
    private void startofStopvolgen() {

        // Code here executes on main thread after user presses button
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is 1, as in onMapReady, so with no stored value a press starts following.
        int status = prefs.getInt("mapvolg", 1);

        final SharedPreferences.Editor editor = prefs.edit();

        // status 0 = volgen

        if (status == 0) {

            // locationManager is null when the map never became ready; removal is wrapped so a
            // failure cannot stop the rest of the switch-off.
            if (locationManager != null) {

                try {
                    locationManager.removeUpdates(locationListener);
                } catch (Exception ex) {}

                mMap.setMyLocationEnabled(false);
            }

            locationListener = null;

            button_pref.setText("Start volgen");
            editor.putInt("mapvolg", 1);
            editor.commit();

            // Verversen
            Intent intent = getIntent();
            startActivity(intent);
            // status still holds the value read at the start, so the branch below does not run
            // after this one has stored 1.
            finish();
        }

        // status 1 = niet volgen naar tonen
        if (status == 1) {

            // Locatietoestemming vragen indien nodig
            if (ContextCompat.checkSelfPermission(GmapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Nothing is stored yet; after a grant the Dexter callback calls this method
                // again, which then takes the else branch.
                locatiePermissieOpvragen();
            } else {
                Log.i("Instelling 1", " gezet op 0");
                editor.putInt("mapvolg", 0);
                button_pref.setText("Stop volgen");
                editor.commit();

                // Verversen
                Intent intent = getIntent();
                startActivity(intent);
                finish();
            }
        }
    }

    private void locatiePermissieOpvragen() {
        // Dexter shows the system permission request; check() starts it and the listener receives
        // the outcome.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                        // toestemming verkregen, locatie aantonen
                        startofStopvolgen();
                    }

                    // A plain denial does nothing, so following stays off and the button still
                    // reads Start volgen; only a permanent denial offers the settings screen.
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {

                        if (response.isPermanentlyDenied()) {
                            // toestemming voor altijd afgewezen
                            // open instellingen
                            showSettingsDialog();
                        }
                    }

                    // Continuing the token shows the system request without a custom explanation
                    // first.
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        // verzoek voortzetten
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void showSettingsDialog() {
        // Both buttons close the dialog; only the positive one goes on to openSettings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Toestemming nodig");
        builder.setMessage("Het Verkeer heeft de locatietoestemming nodig om uw positie te kunnen tonen, u kunt deze alsnog aanzetten in de instellingen.");
        builder.setPositiveButton("Toon instellingen", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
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

    // Navigeren naar instellingen
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package URI with this app's name so the settings screen opens on this app's own
        // detail page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Downloads a speed-camera feed off the main thread and turns each item into a marker in
     * onPostExecute, which runs on the main thread where the map may be changed.
     */
    private class readJSONAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            StringBuilder total = new StringBuilder();

            try {
                URL jsonurl = new URL(params[0]);
                // Sends a POST with an empty User-Agent and writes no request body; the response
                // is read as text.
                HttpURLConnection urlConnection = (HttpURLConnection) jsonurl.openConnection();
                urlConnection.setRequestProperty("User-Agent", "");
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // Lines are joined without separators, which drops line breaks; JSON parses the
                // same either way.
                while ((line = reader.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                // After a network error the text read so far is still returned; an empty result
                // then fails to parse in onPostExecute and no markers are added.
                e.printStackTrace();
            }
            return total.toString();

        }

        @Override
        protected void onPostExecute(String jString) {
            try {
                JSONObject jObject = new JSONObject(jString);
                JSONArray jArray;

                // A flitsers key means fixed cameras; otherwise a traject array is required, and
                // without one parsing ends in the outer catch.
                if (jObject.has("flitsers")) {
                    // flitspalen ophalen
                    jArray = jObject.getJSONArray("flitsers");
                } else {
                    // trajectcontrole ophalen
                    jArray = jObject.getJSONArray("traject");
                }

                for (int i = 0; i < jArray.length(); i++) {

                    // Each item has its own try, so an item missing a field is skipped while the
                    // rest are still added.
                    try {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        // JSON omzetten naar variabelen
                        double dLat = jsonObject.getDouble("lat");
                        double dLng = jsonObject.getDouble("lng");
                        String wegnr = jsonObject.getString("weg");
                        String hmp = jsonObject.getString("hmp");
                        String richting = jsonObject.getString("naar");
                        addmarkers(dLat, dLng, wegnr, hmp, richting);

                    } catch (JSONException e) {
                        // onvolledig item overslaan
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same download as readJSONAsync, but the result must hold a liveweer array whose items go to
     * addweer.
     */
    private class readJSONAsyncWEER extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            StringBuilder total = new StringBuilder();

            try {
                URL jsonurl = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) jsonurl.openConnection();
                urlConnection.setRequestProperty("User-Agent", "");
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return total.toString();

        }

        @Override
        protected void onPostExecute(String jString) {
            try {
                JSONObject jObject = new JSONObject(jString);
                JSONArray jArray;

                jArray = jObject.getJSONArray("liveweer");

                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        // JSON omzetten naar variabelen
                        double dLat = jsonObject.getDouble("lat");
                        double dLng = jsonObject.getDouble("lng");
                        // Field mapping: richting becomes the location in the title, waarn the
                        // description, winds the wind force and code the icon name.
                        addweer(dLat, dLng, jsonObject.getString("richting"),
                                jsonObject.getString("waarn"),
                                jsonObject.getString("temp"), jsonObject.getString("zicht"),
                                jsonObject.getString("winds"), jsonObject.getString("windr"),
                                jsonObject.getString("code"));
                    } catch (JSONException e) {
                        // onvolledig item overslaan
                    }
                }
            } catch (JSONException e) {
                // A missing liveweer array or unparsable text ends here with a log entry and no
                // weather markers.
                e.printStackTrace();
            }
        }
    }
}
