package com.mhm.arbgameengine;

import android.content.Context;

/**
 * Shows the levels, draws the game into ArbGlobalGame.bmpDraw and runs the timer.
 */
public class ArbManagerGame
{
	private Thread threadTimer;
	private volatile boolean isRunTimer = false;

	public ArbManagerGame(Context context)
	{
		ArbGlobalGame.context = context;
	}

	/**
	 * Level 1 starts the score anew; later levels carry it over.
	 */
	public void showLevel(int levelIndex)
	{
		try
		{
			ArbGlobalGame.levelIndex = levelIndex;
			if (levelIndex == 1)
				ArbGlobalGame.scoreLevel = 0;
			ArbGlobalGame.animation.afterLevelThread(levelIndex, true);
			drawGame();
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E01", e);
		}
	}

	public void drawGame()
	{
		try
		{
			synchronized (this)
			{
				ArbGlobalGame.bmpDraw.eraseColor(ArbTypeGame.levelBackground);
				ArbGlobalGame.animation.drawLevel();
			}
			ArbGlobalGame.viewGame.postInvalidate();
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E02", e);
		}
	}

	/**
	 * Every refreshRate ms the animation advances and the game is redrawn; once a second the
	 * animation gets its seconds tick.
	 */
	public void startTimer()
	{
		isRunTimer = true;
		threadTimer = new Thread()
		{
			public void run()
			{
				int timeTick = 0;
				while (isRunTimer)
				{
					try
					{
						Thread.sleep(ArbTypeGame.refreshRate);
						ArbGlobalGame.indexAnimation++;
						drawGame();
						timeTick += ArbTypeGame.refreshRate;
						if (timeTick >= 1000)
						{
							timeTick -= 1000;
							ArbGlobalGame.animation.onSecondsTick();
						}
					}
					catch (InterruptedException e)
					{
						return;
					}
					catch (Exception e)
					{
						ArbGlobalGame.Error("E03", e);
					}
				}
			}
		};
		threadTimer.start();
	}

	public void stopTimer()
	{
		try
		{
			isRunTimer = false;
			if (threadTimer != null)
			{
				threadTimer.interrupt();
				threadTimer.join();
			}
			threadTimer = null;
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E04", e);
		}
	}
}
