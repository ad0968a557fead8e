/*
 * Wraps Android text-to-speech and two short sound effects for a JavaFX app running on Android,
 * keeping all state in static fields. initialiseSpeech must run first: it launches a voice-data
 * check, and the registered result handler creates the engine, whose init listener applies the
 * chosen locale, sets isLoaded and fills the shared languages list. On API 21 and above that list
 * is filled by a daemon thread that polls the engine through the FX thread. isAvailable blocks
 * until the list exists, the playSound methods speak only after loading, and the play button
 * speaks the word supplied by Randomize.
 */
package com.lorrilor.game.functions;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

import javafxports.android.FXActivity;
import javafxports.android.IntentHandler;

public class Speech {

    private static Button playBtn;
    private static InputStream imgStream;
    private static AssetManager am;
    private static ImageView play;
    private static TextToSpeech mTts;
    /**
     * Request code sent with the voice-data check; the result handler ignores any activity result
     * carrying another code.
     */
    private static final int CHECK_CODE = 60;
    /**
     * Null until onInit or a failed voice-data check assigns it; volatile because isAvailable
     * reads it from another thread while waiting.
     */
    static volatile ArrayList<Locale> languages;
    private static AssetFileDescriptor afdCorrect;
    private static AssetFileDescriptor afdWrong;
    private static SoundPool correct;
    private static SoundPool wrong;
    private static int correctID;
    private static int wrongID;
    /**
     * Keeps the polling loop running; the first FX-thread check that finds the engine's languages
     * clears it.
     */
    private static boolean loopAllowed;
    private static Thread th;
    private static Locale loc;
    /**
     * Set in onInit whatever the init status is; the playSound methods speak only once it is true.
     */
    private static boolean isLoaded = false;

    public static void initialiseSpeech(){
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        FXActivity.getInstance().startActivityForResult(checkIntent, CHECK_CODE);

        // Sets loc before the engine can exist, so onInit always has a locale to apply.
        initLocale();

        // Must be true before onInit starts polling, otherwise the loop would never query the
        // engine.
        loopAllowed = true;

        //create IntentHandler to handle onActivityResult
        IntentHandler fxActivityListener = (int requestCode, int resultCode, Intent oIntent) -> {
            if( requestCode == CHECK_CODE ){
                // The engine is created only when voice data is present. Otherwise the install
                // screen is opened, mTts is not assigned in this call and no language is available.
                if( resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS){
                    // engine is not missing data and can be initialized
                    mTts = new TextToSpeech( FXActivity.getInstance(), mListener );
                } else {
                    // engine is missing voice data, install it...
                    Intent installIntent = new Intent( );
                    installIntent.setAction( TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA );
                    FXActivity.getInstance().startActivity( installIntent );
                    languages = new ArrayList<>();
                }
            }
        };
        //register handler with FXActivity
        FXActivity.getInstance().setOnActivityResultHandler(fxActivityListener);

        am = FXActivity.getInstance().getAssets();

        // SoundPool.Builder exists only from API 21; older devices use the constructor with one
        // stream on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            correct = new SoundPool.Builder().build();
            wrong = new SoundPool.Builder().build();
        }else{
            correct = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            wrong = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        try {
            afdCorrect = am.openFd("correct.mp3");
            afdWrong = am.openFd("wrong.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // load returns the sound IDs that playCorrect and playWrong pass to play; SoundPool
        // decodes the clips asynchronously.
        correctID = correct.load(afdCorrect, 1);
        wrongID = wrong.load(afdWrong, 1);
    }

    //get locale/accent for choosen language
    public static void initLocale(){
        String language = "";
        String accent = "";
        // For example "English" maps to "en" plus whatever Choices.getAccent returns for it; if
        // that were "GB", loc would print as en_GB.
        if(Choices.getNewLanguage().equals("English")){
            language = "en";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Spanish")){
            language = "es";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Russian")){
            language = "ru";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Korean")){
            language = "ko";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Japanese")){
            language = "ja";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("French")){
            language = "fr";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("German")){
            language = "de";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Italian")){
            language = "it";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Portuguese")){
            language = "pt";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }else if(Choices.getNewLanguage().equals("Polish")){
            language = "pl";
            accent = Choices.getAccent(Choices.getNewLanguage());
        }

        // A language outside these ten leaves language and accent at their initial values.
        loc = new Locale(language, accent);
    }

    //custom onInit listener for TextToSpeech
    private static TextToSpeech.OnInitListener mListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(final int status) {
            // The status argument is not checked before the locale is applied and the engine is
            // marked loaded.
            mTts.setLanguage(loc);

            isLoaded = true;

            languages = new ArrayList<>();

            // getAvailableLanguages needs API 21, so older devices probe every JVM locale with
            // isLanguageAvailable instead.
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
                for (Locale locale :  java.util.Locale.getAvailableLocales()) {
                    try {
                        int res = mTts.isLanguageAvailable(locale);

                        boolean hasVariant = null != locale.getVariant() && locale.getVariant().length() > 0;
                        boolean hasCountry = null != locale.getCountry() && locale.getCountry().length() > 0;
                        // A locale counts only when the engine supports it at its own level of
                        // detail: a bare language needs LANG_AVAILABLE, language plus country
                        // needs LANG_COUNTRY_AVAILABLE, and LANG_COUNTRY_VAR_AVAILABLE accepts
                        // any. So fr_FR answered with only LANG_AVAILABLE is rejected.
                        boolean isLocaleSupported = ( ( false == hasVariant && false == hasCountry && res == TextToSpeech.LANG_AVAILABLE ) ||
                                (false == hasVariant && true == hasCountry && res == TextToSpeech.LANG_COUNTRY_AVAILABLE ) ||
                                res == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE );

                        if( true == isLocaleSupported ){
                            languages.add(locale);
                        }

                    } catch (Exception ex) {
                        // A failure while probing one locale skips only that locale; the scan goes
                        // on.
                        ex.printStackTrace();
                    }
                }
            }else {
                // poll until the engine reports its available languages
                Task task = new Task<Void>() {
                    @Override public Void call() throws Exception {
                        // Every 100 ms a check is queued on the FX thread until one clears
                        // loopAllowed; checks still queued after that do nothing.
                        while(loopAllowed){
                            Platform.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    // The engine can return null for a short time after init, so
                                    // the check keeps repeating until a set appears.
                                    if (loopAllowed && mTts.getAvailableLanguages() != null){
                                        loopAllowed = false;

                                        getAvailableLangs();

                                        // Wakes the poller from its sleep so it stops at once
                                        // instead of after the next 100 ms.
                                        th.interrupt();
                                    }
                                }
                            });
                            Thread.sleep(100);
                        };

                        return null;
                    }
                };

                // Daemon, so the poller cannot keep the JVM alive if the engine never reports
                // languages.
                th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        }
    };

    /**
     * Matches lang against each locale's toString, e.g. "es_ES"; the match is exact, so "es" finds
     * only a locale with no country. An empty list gives false.
     */
    public static boolean isAvailable(String lang) {
        boolean isAv = false;
        if(languages == null){
            // This blocks the calling thread, checking once a second, until onInit or a failed
            // voice data check has assigned the list.
            while(isAv == false && languages == null){
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        for(int i = 0; i < languages.size(); i ++){
            if(languages.get(i).toString().equals(lang)){
                isAv = true;
                break;
            }else{
                isAv = false;
            }
        }

        return isAv;
    }

    /**
     * getAvailableLanguages is API 21; this is only called from the LOLLIPOP-and-above branch of
     * onInit.
     */
    @android.annotation.TargetApi(21)
    private static void getAvailableLangs() {
        Set<Locale> availableLocales = mTts.getAvailableLanguages();
        for( Locale locale : availableLocales ){
            // Adds to the list onInit created, running on the FX thread, while isAvailable may
            // already be reading it.
            languages.add(locale);
        }
    }

    /**
     * Each call builds a new image and button and overwrites the static play and playBtn fields,
     * which therefore hold the last button made.
     */
    public static Button getPlayButton(){
        try {
            imgStream = am.open("speaker.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        play = new ImageView();
        play.setImage(new Image(imgStream));
        try {
            imgStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        playBtn = new Button();

        // Fixes the button at 40 by 35.
        playBtn.setMinHeight(35);
        playBtn.setMaxHeight(35);
        playBtn.setMinWidth(40);
        playBtn.setMaxWidth(40);

        playBtn.setStyle(Custom.BUTTON_STYLING[0] +  Custom.BUTTON_TEXT_SMALLEST);

        // Inverse styling while pressed and normal styling on release give visual press feedback.
        playBtn.setOnMousePressed((MouseEvent event) -> {
            playBtn.setStyle(Custom.INVERSE_STYLING[0] +  Custom.BUTTON_TEXT_SMALLEST);
        });

        playBtn.setOnMouseReleased((MouseEvent event) -> {
            playBtn.setStyle(Custom.BUTTON_STYLING[0] +  Custom.BUTTON_TEXT_SMALLEST);
        });

        playBtn.setGraphic(play);
        playBtn.setOnAction((ActionEvent ae) -> {
            playSound();
        });

        return playBtn;
    }

    /**
     * Speaks the current word from Randomize. QUEUE_FLUSH drops anything still being spoken, and
     * loc is reapplied on each call so a locale changed by initLocale takes effect here. The
     * four-argument speak with utterance id "1" is API 21; older devices use the three-argument
     * form.
     */
    public static void playSound(){
        if(isLoaded) {
            mTts.setLanguage(loc);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTts.speak(Randomize.getWordToSay(), TextToSpeech.QUEUE_FLUSH, null, "1");
            } else {
                mTts.speak(Randomize.getWordToSay(), TextToSpeech.QUEUE_FLUSH, null);
            }
        }else{
            Log.d("Speech", "mTts not loaded!");
        }
    }

    /**
     * Same flow as the no-argument version, but speaks the given text.
     */
    public static void playSound(String toSay){
        if(isLoaded){
            mTts.setLanguage(loc);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTts.speak(toSay, TextToSpeech.QUEUE_FLUSH, null, "1");
            } else {
                mTts.speak(toSay, TextToSpeech.QUEUE_FLUSH, null);
            }
        }else{
            Log.d("Speech", "mTts not loaded!");
        }
    }

    /**
     * Left and right volume 1, priority 1, loop 0 so it plays once, rate 1f for normal speed.
     */
    public static void playCorrect(){ correct.play(correctID, 1, 1, 1, 0, 1f); }

    public static void playWrong(){ wrong.play(wrongID, 1, 1, 1, 0, 1f); }
}
