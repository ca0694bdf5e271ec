/*
 * Holds one shared static integer, secondsCount, starting at zero.
 */
package com.mhm.arbgameengine;

public class ArbConstGame
{
	public static int secondsCount;
}
