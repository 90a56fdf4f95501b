/*
 * Interface a menu activity implements to react when the purchase item is clicked.
 */
package com.android.vending.billing.util;

import android.view.View;

public interface MainMenu {

    void onPurchaseItemClick(View view);
}
