/*
 * Edits the name, ID card number and address, and sends all three as one ChangePlayerInfoRequest.
 * Only the latest dialog is registered for the reply. receiveNotification shows the server's
 * message as a toast. On success it closes the dialog and has the open AboutMeDialog request fresh
 * info.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.request.ChangePlayerInfoRequest;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

/**
 * Edits the player's full name, ID card number and address. Saving sends them to the server,
 * and a successful reply reloads the player info.
 */
public class ChangeInfoDialog extends CustomDialog implements SocketController.IResponseListener {
	public static ChangeInfoDialog INSTANCE;
	private TPTextField nameTF, cmtTF, addressTF;

	public ChangeInfoDialog() {
		super(201, 170, 180, 20, 150, 120);
		// Only the newest dialog listens for the reply.
		if (INSTANCE != null) {
			SocketController.getInstance().removeResponseListener(INSTANCE);
		}
		INSTANCE = this;
		SocketController.getInstance().addResponseListener(this);
	}

	@Override
	public void initTitle() {
		enableCloseBT();
		titleTB.add(new Label("SỬA THÔNG TIN", AssetHelper.getInstance().commonAss.mediumLS));
	}

	@Override
	public void initContent() {
		nameTF = initField(contentTB, AssetHelper.getInstance().userHomeAss.icon_person, "Họ và tên", false);
		cmtTF = initField(contentTB, AssetHelper.getInstance().userHomeAss.icon_cmt, "Số CMT", false);
		addressTF = initField(contentTB, AssetHelper.getInstance().userHomeAss.icon_diachi, "Địa chỉ", false);
		Image saveImg = new Image(AssetHelper.getInstance().userHomeAss.btn_luu);
		new ChangeColorClickListener(saveImg) {
			@Override
			public void click() {
				// The fields are sent as typed; no check is done here, and the server's reply
				// message is what the player sees.
				SocketController.getInstance().send(new ChangePlayerInfoRequest(nameTF.getText(), cmtTF.getText(), addressTF.getText()));
			}
		};
		contentTB.row();
		contentTB.add(saveImg).size(50, 25).padTop(5);
	}

	@Override
	public boolean captureNotification(String messageId) {
		// Only the change-info reply is handled.
		return Util.toIntegerNotNull(messageId) == Constant.CHANGE_PLAYER_INFO;
	}

	@Override
	public void receiveNotification(IResponse response) {
		// The toast goes up before remove(), while getStage() still returns this dialog's stage.
		ToastView.text(response.content).duration(2).show(getStage());
		if (response.statusCode) {
			remove();
			// Reads AboutMeDialog.instance, so an about-me dialog must exist when a success reply
			// arrives.
			AboutMeDialog.instance.sendGetInfoReq(AboutMeDialog.instance.playerID);
		}
	}
}
