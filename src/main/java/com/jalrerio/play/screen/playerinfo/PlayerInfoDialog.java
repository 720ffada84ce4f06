/*
 * Extends the about-me dialog with two buttons for another player. Each button calls the listener
 * with this dialog, so the listener can read playerId. update stores the id and sends the info
 * request. The reply goes through updateDetail into the inherited receiveNotification.
 */
package com.jalrerio.play.screen.playerinfo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.response.common.GetPlayerInfoResponse;
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;

/**
 * Another player's info, as AboutMeDialog shows it, with a green and a red button under it that
 * the listener handles.
 */
public class PlayerInfoDialog extends AboutMeDialog {
	public long playerId;
	private PlayerInfoDialogListener listener;

	public PlayerInfoDialog(Type type) {
		TextButton greenBtn = new TextButton("KẾT BẠN", AssetHelper.getInstance().commonAss.btn_DongyStyle);
		TextButton redBtn = new TextButton("HỦY KẾT BẠN", AssetHelper.getInstance().commonAss.btn_tuchoiStyle);
		greenBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// setListener must be called before either button is pressed, since both handlers
				// call listener directly.
				listener.greenBtnPressed(PlayerInfoDialog.this);
			}
		});
		redBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				listener.redBtnPressed(PlayerInfoDialog.this);
			}
		});
		// Both buttons are 75 wide, 10 apart and 10 from the right edge. In a 400-wide container,
		// green spans 230 to 305 and red spans 315 to 390.
		greenBtn.setBounds(getDialogContainer().getWidth() - 170, 8, 75, 20);
		redBtn.setBounds(getDialogContainer().getWidth() - 85, 8, 75, 20);
		getDialogContainer().addActor(greenBtn);
		getDialogContainer().addActor(redBtn);
	}

	public void setListener(PlayerInfoDialogListener listener) {
		this.listener = listener;
	}

	/** Asks the server for this player's info; the reply fills and shows the dialog. */
	public void update(long playerId) {
		this.playerId = playerId;
		// The id is sent as text; for example, 42 becomes "42".
		sendGetInfoReq(playerId + "");
	}

	public void updateDetail(GetPlayerInfoResponse response) {
		receiveNotification(response);
	}

	public enum Type {
		STRANGER
	}

	public interface PlayerInfoDialogListener {
		void redBtnPressed(PlayerInfoDialog dialog);

		void greenBtnPressed(PlayerInfoDialog dialog);
	}
}
