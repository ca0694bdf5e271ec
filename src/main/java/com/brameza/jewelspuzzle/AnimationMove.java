/*
 * Shared base for the selection variants: selectLine holds the chosen cubics in order, ended by
 * the first entry whose row is -1. Subclasses fill it on touch, and drawJewel draws listed cubics
 * with blinking select images. onUpEvent clears the delete flags, deletes a line of three or more
 * scored by (count - 2) * 5, empties the list and starts the delete animation. startMath must run
 * first, because it creates the entries and loads the select and split bitmaps.
 */
package com.brameza.jewelspuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.mhm.arbgameengine.ArbDrawGame;

public class AnimationMove extends Animation
{
	/**
	 * Entries are created once in startMath and later reset by writing -1, never replaced.
	 */
	public TSelectLine selectLine[] = new TSelectLine[1000];
	private boolean isSelect0 = true;
	public boolean isDown = false;
	private Bitmap bmpSplit[][];
	private Bitmap cubicSelect[][];

	public class TSelectLine
	{
		public int row = -1;
		public int col = -1;
		public int index = -1;
	}

	public void startMath()
	{
		try
		{
			// Two alternating select image sets, each with one slot per cubic index.
			this.cubicSelect = new Bitmap[2][Const.cubicCount];
			for (int i = 0; i < this.selectLine.length; i++)
				this.selectLine[i] = new TSelectLine();
			ArbDrawGame.getFileBitmap("select_00", this.cubicSelect[0], 4, 2);
			ArbDrawGame.getFileBitmap("select_01", this.cubicSelect[1], 4, 2);
			this.bmpSplit = new Bitmap[Const.cubicCount][Const.fireCount];
			ArbDrawGame.getFileBitmap("splits", this.bmpSplit);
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
			int index = this.playCubic[row][col].index;
			if (isFire)
			{
				Rect rectFire = new Rect(rectIcon);
				// The amount passed grows with indexFire: for a 60-pixel-high icon, indexFire 0
				// gives 60/5 = 12 and indexFire 3 gives 60/2 = 30.
				ArbDrawGame.inflateRect(rectFire, rectFire.height() / (5 - this.indexFire));
				Global.AddMessage("indexFire: " + Integer.toString(this.indexFire));
				drawArray(canvas, rectFire, this.bmpSplit[index], this.indexFire);
				drawCubicText(canvas, row, col, rectIcon);
			}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error089, e);
		}
	}

	public void drawJewel(Canvas canvas, int index, Rect rectIcon, int row, int col)
	{
		// The list is scanned linearly for each drawn cubic. A listed cubic gets only a select
		// image, because return skips the normal jewel.
		for (int i = 0; this.selectLine[i].row != -1; i++)
			if ((this.selectLine[i].row == row) && (this.selectLine[i].col == col))
			{
				// selected cubics blink between the two select images and pulse in size
				if (Global.indexAnimation % 2 == 0)
				{
					Rect rectSelect = new Rect(rectIcon);
					ArbDrawGame.inflateRect(rectSelect, rectSelect.width() / 10);
					// isSelect0 is one flag shared by all cubics, so it flips on each selected
					// draw and successive selected cubics alternate between the two image sets.
					this.isSelect0 = !this.isSelect0;
					if (this.isSelect0)
						drawArray(canvas, rectSelect, this.cubicSelect[0], index);
					else
						drawArray(canvas, rectSelect, this.cubicSelect[1], index);
				}
				else
				{
					this.isSelect0 = !this.isSelect0;
					if (this.isSelect0)
						drawArray(canvas, rectIcon, this.cubicSelect[0], index);
					else
						drawArray(canvas, rectIcon, this.cubicSelect[1], index);
				}
				return;
			}
		super.drawJewel(canvas, index, rectIcon, row, col);
	}

	public boolean checkConnectCubic(int row1, int col1, int row2, int col2)
	{
		// True only for the eight neighbours, diagonals included: (3,3) and (4,2) connect, while
		// (3,3) with itself or with (5,3) does not.
		if (((row1 == row2 - 1) && (col1 == col2 - 1)) || ((row1 == row2 - 1) && (col1 == col2))
				|| ((row1 == row2 - 1) && (col1 == col2 + 1)) || ((row1 == row2) && (col1 == col2 - 1))
				|| ((row1 == row2) && (col1 == col2 + 1)) || ((row1 == row2 + 1) && (col1 == col2 - 1))
				|| ((row1 == row2 + 1) && (col1 == col2)) || ((row1 == row2 + 1) && (col1 == col2 + 1)))
			return true;
		return false;
	}

	public void onUpEvent(float eventX, float eventY)
	{
		super.onUpEvent(eventX, eventY);
		for (int i = 0; i < this.rowCount; i++)
			for (int j = 0; j < Const.colCount; j++)
			{
				this.playCubic[i][j].isDelete = false;
				this.playCubic[i][j].num = 0;
			}
		int count;
		int i;
		for (count = 0; this.selectLine[count].row != -1; count++);
		if (count >= 3)
			for (i = 0; i < count; i++)
			{
				int row = this.selectLine[i].row;
				int col = this.selectLine[i].col;
				// A line of 4 gives (4 - 2) * 5 = 10.
				this.numDeleteCubic = (count - 2) * 5;
				deleteCubic(row, col);
			}
		// Emptying the list before the animation means drawJewel finds no selected cubic while the
		// animation runs.
		this.selectLine[0].row = -1;
		this.selectLine[0].col = -1;
		this.selectLine[0].index = -1;
		if (count >= 3)
			deleteCubicAnimation();
		this.isDown = false;
	}

	public boolean checkLevel()
	{
		try
		{
			// The threshold grows with the level: with Const.scoreLevel at 5000, level 2 needs a
			// score of 10000.
			if ((!this.isFullLevel) && (Global.scoreLevel >= Global.levelIndex * Const.scoreLevel))
			{
				showNextLevel();
				return true;
			}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error005, e);
		}
		return false;
	}

	@Override
	public void destroy()
	{
		super.destroy();
		try
		{
			for (int i = 0; i < Const.cubicCount; i++)
			{
				for (int z = 0; z < Const.fireCount; z++)
				{
					Global.freeBitmap(this.bmpSplit[i][z]);
					this.bmpSplit[i][z] = null;
				}
			}
			this.bmpSplit = null;
			Global.addMesDestroy("splits");
			for (int i = 0; i < this.cubicSelect[0].length; i++)
			{
				Global.freeBitmap(this.cubicSelect[0][i]);
				Global.freeBitmap(this.cubicSelect[1][i]);
				this.cubicSelect[0][i] = null;
				this.cubicSelect[1][i] = null;
			}
			this.cubicSelect = null;
			Global.addMesDestroy("select");
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error013, e);
		}
	}
}
