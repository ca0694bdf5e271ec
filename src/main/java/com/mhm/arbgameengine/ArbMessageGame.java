package com.mhm.arbgameengine;

/**
 * Base of the game's error tags.
 */
public class ArbMessageGame
{
}
