package com.lorrilor.functions;

/**
 * Unlocks only when completed is true. An unfinished video grants nothing.
 */
class VideoAds$4$4 implements Runnable {
    final VideoAds$4 outer;
    final boolean completed;

    VideoAds$4$4(VideoAds$4 o, boolean z) {
        outer = o;
        completed = z;
    }

    @Override
    public void run() {
        if (completed) {
            VideoAds.unlockDifficulty();
        }
    }
}
