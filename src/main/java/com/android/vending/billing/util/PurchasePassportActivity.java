/*
 * Purchase screen that starts buying the fixed premium SKU as soon as billing setup succeeds, and
 * shows a long toast and closes if setup fails. Success and failure each run the base handling
 * first, then set RESULT_OK or RESULT_CANCELED and finish.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.os.Bundle;

public class PurchasePassportActivity extends PurchaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

    }

    @Override
    protected void dealWithIabSetupFailure() {
        popBurntToast(
                "Sorry buying Het Verkeer is not available at this " + "current time");
        finish();
    }

    @Override
    protected void dealWithIabSetupSuccess() {
        purchaseItem("obvetix_premium");
    }

    @Override
    protected void dealWithPurchaseSuccess(IabResult result, Purchase purchase) {
        super.dealWithPurchaseSuccess(result, purchase);
        // This is the only path on which the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void dealWithPurchaseFailed(IabResult result) {
        super.dealWithPurchaseFailed(result);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
