// Stand-in for JavaFXPorts' FXActivity on this machine: the Android activity that hosts JavaFX,
// with the phone's answers to the activities the code starts.
package javafxports.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import javafx.application.Platform;

public class FXActivity extends Activity {

    private static FXActivity instance;
    private static final BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    private IntentHandler handler;

    public static FXActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    public void setOnActivityResultHandler(IntentHandler handler) {
        this.handler = handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handler != null) {
            handler.gotActivityResult(requestCode, resultCode, data);
        }
    }

    /** Every activity the code starts comes here (startActivity too, with request code -1). */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        String action = intent.getAction();
        // The speech data check passes at once, where a phone runs the engine's check activity and
        // answers with its result.
        if (TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(action)) {
            answer(requestCode, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        } else if (RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(action)) {
            System.out.println("Speech recognition (" + intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)
                    + "): type what you say, an empty line cancels");
            new Thread(() -> {
                String line = null;
                try {
                    line = console.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (line == null || line.isEmpty()) {
                    answer(requestCode, RESULT_CANCELED, null);
                } else {
                    answer(requestCode, RESULT_OK, new Intent().putStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(line))));
                }
            }).start();
        } else if ("com.android.vending.billing.PURCHASE".equals(action)) {
            // Every purchase answers as cancelled, so no purchase can succeed on this machine.
            System.out.println("Store: purchase of " + intent.getStringExtra("sku") + " cancelled");
            answer(requestCode, RESULT_CANCELED, null);
        } else {
            Bundle extras = intent.getExtras();
            // Any other activity is only printed: nothing opens and no result comes back, where a
            // phone would start that activity.
            System.out.println("Activity started: " + intent + (extras == null ? "" : " " + extras));
        }
    }

    /** Answers on the Android main thread once the JavaFX work that asked is done, as the phone does. */
    private void answer(int requestCode, int resultCode, Intent data) {
        Platform.runLater(() -> new Handler(Looper.getMainLooper()).post(
                () -> onActivityResult(requestCode, resultCode, data)));
    }
}
