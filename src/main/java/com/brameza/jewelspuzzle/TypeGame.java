/*
 * Per-package configuration: startSetting compares the package name against six known names in
 * separate if blocks. Each block sets the ad ids, pathFile, levelBackground, typeView and
 * buttomRow, and then settings shared by all packages are applied. Call it before the engine's
 * onCreate, as Main does. A package that matches none leaves typeView null, while the shared
 * settings still apply.
 */
package com.brameza.jewelspuzzle;

import com.mhm.arbgameengine.ArbActivityGame;
import com.mhm.arbgameengine.ArbTypeGame;

public class TypeGame extends ArbTypeGame
{
	public static enum TypeView {JewelsPuzzle, CandyJourney, CrazyFruit, Pet}
	public static TypeView typeView;
	/**
	 * Defaults to 2; only the fruit and pet configurations set 3.
	 */
	public static int buttomRow = 2;
	/**
	 * Only the funny candy block sets false; the other blocks keep the default or set it to true.
	 */
	public static boolean isGameClassic = true;

	public static void startSetting(ArbActivityGame activityGame)
	{
		typeAdmob = ArbTypeGame.TypeAdmob.AlwaysShow;
		String packageName = activityGame.getPackageName();
		// The blocks are not chained with else, but the names all differ, so at most one matches.
		if (packageName.equals("com.brameza.jewelspuzzle"))
		{
			TypeGame.adsID = "ca-app-pub-0000000000000000/0000000001";
			TypeGame.adsInterstitialID = "ca-app-pub-0000000000000000/0000000002";
			TypeGame.pathFile = "JewelsPuzzle";
			TypeGame.levelBackground = -14866560;
			TypeGame.typeView = TypeGame.TypeView.JewelsPuzzle;
			TypeGame.buttomRow = 2;
		}
		if (packageName.equals("com.brameza.candychild"))
		{
			TypeGame.adsID = "ca-app-pub-0000000000000000/0000000003";
			TypeGame.adsInterstitialID = "ca-app-pub-0000000000000000/0000000004";
			TypeGame.pathFile = "CandyChild";
			TypeGame.levelBackground = -13123597;
			TypeGame.typeView = TypeGame.TypeView.CandyJourney;
			TypeGame.buttomRow = 2;
		}
		if (packageName.equals("com.goldengame.funnyfruit2"))
		{
			TypeGame.adsID = "ca-app-pub-0000000000000000/0000000005";
			TypeGame.adsInterstitialID = "ca-app-pub-0000000000000000/0000000006";
			TypeGame.typeView = TypeGame.TypeView.CrazyFruit;
			TypeGame.buttomRow = 3;
			TypeGame.pathFile = "FunnyFruit";
			TypeGame.levelBackground = -13396973;
			// Const.scoreLevel is the per-level score step in AnimationMove.checkLevel; the pet
			// block doubles it to 10000.
			Const.scoreLevel = 5000;
		}
		if (packageName.equals("com.gamegolden.jewelsflowers"))
		{
			TypeGame.adsID = "ca-app-pub-0000000000000000/0000000007";
			TypeGame.adsInterstitialID = "ca-app-pub-0000000000000000/0000000008";
			TypeGame.pathFile = "JewelsFlowers";
			TypeGame.levelBackground = -14866560;
			TypeGame.isGameClassic = true;
			TypeGame.typeView = TypeGame.TypeView.JewelsPuzzle;
			TypeGame.buttomRow = 2;
		}
		if (packageName.equals("com.gamegolden.funnycandy"))
		{
			TypeGame.adsID = "ca-app-pub-0000000000000000/0000000009";
			TypeGame.adsInterstitialID = "ca-app-pub-0000000000000000/0000000010";
			TypeGame.pathFile = "FunnyCandy";
			TypeGame.levelBackground = -4634987;
			TypeGame.isGameClassic = false;
			TypeGame.typeView = TypeGame.TypeView.CandyJourney;
			TypeGame.buttomRow = 2;
		}
		if (packageName.equals("com.goldengame.petspops"))
		{
			TypeGame.adsID = "ca-app-pub-0000000000000000/0000000011";
			TypeGame.adsInterstitialID = "ca-app-pub-0000000000000000/0000000012";
			TypeGame.typeView = TypeGame.TypeView.Pet;
			TypeGame.buttomRow = 3;
			TypeGame.pathFile = "PETsPOPs";
			TypeGame.levelBackground = -8015109;
			Const.scoreLevel = 10000;
		}
		// These run for every package, so they override any earlier value; for example,
		// Const.sleepFire becomes 25 instead of its declared 10.
		TypeGame.scoreLevel3 = 2500;
		TypeGame.scoreLevel2 = 2000;
		TypeGame.timeLevel3 = 5000;
		TypeGame.timeLevel2 = 4000;
		TypeGame.isLangArabic = true;
		TypeGame.screenType = ArbTypeGame.ScreenType.Vertical;
		TypeGame.pageCountlevel = 6;
		Const.sleepFire = 25;
		TypeGame.typeKeyboard = ArbTypeGame.TypeKeyboard.TouchMove;
		TypeGame.refreshRate = 200;
		TypeGame.isThreadSleep = false;
		TypeGame.isThreadSound = true;
		Const.secondsCount = 10;
		adsTest(activityGame);
	}
}
