/*
 * Holds one player's account and table data in public fields. The setters for name, money, exp and
 * avatar push each new value to every registered AutoUpdateListener. Only the constructor taking a
 * Location builds a PlayerSprite, so showChat, showEmotion and the sprite half of setExtras apply
 * to seat players only. update copies the table fields from another player, and the copy
 * constructor adds exp, avatar and the password hash on top. Direct writes to the public fields,
 * including those in resetData, reach no listener; only the setters notify.
 */
package com.jalrerio.play.base.datamodel;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.util.Util;

/**
 * A player's data. A seat player (built with a location) also owns the sprite drawn at its seat.
 */
public class Player {
	/**
	 * PlayerSprite's click handler opens the info dialog only when this is above zero, and
	 * resetData puts it back to 0, so a reset player's seat ignores taps.
	 */
	public long id;
	public String name;
	public long money;
	public long exp;
	public State state = State.WAIT;
	public boolean isMaster;
	public boolean isActive;
	public boolean isShowGift;
	public String passInMd5;
	public String alertMailContent;
	public String alertMailTitle;
	public boolean chkEvent;
	public boolean checkMail;
	public boolean isShowPhoneDialog;
	public boolean isFastLogin;
	public long moneyRecharge;
	public boolean isOnline;
	public long resultMoney;
	public boolean isOut;
	public boolean isBankrupt;
	public Location location;
	public Vector2 position;
	public Drawable avatar;

	private IExtraData extras;
	private PlayerSprite playerSprite;
	/**
	 * removeListener matches by identity, so the same instance given to addListener must be passed
	 * to remove it.
	 */
	private Array<AutoUpdateListener> listeners = new Array<AutoUpdateListener>();

	public Player() {
	}

	/**
	 * Copies the data, not the sprite, the extras or the listeners.
	 */
	public Player(Player other) {
		update(other);
		exp = other.exp;
		avatar = other.avatar;
		passInMd5 = other.passInMd5;
	}

	/**
	 * The sprite and position get the same (x, y), but position is a separate Vector2, so moving
	 * the sprite later does not change it.
	 */
	public Player(Location location, float x, float y, PolygonSpriteBatch batch) {
		this.location = location;
		this.position = new Vector2(x, y);
		playerSprite = new PlayerSprite(this);
		playerSprite.setPosition(x, y);
	}

	public Player(long id, String name, String money, boolean isOnline) {
		this.id = id;
		this.name = name;
		this.money = Util.toLongNotNull(money);
		this.isOnline = isOnline;
	}

	/**
	 * Takes over another player's table data: id, name, money, state and master flag.
	 */
	public void update(Player other) {
		id = other.id;
		name = other.name;
		money = other.money;
		state = other.state;
		isMaster = other.isMaster;
	}

	/**
	 * A seat player also builds the extras' sprites at its seat.
	 */
	public void setExtras(IExtraData extras) {
		this.extras = extras;
		// initData runs for every player; initSprite runs only when a sprite exists, and always
		// after initData.
		extras.initData();
		if (playerSprite != null) {
			extras.initSprite(this);
		}
	}

	public IExtraData getExtras() {
		return extras;
	}

	public PlayerSprite getPlayerSprite() {
		return playerSprite;
	}

	public void showChat(String content) {
		playerSprite.showChat(content);
	}

	public void showEmotion(AssetHelper.EmotionDescription emotion) {
		playerSprite.showEmotion(emotion);
	}

	public void addListener(AutoUpdateListener listener) {
		listeners.add(listener);
		// A view added after login starts from the current values.
		listener.updateName(name);
		listener.updateMoney(money);
		// The avatar is sent only once it is set, so a new listener keeps its own default image
		// until setAvatar runs.
		if (avatar != null)
			listener.updateAvatar(avatar);
	}

	public void removeListener(AutoUpdateListener listener) {
		listeners.removeValue(listener, true);
	}

	public void setName(String name) {
		this.name = name;
		for (AutoUpdateListener l : listeners)
			l.updateName(name);
	}

	public void setMoney(long money) {
		this.money = money;
		for (AutoUpdateListener l : listeners)
			l.updateMoney(money);
	}

	public void setExp(long exp) {
		this.exp = exp;
		for (AutoUpdateListener l : listeners)
			l.updateExp(exp);
	}

	public void setAvatar(Drawable avatar) {
		this.avatar = avatar;
		for (AutoUpdateListener l : listeners)
			l.updateAvatar(avatar);
	}

	/**
	 * Forgets the logged-in account on logout. Listeners stay attached.
	 */
	public void resetData() {
		// Fields are written directly, so attached listeners keep showing the old name, money and
		// avatar until a setter runs again; isOnline, isOut, isBankrupt, resultMoney,
		// moneyRecharge and location are not touched.
		id = 0;
		name = null;
		money = 0;
		exp = 0;
		state = State.WAIT;
		isMaster = isActive = isShowGift = isFastLogin = chkEvent = checkMail = isShowPhoneDialog = false;
		passInMd5 = alertMailContent = alertMailTitle = null;
		avatar = null;
	}

	public enum Location {
		TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
	}

	public enum State {
		WAIT, PLAY, READY
	}

	public interface AutoUpdateListener {
		void updateName(String name);

		void updateExp(long exp);

		void updateMoney(long money);

		void updateAvatar(Drawable avatar);
	}
}
