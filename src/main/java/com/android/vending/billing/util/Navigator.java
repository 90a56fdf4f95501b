/*
 * Wraps an activity and starts the purchase screen from it, asking for a result back under a fixed
 * request code.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Intent;

public class Navigator {

    /**
     * The wrapped activity's onActivityResult receives its result under this code.
     */
    private static final int REQUEST_PURCHASE = 1;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    public void toPurchasePassportActivityForResult() {
        Intent intent = new Intent(activity, PurchasePassportActivity.class);
        activity.startActivityForResult(intent, REQUEST_PURCHASE);
    }

    private final Activity activity;
}
