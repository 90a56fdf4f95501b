package com.android.vending.billing.util;

import android.app.Activity;

/**
 * Base activity of the billing screens: navigation and toasts.
 */
public abstract class CentraleActivity extends Activity {

    protected Navigator navigate() {
        return new Navigator(this);
    }

    protected void popToast(String message) {
        new Toaster(this).popToast(message);
    }

    protected void popBurntToast(String message) {
        new Toaster(this).popBurntToast(message);
    }
}
