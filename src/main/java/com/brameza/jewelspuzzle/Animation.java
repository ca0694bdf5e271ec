/*
 * Holds the board and the shared rules for the game skins. startMath sizes a 100-row grid of cells
 * from Global.bmpDraw, afterLevelThread fills in kinds and level tiles, and drawLevel paints each
 * cell plus the level and score text. deleteCubic marks cells. deleteCubicAnimation then plays the
 * fire frames on a worker thread, drops every column and checks whether the level is over. The
 * empty methods are hooks for subclasses. countThread, changed only in synchronized methods, lets
 * the view ignore touches while an animation runs.
 */
package com.brameza.jewelspuzzle;

import java.util.Random;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.mhm.arbgameengine.ArbAnimationGame;
import com.mhm.arbgameengine.ArbDrawGame;

/**
 * The board and the rules that all four games rest on: levels, tiles, deleting, falling and the
 * hint's count of idle seconds.
 */
public class Animation extends ArbAnimationGame
{
	/**
	 * Only None exists; fallColumn still copies bomb with index, so it moves with its cubic.
	 */
	public enum TBombType {None}

	/**
	 * One cell: index is its kind and bitmap frame, isNull marks rows past the board, level above
	 * 0 means a tile lies here, and num holds the points it scores when deleted.
	 */
	public class TCubic
	{
		public int index = -1;
		public boolean isNull = true;
		public boolean isDelete = false;
		public int level = 0;
		public TBombType bomb = TBombType.None;
		public int num = 0;
		public Rect rect = new Rect();
	}

	/**
	 * The loops of the games scan rows 0 to 99; rows from rowCount on are null cells.
	 */
	public TCubic playCubic[][];
	public int rowCount = 0;
	public int width = 0;
	public Rect rectPlay = new Rect();
	/**
	 * Current fire frame, written by the delete thread and reset to 0 when the frames end.
	 */
	public int indexFire = 0;
	/**
	 * Set once the last level is cleared; checkLevel then never ends a level again.
	 */
	public boolean isFullLevel = false;
	/**
	 * Points each deleted cubic adds to the score.
	 */
	public int numDeleteCubic = 5;

	private Bitmap bmpCubic[];
	private final Random random = new Random();
	/**
	 * Number of running board animations.
	 */
	private int countThread = 0;
	/**
	 * Whole seconds since the last startSearch.
	 */
	private int countSeconds = 0;
	private StringBuilder hold = new StringBuilder();

	/**
	 * Square cells, Const.colCount in a row; TypeGame.buttomRow rows stay under the board for the
	 * level and the score.
	 */
	public void startMath()
	{
		try
		{
			// Integer division, e.g. 480 px over 8 columns gives 60; any leftover pixels stay
			// right of the board.
			width = Global.bmpDraw.getWidth() / Const.colCount;
			// E.g. 800 / 60 = 13 rows fit; TypeGame.buttomRow of them stay free for the text.
			rowCount = Global.bmpDraw.getHeight() / width - TypeGame.buttomRow;
			rectPlay = new Rect(0, 0, width * Const.colCount, width * rowCount);
			// Always 100 rows, so lookups a row past the board stay in bounds; rows from rowCount
			// on keep isNull and an empty rect.
			playCubic = new TCubic[100][Const.colCount];
			for (int row = 0; row < 100; row++)
				for (int col = 0; col < Const.colCount; col++)
				{
					playCubic[row][col] = new TCubic();
					if (row < rowCount)
					{
						playCubic[row][col].isNull = false;
						playCubic[row][col].rect = new Rect(col * width, rectPlay.top + row * width,
								(col + 1) * width, rectPlay.top + (row + 1) * width);
					}
				}
			bmpCubic = new Bitmap[Const.cubicCount];
			// The sheet is 4 x 2, so at most 8 frames fill bmpCubic.
			ArbDrawGame.getFileBitmap("cubic", bmpCubic, 4, 2);
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error000, e);
		}
	}

	/**
	 * A reset gives every cell a random kind; then Global.getRandomCount() cells get a tile of
	 * this level.
	 */
	public void afterLevelThread(int level, boolean isReset)
	{
		try
		{
			// Without a reset, kinds and earlier tiles stay and new tiles are added.
			if (isReset)
				for (int row = 0; row < rowCount; row++)
					for (int col = 0; col < Const.colCount; col++)
					{
						playCubic[row][col].index = random.nextInt(Const.cubicCount);
						playCubic[row][col].level = 0;
					}
			// Picks that hit a cell already at this level don't count, so count distinct cells get
			// the tile; the cap keeps count within the board.
			int count = Math.min(Global.getRandomCount(), rowCount * Const.colCount);
			while (count > 0)
			{
				TCubic cubic = playCubic[random.nextInt(rowCount)][random.nextInt(Const.colCount)];
				if (cubic.level != level)
				{
					cubic.level = level;
					count--;
				}
			}
			startSetting();
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error002, e);
		}
	}

	public void startSetting()
	{
	}

	public void startSearch()
	{
		countSeconds = 0;
		Global.isAutoDraw = false;
	}

	public void onSecondsTick()
	{
		countSeconds++;
		// E.g. with a refresh of 5 the fifth tick sets isAutoDraw, and it stays set until
		// startSearch.
		if (countSeconds >= Global.getRefreshSearch())
			Global.isAutoDraw = true;
		onSecondsEvent();
	}

	public void onSecondsEvent()
	{
	}

	/*
	 * Drawing
	 */

	public void drawLevel()
	{
		try
		{
			Canvas canvas = new Canvas(Global.bmpDraw);
			for (int row = 0; row < rowCount; row++)
				for (int col = 0; col < Const.colCount; col++)
					if (!playCubic[row][col].isNull)
					{
						Rect rect = playCubic[row][col].rect;
						// Three layers in this order; each later one paints over the earlier.
						drawCubicBack(canvas, row, col, rect);
						drawCubic(canvas, row, col, rect);
						drawCubicSplit(canvas, row, col, rect);
					}
			Paint paint = newTextPaint(width / 2);
			// Baselines lie one cell below the board, in the reserved rows; level at the left,
			// score from the middle.
			canvas.drawText("Level " + Global.levelIndex, width / 2, rectPlay.bottom + width, paint);
			canvas.drawText("Score " + Global.scoreLevel, rectPlay.right / 2, rectPlay.bottom + width, paint);
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error004, e);
		}
	}

	private Paint newTextPaint(int size)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setShadowLayer(3, 1, 1, Color.BLACK);
		return paint;
	}

	public void drawCubicBack(Canvas canvas, int row, int col, Rect rect)
	{
	}

	public void drawCubic(Canvas canvas, int row, int col, Rect rect)
	{
		drawJewel(canvas, playCubic[row][col].index, rect, row, col);
	}

	public void drawCubicSplit(Canvas canvas, int row, int col, Rect rect)
	{
	}

	public void drawJewel(Canvas canvas, int index, Rect rect, int row, int col)
	{
		drawArray(canvas, rect, bmpCubic, index);
	}

	/**
	 * Frame i wraps around the frame count, since indexAnimation grows without end.
	 */
	public void drawArray(Canvas canvas, Rect rect, Bitmap frames[], int i)
	{
		// A null source rect scales the whole frame into rect; with 8 frames, i = 19 shows frame
		// 3.
		canvas.drawBitmap(frames[i % frames.length], null, rect, null);
	}

	public void drawCubicText(Canvas canvas, int row, int col, Rect rect)
	{
		Paint paint = newTextPaint(rect.height() / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// A baseline a quarter height below centre roughly centres the digits vertically.
		canvas.drawText(Integer.toString(playCubic[row][col].num), rect.centerX(), rect.centerY() + rect.height() / 4,
				paint);
	}

	/*
	 * Deleting
	 */

	public void deleteCubic(int row, int col)
	{
		// Only marks the cell; nothing moves until deleteCubicAnimation.
		playCubic[row][col].isDelete = true;
		playCubic[row][col].num = numDeleteCubic;
	}

	/**
	 * Plays the fire frames over the marked cubics on its own thread, then scores them, clears
	 * their tiles and lets the cubics above fall into the gaps, new ones coming in from the top.
	 */
	public void deleteCubicAnimation()
	{
		boolean isMarked = false;
		for (int row = 0; row < rowCount; row++)
			for (int col = 0; col < Const.colCount; col++)
				isMarked |= playCubic[row][col].isDelete;
		// With nothing marked, no thread starts and countThread stays unchanged.
		if (!isMarked)
			return;
		// Counted before the thread starts, so isThread is true at once; endThread in finally
		// balances it even on an exception.
		startThread();
		new Thread()
		{
			public void run()
			{
				try
				{
					for (int i = 0; i < Const.fireCount; i++)
					{
						indexFire = i;
						Global.mag.drawGame();
						Thread.sleep(Const.sleepFire);
					}
					indexFire = 0;
					// All columns fall before the redraw; if the level did not end, checkCubic
					// looks for new runs.
					for (int col = 0; col < Const.colCount; col++)
						fallColumn(col);
					Global.mag.drawGame();
					if (!checkLevel())
						checkCubic();
				}
				catch (Exception e)
				{
					Global.Error(Meg.Error006, e);
				}
				finally
				{
					endThread();
				}
			}
		}.start();
	}

	/**
	 * Compacts one column bottom-up, with rowTo as the next slot to fill. Only index and bomb
	 * move; level stays with the position. E.g. with row 3 deleted in a 5-row column, row 4 stays,
	 * rows 2..0 move to 3..1, and row 0 gets a new kind.
	 */
	private void fallColumn(int col)
	{
		int rowTo = rowCount - 1;
		for (int row = rowCount - 1; row >= 0; row--)
		{
			TCubic cubic = playCubic[row][col];
			if (cubic.isDelete)
			{
				// The deleted cubic scores its num and loses its tile.
				Global.scoreLevel += cubic.num;
				cubic.level = 0;
			}
			else
			{
				playCubic[rowTo][col].index = cubic.index;
				playCubic[rowTo][col].bomb = cubic.bomb;
				rowTo--;
			}
		}
		// The slots left at the top get fresh random kinds.
		for (; rowTo >= 0; rowTo--)
		{
			playCubic[rowTo][col].index = random.nextInt(Const.cubicCount);
			playCubic[rowTo][col].bomb = TBombType.None;
		}
		// Cleared after copying, since isDelete and num did not move with the kinds.
		for (int row = 0; row < rowCount; row++)
		{
			playCubic[row][col].isDelete = false;
			playCubic[row][col].num = 0;
		}
	}

	public void checkCubic()
	{
	}

	/**
	 * The next level starts once no tile is left.
	 */
	public boolean checkLevel()
	{
		try
		{
			if (isFullLevel)
				return false;
			for (int row = 0; row < rowCount; row++)
				for (int col = 0; col < Const.colCount; col++)
					if (playCubic[row][col].level > 0)
						return false;
			// Returns true so the delete thread skips checkCubic on the new board.
			showNextLevel();
			return true;
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error007, e);
		}
		return false;
	}

	public void showNextLevel()
	{
		// Below the last level it moves on; at the last it only sets isFullLevel.
		if (Global.levelIndex < Const.levelCount)
			Global.mag.showLevel(Global.levelIndex + 1);
		else
			isFullLevel = true;
	}

	/*
	 * Threads, sound and debug lines
	 */

	public synchronized void startThread()
	{
		countThread++;
	}

	public synchronized void endThread()
	{
		countThread--;
	}

	public synchronized boolean isThread()
	{
		return countThread > 0;
	}

	public void soundMoveJewels()
	{
		// On its own thread, the 100 ms wait below does not block the caller.
		if (TypeGame.isThreadSound)
			new Thread()
			{
				public void run()
				{
					playTone();
				}
			}.start();
		else
			playTone();
	}

	private void playTone()
	{
		try
		{
			// Volume 50 of 100; the sleep lets the 100 ms beep play before release.
			ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
			Thread.sleep(100);
			tone.release();
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error008, e);
		}
	}

	public void clearHold()
	{
		hold = new StringBuilder();
	}

	public void addHold(String line)
	{
		hold.append(line).append('\n');
	}

	public void addMesHold(String title)
	{
		// The buffer is logged but not emptied.
		Global.AddMessage(title + "\n" + hold);
	}

	/*
	 * Touch events: hooks for the games
	 */

	public void onDownEvent(float x, float y)
	{
	}

	public void onMoveEvent(float x, float y)
	{
	}

	public void onUpEvent(float x, float y)
	{
	}

	public void destroy()
	{
		try
		{
			for (int i = 0; i < bmpCubic.length; i++)
			{
				// freeBitmap skips null frames.
				Global.freeBitmap(bmpCubic[i]);
				bmpCubic[i] = null;
			}
			bmpCubic = null;
			Global.addMesDestroy("cubic");
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error009, e);
		}
	}
}
