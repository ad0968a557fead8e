/*
 * Builds a modal overlay for sending a friend request and stacks it on top of whatever the scene's
 * root pane already shows. The overlay holds the user's friends (when any are known), a name
 * field, a send button and a back button, and all of them are kept in static fields that the event
 * lambdas read when they fire. While the overlay is attached, further calls to showRequestWindow
 * do nothing. The back button fades it out and detaches it after 500 ms, so the next call builds
 * it afresh.
 */
package com.lorrilor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.social.Requests;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;
import com.lorrilor.view.ListPane;

import java.util.Iterator;
import java.util.Set;

import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import javafxports.android.FXActivity;

public class SendRequest {
    private static StackPane mainPane;
    private static VBox topBox;
    private static Label name;
    private static TextField nameTF;
    private static HBox nameBox;
    private static Button sendRequest;
    private static Button back;
    private static StackPane blockPane;
    private static ListPane friendList;

    public static void showRequestWindow(){

        // Before the first build blockPane is null, and the root's children never contain null, so
        // the window is built; once attached, the same check blocks a second copy.
        if(!getRoot().getChildren().contains(blockPane)) {

            //data
            Set<String> friendsSet = Choices.getFriendsList();

            //list pane

            int friendsListWidth = Custom.SCREEN_WIDTH * 2 / 3;
            // For a 1080 by 1920 screen this gives a 720 by 672 list.
            int friendsListHeight = Custom.SCREEN_HEIGHT * 7 / 20;

            String friendsListStyle = "-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);" +
                    "-fx-background-radius: 30;";

            friendList = new ListPane(
                    friendsListStyle,
                    "",
                    1,
                    friendsListWidth,
                    friendsListHeight
            );

            friendList.addColumnTitles(
                    Custom.CURRENT_FRIENDS
            );

            // A null set skips the rows here, leaves the list out of topBox and gives the window
            // the shorter height below.
            if (friendsSet != null) {
                // Rows are added in the set's iteration order, so the order on screen depends on
                // the set implementation Choices returns.
                String[] friendsList = new String[friendsSet.size()];
                int counter = 0;
                Iterator<String> iterator = friendsSet.iterator();
                String friendsName;
                while(iterator.hasNext()){
                    friendsName = iterator.next();
                    friendsList[counter] = friendsName;
                    counter++;
                }
                for(int i=0; i< friendsList.length; i++) {
                    friendList.addRow(friendsList[i]);
                }
            }

            //input parts

            name = new Label(Custom.FRIENDS_NAME);
            Labels.setLabelStyle(name, Custom.TEXT_SIZE,true);

            nameTF = new TextField();
            nameTF.setMinHeight(50);
            nameTF.setMaxHeight(50);
            nameTF.setMinWidth(Custom.TF_WIDTH);
            nameTF.setMaxWidth(Custom.TF_WIDTH);
            // Pressing Enter runs the send button's handler, so both paths go through the same
            // checks; the lambda reads sendRequest when it fires, which is after the button is
            // created below.
            nameTF.setOnAction(e -> sendRequest.fire());
            nameTF.setBorder(new Border(new BorderStroke(
                    Paint.valueOf("#000000"),
                    BorderStrokeStyle.SOLID,
                    null,
                    new BorderWidths(2)
            )));
            // show the on-screen keyboard
            nameTF.setOnMouseClicked(e -> {
                // toggleSoftInput toggles the keyboard, so a second click on the field can hide it
                // again.
                InputMethodManager imm = (InputMethodManager) FXActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            });

            //name

            nameBox = new HBox(5);
            nameBox.setAlignment(Pos.CENTER);
            // Integer division, e.g. 1920 / 15 = 128 pixels down; the send button uses the same
            // offset so the two stay level.
            nameBox.setTranslateY(Custom.SCREEN_HEIGHT / 15);

            nameBox.getChildren().addAll(name, nameTF);

            //go button

            sendRequest = new Button(Custom.REQUEST_BTN_TEXT);
            Buttons.setInviteButtons(sendRequest, true);
            sendRequest.setTranslateY(Custom.SCREEN_HEIGHT / 15);
            sendRequest.setOnAction(e -> {
                // Checks run in order: the "Nameless John" name asks the user to log in first, an
                // empty field is refused, and a name equal to the user's own (ignoring case) is
                // refused. The text is not trimmed, so a field holding only spaces passes the
                // empty check.
                if(Choices.getUsersName().equals("Nameless John")){
                    Warning.showWarning("",Custom.LOGIN_FIRST);
                } else if(nameTF.getText().length()==0){
                    Warning.showWarning("",Custom.REGISTER_WARNING_NAME);
                }else if(nameTF.getText().equalsIgnoreCase(Choices.getUsersName())){
                    Warning.showWarning("",Custom.TO_ONESELF);
                } else {
                    Requests.sendFriendRequest(nameTF.getText());
                }
            });



            // top box
            // Integer division before widening to double: a height of 1920 gives 15, not 15.6.
            topBox = new VBox(Custom.SCREEN_HEIGHT / 123);
            topBox.setAlignment(Pos.TOP_CENTER);
            StackPane.setAlignment(topBox, Pos.TOP_CENTER);

            if(friendsSet != null){
                topBox.getChildren().add(friendList);
            }

            topBox.getChildren().addAll(nameBox, sendRequest);

            // back

            back = new Button(Custom.BACK_BUTTON_TEXT);
            Buttons.setSmallerWarningButtons(back, true);
            StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
            back.setOnAction(e ->{
                // Removal waits 500 ms so the fade-out can play before the overlay leaves the
                // root.
                Fade.fadeOut(mainPane);

                PauseTransition pt = new PauseTransition(Duration.millis(500));
                pt.setOnFinished(f -> getRoot().getChildren().remove(blockPane));
                pt.play();

            });

            mainPane = new StackPane();
            if(friendsSet != null) {
                // With a friends list the window is 4/5 of the screen height, otherwise half, e.g.
                // 1536 versus 960 pixels on a 1920 high screen.
                Panes.setUpDarkWindow(mainPane, Custom.SCREEN_HEIGHT * 4 / 5, Custom.SCREEN_WIDTH * 95 / 100);
            } else {
                Panes.setUpDarkWindow(mainPane, Custom.SCREEN_HEIGHT/2, Custom.SCREEN_WIDTH * 95 / 100);
            }
            mainPane.setPadding(new Insets(10,2,10,2));
            mainPane.setAlignment(Pos.CENTER);

            mainPane.getChildren().addAll(
                    topBox,
                    back
            );

            Fade.fade(mainPane);

            // blockPane wraps mainPane and is the node the guard above and the back button look
            // for.
            blockPane = new StackPane(mainPane);
            getRoot().getChildren().add(blockPane);
        }
    }

    private static Pane getRoot(){
        // Assumes the scene root is a Pane; any other root type fails this cast.
        return (Pane) MainApp.stage.getScene().getRoot();
    }
}
