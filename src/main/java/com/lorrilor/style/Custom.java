/*
 * Holds the app's shared look and texts. The screen size is read once when the class loads, and
 * every size, font size and button style is derived from it in textual order; the topic key lists
 * are fixed. initialiseLabels later fills every public non-final field by reflection from
 * Labels.properties, English first and then the native language. It keeps the merged properties
 * for the lookup and formatting methods at the end, which work only after it has run. Each style
 * array holds one CSS string per font family.
 */
package com.lorrilor.style;

import android.util.DisplayMetrics;

import com.lorrilor.functions.Choices;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javafx.scene.paint.Paint;

import javafxports.android.FXActivity;

/**
 * Sizes, styles and topic lists, fixed when the class loads, and the texts in the native
 * language, which initialiseLabels reads from the assets' Labels.properties.
 */
public class Custom {

    // The static initialiser must not touch Choices: its preferences are not loaded yet.
    public static final int SCREEN_WIDTH, SCREEN_HEIGHT;
    static {
        // Static initialisers run in textual order, so this block runs before the size fields
        // below; those fields derive from these two and must stay after it.
        // FXActivity.getInstance() must already return the activity when Custom first loads.
        DisplayMetrics screen = FXActivity.getInstance().getResources().getDisplayMetrics();
        SCREEN_WIDTH = screen.widthPixels;
        // Both values are final, so every size below stays as computed at class load for the rest
        // of the app's life.
        SCREEN_HEIGHT = screen.heightPixels;
    }
    /**
     * Integer division truncates. On a 1080 x 1920 screen game buttons are 432 x 160, menu buttons
     * 648 x 174 (1920 / 11 = 174.5), TF_WIDTH is 540 and MIXED_BTN_WIDTH is 486.
     */
    public static final int GAME_BUTTON_WIDTH = SCREEN_WIDTH * 2 / 5,
            GAME_BUTTON_HEIGHT = SCREEN_HEIGHT / 12, MENU_BUTTON_WIDTH = SCREEN_WIDTH * 3 / 5,
            MENU_BUTTON_HEIGHT = SCREEN_HEIGHT / 11, TF_WIDTH = SCREEN_WIDTH / 2,
            MIXED_BTN_WIDTH = SCREEN_WIDTH * 9 / 20;
    /**
     * All text sizes scale with width only: 1080 px gives 45, 43, 54, 67, 30 and 60.
     */
    public static final int TEXT_SIZE = SCREEN_WIDTH / 24, TEXT_SIZE_SMALLER = SCREEN_WIDTH / 25,
            TEXT_SIZE_LARGER = SCREEN_WIDTH / 20, TEXT_SIZE_LARGEST = SCREEN_WIDTH / 16,
            TEXT_SIZE_TOPIC = SCREEN_WIDTH / 36, TEXT_SIZE_TOPIC_TOP = SCREEN_WIDTH / 18;
    /**
     * Each font size is computed once into the CSS text: 1080 px gives 49px, 40px and 33px.
     */
    public static final String BUTTON_TEXT_NORMAL = "-fx-font-size: " + SCREEN_WIDTH / 22 + "px;",
            BUTTON_TEXT_SMALLER = "-fx-font-size: " + SCREEN_WIDTH / 27 + "px;",
            // Price buttons hold three lines in GAME_BUTTON_HEIGHT: less padding above and below.
            BUTTON_TEXT_SMALLEST = "-fx-font-size: " + SCREEN_WIDTH / 32 + "px;"
                    + " -fx-padding: 0.1em 0.5em;";

    // Each style array is indexed by Text.getFontType: 0 default, 1 Korean, 2 Japanese.
    // The six mode styles (ReviewTopic's tiles, DailyPerformance's buttons) have no side padding,
    // so that a mode's name fits on one line.
    public static final String[] BUTTON_STYLING = styles("#FF9800", "white", "white"),
            INVERSE_STYLING = styles("white", "#FF9800", "#FF9800"),
            CORRECT_STYLING = styles("#4CAF50", "white", "white"),
            INCORRECT_STYLING = styles("#F44336", "white", "white"),
            PRONUNCIATION_BUTTON_STYLING = modeStyles("#2196F3", "white", "white"),
            SOFTCORE_MAIN_BUTTON_STYLING = modeStyles("#FFD600", "#333333", "white"),
            MIXED_WORDS_BUTTON_STYLING = modeStyles("#4CAF50", "white", "white"),
            HARDCORE_BUTTON_STYLING = modeStyles("#F44336", "white", "white"),
            SPEAK_BTN_STYLING = modeStyles("#E0E0E0", "#333333", "white"),
            SOFTCORE_NEW_BUTTON_STYLING = modeStyles("#9C27B0", "white", "white");
    // Text colour of each game mode's title, in step with MODE_LABEL.
    public static final String[] MODE_COLOUR = {"-fx-text-fill: #FFB74D;",
            "-fx-text-fill: #1565C0;", "-fx-text-fill: #FFEB3B;", "-fx-text-fill: #76FF03;",
            "-fx-text-fill: #FF5252;", "-fx-text-fill: white;", "-fx-text-fill: #CE93D8;"};
    /**
     * Paint.valueOf parses CSS gradient syntax. This menu gradient repeats the one that PayPoints
     * and Sound set inline on their panes.
     */
    public static final Paint MENU_SCENE_BACKGROUND = Paint.valueOf(
            "linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%)");
    /**
     * Like the menu gradient it runs from top left to bottom right, here with four colour stops at
     * 0, 43, 68 and 100 percent.
     */
    public static final Paint GAME_SCENE_BACKGROUND = Paint.valueOf(
            "linear-gradient(to bottom right, #3b679e 0%, #2b88d9 43%, #207cca 68%, #7db9e8 100%)");
    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> DIFFERENT_LANGS = Arrays.asList("Korean", "Japanese");

    // Topic keys of each broad topic, as Topic.java matches them.
    public static final String[] ADJECTIVES_LIST = {"Adjectives1", "Adjectives2", "Adjectives3",
            "Adjectives4", "Adjectives5", "Adjectives6", "Adjectives7", "Adjectives8",
            "Adjectives9", "Adjectives10", "Adjectives11", "Adjectives12", "Adjectives13",
            "Adjectives14"};
    public static final String[] ADVERBS_LIST = {"Adverbs1", "Adverbs2", "Adverbs3", "Adverbs4",
            "Adverbs5", "Adverbs6", "Adverbs7"};
    /**
     * List entries keep their spaces, as in "Animals Birds", while the matching text field
     * TOPIC_ANIMALSBIRDS_NAME drops them, so topic keys and text keys differ in form.
     */
    public static final String[] ANIMALS_LIST = {"Animals Birds", "Animals Dogs", "Animals Insects",
            "Animals Mammals1", "Animals Mammals2", "Animals Random", "Animals Water"};
    public static final String[] ATHOME_LIST = {"Backyard", "Bathroom", "Furniture", "House Parts",
            "Household Items", "Kitchen", "Tools"};
    public static final String[] COUNTRYANDCITY_LIST = {"Buildings1", "Buildings2",
            "Country And Law", "Justice System", "Military", "On The Road", "Places In Town1",
            "Places In Town2", "Post", "Roads", "Transport1", "Transport2"};
    public static final String[] ENTERTAINMENT_LIST = {"Art1", "Art2", "Birthday", "Camping",
            "Christmas", "Halloween1", "Halloween2", "Hobbies Indoors", "Hobbies Outdoors", "Music",
            "Musical Instruments", "Sports Related Words1", "Sports Related Words2",
            "Sports Types"};
    public static final String[] FOOD_LIST = {"Cooking1", "Cooking2", "Cooking Tools",
            "Food Desserts", "Food Random", "Food Fruits", "Food Meals", "Food Other", "Restaurant",
            "Food Spices And Grains", "Food Vegetables"};
    public static final String[] LANGUAGEENRICHMENT_LIST = {"Common Words1", "Common Words2",
            "Common Words3", "Common Words4", "Conjunctions", "Grammar", "Negative Words1",
            "Negative Words2", "Positive Words1", "Positive Words2", "Positive Words3",
            "Prepositions", "Pronouns"};
    public static final String[] PEOPLE_LIST = {"Acquaintances", "Acquaintances2",
            "Character Traits Negative", "Character Traits Neutral", "Character Traits Positive",
            "Family1", "Family2", "Feelings Adjectives Negative", "Feelings Adjectives Positive",
            "Feelings Nouns Negative", "Feelings Nouns Positive", "Romance"};
    public static final String[] SCIENCE_LIST = {"Economics", "Geography", "Mathematics",
            "Medicine1", "Medicine2", "Medicine3", "Numbers", "Sciences", "Scientific Words",
            "Shapes"};
    public static final String[] SUBJECTSPECIFIC_LIST = {"Body1", "Body2", "Car Parts", "Clothes1",
            "Clothes2", "Colors", "Computers1", "Computers2", "Energy", "Farm", "Medieval",
            "Plants", "School", "Sewing", "Storage", "Vacation", "Weapons"};
    public static final String[] THEWORLD_LIST = {"African Countries",
            "Americas And Oceania Countries", "Asian Countries", "European Countries", "Flowers",
            "Landscapes", "Languages", "Nature Water", "Time", "Weather"};
    public static final String[] VERBS_LIST = {"Verbs1", "Verbs2", "Verbs3", "Verbs4", "Verbs5",
            "Verbs6", "Verbs7", "Verbs8", "Verbs9", "Verbs10", "Verbs11", "Verbs12", "Verbs13"};
    public static final String[] WORK_LIST = {"Business1", "Business2", "Business3",
            "Occupations Arts And Sports", "Occupations Health Legal Education",
            "Occupations Manual", "Occupations Other"};

    // Texts, set by initialiseLabels from the key of the same name.
    public static String BACK_BUTTON_TEXT, NEXT_BUTTON_TEXT, RESTART_TEXT, CONTINUE, YES, NO,
            CANCEL, ACCEPT, DENY, QUIT_TEXT, QUIT_MESSAGE, LOADING, ERROR_TITLE, CONNECTION_ERROR,
            CONNECTION_ERR_MSG, SOMETHING_WRONG, START_TEXT, PROGRESS_TITLE, OPTIONS_TEXT,
            STORE_TEXT, ORG_LANGUAGE, NEW_LANGUAGE, TO, OPTIONS_SOCIAL_TEXT,
            OPTIONS_DIFFICULTY_TEXT, OPTIONS_LANG_TEXT, OPTIONS_REDEEM_TEXT, POWER_UPS_STORE_TEXT,
            LEVEL_SELECT_TEXT, BEGINNER_TEXT, ADVANCED_TEXT, EXPERT_TEXT, NATIVE_LANGUAGE,
            FOREIGN_LANGUAGE, ACCENT_CHOICE, INIT_REG_MESSAGE, INIT_REG_BTN_TEXT,
            INIT_LOGIN_BTN_TEXT, INIT_OFFLINE_BTN_TEXT, CHOSE_OFFLINE, REG_MESSAGE, LOGIN_MESSAGE,
            REG_NAME, REG_PSW, REGISTER_WARNING_NAME, REGISTER_WARNING_PSW, NAME_EXISTS,
            USER_CREATED_SUCCESS, USER_LOGIN_SUCCESS, INCORRECT_PASSWORD, USER_NOT_EXIST,
            ALREADY_LOGGED_IN, LOGIN_WARNING, LOGIN_FIRST, INVITE_TEXT, INVITE_MESSAGE, INVITE_SMS,
            INVITE_FB, SMS_INVITATION_TEXT, SHARE_TEXT, FRIENDS_INVITED, REQUEST_MESSAGE,
            REQUEST_BTN_TEXT, SKIP, FINISH_INIT_BTN_TEXT, CURRENT_FRIENDS, FRIENDS_NAME, TO_ONESELF,
            INVITATION_PENDING, ALREADY_FRIENDS, REQUEST_SENT_TEXT, REQUEST_RECEIVED_TEXT,
            REQUEST_FRIENDS_ACCEPTED_TEXT, REQUEST_FRIENDS_DENIED_TEXT, FRIENDS_PROGRESS,
            NO_FRIENDS, NO_FRIENDS_YET, CHALLENGE_BUTTON_TEXT, CHALLENGE_BTN, TOPIC_LABEL,
            TASK_LABEL, SCORE_LABEL, CHALLENGE_PENDING, NOT_FRIENDS, CHALLENGE_SENT_TEXT,
            CHALLENGE_TO_TITLE, CHALLENGE_COMPLETED_TITLE, CHALLENGE_FAILED_TITLE,
            CHALLENGE_DENIED_TITLE, CHALLENGE_COMPLETED_LOCAL_TITLE, CHALLENGE_COMPLETED_LOCAL_MSG,
            CHALLENGE_FAILED_LOCAL_TITLE, CHALLENGE_FAILED_LOCAL_MSG, PROGRESS, SAY_IT,
            REQUIRES_CONNECTION_GAME, HALF_POWER_TEXT, FLASH_POWER_TEXT, SCRAMBLE_POWER_TEXT,
            REVEAL_POWER_TEXT, WHAT, GET_MORE, SORRY, PICK_WORD, COMPLETED_FOR_TASK_FINISHED, MSG_1,
            MSG_2, MSG_3, MSG_4, MSG_5, MSG_6, SCORE, IN_TOTAL, SEE_WORDS_END, SEE_WORDS_NEXT,
            SEE_WORDS_RESTART, ORG_GAME_END, MIXED_WORDS_END, MIXED_WORDS_END_NO_PRON,
            PRONUNCIATION_END, HARDCORE_END, SPEAKING_END, NEW_GAME_END, GROUP_SCORES_TOP, NAME,
            SCORE_HISTORY, WORDS_LEARNT, REPEAT_TOPIC, START_BUTTON_TEXT, CD_NOT_SUPPORTED_TITLE,
            CD_NOT_SUPPORTED_MESSAGE, SHARE_BTN_TEXT, WORDS_LEARNT_TEXT, WORD, PNAME, NONE, PLANG,
            PDAYS, PWORDS, PTODAY, POVERALL, PPOINTS, PSTORE, PTOTAL, PLISTEN, PMULT, PMATCH,
            PSPELL, PSPEAK, PCOOL, PDAILY, TOTAL_POINTS, DAY, POINTS, POWER_UPS_STORE_TITLE,
            DIFFICULTY_STORE_TITLE, TOTAL_STORE_POINTS, BUY_FOR, POINTS_LOWERCASE,
            NOT_ENOUGH_POINTS, ULTIMATE_BUNDLE, ULTIMATE_BUNDLE_MESSAGE, HALF_STORE_TITLE,
            HALF_STORE_MESSAGE, CURRENT_HALF_AMOUNT, FLASH_STORE_TITLE, FLASH_STORE_MESSAGE,
            CURRENT_FLASH_AMOUNT, SCRAMBLE_STORE_TITLE, SCRAMBLE_STORE_MESSAGE,
            CURRENT_SCRAMBLE_AMOUNT, REVEAL_STORE_TITLE, REVEAL_STORE_MESSAGE,
            CURRENT_REVEAL_AMOUNT, DIFF_1_TEXT, DIFF_2_TEXT, DIFF_3_TEXT, LOCKED, UNLOCKED,
            DIFF_2_MESSAGE, DIFF_3_MESSAGE, LIKE_BUTTON_MESSAGE, AD_BUTTON_MESSAGE,
            ALREADY_UNLOCKED, LEVEL_UNLOCKED, PAY_PTS_MESSAGE, PURCHASE_DONE, REDEEM_MESSAGE,
            REDEEM_TEXT, WRONG_CODE, CODE_ALREADY_USED;
    /**
     * Arrays come from numbered keys: MODE_LABEL gets MODE_LABEL.0, MODE_LABEL.1 and so on up to
     * the first missing index. A gap at .3 cuts it to three entries, and no .0 gives an empty
     * array.
     */
    public static String[] MODE_LABEL, HELPER_TEXT, CHALLENGE_COMPLETED_TEXT;
    /**
     * Filled like the single texts: TOPIC_FOOD_NAME takes the key TOPIC_FOOD_NAME, and a key
     * absent from both files leaves the field null.
     */
    public static String TOPIC_ADJECTIVES_NAME, TOPIC_ADVERBS_NAME, TOPIC_ANIMALS_NAME,
            TOPIC_AT_HOME_NAME, TOPIC_COUNTRY_AND_CITY_NAME, TOPIC_ENTERTAINMENT_NAME,
            TOPIC_FOOD_NAME, TOPIC_LANGUAGE_ENRICHMENT_NAME, TOPIC_PEOPLE_NAME, TOPIC_SCIENCE_NAME,
            TOPIC_SUBJECT_SPECIFIC_NAME, TOPIC_THE_WORLD_NAME, TOPIC_VERBS_NAME, TOPIC_WORK_NAME,
            TOPIC_ADJECTIVES1_NAME, TOPIC_ADJECTIVES2_NAME, TOPIC_ADJECTIVES3_NAME,
            TOPIC_ADJECTIVES4_NAME, TOPIC_ADJECTIVES5_NAME, TOPIC_ADJECTIVES6_NAME,
            TOPIC_ADJECTIVES7_NAME, TOPIC_ADJECTIVES8_NAME, TOPIC_ADJECTIVES9_NAME,
            TOPIC_ADJECTIVES10_NAME, TOPIC_ADJECTIVES11_NAME, TOPIC_ADJECTIVES12_NAME,
            TOPIC_ADJECTIVES13_NAME, TOPIC_ADJECTIVES14_NAME, TOPIC_ADVERBS1_NAME,
            TOPIC_ADVERBS2_NAME, TOPIC_ADVERBS3_NAME, TOPIC_ADVERBS4_NAME, TOPIC_ADVERBS5_NAME,
            TOPIC_ADVERBS6_NAME, TOPIC_ADVERBS7_NAME, TOPIC_ANIMALSBIRDS_NAME,
            TOPIC_ANIMALSDOGS_NAME, TOPIC_ANIMALSINSECTS_NAME, TOPIC_ANIMALSMAMMALS1_NAME,
            TOPIC_ANIMALSMAMMALS2_NAME, TOPIC_ANIMALSRANDOM_NAME, TOPIC_ANIMALSWATER_NAME,
            TOPIC_BACKYARD_NAME, TOPIC_BATHROOM_NAME, TOPIC_FURNITURE_NAME, TOPIC_HOUSEPARTS_NAME,
            TOPIC_HOUSEHOLDITEMS_NAME, TOPIC_KITCHEN_NAME, TOPIC_TOOLS_NAME, TOPIC_BUILDINGS1_NAME,
            TOPIC_BUILDINGS2_NAME, TOPIC_COUNTRYANDLAW_NAME, TOPIC_JUSTICESYSTEM_NAME,
            TOPIC_MILITARY_NAME, TOPIC_ONTHEROAD_NAME, TOPIC_PLACESINTOWN1_NAME,
            TOPIC_PLACESINTOWN2_NAME, TOPIC_POST_NAME, TOPIC_ROADS_NAME, TOPIC_TRANSPORT1_NAME,
            TOPIC_TRANSPORT2_NAME, TOPIC_ART1_NAME, TOPIC_ART2_NAME, TOPIC_BIRTHDAY_NAME,
            TOPIC_CAMPING_NAME, TOPIC_CHRISTMAS_NAME, TOPIC_HALLOWEEN1_NAME, TOPIC_HALLOWEEN2_NAME,
            TOPIC_HOBBIESINDOORS_NAME, TOPIC_HOBBIESOUTDOORS_NAME, TOPIC_MUSIC_NAME,
            TOPIC_MUSICALINSTRUMENTS_NAME, TOPIC_SPORTSRELATEDWORDS1_NAME,
            TOPIC_SPORTSRELATEDWORDS2_NAME, TOPIC_SPORTSTYPES_NAME, TOPIC_COOKING1_NAME,
            TOPIC_COOKING2_NAME, TOPIC_COOKINGTOOLS_NAME, TOPIC_FOODDESSERTS_NAME,
            TOPIC_FOODRANDOM_NAME, TOPIC_FOODFRUITS_NAME, TOPIC_FOODMEALS_NAME,
            TOPIC_FOODOTHER_NAME, TOPIC_RESTAURANT_NAME, TOPIC_FOODSPICESANDGRAINS_NAME,
            TOPIC_FOODVEGETABLES_NAME, TOPIC_COMMONWORDS1_NAME, TOPIC_COMMONWORDS2_NAME,
            TOPIC_COMMONWORDS3_NAME, TOPIC_COMMONWORDS4_NAME, TOPIC_CONJUNCTIONS_NAME,
            TOPIC_GRAMMAR_NAME, TOPIC_NEGATIVEWORDS1_NAME, TOPIC_NEGATIVEWORDS2_NAME,
            TOPIC_POSITIVEWORDS1_NAME, TOPIC_POSITIVEWORDS2_NAME, TOPIC_POSITIVEWORDS3_NAME,
            TOPIC_PREPOSITIONS_NAME, TOPIC_PRONOUNS_NAME, TOPIC_ACQUAINTANCES_NAME,
            TOPIC_ACQUAINTANCES2_NAME, TOPIC_CHARACTERTRAITSNEGATIVE_NAME,
            TOPIC_CHARACTERTRAITSNEUTRAL_NAME, TOPIC_CHARACTERTRAITSPOSITIVE_NAME,
            TOPIC_FAMILY1_NAME, TOPIC_FAMILY2_NAME, TOPIC_FEELINGSADJECTIVESNEGATIVE_NAME,
            TOPIC_FEELINGSADJECTIVESPOSITIVE_NAME, TOPIC_FEELINGSNOUNSNEGATIVE_NAME,
            TOPIC_FEELINGSNOUNSPOSITIVE_NAME, TOPIC_ROMANCE_NAME, TOPIC_ECONOMICS_NAME,
            TOPIC_GEOGRAPHY_NAME, TOPIC_MATHEMATICS_NAME, TOPIC_MEDICINE1_NAME,
            TOPIC_MEDICINE2_NAME, TOPIC_MEDICINE3_NAME, TOPIC_NUMBERS_NAME, TOPIC_SCIENCES_NAME,
            TOPIC_SCIENTIFICWORDS_NAME, TOPIC_SHAPES_NAME, TOPIC_BODY1_NAME, TOPIC_BODY2_NAME,
            TOPIC_CARPARTS_NAME, TOPIC_CLOTHES1_NAME, TOPIC_CLOTHES2_NAME, TOPIC_COLORS_NAME,
            TOPIC_COMPUTERS1_NAME, TOPIC_COMPUTERS2_NAME, TOPIC_ENERGY_NAME, TOPIC_FARM_NAME,
            TOPIC_MEDIEVAL_NAME, TOPIC_PLANTS_NAME, TOPIC_SCHOOL_NAME, TOPIC_SEWING_NAME,
            TOPIC_STORAGE_NAME, TOPIC_VACATION_NAME, TOPIC_WEAPONS_NAME,
            TOPIC_AFRICANCOUNTRIES_NAME, TOPIC_AMERICASANDOCEANIACOUNTRIES_NAME,
            TOPIC_ASIANCOUNTRIES_NAME, TOPIC_EUROPEANCOUNTRIES_NAME, TOPIC_FLOWERS_NAME,
            TOPIC_LANDSCAPES_NAME, TOPIC_LANGUAGES_NAME, TOPIC_NATUREWATER_NAME, TOPIC_TIME_NAME,
            TOPIC_WEATHER_NAME, TOPIC_VERBS1_NAME, TOPIC_VERBS2_NAME, TOPIC_VERBS3_NAME,
            TOPIC_VERBS4_NAME, TOPIC_VERBS5_NAME, TOPIC_VERBS6_NAME, TOPIC_VERBS7_NAME,
            TOPIC_VERBS8_NAME, TOPIC_VERBS9_NAME, TOPIC_VERBS10_NAME, TOPIC_VERBS11_NAME,
            TOPIC_VERBS12_NAME, TOPIC_VERBS13_NAME, TOPIC_BUSINESS1_NAME, TOPIC_BUSINESS2_NAME,
            TOPIC_BUSINESS3_NAME, TOPIC_OCCUPATIONSARTSANDSPORTS_NAME,
            TOPIC_OCCUPATIONSHEALTHLEGALEDUCATION_NAME, TOPIC_OCCUPATIONSMANUAL_NAME,
            TOPIC_OCCUPATIONSOTHER_NAME;

    /**
     * Merged English and native properties; null until initialiseLabels runs, and read by every
     * getter at the end.
     */
    private static Properties texts;

    // -graphic-text-fill is the text colour for labels in the button's graphic (textSheet.css).
    private static String[] styles(String background, String text, String border) {
        // The shared CSS ends in "-fx-font-family: " so that each of the three entries below only
        // appends a family name. The background and border use the same radius of 10, so their
        // corners match.
        String css = "-fx-background-color: " + background + "; -fx-text-fill: " + text
                + "; -graphic-text-fill: " + text
                + "; -fx-border-color: " + border + "; -fx-border-width: 2;"
                + " -fx-background-radius: 10; -fx-border-radius: 10; -fx-font-family: ";
        // Entry order is the font-type index, so reordering these families changes which font each
        // index selects.
        return new String[] {css + "'Arial Black';", css + "'UnDotum';", css + "'JK Gothic M';"};
    }

    private static String[] modeStyles(String background, String text, String border) {
        // styles returns a new array on each call, so appending padding here changes no other
        // style constant.
        String[] css = styles(background, text, border);
        // The padding is added after the font family: 0.333333em above and below, 0 on the left
        // and right.
        for (int i = 0; i < css.length; i++)
            css[i] += " -fx-padding: 0.333333em 0;";
        return css;
    }

    /**
     * Sets every text field from English, then from the native language's file. It only assigns
     * fields, as it also runs off the JavaFX thread.
     */
    public static void initialiseLabels() {
        // p starts empty. English keys load first, and the native file, read into the same object,
        // replaces only the keys it defines.
        Properties p = new Properties();
        read(p, "English");
        // The language name picks the asset folder; for example, Korean reads
        // Korean/Labels.properties. A missing file leaves every English text in place.
        read(p, Choices.getOrgLanguage());
        try {
            // getFields returns only public fields, so the private texts field is never touched.
            for (Field f : Custom.class.getFields()) {
                // Final fields (sizes, styles, topic lists) were fixed at class load and cannot be
                // set by reflection, so they are skipped.
                if (Modifier.isFinal(f.getModifiers()))
                    continue;
                if (f.getType() == String.class) {
                    // Takes the property named exactly like the field, or null if neither file has
                    // it.
                    f.set(null, p.getProperty(f.getName()));
                } else {
                    // Every other non-final public field here is a String[]. containsKey is
                    // checked before each read, so the loop stops at the first absent index.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; p.containsKey(f.getName() + "." + i); i++)
                        list.add(p.getProperty(f.getName() + "." + i));
                    // toArray(new String[0]) gives a String[] matching the field type; an empty
                    // list gives a zero-length array, not null.
                    f.set(null, list.toArray(new String[0]));
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked, so callers of initialiseLabels handle no checked exception.
            throw new IllegalStateException(e);
        }
        // Assigned before the two lines below, because getLanguageName reads texts.
        texts = p;
        // Overwrites what the loop set for ORG_LANGUAGE with the LANGUAGE.<name> entry, or the raw
        // name when that entry is missing.
        ORG_LANGUAGE = getLanguageName(Choices.getOrgLanguage());
        // Likewise for NEW_LANGUAGE, taken from Choices.getNewLanguage().
        NEW_LANGUAGE = getLanguageName(Choices.getNewLanguage());
    }

    private static void read(Properties p, String language) {
        // try-with-resources closes the asset stream even when loading fails.
        try (InputStream in =
                FXActivity.getInstance().getAssets().open(language + "/Labels.properties")) {
            // A UTF-8 reader lets the files hold non-Latin text directly; Properties.load on a
            // bare InputStream would decode ISO-8859-1.
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // No file for this language: its texts stay English.
        }
    }

    public static String getLanguageName(String language) {
        // Falls back to the raw name: with no LANGUAGE.Japanese key, "Japanese" comes back as is.
        // Throws NullPointerException if initialiseLabels has not run, because texts is then null.
        return texts.getProperty("LANGUAGE." + language, language);
    }

    public static String getAccentName(String locale) {
        // The same lookup for ACCENT.<locale>, returning the locale string itself when no entry
        // exists.
        return texts.getProperty("ACCENT." + locale, locale);
    }

    /** Game days are shown from 1, so the first locked day is the last unlocked day as shown. */
    public static String getLv3ShortUnlocked() {
        // MessageFormat puts the argument into {0}. Single quotes in the pattern act as quote
        // marks, so an apostrophe in the text must be written as two.
        return MessageFormat.format(texts.getProperty("LV3_SHORT_UNLOCKED"),
                Choices.thirdUnlockedUntil());
    }

    public static String getShortLearnt() {
        // If the count is a number, MessageFormat groups it by the default locale, so 1234 shows
        // as 1,234 in English locales.
        return MessageFormat.format(texts.getProperty("SHORT_LEARNT"),
                Choices.getShortWordsLearnt());
    }

    public static String getDayLearnt() {
        // The count from Choices.getDayWordsLearnt fills {0} of the DAY_LEARNT text.
        return MessageFormat.format(texts.getProperty("DAY_LEARNT"), Choices.getDayWordsLearnt());
    }

    public static String getOverallLearnt() {
        // Each call formats again, so the text follows the current count without rerunning
        // initialiseLabels.
        return MessageFormat.format(texts.getProperty("OVERALL_LEARNT"),
                Choices.getOverallWordsLearnt());
    }
}
