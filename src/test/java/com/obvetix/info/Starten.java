/*
 * Prints the start screen as text instead of asserting anything. It first loads the JSON file into
 * VerkeersServer and makes AsyncTask work run inline. It then resolves and builds the launcher
 * activity and reads the current pager page: the tab titles with the selected one in brackets, the
 * three button labels, and each list row flattened by zichtbareTekst.
 */
package com.obvetix.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import example.VerkeersServer;

/**
 * Starts the app here, under Robolectric as its host, the way a launcher does: the manifest's
 * MAIN/LAUNCHER activity, with the traffic server stand-in loaded from stubs/verkeersdata.json.
 * Prints what the first screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Starten {

    @Test
    public void start() throws Exception {
        // The port comes from the http.proxyPort system property; if that property is unset,
        // parseInt throws NumberFormatException.
        VerkeersServer.start(Integer.parseInt(System.getProperty("http.proxyPort")))
                .laad(new String(Files.readAllBytes(Paths.get("stubs/verkeersdata.json")), "UTF-8"));
        // With the inline executor, AsyncTask background work runs on the calling thread, so the
        // loaded data is ready by the looper idle below.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        // get(0) takes the first match and throws IndexOutOfBoundsException if no launcher
        // activity resolves.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + activity.getTitle() + " (" + info.activityInfo.name + ")");
        ViewPager pager = activity.findViewById(R.id.pager);
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // For example, with titles A, Flitsers and C and current item 0, this prints "Tabs:
            // [A] Flitsers C".
            tabs.append(i == pager.getCurrentItem() ? " [" : " ").append(pager.getAdapter().getPageTitle(i))
                    .append(i == pager.getCurrentItem() ? "]" : "");
        }
        System.out.println(tabs);
        // The shown page is taken as the pager child at the current index plus one, and the
        // lookups below expect that child to hold button1 to button3 and the list.
        View tab = pager.getChildAt(pager.getCurrentItem() + 1);
        ListView lijst = tab.findViewById(android.R.id.list);
        System.out.println("Knoppen: " + ((Button) tab.findViewById(R.id.button1)).getText() + " | "
                + ((Button) tab.findViewById(R.id.button2)).getText() + " | "
                + ((Button) tab.findViewById(R.id.button3)).getText());
        for (int i = 0; i < lijst.getAdapter().getCount(); i++) {
            // Passing a null convertView builds a fresh row for each index, so every adapter row
            // is printed, not only those the ListView has laid out.
            View rij = lijst.getAdapter().getView(i, null, lijst);
            System.out.println("  " + zichtbareTekst(rij).trim());
        }
    }

    /**
     * Walks the view tree depth first and drops any view that is not VISIBLE together with its
     * children. It appends each TextView's text plus two spaces and does not descend into a
     * TextView. For example, a row with visible "A" and "B" and a gone "C" gives "A  B  ", which
     * the caller trims to "A  B".
     */
    private static String zichtbareTekst(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "  ";
        }
        String tekst = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tekst += zichtbareTekst(((ViewGroup) view).getChildAt(i));
            }
        }
        return tekst;
    }
}
