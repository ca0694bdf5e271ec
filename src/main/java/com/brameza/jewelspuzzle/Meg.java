/*
 * String tags for error reports, each holding the three digits of its name; numbers not listed
 * have no constant here.
 */
package com.brameza.jewelspuzzle;

import com.mhm.arbgameengine.ArbMessageGame;

/**
 * Tags passed to Global.Error to mark where an exception was caught. Error013, Error088 and
 * Error089 are each used by more than one class, so a tag alone does not identify the class.
 */
public class Meg extends ArbMessageGame
{
	public static final String Error000 = "000";
	public static final String Error002 = "002";
	public static final String Error003 = "003";
	public static final String Error004 = "004";
	/**
	 * Used by AnimationMove.checkLevel.
	 */
	public static final String Error005 = "005";
	public static final String Error006 = "006";
	public static final String Error007 = "007";
	public static final String Error008 = "008";
	public static final String Error009 = "009";
	
	/**
	 * Used by the destroy methods of AnimationJewels and AnimationMove.
	 */
	public static final String Error013 = "013";
	public static final String Error014 = "014";
	public static final String Error015 = "015";
	public static final String Error016 = "016";
	public static final String Error018 = "018";
	public static final String Error019 = "019";
	public static final String Error020 = "020";
	
	public static final String Error023 = "023";
	public static final String Error024 = "024";
	public static final String Error080 = "080";
	public static final String Error081 = "081";
	/**
	 * Used by AnimationFruit.drawLevel.
	 */
	public static final String Error082 = "082";
	public static final String Error084 = "084";
	public static final String Error085 = "085";
	/**
	 * Used by AnimationJewels.drawCubic.
	 */
	public static final String Error086 = "086";
	
	public static final String Error087 = "087";
	/**
	 * Used by startMath in AnimationJewels and AnimationMove; 089 below is used by
	 * AnimationMove.drawCubic.
	 */
	public static final String Error088 = "088";
	public static final String Error089 = "089";
	
	public static final String Error090 = "090";
	/**
	 * 091 and 092 mark AnimationFruit's press and move handlers; 093 and 094 mark AnimationPet's
	 * press handler and addSelect.
	 */
	public static final String Error091 = "091";
	public static final String Error092 = "092";
	public static final String Error093 = "093";
	public static final String Error094 = "094";
	public static final String Error095 = "095";
	public static final String Error096 = "096";
	public static final String Error097 = "097";
	public static final String Error098 = "098";
}
