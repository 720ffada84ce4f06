/*
 * Draws a player's seat as a scene2d Group of stacked images and labels, reading name, money,
 * avatar, master flag and id from the Player it was built for. The owner calls update to show the
 * player, reset to empty the seat, setReady and setMaster for the corner marks, and startTimer or
 * stopTimer around each turn. Chat and emotion bubbles are not added to the seat itself but to a
 * layer of the current game screen, and they remove themselves after a few seconds.
 */
package com.jalrerio.play.base.datamodel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.asset.CardGameAsset;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.util.Util;

/**
 * The 34x52 seat of a player: avatar, name, money, master and ready marks and a turn timer bar.
 * An empty seat shows only the invite mark. Tapping a taken seat opens the player's info.
 */
public class PlayerSprite extends Group {
	public static final float WIDTH = 34, HEIGHT = 52;
	/**
	 * Seconds the turn timer bar takes to run out.
	 */
	public static final float TURN_TIME = 15;

	/**
	 * Read live on every update and click, so the seat shows the Player's fields as they are at
	 * that moment.
	 */
	private Player player;
	private Image avatarImg, masterImg, readyImg, inviteImg, timerImg;
	private Label nameLb, moneyLb, chatLb;

	public PlayerSprite(Player player) {
		this.player = player;
		setSize(WIDTH, HEIGHT);
		CardGameAsset ass = AssetHelper.getInstance().cardAss;
		avatarImg = new Image(ass.defaultAvatarTR);
		// Layout from the bottom up: money label at y 0 and name label at y 9 (each 9 high), timer
		// bar at y 16 (2 high), avatar 34x34 at y 18, so 18 + 34 fills HEIGHT 52.
		avatarImg.setBounds(0, 18, WIDTH, WIDTH);
		addActor(avatarImg);
		nameLb = label(9);
		moneyLb = label(0);
		masterImg = mark(ass.masterTR, 0);
		readyImg = mark(ass.readyIconBtnTR, WIDTH - 12);
		inviteImg = new Image(ass.inviteTR);
		inviteImg.setBounds(0, 18, WIDTH, WIDTH);
		addActor(inviteImg);
		timerImg = new Image(AssetHelper.getInstance().commonAss.onePixel);
		timerImg.setColor(Color.GREEN);
		timerImg.setBounds(0, 16, WIDTH, 2);
		addActor(timerImg);
		// A new sprite starts as an empty seat with the invite mark shown.
		reset(false);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BaseScreen<?> screen = GameMain.getInstance().getCurScreen();
				// Outside a BaseGameScreen a tap is ignored too.
				if (PlayerSprite.this.player.id > 0 && screen instanceof BaseGameScreen)
					((BaseGameScreen<?>) screen).showPlayerInfoDialog(PlayerSprite.this.player);
			}
		});
	}

	private Label label(float y) {
		Label lb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
		lb.setBounds(0, y, WIDTH, 9);
		lb.setAlignment(Align.center);
		addActor(lb);
		return lb;
	}

	private Image mark(Drawable drawable, float x) {
		Image img = new Image(drawable);
		// Marks are 12x12 in the top corners: master at x 0, ready at x WIDTH - 12 = 22, both at y
		// 52 - 12 = 40.
		img.setBounds(x, HEIGHT - 12, 12, 12);
		img.setTouchable(Touchable.disabled);
		addActor(img);
		return img;
	}

	/**
	 * Shows the seat's player from the Player data.
	 */
	public void update() {
		setVisible(true);
		inviteImg.setVisible(false);
		avatarImg.setVisible(true);
		// A null avatar keeps the drawable already set, which is the default avatar on a fresh
		// sprite.
		if (player.avatar != null)
			avatarImg.setDrawable(player.avatar);
		// The ready mark and the timer are left as they are; only setReady, setMaster and the
		// timer methods change them.
		nameLb.setText(player.name);
		moneyLb.setText(Util.formMoney(player.money, false));
		masterImg.setVisible(player.isMaster);
	}

	/**
	 * Empties the seat. A viewer without a seat cannot invite, so no invite mark is shown then.
	 */
	public void reset(boolean noSelfSeat) {
		avatarImg.setVisible(false);
		nameLb.setText("");
		moneyLb.setText("");
		masterImg.setVisible(false);
		readyImg.setVisible(false);
		stopTimer();
		inviteImg.setVisible(!noSelfSeat);
	}

	public void setReady(boolean ready) {
		readyImg.setVisible(ready);
	}

	public void setMaster(boolean master) {
		masterImg.setVisible(master);
		// Setting master to false leaves the ready mark hidden until setReady(true) is called.
		if (master)
			readyImg.setVisible(false);
	}

	public void startTimer() {
		// Clears a running countdown first, so a restart begins at full width instead of running
		// two sizeTo actions at once.
		timerImg.clearActions();
		timerImg.setWidth(WIDTH);
		timerImg.setVisible(true);
		// Width shrinks linearly from 34 to 0 over 15 s at a constant height of 2, then the bar
		// hides.
		timerImg.addAction(Actions.sequence(Actions.sizeTo(0, 2, TURN_TIME), Actions.visible(false)));
	}

	public void stopTimer() {
		timerImg.clearActions();
		timerImg.setVisible(false);
	}

	public void showChat(String content) {
		// A new text replaces the one still shown, so two never overlap.
		if (chatLb != null)
			chatLb.remove();
		chatLb = new Label(content, AssetHelper.getInstance().commonAss.smallLS);
		show(chatLb, true);
	}

	public void showEmotion(AssetHelper.EmotionDescription emotion) {
		Image img = new Image(emotion.drawable);
		img.setSize(30, 30);
		// Emotions are not tracked the way chatLb is, so several can be on screen at once.
		show(img, false);
	}

	/**
	 * Puts the bubble above the seat, on the game screen's chat or emotion layer (else beside the seat), for 3 s.
	 */
	private void show(Actor bubble, boolean chat) {
		Group layer = getParent();
		BaseScreen<?> screen = GameMain.getInstance().getCurScreen();
		if (screen instanceof BaseGameScreen) {
			layer = chat ? ((BaseGameScreen<?>) screen).chatLayer : ((BaseGameScreen<?>) screen).emotionLayer;
		}
		// Centres the bubble over the seat: a 30-wide emotion on a seat at x 100 gets x = 100 + 17
		// - 15 = 102, with its bottom at the seat's y + 52.
		bubble.setPosition(getX() + WIDTH / 2 - bubble.getWidth() / 2, getY() + HEIGHT);
		layer.addActor(bubble);
		// Stays 3 s, fades over 0.3 s, then removes itself; chatLb still points to the removed
		// label, and calling remove on it in showChat then just returns false.
		bubble.addAction(Actions.sequence(Actions.delay(3), Actions.fadeOut(0.3f), Actions.removeActor()));
	}
}
