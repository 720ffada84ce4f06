/*
 * Builds a two-column player card from GetPlayerInfoResponse.instance, which must be filled before
 * construction: an avatar and a name spanning both columns, then one icon-and-label row per field.
 * Whether the shown player is the logged-in one decides the rest. The own card gets an edit button
 * that opens ChangeInfoDialog, and only it reacts to updateAvatar. Other players get a fetched
 * avatar and, when the viewer is a table master, a kick button laid over the table. The static
 * instance always points to the newest card.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.asset.HomeAsset;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.common.KickPlayerRequest;
import com.jalrerio.play.response.common.GetPlayerInfoResponse;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

/**
 * Left half of the player info: the avatar and name above, then full name, money, ID card, address and phone
 * from the latest GetPlayerInfoResponse. The player's own info gets an edit button.
 */
public class InfoTable extends Table {
	/**
	 * Set by every constructor call, so it refers to the most recently built card.
	 */
	public static InfoTable instance;
	private Image avatarImg;
	private boolean isSelf;

	public InfoTable(float width, float height) {
		instance = this;
		setSize(width, height);
		top();
		GetPlayerInfoResponse res = GetPlayerInfoResponse.instance;
		HomeAsset ass = AssetHelper.getInstance().userHomeAss;
		// Self is decided by id alone. The result fixes the button choice below and whether
		// updateAvatar has any effect.
		isSelf = res.id == Tracker.getInstance().self.id;
		// Starts with the default avatar. Only other players' avatars are fetched here; the own
		// avatar arrives through updateAvatar.
		avatarImg = new Image(ass.defaultAvatarTR);
		if (!isSelf) {
			Util.getAvartarForPlayer(res.id + "", avatarImg);
		}
		// Avatar and name span both columns, so they sit centred above the icon and text columns
		// of the rows.
		add(avatarImg).size(40, 40).colspan(2).pad(3).row();
		add(new Label(res.name, AssetHelper.getInstance().commonAss.mediumLS)).colspan(2).row();
		addRow(ass.icon_person, res.fullName);
		addRow(ass.icon_tien, Util.formMoney(res.money, true));
		addRow(ass.icon_cmt, res.CMT);
		addRow(ass.icon_diachi, res.address);
		addRow(ass.icon_phone, res.phone);
		if (isSelf) {
			Image editImg = new Image(ass.btn_sua);
			new ChangeColorClickListener(editImg) {
				@Override
				public void click() {
					new ChangeInfoDialog().show(getStage());
				}
			};
			// Drawn at half the image's own size, e.g. an 80x40 image takes a 40x20 cell, spanning
			// both columns under the rows.
			add(editImg).size(editImg.getWidth() / 2, editImg.getHeight() / 2).colspan(2).pad(5);
		} else {
			// At a table, the master may ask another player to leave it.
			IController controller = GameMain.getInstance().getCurScreen().getController();
			// Only game controllers carry selfPlayerData. On any other screen self stays null and
			// no kick button appears.
			Player self = controller instanceof BaseGameController ? ((BaseGameController<?>) controller).selfPlayerData : null;
			if (self != null && self.isMaster) {
				TextButton kickBtn = new TextButton("Mời ra", AssetHelper.getInstance().commonAss.sendBtnStyle);
				kickBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Kicks the player of the open AboutMeDialog from the tracked zone's
						// current table, then closes that dialog.
						SocketController.getInstance().send(new KickPlayerRequest(Tracker.getInstance().zone.currentTable.tableId,
								AboutMeDialog.instance.player.id));
						AboutMeDialog.instance.hide();
					}
				});
				// beside the avatar, as the rows fill the height
				kickBtn.setBounds(getWidth() - 44, getHeight() - 27, 44, 22);
				// Added as a free actor rather than a cell, so the layout ignores it. Its bounds
				// put it in the top-right corner, e.g. a 200x300 table gives x 156, y 273, leaving
				// 5 pixels above it.
				addActor(kickBtn);
			}
		}
	}

	/**
	 * Adds one icon cell and one label cell, then ends the row. The label gets the table width
	 * minus 30, room for the 12-pixel icon and its 3-pixel padding on each side (18), e.g. width
	 * 200 gives a 170-wide label. Longer text is cut with an ellipsis.
	 */
	private void addRow(TextureRegion icon, String text) {
		add(new Image(icon)).size(12, 12).pad(3);
		Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
		label.setAlignment(Align.left);
		label.setEllipsis(true);
		add(label).width(getWidth() - 30).row();
	}

	/** A fresh avatar for the logged-in player; other players' info keeps its own. */
	public void updateAvatar(TextureRegionDrawable avatar) {
		if (isSelf) {
			avatarImg.setDrawable(avatar);
		}
	}
}
