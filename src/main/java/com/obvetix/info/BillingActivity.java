/*
 * Status screen that reads the "gekocht" flag from the default shared preferences. It shows either
 * a fixed pro-version text or the melding1 string resource. A purchase click opens the purchase
 * flow and closes this screen.
 */
package com.obvetix.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.util.CentraleActivity;
import com.android.vending.billing.util.MainMenu;

public class BillingActivity extends CentraleActivity implements MainMenu {


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billingmain);
        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when the flag was never stored.
        boolean gekocht = sharedPref.getBoolean("gekocht", false);
        TextView statusVeld = (TextView) findViewById(R.id.status);
        if (gekocht == true) {
            statusVeld.setText("U heeft de pro-versie");
        } else {
            statusVeld.setText(R.string.melding1);
        }
    }

    @Override
    public void onPurchaseItemClick(View view) {
        navigate().toPurchasePassportActivityForResult();
        // On success PurchaseActivity starts a new BillingActivity, whose onCreate reads the
        // updated flag.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; results are not inspected here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
