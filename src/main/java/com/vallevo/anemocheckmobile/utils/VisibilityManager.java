package com.vallevo.anemocheckmobile.utils;

/**
 * Whether DrawerMainActivity is on screen. Written on the main thread, read by the push message
 * service on its own thread.
 */
public class VisibilityManager {

    private static volatile boolean isVisible = false;

    public static boolean getIsVisible() {
        return isVisible;
    }

    public static void setIsVisible(boolean visible) {
        isVisible = visible;
    }
}
