/*
 * The banner stays hidden until showIWinAndReach; setDuty only changes the text and can be called
 * before or after it. hide() cancels the animation at any point.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.SoundManager;

/**
 * Tiến Lên duty banner: who completed the duty and the duty text. It pops in with the duty sound and
 * fades out after 3 s.
 */
public class ReachDutyDialog extends Table {
	private Label titleLb;
	private Label dutyLb;

	public ReachDutyDialog() {
		// Disabled so the banner never takes taps meant for the table.
		setTouchable(Touchable.disabled);
		setBackground(AssetHelper.getInstance().dialogAss.contentDialogNP);
		titleLb = new Label("", AssetHelper.getInstance().commonAss.largeLS);
		dutyLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
		add(titleLb);
		row();
		add(dutyLb).padTop(4);
		setSize(200, 50);
		setOrigin(Align.center);
		// Transform is needed for the scale animation to show when drawn; the centre origin makes
		// the banner grow from the middle.
		setTransform(true);
		setVisible(false);
	}

	public void setDuty(String duty) {
		dutyLb.setText(duty);
	}

	public void showIWinAndReach(boolean isWin) {
		titleLb.setText(isWin ? "BẠN ĐÃ HOÀN THÀNH NHIỆM VỤ" : "ĐỐI THỦ ĐÃ HOÀN THÀNH NHIỆM VỤ");
		titleLb.setColor(isWin ? Color.YELLOW : Color.WHITE);
		clearActions();
		// A previous run ends faded to 0 alpha, so alpha is reset before showing again.
		getColor().a = 1;
		setScale(0);
		setVisible(true);
		SoundManager.getInstance().demLaSfx.playReachDuty();
		// A 0.3 s pop, a 3 s hold and a 0.3 s fade, then hidden: about 3.6 s in all.
		addAction(Actions.sequence(Actions.scaleTo(1, 1, .3f), Actions.delay(3), Actions.fadeOut(.3f),
				Actions.visible(false)));
	}

	public void hide() {
		clearActions();
		setVisible(false);
	}
}
