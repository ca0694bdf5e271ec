/*
 * Adds a burst effect over gems being cleared. startMath first loads a grid of split bitmaps, one
 * row per gem index and one column per fire frame, and then runs the AnimationDown setup.
 * drawCubicSplit draws the frame for the current indexFire over each cell flagged isDelete.
 * destroy frees the grid after the base class has released its own bitmaps.
 */
package com.brameza.jewelspuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.mhm.arbgameengine.ArbDrawGame;

public class AnimationCandy extends AnimationDown {
	private Bitmap[][] bmpSplit;
	public void startMath()
	{
		try {
			bmpSplit = new Bitmap[Const.cubicCount][Const.fireCount];
			ArbDrawGame.getFileBitmap("splits", bmpSplit);
			super.startMath();
		} catch (Exception ex) {Global.Error(Meg.Error088, ex);}
	}
	
	public void drawCubicSplit(Canvas can, int row, int col, Rect rect)
	{
		try {
			super.drawCubicSplit(can, row, col, rect);
			boolean isDelete = playCubic[row][col].isDelete;
			int index = playCubic[row][col].index;
			
			if (isDelete) {
				
				Rect rectSplit = new Rect(rect);
				// The margin grows with indexFire: for a 60-pixel cell it is 12 at frame 0 and 20
				// at frame 2.
				ArbDrawGame.inflateRect(rectSplit, rectSplit.height() / (5 - indexFire));
				drawArray(can, rectSplit, bmpSplit[index], indexFire);
			}
			
		} catch (Exception e) {Global.Error(Meg.Error089, e);}
	}
		
	public void drawCubic(Canvas can, int row, int col, Rect rect)
	{
		super.drawCubic(can, row, col, rect);
	}
	
	
	public void destroy()
	{
		super.destroy();
		try {
			for (int i = 0; i < Const.cubicCount; i++)
				for (int j = 0; j < Const.fireCount; j++)
				{
					Global.freeBitmap(bmpSplit[i][j]);
					bmpSplit[i][j] = null;
				}
			Global.addMesDestroy("splits");
			bmpSplit = null;

		} catch (Exception ex) {Global.Error(Meg.Error013, ex);}

	}
	
}
