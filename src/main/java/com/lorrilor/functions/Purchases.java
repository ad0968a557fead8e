package com.lorrilor.functions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import javafxports.android.FXActivity;

public class Purchases {

    /**
     * Adds the SKU to a string set in the app's preferences, so it goes to the server with them.
     */
    public static void recordPurchase(String sku) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FXActivity.getInstance());
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> bought = new HashSet<String>(preferences.getStringSet("Purchases_list", new HashSet<String>()));
        bought.add(sku);
        preferences.edit().putStringSet("Purchases_list", bought).commit();
    }
}
