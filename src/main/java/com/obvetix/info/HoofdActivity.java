/*
 * Hosts three tabs in a swipeable pager and adds menu entries to the map screen and the pro
 * purchase screen. It also gives the tab fragments hooks back into the activity: a road chooser
 * laid over the pager, a reload of the jam and camera tabs with a given road list, and an offer to
 * install a weather app. The hooks find the tab fragments again through the support fragment
 * manager rather than holding them in fields. A hook therefore reaches whichever tab instances
 * exist at that moment.
 */
package com.obvetix.info;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Start screen: the tabs Files, Flitsers and Weer in a ViewPager, and a menu to the map screen
 * and the pro version.
 */
public class HoofdActivity extends FragmentActivity {

    static final int MENU_KAART = 1;
    static final int MENU_PRO = 2;
    private static final String[] TITELS = {"Files", "Flitsers", "Weer"};

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoofd);

        pager = (ViewPager) findViewById(R.id.pager);
        // Tabs 2 and 3 load their data when setUserVisibleHint(true) reaches them, which needs
        // their views: all three tabs keep theirs.
        pager.setOffscreenPageLimit(2);
        // With this behaviour only the tab on screen gets setUserVisibleHint(true); the others get
        // false.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 give the jam and camera tabs; any other position, here only 2,
                // gives the weather tab.
                if (position == 0) {
                    return new FragmentTab1();
                }
                if (position == 1) {
                    return new FragmentTab2();
                }
                return new FragmentTab3();
            }

            @Override
            public int getCount() {
                return TITELS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position indexes TITELS directly, so it must stay below getCount, which is that
                // array's length.
                return TITELS[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_KAART, Menu.NONE, "Kaart");
        menu.add(Menu.NONE, MENU_PRO, Menu.NONE, "Pro-versie");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_KAART:
                startActivity(new Intent(this, GmapsActivity.class));
                return true;
            case MENU_PRO:
                startActivity(new Intent(this, BillingActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the road chooser over the tabs. Back closes it, and tab 1 then lists the ticked roads.
     */
    public void WegenKiezer() {
        final WegKiesFragment kiezer = new WegKiesFragment();
        pager.setVisibility(View.GONE);
        // The chooser goes on the framework fragment manager, not the support one, and is added
        // over the whole content area. Hiding the pager keeps the tabs from showing through it.
        getFragmentManager().beginTransaction().add(android.R.id.content, kiezer).commit();
        // The callback is registered with this activity as its lifecycle owner. It intercepts Back
        // until it removes itself, so the first Back closes the chooser instead of the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Unregisters first, so the next Back falls through to the default handling and
                // can finish the activity again.
                remove();
                getFragmentManager().beginTransaction().remove(kiezer).commit();
                pager.setVisibility(View.VISIBLE);
                // Only the jam tab is reloaded, with list 1, the ticked roads; the camera tab
                // keeps what it showed.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof FragmentTab1) {
                        ((FragmentTab1) fragment).UpdateLocatie(1);
                    }
                }
            }
        });
    }

    /**
     * Fetches the jam and camera lists again, with the list choice given: 0 every road, 1 the
     * ticked roads (see UpdateLocatie in FragmentTab1 and FragmentTab2).
     */
    public void FragmentHerladen(int lijst) {
        // Each fragment is checked against both tab types, and a tab that has not been created yet
        // is simply not reached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTab1) {
                ((FragmentTab1) fragment).UpdateLocatie(lijst);
            }
            if (fragment instanceof FragmentTab2) {
                ((FragmentTab2) fragment).UpdateLocatie(lijst);
            }
        }
    }

    /**
     * Offers the weather app in its store when it is not installed.
     */
    public void weerBeschikbaar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Het weer");
        builder.setMessage("Meer weer vindt u in de weer-app. Wilt u deze installeren?");
        builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market: scheme leaves it to an installed store app to show the weather app's
                // page.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.surfcheck.deweerapp")));
            }
        });
        builder.setNegativeButton("Nee", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
