/*
 * Keeps global static screen metrics: a virtual world size, the real pixel size, a vertical scale
 * and a horizontal offset for a fixed-width background. Either resize overload refreshes them, and
 * the getters return whatever the last call stored.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.utils.viewport.Viewport;

public class ResolutionHelper {

    public static int MIN_WIDTH = 320;
    public static int MIN_HEIGHT = 240;
    public static int MAX_WIDTH = 1920;
    public static int MAX_HEIGHT = 1080;
    public static int BACKGROUND_WIDTH = 432;
    public static int BACKGROUND_HEIGHT = MIN_HEIGHT;
    private static float virtualWidth = MIN_WIDTH;
    private static float virtualHeight = MIN_HEIGHT;
    private static int viewportHeight;
    private static int viewportWidth;
    private static float scale;
    private static int left;

    public static void resize(int width, int height) {

        float ratio = (float) width / height;

        // make the device width fully extend on the screen
        // by making the virtualWidth respect to the device's ratio
        // and keep the virtualHeight unchanged
        virtualWidth = (int) Math.ceil(virtualHeight * ratio);

        viewportHeight = height;
        viewportWidth = width;

        // Scale is taken from height alone; for example, a 1080-pixel-high screen gives 1080 / 240
        // = 4.5.
        scale = (float) viewportHeight / MIN_HEIGHT;
        // Centers the 432-wide background. For 1920x1080, virtualWidth is 240 * 1.777 = 426.67,
        // rounded up to 427, so left is (427 - 432) / 2 = -2.5, and the cast truncates that to -2.
        left = (int) ((virtualWidth - BACKGROUND_WIDTH) / 2);
    }

    /**
     * Copies sizes from a viewport but leaves scale and left as they were. The world height stored
     * here becomes the base height for the next resize(int, int).
     */
    public static void resize(Viewport viewport) {

        viewportWidth = viewport.getScreenWidth();
        viewportHeight = viewport.getScreenHeight();
        virtualWidth = viewport.getWorldWidth();
        virtualHeight = viewport.getWorldHeight();
    }

    public static float getVirtualWidth() {

        return virtualWidth;
    }

    public static float getVirtualHeight() {

        return virtualHeight;
    }

    public static int getRealWidth() {

        return viewportWidth;
    }

    public static int getRealHeight() {

        return viewportHeight;
    }

    public static float getScale() {

        return scale;
    }

    public static int getLeft() {

        return left;
    }
}
