/*
 * Picks the quiz word for each question, builds the wrong answers shown beside it and shuffles the
 * answer buttons over a grid, all through static state shared by every caller. getOrgWord draws an
 * unused row from WordLists.getListChosen() and fixes newWord, the answer that the wrong-answer
 * getters must avoid. The getters run in order from first to fifth, because each one excludes the
 * results of those before it. In pronunciation mode they call changeLetters instead, which
 * misspells newWord by swapping letters within groups of similar letters. setButtonCoordinates
 * must run before getX and getY, which read the grid slot it gave each button index.
 */
package com.lorrilor.game.functions;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import java.util.ArrayList;
import java.util.Random;

public class Randomize {

	/**
	 * Prompt side of the current question, taken from orgColumn of the row getOrgWord accepted; it
	 * is also that method's return value.
	 */
	private static String orgWord = "";
	private static String newWord = "";
	/**
	 * Record of rows already asked since the last resetCounter, as a chain of keys made of a dot,
	 * the answer-column text, the row index and a dot. The closing dot and index keep row 7 from
	 * matching row 17.
	 */
	private static String counters = "";
	/**
	 * Text to be spoken for the current question. It is always column 1 of the chosen row,
	 * whichever mode is set.
	 */
	private static String wordToSay = "";
	/**
	 * Wrong answers drawn by getFirstWrong through getFifthWrong for the current question. Each
	 * later getter compares against the earlier ones, so they only hold meaning when filled in
	 * order. The misspelling path never writes them.
	 */
	private static String sideWord1;
	private static String sideWord2;
	private static String sideWord3;
	private static String sideWord4;
	private static String sideWord5;
	/**
	 * One generator shared by word choice, misspelling and button shuffling, so any call changes
	 * the sequence the others see.
	 */
	private static Random randomnumber = new Random();
	/**
	 * Rebuilt on every changeLetters call for the current new language. The order in which groups
	 * are added decides where the six-miss fallback moves next.
	 */
	private static ArrayList<char[]> letterGroups;
	/**
	 * Set only by setMode. It selects misspelled wrong answers instead of other list entries.
	 */
	private static boolean isPronunciation;
	/**
	 * Row index of the current question, kept for callers that need the row rather than its text.
	 */
	private static int orgWordNumber;

	// Letters for Misspelling
	private static char[] vowel1ES = { 'u', 'ú', 'ü' };
	private static char[] vowel2ES = { 'o', 'ó' };
	private static char[] vowel3ES = { 'a', 'á' };
	private static char[] vowel4ES = { 'e', 'é' };
	private static char[] vowel5ES = { 'i', 'y', 'í' };
	private static char[] cons1ES = { 't', 'd' };
	private static char[] cons2ES = { 'b', 'v', 'w', 'p' };
	private static char[] cons3ES = { 'k', 'g', 'q' };
	private static char[] cons4ES = { 's', 'z', 'c', 'f' };
	private static char[] cons5ES = { 'm', 'n', 'ñ' };
	private static char[] cons6ES = { 'r', 'l' };
	private static char[] cons7ES = { 'h', 'j', 'x' };

	/**
	 * The English set has nine groups, against twelve to fourteen for the other languages. With
	 * fewer letters per language, the six-miss fallback changes group sooner once letters are used
	 * up.
	 */
	private static char[] vowel1EN = { 'i', 'y', 'e' };
	private static char[] vowel2EN = { 'a', 'o', 'u' };
	private static char[] cons1EN = { 'w', 'v' };
	private static char[] cons2EN = { 'g', 'j', 'k', 'q', 'h', 'f', 'x' };
	private static char[] cons3EN = { 's', 'c', 'z' };
	private static char[] cons4EN = { 'm', 'n' };
	private static char[] cons5EN = { 'p', 'b' };
	private static char[] cons6EN = { 't', 'd' };
	private static char[] cons7EN = { 'r', 'l' };

	private static char[] vowel1RU = { '\u0430', 'я' };
	private static char[] vowel2RU = { 'у', 'ю', 'о' };
	private static char[] vowel3RU = { 'и', 'й' };
	private static char[] vowel4RU = { 'ъ', 'ы', 'ь' };
	private static char[] vowel5RU = { 'е', 'ё', 'э' };
	private static char[] cons1RU = { 'б', 'в' };
	private static char[] cons2RU = { 'с', 'з', 'ф' };
	private static char[] cons3RU = { 'к', 'г' };
	private static char[] cons4RU = { 'н', 'м', 'х' };
	private static char[] cons5RU = { 'д', 'т' };
	private static char[] cons6RU = { 'ц', 'ч' };
	private static char[] cons7RU = { 'ш', 'щ', 'ж' };
	private static char[] cons8RU = { 'п', 'р', 'л' };

	private static char[] vowel1FR = { 'u', 'ù', 'û', 'ü' };
	private static char[] vowel2FR = { 'y', 'ÿ' };
	private static char[] vowel3FR = { 'a', 'à', 'â', 'æ' };
	private static char[] vowel4FR = { 'e', 'é', 'è', 'ê', 'ë' };
	private static char[] vowel5FR = { 'i', 'ï', 'î' };
	private static char[] vowel6FR = { 'o', 'ô', 'œ' };
	private static char[] cons1FR = { 'c', 'ç', 's', 'z' };
	private static char[] cons2FR = { 'm', 'n' };
	private static char[] cons3FR = { 'b', 'p' };
	private static char[] cons4FR = { 'w', 'v' };
	private static char[] cons5FR = { 't', 'd' };
	private static char[] cons6FR = { 'g', 'k', 'h', 'j' };
	private static char[] cons7FR = { 'q', 'x' };
	private static char[] cons8FR = { 'r', 'f', 'l' };

	private static char[] vowel1DE = { 'a', 'ä' };
	private static char[] vowel2DE = { 'o', 'ö' };
	private static char[] vowel3DE = { 'u', 'ü' };
	private static char[] vowel4DE = { 'e', 'i', 'y' };
	private static char[] cons1DE = { 's', 'z', 'ß', 'c' };
	private static char[] cons2DE = { 'w', 'v', 'f' };
	private static char[] cons3DE = { 'n', 'm' };
	private static char[] cons4DE = { 'p', 'b' };
	private static char[] cons5DE = { 'k', 'g', 'q', 'h', 'x' };
	private static char[] cons6DE = { 't', 'd' };
	private static char[] cons7DE = { 'p', 'b' };
	private static char[] cons8DE = { 'r', 'l', 'j' };

	private static char[] vowel1IT = { 'a', 'à' };
	private static char[] vowel2IT = { 'e', 'è', 'é' };
	private static char[] vowel3IT = { 'i', 'ì' };
	private static char[] vowel4IT = { 'o', 'ò', 'ó' };
	private static char[] vowel5IT = { 'u', 'ù' };
	private static char[] cons1IT = { 'j', 'k', 'w', 'x', 'y' };
	private static char[] cons2IT = { 'n', 'm' };
	private static char[] cons3IT = { 'q', 'c' };
	private static char[] cons4IT = { 's', 'z' };
	private static char[] cons5IT = { 'p', 'b', 'v' };
	private static char[] cons6IT = { 'g', 'h' };
	private static char[] cons7IT = { 't', 'd' };
	private static char[] cons8IT = { 'r', 'f', 'l' };

	private static char[] vowel1PT = { 'a', 'à', 'ã', 'á', 'â' };
	private static char[] vowel2PT = { 'e', 'ê', 'é' };
	private static char[] vowel3PT = { 'i', 'í', 'y' };
	private static char[] vowel4PT = { 'o', 'õ', 'ó', 'ô' };
	private static char[] vowel5PT = { 'u', 'ú', 'ü' };
	private static char[] cons1PT = { 'c', 'k', 'ç', 'q', 'g', 'x' };
	private static char[] cons2PT = { 'n', 'm' };
	private static char[] cons3PT = { 'v', 'w' };
	private static char[] cons4PT = { 's', 'z', 'f' };
	private static char[] cons5PT = { 'p', 'b' };
	private static char[] cons6PT = { 't', 'd' };
	private static char[] cons7PT = { 'j', 'h' };
	private static char[] cons8PT = { 'r', 'l' };

	private static char[] vowel1PL = { 'a', 'ą' };
	private static char[] vowel2PL = { 'e', 'ę' };
	private static char[] vowel3PL = { 'i', 'y' };
	private static char[] vowel4PL = { 'o', 'ó', 'u' };
	private static char[] cons1PL = { 'c', 'ć' };
	private static char[] cons2PL = { 'm', 'n', 'ń' };
	private static char[] cons3PL = { 'l', 'ł' };
	private static char[] cons4PL = { 'b', 'p', 'w' };
	private static char[] cons5PL = { 'z', 'ź', 'ż' };
	private static char[] cons6PL = { 'k', 'g', 'h', 'j', 'f' };
	private static char[] cons7PL = { 's', 'ś' };
	private static char[] cons8PL = { 'd', 't', 'r' };

	/**
	 * Column indexes into each row of the chosen list: the newColumn entry becomes newWord, the answer
	 * side, and the orgColumn entry becomes orgWord, the prompt. The defaults match "OrgToNew".
	 */
	private static int newColumn = 1;
	private static int orgColumn = 0;

	/**
	 * Pronunciation keeps the OrgToNew columns; what differs is only isPronunciation, which
	 * switches the wrong-answer getters to misspelling.
	 */
	public static void setMode(String mode) {
		if (mode.equals("OrgToNew")) {
			isPronunciation = false;
			newColumn = 1;
			orgColumn = 0;
		} else if (mode.equals("NewToOrg")) {
			isPronunciation = false;
			newColumn = 0;
			orgColumn = 1;
		} else if (mode.equals("Pronunciation")) {
			isPronunciation = true;
			newColumn = 1;
			orgColumn = 0;
		}
	}

	/**
	 * Lets every row be drawn again. getOrgWord keeps drawing until it finds a key not yet
	 * recorded, so this must run before all getWordCount rows have been asked.
	 */
	public static void resetCounter() {
		counters = "";
	}

	/**
	 * Draws random rows from the first getWordCount rows until one has no key in counters. It then
	 * records that key and sets orgWord, newWord, orgWordNumber and wordToSay from that row. The
	 * key holds both the text and the index, so two rows with the same answer text are separate
	 * questions.
	 */
	public static String getOrgWord() {
		while (true) {
			int randomInt = randomnumber.nextInt(Choices.getWordCount());
			// For example, row 4 whose answer column holds "perro" gives the key ".perro4.".
			String wordToCheck = "." + WordLists.getListChosen()[randomInt][newColumn] + Integer.toString(randomInt) + ".";

			if (counters.indexOf(wordToCheck) == -1) {
				counters = counters + wordToCheck;
				orgWord = WordLists.getListChosen()[randomInt][orgColumn];
				newWord = WordLists.getListChosen()[randomInt][newColumn];
				orgWordNumber = randomInt;

				// Both branches yield column 1 of the chosen row. With newColumn == 0 that column is
				// orgWord, otherwise it is newWord.
				if (newColumn == 0) {
					wordToSay = orgWord;
				} else {
					wordToSay = newWord;
				}
				// Passes the accepted row's index on to WordLists.setColor. Rejected draws never
				// reach this call.
				WordLists.setColor(randomInt);
				break;
			} else if (counters.indexOf(wordToCheck) != -1) {
				// The else-if covers the only other outcome, a key already recorded, so the loop
				// simply draws again.
				continue;
			}
		}
		return orgWord;
	}

	/**
	 * Returns the answer fixed by the latest getOrgWord; it stays empty until that method has run
	 * once.
	 */
	public static String getNewWord() {
		return newWord;
	}

	public static int getOrgWordNumber() {
		return orgWordNumber;
	}

	/**
	 * Reads the same newWord field as getNewWord.
	 */
	public static String getNewHcWord() {
		return newWord;
	}

	/**
	 * Spoken text fixed by the latest getOrgWord.
	 */
	public static String getWordToSay() {
		return wordToSay;
	}

	/**
	 * Outside the misspelling case, keeps drawing rows until the answer-column text differs from
	 * newWord. Rows with text equal to the answer are rejected even at another index. The first
	 * getWordCount rows must therefore hold at least two distinct answers.
	 */
	public static String getFirstWrong() {
		// In pronunciation mode the correct word is misspelled instead of picking another word
		if (isPronunciation && !Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage())) {
			// Number 1 also resets the record of misspellings in changeLetters, so this call must
			// come first for each question.
			return changeLetters(1);
		}
		while (true) {
			int randomInt = randomnumber.nextInt(Choices.getWordCount());
			String wordToCheck = WordLists.getListChosen()[randomInt][newColumn];
			if (!wordToCheck.equals(newWord)) {
				sideWord1 = wordToCheck;
			} else if (wordToCheck.equals(newWord)) {
				continue;
			}
			break;
		}
		return sideWord1;
	}

	/**
	 * Same draw as getFirstWrong, but the result must also differ from sideWord1. It therefore
	 * depends on getFirstWrong having run for the current question.
	 */
	public static String getSecondWrong() {
		if (isPronunciation && !Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage())) {
			return changeLetters(2);
		}
		while (true) {
			int randomInt = randomnumber.nextInt(Choices.getWordCount());
			String wordToCheck = WordLists.getListChosen()[randomInt][newColumn];
			if (!wordToCheck.equals(newWord) && !wordToCheck.equals(sideWord1)) {
				sideWord2 = wordToCheck;
			} else if (wordToCheck.equals(newWord) || wordToCheck.equals(sideWord1)) {
				continue;
			}
			break;
		}
		return sideWord2;
	}

	/**
	 * Adds sideWord2 to the excluded texts, so the first getWordCount rows need four distinct
	 * answers to finish.
	 */
	public static String getThirdWrong() {
		if (isPronunciation && !Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage())) {
			return changeLetters(3);
		}
		while (true) {
			int randomInt = randomnumber.nextInt(Choices.getWordCount());
			String wordToCheck = WordLists.getListChosen()[randomInt][newColumn];
			if (!wordToCheck.equals(newWord) && !wordToCheck.equals(sideWord1) && !wordToCheck.equals(sideWord2)) {
				sideWord3 = wordToCheck;
			} else if (wordToCheck.equals(newWord) || wordToCheck.equals(sideWord1) || wordToCheck.equals(sideWord2)) {
				continue;
			}
			break;
		}
		return sideWord3;
	}

	/**
	 * Excludes the answer and the three earlier wrong answers; five distinct texts are needed
	 * among the first getWordCount rows.
	 */
	public static String getFourthWrong() {
		if (isPronunciation && !Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage())) {
			return changeLetters(4);
		}
		while (true) {
			int randomInt = randomnumber.nextInt(Choices.getWordCount());
			String wordToCheck = WordLists.getListChosen()[randomInt][newColumn];
			if (!wordToCheck.equals(newWord) && !wordToCheck.equals(sideWord1) && !wordToCheck.equals(sideWord2)
					&& !wordToCheck.equals(sideWord3)) {
				sideWord4 = wordToCheck;
			} else if (wordToCheck.equals(newWord) || wordToCheck.equals(sideWord1) || wordToCheck.equals(sideWord2)
					|| wordToCheck.equals(sideWord3)) {
				continue;
			}
			break;
		}
		return sideWord4;
	}

	/**
	 * Excludes the answer and all four earlier wrong answers, so six distinct texts are needed in
	 * the first getWordCount rows.
	 */
	public static String getFifthWrong() {
		if (isPronunciation && !Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage())) {
			return changeLetters(5);
		}
		while (true) {
			int randomInt = randomnumber.nextInt(Choices.getWordCount());
			String wordToCheck = WordLists.getListChosen()[randomInt][newColumn];
			if (!wordToCheck.equals(newWord) && !wordToCheck.equals(sideWord1) && !wordToCheck.equals(sideWord2)
					&& !wordToCheck.equals(sideWord3) && !wordToCheck.equals(sideWord4)) {
				sideWord5 = wordToCheck;
			} else if (wordToCheck.equals(newWord) || wordToCheck.equals(sideWord1) || wordToCheck.equals(sideWord2)
					|| wordToCheck.equals(sideWord3) || wordToCheck.equals(sideWord4)) {
				continue;
			}
			break;
		}
		return sideWord5;
	}


	/**
	 * Dot-wrapped record of the correct word and every misspelling returned for the current
	 * question. It is restarted when wordNumber is 1, so the final form of each misspelling
	 * differs from the answer and from the earlier ones.
	 */
	private static String changedList;
	/**
	 * Number of letter swaps to make in the stem during one changeLetters call.
	 */
	private static int howManyToChange;

	// Strips article and ending, then swaps letters for similar ones from the same group
	private static String changeLetters(int wordNumber) {
		letterGroups = new ArrayList<char[]>();
		// The source is always the current answer, never an earlier misspelling, so every call
		// starts from the same text.
		String changedWord = newWord;
		String article = "";
		String ending = "";

		if (Choices.getNewLanguage().equals("Spanish")) {
			letterGroups.add(vowel1ES);
			letterGroups.add(vowel2ES);
			letterGroups.add(vowel3ES);
			letterGroups.add(vowel4ES);
			letterGroups.add(vowel5ES);
			letterGroups.add(cons1ES);
			letterGroups.add(cons2ES);
			letterGroups.add(cons3ES);
			letterGroups.add(cons4ES);
			letterGroups.add(cons5ES);
			letterGroups.add(cons6ES);
			letterGroups.add(cons7ES);

			// Only the first matching prefix is removed, and the match is case-sensitive, so "El
			// perro" keeps its article in the stem. For example, "el perro" gives the article "el
			// " and the stem "perro".
			if (changedWord.startsWith("el ", 0)) {
				article = "el ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("la ", 0)) {
				article = "la ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("los ", 0)) {
				article = "los ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("las ", 0)) {
				article = "las ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			}

			// An ending is stripped only if the stem is longer than two characters, and only the
			// first matching ending is stripped. For example, "hablar" becomes the stem "habl"
			// with the ending "ar", so the verb ending survives the misspelling.
			if (changedWord.length() > 2) {
				if (changedWord.endsWith("ar")) {
					ending = "ar";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("er")) {
					ending = "er";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ir")) {
					ending = "ir";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("do")) {
					ending = "do";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("mente")) {
					ending = "mente";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 5; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		} else if (Choices.getNewLanguage().equals("English")) {
			letterGroups.add(vowel1EN);
			letterGroups.add(vowel2EN);
			letterGroups.add(cons1EN);
			letterGroups.add(cons2EN);
			letterGroups.add(cons3EN);
			letterGroups.add(cons4EN);
			letterGroups.add(cons5EN);
			letterGroups.add(cons6EN);
			letterGroups.add(cons7EN);

			// The infinitive marker "to " is handled like an article. For example, "to walk" gives
			// the stem "walk", and "walked" later loses "ed".
			if (changedWord.startsWith("the ")) {
				article = "the ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("to ")) {
				article = "to ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			}

			if (changedWord.length() > 2) {
				if (changedWord.endsWith("ed")) {
					ending = "ed";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ly")) {
					ending = "ly";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		} else if (Choices.getNewLanguage().equals("Russian")) {
			letterGroups.add(vowel1RU);
			letterGroups.add(vowel2RU);
			letterGroups.add(vowel3RU);
			letterGroups.add(vowel4RU);
			letterGroups.add(vowel5RU);
			letterGroups.add(cons1RU);
			letterGroups.add(cons2RU);
			letterGroups.add(cons3RU);
			letterGroups.add(cons4RU);
			letterGroups.add(cons5RU);
			letterGroups.add(cons6RU);
			letterGroups.add(cons7RU);
			letterGroups.add(cons8RU);

			// No prefixes are stripped for Russian, only one of the listed endings.
			if (changedWord.length() > 2) {
				if (changedWord.endsWith("ий")) {
					ending = "ий";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ть")) {
					ending = "ть";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ся")) {
					ending = "ся";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ые")) {
					ending = "ые";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ое")) {
					ending = "ое";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		} else if (Choices.getNewLanguage().equals("French")) {
			letterGroups.add(vowel1FR);
			letterGroups.add(vowel2FR);
			letterGroups.add(vowel3FR);
			letterGroups.add(vowel4FR);
			letterGroups.add(vowel5FR);
			letterGroups.add(vowel6FR);
			letterGroups.add(cons1FR);
			letterGroups.add(cons2FR);
			letterGroups.add(cons3FR);
			letterGroups.add(cons4FR);
			letterGroups.add(cons5FR);
			letterGroups.add(cons6FR);
			letterGroups.add(cons7FR);
			letterGroups.add(cons8FR);

			// Same prefix handling as Spanish. Each prefix's length sets the start index of the
			// copy loop, 3 or 4.
			if (changedWord.startsWith("le ", 0)) {
				article = "le ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("la ", 0)) {
				article = "la ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("les ", 0)) {
				article = "les ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("las ", 0)) {
				article = "las ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			}

			if (changedWord.length() > 2) {
				if (changedWord.endsWith("re")) {
					ending = "re";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("er")) {
					ending = "er";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ir")) {
					ending = "ir";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("é")) {
					ending = "é";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 1; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ux")) {
					ending = "ux";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ment")) {
					ending = "ment";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 4; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}
			
		} else if (Choices.getNewLanguage().equals("German")) {
			letterGroups.add(vowel1DE);
			letterGroups.add(vowel2DE);
			letterGroups.add(vowel3DE);
			letterGroups.add(vowel4DE);
			letterGroups.add(cons1DE);
			letterGroups.add(cons2DE);
			letterGroups.add(cons3DE);
			letterGroups.add(cons4DE);
			letterGroups.add(cons5DE);
			letterGroups.add(cons6DE);
			letterGroups.add(cons7DE);
			letterGroups.add(cons8DE);

			// All three articles are four characters with the space, so each copy starts at index
			// 4.
			if (changedWord.startsWith("der ", 0)) {
				article = "der ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("das ", 0)) {
				article = "das ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("die ", 0)) {
				article = "die ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			}

			if (changedWord.length() > 2) {
				// Endings are tested in this order and the first match wins. For example,
				// "wandern" matches "ern" and keeps "wand", and "Lehrer" falls through to "er" and
				// keeps "Lehr".
				if (changedWord.endsWith("ig")) {
					ending = "ig";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ich")) {
					ending = "ich";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 3; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("en")) {
					ending = "en";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("eln")) {
					ending = "eln";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 3; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ern")) {
					ending = "ern";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 3; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ung")) {
					ending = "ung";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 3; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("er")) {
					ending = "er";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		} else if (Choices.getNewLanguage().equals("Italian")) {
			letterGroups.add(vowel1IT);
			letterGroups.add(vowel2IT);
			letterGroups.add(vowel3IT);
			letterGroups.add(vowel4IT);
			letterGroups.add(vowel5IT);
			letterGroups.add(cons1IT);
			letterGroups.add(cons2IT);
			letterGroups.add(cons3IT);
			letterGroups.add(cons4IT);
			letterGroups.add(cons5IT);
			letterGroups.add(cons6IT);
			letterGroups.add(cons7IT);
			letterGroups.add(cons8IT);

			// The apostrophe form has no space and strips two characters. For example, "l'acqua"
			// gives the article "l'" and the stem "acqua".
			if (changedWord.startsWith("gli ", 0)) {
				article = "gli ";
				String withoutStart = "";
				for (int j = 4; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("il ", 0)) {
				article = "il ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("lo ", 0)) {
				article = "lo ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("l'", 0)) {
				article = "l'";
				String withoutStart = "";
				for (int j = 2; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("la ", 0)) {
				article = "la ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("i ", 0)) {
				article = "i ";
				String withoutStart = "";
				for (int j = 2; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("le ", 0)) {
				article = "le ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			}

			if (changedWord.length() > 2) {
				if (changedWord.endsWith("to")) {
					ending = "to";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ndo")) {
					ending = "ndo";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 3; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("re")) {
					ending = "re";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("mente")) {
					ending = "mente";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 5; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ti")) {
					ending = "ti";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("te")) {
					ending = "te";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		} else if (Choices.getNewLanguage().equals("Portuguese")) {
			letterGroups.add(vowel1PT);
			letterGroups.add(vowel2PT);
			letterGroups.add(vowel3PT);
			letterGroups.add(vowel4PT);
			letterGroups.add(vowel5PT);
			letterGroups.add(cons1PT);
			letterGroups.add(cons2PT);
			letterGroups.add(cons3PT);
			letterGroups.add(cons4PT);
			letterGroups.add(cons5PT);
			letterGroups.add(cons6PT);
			letterGroups.add(cons7PT);
			letterGroups.add(cons8PT);

			// "a " cannot match "as casas", since the second character is 's', so the one-letter
			// and two-letter articles do not clash.
			if (changedWord.startsWith("a ", 0)) {
				article = "a ";
				String withoutStart = "";
				for (int j = 2; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("o ", 0)) {
				article = "o ";
				String withoutStart = "";
				for (int j = 2; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("as ", 0)) {
				article = "as ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			} else if (changedWord.startsWith("os ", 0)) {
				article = "os ";
				String withoutStart = "";
				for (int j = 3; j < changedWord.length(); j++) {
					char ch = changedWord.charAt(j);
					withoutStart = withoutStart + ch;
				}
				changedWord = withoutStart;
			}

			// "ndo" is tested before "do", so "falando" leaves the stem "fala" rather than
			// "falan".
			if (changedWord.length() > 2) {
				if (changedWord.endsWith("to")) {
					ending = "to";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ndo")) {
					ending = "ndo";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 3; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("do")) {
					ending = "do";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("mente")) {
					ending = "mente";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 5; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("vo")) {
					ending = "vo";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("so")) {
					ending = "so";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("co")) {
					ending = "co";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("te")) {
					ending = "te";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ar")) {
					ending = "ar";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("er")) {
					ending = "er";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ir")) {
					ending = "ir";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		} else if (Choices.getNewLanguage().equals("Polish")) {
			letterGroups.add(vowel1PL);
			letterGroups.add(vowel2PL);
			letterGroups.add(vowel3PL);
			letterGroups.add(vowel4PL);
			letterGroups.add(cons1PL);
			letterGroups.add(cons2PL);
			letterGroups.add(cons3PL);
			letterGroups.add(cons4PL);
			letterGroups.add(cons5PL);
			letterGroups.add(cons6PL);
			letterGroups.add(cons7PL);
			letterGroups.add(cons8PL);

			// No prefixes are stripped for Polish, only one ending.
			if (changedWord.length() > 2) {
				if (changedWord.endsWith("ny")) {
					ending = "ny";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("cy")) {
					ending = "cy";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("wy")) {
					ending = "wy";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ty")) {
					ending = "ty";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("my")) {
					ending = "my";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ki")) {
					ending = "ki";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ie")) {
					ending = "ie";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("ąć")) {
					ending = "ąć";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				} else if (changedWord.endsWith("yć")) {
					ending = "yć";
					String withoutEnding = "";
					for (int j = 0; j < changedWord.length() - 2; j++) {
						char ch = changedWord.charAt(j);
						withoutEnding = withoutEnding + ch;
					}
					changedWord = withoutEnding;
				}
			}

		}

		// Starts the per-question record with the correct answer itself, so no final misspelling
		// can reproduce it.
		if (wordNumber == 1) {
			changedList = "." + newWord + ".";
		}

		// The swap count depends on the stem's length. Over 10 characters gives 1 to 3 swaps, 4 to
		// 10 gives 1 or 2, and 3 or fewer gives exactly 1. For example, the stem "perr" has length
		// 4, so nextInt(2) + 1 yields 1 or 2.
		if (changedWord.length() > 10) {
			howManyToChange = randomnumber.nextInt(3) + 1;
		} else if (changedWord.length() > 3) {
			howManyToChange = randomnumber.nextInt(2) + 1;
		} else {
			howManyToChange = 1;
		}

		boolean isUpperCase;
		int count = 0;
		String charCounter = "";
		char newChar;

		// Each pass picks a random position in the stem. Positions may repeat, so a later swap can
		// overwrite an earlier one.
		do {
			int randomInt = randomnumber.nextInt(changedWord.length());
			String firstPart = "";
			String secondPart = "";
			int groupIndex = -1;
			// Recording the original letter, in lowercase as the groups hold it, keeps it from being
			// drawn as its own replacement. The record lasts for the whole call, so substitutes
			// already used are excluded as well.
			charCounter = charCounter + Character.toLowerCase(changedWord.charAt(randomInt));
			
			isUpperCase = false;
			// The case is noted before the swap because the groups hold only lowercase letters;
			// the replacement is raised again afterwards.
			if (Character.isUpperCase(changedWord.charAt(randomInt))) {
				isUpperCase = true;
			}
			
			// Spaces, parentheses, hyphens and apostrophes are never replaced. A pass that lands
			// on one changes nothing and leaves count as it is, so the loop draws again.
			if (changedWord.charAt(randomInt) != ' ' && changedWord.charAt(randomInt) != '('
					&& changedWord.charAt(randomInt) != ')' && changedWord.charAt(randomInt) != '-'
					&& changedWord.charAt(randomInt) != '\'') {

				// Finds the group holding the lowercase letter. A letter that is in no group of
				// this language is given a random group instead.
				for (int j = 0; j < letterGroups.size(); j++) {
					for (int u = 0; u < letterGroups.get(j).length; u++) {
						if (letterGroups.get(j)[u] == Character.toLowerCase(changedWord.charAt(randomInt))) {
							groupIndex = j;
						}
					}
				}

				if (groupIndex == -1) {
					groupIndex = randomnumber.nextInt(letterGroups.size());
				}

				// Splits the stem around the chosen position. firstPart is every character before
				// it and secondPart every character after it.
				int firstEnd = randomInt;
				int secondStart = randomInt + 1;

				if (firstEnd != -1) {
					for (int i = 0; i < firstEnd; i++) {
						char ch1 = changedWord.charAt(i);
						firstPart = firstPart + ch1;
					}
				} else {
					firstPart = "";
				}

				if (secondStart <= changedWord.length()) {
					for (int i = secondStart; i < changedWord.length(); i++) {
						char ch1 = changedWord.charAt(i);
						secondPart = secondPart + ch1;
					}
				} else {
					secondPart = "";
				}

				// Draws group members until one is not yet in charCounter and records that one as
				// used. For example, for 't' in a {'t','d'} group, 't' is already recorded, so the
				// first 'd' drawn is accepted.
				int innerCount = 0;
				do {
					int tempRandom = randomnumber.nextInt(letterGroups.get(groupIndex).length);
					newChar = letterGroups.get(groupIndex)[tempRandom];
					if (charCounter.indexOf(newChar) == -1) {
						charCounter = charCounter + newChar;
						break;
					}
					innerCount++;
					// After several failed tries, move on to the next letter group
					if (innerCount == 6) {
						innerCount = 0;
						if (groupIndex == letterGroups.size() - 1) {
							groupIndex = 0;
						} else {
							groupIndex++;
						}
					}
				} while (charCounter.indexOf(newChar) != -1);

				if (isUpperCase) {
					newChar = Character.toUpperCase(newChar);
				}

				String checkWord = firstPart + newChar + secondPart;
				String toAdd = "." + checkWord + ".";
				
				// Swaps before the last are kept without checks. The last swap is kept only if the
				// resulting word is not yet in changedList. If it is, count stays as it is and
				// another position is tried on top of the earlier swaps.
				if (count != howManyToChange - 1) {
					changedWord = checkWord;
					count++;
				} else {
					if (changedList.indexOf(toAdd) == -1) {
						changedWord = checkWord;
						count++;
						changedList = changedList + toAdd;
					}
				}
			}

		} while (count < howManyToChange);

		// Reattaches the stripped article and ending, so only the stem differs from the correct
		// answer.
		changedWord = article + changedWord + ending;

		return changedWord;
	}

	/**
	 * Grid column (cX) and row (cY) for each button index, filled by setButtonCoordinates and read
	 * through getX and getY.
	 */
	private static int[] cX;
	private static int[] cY;
	/**
	 * Indexes already placed in the current shuffle, each wrapped in spaces.
	 */
	private static String numberList = "";

	/**
	 * Draws indexes 0 to length-1 in random order and gives each new one the next grid slot in a
	 * fixed sequence. MultipleChoice fills 2 columns by 3 rows and Hardcore fills 3 columns by 5
	 * rows. The loop ends once numberList reaches the length it would have with every index drawn
	 * once. Indexes drawn after the last listed slot are recorded but get no coordinates. Any
	 * other mode only allocates zeroed arrays.
	 */
	public static void setButtonCoordinates(int length, String mode) {
		cX = new int[length];
		cY = new int[length];
		int count = 0;
		numberList = "";
		int counterLength;

		// Each entry in numberList is " n ": 3 chars for one digit, 4 for two digits
		if (length <= 10) {
			counterLength = length * 3;
		} else {
			// For example, length 15 gives 30 + 5 × 4 = 50, which is ten 3-character entries for
			// 0–9 plus five 4-character entries for 10–14.
			counterLength = 30 + ((length - 10) * 4);
		}

		if (mode.equals("MultipleChoice")) {
			do {
				int randomInt = randomnumber.nextInt(length);
				String toAdd = " " + Integer.toString(randomInt) + " ";
				// The surrounding spaces keep " 1 " from matching inside " 11 ".
				if (numberList.indexOf(toAdd) == -1) {
					numberList = numberList + toAdd;
					if (count == 0) {
						setCoordinates(randomInt, 0, 0);
					} else if (count == 1) {
						setCoordinates(randomInt, 1, 0);
					} else if (count == 2) {
						setCoordinates(randomInt, 0, 1);
					} else if (count == 3) {
						setCoordinates(randomInt, 1, 1);
					} else if (count == 4) {
						setCoordinates(randomInt, 0, 2);
					} else if (count == 5) {
						setCoordinates(randomInt, 1, 2);
					}
					count++;
				}
			} while (numberList.length() < counterLength);
		} else if (mode.equals("Hardcore")) {
			do {
				int randomInt = randomnumber.nextInt(length);
				String toAdd = " " + Integer.toString(randomInt) + " ";
				if (numberList.indexOf(toAdd) == -1) {
					numberList = numberList + toAdd;
					// In Hardcore each row is filled middle column first, then left, then right,
					// before moving one row down.
					if (count == 0) {
						setCoordinates(randomInt, 1, 0);
					} else if (count == 1) {
						setCoordinates(randomInt, 0, 0);
					} else if (count == 2) {
						setCoordinates(randomInt, 2, 0);
					} else if (count == 3) {
						setCoordinates(randomInt, 1, 1);
					} else if (count == 4) {
						setCoordinates(randomInt, 0, 1);
					} else if (count == 5) {
						setCoordinates(randomInt, 2, 1);
					} else if (count == 6) {
						setCoordinates(randomInt, 1, 2);
					} else if (count == 7) {
						setCoordinates(randomInt, 0, 2);
					} else if (count == 8) {
						setCoordinates(randomInt, 2, 2);
					} else if (count == 9) {
						setCoordinates(randomInt, 1, 3);
					} else if (count == 10) {
						setCoordinates(randomInt, 0, 3);
					} else if (count == 11) {
						setCoordinates(randomInt, 2, 3);
					} else if (count == 12) {
						setCoordinates(randomInt, 1, 4);
					} else if (count == 13) {
						setCoordinates(randomInt, 0, 4);
					} else if (count == 14) {
						setCoordinates(randomInt, 2, 4);
					}
					count++;
				}
			} while (numberList.length() < counterLength);
		}
	}

	/**
	 * Stores the slot for indexes 0 to 14. The switch has no case above 14, so a larger index is
	 * ignored.
	 */
	private static void setCoordinates(int index, int x, int y) {
		switch (index) {
		case 0: {
			cX[0] = x;
			cY[0] = y;
			break;
		}
		case 1: {
			cX[1] = x;
			cY[1] = y;
			break;
		}
		case 2: {
			cX[2] = x;
			cY[2] = y;
			break;
		}
		case 3: {
			cX[3] = x;
			cY[3] = y;
			break;
		}
		case 4: {
			cX[4] = x;
			cY[4] = y;
			break;
		}
		case 5: {
			cX[5] = x;
			cY[5] = y;
			break;
		}
		case 6: {
			cX[6] = x;
			cY[6] = y;
			break;
		}
		case 7: {
			cX[7] = x;
			cY[7] = y;
			break;
		}
		case 8: {
			cX[8] = x;
			cY[8] = y;
			break;
		}
		case 9: {
			cX[9] = x;
			cY[9] = y;
			break;
		}
		case 10: {
			cX[10] = x;
			cY[10] = y;
			break;
		}
		case 11: {
			cX[11] = x;
			cY[11] = y;
			break;
		}
		case 12: {
			cX[12] = x;
			cY[12] = y;
			break;
		}
		case 13: {
			cX[13] = x;
			cY[13] = y;
			break;
		}
		case 14: {
			cX[14] = x;
			cY[14] = y;
			break;
		}
		}
	}

	/**
	 * Only meaningful after setButtonCoordinates, and the index must be below the length passed to
	 * it.
	 */
	public static int getX(int index) {
		return cX[index];
	}

	public static int getY(int index) {
		return cY[index];
	}

	/**
	 * Breaks text into lines by replacing a space with a newline once more than 8 characters have
	 * gone by since the start or the last break. The counter also counts the inserted newline, so
	 * after a break it starts again at 1. For example, "buenos dias amigo" reaches the space at
	 * index 11 with the counter at 11 and becomes "buenos dias" and "amigo" on two lines.
	 */
	private static String sortWord(String word) {
		String newWord = "";
		int counter = 0;

		for (int i = 0; i < word.length(); i++) {
			String letter = "";
			char ch = word.charAt(i);
			if (counter > 8 && ch == ' ') {
				letter = "\n";
				counter = 0;
			} else {
				letter = letter + ch;
			}
			counter++;
			newWord = newWord + letter;
		}
		return newWord;
	}
}
