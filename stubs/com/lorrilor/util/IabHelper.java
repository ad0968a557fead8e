// Stand-in for the Play billing helper on this machine: asks the store through an activity for result and answers from that result.
package com.lorrilor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    private int requestCode;
    private String sku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {}

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Setup reports success at once, without connecting to the billing service as the real
        // helper does.
        listener.onIabSetupFinished(new IabResult(IabResult.OK));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
        this.requestCode = requestCode;
        this.sku = sku;
        purchaseListener = listener;
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) return false;
        if (resultCode == Activity.RESULT_OK)
            purchaseListener.onIabPurchaseFinished(new IabResult(IabResult.OK), new Purchase(sku));
        else
            purchaseListener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELLED), null);
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // Consuming always succeeds at once here, and the store is never asked.
        listener.onConsumeFinished(purchase, new IabResult(IabResult.OK));
    }

    public void dispose() {}
}
