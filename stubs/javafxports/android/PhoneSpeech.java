// Stand-in for the phone's speech engine on this machine: ready at once, with the voices that the
// setting phone.voices lists (comma-separated locales), and what it speaks printed.
package javafxports.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

@Implements(TextToSpeech.class)
public class PhoneSpeech extends ShadowTextToSpeech {

    static final String VOICES = "en_US,en_GB,en_IN,es_ES,es_US,ru_RU,ko_KR,ja_JP,fr_FR,de_DE,it_IT,pt_BR,pl_PL";

    @Implementation
    protected Set<Locale> getAvailableLanguages() {
        Set<Locale> voices = new LinkedHashSet<>();
        for (String v : System.getProperty("phone.voices", VOICES).split(",")) {
            String[] parts = v.trim().split("_");
            voices.add(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
        }
        return voices;
    }

    @Override
    @Implementation
    protected int isLanguageAvailable(Locale locale) {
        for (Locale voice : getAvailableLanguages()) {
            // Only the language and country are compared here, so the variant-level and
            // missing-data results that Android engines can return never come back.
            if (voice.getLanguage().equals(locale.getLanguage())) {
                return voice.getCountry().equals(locale.getCountry())
                        ? TextToSpeech.LANG_COUNTRY_AVAILABLE : TextToSpeech.LANG_AVAILABLE;
            }
        }
        return TextToSpeech.LANG_NOT_SUPPORTED;
    }

    @Override
    @Implementation
    protected int setLanguage(Locale locale) {
        super.setLanguage(locale);
        return isLanguageAvailable(locale);
    }

    @Override
    @Implementation
    protected int initTts() {
        // Initialisation always succeeds and reports on the main looper, where a real engine can
        // fail to bind.
        new Handler(Looper.getMainLooper()).post(() -> getOnInitListener().onInit(TextToSpeech.SUCCESS));
        return TextToSpeech.SUCCESS;
    }

    @Override
    @Implementation
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        System.out.println("Speaks (" + getCurrentLanguage() + "): " + text);
        return super.speak(text, queueMode, params, utteranceId);
    }
}
