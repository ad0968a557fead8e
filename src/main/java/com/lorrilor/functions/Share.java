package com.lorrilor.functions;

import android.content.Intent;

import com.lorrilor.style.Custom;

import javafxports.android.FXActivity;

public class Share {

    /**
     * Shares the app's text through the Facebook app. No result is awaited.
     */
    public static void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Custom.SHARE_TEXT);
        intent.setPackage("com.facebook.katana");
        FXActivity.getInstance().startActivity(intent);
    }
}
