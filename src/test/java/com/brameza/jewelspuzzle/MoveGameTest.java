/*
 * Tests the two drag skins. Each test builds the board with setBoard, sets a few cells to kind 0
 * or 1 and plays them by touch. It then checks score, kinds after falling, tiles and selection,
 * the level change at the score threshold, and the eight-cell neighbourhood.
 */
package com.brameza.jewelspuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/**
 * The line game (AnimationFruit) and the group game (AnimationPet) on AnimationMove.
 */
public class MoveGameTest extends GameTestBase
{
	private int lineLength()
	{
		AnimationMove move = (AnimationMove) animation;
		int count = 0;
		// The selection ends at the first entry whose row is -1.
		while (move.selectLine[count].row != -1)
			count++;
		return count;
	}

	@Test
	public void lineOfThreeOrMoreIsDeletedAndScored()
	{
		start(FunnyFruit.class);
		setBoard();
		set(1, cell(last, 5), cell(last, 6));
		drag(cell(last, 5), cell(last, 6));
		waitIdle();
		// Two cells are too few: no score and unchanged kinds.
		assertEquals(0, Global.scoreLevel);
		assertEquals(1, kind(last, 5));

		set(0, cell(last, 0), cell(last - 1, 1), cell(last, 2), cell(last, 3));
		drag(cell(last, 0), cell(last - 1, 1), cell(last, 2), cell(last, 3));
		waitIdle();
		// Four cells are expected to score 4 * (4 - 2) * 5 = 40.
		assertEquals(4 * (4 - 2) * 5, Global.scoreLevel);
		// Columns 0 and 2 lost their bottom cell, so the cell above fell in; column 1 lost row
		// last - 1 and keeps its bottom cell.
		assertKinds(new int[] {background(last - 1, 0), background(last, 1), background(last - 1, 2), 1},
				last, 0, 1, 2, 5);
		assertEquals(background(last - 2, 1), kind(last - 1, 1));
		// The tile leaves with the deleted cell but stays put in column 1, where cubics only fell
		// past it.
		assertEquals(0, animation.playCubic[last][0].level);
		assertEquals(1, animation.playCubic[last][1].level);
		assertEquals(0, lineLength());
	}

	@Test
	public void touchSelectsConnectedGroupAndReleaseDeletesIt()
	{
		start(PetsPops.class);
		setBoard();
		set(0, cell(last, 0), cell(last - 1, 1), cell(last, 2), cell(last - 3, 5));
		touch(MotionEvent.ACTION_DOWN, last, 0);
		// The touch alone selects the three kind-0 cells joined diagonally; the lone one at (last
		// - 3, 5) is left out and keeps kind 0.
		assertEquals(3, lineLength());
		touch(MotionEvent.ACTION_UP, last, 0);
		waitIdle();
		assertEquals(3 * 5, Global.scoreLevel);
		assertEquals(0, kind(last - 3, 5));
		assertEquals(background(last - 1, 0), kind(last, 0));
		assertEquals(background(last - 2, 1), kind(last - 1, 1));
	}

	@Test
	public void scoreStartsNextLevelUntilTheLast()
	{
		start(FunnyFruit.class);
		setBoard();
		// Ten short; the three cells' 15 cross Const.scoreLevel and leave 5 over.
		Global.scoreLevel = Const.scoreLevel - 10;
		set(0, cell(last, 0), cell(last, 1), cell(last, 2));
		drag(cell(last, 0), cell(last, 1), cell(last, 2));
		waitIdle();
		assertEquals(2, Global.levelIndex);
		assertEquals(Const.scoreLevel + 5, Global.scoreLevel);
		assertEquals(Global.getRandomCount(), countTiles(2));

		Global.mag.showLevel(Const.levelCount);
		setBoard();
		Global.scoreLevel = Const.levelCount * Const.scoreLevel - 10;
		set(0, cell(last, 0), cell(last, 1), cell(last, 2));
		drag(cell(last, 0), cell(last, 1), cell(last, 2));
		waitIdle();
		assertTrue(animation.isFullLevel);
		assertEquals(Const.levelCount, Global.levelIndex);
	}

	@Test
	public void connectedMeansTheEightNeighbours()
	{
		start(FunnyFruit.class);
		AnimationMove move = (AnimationMove) animation;
		int connected = 0;
		// The 5 x 5 window holds 24 other cells, and only the 8 touching ones count.
		for (int row = 3; row <= 7; row++)
			for (int col = 3; col <= 7; col++)
				if (move.checkConnectCubic(5, 5, row, col))
					connected++;
		assertEquals(8, connected);
		assertFalse(move.checkConnectCubic(5, 5, 5, 5));
	}
}
