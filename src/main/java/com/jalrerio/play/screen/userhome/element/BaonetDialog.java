/*
 * Builds a reward-code popup: a dimmed strip, a gift icon, a reward code field and an email field
 * with icons, an OK button and a close button. Every child is placed from tableScreen's position,
 * which is centred on the virtual screen, so tableScreen must be sized and placed before the rest.
 * On OK the fields are checked in order: reward code, then email, then device info. Only when all
 * pass is an UpdateShareFacebookRequest sent through SocketController. The close button detaches
 * the whole group from its parent.
 */
package com.jalrerio.play.screen.userhome.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.request.userhome.UpdateShareFacebookRequest;
import com.jalrerio.play.socket.SocketController;

public class BaonetDialog extends Group {
	public Image bg = new Image(AssetHelper.getInstance().commonAss.onePixel);
	public Table tableScreen;
	public TextButton btn_Ok;
	public ImageButton btn_close;
	public Image iconGift;
	private Image iconEmail;
	private Image iconMathuong;
	public TPTextField rewardCodeTF;
	public TPTextField emailTF;
	public BaonetDialog() {
		
		// The one-pixel image is stretched to the full virtual width and 240 high, then tinted
		// black at 70% opacity below.
		bg.setSize(ResolutionHelper.getVirtualWidth(), 240);
		// Children are placed from the virtual screen centre through tableScreen, not inside this
		// 200x200 size, so they can lie outside these bounds.
		setSize(200, 200);
		addActor(bg);
		bg.setColor(0, 0, 0, 0.7f);
		tableScreen = new Table();
		addActor(tableScreen);
		tableScreen.setSize(218, 162);
		// Centres the 218x162 table and lowers it by 10; on a 480x320 virtual screen that gives x
		// = 240 - 109 = 131 and y = 160 - 81 - 10 = 69.
		tableScreen.setPosition(ResolutionHelper.getVirtualWidth()/2f-tableScreen.getWidth()/2, ResolutionHelper.getVirtualHeight()/2f-tableScreen.getHeight()/2-10);
		iconGift = new Image(AssetHelper.getInstance().userHomeAss.iconthuongBiRg);
		addActor(iconGift);
		iconGift.setSize(115, 46);
		// Sets the icon's vertical centre 4 below the table's top edge, so it straddles that edge:
		// y = top - 23 - 4.
		iconGift.setPosition(tableScreen.getX()+5, tableScreen.getY() + tableScreen.getHeight()-iconGift.getHeight()/2-4);
		btn_Ok = new TextButton("OK", 
				AssetHelper.getInstance().dialogAss.confirmBtnTBS);
		btn_Ok.padLeft(15);
		// The negative top padding moves the label upward; invalidate makes the button lay out
		// again with the new padding.
		btn_Ok.padTop(-15);
		btn_Ok.invalidate();
		addActor(btn_Ok);
		btn_Ok.setSize(60, 30);
		// Centres the 60-wide button horizontally and places it 10 above the table's bottom edge.
		btn_Ok.setPosition(tableScreen.getX()+tableScreen.getWidth()/2-btn_Ok.getWidth()/2, tableScreen.getY()+10);
		btn_Ok.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Half-transparent while pressed; touchUp restores full opacity.
				btn_Ok.setColor(1, 1, 1, 0.5f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				btn_Ok.setColor(1, 1, 1, 1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// If either field returns null text, the click does nothing.
				if(emailTF.getText()==null||rewardCodeTF.getText()==null){
					
				}else{
					SmartLogger.getInstance().error(this, "AAAAAAAASet: "+rewardCodeTF.getText().length());
					// Each failed check shows a one-second toast on this dialog's stage and sends
					// nothing.
					if(rewardCodeTF.getText().length()>0){
						if(emailTF.getText().length()>0){
							if(GameMain.getInstance().getDeviceInfo() != null){
								// The request carries the fixed "2", the email text, the MAC ID
								// from the device info and the reward code.
								UpdateShareFacebookRequest req = new UpdateShareFacebookRequest("2", emailTF.getText(), GameMain.getInstance().getDeviceInfo().getMacID(), rewardCodeTF.getText());
								 SocketController.getInstance().send(req);
							}else {
								// Without device info no request is built; the game's
								// not-supported message is shown instead.
								GameMain.getInstance().notSupportMessage();
							}
						}else{
							ToastView.text("Bạn chưa nhập ID").duration(1).show(getStage());
						}
						
					}else{
						ToastView.text("Bạn chưa nhập mã thưởng").duration(1).show(getStage());
					}
				}
			}
			
		});
		btn_close = new ImageButton(AssetHelper.getInstance().dialogAss.cancelBtnIBS);
		addActor(btn_close);
		btn_close.setSize(22, 22);
		// Centres the 22px button on the table's right edge; its y is top + 22 - 30, which is 8
		// below the top edge.
		btn_close.setPosition(tableScreen.getX()+tableScreen.getWidth()-btn_close.getWidth()/2,
				tableScreen.getY()+tableScreen.getHeight()+btn_close.getHeight()-30);
		btn_close.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btn_close.setColor(0.5f, 0.5f, 0.5f, 1);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				btn_close.setColor(1, 1, 1, 1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// ClickListener has no remove method, so this call removes the BaonetDialog group
				// itself from its parent.
				remove(); 
			}
		});
		rewardCodeTF = new TPTextField("", AssetHelper.getInstance().commonAss.dialogTextFieldStyle);
		addActor(rewardCodeTF);
		// Halves the style's default height and adds 8. The field's bottom then sits 15 above the
		// table's vertical centre.
		rewardCodeTF.setHeight(rewardCodeTF.getHeight()/2+8);
		rewardCodeTF.setPosition(tableScreen.getX()+tableScreen.getWidth()/2
				-rewardCodeTF.getWidth()/2, tableScreen.getY()+tableScreen.getHeight()/2
				+15);
		emailTF = new TPTextField("", AssetHelper.getInstance().commonAss.dialogTextFieldStyle);
		// Both fields get horizontal padding so typed text clears the icons drawn 8 in from their
		// left edges.
		emailTF.setPaddingHorizonal(20);
		rewardCodeTF.setPaddingHorizonal(20);
		addActor(emailTF);
		emailTF.setHeight(emailTF.getHeight()/2+8);
		// Email field sits 30 below the code field, so rewardCodeTF must be positioned before this
		// line reads its Y.
		emailTF.setPosition(tableScreen.getX()+tableScreen.getWidth()/2
				-emailTF.getWidth()/2,rewardCodeTF.getY()-30);
		rewardCodeTF.setMessageText("Mã thưởng");
		emailTF.setMessageText("Email");
		rewardCodeTF.setTextFieldListener(new TextField.TextFieldListener() {
			public void keyTyped (TextField textField, char key) {

				if (key == '\n') textField.getOnscreenKeyboard().show(false); //Hide keyboard when ENTER pressed
			}

		});
		emailTF.setTextFieldListener(new TextField.TextFieldListener() {
			public void keyTyped (TextField textField, char key) {

				if (key == '\n') textField.getOnscreenKeyboard().show(false); //Hide keyboard when ENTER pressed
			}

		});
		iconEmail = new Image(AssetHelper.getInstance().userHomeAss.ico_emailRG);
		iconMathuong = new Image(AssetHelper.getInstance().userHomeAss.ico_mathuongRG);
		addActor(iconEmail);
		iconEmail.setSize(15, 11);
		// Offsets of 5.5 and 9 are half the 11 and 18 icon heights, which centres each icon
		// vertically on its field.
		iconEmail.setPosition(emailTF.getX()+8, emailTF.getY(Align.center)-5.5f);
		addActor(iconMathuong);
		iconMathuong.setSize(18, 18);
		iconMathuong.setPosition(rewardCodeTF.getX()+8-1.5f, rewardCodeTF.getY(Align.center)-9);
	}

}
