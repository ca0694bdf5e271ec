/*
 * Shows ArbGlobalGame.bmpDraw and routes touches. The constructor registers the view and calls
 * startViewGame. The first size builds the bitmap and board, then starts play. Each touch goes to
 * the animation and is followed by a redraw.
 */
package com.mhm.arbgameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's screen: it shows ArbGlobalGame.bmpDraw and hands the touches to the animation.
 */
public abstract class ArbViewGame extends View
{
	public ArbViewGame(Context context)
	{
		super(context);
		ArbGlobalGame.viewGame = this;
		startViewGame(context);
	}

	public abstract void startViewGame(Context context);

	/**
	 * The first size builds the board, shows level 1 and starts the timer.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first layout, from 0 x 0, sets up; later size changes keep the board.
		if (oldw != 0 || oldh != 0)
			return;
		try
		{
			ArbGlobalGame.bmpDraw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			ArbGlobalGame.animation.startMath();
			ArbGlobalGame.mag.showLevel(1);
			ArbGlobalGame.mag.startTimer();
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E05", e);
		}
	}

	protected void onDraw(Canvas canvas)
	{
		if (ArbGlobalGame.bmpDraw != null)
			canvas.drawBitmap(ArbGlobalGame.bmpDraw, 0, 0, null);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			// While a board animation runs, every event is swallowed but still returns true.
			if (ArbGlobalGame.animation.isThread())
				return true;
			float x = event.getX();
			float y = event.getY();
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					ArbGlobalGame.animation.onDownEvent(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					ArbGlobalGame.animation.onMoveEvent(x, y);
					break;
				case MotionEvent.ACTION_UP:
					ArbGlobalGame.animation.onUpEvent(x, y);
					break;
			}
			ArbGlobalGame.mag.drawGame();
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error("E06", e);
		}
		// True keeps the rest of the gesture coming after ACTION_DOWN.
		return true;
	}
}
