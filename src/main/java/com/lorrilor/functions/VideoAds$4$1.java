package com.lorrilor.functions;

/**
 * Runnable that only triggers unlocking of the recorded level.
 */
class VideoAds$4$1 implements Runnable {
    final VideoAds$4 outer;

    VideoAds$4$1(VideoAds$4 o) {
        outer = o;
    }

    @Override
    public void run() {
        VideoAds.unlockDifficulty();
    }
}
