/*
 * Serves as the game's base activity. onCreate locks portrait for a Vertical screen and then calls
 * startActivityGame. onDestroy stops and joins the timer before destroying the animation, so no
 * tick draws with freed bitmaps.
 */
package com.mhm.arbgameengine;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public abstract class ArbActivityGame extends Activity
{
	public abstract void startActivityGame();

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Vertical)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			startActivityGame();
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E07", e);
		}
	}

	protected void onDestroy()
	{
		try
		{
			ArbGlobalGame.mag.stopTimer();
			ArbGlobalGame.animation.destroy();
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E08", e);
		}
		super.onDestroy();
	}
}
