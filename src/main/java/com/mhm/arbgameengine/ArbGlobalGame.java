/*
 * Holds the static state shared by engine and game: context, view, manager, animation, draw
 * bitmap, level, score, frame counter and hint flag. It also provides one-tag logging, bitmap
 * freeing, point-in-rect tests and the packing of cells into one int.
 */
package com.mhm.arbgameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

public class ArbGlobalGame
{
	private static final String TAG = "ArbGame";

	/**
	 * A cell (row, col) is packed as row * cellBase + col.
	 */
	private static final int cellBase = 1000;

	public static Context context;
	public static ArbViewGame viewGame;
	public static ArbManagerGame mag;
	public static ArbAnimationGame animation;
	public static Bitmap bmpDraw;
	public static int levelIndex = 1;
	public static int scoreLevel = 0;
	public static int indexAnimation = 0;
	public static boolean isAutoDraw = false;

	public static void Error(String tag, Exception e)
	{
		Log.e(TAG, "Error " + tag, e);
	}

	public static void AddMessage(String message)
	{
		Log.d(TAG, message);
	}

	public static void addMesDestroy(String name)
	{
		Log.d(TAG, "Destroy: " + name);
	}

	public static void AddProcessor(String processor, String name)
	{
		Log.d(TAG, processor + ": " + name);
	}

	public static void freeBitmap(Bitmap bitmap)
	{
		if (bitmap != null)
			bitmap.recycle();
	}

	public static boolean checkRect(Rect rect, float x, float y)
	{
		// Half-open, so a point on an edge between two cells belongs to only one.
		return rect.left <= x && x < rect.right && rect.top <= y && y < rect.bottom;
	}

	public static int encodeNumber(int row, int col)
	{
		// E.g. row 12, col 7 gives 12007, which decodes back while col stays below 1000.
		return row * cellBase + col;
	}

	/**
	 * Gives the column when isCol is set, else the row; -1 (no cell) gives -1 for both.
	 */
	public static int decodeNumber(int number, boolean isCol)
	{
		if (number < 0)
			return -1;
		if (isCol)
			return number % cellBase;
		return number / cellBase;
	}
}
