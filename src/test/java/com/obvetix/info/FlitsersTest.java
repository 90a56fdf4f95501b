/*
 * Tests the speed-camera tab: which roads the first load asks for, and the saved button choice. It
 * covers voting a camera present or gone, with and without a known position, and reporting a new
 * camera through the form. It also covers the placeholder row when no cameras are found. The tab
 * is reached by paging to it. Votes and reports are checked both in the server's request log and
 * in the camera records the server keeps.
 */
package com.obvetix.info;

import static com.obvetix.info.FilesTest.ALLE;
import static com.obvetix.info.FilesTest.laatsteVerzoek;
import static com.obvetix.info.FilesTest.tekst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FlitsersTest extends AppTestBasis {

    /**
     * Paging to position 1 makes the camera tab the visible one. Under
     * BEHAVIOR_SET_USER_VISIBLE_HINT that is what starts its first load, and idle delivers the
     * result.
     */
    static FragmentTab2 flitsersTab(HoofdActivity activity) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        return tab(activity, FragmentTab2.class);
    }

    static View rij(FragmentTab2 tab, int positie) {
        // Same as FilesTest.rij, but for the camera tab's adapter.
        return tab.getListAdapter().getView(positie, null, tab.getListView());
    }

    static boolean vet(FragmentTab2 tab, int knop) {
        Typeface letter = ((Button) tab.getView().findViewById(knop)).getTypeface();
        // A button without a typeface of its own counts as not bold.
        return letter != null && letter.getStyle() == Typeface.BOLD;
    }

    @Test
    public void alleEnMijnWegen() {
        // N is ticked, but with no saved choice the first load still asks for every road.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("N", true).commit();
        FragmentTab2 tab = flitsersTab(hoofd());
        assertTrue(laatsteVerzoek(this).endsWith("json-live-flitsers.php?interface=json&" + ALLE));
        assertEquals(3, tab.getListAdapter().getCount());
        View a2 = rij(tab, 0);
        assertEquals("A2", tekst(a2, R.id.weg));
        // The row texts are built from the record: "Richting " plus naar, "update: " plus the
        // time, and "gespot: " plus the present count and "x".
        assertEquals("Richting Noord", tekst(a2, R.id.listnaarplaats));
        assertEquals("12.3", tekst(a2, R.id.hmptxt));
        assertEquals("update: 08:00", tekst(a2, R.id.aanmeldingstijd));
        assertEquals("gespot: 2x", tekst(a2, R.id.aanwezig));

        tab.getView().findViewById(R.id.button2).performClick();
        idle();
        // button2 switches to the ticked roads. Only N11 of the three cameras is on an N road, and
        // the button's index 1 is saved under flitsersklik.
        assertTrue(laatsteVerzoek(this).endsWith("pagina=-N"));
        assertEquals(1, tab.getListAdapter().getCount());
        assertEquals("N11", tekst(rij(tab, 0), R.id.weg));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(tab.getActivity()).getInt("flitsersklik", -1));
    }

    @Test
    public void keuzeBlijftBijHetTonen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("A12", true).putInt("flitsersklik", 1).commit();
        // A saved choice of 1 makes the first load use the ticked roads and marks button2 bold
        // instead of button1.
        FragmentTab2 tab = flitsersTab(hoofd());
        assertTrue(laatsteVerzoek(this).endsWith("pagina=-A12"));
        assertTrue(vet(tab, R.id.button2));
        assertTrue(!vet(tab, R.id.button1));
    }

    @Test
    public void stemmen() throws Exception {
        HoofdActivity activity = hoofd();
        FragmentTab2 tab = flitsersTab(activity);
        // Votes camera 7, the A2 row, as present. No location permission is granted, so no
        // position is known.
        rij(tab, 0).findViewById(R.id.aanwezig).performClick();
        idle();

        // no known position: the fallback, and the location settings are offered
        assertTrue(server.verzoeken.contains("http://traffic-app.example/flitserwaarderen.php?idnummer=7&plusmin=plus&lat=52.1&long=4.5"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The server's count for camera 7 goes from the 2 set by flitser() to 3.
        assertEquals(3, server.flitser("7").getInt("aanwezig"));
        assertEquals("Bedankt! Uw waarneming is doorgegeven.", ShadowToast.getTextOfLatestToast());
        // FragmentHerladen(0) fetched the list again, so the vote shows
        assertTrue(laatsteVerzoek(this).endsWith(ALLE));
        assertEquals("gespot: 3x", tekst(rij(tab, 0), R.id.aanwezig));

        // Row 1 is camera 8 on A12; its gone count goes from 0 to 1.
        rij(tab, 1).findViewById(R.id.verdwenen).performClick();
        idle();
        assertEquals(1, server.flitser("8").getInt("verdwenen"));

        // a vote the server refuses is not thanked for
        server.laad("{\"flitsers\":[]}");
        rij(tab, 0).findViewById(R.id.aanwezig).performClick();
        idle();
        assertEquals("Uw waarneming kon niet worden doorgegeven.", ShadowToast.getTextOfLatestToast());
        // The test expects one request in the log at this point, so the refused vote brings no
        // list reload after it.
        assertEquals(1, server.verzoeken.size());
    }

    @Test
    public void melden() throws Exception {
        FragmentTab2 tab = flitsersTab(hoofd());
        View scherm = tab.getView();
        // button3 opens the report form in place of the list.
        scherm.findViewById(R.id.button3).performClick();
        assertEquals(View.VISIBLE, scherm.findViewById(R.id.formulier).getVisibility());
        assertEquals(View.GONE, scherm.findViewById(R.id.listviewcontainer).getVisibility());

        ((EditText) scherm.findViewById(R.id.WegnummerDoorgeven)).setText("A4");
        ((EditText) scherm.findViewById(R.id.HmpDoorgeven)).setText("40.1");
        ((EditText) scherm.findViewById(R.id.RichtingDoorgeven)).setText("Den Haag");
        scherm.findViewById(R.id.ButtonSend).performClick();
        idle();

        // Spaces in the direction are sent as %20, and the missing position goes out as the text
        // null.
        assertTrue(server.verzoeken.contains("http://flitsdata.example/flitsermelderpro.php?wegnr=A4&hmp=40.1&richting=Den%20Haag&lat=null&long=null"));
        assertEquals("Bedankt! Uw flitsermelding is doorgegeven.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, scherm.findViewById(R.id.formulier).getVisibility());
        // The reported camera is expected as a fourth row, with id 10.
        assertEquals(4, tab.getListAdapter().getCount());
        View nieuw = rij(tab, 3);
        assertEquals("A4", tekst(nieuw, R.id.weg));
        assertEquals("Richting Den Haag", tekst(nieuw, R.id.listnaarplaats));
        assertEquals("10", tekst(nieuw, R.id.lijstid));

        scherm.findViewById(R.id.button3).performClick();
        // Cancel closes the form and brings back the list, with button1, every road, marked bold.
        scherm.findViewById(R.id.ButtonCancel).performClick();
        idle();
        assertEquals(View.GONE, scherm.findViewById(R.id.formulier).getVisibility());
        assertEquals(View.VISIBLE, scherm.findViewById(R.id.listviewcontainer).getVisibility());
        assertTrue(vet(tab, R.id.button1));

        // a report that fails is not thanked for and keeps the form
        scherm.findViewById(R.id.button3).performClick();
        // From here the server holds an empty object, which the test expects the report to fail
        // against.
        server.laad("{}");
        scherm.findViewById(R.id.ButtonSend).performClick();
        idle();
        assertEquals("Uw flitsermelding kon niet worden doorgegeven.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, scherm.findViewById(R.id.formulier).getVisibility());
    }

    @Test
    public void geenFlitsers() {
        FragmentTab2 tab = flitsersTab(hoofd());
        // No roads are ticked, so list 1 is expected to give only the server's placeholder row.
        tab.UpdateLocatie(1);
        idle();
        View geen = rij(tab, 0);
        assertEquals("Geen flitsers gemeld", tekst(geen, R.id.listnaarplaats));
        assertEquals("", tekst(geen, R.id.hmptxt));
        assertEquals(View.GONE, geen.findViewById(R.id.aanwezig).getVisibility());
        assertEquals(View.GONE, geen.findViewById(R.id.verdwenen).getVisibility());

        // the placeholder's view, recycled for a camera, shows its vote buttons again
        tab.UpdateLocatie(0);
        idle();
        View hergebruikt = tab.getListAdapter().getView(0, geen, tab.getListView());
        assertEquals(View.VISIBLE, hergebruikt.findViewById(R.id.aanwezig).getVisibility());
        assertEquals(View.VISIBLE, hergebruikt.findViewById(R.id.verdwenen).getVisibility());
    }

    @Test
    public void stemMetPositie() {
        // Only the coarse permission is granted, which is enough for the network provider's last
        // position to be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location hier = new Location(LocationManager.NETWORK_PROVIDER);
        hier.setLatitude(51.5);
        hier.setLongitude(5.25);
        LocationManager locatie = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locatie).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, hier);

        FragmentTab2 tab = flitsersTab(hoofd());
        // Row 2 is camera 9. Voting it gone sends plusmin=min with the set position, and no
        // settings dialog appears.
        rij(tab, 2).findViewById(R.id.verdwenen).performClick();
        idle();
        assertTrue(server.verzoeken.contains("http://traffic-app.example/flitserwaarderen.php?idnummer=9&plusmin=min&lat=51.5&long=5.25"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
