/*
 * Tests buying the pro version and how the pro flag changes the ads on the first tab. kopen drives
 * the purchase path that both purchase tests share: the menu item, BillingActivity, its buy
 * button, then the PurchasePassportActivity that it starts. The result is read back from the
 * default shared preference "gekocht" and from BillingActivity's status text. The IabHelper stub
 * answers each purchase as unpaid unless testAankoopToestaan named that sku beforehand.
 */
package com.obvetix.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.PurchasePassportActivity;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProTest extends AppTestBasis {

    /**
     * An unset flag reads as false, so an app whose purchase never succeeded counts as unpaid.
     */
    static boolean gekocht() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("gekocht", false);
    }

    /**
     * Fails on the class name when another activity was started, before setup runs the activity's
     * lifecycle.
     */
    static BillingActivity billing(Intent intent) {
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
    }

    static String status(BillingActivity billing) {
        return ((TextView) billing.findViewById(R.id.status)).getText().toString();
    }

    /** Opens the pro version from the menu, presses its button and runs the purchase screen. */
    static PurchasePassportActivity kopen() {
        HoofdActivity hoofd = hoofd();
        shadowOf(hoofd).clickMenuItem(HoofdActivity.MENU_PRO);
        BillingActivity billing = billing(shadowOf(hoofd).getNextStartedActivity());
        assertEquals(billing.getString(R.string.melding1), status(billing));
        ((ViewGroup) billing.findViewById(R.id.status).getParent()).getChildAt(1).performClick();
        assertTrue(billing.isFinishing());
        Intent aankoop = shadowOf(billing).getNextStartedActivity();
        PurchasePassportActivity scherm = Robolectric.buildActivity(PurchasePassportActivity.class, aankoop).setup().get();
        // The stub posts its purchase answer to the main looper, so the listener runs, and the
        // screen finishes, only once that posted work is run.
        idle();
        assertTrue(scherm.isFinishing());
        return scherm;
    }

    @Test
    public void onbetaaldBlijftGratis() {
        PurchasePassportActivity scherm = kopen();
        assertFalse(gekocht());
        // A failed purchase starts no further screen.
        assertNull(shadowOf(scherm).getNextStartedActivity());
        BillingActivity opnieuw = billing(new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class));
        assertEquals(opnieuw.getString(R.string.melding1), status(opnieuw));
    }

    @Test
    public void betaaldGeeftProVersie() {
        // This must come before kopen, because the stub compares the sku once and then clears it.
        IabHelper.testAankoopToestaan("obvetix_premium");
        PurchasePassportActivity scherm = kopen();
        assertTrue(gekocht());
        // On success the purchase screen starts BillingActivity again, which now shows the pro
        // text.
        assertEquals("U heeft de pro-versie", status(billing(shadowOf(scherm).getNextStartedActivity())));
    }

    @Test
    public void reclameZonderPro() {
        View tab = tab(hoofd(), FragmentTab1.class).getView();
        PublisherAdView banner = tab.findViewById(R.id.adView);
        assertEquals("semilo_asset", banner.lastRequest.customTargeting.get("tnl_asset_id"));
        // no publisher ad: the Facebook banner takes its place
        assertEquals(View.GONE, banner.getVisibility());
        ViewGroup facebook = tab.findViewById(R.id.adContainer_fb);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        assertTrue(facebook.getChildAt(0) instanceof AdView);
    }

    @Test
    public void geenReclameMetPro() {
        // commit writes synchronously, so the flag is already set when hoofd builds the tab.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("gekocht", true).commit();
        View tab = tab(hoofd(), FragmentTab1.class).getView();
        assertEquals(View.GONE, tab.findViewById(R.id.adrow).getVisibility());
        // A null request means loadAd was never called on this banner.
        assertNull(((PublisherAdView) tab.findViewById(R.id.adView)).lastRequest);
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.adContainer_fb)).getChildCount());
    }
}
