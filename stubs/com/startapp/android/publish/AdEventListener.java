// Stand-in for the StartApp ad SDK's AdEventListener on this machine.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);
    void onFailedToReceiveAd(Ad ad);
}
