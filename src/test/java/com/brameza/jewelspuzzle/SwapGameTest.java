/*
 * Tests the swap skins. A swap that forms a run deletes it, scores and drops the column, while one
 * with no run leaves board and score as they were. Idle seconds bring the hint at
 * getRefreshSearch, and clearing the last tile starts level 2. checkCubic marks row and column
 * runs, six run shapes are found from either swapped cell, and screen points map to packed cell
 * numbers.
 */
package com.brameza.jewelspuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;

import com.mhm.arbgameengine.ArbGlobalGame;

/**
 * The swap games: AnimationJewels and AnimationCandy on AnimationDown.
 */
public class SwapGameTest extends GameTestBase
{
	/**
	 * The colour the hint paints near a cell's top edge, compared against bmpDraw pixels.
	 */
	private static final int hintColor = 0xFFFF4081;

	private int[][] kinds()
	{
		int[][] kinds = new int[animation.rowCount][Const.colCount];
		for (int row = 0; row < animation.rowCount; row++)
			for (int col = 0; col < Const.colCount; col++)
				kinds[row][col] = kind(row, col);
		return kinds;
	}

	/**
	 * Row-major "row,col" strings, in the same form names() builds, so the lists compare directly.
	 */
	private List<String> marked()
	{
		List<String> marked = new ArrayList<String>();
		for (int row = 0; row < animation.rowCount; row++)
			for (int col = 0; col < Const.colCount; col++)
				if (animation.playCubic[row][col].isDelete)
					marked.add(row + "," + col);
		return marked;
	}

	/**
	 * Takes flat row, col pairs.
	 */
	private List<String> names(int... cells)
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < cells.length; i += 2)
			names.add(cells[i] + "," + cells[i + 1]);
		return names;
	}

	/** Three in the bottom row once the gem above col 2 is swapped down. */
	private void setSwapOfThree()
	{
		setBoard();
		set(0, cell(last, 0), cell(last, 1), cell(last - 1, 2));
		set(1, cell(last, 2));
	}

	@Test
	public void swapDeletesLineOfThreeOrPutsGemsBack()
	{
		// Both swap skins get the same checks, each on its own activity.
		for (Class<? extends Main> skin : Arrays.asList(Main.class, CandyChild.class))
		{
			start(skin);
			setSwapOfThree();
			drag(cell(last - 1, 2), cell(last, 2));
			waitIdle();
			// At least 15, for three cells at 5; refilled gems may form more runs.
			assertTrue("score " + Global.scoreLevel, Global.scoreLevel >= 15);
			// Only the three deleted cells lose their tile.
			for (int col = 0; col < Const.colCount; col++)
				assertEquals(col < 3 ? 0 : 1, animation.playCubic[last][col].level);
			// The cubics above fell one row; the swapped-up gem came down again.
			assertKinds(new int[] {background(last - 1, 0), background(last - 1, 1), 1, background(last, 3)},
					last, 0, 1, 2, 3);
			assertEquals(background(last - 1, 3), kind(last - 1, 3));
			assertEquals("[]", marked().toString());

			int score = Global.scoreLevel;
			int[][] before = kinds();
			// Two background cells form no run, so the gems go back.
			drag(cell(3, 3), cell(3, 4));
			// Gives any swap-back thread time to start, so waitIdle does not return before it.
			sleep(50);
			waitIdle();
			assertArrayEquals(before, kinds());
			assertEquals(score, Global.scoreLevel);
			controller.destroy();
			controller = null;
		}
	}

	@Test
	public void hintShowsAfterIdleSeconds()
	{
		start(Main.class);
		// With the timer stopped, the test counts the ticks itself.
		Global.mag.stopTimer();
		setBoard();
		set(0, cell(last, 0), cell(last, 1), cell(last - 1, 2));
		AnimationDown down = (AnimationDown) animation;
		down.startSearch();
		Rect rect = animation.playCubic[last][2].rect;
		// One tick short of getRefreshSearch, so the hint stays hidden.
		for (int i = 1; i < Global.getRefreshSearch(); i++)
			down.onSecondsTick();
		Global.mag.drawGame();
		assertNotEquals(hintColor, Global.bmpDraw.getPixel(rect.centerX(), rect.top + 4));
		// The tick that reaches the count sets isAutoDraw and the hint is drawn.
		down.onSecondsTick();
		assertTrue(Global.isAutoDraw);
		Global.mag.drawGame();
		assertEquals(hintColor, Global.bmpDraw.getPixel(rect.centerX(), rect.top + 4));
	}

	@Test
	public void noTileLeftStartsNextLevel()
	{
		start(Main.class);
		setSwapOfThree();
		// Tiles are left only on the three bottom cells the run deletes, so none remain
		// afterwards.
		for (int row = 0; row <= last; row++)
			for (int col = 3; col < Const.colCount; col++)
				animation.playCubic[row][col].level = 0;
		for (int row = 0; row < last; row++)
			for (int col = 0; col < 3; col++)
				animation.playCubic[row][col].level = 0;
		drag(cell(last - 1, 2), cell(last, 2));
		waitIdle();
		assertEquals(2, Global.levelIndex);
		assertTrue(countTiles(2) > 0);
		assertTrue("score carried: " + Global.scoreLevel, Global.scoreLevel >= 15);
	}

	@Test
	public void checkCubicMarksRowAndColumnRuns()
	{
		start(Main.class);
		// Slow fire frames keep the marks in place while marked() reads them.
		Const.sleepFire = 100;
		setBoard();
		set(0, cell(last, 1), cell(last, 2), cell(last, 3), cell(last, 5), cell(last, 6), cell(last, 7));
		set(1, cell(last - 2, 4), cell(last - 1, 4), cell(last, 4));
		set(2, cell(last - 3, 0), cell(last - 2, 0), cell(last - 1, 0));
		animation.checkCubic();
		List<String> marked = marked();
		// Kind 2 makes three in column 0 and kind 1 three in column 4; the bottom row holds two
		// kind-0 runs, at cols 1 to 3 and 5 to 7, so twelve cells are marked.
		List<String> expected = names(last - 3, 0, last - 2, 0, last - 2, 4, last - 1, 0, last - 1, 4,
				last, 1, last, 2, last, 3, last, 4, last, 5, last, 6, last, 7);
		waitIdle();
		assertEquals(expected, marked);
	}

	@Test
	public void swapChecksTheSixPatternsBothWays()
	{
		start(Main.class);
		// kind 0 cells, then the drag, then the cells marked for deletion
		int[][][] cases = {
				{{5, 2, 6, 3, 7, 3}, {5, 2, 5, 3}, {5, 3, 6, 3, 7, 3}},
				{{5, 2, 4, 3, 3, 3}, {5, 2, 5, 3}, {3, 3, 4, 3, 5, 3}},
				{{5, 2, 4, 3, 6, 3}, {5, 2, 5, 3}, {4, 3, 5, 3, 6, 3}},
				{{4, 3, 5, 4, 5, 5}, {4, 3, 5, 3}, {5, 3, 5, 4, 5, 5}},
				{{4, 3, 5, 2, 5, 1}, {4, 3, 5, 3}, {5, 1, 5, 2, 5, 3}},
				{{4, 3, 5, 2, 5, 4}, {4, 3, 5, 3}, {5, 2, 5, 3, 5, 4}},
				// the end gem lines up in the start cell
				{{5, 4, 6, 3, 7, 3}, {5, 3, 5, 4}, {5, 3, 6, 3, 7, 3}},
				// the start cell is not its own neighbour
				{{6, 3, 7, 3}, {6, 3, 5, 3}, {}}};
		// E.g. the first case: kind 0 at (5,2), (6,3) and (7,3); swapping (5,2) with (5,3) brings
		// kind 0 above the pair, so column 3 rows 5 to 7 is marked.
		for (int[][] move : cases)
		{
			Const.sleepFire = 100;
			setBoard();
			for (int i = 0; i < move[0].length; i += 2)
				set(0, cell(move[0][i], move[0][i + 1]));
			// Marks are read right after the move, before the fire frames end.
			touch(MotionEvent.ACTION_DOWN, move[1][0], move[1][1]);
			touch(MotionEvent.ACTION_MOVE, move[1][2], move[1][3]);
			List<String> marked = marked();
			sleep(20);
			waitIdle();
			assertEquals(Arrays.deepToString(move), names(move[2]), marked);
		}
	}

	@Test
	public void mouseToCellAndCellNumbers()
	{
		start(Main.class);
		AnimationDown down = (AnimationDown) animation;
		// x 170 / 60 gives column 2 and y 100 / 60 gives row 1.
		assertEquals(ArbGlobalGame.encodeNumber(1, 2), down.mouseToCell(170, 100));
		assertEquals(ArbGlobalGame.encodeNumber(last, 7), down.mouseToCell(479, last * 60 + 30));
		// The column border at x = 120 is expected to map to no cell.
		assertEquals(-1, down.mouseToCell(120, 100));
		// y lies in the text rows under the board.
		assertEquals(-1, down.mouseToCell(30, (last + 1) * 60 + 10));
		int number = ArbGlobalGame.encodeNumber(last, 7);
		assertEquals(last, ArbGlobalGame.decodeNumber(number, false));
		assertEquals(7, ArbGlobalGame.decodeNumber(number, true));
		assertEquals(-1, ArbGlobalGame.decodeNumber(-1, false));
		assertEquals(-1, ArbGlobalGame.decodeNumber(-1, true));
	}
}
