package com.ixreno.bubble;

/**
 * 调试模式开关
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
