/*
 * Gathers friends' scores for one topic and task from the remote database into a shared map that a
 * caller polls and then drains. A scan clears the ready flag and, on a background thread, reads
 * each friend's preferences once. Each matching key adds a name, language and score set. The map
 * and flag are guarded by the class lock.
 */
package com.lorrilor.social;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Connection;
import com.lorrilor.style.Custom;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Scores {
	
	private static boolean areGroupScoresAvailable = false;
	/**
	 * Holds three entries per score, keyed NAME, LANG or SCORE plus a set index, so size/3 counts
	 * the complete sets.
	 */
	private static Map<String, String> dataMap = new HashMap<String, String>();
	
	public static void scanFriendsScores(String topicName, int taskNumber) {
		setScoresNotAvailable();
		
		if(Connection.isOnline()) { //Always check first whether the device is connected
			if(Choices.getFriendsList() != null) {
				Runnable loader = new Runnable() {
					public void run() {
						Firebase fire = new Firebase("https://app-scores.example");
						
						Set<String> friendsList = Choices.getFriendsList();
						Iterator<String> it = friendsList.iterator();
						while(it.hasNext()) {
							final String friendsName = it.next();
							String friendsNameLC = friendsName.toLowerCase();
							fire.child("users").child(friendsNameLC).child("preferences").addListenerForSingleValueEvent(new ValueEventListener() {
				
							@Override
							public void onCancelled(FirebaseError firebaseError) {
							}
				
							@Override
							public void onDataChange(DataSnapshot data) {
								for(DataSnapshot snapshot : data.getChildren()) {
									// Keys are matched by suffix, so topic "verbs" and task 2
									// match any key ending "_Score_verbs_2". One friend can add
									// several sets, one per language prefix.
									if(snapshot.getKey().endsWith(scoreLookup(topicName, taskNumber)))
										sendScoreDataToMap(friendsName, snapshot.getKey(), (Long) snapshot.getValue());
								}
							}
						});
					}
				}
			};
			
			Thread thread=new Thread(loader);
	        thread.start();
		}
	}
	}
	
	public static synchronized String[][] getGroupScores() {
		// Integer division drops any set that is not complete. The map is cleared afterwards, so
		// the next scan numbers its sets from 0 again.
		String[][] toReturn = new String[dataMap.size()/3][3];
		
		for(int i=0; i < toReturn.length; i++) {
			toReturn[i][0] = dataMap.get("NAME"+i);
			toReturn[i][1] = dataMap.get("LANG"+i);
			toReturn[i][2] = dataMap.get("SCORE"+i);
		}
		
		dataMap.clear();
		areGroupScoresAvailable = false;
		return toReturn;
	}
	
	public static synchronized boolean groupScoresAvailable() {
		return areGroupScoresAvailable;
	}
	
	
	private static String scoreLookup(String topicName, int taskNumber) {
		return "_Score_" + topicName + "_" + taskNumber;
	}
	
	private static synchronized void sendScoreDataToMap(String friendsName, String dataKey, Long score) {
		areGroupScoresAvailable = true;
		// The next index comes from the current size. For example, 6 entries give set 2. The three
		// puts run under the lock, so the size stays a multiple of three between calls.
		final int dataSetNumber = (dataMap.size()/3);
		
		dataMap.put("NAME"+dataSetNumber, friendsName);
		dataMap.put("SCORE"+dataSetNumber, score.toString());
		
		// The language code sits between the first and the second underscore of the key
		int start = dataKey.indexOf("_") + 1;
		int end = dataKey.indexOf("_", start);
		String langName = dataKey.substring(start, end);
		String realLangName = Custom.getLanguageName(langName);
		dataMap.put("LANG"+dataSetNumber, realLangName);
	}

	public static synchronized void setScoresNotAvailable() {
		areGroupScoresAvailable = false;
	}
}
