/*
 * Tests the jams tab: fetching every road or only the ticked roads, the road chooser, the rows'
 * texts and colours, and the map button per row with its dialog. It also checks what stays on
 * screen when the network or the server fails. Rows are built through the list adapter directly.
 * Each check of a request looks at the newest URL in the server's request log.
 */
package com.obvetix.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class FilesTest extends AppTestBasis {

    /**
     * The query for every road: 45 roads joined with dashes, the same count the road chooser lists
     * as checkboxes.
     */
    static final String ALLE = "pagina=-A1-A2-A4-A5-A6-A7-A8-A9-A10-A12-A13-A15-A16-A17-A18-A20-A22-A27-A28-A29-A30-A31-A32-A35-A37-A44-A50-A58-A59-A65-A67-A73-A74-A76-A77-A79-A200-A208-A256-A261-A270-A325-A326-A348-N";

    static View rij(FragmentTab1 tab, int positie) {
        ListAdapter adapter = tab.getListAdapter();
        // Passing null as convertView asks the adapter for a new row rather than a recycled one.
        return adapter.getView(positie, null, tab.getListView());
    }

    static String tekst(View rij, int id) {
        return ((TextView) rij.findViewById(id)).getText().toString();
    }

    static String laatsteVerzoek(AppTestBasis test) {
        // Takes the newest entry of the server's request log; it throws when the log is empty.
        return test.server.verzoeken.get(test.server.verzoeken.size() - 1);
    }

    @Test
    public void alleWegen() {
        HoofdActivity activity = hoofd();
        FragmentTab1 tab = tab(activity, FragmentTab1.class);
        tab.getView().findViewById(R.id.button1).performClick();
        idle();

        // Expected: the ALLE query, all three jams, and 0 saved under filesklik for button1, while
        // button3 in mijnWegen saves 2.
        assertTrue(laatsteVerzoek(this).endsWith("json-live-info.php?interface=json&" + ALLE));
        assertEquals(3, tab.getListAdapter().getCount());
        View a2 = rij(tab, 0);
        assertEquals("A2", tekst(a2, R.id.weg));
        // The server's "richting Utrecht" is shown as an arrow followed by the place.
        assertEquals("\u2192 Utrecht", tekst(a2, R.id.richting));
        assertEquals("File", tekst(a2, R.id.wat));
        assertEquals("bij A2", tekst(a2, R.id.waar));
        assertEquals("3", tekst(a2, R.id.km));
        assertEquals(Color.WHITE, ((TextView) a2.findViewById(R.id.weg)).getCurrentTextColor());
        // an N-road gets the yellow style with black text
        assertEquals(Color.BLACK, ((TextView) rij(tab, 2).findViewById(R.id.weg)).getCurrentTextColor());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("filesklik", -1));
    }

    @Test
    public void mijnWegen() {
        // Ticks A2 and N before the activity starts, since Robolectric gives each test fresh
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("A2", true).putBoolean("N", true).commit();
        HoofdActivity activity = hoofd();
        FragmentTab1 tab = tab(activity, FragmentTab1.class);
        tab.getView().findViewById(R.id.button3).performClick();
        idle();

        // The query holds just the ticked roads, -A2-N. The test expects A4's jam to be left out
        // and N201 to be in the second row.
        assertTrue(laatsteVerzoek(this).endsWith("pagina=-A2-N"));
        assertEquals(2, tab.getListAdapter().getCount());
        assertEquals("N201", tekst(rij(tab, 1), R.id.weg));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("filesklik", -1));
    }

    @Test
    public void wegenKiezen() {
        HoofdActivity activity = hoofd();
        FragmentTab1 tab = tab(activity, FragmentTab1.class);
        tab.getView().findViewById(R.id.button2).performClick();
        // The chooser is committed on the framework fragment manager, whose commits run later.
        // Executing them now makes the fragment findable.
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, activity.findViewById(R.id.pager).getVisibility());
        WegKiesFragment kiezer = (WegKiesFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(45, kiezer.getPreferenceScreen().getPreferenceCount());
        ((CheckBoxPreference) kiezer.findPreference("A4")).setChecked(true);
        // Back reaches the callback WegenKiezer registered, so the activity stays open and the jam
        // tab reloads the ticked roads, here only A4.
        activity.onBackPressed();
        idle();

        assertFalse(activity.isFinishing());
        assertTrue(laatsteVerzoek(this).endsWith("pagina=-A4"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager).getVisibility());
        assertEquals(1, tab.getListAdapter().getCount());
        assertEquals("A4", tekst(rij(tab, 0), R.id.weg));
    }

    @Test
    public void fileOpDeKaart() {
        HoofdActivity activity = hoofd();
        // Row 0 is A2, so the map dialog is expected to centre on its 52.05, 5.09.
        rij(tab(activity, FragmentTab1.class), 0).findViewById(R.id.kaartknop).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogGMapje.class.getName(), intent.getComponent().getClassName());

        DialogGMapje dialog = Robolectric.buildActivity(DialogGMapje.class, intent).setup().get();
        idle();
        SupportMapFragment kaart = (SupportMapFragment) dialog.getSupportFragmentManager().findFragmentById(R.id.map);
        assertEquals(52.05, kaart.map.camera.target.latitude, 0);
        assertEquals(5.09, kaart.map.camera.target.longitude, 0);
        assertTrue(kaart.map.trafficEnabled);

        dialog.findViewById(R.id.button_ok).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void rijZonderPositieOfFileHeeftGeenKaart() {
        HoofdActivity activity = hoofd();
        FragmentTab1 tab = tab(activity, FragmentTab1.class);
        // N201 has no position: it becomes 0.0, and its map button hides itself, not the one of
        // the row built after it
        View n201 = rij(tab, 2);
        View a2 = rij(tab, 0);
        assertEquals("0.0", tekst(n201, R.id.lat));
        // The click is expected to start nothing, since a row without a position has nothing to
        // show on a map.
        n201.findViewById(R.id.kaartknop).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, n201.findViewById(R.id.kaartknop).getVisibility());
        assertEquals(View.VISIBLE, a2.findViewById(R.id.kaartknop).getVisibility());

        // no jams on the chosen roads: the server's "Geen files" row, without a map button
        tab.UpdateLocatie(1);
        idle();
        // No roads are ticked in this test, so list 1 sends no road names at all.
        View geen = rij(tab, 0);
        assertEquals("Geen files", tekst(geen, R.id.richting));
        assertEquals(View.GONE, geen.findViewById(R.id.kaartknop).getVisibility());
        assertFalse(laatsteVerzoek(this).contains("-A"));

        // the placeholder's view, recycled for a jam, shows its map button again
        tab.UpdateLocatie(0);
        idle();
        // Handing the placeholder row back as convertView checks that reuse resets the button's
        // visibility.
        View hergebruikt = tab.getListAdapter().getView(0, geen, tab.getListView());
        assertEquals(View.VISIBLE, hergebruikt.findViewById(R.id.kaartknop).getVisibility());
    }

    @Test
    public void foutenLatenDeLijstStaan() throws Exception {
        ConnectivityManager netwerk = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the first load is expected to be skipped, leaving the tab
        // without an adapter.
        shadowOf(netwerk).setActiveNetworkInfo(null);
        HoofdActivity activity = hoofd();
        FragmentTab1 tab = tab(activity, FragmentTab1.class);
        assertNull(tab.getListAdapter());

        shadowOf(netwerk).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tab.UpdateLocatie(0);
        idle();
        ListAdapter lijst = tab.getListAdapter();
        assertEquals(3, lijst.getCount());
        // a server error leaves the list as it was
        server.laad("{}");
        // An empty JSON object holds no files array; the test treats that as a server error.
        tab.UpdateLocatie(0);
        idle();
        // assertSame shows that the adapter object itself was kept, not rebuilt with equal
        // content. The list is expected to be shown again and the progress bar hidden.
        assertSame(lijst, tab.getListAdapter());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.listviewcontainer).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.progressiebalk).getVisibility());
    }
}
