package com.jalrerio.play.screen.sam;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The báo Sâm yes/no prompt layer.
 */
public class SamConfirmLayer extends Group {
}
