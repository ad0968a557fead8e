/*
 * Manages challenges between friends, stored as lists under each user's node in a Firebase
 * database: sending a challenge, answering one received, and reporting the outcome back to the
 * sender. Each record is an underscore-joined string that is pushed under a list such as
 * challengesToUser or challengesFromUserCompleted, and later parsed back into arrays for display.
 * The four check methods form a chain in which each reads one list and calls the next only when
 * its list is absent, so one run shows at most one window. Static fields hold the challenge being
 * played, and completeChallenge and failChallenge read it through the getters, so setChallengeData
 * must run before either.
 */
package com.lorrilor.social;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.Warning;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Connection;
import com.lorrilor.functions.Topic;
import com.lorrilor.game.TaskFinished;
import com.lorrilor.game.functions.PowerUps;
import com.lorrilor.style.Custom;

import java.util.HashSet;
import java.util.Set;

import javafx.application.Platform;

public class Challenges {
	private static boolean challengeMode=false;
	/**
	 * Holds the challenge being played in parse order (sender name, topic, task type, score). Each
	 * getter indexes into it, so calling one before setChallengeData throws NullPointerException.
	 */
	private static String[] challengeData;
	private static String[] cachedData;


	/* DATA REQUEST METHODS */

	public static void checkFriendsCompletedChallenges(){
		Firebase fire=new Firebase("https://firebase-db.example");
		String ownNameLC=Choices.getUsersName().toLowerCase();
		// Reads the list once. onCancelled is empty, so a failed read silently ends the whole
		// check chain.
		fire.child("users").child(ownNameLC).child("challengesFromUserCompleted").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				if(data.exists()){
					// The array is sized from the child count and filled in snapshot iteration
					// order.
					String[] list=new String[(int)data.getChildrenCount()];
					int counter=0;
					for (DataSnapshot child: data.getChildren()) {
						list[counter]=child.getValue().toString();
						counter++;
					}
					// The window is built on the JavaFX application thread through runLater, not
					// inside the database callback.
					Platform.runLater(new Runnable(){
						public void run(){
							Warning.showFriendChallengeCompletedWindow(list);
						}
					});
				}
				else{
					// Failed results are checked only when no completed results exist. Showing a
					// window does not delete records; the sort methods do that.
					checkFriendsFailedChallenges();
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

	public static void checkFriendsFailedChallenges(){
		Firebase fire=new Firebase("https://firebase-db.example");
		String ownNameLC=Choices.getUsersName().toLowerCase();
		fire.child("users").child(ownNameLC).child("challengesFromUserFailed").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				if(data.exists()){
					String[] list=new String[(int)data.getChildrenCount()];
					int counter=0;
					for (DataSnapshot child: data.getChildren()) {
						list[counter]=child.getValue().toString();
						counter++;
					}
					Platform.runLater(new Runnable(){
						public void run(){
							Warning.showFriendChallengeFailedWindow(list);
						}
					});
				}
				else{
					// Continues the chain when no failed results are stored.
					checkFriendsDeniedChallenges();
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

	public static void checkFriendsDeniedChallenges(){
		Firebase fire=new Firebase("https://firebase-db.example");
		String ownNameLC=Choices.getUsersName().toLowerCase();
		fire.child("users").child(ownNameLC).child("challengesFromUserDenied").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				if(data.exists()){
					String[] list=new String[(int)data.getChildrenCount()];
					int counter=0;
					for (DataSnapshot child: data.getChildren()) {
						list[counter]=child.getValue().toString();
						counter++;
					}
					Platform.runLater(new Runnable(){
						public void run(){
							Warning.showChallengesDeniedWindow(list);
						}
					});
				}
				else{
					// Continues the chain when no denials are stored.
					checkChallengesToUser();
				}
			}

			public void onCancelled(FirebaseError error) {
			}
		});
	}

	/**
	 * Last link of the chain: when this list is absent, no window appears.
	 */
	public static void checkChallengesToUser(){
		Firebase fire=new Firebase("https://firebase-db.example");
		String nameLC=Choices.getUsersName().toLowerCase();
		fire.child("users").child(nameLC).child("challengesToUser").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				if(data.exists()){
					String[] list=new String[(int)data.getChildrenCount()];
					int counter=0;
					for (DataSnapshot child: data.getChildren()) {
						list[counter]=child.getValue().toString();
						counter++;
					}
					Platform.runLater(new Runnable(){
						public void run(){
							Warning.showChallengeToWindow(list);
						}
					});
				}
			}

			public void onCancelled(FirebaseError error) {
			}
		});
	}

	/* CHALLENGE SORTING METHODS */

	public static void sortFriendCompletedChallenge(String friend){
		// Deletes the stored results from this friend and drops the friend from the local pending
		// set, which lets a new challenge be sent to them.
		removeChallengeCompletedRecord(friend);		
		removePendingChallengeFromUser(friend);
	}


	public static void sortFriendFailedChallenge(String friend){
		removeChallengeFailedRecord(friend);
		removePendingChallengeFromUser(friend);
	}

	public static void sortFriendDeniedChallenge(String friend){
		removeChallengeDeniedRecord(friend);
		removePendingChallengeFromUser(friend);
	}

	/* CHALLENGE TO USER METHODS */

	public static void denyChallengeRequest(String friend){
		// Only the incoming record is removed. The sender then finds the denial through
		// checkFriendsDeniedChallenges.
		removePendingChallengeToUser(friend);
		informFriendChallengeDenied(friend);
	}

	public static void completeChallenge(String friend){
		// Power-ups are awarded before the friend is informed because the completed line reads
		// Award.getAwardType and Award.getAwardAmount.
		Award.awardPowerUps();
		removePendingChallengeToUser(friend);
		informFriendChallengeCompleted(friend);
		Warning.showChallengeFinishedWindow(true);
	}

	public static void failChallenge(String friend){
		removePendingChallengeToUser(friend);
		informFriendChallengeFailed(friend);
		Warning.showChallengeFinishedWindow(false);
	}

	private static void informFriendChallengeCompleted(String friend){
		String nameLC=friend.toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		// The score comes from TaskFinished, not from the challenge. For example, sender sam,
		// topic maths, task 2, score 80, award 3 and amount 5 give the line "sam_maths_2_80_3_5".
		String toSend=getChallengeCompletedDataLine(Choices.getUsersName(), getChallengeTopic(), getChallengeTask(), TaskFinished.getScore(), Award.getAwardType(), Award.getAwardAmount());
		fire.child("users").child(nameLC).child("challengesFromUserCompleted").push().setValue(toSend);		
	}

	private static void informFriendChallengeFailed(String friend){
		String nameLC=friend.toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		// Uses the four-field request format, so the line carries no award fields.
		String toSend=getChallengeRequestDataLine(Choices.getUsersName(), getChallengeTopic(), getChallengeTask(), TaskFinished.getScore());
		fire.child("users").child(nameLC).child("challengesFromUserFailed").push().setValue(toSend);	
	}

	private static void removeChallengeCompletedRecord(String friend){
		String ownNameLC=Choices.getUsersName().toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		fire.child("users").child(ownNameLC).child("challengesFromUserCompleted").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				for (DataSnapshot child: data.getChildren()){
					// The prefix match deletes every result from this friend, not just one. The
					// comparison is case-sensitive against the name as it was sent.
					if(child.getValue().toString().startsWith(friend+"_")){
						String key=child.getKey();
						fire.child("users").child(ownNameLC).child("challengesFromUserCompleted").child(key).removeValue();
					}
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

	private static void removeChallengeFailedRecord(String friend){
		String ownNameLC=Choices.getUsersName().toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		fire.child("users").child(ownNameLC).child("challengesFromUserFailed").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				for (DataSnapshot child: data.getChildren()){
					if(child.getValue().toString().startsWith(friend+"_")){
						String key=child.getKey();
						fire.child("users").child(ownNameLC).child("challengesFromUserFailed").child(key).removeValue();
					}
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

	private static void removeChallengeDeniedRecord(String friend){
		String ownNameLC=Choices.getUsersName().toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		fire.child("users").child(ownNameLC).child("challengesFromUserDenied").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				for (DataSnapshot child: data.getChildren()){
					// Denial records hold only the sender's name (see
					// informFriendChallengeDenied), so an exact match is used instead of a prefix.
					if(child.getValue().toString().equals(friend)){
						String key=child.getKey();
						fire.child("users").child(ownNameLC).child("challengesFromUserDenied").child(key).removeValue();
					}
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

	private static void removePendingChallengeToUser(String friend){	
		String ownNameLC=Choices.getUsersName().toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		fire.child("users").child(ownNameLC).child("challengesToUser").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				for (DataSnapshot child: data.getChildren()){
					// Removes every incoming challenge whose line starts with this friend's name
					// and an underscore.
					if(child.getValue().toString().startsWith(friend+"_")){
						String key=child.getKey();
						fire.child("users").child(ownNameLC).child("challengesToUser").child(key).removeValue();
					}
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

	private static void informFriendChallengeDenied(String friend){
		String friendsNameLC=friend.toLowerCase();
		Firebase fire=new Firebase("https://firebase-db.example");
		// Pushes the user's name in its original case, which removeChallengeDeniedRecord later
		// compares with equals.
		fire.child("users").child(friendsNameLC).child("challengesFromUserDenied").push().setValue(Choices.getUsersName());
	}

	/* CHALLENGING FRIEND METHODS */

	public static void sendChallenge(final String topicName, final int taskNumber, final int score, final String friendsName){
		// This warning is shown on the calling thread, not through runLater.
		if(!Connection.isOnline()){
			Warning.showWarning(Custom.CONNECTION_ERROR, Custom.CONNECTION_ERR_MSG);
		}
		else{
			final Firebase fire=new Firebase("https://firebase-db.example");
			final String nameLC=friendsName.toLowerCase();

			// Checks the local pending set before friendship, so a pending challenge reports that
			// state even for a name that is not a friend.
			if(challengeFromPending(nameLC)){
				Warning.showWarning("", Custom.CHALLENGE_PENDING);
				return;
			}
			if(areNotFriends(nameLC)){
				Warning.showWarning("", Custom.NOT_FRIENDS);
				return;
			}
			else{
				// Reads the friend's whole user node only to confirm that it exists.
				fire.child("users").child(nameLC).addListenerForSingleValueEvent(new ValueEventListener(){
					@Override
					public void onDataChange(DataSnapshot data) {
						if(!data.exists()){
							Platform.runLater(new Runnable(){
								public void run(){
									Warning.showWarning(Custom.ERROR_TITLE, Custom.USER_NOT_EXIST);
								}
							});
						}
						else{
							String toSend=getChallengeRequestDataLine(Choices.getUsersName(), topicName, taskNumber, score);
							// push() adds a new keyed child, so a second send adds a second record
							// rather than replacing the first.
							fire.child("users").child(nameLC).child("challengesToUser").push().setValue(toSend);	
							// Records the friend's lowercased name in the pending set, creating
							// the set when Choices has none, and stores it back so
							// challengeFromPending blocks a repeat send.
							Set<String> challengeFromSet=Choices.getFromChallengeList();
							if(challengeFromSet==null){
								challengeFromSet=new HashSet<String>();
								challengeFromSet.add(nameLC);
								Choices.setFromChallengeList(challengeFromSet);
							}
							else{
								challengeFromSet.add(nameLC);
								Choices.setFromChallengeList(challengeFromSet);
							}
							Platform.runLater(new Runnable(){
								public void run(){
									Warning.showWarning("", (Custom.CHALLENGE_SENT_TEXT+friendsName));
								}
							});
						}
					}
					@Override
					public void onCancelled(FirebaseError error) {
						Platform.runLater(new Runnable(){
							public void run(){
								Warning.showWarning(Custom.CONNECTION_ERROR, Custom.CONNECTION_ERR_MSG);
							}
						});
					}
				});
			}
		}


	}

	private static void removePendingChallengeFromUser(String friend){
		String nameLC=friend.toLowerCase();
		Set<String> challengeFromSet=Choices.getFromChallengeList();
		// A null set means nothing is pending, so there is nothing to remove.
		if(challengeFromSet==null){
			return;
		}
		challengeFromSet.remove(nameLC);
		Choices.setFromChallengeList(challengeFromSet);
	}

	/**
	 * Compares without regard to case, so "Sam" matches a pending "sam".
	 */
	private static boolean challengeFromPending(String friend){
		Set<String> pendingList=Choices.getFromChallengeList();
		if(pendingList!=null){
			for(String friendName:pendingList)
				if(friendName.equalsIgnoreCase(friend)){
					return true;
				}	
		}
		return false;
	}

	/**
	 * When the friends list is null, any name counts as not a friend and sendChallenge refuses.
	 */
	private static boolean areNotFriends(String friend){
		Set<String> friendsList=Choices.getFriendsList();
		if(friendsList!=null){
			for(String friendName:friendsList)
				if(friendName.equalsIgnoreCase(friend)){
					return false;
				}	
		}
		return true;
	}


	/* CHALLENGE DATA ARRAY METHODS */

	public static String[] getChallengeRequestData(String challengeLine){
		// Splits on the first three underscores and keeps the rest, including any later
		// underscores, as the fourth field. For example, "sam_maths_2_80" gives [sam, maths, 2,
		// 80]. A line with fewer than three underscores makes indexOf return -1, and substring
		// then throws.
		String[] toReturn=new String[4];
		int lastIndex=-1;
		for(int i=0; i<3;i++){
			int newIndex=challengeLine.indexOf("_",(lastIndex+1));
			String chunk=challengeLine.substring((lastIndex+1), newIndex);
			toReturn[i]=chunk;
			lastIndex=newIndex;
		}
		String chunk=challengeLine.substring(lastIndex+1);
		toReturn[3]=chunk;
		return toReturn;
	}

	public static String[] getChallengeRequestFormattedData(String challengeLine){
		String[] toReturn=new String[4];
		int lastIndex=-1;
		for(int i=0; i<3;i++){
			int newIndex=challengeLine.indexOf("_",(lastIndex+1));
			String chunk=challengeLine.substring((lastIndex+1), newIndex);
			// Field 1 becomes the narrow topic name. Field 2 must be numeric and within the bounds
			// of MODE_LABEL, or parseInt or the array access throws.
			if(i==1){
				chunk=Topic.getNarrowTopicName(chunk);
			}
			else if(i==2){
				int modeNumber=Integer.parseInt(chunk);
				chunk=Custom.MODE_LABEL[modeNumber];
			}
			toReturn[i]=chunk;
			lastIndex=newIndex;
		}
		String chunk=challengeLine.substring(lastIndex+1);
		toReturn[3]=chunk;
		return toReturn;
	}


	/**
	 * Parses the six-field completed line. For example, "sam_maths_2_80_3_5" gives [sam, narrow
	 * maths, MODE_LABEL[2], 80, "5 X " plus the name of power-up 3].
	 */
	public static String[] getChallengeCompletedData(String challengeLine){
		String[] toReturn=new String[5];
		int lastIndex=-1;
		for(int i=0; i<3;i++){
			int newIndex=challengeLine.indexOf("_",(lastIndex+1));
			String chunk=challengeLine.substring((lastIndex+1), newIndex);
			if(i==1){
				chunk=Topic.getNarrowTopicName(chunk);
			}
			else if(i==2){
				int modeNumber=Integer.parseInt(chunk);
				chunk=Custom.MODE_LABEL[modeNumber];
			}
			toReturn[i]=chunk;
			lastIndex=newIndex;
		}
		// Field 3, the score, is kept as raw text.
		int newIndex=challengeLine.indexOf("_",(lastIndex+1));
		toReturn[3]=challengeLine.substring((lastIndex+1), newIndex);
		lastIndex=newIndex;
		newIndex=challengeLine.indexOf("_",(lastIndex+1));
		int typeIndex=Integer.parseInt(challengeLine.substring((lastIndex+1), newIndex));
		toReturn[4]=PowerUps.getPowerUpName(typeIndex);
		lastIndex=newIndex;
		// The amount runs to the end of the line, so it must be the last field.
		newIndex=challengeLine.length();
		int amountOfPowerUps=Integer.parseInt(challengeLine.substring(lastIndex+1, newIndex));
		toReturn[4]=amountOfPowerUps +" X "+toReturn[4];
		return toReturn;
	}

	private static String getChallengeRequestDataLine(String name, String topic, int taskType, int score){
		// For example, sam, maths, 2 and 80 give "sam_maths_2_80", which is the format that
		// getChallengeRequestData parses.
		name=name+"_"+topic+"_"+taskType+"_"+score;
		return name;
	}

	private static String getChallengeCompletedDataLine(String name, String topic, int taskType, int score, int powerup, int amount){
		name=name+"_"+topic+"_"+taskType+"_"+score+"_"+powerup+"_"+amount;
		return name;
	}


	/* CHALLENGE MODE SETTERS AND GETTERS */

	public static void setChallengeMode(boolean mode) {
		challengeMode=mode;
	}

	public static boolean inChallengeMode(){
		return challengeMode;
	}

	public static void setChallengeData(String[] data){
		challengeData=data;
	}

	public static String getChallengeName() {
		return challengeData[0];
	}

	public static String getChallengeTopic() {
		return challengeData[1];
	}

	public static int getChallengeTask() {
		// Parses on every call, so a non-numeric stored value throws NumberFormatException here.
		return Integer.parseInt(challengeData[2]);
	}

	public static int getChallengeScore() {
		return Integer.parseInt(challengeData[3]);
	}

	public static void setCachedChallengeData(String[] data) {
		cachedData=data;
	}

	public static String[] getCachedChallengeData() {
		return cachedData;
	}

}
