package com.lorrilor.social;

import com.lorrilor.functions.Choices;

import java.util.Random;

//logic that governs the awarding of new power ups
public class Award {
	
	//fields to keep track of how many pups of what type were given
	private static int amount;
	private static int type;
	
	public static void awardPowerUps() {
		//generate random numbers used to assign a type of a power-up and the amount given
		Random random = new Random();
		//generate any type of power-up
		type = random.nextInt(4) + 1;
		//give between one and three pups
		amount = random.nextInt(3) + 1;
		//depending on the generated type, increase the respective score
		if(type == 1) {
			Choices.setHalfAmount(Choices.getHalfAmount() + amount);
		} else if(type == 2) {
			Choices.setFlashAmount(Choices.getFlashAmount() + amount);
		} else if(type == 3) {
			Choices.setScrambleAmount(Choices.getScrambleAmount() + amount);
		} else if(type == 4) {
			Choices.setRevealAmount(Choices.getRevealAmount() + amount);
		} 
	}
	
	//to record the stats of how many power-ups were won
	public static int getAwardType() {
		return type;
	}
	
	public static int getAwardAmount() {
		return amount;
	}

}
