/*
 * Sends debug messages to the Android log, all under one fixed tag.
 */
package com.android.vending.billing.util;

public class Log {

    private static final String TAG = "Billing";

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }
}
