package com.mhm.arbgameengine;

/**
 * Settings that the game's TypeGame.startSetting fills in before the activity starts.
 */
public class ArbTypeGame
{
	public static enum TypeAdmob {AlwaysShow}
	public static enum ScreenType {Vertical}
	public static enum TypeKeyboard {TouchMove}

	public static TypeAdmob typeAdmob;
	public static String adsID = "";
	public static String adsInterstitialID = "";
	public static String pathFile = "";
	public static int levelBackground = 0xFF000000;
	public static int scoreLevel2;
	public static int scoreLevel3;
	public static int timeLevel2;
	public static int timeLevel3;
	public static boolean isLangArabic;
	public static ScreenType screenType;
	public static int pageCountlevel;
	public static TypeKeyboard typeKeyboard;
	public static int refreshRate = 200;
	public static boolean isThreadSleep;
	public static boolean isThreadSound;

	/**
	 * Stand-in for the ads, an outside service that is not rebuilt here: it requests nothing and
	 * only logs the ad unit ids that would be requested.
	 */
	public static void adsTest(ArbActivityGame activityGame)
	{
		ArbGlobalGame.AddMessage("ads: " + adsID + " - interstitial: " + adsInterstitialID);
	}
}
