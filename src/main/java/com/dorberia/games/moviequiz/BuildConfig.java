package com.dorberia.games.moviequiz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
