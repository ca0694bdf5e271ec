package com.mhm.arbgameengine;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class ArbDrawGame
{
	/**
	 * Cuts assets/pathFile/name.png, a sheet of cols x rows equal frames, into out in reading
	 * order, up to out.length frames.
	 */
	public static void getFileBitmap(String name, Bitmap[] out, int cols, int rows) throws Exception
	{
		Bitmap sheet = openBitmap(name);
		int width = sheet.getWidth() / cols;
		int height = sheet.getHeight() / rows;
		for (int i = 0; i < out.length && i < cols * rows; i++)
			out[i] = Bitmap.createBitmap(sheet, (i % cols) * width, (i / cols) * height, width, height);
		ArbGlobalGame.freeBitmap(sheet);
	}

	/**
	 * Cuts a sheet of out[0].length columns and out.length rows: out[row][frame].
	 */
	public static void getFileBitmap(String name, Bitmap[][] out) throws Exception
	{
		int cols = out[0].length;
		Bitmap[] frames = new Bitmap[out.length * cols];
		getFileBitmap(name, frames, cols, out.length);
		for (int i = 0; i < frames.length; i++)
			out[i / cols][i % cols] = frames[i];
	}

	private static Bitmap openBitmap(String name) throws Exception
	{
		InputStream stream = ArbGlobalGame.context.getAssets().open(ArbTypeGame.pathFile + "/" + name + ".png");
		try
		{
			return BitmapFactory.decodeStream(stream);
		}
		finally
		{
			stream.close();
		}
	}

	public static void inflateRect(Rect rect, int d)
	{
		rect.inset(-d, -d);
	}
}
