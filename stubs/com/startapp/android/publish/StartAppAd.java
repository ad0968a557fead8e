// Stand-in for the StartApp ad SDK's StartAppAd on this machine: an ad is ready once loaded; a shown ad is
// printed; a rewarded video counts as watched.
package com.startapp.android.publish;

import android.content.Context;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd implements Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private AdMode mode;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {}

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        ready = true;
        listener.onReceiveAd(this);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        boolean shown = ready;
        ready = false;
        if (shown) System.out.println("Ad shown: " + mode);
        if (shown && mode == AdMode.REWARDED_VIDEO && videoListener != null) videoListener.onVideoCompleted();
        return shown;
    }

    public void onResume() {}

    public void onPause() {}
}
