/*
 * Synchronises the user's preference map between local Choices storage and the preferences node
 * under the user in Firebase. Storing overwrites the whole node and is skipped for one fixed
 * default name. Restoring reads once and, if the node exists, applies the map and then
 * reinitialises labels and speech.
 */
package com.lorrilor.social;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.functions.Choices;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.style.Custom;

import java.util.Map;

public class Data {
	
	public static void storePreferencesOnServer(){
		if(!(Choices.getUsersName().equals("Nameless John"))){
			Firebase fire=new Firebase("https://firebase-db.example");
			String ownNameLC=Choices.getUsersName().toLowerCase();
			Map<String, ?> prefs=Choices.getPreferences();
			fire.child("users").child(ownNameLC).child("preferences").setValue(prefs);
		}
	}
	

	public static void setServerPreferencesToLocal(){
		Firebase fire=new Firebase("https://firebase-db.example");
		String ownNameLC=Choices.getUsersName().toLowerCase();
		fire.child("users").child(ownNameLC).child("preferences").addListenerForSingleValueEvent(new ValueEventListener(){
			public void onDataChange(DataSnapshot data) {
				if(data.exists()){
					// A node with children comes back from getValue as a map, which is why this
					// cast is used.
					final Map<String, Object> map = (Map<String, Object>) data.getValue();
					Runnable task = new Runnable() {
				         public void run() 
				         {
				        	Choices.setPreferences(map);
				     		Custom.initialiseLabels();
							Speech.initialiseSpeech();
				         }
				    };
				    // The apply work runs on a new plain thread, not the database callback thread
				    // or the JavaFX thread.
				    Thread t = new Thread(task);
					t.start();
				}
			}
			public void onCancelled(FirebaseError error) {
			}
		});
	}

}
