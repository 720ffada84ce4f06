/*
 * Converts 0..255 channel values into libGDX's 0..1 floats, with full alpha.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;

/**
 * An opaque colour given as 0..255 channels.
 */
public class Color255 extends Color {

    public Color255(int r, int g, int b) {
        // For example, (255, 128, 0) gives 1, about 0.502, 0 and alpha 1.
        super(r / 255f, g / 255f, b / 255f, 1);
    }
}
