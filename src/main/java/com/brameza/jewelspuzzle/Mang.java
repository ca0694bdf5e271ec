/*
 * Engine game manager subclass whose constructor and showLevel only pass through to
 * ArbManagerGame.
 */
package com.brameza.jewelspuzzle;

import android.content.Context;

import com.mhm.arbgameengine.ArbManagerGame;

public class Mang extends ArbManagerGame
{
	public Mang(Context context)
	{
		super(context);
	}

	public void showLevel(int levelIndex)
	{
		super.showLevel(levelIndex);
	}
}
