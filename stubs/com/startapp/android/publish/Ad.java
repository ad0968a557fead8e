// Stand-in for the StartApp ad SDK's Ad on this machine.
package com.startapp.android.publish;

public interface Ad {}
