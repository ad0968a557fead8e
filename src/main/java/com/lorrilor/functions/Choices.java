/*
 * Keeps the game's player state in the app's default Android shared preferences through static
 * methods: difficulty and its unlocks, scores, topic and word progress, a game-day count, seven
 * colours of points, power-up stocks, store purchases, language settings, friend and challenge
 * sets, and helper and game counters. initialiseChoices must run before anything else, because it
 * creates the shared preferences and editor, fills in the key strings that the day and point
 * methods read, and works out the current game day. Scores, topic completion and word counters are
 * keyed with the language pair as a prefix, so each pair keeps its own progress. When a word has
 * been learnt in every required mode, setWordLearnt marks it complete, adds its text to an
 * in-memory session list and raises three counters. The current topic, the session list, the
 * learnt-window flag and the pending store item are held in static fields only, not in
 * preferences.
 */
package com.lorrilor.functions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorrilor.Difficulty;
import com.lorrilor.DifficultyStore;
import com.lorrilor.PowerStore;
import com.lorrilor.game.functions.WordLists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javafxports.android.FXActivity;

public class Choices {
		
		/**
		 * Shared by every method below; both stay null until initialisePrefs runs, so any getter
		 * or setter called earlier throws a NullPointerException.
		 */
		private static SharedPreferences preferences;
		private static SharedPreferences.Editor editor;
		/**
		 * Taken from the running FXActivity when the class is first loaded; it is the context
		 * whose default preferences are opened.
		 */
		private static Context context = FXActivity.getInstance();
		
		/**
		 * Opens the context's default preferences and keeps one editor that every setter reuses;
		 * each setter commits right after its puts.
		 */
		public static void initialisePrefs() {
			
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
			editor = preferences.edit();
		}
		
		/**
		 * Resets the difficulty to 1 once a day-limited unlock has run out: a Was_Short flag, set
		 * by setThirdShortUnlock or setSecondShortUnlock, is still true but the current game day
		 * is no longer unlocked. It relies on initialiseDay having already stored today's game
		 * day.
		 */
		private static void initialiseDifficulty() {
			
			// Difficulty 3 is checked first; both checks can fire on the same start, and each
			// clears only its own flag.
			if(preferences.getBoolean("Was_Short_Third", false) && !isThirdShortUnlocked(getGameDay())) {
				setDifficulty(1);
				editor.putBoolean("Was_Short_Third", false);
				editor.commit();
			}
			
			if(preferences.getBoolean("Was_Short_Second", false) && !isSecondShortUnlocked(getGameDay())) {
				setDifficulty(1);
				editor.putBoolean("Was_Short_Second", false);
				editor.commit();
			}
			
			
		}
		
		public static void setDifficulty(int level) {
			
			// This key has no language-pair prefix, so one difficulty applies to every pair.
			final String diffMode = "_Difficulty";
			
			editor.putInt(diffMode, level);
			editor.commit();
			
		}
		
		public static int getDifficulty() {
			
			final String diffMode = "_Difficulty";
			
			// Returns 1 until a difficulty has been stored.
			return preferences.getInt(diffMode, 1);
			
		}
		
		/**
		 * Scales the length of the topic last passed to setTopic by the difficulty, using integer
		 * division. For a 20-word topic, difficulty 2 gives 13, difficulty 3 gives 20, and 1 or
		 * any other value gives 6.
		 */
		public static int getWordCount() {
			
			int length = 0;
			int fullLength = 0;
			fullLength = Topic.getNarrowTopicLength(topicName);
			if(getDifficulty() == 2) {
				// Multiplying before dividing keeps more of the fraction: (20*2)/3 is 13, while
				// 20/3*2 would be 12.
				length = (fullLength * 2) / 3;
			}
			else if(getDifficulty() == 3) {
				length = fullLength;
			}
			else {
				length = fullLength / 3;
			}
			return length;
			
		}
		
		
		// For unlocking difficulties 2 and 3 //
		
		public static void setIsSecondUnlocked(boolean isUnlocked) {
			
			// Permanent unlocks are global rather than per language pair; buyItem sets them when a
			// difficulty is bought.
			final String mode = "_2_Unlocked";
			editor.putBoolean(mode, isUnlocked);
			editor.commit();
			
		}
		
		public static boolean getIsSecondUnlocked() {
			
			final String mode = "_2_Unlocked";
			return preferences.getBoolean(mode, false);
		}
		
		public static void setIsThirdUnlocked(boolean isUnlocked) {
			
			final String mode = "_3_Unlocked";
			editor.putBoolean(mode, isUnlocked);
			editor.commit();
			
		}
		
		public static boolean getIsThirdUnlocked() {
			
			final String mode = "_3_Unlocked";
			return preferences.getBoolean(mode, false);
		}
		
		
		// Day-limited unlocks of difficulties 2 and 3 //
		public static boolean isSecondShortUnlocked(int day) {
			
			// A day-limited unlock is stored as one flag per game day, so an unlock covering
			// several days is a run of consecutive day keys.
			boolean toReturn = false;
			String mode = "_Day_" + day + "_2_Unlocked";
			
			toReturn = preferences.getBoolean(mode, false);
			return toReturn;
			
		}
		
		public static int secondUnlockedUntil() {
			
			// Steps forward from today's game day for as long as each day is unlocked and returns
			// the first day that is not. With today at 5 and days 5 and 6 unlocked, it returns 7;
			// if today is not unlocked, it returns today.
			int toCount = getGameDay();
			
			while(isSecondShortUnlocked(toCount)) {
				
				toCount++;
					
			}
			
			return toCount;
			
		}
		
		public static void setSecondShortUnlock() {
			
			// Unlocks the first free day after the current run, so each call adds one more day.
			// Was_Short_Second lets initialiseDifficulty drop back to difficulty 1 once the run
			// has ended.
			String toUnlock = "_Day_" + Integer.toString(secondUnlockedUntil()) + "_2_Unlocked";
			editor.putBoolean(toUnlock, true);
			editor.putBoolean("Was_Short_Second", true);
			editor.commit();
			
		}
		
		
		public static boolean isThirdShortUnlocked(int day) {
			
			// Same per-day key scheme as difficulty 2, with 3 in the key.
			boolean toReturn = false;
			String mode = "_Day_" + day + "_3_Unlocked";

			
			toReturn = preferences.getBoolean(mode, false);
			return toReturn;
			
		}
		
		public static int thirdUnlockedUntil() {
			
			// Works like secondUnlockedUntil: it returns the first game day, from today onward,
			// that has no difficulty 3 unlock.
			int toCount = getGameDay();
			
			while(isThirdShortUnlocked(toCount)) {
				
				toCount++;
			}
			
			return toCount;
			
		}
		
		public static void setThirdShortUnlock() {
			
			// Adds one unlocked day to the end of the difficulty 3 run and sets the flag that
			// initialiseDifficulty checks.
			String toUnlock = "_Day_" + Integer.toString(thirdUnlockedUntil()) + "_3_Unlocked";
			editor.putBoolean(toUnlock, true);
			editor.putBoolean("Was_Short_Third", true);
			
			editor.commit();
			
		}
		
		
		// Scores //
		
		public static void setScore(String topic, int taskNumber, int score) {
			
			// The key has the shape pair_Score_topic_task, for example
			// English_Spanish_Score_Animals_2. A new score overwrites the old one, and
			// getOwnScores splits keys of this shape back into their parts.
			String scoreID = getLanguagePair() + "_Score_" + topic + "_" + taskNumber;
			
			editor.putInt(scoreID, score);
			editor.commit();
			
		}
		
		public static int getScore(String topic, int taskNumber) {
			
			String scoreID = getLanguagePair() + "_Score_" + topic + "_" + taskNumber;
			
			// Returns 0 for a task that has never been scored.
			return preferences.getInt(scoreID, 0);
			
			}
		
		
		/**
		 * Current topic, held only in memory; getWordCount reads it, so setTopic must be called
		 * before it.
		 */
		private static String topicName = "";
		
		public static void setTopic(String topic) {
			
			topicName = topic;
		}
		
		// gets current topic name //
		public static String getTopic() {
			
			return topicName;
			
		}
		
		// Marks the topic as completed
		
		public static void setTopicCompleted(String topic) {
			
			// Completion is stored per language pair, so the same topic counts as incomplete under
			// another pair.
			String completedID = getLanguagePair() + "_" + topic + "_Completed";
			editor.putBoolean(completedID, true);
			editor.commit();
			
		}
		
		// Gets topic status
		public static boolean getTopicCompleted(String topic) {
			
			String completedID = getLanguagePair() + "_" + topic + "_Completed";
			return preferences.getBoolean(completedID, false);
			
		}
		
		// For single-word statuses
		public static void setWordLearnt(String topic, int wordNumber, int mode) {
			
			// Records one mode for one word, then checks whether the word is now complete. With
			// listening disabled, modes 2 to 6 are required; otherwise modes 1 to 6 are required.
			String completedID = getLanguagePair() + "_" + topic + "_" + Integer.toString(wordNumber) + "_" + Integer.toString(mode) + "_Mode_Word_Learnt";
			editor.putBoolean(completedID, true);
			editor.commit();
			
			if(getListeningDisabled()) {
				
				if(getWordLearnt(topic, wordNumber, 2) && getWordLearnt(topic, wordNumber, 3) && getWordLearnt(topic, wordNumber, 4) && getWordLearnt(topic, wordNumber, 5) && getWordLearnt(topic, wordNumber, 6)){
					
					// Completing a word raises the learnt counters, so this guard stops a word
					// whose modes are set again from being counted twice.
					if(!getWordCompleted(topic, wordNumber)) {
						
					setWordCompleted(topic, wordNumber);
					
					}	
				}
			} 
			else {
			
			// Same check as above, but it also requires mode 1.
			if(getWordLearnt(topic, wordNumber, 1) && getWordLearnt(topic, wordNumber, 2) && getWordLearnt(topic, wordNumber, 3) && getWordLearnt(topic, wordNumber, 4) && getWordLearnt(topic, wordNumber, 5) && getWordLearnt(topic, wordNumber, 6)){
				
				if(!getWordCompleted(topic, wordNumber)) {
					
				setWordCompleted(topic, wordNumber);
				
				}	
			}
		  }
		}
		
		public static boolean getWordLearnt(String topic, int wordNumber, int mode) {
			
			String completedID = getLanguagePair() + "_" + topic + "_" + Integer.toString(wordNumber) + "_" + Integer.toString(mode) + "_Mode_Word_Learnt";
			return preferences.getBoolean(completedID, false);
			
		}
		
		private static void setWordCompleted(String topic, int wordNumber) {
			
			// A separate per-word completion flag, apart from the per-mode flags;
			// getWordsCompleted counts these.
			String completedID = getLanguagePair() + "_" + topic + "_" + Integer.toString(wordNumber) + "_Complete_Word_Learnt";
			editor.putBoolean(completedID, true);
			editor.commit();
			
			// Takes the word text from column 1 of row wordNumber in the chosen list, so
			// wordNumber must be a valid row index there, or an ArrayIndexOutOfBoundsException is
			// thrown.
			String wordLearnt = WordLists.getListChosen()[wordNumber][1];
			addToCompletedList(wordLearnt);
			setWordCompletion();
			
		}
		
		private static boolean getWordCompleted(String topic, int wordNumber) {
			
			String completedID = getLanguagePair() + "_" + topic + "_" + Integer.toString(wordNumber) + "_Complete_Word_Learnt";
			return preferences.getBoolean(completedID, false);
			
		}
		
		// retrieves number of completed words //
		
		public static int getWordsCompleted(String topic) {
			
			// Counts completion flags for word indexes 0 up to the topic length minus one, reading
			// one preference per word.
			int toReturn = 0;
			int topicLength = Topic.getNarrowTopicLength(topic);
			
			for(int i = 0; i < topicLength; i++) {
				if(getWordCompleted(topic, i)) {
					toReturn++;
				}
			}
			
			return toReturn;
			
		}
		
		private static void setWordCompletion() {
			
			// Short counts words since the last resetShortWordsLearnt, day counts words on the
			// current game day, and overall is never reset here.
			String shortID = getLanguagePair() + "_Short_Words_Learnt";
			// The day key is built from getGameDay on each call, so it follows the day stored by
			// initialiseDay.
			String dayID = getLanguagePair() + "_Day_Words_Learnt_In_Day_" + Integer.toString(getGameDay());
			String overallID = getLanguagePair() + "_Overall_Words_Learnt";
			
			int currentShort = getShortWordsLearnt();
			int currentDay = getDayWordsLearnt();
			int currentOverall = getOverallWordsLearnt();
			
			editor.putInt(shortID, currentShort + 1);
			editor.putInt(dayID, currentDay + 1);
			editor.putInt(overallID, currentOverall + 1);
			editor.commit();
			
			// Tells the caller that a word was just completed; this flag lives only in memory.
			setLearntWindowNeeded(true);
			
		}
		
		public static int getShortWordsLearnt() {
			
			String shortID = getLanguagePair() + "_Short_Words_Learnt";
			return preferences.getInt(shortID, 0);
			
		}
		
		public static void resetShortWordsLearnt() {
			
			// Zeroes the short counter and empties the session list together, so the two stay in
			// step; initialiseChoices calls this on every start.
			String shortID = getLanguagePair() + "_Short_Words_Learnt";
			editor.putInt(shortID, 0);
			editor.commit();
			
			resetWordsList();
			
		}
		
		public static int getDayWordsLearnt() {
			
			// Reads the counter for the current game day only; earlier days keep their own keys.
			String dayID = getLanguagePair() + "_Day_Words_Learnt_In_Day_" + Integer.toString(getGameDay());
			return preferences.getInt(dayID, 0);
			
		}
		
		public static int getOverallWordsLearnt() {
			
			String overallID = getLanguagePair() + "_Overall_Words_Learnt";
			return preferences.getInt(overallID, 0);
			
		}
		
		/**
		 * Set to true by setWordCompletion and changed back only through setLearntWindowNeeded.
		 */
		private static boolean isWindowNeeded = false;
		
		public static boolean getLearntWindowNeeded() {
			
			return isWindowNeeded;
			
		}
		
		public static void setLearntWindowNeeded(boolean needed) {
			
			isWindowNeeded = needed;
			
		}
		
		/**
		 * Holds this session's completed words between resets; the array doubles when full. count
		 * is the next free slot.
		 */
		private static String[] wordsLearnt = new String[60];
		/**
		 * Starts at 0 and is reset to 0 whenever the array is replaced.
		 */
		private static int count = 0;
		
		private static void addToCompletedList(String word) {
			
			// When every slot is used, the array is doubled before the write, so 60 slots become
			// 120 when the 61st word arrives.
			if (count == wordsLearnt.length) wordsLearnt = Arrays.copyOf(wordsLearnt, count * 2);
			wordsLearnt[count] = word;
			count++;
			
		}
		
		public static String[] getCompletedWordsList() {
			
			// Copies only the first count entries into a new array of exact size, so unused null
			// slots are never returned and the caller cannot change the internal array.
			String[] toReturn = new String[count];
			
			for(int i = 0; i < count ; i++) {
				
				toReturn[i] = wordsLearnt[i];
				
			}
			
			return toReturn;
			
		}
		
		private static void resetWordsList() {
			
			// A fresh array of 60 replaces the old one rather than clearing it.
			wordsLearnt = new String[60];
			count = 0;
			
		}
		
		/**
		 * Order matters here. Preferences must exist first; the day keys must be set before
		 * initialiseDay reads them; the game day must be known before initialiseID builds the
		 * daily point keys and before initialiseDifficulty checks day unlocks.
		 */
		public static void initialiseChoices() {
			
			initialisePrefs();
			initialiseDayID();
			initialiseDay();
			initialiseID();
			initialiseDifficulty();
			initialiseCodes();
			resetShortWordsLearnt();
			
			// Init_phase defaults to true, so this block runs only on the first start. Because
			// initialiseDay ran before this, the missing start keys defaulted to today and the
			// game day came out as 0.
			if(preferences.getBoolean("Init_phase", true)) {
				
				// Initialises the user's start day and year //
				Calendar cal = Calendar.getInstance();
				int startDay;
				int startYear;
				startDay = cal.get(Calendar.DAY_OF_YEAR);
				startYear = cal.get(Calendar.YEAR);
				editor.putBoolean("Init_phase", false);
				editor.putInt(startDayID, startDay);
				editor.putInt(startYearID, startYear);
				editor.commit();
				// Starting stock of 10 each of three power-ups; reveal gets its stock from the
				// separate flag below.
				setHalfAmount(10);
				setFlashAmount(10);
				setScrambleAmount(10);
			}
			
			// A separate one-time flag that grants 10 reveal power-ups the first time it is found
			// unset, independently of Init_phase.
			if(preferences.getBoolean("Init_2015_11_30", true)) {
				setRevealAmount(10);
				editor.putBoolean("Init_2015_11_30", false);
				editor.commit();
			}
			
		}
		
		public static String getLanguagePair() {
			
			// With the default languages this gives English_Spanish, the prefix for scores, topic
			// completion, word flags and word counters.
			return getOrgLanguage() + "_" + getNewLanguage();
			
		}
		
		/******************************************** Points and days **********************************************/
		
		// Day count IDs //
		private static String startDayID;
		private static String startYearID;
		private static String gameDayID;
		
		/**
		 * These keys have no language-pair prefix, so the game day is shared by all pairs.
		 */
		private static void initialiseDayID() {
			
			startDayID = "_Start_Day";
			startYearID = "_Start_Year";
			gameDayID = "_Game_Day";
		}
		
		// ID to retrieve the Game Day //
		public static void setGameDay(int day) {
			
			// Overwrites the stored day; initialiseDay only calls this when the new value is not
			// smaller.
			editor.putInt(gameDayID, day);
			editor.commit();
			
		}
		
		public static int getGameDay() {
			
			// Returns 0 until initialiseDay has stored a day.
			return preferences.getInt(gameDayID, 0);
			
		}
		
		public static void initialiseDay() {
			
			int currentDay = 0;
			int currentYear = 0;
			int startDay = 0;
			int startYear = 0;
			int gmDay = 0;
			
			Calendar cal = Calendar.getInstance();
			currentDay = cal.get(Calendar.DAY_OF_YEAR);
			currentYear = cal.get(Calendar.YEAR);
			
			startDay = preferences.getInt(startDayID, currentDay);
			startYear = preferences.getInt(startYearID, currentYear);
			
			int yearCounter = currentYear - startYear;
			
			// Days since the stored start, with 365 days per year of difference. For a start on
			// day 360 and today on day 5 of the next year: 1*365 + 5 - 360 = 10.
			gmDay = (yearCounter * 365) + currentDay - startDay;
			
			// The game day only moves forward: if the computed value is smaller than the stored
			// one, for instance after the device clock is set back, the stored day is kept.
			if(gmDay >= getGameDay()) {
				 
				 setGameDay(gmDay);
	
			  }
			
			}
		
		/*************************************************** Points ****************************************************************/
		
		private static String totalPtsID;
		/**
		 * The overall total is raised only through setTotal; no other colour adds to it.
		 */
		private static String orangePtsID;
		private static String bluePtsID;
		private static String greenPtsID;
		private static String redPtsID;
		private static String yellowPtsID;
		private static String whitePtsID;
		private static String purplePtsID;
		
		private static String orangeDailyPtsID;
		private static String blueDailyPtsID;
		private static String yellowDailyPtsID;
		private static String redDailyPtsID;
		private static String greenDailyPtsID;
		private static String whiteDailyPtsID;
		private static String purpleDailyPtsID;
		
		/**
		 * The daily keys are fixed to the game day at the time this runs. Setters keep writing to
		 * that day until initialiseChoices runs again, while getters build their key from the day
		 * they are given.
		 */
		private static void initialiseID() {
			
			
			totalPtsID = "_Total_Points";
			orangePtsID = "_Orange_Points";
			orangeDailyPtsID = "_Orange_Points_Daily_" + getGameDay();
			bluePtsID = "_Blue_Points";
			blueDailyPtsID = "_Blue_Points_Daily_" + getGameDay();
			yellowPtsID = "_Yellow_Points";
			yellowDailyPtsID = "_Yellow_Points_Daily_" + getGameDay();
			greenPtsID = "_Green_Points";
			greenDailyPtsID = "_Green_Points_Daily_" + getGameDay();
			redPtsID = "_Red_Points";
			redDailyPtsID = "_Red_Points_Daily_" + getGameDay();
			whitePtsID = "_White_Points";
			whiteDailyPtsID = "_White_Points_Daily_" + getGameDay();
			purplePtsID = "_Purple_Points";
			purpleDailyPtsID = "_Purple_Points_Daily_" + getGameDay();
		}
		
		// Orange points
		public static void setTotal(int total){
			
			// Adds the amount to the orange balance. Only a positive amount also adds to today's
			// orange points and to the overall total, so zero or negative amounts change the
			// balance alone.
			int newPlayerTotal = preferences.getInt(orangePtsID, 0) + total;
			int newOverallTotal = preferences.getInt(totalPtsID, 0) + total;
			int newDailyTotal = preferences.getInt(orangeDailyPtsID, 0) + total;
			
			editor.putInt(orangePtsID, newPlayerTotal);
			
			if(total > 0) {
			editor.putInt(orangeDailyPtsID, newDailyTotal);
			editor.putInt(totalPtsID, newOverallTotal);
			}
			
			editor.commit();
			
		}
		
		// -1 gives the orange total, -2 the overall total, any other value that day's orange points //
		
		public static int getTotal(int day){
			
			// Example: getTotal(3) reads _Orange_Points_Daily_3, and -1 and -2 are never valid day
			// numbers. These keys have no language-pair prefix.
			int toReturn = 0;
			String orangeDaily = "_Orange_Points_Daily_" + day;
			
			if(day == -1) {
				toReturn = preferences.getInt(orangePtsID, 0);
			}
			else if (day == -2) {
				toReturn = preferences.getInt(totalPtsID, 0);
			}
			else {
				
				toReturn = preferences.getInt(orangeDaily, 0);
			}
			
			
			return toReturn;
		}
		
		// Blue points
		public static void setBlue(int blue){
			
			// Same pattern as setTotal: the balance always takes the amount, and the daily key
			// only takes positive amounts. There is no overall total for this colour.
			int newPlayerBlue = preferences.getInt(bluePtsID, 0) + blue;
			int newDailyBlue = preferences.getInt(blueDailyPtsID, 0) + blue;
			
			editor.putInt(bluePtsID, newPlayerBlue);
			
			if(blue > 0) {
			editor.putInt(blueDailyPtsID, newDailyBlue);
			}
			
			editor.commit();
			
		}
		
		public static int getBlue(int day){
			
			// -1 returns the blue balance; any other value is taken as a game day.
			int toReturn = 0;
			String blueDaily = "_Blue_Points_Daily_" + day;
			
			if(day == -1) {
				toReturn = preferences.getInt(bluePtsID, 0);
			}
			
			else {
				toReturn = preferences.getInt(blueDaily, 0);
			}
			
			return toReturn;
		}
		
		// Yellow points
		public static void setYellow(int yellow){
			
			// Yellow follows the blue pattern: balance always, today's key only for positive
			// amounts.
			int newPlayerYellow = preferences.getInt(yellowPtsID, 0) + yellow;
			int newDailyYellow = preferences.getInt(yellowDailyPtsID, 0) + yellow;
			
			editor.putInt(yellowPtsID, newPlayerYellow);
			
			if(yellow > 0) {
			editor.putInt(yellowDailyPtsID, newDailyYellow);
			}
			
			editor.commit();
			
		}
		
		public static int getYellow(int day){
			
			int toReturn = 0;
			String yellowDaily = "_Yellow_Points_Daily_" + day;
			
			if(day == -1) {
				toReturn = preferences.getInt(yellowPtsID, 0);
			}
			else {
				toReturn = preferences.getInt(yellowDaily, 0);
			}
			
			return toReturn;
			
		}
		
		// Green points
		public static void setGreen(int green){
			
			// Green follows the same balance and positive-only daily rule.
			int newPlayerGreen = preferences.getInt(greenPtsID, 0) +  green;
			int newDailyGreen = preferences.getInt(greenDailyPtsID, 0) + green;
			
			editor.putInt(greenPtsID, newPlayerGreen);
			
			if(green > 0) {
			editor.putInt(greenDailyPtsID, newDailyGreen);
			}
			
			editor.commit();
			
		}
		
		public static int getGreen(int day){
			
			int toReturn = 0;
			String greenDaily = "_Green_Points_Daily_" + day;
			
			if(day == -1) {
				toReturn = preferences.getInt(greenPtsID, 0);
			}
			else {
				toReturn = preferences.getInt(greenDaily, 0);
			}
			
			
			
			return toReturn;
		}
		
		// Red points
		public static void setRed(int red){
			
			// Red follows the same balance and positive-only daily rule.
			int newPlayerRed = preferences.getInt(redPtsID, 0) + red;
			int newDailyRed = preferences.getInt(redDailyPtsID, 0) + red;
			
			editor.putInt(redPtsID, newPlayerRed);
			
			if(red > 0) {
			editor.putInt(redDailyPtsID, newDailyRed);
			}
			
			editor.commit();
			
		}
		
		public static int getRed(int day){
			
			int toReturn = 0;
			String redDaily = "_Red_Points_Daily_" + day;
			if(day == -1) {
				toReturn = preferences.getInt(redPtsID, 0);
			}
			
			else {
				toReturn = preferences.getInt(redDaily, 0);
			}
			
			
			
			return toReturn;
		}
		
		// White points
		public static void setWhite(int white){
			
			// White follows the same balance and positive-only daily rule.
			int newPlayerWhite = preferences.getInt(whitePtsID, 0) + white;
			int newDailyWhite = preferences.getInt(whiteDailyPtsID, 0) + white;
			
			editor.putInt(whitePtsID, newPlayerWhite);
			
			if(white > 0) {
			editor.putInt(whiteDailyPtsID, newDailyWhite);
			}
			
			editor.commit();
			
		}
		
		public static int getWhite(int day){
			
			int toReturn = 0;
			String whiteDaily = "_White_Points_Daily_" + day;
			if(day == -1) {
				toReturn = preferences.getInt(whitePtsID, 0);
			}
		
			else {
				toReturn = preferences.getInt(whiteDaily, 0);
			}
			
			
			return toReturn;
		}
		
		// purple points
		public static void setPurple(int purple){
			
			// Purple follows the same balance and positive-only daily rule.
			int newPlayerPurple = preferences.getInt(purplePtsID, 0) + purple;
			int newDailyPurple = preferences.getInt(purpleDailyPtsID, 0) + purple;
			
			editor.putInt(purplePtsID, newPlayerPurple);
			
			if(purple > 0) {
			editor.putInt(purpleDailyPtsID, newDailyPurple);
			}
			
			editor.commit();
			
		}
		
		public static int getPurple(int day){
			
			int toReturn = 0;
			
			String purpleDaily = "_Purple_Points_Daily_" + day;
			if(day == -1) {
				toReturn = preferences.getInt(purplePtsID, 0);
			}
			
			else {
				toReturn = preferences.getInt(purpleDaily, 0);
			}
			
			
			
			return toReturn;
		}
		
		/**
		 * Puts a comma before the last three digits for values of 1000 or more and pads the
		 * remainder with zeros to three digits. For example, 12045 splits into 12 and 45, which
		 * becomes 045, giving 12,045. Smaller values, including negatives, are returned unchanged.
		 */
		public static String sortLabel (int pts) {
			
			String lastThree = "";
			
			if(pts >= 1000) {
			
			int thousands = pts/1000;
			String thousandsText = Integer.toString(thousands);
			int rest = pts%1000;
			String toReturn;
			
			if(rest < 10) {
				
				lastThree = "00" + Integer.toString(rest);
				
			} else if(rest < 100) {
				
				lastThree = "0" + Integer.toString(rest);
				
			} else if(rest < 1000) {
				
				lastThree = Integer.toString(rest);
				
			}
			
			toReturn = thousandsText + "," + lastThree;
			
			System.out.println(thousandsText + " " + lastThree);
			
			return toReturn;
			}
			
			else {
				return Integer.toString(pts);
			}
		}
		
		public static void setOrangeChosen(boolean chosen) {
			
			// Each colour's chosen flag defaults to true, so a colour counts as chosen until it is
			// set to false.
			editor.putBoolean("Or_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isOrangeChosen() {
			
			return preferences.getBoolean("Or_chosen", true);
		}
		
		public static void setBlueChosen(boolean chosen) {
			
			editor.putBoolean("Bl_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isBlueChosen() {
			
			return preferences.getBoolean("Bl_chosen", true);
		}
		
		public static void setYellowChosen(boolean chosen) {
			
			editor.putBoolean("Ye_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isYellowChosen() {
			
			return preferences.getBoolean("Ye_chosen", true);
		}
		
		public static void setGreenChosen(boolean chosen) {
			
			editor.putBoolean("Gr_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isGreenChosen() {
			
			return preferences.getBoolean("Gr_chosen", true);
		}
		
		public static void setRedChosen(boolean chosen) {
			
			editor.putBoolean("Re_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isRedChosen() {
			
			return preferences.getBoolean("Re_chosen", true);
		}
		
		public static void setWhiteChosen(boolean chosen) {
			
			editor.putBoolean("Wh_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isWhiteChosen() {
			
			return preferences.getBoolean("Wh_chosen", true);
		}
		
		public static void setPurpleChosen(boolean chosen) {
			
			editor.putBoolean("Pu_chosen", chosen);
			editor.commit();
		}
		
		public static boolean isPurpleChosen() {
			
			return preferences.getBoolean("Pu_chosen", true);
		}
		
		/*************************************************** Language ***********************************************************************/
		
		public static void setOrgLanguage(String language) {
			
			// Together with the new language, this forms the language-pair prefix, so changing
			// either one switches to a different set of scores and progress keys.
			editor.putString("Org_Language", language);
			editor.commit();
			
		}
		
		public static String getOrgLanguage() {
			
			return preferences.getString("Org_Language", "English");
			
		}
		
		public static void setNewLanguage(String language) {
			
			editor.putString("New_Language", language);
			editor.commit();
			
		}
		
		public static String getNewLanguage() {
			
			// Default target language when none has been stored.
			return preferences.getString("New_Language", "Spanish");
			
		}
		
		/************************************************** Store ***************************************************************************/
		
		/************************************************** Power Store *********************************************************************/
		
		// Half power-up amount //
		
		private static String halfID = "Half_Power_Up_Amount";
		
		/**
		 * Power-up counts are global rather than per pair, and they read 0 until first-run setup
		 * grants stock.
		 */
		public static void setHalfAmount(int amount) {
			
			editor.putInt(halfID, amount);
			editor.commit();
			
		}
		
		public static int getHalfAmount() {
			
			return preferences.getInt(halfID, 0);
			
		}
		
		// Flash power-up amount //
		
		private static String flashID = "Flash_Power_Up_Amount";
		
		public static void setFlashAmount(int amount) {
			editor.putInt(flashID, amount);
			editor.commit();
			
		}
		
		public static int getFlashAmount() {
			
			return preferences.getInt(flashID, 0);
		}
		
		// Scramble power-up amount //
		
		private static String scrambleID = "Scramble_Power_Up_Amount";
		
		public static void setScrambleAmount(int amount) {
			editor.putInt(scrambleID, amount);
			editor.commit();
			
		}
		
		public static int getScrambleAmount() {
			
			return preferences.getInt(scrambleID, 0);
		}
		
		// Reveal power-up amount //
		
				private static String revealID = "Reveal_Power_Up_Amount";
				
				public static void setRevealAmount(int amount) {
					editor.putInt(revealID, amount);
					editor.commit();
					
				}
				
				public static int getRevealAmount() {
					
					return preferences.getInt(revealID, 0);
				}
		
		// Item currently being bought //
				
		    private static String itemBeingBought = "";
			
			/**
			 * The pending item is held in memory until buyItem applies it and clears it.
			 */
			public static void setItemBeingBought(String item) {
				
				String toSet = item;
				
				itemBeingBought = toSet;
			}
			
			public static void resetItemBeingBought() {
				
				itemBeingBought = "";
			}
		
		
		/**
		 * Applies the pending item by exact name. Ultimate Bundle adds 50 to each of the four
		 * power-ups. An empty or unknown name changes no stock, but labels are still refreshed and
		 * the pending item is cleared.
		 */
		public static void buyItem() {
			
			if(itemBeingBought.equals("Difficulty 2")) {
				setIsSecondUnlocked(true);
			}
			else if(itemBeingBought.equals("Difficulty 3")) {
				setIsThirdUnlocked(true);
			}
			else if(itemBeingBought.equals("Ultimate Bundle")) {
				int newAmount = getHalfAmount() + 50;
				setHalfAmount(newAmount);
				newAmount = getFlashAmount() + 50;
				setFlashAmount(newAmount);
				newAmount = getScrambleAmount() + 50;
				setScrambleAmount(newAmount);
				newAmount = getRevealAmount() + 50;
				setRevealAmount(newAmount);
			}
			else if(itemBeingBought.equals("Half x10")) {
				int newAmount = getHalfAmount() + 10;
				setHalfAmount(newAmount);
			}
			else if(itemBeingBought.equals("Half x25")) {
				int newAmount = getHalfAmount() + 25;
				setHalfAmount(newAmount);
			}
			else if(itemBeingBought.equals("Half x50")) {
				int newAmount = getHalfAmount() + 50;
				setHalfAmount(newAmount);
			}
			else if(itemBeingBought.equals("Flash x10")) {
				int newAmount = getFlashAmount() + 10;
				setFlashAmount(newAmount);
			}
			else if(itemBeingBought.equals("Flash x25")) {
				int newAmount = getFlashAmount() + 25;
				setFlashAmount(newAmount);
			}
			else if(itemBeingBought.equals("Flash x50")) {
				int newAmount = getFlashAmount() + 50;
				setFlashAmount(newAmount);
			}
			else if(itemBeingBought.equals("Scramble x10")) {
				int newAmount = getScrambleAmount() + 10;
				setScrambleAmount(newAmount);
			}
			else if(itemBeingBought.equals("Scramble x25")) {
				int newAmount = getScrambleAmount() + 25;
				setScrambleAmount(newAmount);
			}
			else if(itemBeingBought.equals("Scramble x50")) {
				int newAmount = getScrambleAmount() + 50;
				setScrambleAmount(newAmount);
			}
			else if(itemBeingBought.equals("Reveal x10")) {
				int newAmount = getRevealAmount() + 10;
				setRevealAmount(newAmount);
			}
			else if(itemBeingBought.equals("Reveal x25")) {
				int newAmount = getRevealAmount() + 25;
				setRevealAmount(newAmount);
			}
			else if(itemBeingBought.equals("Reveal x50")) {
				int newAmount = getRevealAmount() + 50;
				setRevealAmount(newAmount);
			}
			
			// At most one screen is refreshed: whichever reports that it opened the store, checked
			// in the order difficulty menu, difficulty store, power store.
			if(Difficulty.getFromDiffMenu()) {
				Difficulty.refreshLabels();
			}
			else if(DifficultyStore.getFromDiffStore()) {
				DifficultyStore.refreshLabels();
			}
			else if(PowerStore.getFromPowerStore()) {
				PowerStore.refreshLabels();
			}
			
			// Clearing the pending item means a second call without a new setItemBeingBought
			// grants nothing.
			resetItemBeingBought();
			
		}
			
		
		/************************************************* Power-Up Codes *********************************************************************/
		
		private static void initialiseCodes() {
			
			// Runs once, on the first start, and makes the ten-power-ups code available.
			if(preferences.getBoolean("Not_yet_initialised", true)) {
				
				editor.putBoolean("Give_Me_10", true);
				editor.putBoolean("Not_yet_initialised", false);
				editor.commit();
				
			}
		}
		
		public static boolean codeIsAvailable(String mode) {
			
			// A code counts as available only while its key is true; unknown codes read false.
			return preferences.getBoolean(mode, false);
			
		}
		
		public static void addTenPowersEach() {
			
			// Adds 10 to each of the four power-ups and then switches the code off. The method
			// does not check codeIsAvailable itself.
			int newAmount = getHalfAmount() + 10;
			setHalfAmount(newAmount);
			newAmount = getFlashAmount() + 10;
			setFlashAmount(newAmount);
			newAmount = getScrambleAmount() + 10;
			setScrambleAmount(newAmount);
			newAmount = getRevealAmount() + 10;
			setRevealAmount(newAmount);
			editor.putBoolean("Give_Me_10", false);
			editor.commit();
			
		}
		
		/************************************************* Language resources ******************************************************************/
		
		public static boolean getLangInitialised() {
			
			return preferences.getBoolean("Language_Initialised", false);
			
		}
		
		public static void setLangInitialised(boolean initialised) {
			
			editor.putBoolean("Language_Initialised", initialised);
			editor.commit();
			
		}
		
		public static String getAccent(String language) {
			
			String ID = language + "_Accent";
			
			// Accent is stored per language and defaults to US.
			return preferences.getString(ID, "US");
			
		}
		
		public static void setAccent(String language, String accent) {
			
			String ID = language + "_Accent";
			editor.putString(ID, accent);
			editor.commit();
			
		}
		
		public static String getInputLanguage() {
			
			String ID = "_Input_Language";
			// This key is global and defaults to US.
			return preferences.getString(ID, "US");
		}
		
		public static void setInputLanguage(String inputLanguage) {
			
			String ID = "_Input_Language";
			editor.putString(ID, inputLanguage);
			editor.commit();
		}
		
		public static void setListeningDisabled(boolean disabled) {
			
			editor.putBoolean("Listening_Disabled", disabled);
			editor.commit();
		}
		
		public static boolean getListeningDisabled() {
			
			// When true, setWordLearnt stops requiring mode 1 to complete a word.
			return preferences.getBoolean("Listening_Disabled", false);
		}
		
		/************************************************* User name *********************************************************************/
		
		public static void setUsersName(String name) {
			
			editor.putString("Users_Name", name);
			editor.commit();
			
		}
		
		public static String getUsersName() {
			
			return preferences.getString("Users_Name", "Nameless John");
			
		}
		
		/************************************************* All preferences *****************************************************************/
		
		public static Map<String, ?> getPreferences() {
			
			// Returns every stored key across all language pairs, including scores, flags and
			// string sets.
			return preferences.getAll();
		}
	
		/**
		 * Wipes all preferences and commits before writing the map, so any key missing from the
		 * map is lost. Long values are narrowed to int, ArrayLists become string sets, and values
		 * of any other type, such as Integer or Double, are skipped. Each key is committed as it
		 * is written.
		 */
		@SuppressWarnings("unchecked")
		public static void setPreferences(Map<String, Object> preferenceValues) {
			
			editor.clear();
			editor.commit();
			
			Set<String> keys = preferenceValues.keySet();
			
			for(String key : keys) {
				
				Object ob = preferenceValues.get(key);
				
				if(ob instanceof Boolean) {
					
					editor.putBoolean(key, (Boolean) ob);
				}
				else if(ob instanceof Long) {
					
					// intValue keeps only the low 32 bits, so a Long outside the int range wraps.
					editor.putInt(key, ((Long) ob).intValue());
				}
				else if(ob instanceof String) {
					
					editor.putString(key, (String) ob);
				}
				else if(ob instanceof ArrayList) {
					
					Set<String> toPut = new HashSet<String>();
					
					for(String instance : (ArrayList<String>) ob) {
						toPut.add(instance);
					}
					editor.putStringSet(key, toPut);
				
				}
				editor.commit();
			}
			
			
		}
		
		/*************************************************** Stats *************************************************************************/
		
		
		public static String[][] getOwnScores() {
			
			// Makes two passes over all keys: the first counts keys containing Score to size the
			// array, and the second parses each one into topic, task, language and value.
			Map<String, ?> map = preferences.getAll();
			
			
			Set<String> keys = map.keySet();
			Object[] keyNames = keys.toArray();
			
			int arraySize = 0;
			
			for(int i = 0; i < keyNames.length; i++) {
				
				
				if(keyNames[i].toString().indexOf("Score") != -1 && keyNames[i] != null) {
					
					arraySize++;
					
				}
				
			}
			
			// arraySize is the number of all scores; 4 for topic, task, language and value
			String[][] toReturn = new String[arraySize][4];
			
			int posCounter = 0;
			
			for(int i = 0; i < keyNames.length; i++) {
				
						
						if(keyNames[i].toString().indexOf("Score") != -1 && keyNames[i] != null) {
							
							
							// Expects keys shaped like setScore's: the text between the first two
							// underscores is the new language, the next segment is skipped, and
							// the topic runs up to the following underscore. For
							// English_Spanish_Score_Animals_2, this gives Spanish and Animals.
							int lineLoc = keyNames[i].toString().indexOf("_");
							int secondLineLoc = keyNames[i].toString().indexOf("_", lineLoc + 1);
							String newLang = keyNames[i].toString().substring(lineLoc + 1, secondLineLoc);
							
							lineLoc = secondLineLoc;
							secondLineLoc = keyNames[i].toString().indexOf("_", lineLoc + 1);
							
							lineLoc = secondLineLoc;
							secondLineLoc = keyNames[i].toString().indexOf("_", lineLoc + 1);
							
							String topic = keyNames[i].toString().substring(lineLoc + 1, secondLineLoc);
							// The task number is taken as the last single character of the key.
							String taskNumber = keyNames[i].toString().substring(keyNames[i].toString().length()-1);
						
							// The stored int is turned into text for the result row.
							String score = map.get(keyNames[i].toString()).toString();
							
							toReturn[posCounter][0] = topic;
							toReturn[posCounter][1] = taskNumber;
							toReturn[posCounter][2] = newLang;
							toReturn[posCounter][3] = score;
							
							
							posCounter++;
							
						}
						
					
					}
			
					
			return toReturn;
			
		}
		
		/***************************************************** Friends ************************************************************************/
		
		public static void setFriendsList(Set<String> list) {
			
			// The set is stored in a global key, not per language pair.
			String ID = "Friends_list";
			editor.putStringSet(ID, list);
			editor.commit();
			
		}
		
		public static Set<String> getFriendsList() {
			
			String ID = "Friends_list";
			
			// Returns null, not an empty set, when no list has been stored, so callers must allow
			// for null.
			return preferences.getStringSet(ID, null);
			
		}
		
		public static void setFromRequestList(Set<String> list) {
			
			String ID = "Friend_requests_From_User";
			editor.putStringSet(ID, list);
			editor.commit();
			
		}
		
		public static Set<String> getFromRequestList() {
			
			String ID = "Friend_requests_From_User";
			
			// Also returns null when nothing has been stored.
			return preferences.getStringSet(ID, null);
			
		}
		
		public static void setFromChallengeList(Set<String> list) {
			
			String ID = "Challenges_From_User";
			editor.putStringSet(ID, list);
			editor.commit();
			
		}
		
		public static Set<String> getFromChallengeList() {
			
			String ID = "Challenges_From_User";
			
			// Also returns null when nothing has been stored.
			return preferences.getStringSet(ID, null);
			
		}
		
		/******************************************************* Helpers *****************************************************************/
		
		// Returns whether the helper was shown before and marks it as shown //
		public static boolean wasHelperShown(int helper) {
			
			// The first call for a helper number returns false and records it; every later call
			// returns true.
			String ID = "Helper_" + helper;
			boolean wasShown = preferences.getBoolean(ID, false);
			
			if(!wasShown) {
				
				editor.putBoolean(ID, true);
				editor.commit();
				
			}
			
			return wasShown;
			
		}
		
		
		/**
		 * A global counter, shared by all language pairs, raised by one and committed on each
		 * call.
		 */
		public static void increaseGamesPlayed() {
			
			String ID = "Number_Of_Games_Played";
			
			int count = preferences.getInt(ID, 0);
			
			editor.putInt(ID, count + 1);
			editor.commit();
			
		}
		
		public static int getGamesPlayed() {
			
			String ID = "Number_Of_Games_Played";
			
			// Returns 0 until the first game is counted.
			return preferences.getInt(ID, 0);
		}

}
