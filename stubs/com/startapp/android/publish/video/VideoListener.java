// Stand-in for the StartApp ad SDK's VideoListener on this machine.
package com.startapp.android.publish.video;

public interface VideoListener {
    void onVideoCompleted();
}
