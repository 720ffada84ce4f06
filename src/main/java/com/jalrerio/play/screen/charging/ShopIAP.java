package com.jalrerio.play.screen.charging;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Panel for in-app purchases. The home screen keeps a field of this type; nothing builds one.
 */
public class ShopIAP extends Table {
}
