package com.lorrilor.functions;

import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import javafxports.android.FXActivity;

/**
 * Interstitial ad shown at the end of a game. initialiseAd must run first; it loads the first ad.
 */
public class ShowAd {

    private static StartAppAd startAppAd;

    public static void initialiseAd() {
        startAppAd = new StartAppAd(FXActivity.getInstance());
        loadNewAd();
    }

    public static boolean isAdLoaded() {
        return startAppAd.isReady();
    }

    public static void showAd() {
        // Shown on the Android UI thread; the next ad is requested right after.
        FXActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startAppAd.showAd();
                loadNewAd();
            }
        });
    }

    private static void loadNewAd() {
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("ShowAd", "Interstitial ad failed to load");
            }
        });
    }
}
