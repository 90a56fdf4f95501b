/*
 * Tests the weather tab, FragmentTab3 at pager index 2. Each of its four buttons loads KAART plus
 * a page name into the WebView, stores the button's index under "Kaartenklik" and reloads the same
 * map when the tab is shown again. A load error gives an inline "Oeps..." page and a toast. The
 * more-details button starts the app named by WEERAPP when its launcher activity resolves, and
 * otherwise offers its store page in a dialog.
 */
package com.obvetix.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WeerTest extends AppTestBasis {

    /**
     * The tests append a page name to this prefix, so the expected URLs must match the ones the
     * tab builds.
     */
    static final String KAART = "http://weerkaarten.example/weer/weerimg.php?pagina=";
    static final String WEERAPP = "com.surfcheck.deweerapp";

    /**
     * The tab is looked up only after the pager moves to index 2 and pending work is run.
     */
    static FragmentTab3 weerTab(HoofdActivity activity) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        return tab(activity, FragmentTab3.class);
    }

    @Test
    public void vierKaarten() {
        HoofdActivity activity = hoofd();
        FragmentTab3 tab = weerTab(activity);
        WebView web = tab.getView().findViewById(R.id.WebView);
        // Before any click, the tab loads the TemperatuurWeb map.
        assertEquals(KAART + "TemperatuurWeb", shadowOf(web).getLastLoadedUrl());

        int[] knoppen = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        String[] paginas = {"TemperatuurWeb", "WindWeb", "ZichtWeb", "Hiresradar"};
        for (int i = 0; i < 4; i++) {
            tab.getView().findViewById(knoppen[i]).performClick();
            assertEquals(KAART + paginas[i], shadowOf(web).getLastLoadedUrl());
            // The stored value is the button's index, so WindWeb stores 1; the default of -1 shows
            // up when nothing was written.
            assertEquals(i, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Kaartenklik", -1));
            // shown again, the tab loads the same map
            web.loadUrl("about:blank");
            // A visible hint of true acts as the tab coming into view again.
            tab.setUserVisibleHint(true);
            assertEquals(KAART + paginas[i], shadowOf(web).getLastLoadedUrl());
        }

        // The progress bar stays visible until the page reports that it has finished.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.progressiebalk).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, KAART + "Hiresradar");
        // idleFor runs the main-looper tasks that fall due within 200 ms, so the container must
        // replace the progress bar within that time after onPageFinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.webviewcontainer).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.progressiebalk).getVisibility());
    }

    @Test
    public void laadfoutToontOeps() {
        FragmentTab3 tab = weerTab(hoofd());
        WebView web = tab.getView().findViewById(R.id.WebView);
        // The error goes straight to the tab's WebViewClient, which answers with HTML loaded
        // through loadData and a toast of string t2.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host onbekend", KAART + "TemperatuurWeb");
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Oeps..."));
        assertEquals(tab.getString(R.string.t2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meerWeerZonderApp() {
        HoofdActivity activity = hoofd();
        weerTab(activity).getView().findViewById(R.id.meerdetailsbutton).performClick();
        AlertDialog aanbod = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the offer dialog leads to the store page.
        aanbod.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent winkel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, winkel.getAction());
        // Without the app installed, the store intent opens the details page of the WEERAPP
        // package.
        assertEquals("market://details?id=" + WEERAPP, winkel.getDataString());
    }

    @Test
    public void meerWeerMetApp() {
        HoofdActivity activity = hoofd();
        PackageManager pm = activity.getPackageManager();
        ComponentName weer = new ComponentName(WEERAPP, WEERAPP + ".Start");
        // Registering an activity with a MAIN/LAUNCHER filter lets the package manager resolve a
        // launch intent for the package, so the button starts that component.
        shadowOf(pm).addActivityIfNotPresent(weer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(weer, filter);

        weerTab(activity).getView().findViewById(R.id.meerdetailsbutton).performClick();
        assertEquals(weer, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
