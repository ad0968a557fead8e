/*
 * Loads a pair of parallel word lists for the currently chosen topic from Android app assets and
 * hands out a display colour per row. setListChosen asks Choices for the topic and the two
 * languages, turns the topic into a relative asset path with getTopicLink, and reads a row count
 * taken from Topic from both the original-language file and the new-language file into one
 * two-column array. All state is static and shared, so setListChosen must run after Choices holds
 * a topic and both languages, and before getListChosen is read. setColor picks one of fifty fixed
 * colours by index modulo the table size, and getColor returns the last pick.
 */
package com.lorrilor.game.functions;

import android.app.Activity;
import android.content.res.AssetManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Topic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javafxports.android.FXActivity;

/**
 * All members are static, so the whole process has a single word list and a single chosen colour;
 * each call to setListChosen replaces the previous array.
 */
public class WordLists {
    
    /**
     * Row i holds line i of the original-language file in column 0 and line i of the new-language
     * file in column 1; it stays null until setListChosen runs.
     */
    private static String[][] listChosen;
    /**
     * Colour string most recently chosen by setColor; null until the first call.
     */
    private static String colorChosen;
    /**
     * Host activity and its asset manager are refreshed on every setListChosen call; the asset
     * manager opens both word files by paths relative to the assets root.
     */
    private static Activity act;
    private static AssetManager am;
    /**
     * One reader field serves both files: it is closed after the first pass and then reassigned to
     * the second file.
     */
    private static BufferedReader br;
    
    /**
     * Fifty "#RRGGBB" strings; setColor cycles through them, so every row gets a colour.
     */
    private static String[] Colors = new String[50];
    
    static {
        // An entry's position in this table is what setColor's index selects, so reordering
        // entries changes which colour each row shows.
        Colors[0] = "#FFFFFF";
        Colors[1] = "#FF0000";
        Colors[2] = "#FF8000";
        Colors[3] = "#FFFF00";
        Colors[4] = "#80FF00";
        Colors[5] = "#01DF01";
        Colors[6] = "#E2A9F3";
        Colors[7] = "#FA58D0";
        Colors[8] = "#FE2E64";
        Colors[9] = "#A9F5A9";
        Colors[10] = "#F5BCA9";
        Colors[11] = "#E3F6CE";
        Colors[12] = "#CEF6E3";
        Colors[13] = "#CEF6F5";
        Colors[14] = "#CED8F6";
        Colors[15] = "#D0A9F5";
        Colors[16] = "#F5A9F2";
        Colors[17] = "#F6CEEC";
        Colors[18] = "#DF01A5";
        Colors[19] = "#F3F781";
        Colors[20] = "#FAAC58";
        Colors[21] = "#F6D8CE";
        Colors[22] = "#CEF6CE";
        Colors[23] = "#3ADF00";
        Colors[24] = "#01DF3A";
        Colors[25] = "#01DFD7";
        Colors[26] = "#A9A9F5";
        Colors[27] = "#BE81F7";
        Colors[28] = "#D8D8D8";
        Colors[29] = "#BDBDBD";
        Colors[30] = "#E6E6E6";
        Colors[31] = "#ACFA58";
        Colors[32] = "#DF3A01";
        Colors[33] = "#01DFA5";
        Colors[34] = "#FE2E2E";
        Colors[35] = "#00FF00";
        Colors[36] = "#A9F5E1";
        Colors[37] = "#CEECF5";
        Colors[38] = "#F6CED8";
        Colors[39] = "#FF00FF";
        Colors[40] = "#FA58F4";
        Colors[41] = "#81F7F3";
        Colors[42] = "#00FFFF";
        Colors[43] = "#01DF3A";
        Colors[44] = "#58FA58";
        Colors[45] = "#AEB404";
        Colors[46] = "#B43104";
        Colors[47] = "#A9F5BC";
        Colors[48] = "#F781BE";
        Colors[49] = "#ECCEF5";
    }
    
    /**
     * Pairing works purely by line position: the translation of line i in the original file must
     * sit on line i of the new-language file. Callers must have set the topic and both languages
     * in Choices first.
     */
    public static void setListChosen() {
        String current = Choices.getTopic();
        // Both paths share the same topic subpath and differ only in the leading language folder;
        // for topic "Kitchen" they become "<original language>/AtHome/Kitchen.txt" and "<new
        // language>/AtHome/Kitchen.txt".
        String orgList = Choices.getOrgLanguage() + "/" + getTopicLink(current);
        String newList = Choices.getNewLanguage() + "/" + getTopicLink(current);
        // Assets are reached through the Android activity that hosts the JavaFX application.
        act = FXActivity.getInstance();
        am = act.getAssets();
        try {
            // No charset is passed to InputStreamReader, so the file is decoded with the platform
            // default charset; the same holds for the second file.
            InputStream is = am.open(orgList);
            InputStreamReader reader = new InputStreamReader(is);
            br = new BufferedReader(reader);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The row count comes from Topic, not from the file: extra lines in a file are never read,
        // and if a file is shorter, readLine returns null at end of stream and the remaining cells
        // hold null.
        listChosen = new String[Topic.getNarrowTopicLength(current)][2]; //the size of the list
        
        // First pass fills column 0 with lines of the original-language file exactly as read, with
        // no trimming.
        for (int i = 0; i < listChosen.length; i++) {
            String s = "";
            try {
                s = br.readLine();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            listChosen[i][0] = s;
        }
        // Closing here releases the first asset stream before br is reassigned to the second file.
        try {
            br.close();
        }   catch (IOException ex) {
                ex.printStackTrace();
            }
        try {
            // The same asset manager opens the new-language file, using the same topic subpath
            // under the other language folder.
            InputStream is = am.open(newList);
            InputStreamReader reader = new InputStreamReader(is);
            br = new BufferedReader(reader);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Second pass fills column 1 from the new-language file, one line per row, in the same
        // order as the first pass.
        for (int i = 0; i < listChosen.length; i++) {
            String s = "";
            try {
                s = br.readLine();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The null check skips rows past the end of the file; only lines that were actually
            // read get one leading space removed.
            if (s != null && s.startsWith(" ")) {
                String cut = "";
                // Copies every character after index 0, so exactly one space is dropped: " dog"
                // becomes "dog", while "  dog" becomes " dog".
                for (int j = 1; j < s.length(); j++) {
                    cut += s.charAt(j);
                }
                s = cut;
            }
            listChosen[i][1] = s;
        }
        try {
            br.close();
        }   catch (IOException ex) {
                ex.printStackTrace();
            }
    }
    
    /**
     * Rows past 49 take the colours again from the start.
     */
    public static void setColor(int id) {
        // Example: id 3 and id 53 both pick index 3, since 53 % 50 is 3.
        colorChosen = Colors[id % Colors.length];
    }
    
    /**
     * Returns the colour from the latest setColor call; the value stays the same until setColor
     * runs again.
     */
    public static String getColor() {
        return colorChosen;
    }
    
    /**
     * Returns the stored array itself, so any change a caller makes to it is seen by every later
     * caller until setListChosen builds a new one.
     */
    public static String[][] getListChosen() {
        return listChosen;
    }
    
    /**
     * Maps a topic display name to "Folder/File.txt" relative to a language folder. The name must
     * match exactly, including case and spaces, and current must be non-null or equals throws
     * NullPointerException.
     */
    public static String getTopicLink(String current) {
        String nt = current;
        // File names don't always follow the display name: "Acquaintances" maps to
        // "People/Acquaintances1.txt", "House Parts" to "AtHome/HouseholdParts.txt" and "Animals
        // Random" to "Animals/RandomAnimals.txt". A new topic needs its own branch here as well as
        // a matching file in every language folder.
        if (current.equals("Adjectives1")) nt = "Adjectives/Adjectives1.txt";
        else if (current.equals("Adjectives10")) nt = "Adjectives/Adjectives10.txt";
        else if (current.equals("Adjectives11")) nt = "Adjectives/Adjectives11.txt";
        else if (current.equals("Adjectives12")) nt = "Adjectives/Adjectives12.txt";
        else if (current.equals("Adjectives13")) nt = "Adjectives/Adjectives13.txt";
        else if (current.equals("Adjectives14")) nt = "Adjectives/Adjectives14.txt";
        else if (current.equals("Adjectives2")) nt = "Adjectives/Adjectives2.txt";
        else if (current.equals("Adjectives3")) nt = "Adjectives/Adjectives3.txt";
        else if (current.equals("Adjectives4")) nt = "Adjectives/Adjectives4.txt";
        else if (current.equals("Adjectives5")) nt = "Adjectives/Adjectives5.txt";
        else if (current.equals("Adjectives6")) nt = "Adjectives/Adjectives6.txt";
        else if (current.equals("Adjectives7")) nt = "Adjectives/Adjectives7.txt";
        else if (current.equals("Adjectives8")) nt = "Adjectives/Adjectives8.txt";
        else if (current.equals("Adjectives9")) nt = "Adjectives/Adjectives9.txt";
        else if (current.equals("Adverbs1")) nt = "Adverbs/Adverbs1.txt";
        else if (current.equals("Adverbs2")) nt = "Adverbs/Adverbs2.txt";
        else if (current.equals("Adverbs3")) nt = "Adverbs/Adverbs3.txt";
        else if (current.equals("Adverbs4")) nt = "Adverbs/Adverbs4.txt";
        else if (current.equals("Adverbs5")) nt = "Adverbs/Adverbs5.txt";
        else if (current.equals("Adverbs6")) nt = "Adverbs/Adverbs6.txt";
        else if (current.equals("Adverbs7")) nt = "Adverbs/Adverbs7.txt";
        else if (current.equals("Animals Birds")) nt = "Animals/Birds.txt";
        else if (current.equals("Animals Dogs")) nt = "Animals/Dogs.txt";
        else if (current.equals("Animals Insects")) nt = "Animals/Insects.txt";
        else if (current.equals("Animals Mammals1")) nt = "Animals/Mammals1.txt";
        else if (current.equals("Animals Mammals2")) nt = "Animals/Mammals2.txt";
        else if (current.equals("Animals Random")) nt = "Animals/RandomAnimals.txt";
        else if (current.equals("Animals Water")) nt = "Animals/WaterAnimals.txt";
        else if (current.equals("Backyard")) nt = "AtHome/Backyard.txt";
        else if (current.equals("Bathroom")) nt = "AtHome/Bathroom.txt";
        else if (current.equals("Furniture")) nt = "AtHome/Furniture.txt";
        else if (current.equals("Household Items")) nt = "AtHome/HouseholdItems.txt";
        else if (current.equals("House Parts")) nt = "AtHome/HouseholdParts.txt";
        else if (current.equals("Kitchen")) nt = "AtHome/Kitchen.txt";
        else if (current.equals("Tools")) nt = "AtHome/Tools.txt";
        else if (current.equals("Buildings1")) nt = "CountryAndCity/Buildings1.txt";
        else if (current.equals("Buildings2")) nt = "CountryAndCity/Buildings2.txt";
        else if (current.equals("Country And Law")) nt = "CountryAndCity/CountryAndLaw.txt";
        else if (current.equals("Justice System")) nt = "CountryAndCity/JusticeSystem.txt";
        else if (current.equals("Military")) nt = "CountryAndCity/Military.txt";
        else if (current.equals("On The Road")) nt = "CountryAndCity/OnTheRoad.txt";
        else if (current.equals("Places In Town1")) nt = "CountryAndCity/PlacesInTown1.txt";
        else if (current.equals("Places In Town2")) nt = "CountryAndCity/PlacesInTown2.txt";
        else if (current.equals("Post")) nt = "CountryAndCity/Post.txt";
        else if (current.equals("Roads")) nt = "CountryAndCity/Roads.txt";
        else if (current.equals("Transport1")) nt = "CountryAndCity/Transport1.txt";
        else if (current.equals("Transport2")) nt = "CountryAndCity/Transport2.txt";
        else if (current.equals("Art1")) nt = "Entertainment/Art1.txt";
        else if (current.equals("Art2")) nt = "Entertainment/Art2.txt";
        else if (current.equals("Birthday")) nt = "Entertainment/Birthday.txt";
        else if (current.equals("Camping")) nt = "Entertainment/Camping.txt";
        else if (current.equals("Christmas")) nt = "Entertainment/Christmas.txt";
        else if (current.equals("Halloween1")) nt = "Entertainment/Halloween1.txt";
        else if (current.equals("Halloween2")) nt = "Entertainment/Halloween2.txt";
        else if (current.equals("Hobbies Indoors")) nt = "Entertainment/HobbiesIndoors.txt";
        else if (current.equals("Hobbies Outdoors")) nt = "Entertainment/HobbiesOutdoors.txt";
        else if (current.equals("Music")) nt = "Entertainment/Music.txt";
        else if (current.equals("Musical Instruments")) nt = "Entertainment/MusicalInstruments.txt";
        else if (current.equals("Sports Related Words1")) nt = "Entertainment/SportsRelatedWords1.txt";
        else if (current.equals("Sports Related Words2")) nt = "Entertainment/SportsRelatedWords2.txt";
        else if (current.equals("Sports Types")) nt = "Entertainment/SportsTypes.txt";
        else if (current.equals("Cooking1")) nt = "Food/Cooking1.txt";
        else if (current.equals("Cooking2")) nt = "Food/Cooking2.txt";
        else if (current.equals("Cooking Tools")) nt = "Food/CookingTools.txt";
        else if (current.equals("Food Desserts")) nt = "Food/FoodDesserts.txt";
        else if (current.equals("Food Fruits")) nt = "Food/FoodFruits.txt";
        else if (current.equals("Food Meals")) nt = "Food/FoodMeals.txt";
        else if (current.equals("Food Other")) nt = "Food/FoodOther.txt";
        else if (current.equals("Food Random")) nt = "Food/FoodRandom.txt";
        else if (current.equals("Food Spices And Grains")) nt = "Food/FoodSpicesAndGrains.txt";
        else if (current.equals("Food Vegetables")) nt = "Food/FoodVegetables.txt";
        else if (current.equals("Restaurant")) nt = "Food/Restaurant.txt";
        else if (current.equals("Common Words1")) nt = "LanguageEnrichment/CommonWords1.txt";
        else if (current.equals("Common Words2")) nt = "LanguageEnrichment/CommonWords2.txt";
        else if (current.equals("Common Words3")) nt = "LanguageEnrichment/CommonWords3.txt";
        else if (current.equals("Common Words4")) nt = "LanguageEnrichment/CommonWords4.txt";
        else if (current.equals("Conjunctions")) nt = "LanguageEnrichment/Conjunctions.txt";
        else if (current.equals("Grammar")) nt = "LanguageEnrichment/Grammar.txt";
        else if (current.equals("Negative Words1")) nt = "LanguageEnrichment/NegativeWords1.txt";
        else if (current.equals("Negative Words2")) nt = "LanguageEnrichment/NegativeWords2.txt";
        else if (current.equals("Positive Words1")) nt = "LanguageEnrichment/PositiveWords1.txt";
        else if (current.equals("Positive Words2")) nt = "LanguageEnrichment/PositiveWords2.txt";
        else if (current.equals("Positive Words3")) nt = "LanguageEnrichment/PositiveWords3.txt";
        else if (current.equals("Prepositions")) nt = "LanguageEnrichment/Prepositions.txt";
        else if (current.equals("Pronouns")) nt = "LanguageEnrichment/Pronouns.txt";
        else if (current.equals("Acquaintances")) nt = "People/Acquaintances1.txt";
        else if (current.equals("Acquaintances2")) nt = "People/Acquaintances2.txt";
        else if (current.equals("Character Traits Negative")) nt = "People/CharacterTraitsNegative.txt";
        else if (current.equals("Character Traits Neutral")) nt = "People/CharacterTraitsNeutral.txt";
        else if (current.equals("Character Traits Positive")) nt = "People/CharacterTraitsPositive.txt";
        else if (current.equals("Family1")) nt = "People/Family1.txt";
        else if (current.equals("Family2")) nt = "People/Family2.txt";
        else if (current.equals("Feelings Adjectives Negative")) nt = "People/FeelingsAdjectivesNegative.txt";
        else if (current.equals("Feelings Adjectives Positive")) nt = "People/FeelingsAdjectivesPositive.txt";
        else if (current.equals("Feelings Nouns Negative")) nt = "People/FeelingsNounsNegative.txt";
        else if (current.equals("Feelings Nouns Positive")) nt = "People/FeelingsNounsPositive.txt";
        else if (current.equals("Romance")) nt = "People/Romance.txt";
        else if (current.equals("Economics")) nt = "Science/Economics.txt";
        else if (current.equals("Geography")) nt = "Science/Geography.txt";
        else if (current.equals("Mathematics")) nt = "Science/Mathematics.txt";
        else if (current.equals("Medicine1")) nt = "Science/Medicine1.txt";
        else if (current.equals("Medicine2")) nt = "Science/Medicine2.txt";
        else if (current.equals("Medicine3")) nt = "Science/Medicine3.txt";
        else if (current.equals("Numbers")) nt = "Science/Numbers.txt";
        else if (current.equals("Sciences")) nt = "Science/Sciences.txt";
        else if (current.equals("Scientific Words")) nt = "Science/ScientificWords.txt";
        else if (current.equals("Shapes")) nt = "Science/Shapes.txt";
        else if (current.equals("Body1")) nt = "SubjectSpecific/Body1.txt";
        else if (current.equals("Body2")) nt = "SubjectSpecific/Body2.txt";
        else if (current.equals("Car Parts")) nt = "SubjectSpecific/CarParts.txt";
        else if (current.equals("Clothes1")) nt = "SubjectSpecific/Clothes1.txt";
        else if (current.equals("Clothes2")) nt = "SubjectSpecific/Clothes2.txt";
        else if (current.equals("Colors")) nt = "SubjectSpecific/Colors.txt";
        else if (current.equals("Computers1")) nt = "SubjectSpecific/Computers1.txt";
        else if (current.equals("Computers2")) nt = "SubjectSpecific/Computers2.txt";
        else if (current.equals("Energy")) nt = "SubjectSpecific/Energy.txt";
        else if (current.equals("Farm")) nt = "SubjectSpecific/Farm.txt";
        else if (current.equals("Medieval")) nt = "SubjectSpecific/Medieval.txt";
        else if (current.equals("Plants")) nt = "SubjectSpecific/Plants.txt";
        else if (current.equals("School")) nt = "SubjectSpecific/School.txt";
        else if (current.equals("Sewing")) nt = "SubjectSpecific/Sewing.txt";
        else if (current.equals("Storage")) nt = "SubjectSpecific/Storage.txt";
        else if (current.equals("Vacation")) nt = "SubjectSpecific/Vacation.txt";
        else if (current.equals("Weapons")) nt = "SubjectSpecific/Weapons.txt";
        else if (current.equals("African Countries")) nt = "TheWorld/AfricanCountries.txt";
        else if (current.equals("Americas And Oceania Countries")) nt = "TheWorld/AmericasAndOceaniaCountries.txt";
        else if (current.equals("Asian Countries")) nt = "TheWorld/AsianCountries.txt";
        else if (current.equals("European Countries")) nt = "TheWorld/EuropeanCountries.txt";
        else if (current.equals("Flowers")) nt = "TheWorld/Flowers.txt";
        else if (current.equals("Landscapes")) nt = "TheWorld/Landscapes.txt";
        else if (current.equals("Languages")) nt = "TheWorld/Languages.txt";
        else if (current.equals("Nature Water")) nt = "TheWorld/NatureWater.txt";
        else if (current.equals("Time")) nt = "TheWorld/Time.txt";
        else if (current.equals("Weather")) nt = "TheWorld/Weather.txt";
        else if (current.equals("Verbs1")) nt = "Verbs/Verbs1.txt";
        else if (current.equals("Verbs10")) nt = "Verbs/Verbs10.txt";
        else if (current.equals("Verbs11")) nt = "Verbs/Verbs11.txt";
        else if (current.equals("Verbs12")) nt = "Verbs/Verbs12.txt";
        else if (current.equals("Verbs13")) nt = "Verbs/Verbs13.txt";
        else if (current.equals("Verbs2")) nt = "Verbs/Verbs2.txt";
        else if (current.equals("Verbs3")) nt = "Verbs/Verbs3.txt";
        else if (current.equals("Verbs4")) nt = "Verbs/Verbs4.txt";
        else if (current.equals("Verbs5")) nt = "Verbs/Verbs5.txt";
        else if (current.equals("Verbs6")) nt = "Verbs/Verbs6.txt";
        else if (current.equals("Verbs7")) nt = "Verbs/Verbs7.txt";
        else if (current.equals("Verbs8")) nt = "Verbs/Verbs8.txt";
        else if (current.equals("Verbs9")) nt = "Verbs/Verbs9.txt";
        else if (current.equals("Business1")) nt = "Work/Business1.txt";
        else if (current.equals("Business2")) nt = "Work/Business2.txt";
        else if (current.equals("Business3")) nt = "Work/Business3.txt";
        else if (current.equals("Occupations Arts And Sports")) nt = "Work/OccupationsArtsAndSports.txt";
        else if (current.equals("Occupations Health Legal Education")) nt = "Work/OccupationsHealthLegalEducation.txt";
        else if (current.equals("Occupations Manual")) nt = "Work/OccupationsManual.txt";
        else if (current.equals("Occupations Other")) nt = "Work/OccupationsOther.txt";
        else nt = null;
        // The value is null for any name not listed above, because the final else overwrites the
        // initial copy of current.
        return nt;
    }
    
}
