/*
 * Runs the switch from the current screen to a named one. load records the target name, then on
 * newer Android versions starts a daemon worker that posts two steps to the JavaFX thread: first a
 * fade of the current root, then the build of the new screen. Older versions build the new screen
 * at once. The static fields are shared between load, the posted steps and loadNewWindow. Callers
 * that open MainGame, TaskFinished or RegisterWindow must call the matching setter before load,
 * because loadNewWindow reads those values when it builds the screen.
 */
package com.lorrilor.functions;

import android.os.Build;

import com.lorrilor.Difficulty;
import com.lorrilor.DifficultyStore;
import com.lorrilor.InnerSelect;
import com.lorrilor.IntroMenu;
import com.lorrilor.InviteMenu;
import com.lorrilor.LangOptions;
import com.lorrilor.LevelSelect;
import com.lorrilor.MainApp;
import com.lorrilor.OptionsMenu;
import com.lorrilor.PowerStore;
import com.lorrilor.ProgressMenu;
import com.lorrilor.Redeem;
import com.lorrilor.RegisterMenu;
import com.lorrilor.ReviewTopic;
import com.lorrilor.SocialOptions;
import com.lorrilor.Store;
import com.lorrilor.game.HardcoreGame;
import com.lorrilor.game.MainGame;
import com.lorrilor.game.MixedWordsGame;
import com.lorrilor.game.SeeWords;
import com.lorrilor.game.Speaking;
import com.lorrilor.game.TaskFinished;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

public class Loader {
    /**
     * Holds the target screen name, which load, fadeCurrentWindow and loadNewWindow compare
     * against fixed strings. finishLoading resets it to "".
     */
    private static String newWindow;
    /**
     * Parameters for MainGame, TaskFinished and RegisterWindow. finishLoading clears the first
     * three after each load, but forRegister keeps its last value.
     */
    private static String mainGameMode;
    private static String taskFinishedClass;
    private static int taskFinishedScore;
    private static boolean forRegister;

    /**
     * Ensures the fade runs at most once per load, even though the worker loop may post the fade
     * step more than once.
     */
    private static boolean circleAllowed = true;
    /**
     * Set by fadeCurrentWindow and cleared by the load step, so the new screen is built only after
     * a fade has been started.
     */
    private static boolean windowAllowed = false;
    /**
     * Keeps the worker loop running. It is cleared when the new screen is loaded, which lets the
     * loop end.
     */
    private static boolean loopAllowed = false;
    private static Thread loadThread;

    /**
     * Both flags are re-armed on each call, so a new load can fade and switch again after an
     * earlier one has finished.
     */
    public static void load(String window) {
        loopAllowed = true;
        circleAllowed = true;

        newWindow = window;

        // For game screens the fade is posted at once, the load check runs 50 ms later and the
        // next pass comes 100 ms after that. Other screens wait 500 ms before the load check, so
        // their 400 ms fade has ended before the screen is replaced.
        int fadeDelay, loadDelay;
        // Game screens use shorter fade and load delays
        if(newWindow.equals("SeeWords") || newWindow.equals("MainGame") || newWindow.equals("MixedWordsGame") ||
                    newWindow.equals("HardcoreGame") || newWindow.equals("TaskFinished")) {
            fadeDelay = 50;
            loadDelay = 100;
        }
        else {
            fadeDelay = 500;
            loadDelay = 600;
        }

        // Below Ice Cream Sandwich no worker or fade is used, and the screen is swapped directly
        // on the calling thread.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Task<Void> task = new Task<Void>() {
                @Override
                public Void call() throws Exception {
                    // Each pass posts a fade step and a load step. The flags make both act only
                    // once, so later passes do nothing until loopAllowed turns false.
                    while(loopAllowed) {
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                if(circleAllowed) {
                                    circleAllowed = false;
                                    fadeCurrentWindow();
                                }
                            }
                        });

                        Thread.sleep(fadeDelay);
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                if(windowAllowed) {
                                    windowAllowed = false;
                                    loopAllowed = false;
                                    // Interrupting the worker breaks it out of Thread.sleep with
                                    // an InterruptedException, which ends call() instead of
                                    // waiting out loadDelay.
                                    loadThread.interrupt();
                                    try {
                                        loadNewWindow();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
                        Thread.sleep(loadDelay);
                    }

                    return null;
                }
            };
            loadThread = new Thread(task);
            // As a daemon thread, the worker does not keep the JVM alive on exit.
            loadThread.setDaemon(true);
            loadThread.start();
        }
        else {
            try {
                loadNewWindow();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void fadeCurrentWindow() {
        // Game screens, including SpeakingGame, are swapped with no fade. SpeakingGame is missing
        // from the list in load, so it still gets the 500/600 ms delays.
        if(!newWindow.equals("SeeWords") && !newWindow.equals("MainGame") && !newWindow.equals("MixedWordsGame") &&
                !newWindow.equals("HardcoreGame") && !newWindow.equals("TaskFinished") && !newWindow.equals("SpeakingGame")) {
            FadeTransition ft = new FadeTransition(Duration.millis(400), getCurrentWindow());
            ft.setFromValue(1.0);
            ft.setToValue(0.0);
            ft.play();
        } if(newWindow.equals("PowerStore")) {
            PauseTransition pt = new PauseTransition(Duration.millis(400));
            pt.setOnFinished(e -> {
                final StackPane loadingPane = new StackPane();
                loadingPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
                MainApp.scene.setRoot(loadingPane);
                LoadCircle.show();
            });
            pt.play();
        }

        windowAllowed = true;
    }

    /**
     * Casts the scene root, so it throws ClassCastException if the current root is not a Pane.
     */
    public static Pane getCurrentWindow() {
        return (Pane) MainApp.stage.getScene().getRoot();
    }

    /**
     * Picks the screen builder by exact name match. An unknown name builds nothing but still runs
     * finishLoading. It is public and is also called directly on the old-SDK path.
     */
    public static void loadNewWindow() throws Exception {
        if (newWindow.equals("IntroMenu"))
            IntroMenu.setIntroMenu();
        else if(newWindow.equals("LevelSelect"))
            LevelSelect.setLevelSelect();
        else if (newWindow.equals("InnerSelect"))
            InnerSelect.showInnerSelect();
        else if (newWindow.equals("ReviewTopic"))
            ReviewTopic.setTopicReview();
        else if (newWindow.equals("ProgressMenu"))
            ProgressMenu.setProgressMenu();
        else if (newWindow.equals("OptionsMenu"))
            OptionsMenu.setOptionsMenu();
        else if (newWindow.equals("Difficulty"))
            Difficulty.setDifficultyScene();
        else if (newWindow.equals("Store"))
            Store.setStoreMenu();
        else if (newWindow.equals("PowerStore"))
            PowerStore.setPowerStore();
        else if (newWindow.equals("DifficultyStore"))
            DifficultyStore.setDiffStore();
        else if (newWindow.equals("Redeem"))
            Redeem.setRedeemMenu();
        else if (newWindow.equals("SeeWords"))
            SeeWords.setSeeWords();
        else if(newWindow.equals("MainGame"))
            MainGame.setGame(mainGameMode);
        else if (newWindow.equals("MixedWordsGame"))
            MixedWordsGame.createMixedGame();
        else if (newWindow.equals("HardcoreGame"))
            HardcoreGame.setHardGame();
        else if (newWindow.equals("SpeakingGame"))
            Speaking.setSpeak();
        else if (newWindow.equals("TaskFinished"))
            TaskFinished.setUpFinish(taskFinishedClass, taskFinishedScore);
        else if(newWindow.equals("LangOptions"))
            LangOptions.showLangOptions();
        else if (newWindow.equals("SocialOptions"))
            SocialOptions.showSocialOptions();
        else if (newWindow.equals("RegisterWindow"))
            RegisterMenu.showRegWindow(forRegister);
        else if (newWindow.equals("InviteWindow"))
            InviteMenu.showInvitationWindow();

        finishLoading();
    }

    /**
     * Clearing loopAllowed here also stops the worker when loadNewWindow is called directly.
     */
    private static void finishLoading() {
        loopAllowed = false;
        mainGameMode = "";
        taskFinishedClass = "";
        taskFinishedScore = 0;
        newWindow = "";
    }

    public static void setMainGameMode(String newGameMode) {
        mainGameMode = newGameMode;
    }

    public static void setTaskFinishedClass(String tfClass) {
        taskFinishedClass = tfClass;
    }

    public static void setTaskFinishedScore(int tfScore) {
        taskFinishedScore = tfScore;
    }

    public static void setForRegister(boolean regBoolean) { forRegister = regBoolean; }
}
