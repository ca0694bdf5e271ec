/*
 * Level-scaled counts: the search count is levelIndex + 5 and the random count is double that, so
 * level 3 gives 8 and 16.
 */
package com.brameza.jewelspuzzle;

import com.mhm.arbgameengine.ArbGlobalGame;

public class Global extends ArbGlobalGame
{
	public static int getRefreshSearch()
	{
		return levelIndex + 5;
	}

	public static int getRandomCount()
	{
		return getRefreshSearch() * 2;
	}
}
