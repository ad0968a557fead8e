// Stand-in for the StartApp ad SDK on this machine: nothing to set up.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {}
}
