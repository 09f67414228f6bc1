package com.alrano.unity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
