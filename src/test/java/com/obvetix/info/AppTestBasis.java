/*
 * Base for the app tests. Before each test it starts a local server on the port named by the
 * http.proxyPort system property and makes AsyncTask work run inline. It then loads the server
 * with three jams, three speed cameras, one section control and one weather report. Its static
 * helpers build jam and camera records, drain the main looper, launch HoofdActivity fully and find
 * a tab fragment by class.
 */
package com.obvetix.info;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import example.VerkeersServer;

/** Starts the app as its launcher does, against the traffic server stand-in with the test's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBasis {

    VerkeersServer server;

    @Before
    public void serverStarten() throws Exception {
        // An AsyncTask's background work is done when execute returns; its result comes through
        // the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Integer.parseInt throws a NumberFormatException when the http.proxyPort property is not
        // set.
        server = VerkeersServer.start(Integer.parseInt(System.getProperty("http.proxyPort")));
        // N201 has empty coordinates, and the three cameras get ids 7, 8 and 9 on roads A2, A12
        // and N11. The tests rely on these values and on this order.
        server.laad(new JSONObject()
                .put("files", new JSONArray()
                        .put(file("A2", "richting Utrecht", "52.05", "5.09"))
                        .put(file("A4", "richting Leiden", "52.14", "4.52"))
                        .put(file("N201", "richting Hilversum", "", "")))
                .put("flitsers", new JSONArray()
                        .put(flitser("7", "A2", "51.98"))
                        .put(flitser("8", "A12", "52.07"))
                        .put(flitser("9", "N11", "52.12")))
                .put("traject", new JSONArray().put(new JSONObject().put("weg", "A2").put("hmp", "28.1")
                        .put("naar", "Trajectcontrole").put("lat", 52.25).put("lng", 4.97)))
                .put("liveweer", new JSONArray().put(new JSONObject().put("lat", 52.1).put("lng", 5.18)
                        .put("richting", "De Bilt").put("waarn", "Buien").put("temp", "9").put("zicht", "200")
                        .put("winds", "3").put("windr", "ZW").put("code", "buien")))
                .toString());
    }

    /**
     * Every jam shares the same what, km and "bij <road>" place text; only the road, direction and
     * position differ.
     */
    static JSONObject file(String weg, String naar, String lat, String lon) throws Exception {
        return new JSONObject().put("weg", weg).put("naarplaats", naar).put("wat", "File")
                .put("waar", "bij " + weg).put("km", "3").put("lat", lat).put("lon", lon);
    }

    static JSONObject flitser(String id, String weg, String lat) throws Exception {
        return new JSONObject().put("id", id).put("weg", weg).put("naar", "Noord").put("hmp", "12.3")
                .put("aanmeldingstijd", "08:00").put("aanwezig", 2).put("verdwenen", 0)
                .put("lat", lat).put("lng", 5.1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HoofdActivity hoofd() {
        HoofdActivity activity = Robolectric.buildActivity(HoofdActivity.class).setup().get();
        // setup runs create, start, resume and visible. Idling afterwards delivers the results of
        // the first loads posted to the main looper.
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(HoofdActivity activity, Class<T> soort) {
        // Returns the first fragment of the requested class among those the support manager holds,
        // or null when that tab has not been created.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (soort.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }
}
