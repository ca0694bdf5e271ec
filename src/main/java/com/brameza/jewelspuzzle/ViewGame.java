/*
 * Builds the engine's global manager and picks the animation variant from TypeGame.typeView;
 * CandyJourney, used by both candy packages, maps to AnimationCandy.
 */
package com.brameza.jewelspuzzle;

import android.content.Context;

import com.mhm.arbgameengine.ArbGlobalGame;
import com.mhm.arbgameengine.ArbViewGame;

public class ViewGame extends ArbViewGame
{
	public ViewGame(Context context)
	{
		super(context);
	}

	public void startViewGame(Context context)
	{
		ArbGlobalGame.mag = new Mang(context);
		// A null typeView matches no branch, so no animation is assigned.
		if (TypeGame.typeView == TypeGame.TypeView.JewelsPuzzle)
			ArbGlobalGame.animation = new AnimationJewels();
		else if (TypeGame.typeView == TypeGame.TypeView.CandyJourney)
			ArbGlobalGame.animation = new AnimationCandy();
		else if (TypeGame.typeView == TypeGame.TypeView.CrazyFruit)
			ArbGlobalGame.animation = new AnimationFruit();
		else if (TypeGame.typeView == TypeGame.TypeView.Pet)
			ArbGlobalGame.animation = new AnimationPet();
	}
}
