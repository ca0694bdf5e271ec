/*
 * Tests start-up and shutdown. The default package shows the jewel skin on a 480 x 800 screen.
 * Each package picks its skin, folder and background, and an unknown package sets no view type.
 * Destroy stops the timer and logs the freed bitmaps.
 */
package com.brameza.jewelspuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;


/**
 * Also the start command of the README: it writes what the screen shows to target/screen.png.
 */
public class StartTest extends GameTestBase
{
	@Test
	public void startShowsLevelOneBoard() throws Exception
	{
		start(Main.class);
		assertSame(AnimationJewels.class, animation.getClass());
		// 480 px split into 60 px cells gives 8 columns.
		assertEquals(60, animation.width);
		// 800 / 60 = 13 rows fit, minus the reserved rows.
		assertEquals(800 / 60 - TypeGame.buttomRow, animation.rowCount);
		assertEquals(1, Global.levelIndex);
		// Runs on the random board may already have taken some tiles.
		int tiles = countTiles(1);
		// The upper bound is what afterLevelThread places, and at least one must be left.
		assertTrue("tiles: " + tiles, tiles > 0 && tiles <= Global.getRandomCount());
		// Row rowCount is the first row past the board and stays a null cell.
		assertTrue(animation.playCubic[animation.rowCount][0].isNull);

		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Global.viewGame.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// This pixel lies in the rows under the board, away from both texts, so it shows only the
		// background.
		assertEquals(TypeGame.levelBackground, screen.getPixel(475, 795));
		Set<Integer> kinds = new HashSet<Integer>();
		for (int row = 0; row <= last; row++)
			for (int col = 0; col < Const.colCount; col++)
			{
				Rect rect = animation.playCubic[row][col].rect;
				kinds.add(screen.getPixel(rect.centerX(), rect.centerY()));
			}
		// Every cell centre shows a gem, never bare background, with at least five colours seen.
		assertFalse(kinds.contains(TypeGame.levelBackground));
		assertTrue("kinds on screen: " + kinds.size(), kinds.size() >= 5);
	}

	@Test
	public void eachPackagePicksItsSkin()
	{
		// Each entry holds the activity subclass, the expected animation class, the asset folder
		// and the background as a signed ARGB int.
		Object[][] skins = {
				{CandyChild.class, AnimationCandy.class, "CandyChild", -13123597},
				{FunnyFruit.class, AnimationFruit.class, "FunnyFruit", -13396973},
				{JewelsFlowers.class, AnimationJewels.class, "JewelsFlowers", -14866560},
				{FunnyCandy.class, AnimationCandy.class, "FunnyCandy", -4634987},
				{PetsPops.class, AnimationPet.class, "PETsPOPs", -8015109}};
		for (Object[] skin : skins)
		{
			@SuppressWarnings("unchecked")
			Class<? extends Main> main = (Class<? extends Main>) skin[0];
			start(main);
			assertSame(skin[1], animation.getClass());
			assertEquals(skin[2], TypeGame.pathFile);
			assertEquals(skin[3], TypeGame.levelBackground);
			assertTrue(countTiles(1) > 0);
			// A fresh activity for each skin; null keeps finish from destroying twice.
			controller.destroy();
			controller = null;
		}
		// Cleared first, so null afterwards shows the unknown package set nothing.
		TypeGame.typeView = null;
		TypeGame.startSetting(Robolectric.buildActivity(Unknown.class).get());
		assertNull(TypeGame.typeView);
	}

	@Test
	public void destroyStopsTimerAndFreesBitmaps()
	{
		start(Main.class);
		controller.destroy();
		controller = null;
		int index = Global.indexAnimation;
		sleep(3 * TypeGame.refreshRate);
		// No tick after destroy: the counter stands still over three refresh periods.
		assertEquals(index, Global.indexAnimation);
		Set<String> freed = new HashSet<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ArbGame"))
			freed.add(item.msg);
		assertTrue(freed.toString(), freed.contains("Destroy: cubic") && freed.contains("Destroy: back_level")
				&& freed.contains("Destroy: search") && freed.contains("Destroy: select"));
	}
}
