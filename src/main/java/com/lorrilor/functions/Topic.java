/*
 * Builds the tappable tiles for a two-level topic menu and holds the lookup tables behind them,
 * all as static members with no instances. A broad tile is built from a broad key such as "Food"
 * and a narrow tile from a narrow key such as "Food Fruits"; each key is turned into an asset
 * image path, a display name from Custom and, for narrow tiles, a word total. Pressing a broad
 * tile stores its key in topicSelected, and releasing it loads the "InnerSelect" screen;
 * getNarrowTopicList later reads that same field to pick the narrow key array. Pressing a narrow
 * tile hands its key to Choices and WordLists, and releasing it loads either "ReviewTopic" or
 * "SeeWords". The lookups are long chains of case-sensitive equals checks, so a key must be
 * spelled identically in every chain to get a matching image, name and length.
 */
package com.lorrilor.functions;

import android.content.res.AssetManager;

import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;

import java.io.IOException;
import java.io.InputStream;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import javafxports.android.FXActivity;

/**
 * Builds the topic panes and maps topic keys to their images, names and lengths
 */

public class Topic {
	// Key of the broad topic the user has selected
	private static String topicSelected;
	
	/**
	 * Stores the broad key with no check, so any string, including null or an unknown key, is
	 * accepted; a press on a broad tile overwrites this value directly.
	 */
	public static void setTopicSelected(String topic) {
		topicSelected = topic;
	}
	
	/**
	 * Returns whatever key was last stored, either through the setter or by a press on a broad
	 * tile; it is null until one of those has happened.
	 */
	public static String getTopicSelected() {
		return topicSelected;
	}
	
	
	
	/**
	 * Takes a topic name as input and attempts to create a Broad Pane displaying 
	 * Image + Name of the Broad Topic
	 */
	
	public static StackPane getBroadTopic(String topic) {
		// Set up the image input stream from picture name
		InputStream is = null;
		// The image comes from the packaged assets of the running Android activity, not from the
		// file system, so the path built below is relative to the asset root.
		AssetManager am = FXActivity.getInstance().getAssets();
		// For the key "Food" the opened path is "TopicPictures/Food/FoodMain.png"; an unknown key
		// makes the image lookup return null, and string concatenation turns that into the text
		// "TopicPictures/null".
		try {
			is = am.open("TopicPictures/" + getBroadTopicImage(topic));
		} catch (IOException e) {
			// When the asset cannot be opened the trace is printed and execution continues, with
			// the stream still null.
			e.printStackTrace();
		}
		// The Image constructor reads the stream while the image is built, so the image has to be
		// created before the stream is closed in the next step; reversing the two would leave
		// nothing to decode.
		final Image img = new Image(is);
		// The stream is closed by hand rather than with try-with-resources, and a failure to close
		// is only printed, so the tile is still built.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Set up the ImageView of this pane and setSize
		ImageView iv = new ImageView(img);
		// Width and height are both derived from the screen height, which keeps the image box
		// square; with a screen height of 700, both sides come out at 100, compared with 87.5 or
		// 87 for a narrow tile depending on the type of SCREEN_HEIGHT.
		iv.setFitHeight(Custom.SCREEN_HEIGHT / 7);
		iv.setFitWidth(Custom.SCREEN_HEIGHT / 7);
		
		// Set up topic name
		Label topicLabel = new Label(getBroadTopicName(topic));
		// The label text is the display name from getBroadTopicName, so a key that has an image
		// entry but no name entry shows an empty label.
		Labels.setLabelStyle(topicLabel, Custom.TEXT_SIZE, true);
		
		// Set up Vbox to hold the above label/image
		VBox vbox = new VBox();
		// Centring the box inside itself and also inside the StackPane keeps the image and name in
		// the middle of the tile whatever size the tile is given.
		vbox.setAlignment(Pos.CENTER);
		StackPane.setAlignment(vbox, Pos.CENTER);
		// Children are stacked top to bottom in the order added, so the picture sits above the
		// name.
		vbox.getChildren().addAll(iv, topicLabel);
		
		
		// Final Pane setup and return
		final StackPane topicPane = new StackPane();
		// Panes.setUpWindow is applied to the empty StackPane before the box is added, and the
		// same helper is used for narrow tiles, so both kinds of tile get the same window
		// treatment.
		Panes.setUpWindow(topicPane);
		topicPane.getChildren().add(vbox);
		
		// Press and release are split: the press records the choice and the release acts on it, so
		// the selected key is already stored by the time the next screen is loaded.
		topicPane.setOnMousePressed(event -> {
		    Panes.setClick(topicPane);
		    // Each handler checks the scroll flag on its own at the moment it fires; a press made
		    // while the list is scrolling records nothing, but the click styling from
		    // Panes.setClick is still applied.
		    if (!ScrollFunction.isScrolling()) {
		        // Writes the static field directly, which has the same effect as setTopicSelected;
		        // the lambda captures the method parameter, so every tile remembers its own key.
		        topicSelected = topic;
		    }
		});

		// Panes.resetClick runs on every release, scrolling or not, so the pressed styling set in
		// the press handler is always undone.
		topicPane.setOnMouseReleased(event -> {
		    Panes.resetClick(topicPane);
		    if (!ScrollFunction.isScrolling()) {
		        // Opens the inner selection screen by its name string; this call is outside any
		        // try block, so anything it throws goes back to the JavaFX event dispatch.
		        Loader.load("InnerSelect");
		    }
		});
		
		// Every call builds a new pane and reads the image from the assets again; nothing is
		// cached between calls.
		return topicPane;
	}
	
	
	/**
	 * Takes a topic name as input and creates a Pane displaying Image + Name of the Topic
	 * This function is for the Narrow Panes in the topic screen
	 */
	
	public static StackPane getNarrowTopic(String topic) {
		// Set up the image input stream from picture name
		InputStream is = null;
		// Same asset loading as the broad tile, except that the image path comes from the narrow
		// lookup, such as "TopicPictures/Animals/Birds.png" for the key "Animals Birds".
		AssetManager am = FXActivity.getInstance().getAssets();
		try {
			is = am.open("TopicPictures/" + getNarrowTopicImage(topic));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// As with the broad tile, the image must be built from the stream before the stream is
		// closed below.
		final Image img = new Image(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
				
		// Set up the ImageView of this pane and set size
		ImageView iv = new ImageView(img);
		// Narrow images use one eighth of the screen height, against one seventh for broad ones;
		// with a height of 800 that gives 100 here and about 114 on a broad tile.
		iv.setFitHeight(Custom.SCREEN_HEIGHT / 8);
		iv.setFitWidth(Custom.SCREEN_HEIGHT / 8);
		
		// Set up topic name
		Label topicLabel = new Label(getNarrowTopicName(topic));
		// The name comes from getNarrowTopicName and is styled with the same size and flag as the
		// broad label, so both kinds of tile use matching text.
		Labels.setLabelStyle(topicLabel, Custom.TEXT_SIZE, true);
				
		// Set up the topic score
		Label topicScore = new Label(Integer.toString(Choices.getWordsCompleted(topic)) + " / "
									+ Integer.toString(getNarrowTopicLength(topic)));
		// The score label built just above reads completed / total, for example "12 / 47" for
		// "Adjectives1" with twelve words done; an unknown key gives a total of 0, as in "0 / 0".
		Labels.setLabelStyle(topicScore, Custom.TEXT_SIZE, true);
						
		// Set up Vbox to hold the above labels/image
		VBox vbox = new VBox();
		vbox.setAlignment(Pos.CENTER);
		StackPane.setAlignment(vbox, Pos.CENTER);
		// Top-to-bottom order is image, name, then score.
		vbox.getChildren().addAll(iv, topicLabel, topicScore);
		
				
		// Final Pane setup and return
		final StackPane topicPane = new StackPane();
		// Same window setup as the broad tile, so the only visible differences are the smaller
		// image and the extra score line.
		Panes.setUpWindow(topicPane);
		topicPane.getChildren().add(vbox);
		
		// The press handler only records state and prepares the word list; navigation waits for
		// the release.
		topicPane.setOnMousePressed(event -> {
		    Panes.setClick(topicPane);
		    // If scrolling is in progress, the press neither sets the topic nor chooses a list,
		    // though the click styling above still applies.
		    if (!ScrollFunction.isScrolling()) {
		        // The key is passed to Choices before the word list is chosen;
		        // WordLists.setListChosen takes no argument, so it cannot be handed the topic
		        // directly, and moving this line below that call would change what state exists
		        // when it runs.
		        Choices.setTopic(topic);
		        try {
		            // Any exception from choosing the list is printed and swallowed, so the press
		            // still completes and the release handler still runs.
		            WordLists.setListChosen();
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		});

		// Release resets the click styling first and then, unless scrolling, decides which screen
		// to open for this tile's key.
		topicPane.setOnMouseReleased(event -> {
		    Panes.resetClick(topicPane);
		    if (!ScrollFunction.isScrolling()) {
		        // The branch depends on what Choices reports for this key at release time, so the
		        // same tile can lead to different screens on different taps.
		        if (Choices.getTopicCompleted(topic)) {
		            // Loading "ReviewTopic" is not wrapped in a try block, unlike the "SeeWords"
		            // branch, so an exception from it propagates out of the handler.
		            Loader.load("ReviewTopic");
		        } else {
		            // The key is handed to Choices.setTopicCompleted before "SeeWords" is loaded,
		            // so whatever that records is already in place when the next screen starts and
		            // on the next release of this tile.
		            Choices.setTopicCompleted(topic);
		            try {
		                // Only failures from this load are caught and printed; the completed
		                // marker set just above is not undone when it fails.
		                Loader.load("SeeWords");
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		        }
		    }
		});
		
		// As with broad tiles, each call returns a new pane with its own handlers bound to the
		// given key.
		return topicPane;
	}
	
	/**
	 * Returns the address of the broad topic image
	 */

	private static String getBroadTopicImage(String newString) {
		// Maps a broad key to its image path under "TopicPictures/", with the folder named after
		// the key with its spaces removed and the file named folder plus "Main.png"; only
		// getBroadTopic calls it.
		String imageString = null;
		
		// Matching is exact and case-sensitive; "food" does not match "Food", and a null key
		// throws NullPointerException at this first comparison.
		if (newString.equals("Adjectives")) {
			imageString = "Adjectives/AdjectivesMain.png";
		}
		else if (newString.equals("Adverbs")) {
			imageString = "Adverbs/AdverbsMain.png";
		}
		else if (newString.equals("Animals")) {
			imageString = "Animals/AnimalsMain.png";
		}
		else if (newString.equals("At Home")) {
			// Spaces are dropped in the path: "At Home" becomes "AtHome/AtHomeMain.png", and
			// "Country And City" below becomes "CountryAndCity/CountryAndCityMain.png".
			imageString = "AtHome/AtHomeMain.png";
		}
		else if (newString.equals("Country And City")) {
			imageString = "CountryAndCity/CountryAndCityMain.png";
		}
		else if (newString.equals("Entertainment")) {
			imageString = "Entertainment/EntertainmentMain.png";
		}
		else if (newString.equals("Food")) {
			imageString = "Food/FoodMain.png";
		}
		else if (newString.equals("Language Enrichment")) {
			imageString = "LanguageEnrichment/LanguageEnrichmentMain.png";
		}
		else if (newString.equals("People")) {
			imageString = "People/PeopleMain.png";
		}
		else if (newString.equals("Science")) {
			imageString = "Science/ScienceMain.png";
		}
		else if (newString.equals("Subject Specific")) {
			imageString = "SubjectSpecific/SubjectSpecificMain.png";
		}
		else if (newString.equals("The World")) {
			imageString = "TheWorld/TheWorldMain.png";
		}
		else if (newString.equals("Verbs")) {
			imageString = "Verbs/VerbsMain.png";
		}
		else if (newString.equals("Work")) {
			imageString = "Work/WorkMain.png";
		}
		else {
			// Any key not listed falls through to null, which the caller concatenates into the
			// asset path as the text "null".
			imageString = null;
		}
		
		// The result is a path relative to "TopicPictures/", not a full asset path; the prefix is
		// added only in getBroadTopic.
		return imageString;
	}
	
	/**
	 * Returns the name of the broad topic as a String
	 */
	
	public static String getBroadTopicName(String newString) {
		// Maps the same broad keys to display strings held in Custom, so the text shown on a tile
		// can differ from the key used for lookups and selection.
		String topicString = null;
		
		// The key test is the same exact, case-sensitive comparison as in the image lookup, and a
		// null key throws here as well.
		if (newString.equals("Adjectives")) {
			topicString = Custom.TOPIC_ADJECTIVES_NAME;
		}
		else if (newString.equals("Adverbs")) {
			topicString = Custom.TOPIC_ADVERBS_NAME;
		}
		else if (newString.equals("Animals")) {
			topicString = Custom.TOPIC_ANIMALS_NAME;
		}
		else if (newString.equals("At Home")) {
			topicString = Custom.TOPIC_AT_HOME_NAME;
		}
		else if (newString.equals("Country And City")) {
			topicString = Custom.TOPIC_COUNTRY_AND_CITY_NAME;
		}
		else if (newString.equals("Entertainment")) {
			topicString = Custom.TOPIC_ENTERTAINMENT_NAME;
		}
		else if (newString.equals("Food")) {
			topicString = Custom.TOPIC_FOOD_NAME;
		}
		else if (newString.equals("Language Enrichment")) {
			topicString = Custom.TOPIC_LANGUAGE_ENRICHMENT_NAME;
		}
		else if (newString.equals("People")) {
			topicString = Custom.TOPIC_PEOPLE_NAME;
		}
		else if (newString.equals("Science")) {
			topicString = Custom.TOPIC_SCIENCE_NAME;
		}
		else if (newString.equals("Subject Specific")) {
			topicString = Custom.TOPIC_SUBJECT_SPECIFIC_NAME;
		}
		else if (newString.equals("The World")) {
			topicString = Custom.TOPIC_THE_WORLD_NAME;
		}
		else if (newString.equals("Verbs")) {
			topicString = Custom.TOPIC_VERBS_NAME;
		}
		else if (newString.equals("Work")) {
			topicString = Custom.TOPIC_WORK_NAME;
		}
		else {
			// An unknown broad key gives null, which getBroadTopic passes straight to the Label
			// constructor.
			topicString = null;
		}
		
		// The returned name is only for display; the key itself, not this name, is what is stored
		// in topicSelected.
		return topicString;
	}

	
	/**
	 * Returns the address of the narrow topic image
	 */
	
	public static String getNarrowTopicImage(String newString) {
		// Maps a narrow key to an image path under the folder of its broad topic; the file name is
		// usually the key with spaces removed and the broad prefix dropped, but several entries
		// differ, so always read the exact mapping.
		String imageString = null;
			
		// Numbered keys are listed in text order, so "Adjectives10" comes before "Adjectives2";
		// since every test is an exact match, the order changes only how many comparisons a lookup
		// takes.
		if (newString.equals("Adjectives1")) {
			imageString = "Adjectives/Adjectives1.png";
		}
		else if (newString.equals("Adjectives10")) {
			imageString = "Adjectives/Adjectives10.png";
		}
		else if (newString.equals("Adjectives11")) {
			imageString = "Adjectives/Adjectives11.png";
		}
		else if (newString.equals("Adjectives12")) {
			imageString = "Adjectives/Adjectives12.png";
		}
		else if (newString.equals("Adjectives13")) {
			imageString = "Adjectives/Adjectives13.png";
		}
		else if (newString.equals("Adjectives14")) {
			imageString = "Adjectives/Adjectives14.png";
		}
		else if (newString.equals("Adjectives2")) {
			imageString = "Adjectives/Adjectives2.png";
		}
		else if (newString.equals("Adjectives3")) {
			imageString = "Adjectives/Adjectives3.png";
		}
		else if (newString.equals("Adjectives4")) {
			imageString = "Adjectives/Adjectives4.png";
		}
		else if (newString.equals("Adjectives5")) {
			imageString = "Adjectives/Adjectives5.png";
		}
		else if (newString.equals("Adjectives6")) {
			imageString = "Adjectives/Adjectives6.png";
		}
		else if (newString.equals("Adjectives7")) {
			imageString = "Adjectives/Adjectives7.png";
		}
		else if (newString.equals("Adjectives8")) {
			imageString = "Adjectives/Adjectives8.png";
		}
		else if (newString.equals("Adjectives9")) {
			imageString = "Adjectives/Adjectives9.png";
		}
		else if (newString.equals("Adverbs1")) {
			imageString = "Adverbs/Adverbs1.png";
		}
		else if (newString.equals("Adverbs2")) {
			imageString = "Adverbs/Adverbs2.png";
		}
		else if (newString.equals("Adverbs3")) {
			imageString = "Adverbs/Adverbs3.png";
		}
		else if (newString.equals("Adverbs4")) {
			imageString = "Adverbs/Adverbs4.png";
		}
		else if (newString.equals("Adverbs5")) {
			imageString = "Adverbs/Adverbs5.png";
		}
		else if (newString.equals("Adverbs6")) {
			imageString = "Adverbs/Adverbs6.png";
		}
		else if (newString.equals("Adverbs7")) {
			imageString = "Adverbs/Adverbs7.png";
		}
		else if (newString.equals("Animals Birds")) {
			// The "Animals" prefix of the key is dropped from the file name, so "Animals Birds"
			// maps to "Animals/Birds.png" and "Animals Dogs" to "Animals/Dogs.png".
			imageString = "Animals/Birds.png";
		}
		else if (newString.equals("Animals Dogs")) {
			imageString = "Animals/Dogs.png";
		}
		else if (newString.equals("Animals Insects")) {
			imageString = "Animals/Insects.png";
		}
		else if (newString.equals("Animals Mammals1")) {
			imageString = "Animals/Mammals1.png";
		}
		else if (newString.equals("Animals Mammals2")) {
			imageString = "Animals/Mammals2.png";
		}
		else if (newString.equals("Animals Random")) {
			// Here the word order is swapped: "Animals Random" maps to
			// "Animals/RandomAnimals.png", and "Animals Water" below maps to
			// "Animals/WaterAnimals.png".
			imageString = "Animals/RandomAnimals.png";
		}
		else if (newString.equals("Animals Water")) {
			imageString = "Animals/WaterAnimals.png";
		}
		else if (newString.equals("Backyard")) {
			imageString = "AtHome/Backyard.png";
		}
		else if (newString.equals("Bathroom")) {
			imageString = "AtHome/Bathroom.png";
		}
		else if (newString.equals("Furniture")) {
			imageString = "AtHome/Furniture.png";
		}
		else if (newString.equals("Household Items")) {
			imageString = "AtHome/HouseholdItems.png";
		}
		else if (newString.equals("House Parts")) {
			// The file name does not follow the key: "House Parts" maps to
			// "AtHome/HouseholdParts.png".
			imageString = "AtHome/HouseholdParts.png";
		}
		else if (newString.equals("Kitchen")) {
			imageString = "AtHome/Kitchen.png";
		}
		else if (newString.equals("Tools")) {
			imageString = "AtHome/Tools.png";
		}
		else if (newString.equals("Buildings1")) {
			imageString = "CountryAndCity/Buildings1.png";
		}
		else if (newString.equals("Buildings2")) {
			imageString = "CountryAndCity/Buildings2.png";
		}
		else if (newString.equals("Country And Law")) {
			imageString = "CountryAndCity/CountryAndLaw.png";
		}
		else if (newString.equals("Justice System")) {
			imageString = "CountryAndCity/JusticeSystem.png";
		}
		else if (newString.equals("Military")) {
			imageString = "CountryAndCity/Military.png";
		}
		else if (newString.equals("On The Road")) {
			imageString = "CountryAndCity/OnTheRoad.png";
		}
		else if (newString.equals("Places In Town1")) {
			imageString = "CountryAndCity/PlacesInTown1.png";
		}
		else if (newString.equals("Places In Town2")) {
			imageString = "CountryAndCity/PlacesInTown2.png";
		}
		else if (newString.equals("Post")) {
			imageString = "CountryAndCity/Post.png";
		}
		else if (newString.equals("Roads")) {
			imageString = "CountryAndCity/Roads.png";
		}
		else if (newString.equals("Transport1")) {
			// Numbered narrow topics keep the number in both the key and the file, so "Transport1"
			// and "Transport2" are separate entries with separate images.
			imageString = "CountryAndCity/Transport1.png";
		}
		else if (newString.equals("Transport2")) {
			imageString = "CountryAndCity/Transport2.png";
		}
		else if (newString.equals("Art1")) {
			imageString = "Entertainment/Art1.png";
		}
		else if (newString.equals("Art2")) {
			imageString = "Entertainment/Art2.png";
		}
		else if (newString.equals("Birthday")) {
			imageString = "Entertainment/Birthday.png";
		}
		else if (newString.equals("Camping")) {
			imageString = "Entertainment/Camping.png";
		}
		else if (newString.equals("Christmas")) {
			imageString = "Entertainment/Christmas.png";
		}
		else if (newString.equals("Halloween1")) {
			imageString = "Entertainment/Halloween1.png";
		}
		else if (newString.equals("Halloween2")) {
			imageString = "Entertainment/Halloween2.png";
		}
		else if (newString.equals("Hobbies Indoors")) {
			imageString = "Entertainment/HobbiesIndoors.png";
		}
		else if (newString.equals("Hobbies Outdoors")) {
			imageString = "Entertainment/HobbiesOutdoors.png";
		}
		else if (newString.equals("Music")) {
			imageString = "Entertainment/Music.png";
		}
		else if (newString.equals("Musical Instruments")) {
			imageString = "Entertainment/MusicalInstruments.png";
		}
		else if (newString.equals("Sports Related Words1")) {
			imageString = "Entertainment/SportsRelatedWords1.png";
		}
		else if (newString.equals("Sports Related Words2")) {
			imageString = "Entertainment/SportsRelatedWords2.png";
		}
		else if (newString.equals("Sports Types")) {
			imageString = "Entertainment/SportsTypes.png";
		}
		else if (newString.equals("Cooking1")) {
			imageString = "Food/Cooking1.png";
		}
		else if (newString.equals("Cooking2")) {
			imageString = "Food/Cooking2.png";
		}
		else if (newString.equals("Cooking Tools")) {
			imageString = "Food/CookingTools.png";
		}
		else if (newString.equals("Food Desserts")) {
			imageString = "Food/Desserts.png";
		}
		else if (newString.equals("Food Fruits")) {
			// The key is plural but the file is not: "Food Fruits" maps to "Food/Fruit.png".
			imageString = "Food/Fruit.png";
		}
		else if (newString.equals("Food Meals")) {
			imageString = "Food/Meals.png";
		}
		else if (newString.equals("Food Other")) {
			imageString = "Food/OtherFoods.png";
		}
		else if (newString.equals("Food Random")) {
			// "Food Random" maps to "Food/FoodRelatedWords.png", so the file name cannot be
			// derived from the key.
			imageString = "Food/FoodRelatedWords.png";
		}
		else if (newString.equals("Food Spices And Grains")) {
			imageString = "Food/SpicesAndGrains.png";
		}
		else if (newString.equals("Food Vegetables")) {
			imageString = "Food/Vegetables.png";
		}
		else if (newString.equals("Restaurant")) {
			imageString = "Food/Restaurant.png";
		}
		else if (newString.equals("Common Words1")) {
			imageString = "LanguageEnrichment/CommonWords1.png";
		}
		else if (newString.equals("Common Words2")) {
			imageString = "LanguageEnrichment/CommonWords2.png";
		}
		else if (newString.equals("Common Words3")) {
			imageString = "LanguageEnrichment/CommonWords3.png";
		}
		else if (newString.equals("Common Words4")) {
			imageString = "LanguageEnrichment/CommonWords4.png";
		}
		else if (newString.equals("Conjunctions")) {
			imageString = "LanguageEnrichment/Conjunctions.png";
		}
		else if (newString.equals("Grammar")) {
			imageString = "LanguageEnrichment/Grammar.png";
		}
		else if (newString.equals("Negative Words1")) {
			imageString = "LanguageEnrichment/NegativeWords1.png";
		}
		else if (newString.equals("Negative Words2")) {
			imageString = "LanguageEnrichment/NegativeWords2.png";
		}
		else if (newString.equals("Positive Words1")) {
			imageString = "LanguageEnrichment/PositiveWords1.png";
		}
		else if (newString.equals("Positive Words2")) {
			imageString = "LanguageEnrichment/PositiveWords2.png";
		}
		else if (newString.equals("Positive Words3")) {
			imageString = "LanguageEnrichment/PositiveWords3.png";
		}
		else if (newString.equals("Prepositions")) {
			imageString = "LanguageEnrichment/Prepositions.png";
		}
		else if (newString.equals("Pronouns")) {
			imageString = "LanguageEnrichment/Pronouns.png";
		}
		else if (newString.equals("Acquaintances")) {
			// The unnumbered key "Acquaintances" maps to "People/Acquaintances1.png", while the
			// next entry, "Acquaintances2", maps to "People/Acquaintances2.png".
			imageString = "People/Acquaintances1.png";
		}
		else if (newString.equals("Acquaintances2")) {
			imageString = "People/Acquaintances2.png";
		}
		else if (newString.equals("Character Traits Negative")) {
			imageString = "People/CharacterTraitsNegative.png";
		}
		else if (newString.equals("Character Traits Neutral")) {
			imageString = "People/CharacterTraitsNeutral.png";
		}
		else if (newString.equals("Character Traits Positive")) {
			imageString = "People/CharacterTraitsPositive.png";
		}
		else if (newString.equals("Family1")) {
			imageString = "People/Family1.png";
		}
		else if (newString.equals("Family2")) {
			imageString = "People/Family2.png";
		}
		else if (newString.equals("Feelings Adjectives Negative")) {
			imageString = "People/FeelingsAdjectivesNegative.png";
		}
		else if (newString.equals("Feelings Adjectives Positive")) {
			imageString = "People/FeelingsAdjectivesPositive.png";
		}
		else if (newString.equals("Feelings Nouns Negative")) {
			imageString = "People/FeelingsNounsNegative.png";
		}
		else if (newString.equals("Feelings Nouns Positive")) {
			imageString = "People/FeelingsNounsPositive.png";
		}
		else if (newString.equals("Romance")) {
			imageString = "People/Romance.png";
		}
		else if (newString.equals("Economics")) {
			// Science narrow topics sit in the "Science" folder even when the key, such as
			// "Sciences", is a different word from the broad key.
			imageString = "Science/Economics.png";
		}
		else if (newString.equals("Geography")) {
			imageString = "Science/Geography.png";
		}
		else if (newString.equals("Mathematics")) {
			imageString = "Science/Mathematics.png";
		}
		else if (newString.equals("Medicine1")) {
			imageString = "Science/Medicine1.png";
		}
		else if (newString.equals("Medicine2")) {
			imageString = "Science/Medicine2.png";
		}
		else if (newString.equals("Medicine3")) {
			imageString = "Science/Medicine3.png";
		}
		else if (newString.equals("Numbers")) {
			imageString = "Science/Numbers.png";
		}
		else if (newString.equals("Sciences")) {
			imageString = "Science/Sciences.png";
		}
		else if (newString.equals("Scientific Words")) {
			imageString = "Science/ScientificWords.png";
		}
		else if (newString.equals("Shapes")) {
			imageString = "Science/Shapes.png";
		}
		else if (newString.equals("Body1")) {
			// Keys under "Subject Specific" use the folder "SubjectSpecific", matching the broad
			// image folder with its space removed.
			imageString = "SubjectSpecific/Body1.png";
		}
		else if (newString.equals("Body2")) {
			imageString = "SubjectSpecific/Body2.png";
		}
		else if (newString.equals("Car Parts")) {
			imageString = "SubjectSpecific/CarParts.png";
		}
		else if (newString.equals("Clothes1")) {
			imageString = "SubjectSpecific/Clothes1.png";
		}
		else if (newString.equals("Clothes2")) {
			imageString = "SubjectSpecific/Clothes2.png";
		}
		else if (newString.equals("Colors")) {
			imageString = "SubjectSpecific/Colors.png";
		}
		else if (newString.equals("Computers1")) {
			imageString = "SubjectSpecific/Computers1.png";
		}
		else if (newString.equals("Computers2")) {
			imageString = "SubjectSpecific/Computers2.png";
		}
		else if (newString.equals("Energy")) {
			imageString = "SubjectSpecific/Energy.png";
		}
		else if (newString.equals("Farm")) {
			imageString = "SubjectSpecific/Farm.png";
		}
		else if (newString.equals("Medieval")) {
			imageString = "SubjectSpecific/Medieval.png";
		}
		else if (newString.equals("Plants")) {
			imageString = "SubjectSpecific/Plants.png";
		}
		else if (newString.equals("School")) {
			imageString = "SubjectSpecific/School.png";
		}
		else if (newString.equals("Sewing")) {
			imageString = "SubjectSpecific/Sewing.png";
		}
		else if (newString.equals("Storage")) {
			imageString = "SubjectSpecific/Storage.png";
		}
		else if (newString.equals("Vacation")) {
			imageString = "SubjectSpecific/Vacation.png";
		}
		else if (newString.equals("Weapons")) {
			imageString = "SubjectSpecific/Weapons.png";
		}
		else if (newString.equals("African Countries")) {
			// Multi-word keys lose their spaces in the file name: "African Countries" becomes
			// "TheWorld/AfricanCountries.png".
			imageString = "TheWorld/AfricanCountries.png";
		}
		else if (newString.equals("Americas And Oceania Countries")) {
			imageString = "TheWorld/AmericasAndOceaniaCountries.png";
		}
		else if (newString.equals("Asian Countries")) {
			imageString = "TheWorld/AsianCountries.png";
		}
		else if (newString.equals("European Countries")) {
			imageString = "TheWorld/EuropeanCountries.png";
		}
		else if (newString.equals("Flowers")) {
			imageString = "TheWorld/Flowers.png";
		}
		else if (newString.equals("Landscapes")) {
			imageString = "TheWorld/Landscapes.png";
		}
		else if (newString.equals("Languages")) {
			imageString = "TheWorld/Languages.png";
		}
		else if (newString.equals("Nature Water")) {
			imageString = "TheWorld/NatureWater.png";
		}
		else if (newString.equals("Time")) {
			imageString = "TheWorld/Time.png";
		}
		else if (newString.equals("Weather")) {
			imageString = "TheWorld/Weather.png";
		}
		else if (newString.equals("Verbs1")) {
			// As with adjectives, "Verbs10" to "Verbs13" are tested before "Verbs2" because of the
			// text ordering, with no effect on the result.
			imageString = "Verbs/Verbs1.png";
		}
		else if (newString.equals("Verbs10")) {
			imageString = "Verbs/Verbs10.png";
		}
		else if (newString.equals("Verbs11")) {
			imageString = "Verbs/Verbs11.png";
		}
		else if (newString.equals("Verbs12")) {
			imageString = "Verbs/Verbs12.png";
		}
		else if (newString.equals("Verbs13")) {
			imageString = "Verbs/Verbs13.png";
		}
		else if (newString.equals("Verbs2")) {
			imageString = "Verbs/Verbs2.png";
		}
		else if (newString.equals("Verbs3")) {
			imageString = "Verbs/Verbs3.png";
		}
		else if (newString.equals("Verbs4")) {
			imageString = "Verbs/Verbs4.png";
		}
		else if (newString.equals("Verbs5")) {
			imageString = "Verbs/Verbs5.png";
		}
		else if (newString.equals("Verbs6")) {
			imageString = "Verbs/Verbs6.png";
		}
		else if (newString.equals("Verbs7")) {
			imageString = "Verbs/Verbs7.png";
		}
		else if (newString.equals("Verbs8")) {
			imageString = "Verbs/Verbs8.png";
		}
		else if (newString.equals("Verbs9")) {
			imageString = "Verbs/Verbs9.png";
		}
		else if (newString.equals("Business1")) {
			imageString = "Work/Business1.png";
		}
		else if (newString.equals("Business2")) {
			imageString = "Work/Business2.png";
		}
		else if (newString.equals("Business3")) {
			imageString = "Work/Business3.png";
		}
		else if (newString.equals("Occupations Arts And Sports")) {
			// The longest keys, such as "Occupations Arts And Sports", must still match character
			// for character, spaces included.
			imageString = "Work/OccupationsArtsAndSports.png";
		}
		else if (newString.equals("Occupations Health Legal Education")) {
			imageString = "Work/OccupationsHealthLegalEducation.png";
		}
		else if (newString.equals("Occupations Manual")) {
			imageString = "Work/OccupationsManual.png";
		}
		else if (newString.equals("Occupations Other")) {
			imageString = "Work/OccupationsOther.png";
		}
		else {
			// An unknown narrow key gives null, which getNarrowTopic turns into the asset path
			// "TopicPictures/null".
			imageString = null;
		}
		
		return imageString;
	}
	
	
	
	/**
	 * Returns the name of the narrow topic as a String
	 */
	
	public static String getNarrowTopicName(String newString) {
		// Maps narrow keys to display strings from Custom; the constant names are the key in upper
		// case with spaces removed, for example "Places In Town1" to TOPIC_PLACESINTOWN1_NAME.
		String topicString = null;
		
		// Comparisons use the same exact, case-sensitive rule as the image lookup; a key present
		// in one chain but absent here would get a picture but a null name.
		if (newString.equals("Adjectives1")) {
			topicString = Custom.TOPIC_ADJECTIVES1_NAME;
		}
		else if (newString.equals("Adjectives10")) {
			topicString = Custom.TOPIC_ADJECTIVES10_NAME;
		}
		else if (newString.equals("Adjectives11")) {
			topicString = Custom.TOPIC_ADJECTIVES11_NAME;
		}
		else if (newString.equals("Adjectives12")) {
			topicString = Custom.TOPIC_ADJECTIVES12_NAME;
		}
		else if (newString.equals("Adjectives13")) {
			topicString = Custom.TOPIC_ADJECTIVES13_NAME;
		}
		else if (newString.equals("Adjectives14")) {
			topicString = Custom.TOPIC_ADJECTIVES14_NAME;
		}
		else if (newString.equals("Adjectives2")) {
			topicString = Custom.TOPIC_ADJECTIVES2_NAME;
		}
		else if (newString.equals("Adjectives3")) {
			topicString = Custom.TOPIC_ADJECTIVES3_NAME;
		}
		else if (newString.equals("Adjectives4")) {
			topicString = Custom.TOPIC_ADJECTIVES4_NAME;
		}
		else if (newString.equals("Adjectives5")) {
			topicString = Custom.TOPIC_ADJECTIVES5_NAME;
		}
		else if (newString.equals("Adjectives6")) {
			topicString = Custom.TOPIC_ADJECTIVES6_NAME;
		}
		else if (newString.equals("Adjectives7")) {
			topicString = Custom.TOPIC_ADJECTIVES7_NAME;
		}
		else if (newString.equals("Adjectives8")) {
			topicString = Custom.TOPIC_ADJECTIVES8_NAME;
		}
		else if (newString.equals("Adjectives9")) {
			topicString = Custom.TOPIC_ADJECTIVES9_NAME;
		}
		else if (newString.equals("Adverbs1")) {
			topicString = Custom.TOPIC_ADVERBS1_NAME;
		}
		else if (newString.equals("Adverbs2")) {
			topicString = Custom.TOPIC_ADVERBS2_NAME;
		}
		else if (newString.equals("Adverbs3")) {
			topicString = Custom.TOPIC_ADVERBS3_NAME;
		}
		else if (newString.equals("Adverbs4")) {
			topicString = Custom.TOPIC_ADVERBS4_NAME;
		}
		else if (newString.equals("Adverbs5")) {
			topicString = Custom.TOPIC_ADVERBS5_NAME;
		}
		else if (newString.equals("Adverbs6")) {
			topicString = Custom.TOPIC_ADVERBS6_NAME;
		}
		else if (newString.equals("Adverbs7")) {
			topicString = Custom.TOPIC_ADVERBS7_NAME;
		}
		else if (newString.equals("Animals Birds")) {
			// Unlike the image path, the constant name keeps the "Animals" prefix: "Animals Birds"
			// uses TOPIC_ANIMALSBIRDS_NAME.
			topicString = Custom.TOPIC_ANIMALSBIRDS_NAME;
		}
		else if (newString.equals("Animals Dogs")) {
			topicString = Custom.TOPIC_ANIMALSDOGS_NAME;
		}
		else if (newString.equals("Animals Insects")) {
			topicString = Custom.TOPIC_ANIMALSINSECTS_NAME;
		}
		else if (newString.equals("Animals Mammals1")) {
			topicString = Custom.TOPIC_ANIMALSMAMMALS1_NAME;
		}
		else if (newString.equals("Animals Mammals2")) {
			topicString = Custom.TOPIC_ANIMALSMAMMALS2_NAME;
		}
		else if (newString.equals("Animals Random")) {
			topicString = Custom.TOPIC_ANIMALSRANDOM_NAME;
		}
		else if (newString.equals("Animals Water")) {
			topicString = Custom.TOPIC_ANIMALSWATER_NAME;
		}
		else if (newString.equals("Backyard")) {
			topicString = Custom.TOPIC_BACKYARD_NAME;
		}
		else if (newString.equals("Bathroom")) {
			topicString = Custom.TOPIC_BATHROOM_NAME;
		}
		else if (newString.equals("Furniture")) {
			topicString = Custom.TOPIC_FURNITURE_NAME;
		}
		else if (newString.equals("Household Items")) {
			topicString = Custom.TOPIC_HOUSEHOLDITEMS_NAME;
		}
		else if (newString.equals("House Parts")) {
			// "House Parts" uses TOPIC_HOUSEPARTS_NAME, following the key rather than its image
			// file name.
			topicString = Custom.TOPIC_HOUSEPARTS_NAME;
		}
		else if (newString.equals("Kitchen")) {
			topicString = Custom.TOPIC_KITCHEN_NAME;
		}
		else if (newString.equals("Tools")) {
			topicString = Custom.TOPIC_TOOLS_NAME;
		}
		else if (newString.equals("Buildings1")) {
			topicString = Custom.TOPIC_BUILDINGS1_NAME;
		}
		else if (newString.equals("Buildings2")) {
			topicString = Custom.TOPIC_BUILDINGS2_NAME;
		}
		else if (newString.equals("Country And Law")) {
			topicString = Custom.TOPIC_COUNTRYANDLAW_NAME;
		}
		else if (newString.equals("Justice System")) {
			topicString = Custom.TOPIC_JUSTICESYSTEM_NAME;
		}
		else if (newString.equals("Military")) {
			topicString = Custom.TOPIC_MILITARY_NAME;
		}
		else if (newString.equals("On The Road")) {
			topicString = Custom.TOPIC_ONTHEROAD_NAME;
		}
		else if (newString.equals("Places In Town1")) {
			topicString = Custom.TOPIC_PLACESINTOWN1_NAME;
		}
		else if (newString.equals("Places In Town2")) {
			topicString = Custom.TOPIC_PLACESINTOWN2_NAME;
		}
		else if (newString.equals("Post")) {
			topicString = Custom.TOPIC_POST_NAME;
		}
		else if (newString.equals("Roads")) {
			topicString = Custom.TOPIC_ROADS_NAME;
		}
		else if (newString.equals("Transport1")) {
			topicString = Custom.TOPIC_TRANSPORT1_NAME;
		}
		else if (newString.equals("Transport2")) {
			topicString = Custom.TOPIC_TRANSPORT2_NAME;
		}
		else if (newString.equals("Art1")) {
			topicString = Custom.TOPIC_ART1_NAME;
		}
		else if (newString.equals("Art2")) {
			topicString = Custom.TOPIC_ART2_NAME;
		}
		else if (newString.equals("Birthday")) {
			topicString = Custom.TOPIC_BIRTHDAY_NAME;
		}
		else if (newString.equals("Camping")) {
			topicString = Custom.TOPIC_CAMPING_NAME;
		}
		else if (newString.equals("Christmas")) {
			topicString = Custom.TOPIC_CHRISTMAS_NAME;
		}
		else if (newString.equals("Halloween1")) {
			topicString = Custom.TOPIC_HALLOWEEN1_NAME;
		}
		else if (newString.equals("Halloween2")) {
			topicString = Custom.TOPIC_HALLOWEEN2_NAME;
		}
		else if (newString.equals("Hobbies Indoors")) {
			topicString = Custom.TOPIC_HOBBIESINDOORS_NAME;
		}
		else if (newString.equals("Hobbies Outdoors")) {
			topicString = Custom.TOPIC_HOBBIESOUTDOORS_NAME;
		}
		else if (newString.equals("Music")) {
			topicString = Custom.TOPIC_MUSIC_NAME;
		}
		else if (newString.equals("Musical Instruments")) {
			topicString = Custom.TOPIC_MUSICALINSTRUMENTS_NAME;
		}
		else if (newString.equals("Sports Related Words1")) {
			topicString = Custom.TOPIC_SPORTSRELATEDWORDS1_NAME;
		}
		else if (newString.equals("Sports Related Words2")) {
			topicString = Custom.TOPIC_SPORTSRELATEDWORDS2_NAME;
		}
		else if (newString.equals("Sports Types")) {
			topicString = Custom.TOPIC_SPORTSTYPES_NAME;
		}
		else if (newString.equals("Cooking1")) {
			topicString = Custom.TOPIC_COOKING1_NAME;
		}
		else if (newString.equals("Cooking2")) {
			topicString = Custom.TOPIC_COOKING2_NAME;
		}
		else if (newString.equals("Cooking Tools")) {
			topicString = Custom.TOPIC_COOKINGTOOLS_NAME;
		}
		else if (newString.equals("Food Desserts")) {
			topicString = Custom.TOPIC_FOODDESSERTS_NAME;
		}
		else if (newString.equals("Food Fruits")) {
			topicString = Custom.TOPIC_FOODFRUITS_NAME;
		}
		else if (newString.equals("Food Meals")) {
			topicString = Custom.TOPIC_FOODMEALS_NAME;
		}
		else if (newString.equals("Food Other")) {
			topicString = Custom.TOPIC_FOODOTHER_NAME;
		}
		else if (newString.equals("Food Random")) {
			topicString = Custom.TOPIC_FOODRANDOM_NAME;
		}
		else if (newString.equals("Food Spices And Grains")) {
			topicString = Custom.TOPIC_FOODSPICESANDGRAINS_NAME;
		}
		else if (newString.equals("Food Vegetables")) {
			topicString = Custom.TOPIC_FOODVEGETABLES_NAME;
		}
		else if (newString.equals("Restaurant")) {
			topicString = Custom.TOPIC_RESTAURANT_NAME;
		}
		else if (newString.equals("Common Words1")) {
			topicString = Custom.TOPIC_COMMONWORDS1_NAME;
		}
		else if (newString.equals("Common Words2")) {
			topicString = Custom.TOPIC_COMMONWORDS2_NAME;
		}
		else if (newString.equals("Common Words3")) {
			topicString = Custom.TOPIC_COMMONWORDS3_NAME;
		}
		else if (newString.equals("Common Words4")) {
			topicString = Custom.TOPIC_COMMONWORDS4_NAME;
		}
		else if (newString.equals("Conjunctions")) {
			topicString = Custom.TOPIC_CONJUNCTIONS_NAME;
		}
		else if (newString.equals("Grammar")) {
			topicString = Custom.TOPIC_GRAMMAR_NAME;
		}
		else if (newString.equals("Negative Words1")) {
			topicString = Custom.TOPIC_NEGATIVEWORDS1_NAME;
		}
		else if (newString.equals("Negative Words2")) {
			topicString = Custom.TOPIC_NEGATIVEWORDS2_NAME;
		}
		else if (newString.equals("Positive Words1")) {
			topicString = Custom.TOPIC_POSITIVEWORDS1_NAME;
		}
		else if (newString.equals("Positive Words2")) {
			topicString = Custom.TOPIC_POSITIVEWORDS2_NAME;
		}
		else if (newString.equals("Positive Words3")) {
			topicString = Custom.TOPIC_POSITIVEWORDS3_NAME;
		}
		else if (newString.equals("Prepositions")) {
			topicString = Custom.TOPIC_PREPOSITIONS_NAME;
		}
		else if (newString.equals("Pronouns")) {
			topicString = Custom.TOPIC_PRONOUNS_NAME;
		}
		else if (newString.equals("Acquaintances")) {
			// The unnumbered key "Acquaintances" uses TOPIC_ACQUAINTANCES_NAME, and the next entry
			// uses TOPIC_ACQUAINTANCES2_NAME.
			topicString = Custom.TOPIC_ACQUAINTANCES_NAME;
		}
		else if (newString.equals("Acquaintances2")) {
			topicString = Custom.TOPIC_ACQUAINTANCES2_NAME;
		}
		else if (newString.equals("Character Traits Negative")) {
			topicString = Custom.TOPIC_CHARACTERTRAITSNEGATIVE_NAME;
		}
		else if (newString.equals("Character Traits Neutral")) {
			topicString = Custom.TOPIC_CHARACTERTRAITSNEUTRAL_NAME;
		}
		else if (newString.equals("Character Traits Positive")) {
			topicString = Custom.TOPIC_CHARACTERTRAITSPOSITIVE_NAME;
		}
		else if (newString.equals("Family1")) {
			topicString = Custom.TOPIC_FAMILY1_NAME;
		}
		else if (newString.equals("Family2")) {
			topicString = Custom.TOPIC_FAMILY2_NAME;
		}
		else if (newString.equals("Feelings Adjectives Negative")) {
			topicString = Custom.TOPIC_FEELINGSADJECTIVESNEGATIVE_NAME;
		}
		else if (newString.equals("Feelings Adjectives Positive")) {
			topicString = Custom.TOPIC_FEELINGSADJECTIVESPOSITIVE_NAME;
		}
		else if (newString.equals("Feelings Nouns Negative")) {
			topicString = Custom.TOPIC_FEELINGSNOUNSNEGATIVE_NAME;
		}
		else if (newString.equals("Feelings Nouns Positive")) {
			topicString = Custom.TOPIC_FEELINGSNOUNSPOSITIVE_NAME;
		}
		else if (newString.equals("Romance")) {
			topicString = Custom.TOPIC_ROMANCE_NAME;
		}
		else if (newString.equals("Economics")) {
			topicString = Custom.TOPIC_ECONOMICS_NAME;
		}
		else if (newString.equals("Geography")) {
			topicString = Custom.TOPIC_GEOGRAPHY_NAME;
		}
		else if (newString.equals("Mathematics")) {
			topicString = Custom.TOPIC_MATHEMATICS_NAME;
		}
		else if (newString.equals("Medicine1")) {
			topicString = Custom.TOPIC_MEDICINE1_NAME;
		}
		else if (newString.equals("Medicine2")) {
			topicString = Custom.TOPIC_MEDICINE2_NAME;
		}
		else if (newString.equals("Medicine3")) {
			topicString = Custom.TOPIC_MEDICINE3_NAME;
		}
		else if (newString.equals("Numbers")) {
			topicString = Custom.TOPIC_NUMBERS_NAME;
		}
		else if (newString.equals("Sciences")) {
			topicString = Custom.TOPIC_SCIENCES_NAME;
		}
		else if (newString.equals("Scientific Words")) {
			topicString = Custom.TOPIC_SCIENTIFICWORDS_NAME;
		}
		else if (newString.equals("Shapes")) {
			topicString = Custom.TOPIC_SHAPES_NAME;
		}
		else if (newString.equals("Body1")) {
			topicString = Custom.TOPIC_BODY1_NAME;
		}
		else if (newString.equals("Body2")) {
			topicString = Custom.TOPIC_BODY2_NAME;
		}
		else if (newString.equals("Car Parts")) {
			topicString = Custom.TOPIC_CARPARTS_NAME;
		}
		else if (newString.equals("Clothes1")) {
			topicString = Custom.TOPIC_CLOTHES1_NAME;
		}
		else if (newString.equals("Clothes2")) {
			topicString = Custom.TOPIC_CLOTHES2_NAME;
		}
		else if (newString.equals("Colors")) {
			topicString = Custom.TOPIC_COLORS_NAME;
		}
		else if (newString.equals("Computers1")) {
			topicString = Custom.TOPIC_COMPUTERS1_NAME;
		}
		else if (newString.equals("Computers2")) {
			topicString = Custom.TOPIC_COMPUTERS2_NAME;
		}
		else if (newString.equals("Energy")) {
			topicString = Custom.TOPIC_ENERGY_NAME;
		}
		else if (newString.equals("Farm")) {
			topicString = Custom.TOPIC_FARM_NAME;
		}
		else if (newString.equals("Medieval")) {
			topicString = Custom.TOPIC_MEDIEVAL_NAME;
		}
		else if (newString.equals("Plants")) {
			topicString = Custom.TOPIC_PLANTS_NAME;
		}
		else if (newString.equals("School")) {
			topicString = Custom.TOPIC_SCHOOL_NAME;
		}
		else if (newString.equals("Sewing")) {
			topicString = Custom.TOPIC_SEWING_NAME;
		}
		else if (newString.equals("Storage")) {
			topicString = Custom.TOPIC_STORAGE_NAME;
		}
		else if (newString.equals("Vacation")) {
			topicString = Custom.TOPIC_VACATION_NAME;
		}
		else if (newString.equals("Weapons")) {
			topicString = Custom.TOPIC_WEAPONS_NAME;
		}
		else if (newString.equals("African Countries")) {
			topicString = Custom.TOPIC_AFRICANCOUNTRIES_NAME;
		}
		else if (newString.equals("Americas And Oceania Countries")) {
			topicString = Custom.TOPIC_AMERICASANDOCEANIACOUNTRIES_NAME;
		}
		else if (newString.equals("Asian Countries")) {
			topicString = Custom.TOPIC_ASIANCOUNTRIES_NAME;
		}
		else if (newString.equals("European Countries")) {
			topicString = Custom.TOPIC_EUROPEANCOUNTRIES_NAME;
		}
		else if (newString.equals("Flowers")) {
			topicString = Custom.TOPIC_FLOWERS_NAME;
		}
		else if (newString.equals("Landscapes")) {
			topicString = Custom.TOPIC_LANDSCAPES_NAME;
		}
		else if (newString.equals("Languages")) {
			topicString = Custom.TOPIC_LANGUAGES_NAME;
		}
		else if (newString.equals("Nature Water")) {
			topicString = Custom.TOPIC_NATUREWATER_NAME;
		}
		else if (newString.equals("Time")) {
			topicString = Custom.TOPIC_TIME_NAME;
		}
		else if (newString.equals("Weather")) {
			topicString = Custom.TOPIC_WEATHER_NAME;
		}
		else if (newString.equals("Verbs1")) {
			topicString = Custom.TOPIC_VERBS1_NAME;
		}
		else if (newString.equals("Verbs10")) {
			topicString = Custom.TOPIC_VERBS10_NAME;
		}
		else if (newString.equals("Verbs11")) {
			topicString = Custom.TOPIC_VERBS11_NAME;
		}
		else if (newString.equals("Verbs12")) {
			topicString = Custom.TOPIC_VERBS12_NAME;
		}
		else if (newString.equals("Verbs13")) {
			topicString = Custom.TOPIC_VERBS13_NAME;
		}
		else if (newString.equals("Verbs2")) {
			topicString = Custom.TOPIC_VERBS2_NAME;
		}
		else if (newString.equals("Verbs3")) {
			topicString = Custom.TOPIC_VERBS3_NAME;
		}
		else if (newString.equals("Verbs4")) {
			topicString = Custom.TOPIC_VERBS4_NAME;
		}
		else if (newString.equals("Verbs5")) {
			topicString = Custom.TOPIC_VERBS5_NAME;
		}
		else if (newString.equals("Verbs6")) {
			topicString = Custom.TOPIC_VERBS6_NAME;
		}
		else if (newString.equals("Verbs7")) {
			topicString = Custom.TOPIC_VERBS7_NAME;
		}
		else if (newString.equals("Verbs8")) {
			topicString = Custom.TOPIC_VERBS8_NAME;
		}
		else if (newString.equals("Verbs9")) {
			topicString = Custom.TOPIC_VERBS9_NAME;
		}
		else if (newString.equals("Business1")) {
			topicString = Custom.TOPIC_BUSINESS1_NAME;
		}
		else if (newString.equals("Business2")) {
			topicString = Custom.TOPIC_BUSINESS2_NAME;
		}
		else if (newString.equals("Business3")) {
			topicString = Custom.TOPIC_BUSINESS3_NAME;
		}
		else if (newString.equals("Occupations Arts And Sports")) {
			topicString = Custom.TOPIC_OCCUPATIONSARTSANDSPORTS_NAME;
		}
		else if (newString.equals("Occupations Health Legal Education")) {
			topicString = Custom.TOPIC_OCCUPATIONSHEALTHLEGALEDUCATION_NAME;
		}
		else if (newString.equals("Occupations Manual")) {
			topicString = Custom.TOPIC_OCCUPATIONSMANUAL_NAME;
		}
		else if (newString.equals("Occupations Other")) {
			topicString = Custom.TOPIC_OCCUPATIONSOTHER_NAME;
		}
		else {
			// An unknown key gives null, which ends up as the text of the name label on the tile.
			topicString = null;
		}
		
		// The name is used only for the tile label; selection and score lookups go by the key, not
		// by this string.
		return topicString;
	}
	
	
	/**
	 * Returns the number of words in a topic
	 */
	
	public static int getNarrowTopicLength(String newString) {
		
		// Returns a fixed word total per narrow key; getNarrowTopic shows it as the number after
		// the slash in the score, so it has to be updated by hand whenever a topic's word list
		// changes.
		if (newString.equals("Adjectives1")) {
			// Example: "Adjectives1" gives 47, so a tile with twelve words done reads "12 / 47";
			// most adjective entries below give 50.
			return 47;
		}
		else if (newString.equals("Adjectives10")) {
			return 50;
		}
		else if (newString.equals("Adjectives11")) {
			return 50;
		}
		else if (newString.equals("Adjectives12")) {
			return 50;
		}
		else if (newString.equals("Adjectives13")) {
			return 50;
		}
		else if (newString.equals("Adjectives14")) {
			return 50;
		}
		else if (newString.equals("Adjectives2")) {
			return 50;
		}
		else if (newString.equals("Adjectives3")) {
			return 50;
		}
		else if (newString.equals("Adjectives4")) {
			return 50;
		}
		else if (newString.equals("Adjectives5")) {
			return 50;
		}
		else if (newString.equals("Adjectives6")) {
			return 50;
		}
		else if (newString.equals("Adjectives7")) {
			return 50;
		}
		else if (newString.equals("Adjectives8")) {
			return 50;
		}
		else if (newString.equals("Adjectives9")) {
			return 50;
		}
		else if (newString.equals("Adverbs1")) {
			// The adverb totals are not all equal: "Adverbs1" gives 48, "Adverbs5" and "Adverbs6"
			// give 49, and "Adverbs7" gives 46.
			return 48;
		}
		else if (newString.equals("Adverbs2")) {
			return 50;
		}
		else if (newString.equals("Adverbs3")) {
			return 50;
		}
		else if (newString.equals("Adverbs4")) {
			return 50;
		}
		else if (newString.equals("Adverbs5")) {
			return 49;
		}
		else if (newString.equals("Adverbs6")) {
			return 49;
		}
		else if (newString.equals("Adverbs7")) {
			return 46;
		}
		else if (newString.equals("Animals Birds")) {
			return 32;
		}
		else if (newString.equals("Animals Dogs")) {
			return 31;
		}
		else if (newString.equals("Animals Insects")) {
			return 29;
		}
		else if (newString.equals("Animals Mammals1")) {
			return 34;
		}
		else if (newString.equals("Animals Mammals2")) {
			return 33;
		}
		else if (newString.equals("Animals Random")) {
			return 27;
		}
		else if (newString.equals("Animals Water")) {
			return 44;
		}
		else if (newString.equals("Backyard")) {
			return 30;
		}
		else if (newString.equals("Bathroom")) {
			// Some totals are above 50; "Bathroom" gives 51, so the hard-coded value must not be
			// assumed to have a ceiling of 50.
			return 51;
		}
		else if (newString.equals("Furniture")) {
			return 40;
		}
		else if (newString.equals("Household Items")) {
			return 29;
		}
		else if (newString.equals("House Parts")) {
			return 50;
		}
		else if (newString.equals("Kitchen")) {
			return 49;
		}
		else if (newString.equals("Tools")) {
			return 42;
		}
		else if (newString.equals("Buildings1")) {
			return 34;
		}
		else if (newString.equals("Buildings2")) {
			return 34;
		}
		else if (newString.equals("Country And Law")) {
			return 46;
		}
		else if (newString.equals("Justice System")) {
			return 45;
		}
		else if (newString.equals("Military")) {
			return 50;
		}
		else if (newString.equals("On The Road")) {
			return 49;
		}
		else if (newString.equals("Places In Town1")) {
			return 43;
		}
		else if (newString.equals("Places In Town2")) {
			return 41;
		}
		else if (newString.equals("Post")) {
			return 42;
		}
		else if (newString.equals("Roads")) {
			return 30;
		}
		else if (newString.equals("Transport1")) {
			return 36;
		}
		else if (newString.equals("Transport2")) {
			return 35;
		}
		else if (newString.equals("Art1")) {
			return 46;
		}
		else if (newString.equals("Art2")) {
			return 45;
		}
		else if (newString.equals("Birthday")) {
			return 41;
		}
		else if (newString.equals("Camping")) {
			return 45;
		}
		else if (newString.equals("Christmas")) {
			return 50;
		}
		else if (newString.equals("Halloween1")) {
			return 44;
		}
		else if (newString.equals("Halloween2")) {
			return 45;
		}
		else if (newString.equals("Hobbies Indoors")) {
			return 41;
		}
		else if (newString.equals("Hobbies Outdoors")) {
			return 46;
		}
		else if (newString.equals("Music")) {
			return 36;
		}
		else if (newString.equals("Musical Instruments")) {
			return 34;
		}
		else if (newString.equals("Sports Related Words1")) {
			return 34;
		}
		else if (newString.equals("Sports Related Words2")) {
			return 34;
		}
		else if (newString.equals("Sports Types")) {
			return 35;
		}
		else if (newString.equals("Cooking1")) {
			return 48;
		}
		else if (newString.equals("Cooking2")) {
			return 48;
		}
		else if (newString.equals("Cooking Tools")) {
			return 36;
		}
		else if (newString.equals("Food Desserts")) {
			return 35;
		}
		else if (newString.equals("Food Fruits")) {
			return 37;
		}
		else if (newString.equals("Food Meals")) {
			return 45;
		}
		else if (newString.equals("Food Other")) {
			return 46;
		}
		else if (newString.equals("Food Random")) {
			return 45;
		}
		else if (newString.equals("Food Spices And Grains")) {
			return 44;
		}
		else if (newString.equals("Food Vegetables")) {
			return 35;
		}
		else if (newString.equals("Restaurant")) {
			return 50;
		}
		else if (newString.equals("Common Words1")) {
			return 47;
		}
		else if (newString.equals("Common Words2")) {
			return 47;
		}
		else if (newString.equals("Common Words3")) {
			return 47;
		}
		else if (newString.equals("Common Words4")) {
			return 47;
		}
		else if (newString.equals("Conjunctions")) {
			return 48;
		}
		else if (newString.equals("Grammar")) {
			return 45;
		}
		else if (newString.equals("Negative Words1")) {
			return 51;
		}
		else if (newString.equals("Negative Words2")) {
			return 51;
		}
		else if (newString.equals("Positive Words1")) {
			return 38;
		}
		else if (newString.equals("Positive Words2")) {
			return 40;
		}
		else if (newString.equals("Positive Words3")) {
			return 40;
		}
		else if (newString.equals("Prepositions")) {
			return 42;
		}
		else if (newString.equals("Pronouns")) {
			return 49;
		}
		else if (newString.equals("Acquaintances")) {
			// "Acquaintances" gives 36 and "Acquaintances2" gives 35; each key carries its own
			// total even when two keys share a theme.
			return 36;
		}
		else if (newString.equals("Acquaintances2")) {
			return 35;
		}
		else if (newString.equals("Character Traits Negative")) {
			return 40;
		}
		else if (newString.equals("Character Traits Neutral")) {
			return 50;
		}
		else if (newString.equals("Character Traits Positive")) {
			return 43;
		}
		else if (newString.equals("Family1")) {
			return 46;
		}
		else if (newString.equals("Family2")) {
			return 48;
		}
		else if (newString.equals("Feelings Adjectives Negative")) {
			return 46;
		}
		else if (newString.equals("Feelings Adjectives Positive")) {
			return 30;
		}
		else if (newString.equals("Feelings Nouns Negative")) {
			// "Feelings Nouns Negative" gives 53 and "Feelings Nouns Positive" below gives 33, so
			// paired keys can have very different totals.
			return 53;
		}
		else if (newString.equals("Feelings Nouns Positive")) {
			return 33;
		}
		else if (newString.equals("Romance")) {
			return 32;
		}
		else if (newString.equals("Economics")) {
			return 50;
		}
		else if (newString.equals("Geography")) {
			return 43;
		}
		else if (newString.equals("Mathematics")) {
			return 50;
		}
		else if (newString.equals("Medicine1")) {
			return 39;
		}
		else if (newString.equals("Medicine2")) {
			return 39;
		}
		else if (newString.equals("Medicine3")) {
			return 38;
		}
		else if (newString.equals("Numbers")) {
			return 33;
		}
		else if (newString.equals("Sciences")) {
			return 44;
		}
		else if (newString.equals("Scientific Words")) {
			return 37;
		}
		else if (newString.equals("Shapes")) {
			return 39;
		}
		else if (newString.equals("Body1")) {
			return 46;
		}
		else if (newString.equals("Body2")) {
			return 46;
		}
		else if (newString.equals("Car Parts")) {
			return 50;
		}
		else if (newString.equals("Clothes1")) {
			return 41;
		}
		else if (newString.equals("Clothes2")) {
			return 40;
		}
		else if (newString.equals("Colors")) {
			return 30;
		}
		else if (newString.equals("Computers1")) {
			return 39;
		}
		else if (newString.equals("Computers2")) {
			return 39;
		}
		else if (newString.equals("Energy")) {
			return 42;
		}
		else if (newString.equals("Farm")) {
			return 37;
		}
		else if (newString.equals("Medieval")) {
			return 39;
		}
		else if (newString.equals("Plants")) {
			return 39;
		}
		else if (newString.equals("School")) {
			return 50;
		}
		else if (newString.equals("Sewing")) {
			return 36;
		}
		else if (newString.equals("Storage")) {
			return 32;
		}
		else if (newString.equals("Vacation")) {
			return 50;
		}
		else if (newString.equals("Weapons")) {
			return 39;
		}
		else if (newString.equals("African Countries")) {
			// Totals for The World keys run from 30 ("Nature Water") up to 59 ("Weather"), with 54
			// here for "African Countries".
			return 54;
		}
		else if (newString.equals("Americas And Oceania Countries")) {
			return 49;
		}
		else if (newString.equals("Asian Countries")) {
			return 49;
		}
		else if (newString.equals("European Countries")) {
			return 51;
		}
		else if (newString.equals("Flowers")) {
			return 32;
		}
		else if (newString.equals("Landscapes")) {
			return 48;
		}
		else if (newString.equals("Languages")) {
			return 50;
		}
		else if (newString.equals("Nature Water")) {
			return 30;
		}
		else if (newString.equals("Time")) {
			return 57;
		}
		else if (newString.equals("Weather")) {
			return 59;
		}
		else if (newString.equals("Verbs1")) {
			// "Verbs1" gives 42, while "Verbs2" to "Verbs13" each give 50.
			return 42;
		}
		else if (newString.equals("Verbs10")) {
			return 50;
		}
		else if (newString.equals("Verbs11")) {
			return 50;
		}
		else if (newString.equals("Verbs12")) {
			return 50;
		}
		else if (newString.equals("Verbs13")) {
			return 50;
		}
		else if (newString.equals("Verbs2")) {
			return 50;
		}
		else if (newString.equals("Verbs3")) {
			return 50;
		}
		else if (newString.equals("Verbs4")) {
			return 50;
		}
		else if (newString.equals("Verbs5")) {
			return 50;
		}
		else if (newString.equals("Verbs6")) {
			return 50;
		}
		else if (newString.equals("Verbs7")) {
			return 50;
		}
		else if (newString.equals("Verbs8")) {
			return 50;
		}
		else if (newString.equals("Verbs9")) {
			return 50;
		}
		else if (newString.equals("Business1")) {
			return 40;
		}
		else if (newString.equals("Business2")) {
			return 40;
		}
		else if (newString.equals("Business3")) {
			return 45;
		}
		else if (newString.equals("Occupations Arts And Sports")) {
			return 32;
		}
		else if (newString.equals("Occupations Health Legal Education")) {
			return 43;
		}
		else if (newString.equals("Occupations Manual")) {
			return 38;
		}
		else if (newString.equals("Occupations Other")) {
			return 48;
		}
		else {
			// An unknown key gives 0 rather than an error, so the score on a mistyped tile reads
			// "N / 0".
			return 0;
		}
	}
	
	
	/**
	 * Return the array associated with the selected broad Topic
	 */
	public static String[] getNarrowTopicList() {
		// Reads the shared topicSelected field, so a broad key must have been stored by a
		// broad-tile press or setTopicSelected first; while it is still null, this first equals
		// call throws NullPointerException.
		if (topicSelected.equals("Adjectives")) {
			return Custom.ADJECTIVES_LIST;
		}
		else if (topicSelected.equals("Adverbs")) {
			return Custom.ADVERBS_LIST;
		}
		else if (topicSelected.equals("Work")) {
			// "Work" is checked third, out of the order used elsewhere; because every test is an
			// exact match, the position has no effect on the result.
			return Custom.WORK_LIST;
		}
		else if (topicSelected.equals("Animals")) {
			return Custom.ANIMALS_LIST;
		}
		else if (topicSelected.equals("At Home")) {
			// Constant names follow the key with spaces removed and upper case, so "At Home"
			// returns ATHOME_LIST and "Country And City" returns COUNTRYANDCITY_LIST.
			return Custom.ATHOME_LIST;
		}
		else if (topicSelected.equals("Country And City")) {
			return Custom.COUNTRYANDCITY_LIST;
		}
		else if (topicSelected.equals("Entertainment")) {
			return Custom.ENTERTAINMENT_LIST;
		}
		else if (topicSelected.equals("Food")) {
			return Custom.FOOD_LIST;
		}
		else if (topicSelected.equals("Language Enrichment")) {
			return Custom.LANGUAGEENRICHMENT_LIST;
		}
		else if (topicSelected.equals("People")) {
			return Custom.PEOPLE_LIST;
		}
		else if (topicSelected.equals("Science")) {
			return Custom.SCIENCE_LIST;
		}
		else if (topicSelected.equals("Subject Specific")) {
			return Custom.SUBJECTSPECIFIC_LIST;
		}
		else if (topicSelected.equals("The World")) {
			return Custom.THEWORLD_LIST;
		}
		else if (topicSelected.equals("Verbs")) {
			return Custom.VERBS_LIST;
		}
		else {
			// A stored key that matches none of the broad keys, such as one set through
			// setTopicSelected with different spelling or case, returns null instead of an array.
			return null;
		}
	}
}
