/*
 * Screen base for chess-style games with a 240 by 240 board; it moves the table info to (5, 5) and
 * rearranges the function layer buttons.
 */
package com.jalrerio.play.base.screen;

import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.controller.IController;

public class BaseChessGameScreen<T extends BaseGameController<?>> extends BaseGameScreen<T> {

	public static final int BOARD_WITH = 240;
	public static final int BOARD_HEIGHT = 240;

	public static final int PERFECT_PLAYER_AREA_WIDTH = 80;
	public static final int MIN_PLAYER_AREA_WIDTH = 70;

	public BaseChessGameScreen(IController controller) {
		super(controller);
	}

	@Override
	protected void onCreate() {
		super.onCreate();

		tableInfo.setPosition(5, 5);
	}

	@Override
	public void initFunctionLayer() {
		super.initFunctionLayer();

		// Charging takes chat's old x before chat moves, so this order matters; chat then sits
		// just right of the back button, at 3 + 27 + 3 = 33.
		functionLayer.getChargingBtn().setX(functionLayer.getChatBtn().getX());
		functionLayer.getChatBtn().setX(functionLayer.getBackBtn().getX() + functionLayer.getBackBtn().getWidth() + 3);
	}

}
