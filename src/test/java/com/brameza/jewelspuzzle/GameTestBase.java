package com.brameza.jewelspuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import com.mhm.arbgameengine.ArbGlobalGame;

/**
 * Starts a skin from Main as an install under its package name would, and drives it by touch.
 * Every test fails when the game caught an exception (Global.Error logs it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase
{
	public static class CandyChild extends Main
	{
		public String getPackageName() { return "com.brameza.candychild"; }
	}

	public static class FunnyFruit extends Main
	{
		public String getPackageName() { return "com.goldengame.funnyfruit2"; }
	}

	public static class JewelsFlowers extends Main
	{
		public String getPackageName() { return "com.gamegolden.jewelsflowers"; }
	}

	public static class FunnyCandy extends Main
	{
		public String getPackageName() { return "com.gamegolden.funnycandy"; }
	}

	public static class PetsPops extends Main
	{
		public String getPackageName() { return "com.goldengame.petspops"; }
	}

	public static class Unknown extends Main
	{
		public String getPackageName() { return "com.example.unknown"; }
	}

	protected ActivityController<? extends Main> controller;
	protected Animation animation;
	/** The bottom row of the board. */
	protected int last;

	protected void start(Class<? extends Main> skin)
	{
		controller = Robolectric.buildActivity(skin).setup();
		animation = (Animation) Global.animation;
		last = animation.rowCount - 1;
		waitIdle();
	}

	@After
	public void finish()
	{
		if (controller != null)
			controller.destroy();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ArbGame"))
			assertTrue(item.msg + ": " + item.throwable, item.type != Log.ERROR);
	}

	/** Waits while a board animation runs. */
	protected void waitIdle()
	{
		long deadline = System.currentTimeMillis() + 20000;
		while (animation.isThread())
		{
			assertTrue("board still busy", System.currentTimeMillis() < deadline);
			sleep(5);
		}
	}

	protected static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Kinds 3 to 6 in a pattern with no line of three anywhere, a tile of level 1 on every cell
	 * (so no level ends), and no score; kinds 0 to 2 are left for the cells a test sets.
	 */
	protected int background(int row, int col)
	{
		return 3 + (row + 2 * col) % 4;
	}

	protected void setBoard()
	{
		for (int row = 0; row < animation.rowCount; row++)
			for (int col = 0; col < Const.colCount; col++)
			{
				animation.playCubic[row][col].index = background(row, col);
				animation.playCubic[row][col].level = 1;
			}
		Global.scoreLevel = 0;
	}

	protected void set(int kind, int[]... cells)
	{
		for (int[] cell : cells)
			animation.playCubic[cell[0]][cell[1]].index = kind;
	}

	protected int kind(int row, int col)
	{
		return animation.playCubic[row][col].index;
	}

	protected void touch(int action, int row, int col)
	{
		Rect rect = animation.playCubic[row][col].rect;
		MotionEvent event = MotionEvent.obtain(0, 0, action, rect.centerX(), rect.centerY(), 0);
		ArbGlobalGame.viewGame.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Drags through the cells and lets go on the last one. */
	protected void drag(int[]... cells)
	{
		touch(MotionEvent.ACTION_DOWN, cells[0][0], cells[0][1]);
		for (int i = 1; i < cells.length; i++)
			touch(MotionEvent.ACTION_MOVE, cells[i][0], cells[i][1]);
		int[] end = cells[cells.length - 1];
		touch(MotionEvent.ACTION_UP, end[0], end[1]);
	}

	protected int countTiles(int level)
	{
		int count = 0;
		for (int row = 0; row < animation.rowCount; row++)
			for (int col = 0; col < Const.colCount; col++)
				if (animation.playCubic[row][col].level == level)
					count++;
		return count;
	}

	protected static int[] cell(int row, int col)
	{
		return new int[] {row, col};
	}

	protected void assertKinds(int[] expected, int row, int... cols)
	{
		for (int i = 0; i < cols.length; i++)
			assertEquals("row " + row + " col " + cols[i], expected[i], kind(row, cols[i]));
	}
}
