/*
 * Jewels variant: startMath loads the fire frames before the inherited setup. drawCubic overlays
 * frame indexFire on cubics flagged isDelete, after AnimationMove has drawn the cubic and its
 * split. destroy frees the frames.
 */
package com.brameza.jewelspuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.mhm.arbgameengine.ArbDrawGame;

public class AnimationJewels extends AnimationDown
{
	private Bitmap bmpFire[];

	public void startMath()
	{
		try
		{
			this.bmpFire = new Bitmap[Const.fireCount];
			ArbDrawGame.getFileBitmap("fire", this.bmpFire, 2, 2);
			super.startMath();
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error088, e);
		}
	}

	public void drawCubic(Canvas canvas, int row, int col, Rect rectIcon)
	{
		try
		{
			super.drawCubic(canvas, row, col, rectIcon);
			boolean isFire = this.playCubic[row][col].isDelete;
			if (isFire)
				drawArray(canvas, rectIcon, this.bmpFire, this.indexFire);
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error086, e);
		}
	}

	@Override
	public void destroy()
	{
		super.destroy();
		try
		{
			// bmpFire is assigned only in startMath, so destroy relies on startMath having run.
			for (int i = 0; i < this.bmpFire.length; i++)
				Global.freeBitmap(this.bmpFire[i]);
			this.bmpFire = null;
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error013, e);
		}
	}
}
