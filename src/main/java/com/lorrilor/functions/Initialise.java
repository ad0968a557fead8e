/*
 * Starts the app. initialiseApp hands all set-up to the JavaFX application thread, which prepares
 * preferences, texts, speech, lifecycle callbacks, ads, Firebase and the Facebook SDK in a fixed
 * order and then picks the first screen. authFirebase signs in anonymously and only logs the
 * result. addCallbacks ties the video ad and the preference upload to activity pause and resume.
 * startFirebaseSequence checks requests to the user on its own background thread.
 */
package com.lorrilor.functions;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.lorrilor.IntroMenu;
import com.lorrilor.StartScreen;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.social.Data;
import com.lorrilor.social.Requests;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Text;

import javafx.application.Platform;

import javafxports.android.FXActivity;

/**
 * Handles the initialisation of the app.
 */
public class Initialise {

    /** Starts a thread that queues the initialisation on the JavaFX application thread. */
    public static void initialiseApp() {
        // The new thread only queues the work with Platform.runLater, so every initialisation step
        // below runs on the JavaFX application thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Platform.runLater(new Runnable() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void run() {
                        // Gives the JavaFX thread an Android Looper. Android throws if prepare is
                        // called twice on one thread, so this block can run only once.
                        Looper.prepare();

                        // Choices is loaded first, since getLangInitialised at the end reads from
                        // it.
                        Choices.initialiseChoices();
                        Text.initialise();
                        Custom.initialiseLabels();
                        Speech.initialiseSpeech();
                        addCallbacks();
                        ShowAd.initialiseAd();
                        VideoAds.initialiseVideoAds();
                        // The Firebase client needs its Android context before any Firebase
                        // reference is made, so this comes before authFirebase.
                        Firebase.setAndroidContext(FXActivity.getInstance());
                        authFirebase();

                        // The Facebook SDK is set up only on API level 14 or later; older devices
                        // skip it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            FacebookSdk.sdkInitialize(FXActivity.getInstance());
                        }

                        Data.storePreferencesOnServer();

                        /** Start off at one of these screens depending on initial set-up. */
                        if (Choices.getLangInitialised()) {
                            IntroMenu.setIntroMenu();
                        }
                        else {
                            StartScreen.showStart();
                        }

                    }
                });
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    private static void authFirebase() {
        Firebase ref = new Firebase("https://app-data.example");

        // Sign-in is asynchronous and both outcomes are only logged, at error level; a failure
        // does not stop start-up.
        ref.authAnonymously(new Firebase.AuthResultHandler() {
            @Override
            public void onAuthenticated(AuthData authData) {
                Log.e("Lorrilor", "User successfully authenticated.");
            }
            @Override
            public void onAuthenticationError(FirebaseError firebaseError) {
                Log.e("Lorrilor", "Unable to authenticate user.");
            }
        });
    }

    /**
     * Runs Requests.checkRequestsToUser on a new thread, so the calling thread is not held while
     * it works.
     */
    public static void startFirebaseSequence() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Requests.checkRequestsToUser();
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    /** Pauses and resumes the video ad with the activity and stores preferences when paused. */
    private static void addCallbacks() {
        // Registered on the Application, so the callbacks fire for every activity of the app. Each
        // call adds another registration; only initialiseApp calls it.
        FXActivity.getInstance().getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        VideoAds.getAd().onResume();
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        // Pausing also uploads the preferences, so they are stored each time the
                        // activity pauses.
                        VideoAds.getAd().onPause();
                        Data.storePreferencesOnServer();
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }

                });
    }

}
