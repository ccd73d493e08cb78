package com.solritia.game.tcsdjz.mi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
