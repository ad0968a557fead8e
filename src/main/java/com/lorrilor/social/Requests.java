package com.lorrilor.social;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.Warning;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Connection;
import com.lorrilor.style.Custom;

import java.util.HashSet;
import java.util.Set;

import javafx.application.Platform;

public class Requests {

	/**Sends friend request to the user with name "name".*/
	public static void sendFriendRequest(String name) {
		if(!Connection.isOnline()) Warning.showWarning(Custom.CONNECTION_ERROR, Custom.CONNECTION_ERR_MSG);
		else {//check if user exists
			
			Firebase fire = new Firebase("https://app-database.example");
			//start from firebase
			String nameLC = name.toLowerCase();
			
			if(invitationFromPending(nameLC)) { //do nothing, request already sent to user
			Warning.showWarning("", Custom.INVITATION_PENDING);}
			
			else if(areAlreadyFriends(nameLC)) { //do nothing, already friends
			Warning.showWarning("", Custom.ALREADY_FRIENDS); }
			
			else {
			fire.child("users").child(nameLC).addListenerForSingleValueEvent(new ValueEventListener() {
					
					@Override
					public void onCancelled(FirebaseError error) {
						Platform.runLater(new Runnable(){
							public void run() {
								Warning.showWarning(Custom.CONNECTION_ERROR, Custom.CONNECTION_ERR_MSG);
							}});
					}
	
					@Override
					public void onDataChange(DataSnapshot data) {
						if(!data.exists()) {
							//inform user that searched username doesn't exist
							Platform.runLater(new Runnable(){
								public void run() {
									Warning.showWarning(Custom.ERROR_TITLE, Custom.USER_NOT_EXIST);
								}});
						}
						else { //Now, send request
	
							String toSend = Choices.getUsersName();
							
							//now notify friend about the request (fire will create requestsToUser, if it doesn't exist yet)
							fire.child("users").child(nameLC).child("requestsToUser").push().setValue(toSend);
							
							//add to pending requests list
							Set <String> requestFromSet = Choices.getFromRequestList();
							if(requestFromSet==null) {
								Set <String> newSet = new HashSet<>();
								newSet.add(nameLC);
								Choices.setFromRequestList(newSet);
							}
							else {
								requestFromSet.add(nameLC);
								Choices.setFromRequestList(requestFromSet);
							}
							
							Platform.runLater(new Runnable(){
							public void run() {
								 //Inform UI that request was sent
								Warning.showWarning("", Custom.REQUEST_SENT_TEXT + name);
							}});		
						}
					}
				});
			}
		}
	}
	
	/**Checks if somebody has sent friend request to the user. Informs UI.*/
	public static void checkRequestsToUser() {
		if(Choices.getUsersName().equals("Nameless John")) {
			//do nothing
		}
			
		else {
			Firebase fire = new Firebase("https://app-database.example");
			String nameLC = Choices.getUsersName().toLowerCase();
			fire.child("users").child(nameLC).child("requestsToUser").addListenerForSingleValueEvent(new ValueEventListener() {
				
				@Override
				public void onCancelled(FirebaseError error) {}
	
				@Override
				public void onDataChange(DataSnapshot data) {
					
					if(data.exists()) {  //There are requests
						//Will be array because of multiple possibilities
						String[] list = new String[(int)data.getChildrenCount()]; int counter =0;
						
						for(DataSnapshot snapshot : data.getChildren()) {
							list[counter] = snapshot.getValue().toString(); counter++;
						}
						
						//Inform ui
						 Platform.runLater(new Runnable(){
								public void run() {
									Warning.showRequestToWindow(list); }});
					
					}
					else { //There are no to friend requests. Check accepted requests.
						checkFriendsAcceptedRequest();
					}
				}});
		}
	}
	
	
	/**Checks if the user's request has been accepted and informs the UI. */
	public static void checkFriendsAcceptedRequest() {
		Firebase fire = new Firebase("https://app-database.example");
		String ownNameLC = Choices.getUsersName().toLowerCase();
		
		fire.child("users").child(ownNameLC).child("requestsFromUserAccepted").addListenerForSingleValueEvent(new ValueEventListener() {
			
			@Override
			public void onCancelled(FirebaseError error) {}

			@Override
			public void onDataChange(DataSnapshot data) {
				
				 if(data.exists()) {  //There are requests accepted
		 				//Will be array because of multiple possibilities
						String[] list = new String[(int)data.getChildrenCount()]; int counter =0;
						
						for(DataSnapshot snapshot : data.getChildren()) {
							list[counter] = snapshot.getValue().toString(); counter++;
						}
						
						//Inform ui
						 Platform.runLater(new Runnable(){
								public void run() {
									Warning.showFriendRequestsAcceptedWindow(list); }});	
					}
				 else {
					 checkFriendsDeniedRequest();
				 }
			}});
	}
	
	
	/**Checks if the user's request has been denied and informs the UI. */
	public static void checkFriendsDeniedRequest() {
		Firebase fire = new Firebase("https://app-database.example");
		String ownNameLC = Choices.getUsersName().toLowerCase();
			
			fire.child("users").child(ownNameLC).child("requestsFromUserDenied").addListenerForSingleValueEvent(new ValueEventListener() {
				
				@Override
				public void onCancelled(FirebaseError error) {}
					
				@Override
				public void onDataChange(DataSnapshot data) {
						
					 if(data.exists()) {  //There are requests denied
			 				//Will be array because of multiple possibilities
							String[] list = new String[(int)data.getChildrenCount()]; int counter =0;
							
							for(DataSnapshot snapshot : data.getChildren()) {
								list[counter] = snapshot.getValue().toString(); counter++;
							}
							
							//Inform ui
							 Platform.runLater(new Runnable(){
									public void run() {
										Warning.showFriendRequestsDeniedWindow(list); }});	
						}
						else { //There are no accepted or denied requests		
							Challenges.checkFriendsCompletedChallenges();
						}
					}});
	}
	
	/**Friend request of the searched is accepted. */
	public static void acceptFriendRequest(String name) {
		
		addToFriendsList(name);
		
		removePendingRequestToUser(name);
		
		informFriendRequestAccepted(name);
		
	}
	
	public static void denyFriendRequest(String name) {
		removePendingRequestToUser(name);
		
		informFriendRequestDenied(name);
	}
	
	public static void sortOwnRequestAcceptance(String name) {
		addToFriendsList(name);
		
		removePendingRequestFromUser(name);
		
		removeFriendAcceptedRequestRecord(name);
	}
	
	public static void sortOwnRequestDenial(String name) {
		removePendingRequestFromUser(name);
		
		removeFriendDeniedRequestRecord(name);
	}
	
	
	///========================================= Private methods =========================================
	
	private static void addToFriendsList(String name) {
		Set <String> currentFriends = Choices.getFriendsList(); // Returns a set of friends
		if(currentFriends!=null) { //As long as list exists, add new friend
			currentFriends.add(name);
			Choices.setFriendsList(currentFriends);
		}
		else { //if list doesn't exist yet
			Set <String> newList = new HashSet<>();
			newList.add(name);
			Choices.setFriendsList(newList);
		}
	}
	
	private static void removePendingRequestFromUser(String name) {
		//Remove from pending requests list (request was sent by the user, so it was "From" them)
		String nameLC = name.toLowerCase();
		Set <String> requestFromSet = Choices.getFromRequestList();
		if(requestFromSet==null) return;
		requestFromSet.remove(nameLC);
		Choices.setFromRequestList(requestFromSet);	
	}
	
	private static void removeFriendAcceptedRequestRecord(String name) {
		String ownNameLC = Choices.getUsersName().toLowerCase();
		Firebase fire = new Firebase("https://app-database.example");
		
		//Find the push ID
		fire.child("users").child(ownNameLC).child("requestsFromUserAccepted").addListenerForSingleValueEvent(new ValueEventListener() {
			
			@Override
			public void onCancelled(FirebaseError error) {}

			@Override
			public void onDataChange(DataSnapshot data) {
				for(DataSnapshot snapshot : data.getChildren()) {
					//name formatting done outside
					if(snapshot.getValue().toString().equals(name)) {
						String key = snapshot.getKey();
						//remove from fire
						fire.child("users").child(ownNameLC).child("requestsFromUserAccepted").child(key).removeValue();
					}
				}
			}});
	}
	
	private static void removeFriendDeniedRequestRecord(String name) {
		String ownNameLC = Choices.getUsersName().toLowerCase();
		Firebase fire = new Firebase("https://app-database.example");
		
		//Find the push ID
		fire.child("users").child(ownNameLC).child("requestsFromUserDenied").addListenerForSingleValueEvent(new ValueEventListener() {
			
			@Override
			public void onCancelled(FirebaseError error) {}

			@Override
			public void onDataChange(DataSnapshot data) {
				for(DataSnapshot snapshot : data.getChildren()) {
					//name formatting done outside
					if(snapshot.getValue().toString().equals(name)) {
						String key = snapshot.getKey();
						//remove from fire
						fire.child("users").child(ownNameLC).child("requestsFromUserDenied").child(key).removeValue();
					}
				}
			}});
	}
	
	private static void removePendingRequestToUser(String name) {
		Firebase fire = new Firebase("https://app-database.example");
		//Find the push ID
		String ownNameLC = Choices.getUsersName().toLowerCase();
		fire.child("users").child(ownNameLC).child("requestsToUser").addListenerForSingleValueEvent(new ValueEventListener() {
			
			@Override
			public void onCancelled(FirebaseError error) {}

			@Override
			public void onDataChange(DataSnapshot data) {
				for(DataSnapshot snapshot : data.getChildren()) {
					if(snapshot.getValue().toString().equals(name)) {
						String key = snapshot.getKey();
						//remove from fire
						fire.child("users").child(ownNameLC).child("requestsToUser").child(key).removeValue();
					}
				}
			}});
		}
		

	
	private static boolean invitationFromPending(String name) {
		Set <String> pendingList = Choices.getFromRequestList(); // Returns a set of pending friend requests sent by the user.
		if(pendingList != null) {
			for(String friend : pendingList) {
				if(friend.equalsIgnoreCase(name)) return true;
			}
		}
		return false;
	}
	
	private static void informFriendRequestAccepted(String name) {
		String nameLC = name.toLowerCase();
		Firebase fire = new Firebase("https://app-database.example");
		fire.child("users").child(nameLC).child("requestsFromUserAccepted").push().setValue(Choices.getUsersName());
	}
	
	private static void informFriendRequestDenied(String name) {
		String nameLC = name.toLowerCase();
		Firebase fire = new Firebase("https://app-database.example");
		fire.child("users").child(nameLC).child("requestsFromUserDenied").push().setValue(Choices.getUsersName());
	}
	
	private static boolean areAlreadyFriends(String name) {
		Set <String> friendsList = Choices.getFriendsList(); // Returns a set of the user's friends.
		
		if(friendsList != null) {
			for(String friend : friendsList) {
				if(friend.equalsIgnoreCase(name)) return true;
			}
		}
		return false;
	}
}
