/*
 * Shows toast messages for a stored context: popBurntToast uses the long duration and popToast the
 * short one.
 */
package com.android.vending.billing.util;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public Toaster(Context context) {
        this.context = context;
    }

    public void popBurntToast(String message) {
        makeToast(message, Toast.LENGTH_LONG).show();
    }

    public void popToast(String message) {
        makeToast(message, Toast.LENGTH_SHORT).show();
    }

    private final Context context;

    /**
     * Both public methods build their toast here and show it at once.
     */
    private Toast makeToast(String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
