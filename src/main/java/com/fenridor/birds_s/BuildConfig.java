package com.fenridor.birds_s;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
