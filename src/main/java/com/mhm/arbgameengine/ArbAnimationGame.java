package com.mhm.arbgameengine;

/**
 * What the engine calls on the game's animation: the board, its drawing and its touches.
 */
public abstract class ArbAnimationGame
{
	public abstract void startMath();

	public abstract void afterLevelThread(int levelIndex, boolean isReset);

	public abstract void drawLevel();

	public abstract void onDownEvent(float x, float y);

	public abstract void onMoveEvent(float x, float y);

	public abstract void onUpEvent(float x, float y);

	/**
	 * Called by the timer once a second.
	 */
	public abstract void onSecondsTick();

	/**
	 * True while a board animation runs; the view ignores touches then.
	 */
	public abstract boolean isThread();

	public abstract void destroy();
}
