/*
 * Fetches one friend's preferences node from the Firebase database and flattens the parts the
 * progress screen needs into a static string map, keyed by the public constants. A call to get
 * clears the previous friend's state, reads the node once, then walks its children twice: the
 * first pass settles the language pair and the day count, which the second pass needs to build the
 * per-day key names. When loading ends it switches to the ProgressMenu screen on the JavaFX
 * thread; getData reads the map and isFriendMode reports the flag.
 */
package com.lorrilor.social;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.Warning;
import com.lorrilor.functions.Connection;
import com.lorrilor.functions.LoadCircle;
import com.lorrilor.functions.Loader;
import com.lorrilor.style.Custom;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;

/**
 * All state is static, so only one friend's data is held at a time and each call to get replaces
 * it.
 */
public class FriendData {
	
	public static final String LANG = "Language"; //Will have language in it (e.g. English-Deutsch)
	
	public static final String NAME = "Name"; 
	/**
	 * These constants name entries of dataMap, not database fields; get maps each database key,
	 * such as _Blue_Points, to one of them.
	 */
	public static final String STORE_PTS = "StorePts";
	public static final String TOTAL_PTS = "TotalPts";
	public static final String LISTEN_PTS = "ListenPts";
	public static final String MC_PTS = "MCPts";
	public static final String MATCH_PTS = "MatchPts";
	public static final String SPELL_PTS = "SpellPts";
	public static final String SPEAK_PTS = "SpeakPts";
	public static final String CD_PTS = "CDPts";
	/**
	 * Daily constants are prefixes: get appends the day number, so listening points for day 12 are
	 * stored under "DailyListen12".
	 */
	public static final String DAILY_LISTEN = "DailyListen"; 
	public static final String DAILY_MC = "DailyMC"; 
	public static final String DAILY_MATCH = "DailyMatch"; 
	public static final String DAILY_SPELL = "DailySpell"; 
	public static final String DAILY_SPEAK = "DailySpeak"; 
	public static final String DAILY_CD = "DailyCD"; 
	public static final String DAILY_TOTAL = "DailyTotal"; 
	public static final String DAYS = "DaysLearning"; //Will be added manually
	
	public static final String LEARNED_TODAY = "LearnedToday";	
	public static final String LEARNED_OVERALL = "LearnedOverall";
	
	/**
	 * Raw language values read from the friend's preferences; joined with an underscore they
	 * prefix the words-learnt keys.
	 */
	private static String newLang, orgLang;
	/**
	 * startDay and startYear come from the database, and zero means not read yet, so gameDay is
	 * computed only once both are nonzero.
	 */
	private static int startDay, startYear, gameDay;
	/**
	 * Set true by get and kept until setFriendMode changes it.
	 */
	private static boolean friendMode = false;
	
	//Contains the data for selected friend
	private static Map<String, String> dataMap = new HashMap<>();
	
	/**Loads into dataMap the query results for a friend.*/
	public static void get(String name) {
		// When offline, nothing is cleared and only the warning at the end is shown.
		if(Connection.isOnline()) {
			LoadCircle.show();
			//Reset
			dataMap.clear();
			// Reset before the query so a friend missing a key does not inherit the previous
			// friend's value; getData then returns "0" for it.
			startDay=0; startYear=0; gameDay = 0; orgLang = ""; newLang="";
			friendMode = true;
			
			dataMap.put(NAME, name); //Update name
			
			// User nodes are looked up by the lower-case name, while NAME keeps the name as given.
			String friendNameLC = name.toLowerCase();
			Firebase fire = new Firebase("https://app-database.example");
			
			//First get all info from preferences
			fire.child("users").child(friendNameLC).child("preferences").addListenerForSingleValueEvent(new ValueEventListener() {

				@Override
				public void onCancelled(FirebaseError error) {
					// UI work from database callbacks is handed to the JavaFX thread through
					// Platform.runLater, since JavaFX controls may only be touched there.
					Platform.runLater(new Runnable(){
						public void run() {
							LoadCircle.hide();
							Warning.showWarning(Custom.CONNECTION_ERROR, Custom.CONNECTION_ERR_MSG);
						}});
				}

				@Override
				public void onDataChange(DataSnapshot data) {

					for(DataSnapshot snapshot : data.getChildren()) {
						
						if(snapshot.getKey().equals("New_Language")) newLang = snapshot.getValue().toString();
						
						else if(snapshot.getKey().equals("Org_Language")) orgLang = snapshot.getValue().toString();
						
						else if(snapshot.getKey().equals("_Start_Day")) {
							// Expects a whole-number value, which the client returns as a Long;
							// the cast fails on any other type.
							long l = (long) snapshot.getValue();
							startDay = (int) l;
							//update game day
							if(startYear != 0) {
								// Whichever of _Start_Day and _Start_Year is seen second computes
								// the day count, so the result does not depend on their order.
								Calendar cal = Calendar.getInstance();
								int currentDay = cal.get(Calendar.DAY_OF_YEAR);
								int currentYear = cal.get(Calendar.YEAR);
								int yearCounter = currentYear - startYear;
								// Counts each year as 365 days: started on day 360, now day 5 of
								// the next year gives 1*365+5-360 = 10.
								int gmDay = (yearCounter*365)+currentDay - startDay;
								dataMap.put(DAYS, Integer.toString(gmDay)); //Save gmDay
								gameDay = gmDay; //save game day
							}
						}
							
						
						else if(snapshot.getKey().equals("_Start_Year")) {
							long l = (long) snapshot.getValue();
							startYear = (int) l;
							//update game day
							if(startDay != 0) {
								Calendar cal = Calendar.getInstance();
								int currentDay = cal.get(Calendar.DAY_OF_YEAR);
								int currentYear = cal.get(Calendar.YEAR);
								int yearCounter = currentYear - startYear;
								int gmDay = (yearCounter*365)+currentDay - startDay;
								dataMap.put(DAYS, Integer.toString(gmDay)); //Save gmDay
								gameDay = gmDay; //save game day
							}
						}
							
					}
					
					//Some "outside" var changes
					dataMap.put(LANG, Custom.getLanguageName(orgLang) + " - " + Custom.getLanguageName(newLang));
					// With orgLang "A" and newLang "B" the pair is "A_B", the prefix of both
					// words-learnt keys below.
					StringBuilder languagePair = new StringBuilder(); languagePair.append(orgLang).append("_").append(newLang);
					

					//Now query for remaining results
					for(DataSnapshot snapshot : data.getChildren()) {
						
						// Matches only the current day's entry, using gameDay from the first pass;
						// if a start value was missing gameDay stays 0 and day 0's entry is read.
						if(snapshot.getKey().equals(languagePair.toString()+"_Day_Words_Learnt_In_Day_"+gameDay)) {
							dataMap.put(LEARNED_TODAY, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals(languagePair.toString()+"_Overall_Words_Learnt")) {
							dataMap.put(LEARNED_OVERALL, snapshot.getValue().toString());
						}
						else if(snapshot.getKey().equals("_Orange_Points")) {
							// Exact-name checks come before the contains checks, so "_Blue_Points"
							// lands in LISTEN_PTS while "_Blue_Points_Daily_12" falls through to
							// the daily branch.
							dataMap.put(STORE_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_Total_Points")) {
							dataMap.put(TOTAL_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_Blue_Points")) {
							dataMap.put(LISTEN_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_Yellow_Points")) {
							dataMap.put(MC_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_Green_Points")) {
							dataMap.put(MATCH_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_Red_Points")) {
							dataMap.put(SPELL_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_White_Points")) {
							dataMap.put(SPEAK_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().equals("_Purple_Points")) {
							dataMap.put(CD_PTS, snapshot.getValue().toString());
						}
						
						else if(snapshot.getKey().contains("_Blue_Points_Daily_")) { //Listening
							// The day is the text after the last underscore:
							// "_Blue_Points_Daily_12" yields "12".
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_LISTEN + day, snapshot.getValue().toString());	
						}
						
						else if(snapshot.getKey().contains("_Yellow_Points_Daily_")) { //MC
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_MC + day, snapshot.getValue().toString());	
						}
						
						else if(snapshot.getKey().contains("_Green_Points_Daily_")) { //Match
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_MATCH + day, snapshot.getValue().toString());	
						}
						
						else if(snapshot.getKey().contains("_Red_Points_Daily_")) { //Spell
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_SPELL + day, snapshot.getValue().toString());	
						}
						
						else if(snapshot.getKey().contains("_White_Points_Daily_")) { //Speak
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_SPEAK + day, snapshot.getValue().toString());	
						}
						
						else if(snapshot.getKey().contains("_Purple_Points_Daily_")) { //CD
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_CD + day, snapshot.getValue().toString());	
						}
						
						else if(snapshot.getKey().contains("_Orange_Points_Daily_")) { //total
							int startOfDay = snapshot.getKey().lastIndexOf("_")+1;
							String day = snapshot.getKey().substring(startOfDay);
							
							dataMap.put(DAILY_TOTAL + day, snapshot.getValue().toString());	
						}
					}
					//Now that loading of the data for New UI is done, switch to New UI.
					Platform.runLater(new Runnable(){
						public void run() {		
							LoadCircle.hide();
							// The screen is loaded only after every child has been stored, so
							// values read through getData from then on belong to this friend.
							Loader.load("ProgressMenu"); //go to new ui
						}});
				}
			});
			
		}
		else Warning.showWarning(Custom.CONNECTION_ERROR, Custom.CONNECTION_ERR_MSG);
	}
	
	/**Retrieve the data for the corresponding QUERY_NAME.
	 * The queries are set as static Strings. */
	public static String getData(String QUERY_NAME) {
		// Missing keys give "0" rather than null, so callers get a numeric string even for entries
		// the friend never saved.
		String toReturn = dataMap.get(QUERY_NAME);
		if(toReturn==null) {
			return "0";
		}
		else return toReturn;
	}
	
	/**
	 * Nothing here clears dataMap; turning friend mode off leaves the last friend's data readable.
	 */
	public static void setFriendMode(boolean mode) {
		friendMode = mode;
	}
	public static boolean isFriendMode() {
		return friendMode;
	}
}
