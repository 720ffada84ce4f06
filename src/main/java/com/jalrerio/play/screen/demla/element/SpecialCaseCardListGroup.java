/*
 * Reserves a hidden, fixed-size box for a special-case hand so it can be laid out early. show()
 * only makes the box visible.
 */
package com.jalrerio.play.screen.demla.element;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Room for a special-case hand of 13 cards overlapping by half a card (24 x 31.2 each). It has
 * its size from the start, so callers can centre it before show().
 */
public class SpecialCaseCardListGroup extends Group {
    public SpecialCaseCardListGroup() {
        // With transform off, the group draws its children without pushing its own matrix. Scaling
        // or rotating the group then has no effect on them.
        setTransform(false);
        // The width is twelve half-card steps of 12 plus one whole card of 24: 12 * 12 + 24 = 168
        // for 13 cards. The height of 32 holds the 31.2-high card.
        setSize(12 * 12 + 24, 32);
        setVisible(false);
    }

    public void show(int caseType) {
        setVisible(true);
    }
}
