package com.lorrilor.functions;

/**
 * Runnable that sets the pay button text. payBtn must already exist.
 */
class VideoAds$4$2 implements Runnable {
    final VideoAds$4 outer;
    final String btnText;

    VideoAds$4$2(VideoAds$4 o, String s) {
        outer = o;
        btnText = s;
    }

    @Override
    public void run() {
        VideoAds.payBtn.setText(btnText);
    }
}
