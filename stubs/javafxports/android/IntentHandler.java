// Stand-in for JavaFXPorts' IntentHandler on this machine: receives the activity's results.
package javafxports.android;

import android.content.Intent;

@FunctionalInterface
public interface IntentHandler {
    void gotActivityResult(int requestCode, int resultCode, Intent intent);
}
