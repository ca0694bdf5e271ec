package com.brameza.jewelspuzzle;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
