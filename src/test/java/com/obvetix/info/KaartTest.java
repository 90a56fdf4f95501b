/*
 * Tests the map screen opened from HoofdActivity's menu: the markers for cameras, section control
 * and weather, and the weather toggle. It covers following the device's position with and without
 * location permission or providers, the permission request through Dexter, and the up button.
 * Several buttons end the screen and start a fresh one, so the tests pick up the next started
 * intent and build that activity again through opnieuw. The follow state is read back from the
 * mapvolg preference: 0 means following was switched on, 1 that it was switched off, and absent
 * that it was never written.
 */
package com.obvetix.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.karumi.dexter.DexterActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class KaartTest extends AppTestBasis {

    /** The map screen as HoofdActivity's menu opens it. */
    static GmapsActivity kaartscherm() {
        HoofdActivity hoofd = hoofd();
        shadowOf(hoofd).clickMenuItem(HoofdActivity.MENU_KAART);
        // The menu click only records the started intent; opnieuw builds the map activity from it.
        return opnieuw(shadowOf(hoofd).getNextStartedActivity());
    }

    static GmapsActivity opnieuw(Intent intent) {
        // Fails the test when the intent does not target the map screen, then runs the screen's
        // whole start-up and drains the looper.
        assertEquals(GmapsActivity.class.getName(), intent.getComponent().getClassName());
        GmapsActivity kaart = Robolectric.buildActivity(GmapsActivity.class, intent).setup().get();
        idle();
        return kaart;
    }

    static GoogleMap map(GmapsActivity kaart) {
        return ((SupportMapFragment) kaart.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    static Map<String, Marker> markers(GmapsActivity kaart) {
        Map<String, Marker> markers = new HashMap<>();
        for (Marker marker : map(kaart).markers) {
            // The map is keyed by title, so markers that share a title keep only the last one.
            markers.put(marker.getTitle(), marker);
        }
        return markers;
    }

    @Test
    public void markersEnWeer() {
        GmapsActivity kaart = kaartscherm();
        Map<String, Marker> markers = markers(kaart);
        // Five markers: the three cameras, the one section control and the one weather report
        // loaded in AppTestBasis.
        assertEquals(5, markers.size());
        assertEquals(R.drawable.flitsermini2, markers.get("A2, hmp 12.3 richting Noord").getIcon().resourceId);
        Marker traject = markers.get("Trajectcontrole: A2, hmp 28.1");
        assertEquals(R.drawable.flitsershvmini, traject.getIcon().resourceId);
        assertEquals(52.25, traject.getPosition().latitude, 0);
        Marker weer = markers.get("De Bilt - Buien, 9\u00b0C");
        // The snippet joins the visibility in meters and the wind force in Bft, with the direction
        // right after it.
        assertEquals("Zicht: 200 meter, Wind: 3 BftZW", weer.getSnippet());
        assertEquals(R.drawable.kleine_iconen_buien, weer.getIcon().resourceId);

        Button knop = kaart.findViewById(R.id.button_weer);
        assertEquals("Weer verwijderen", knop.getText());
        // Toggling weather finishes this screen and starts a new one. The new one shows four
        // markers and offers to show weather again.
        knop.performClick();
        assertTrue(kaart.isFinishing());
        kaart = opnieuw(shadowOf(kaart).getNextStartedActivity());
        assertEquals(4, map(kaart).markers.size());
        assertFalse(markers(kaart).containsKey("De Bilt - Buien, 9\u00b0C"));
        knop = kaart.findViewById(R.id.button_weer);
        assertEquals("Toon weer", knop.getText());
        knop.performClick();
        assertEquals(5, map(opnieuw(shadowOf(kaart).getNextStartedActivity())).markers.size());
    }

    @Test
    public void volgenMetToestemming() {
        // Both permissions are granted before the screen opens, so starting to follow needs no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GmapsActivity kaart = kaartscherm();
        Button knop = kaart.findViewById(R.id.button_stop);
        assertEquals("Start volgen", knop.getText());
        assertFalse(map(kaart).myLocationEnabled);

        // The click changes the label at once and starts a new screen. That screen is expected to
        // follow from its start, with the my-location layer on and its listener registered with
        // the location manager.
        knop.performClick();
        assertEquals("Stop volgen", knop.getText());
        ActivityController<GmapsActivity> scherm = Robolectric.buildActivity(GmapsActivity.class,
                shadowOf(kaart).getNextStartedActivity()).setup();
        idle();
        kaart = scherm.get();
        assertEquals("Stop volgen", ((Button) kaart.findViewById(R.id.button_stop)).getText());
        assertTrue(map(kaart).myLocationEnabled);
        LocationManager locatie = (LocationManager) kaart.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locatie).getLocationUpdateListeners().contains(kaart.locationListener));

        // away and back: following and the markers come back
        scherm.pause().resume();
        idle();
        // The markers, the layer and a registered listener are all expected back after the resume.
        // volger keeps the current listener for the check after stopping.
        assertEquals(5, map(kaart).markers.size());
        assertTrue(map(kaart).myLocationEnabled);
        LocationListener volger = kaart.locationListener;
        assertTrue(shadowOf(locatie).getLocationUpdateListeners().contains(volger));

        // Stopping turns the layer off, unregisters that listener and stores 1 under mapvolg; the
        // next screen offers to start again.
        kaart.findViewById(R.id.button_stop).performClick();
        assertFalse(map(kaart).myLocationEnabled);
        assertFalse(shadowOf(locatie).getLocationUpdateListeners().contains(volger));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(kaart).getInt("mapvolg", -1));
        kaart = opnieuw(shadowOf(kaart).getNextStartedActivity());
        assertEquals("Start volgen", ((Button) kaart.findViewById(R.id.button_stop)).getText());
    }

    @Test
    public void volgenZonderBronOfToestemming() {
        // following was switched on, then the permission taken away: the map doesn't follow
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("mapvolg", 0).commit();
        // A stored 0 means following was on. Without permission, the screen is expected to reset
        // it to 1 and not follow.
        GmapsActivity kaart = kaartscherm();
        assertEquals("Start volgen", ((Button) kaart.findViewById(R.id.button_stop)).getText());
        assertFalse(map(kaart).myLocationEnabled);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(kaart).getInt("mapvolg", -1));

        // with the permission but every provider off, the map opens and follows nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locatie = (LocationManager) kaart.getSystemService(Context.LOCATION_SERVICE);
        // Every provider is switched off, so the new screen is expected to show Stop volgen yet
        // register no listener.
        for (String bron : locatie.getAllProviders()) {
            shadowOf(locatie).setProviderEnabled(bron, false);
        }
        kaart.findViewById(R.id.button_stop).performClick();
        kaart = opnieuw(shadowOf(kaart).getNextStartedActivity());
        assertEquals("Stop volgen", ((Button) kaart.findViewById(R.id.button_stop)).getText());
        assertFalse(shadowOf(locatie).getLocationUpdateListeners().contains(kaart.locationListener));
    }

    @Test
    public void volgenZonderToestemming() {
        GmapsActivity kaart = kaartscherm();
        // Without permission, the click starts Dexter's permission activity instead of restarting
        // the map screen.
        kaart.findViewById(R.id.button_stop).performClick();
        idle();
        // Dexter asks; following has not started
        assertFalse(kaart.isFinishing());
        Intent vraag = shadowOf(kaart).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), vraag.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, vraag).setup().get();
        idle();
        String[] gevraagd = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, gevraagd[0]);

        // denied for good: the settings dialog, whose button opens this app's details
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                gevraagd, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // Handing PERMISSION_DENIED to Dexter's result handling is what makes the screen show its
        // settings dialog.
        AlertDialog dialoog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialoog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent instellingen = shadowOf(kaart).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, instellingen.getAction());
        // The app details screen is opened for this app's own package.
        assertEquals("package:com.obvetix.info", instellingen.getDataString());
        // Nothing is stored under mapvolg while permission is missing, so the read falls back to
        // -1.
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(kaart).getInt("mapvolg", -1));
    }

    @Test
    public void omhoogSluit() {
        GmapsActivity kaart = kaartscherm();
        assertTrue(kaart.getActionBar() != null);
        // android.R.id.home is the id the action bar's up button sends.
        shadowOf(kaart).clickMenuItem(android.R.id.home);
        assertTrue(kaart.isFinishing());
    }
}
