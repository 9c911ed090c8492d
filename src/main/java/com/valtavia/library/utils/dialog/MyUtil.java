/*
 * Debounces clicks with one static timestamp shared across the app; a rejected call does not move
 * the 500 ms window.
 */
package com.valtavia.library.utils.dialog;

public class MyUtil {


    private static long lastTime;

    /**
     * 判断是否重复点击
     */
    public static boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTime < 500) {
            return true;
        }
        lastTime = currentTimeMillis;
        return false;
    }
}
