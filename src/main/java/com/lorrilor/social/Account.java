package com.lorrilor.social;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.Warning;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Connection;
import com.lorrilor.functions.LoadCircle;
import com.lorrilor.functions.Password;
import com.lorrilor.style.Custom;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.util.Duration;

//handles creation of a local account as well as communication with server
public class Account {
	
	/**
	 * function used for CREATING a new user
	 * @param forStart - whether or not the warning should be displayed in starting panel or in local panel
	 * @param userName - username provided when creating a new account
	 * @param password - password provided when creating a new account
	 */
	public static void createNewAccount(boolean forStart, String userName, String password) {
		//check if WiFi or Mobile Data is turned on
		if(!Connection.isOnline()) {
			Warning.showRegisterWarning(Custom.CONNECTION_ERROR,Custom.CONNECTION_ERR_MSG,forStart);
		} else{
			//display loading circle
			LoadCircle.show();
			//establish reference to root node in database
			Firebase fire = new Firebase("https://wordquiz-db.example");
			String nameLC = userName.toLowerCase();
			//test if a user with the provided name exists already
			fire.child("users").child(nameLC).addListenerForSingleValueEvent(new ValueEventListener() {

				@Override
				public void onCancelled(FirebaseError error) {
					Platform.runLater(new Runnable() {
						public void run() {
							Warning.showRegisterWarning(Custom.CONNECTION_ERROR,Custom.CONNECTION_ERR_MSG,forStart);
							LoadCircle.hide();
						}
					});
				}

				@Override
				public void onDataChange(DataSnapshot data) {
					//if the name already exists, show a warning
					if(data.exists()) { 
						Platform.runLater(new Runnable() {
							public void run() {
								Warning.showRegisterWarning(Custom.ERROR_TITLE,Custom.NAME_EXISTS,forStart);
								LoadCircle.hide();
							}
						});
						//if the name does not exist, add the user to the server, store the new account in Choices
						//and communicate to the user that their user name has been successfully created.
					} else {
						//set the name of the user in database
						fire.child("users").child(nameLC).child("name").setValue(userName);
						//set the password of the user in database
						String hashedPsw = Password.hashPassword(password);
						fire.child("users").child(nameLC).child("password").setValue(hashedPsw);
						//set the entered in userName to fields in Choices
						Choices.setUsersName(userName);
						Choices.setLangInitialised(true);
						//display a warning to restart the program to start quizzing
						Platform.runLater(new Runnable() {
							public void run() {
								Warning.showRegistrationWarning(forStart,Custom.USER_CREATED_SUCCESS);
								LoadCircle.hide();
							}
						});
					}
				}
			});
		}
	}
	
	public static void logIntoAccount(boolean forStart, String userName, String password) {
		//check if WiFi or Mobile Data is turned on
		if(!Connection.isOnline()) {
			Warning.showRegisterWarning(Custom.CONNECTION_ERROR,Custom.CONNECTION_ERR_MSG,forStart);
		} else{
			//display loading circle
			LoadCircle.show();
			//establish reference to root node in database
			Firebase fire = new Firebase("https://wordquiz-db.example");
			String nameLC = userName.toLowerCase();
			//test if a user with the provided name exists already
			fire.child("users").child(nameLC).addListenerForSingleValueEvent(new ValueEventListener() {

				@Override
				public void onCancelled(FirebaseError error) {
					Platform.runLater(new Runnable() {
						public void run() {
							Warning.showRegisterWarning(Custom.CONNECTION_ERROR,Custom.CONNECTION_ERR_MSG,forStart);
							LoadCircle.hide();
						}
					});
				}

				@Override
				public void onDataChange(DataSnapshot data) {
					//if this name does not exist, show a warning
					if(!data.exists()) { 
						Platform.runLater(new Runnable() {
							public void run() {
								Warning.showRegisterWarning(Custom.ERROR_TITLE,Custom.USER_NOT_EXIST,forStart);
								LoadCircle.hide();
							}
						});
						//if the name does exist, check the password
					} else {
						//create a reference to the user's password
						Firebase pswRef = fire.child("users").child(nameLC).child("password");
						pswRef.addListenerForSingleValueEvent(new ValueEventListener() {

							@Override
							public void onCancelled(FirebaseError error) {
								Platform.runLater(new Runnable() {
									public void run() {
										Warning.showRegisterWarning(Custom.CONNECTION_ERROR,Custom.CONNECTION_ERR_MSG,forStart);
										LoadCircle.hide();
									}
								});
							}

							@Override
							public void onDataChange(DataSnapshot data) {
								//get the password hash from the server
								String pswOnServer = data.getValue().toString();
								//compute hash from the provided password
								String pswProvided = Password.hashPassword(password);
								final boolean passwordCorrect = pswOnServer.equals(pswProvided);
								//if the password is correct, set Choices to that user
								if(passwordCorrect) {
									Choices.setUsersName(userName);
									Choices.setLangInitialised(true);
									//set server preferences to local
									Data.setServerPreferencesToLocal();
									//display a warning to restart the program to start quizzing, after a delay
									Platform.runLater(new Runnable() {
										public void run() {
											PauseTransition pause = new PauseTransition(Duration.seconds(5));
											pause.setOnFinished(event -> {
												Warning.showRegistrationWarning(forStart,Custom.USER_LOGIN_SUCCESS);
												LoadCircle.hide();
											});
											pause.play();
										}
									});
									//if the password is incorrect, display a warning
								} else { 
									Platform.runLater(new Runnable() {
										public void run() {
											Warning.showRegisterWarning(Custom.ERROR_TITLE,Custom.INCORRECT_PASSWORD,forStart);
											LoadCircle.hide();
										}
									});
								}
							}
						});
					}
				}
			});
		}
	}
}
