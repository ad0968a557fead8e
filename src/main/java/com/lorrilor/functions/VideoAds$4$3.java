package com.lorrilor.functions;

import com.lorrilor.style.Custom;

/**
 * Marks the pay button unavailable. This assumes payBtn is already built.
 */
class VideoAds$4$3 implements Runnable {
    final VideoAds$4 outer;

    VideoAds$4$3(VideoAds$4 o) {
        outer = o;
    }

    @Override
    public void run() {
        VideoAds.payBtn.setText(Custom.CD_NOT_SUPPORTED_TITLE);
    }
}
