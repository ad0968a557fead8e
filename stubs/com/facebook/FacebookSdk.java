// Stand-in for the Facebook SDK on this machine: nothing to initialise.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {}
}
