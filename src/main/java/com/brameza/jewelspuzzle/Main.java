/*
 * Entry activity: TypeGame.startSetting runs before the engine's onCreate, and startActivityGame
 * sets a new ViewGame as the content.
 */
package com.brameza.jewelspuzzle;

import android.os.Bundle;

import com.mhm.arbgameengine.ArbActivityGame;

public class Main extends ArbActivityGame
{
	@Override
	public void startActivityGame()
	{
		setContentView(new ViewGame(this));
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		TypeGame.startSetting(this);
		super.onCreate(savedInstanceState);
	}
}
