/*
 * Base activity that runs an in-app billing purchase. onCreate builds the billing helper and
 * starts setup, and the setup outcome goes to the subclass hooks, which are expected to call
 * purchaseItem. The purchase result comes back through onActivityResult and is handed to the
 * helper, which reports it to onIabPurchaseFinished. A success, or a failure whose text contains
 * "7", stores the "gekocht" flag in the default shared preferences and opens BillingActivity. The
 * helper is disposed in onDestroy.
 */
package com.android.vending.billing.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obvetix.info.R;

public abstract class PurchaseActivity extends CentraleActivity
implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

    protected abstract void dealWithIabSetupSuccess();

    protected abstract void dealWithIabSetupFailure();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Cancelled stays the result unless a subclass later reports success.
        setResult(RESULT_CANCELED);

        // Setup the Google Play Billing API call
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        billingHelper = new IabHelper(this, base64EncodedPublicKey);
        // This activity is the listener, so the setup outcome arrives in onIabSetupFinished.
        billingHelper.startSetup(this);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            Log.d("In-app Billing set up" + result);
            dealWithIabSetupSuccess();
        } else {
            Log.d("Problem setting up In-app Billing: " + result);
            dealWithIabSetupFailure();
        }
    }

    protected void purchaseItem(String sku) {


        // Request code 123 tags the flow, and this activity receives the purchase callback.
        billingHelper.launchPurchaseFlow(this, sku, 123, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the helper so it can complete the flow started in
        // purchaseItem.
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // A successful purchase of any other SKU goes to neither hook, and finish runs in every
        // case.
        if (result.isFailure()) {
            dealWithPurchaseFailed(result);
        } else if ("obvetix_premium".equals(purchase.getSku())) {
            dealWithPurchaseSuccess(result, purchase);
        }
        finish();
    }

    protected void dealWithPurchaseFailed(IabResult result) {
        Log.d("Error purchasing in dealWithPurchaseFailed: " + result);

        // A result containing "7" is treated as an item that is already owned
        if (result.toString().contains("7")) {
            popToast("Uw app is opnieuw opgewaardeerd");
            SharedPreferences sharedPref =
                    PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("gekocht", true);
            // commit writes synchronously, so the flag is stored before BillingActivity reads it.
            editor.commit();
            Intent i = new Intent(this, com.obvetix.info.BillingActivity.class);
            startActivity(i);
        }
    }

    protected void dealWithPurchaseSuccess(IabResult result, Purchase purchase) {
        Log.d("Item purchased: " + result);

        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("gekocht", true);
        // Same flag and navigation as the already-owned path, so both outcomes look identical to
        // BillingActivity.
        editor.commit();
        Intent i = new Intent(this, com.obvetix.info.BillingActivity.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        disposeBillingHelper();
        super.onDestroy();
    }

    private void disposeBillingHelper() {
        if (billingHelper != null)
            billingHelper.dispose();
        // Setting the field to null makes a repeated call do nothing.
        billingHelper = null;
    }

    private IabHelper billingHelper;

}
