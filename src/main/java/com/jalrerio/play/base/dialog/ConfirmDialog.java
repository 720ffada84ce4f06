/*
 * The constructor builds the whole layout once; callers then add buttons with button(), set the
 * text with setText and call show, which sizes the dialog to the stage and places the close image
 * after the panel has been laid out. Every press on a button made by button() goes through
 * result(), so listener, callback and hide always run in that order. addButton alone skips that
 * path, for subclasses that handle presses themselves. The panel, labels, text cell and button
 * table are protected so subclasses can add rows or swap the text actor.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * A dimming image plus a centred panel with a title, a text and a row of buttons. A button press
 * goes to the listener with the button's tag, then to the button's callback, then hides the dialog.
 * The close image at the top right runs whenCloseClick and hides the dialog.
 */
public class ConfirmDialog extends Table {

	public enum ConfirmDialogType {
		NORMAL, NOTSUPPORT
	}

	public interface DialogListener {
		void btnPressedDialog(ConfirmDialog confirmDialog, String tag);
	}

	/**
	 * Every constructed dialog is appended here. This class never removes one.
	 */
	public static Array<ConfirmDialog> instances = new Array<ConfirmDialog>();

	/**
	 * Run by the close image before the dialog hides; while null the close image only hides the
	 * dialog.
	 */
	public ICallBack whenCloseClick;
	protected DialogListener listener;
	protected Table panel;
	protected Label titleLb;
	protected Label textLb;
	/**
	 * The cell holding textLb, kept so a subclass can put another actor, such as a scroll pane, in
	 * the label's place.
	 */
	protected Cell<?> textCell;
	protected Table buttonTB;
	protected Image closeIM;
	private Image dimIM;

	public ConfirmDialog(String title) {
		this(title, ConfirmDialogType.NORMAL);
	}

	public ConfirmDialog(String title, ConfirmDialogType type) {
		instances.add(this);
		AssetHelper ass = AssetHelper.getInstance();
		setSize(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight());
		// The dim goes in with addActor, not as a cell, so the table's layout never moves it;
		// added first, it draws behind the panel.
		dimIM = addDim(this, .6f);

		panel = new Table();
		panel.setBackground(ass.dialogAss.confirmDialogBgNP);
		panel.pad(8, 8, 10, 8);
		// The single cell centres the panel in the full-size table.
		add(panel).width(220);

		Table titleTB = new Table();
		Image icon = new Image(type == ConfirmDialogType.NOTSUPPORT ? ass.dialogAss.infoIconTR
				: ass.dialogAss.confirmIconTR);
		titleTB.add(icon).size(icon.getWidth() / 2, icon.getHeight() / 2).padRight(4);
		titleLb = new Label(title, ass.commonAss.mediumLS);
		titleTB.add(titleLb).expandX().left();
		// The 14 right padding keeps the title clear of the close image, which show() places 14
		// from the panel's right edge.
		panel.add(titleTB).growX().padRight(14);
		panel.row();

		Table contentTB = new Table();
		contentTB.setBackground(ass.dialogAss.contentDialogNP);
		textLb = new Label("", ass.commonAss.mediumLS);
		textLb.setWrap(true);
		textLb.setAlignment(Align.center);
		textCell = contentTB.add(textLb).width(190).pad(8, 5, 8, 5);
		panel.add(contentTB).growX().padTop(4);
		panel.row();

		buttonTB = new Table();
		panel.add(buttonTB).padTop(6);

		// The close image is a free actor on the panel, not a cell, so it stays at 0, 0 until
		// show() knows the panel's size.
		closeIM = addCloseImage(panel, 0, 0, new ICallBack() {
			@Override
			public void call() {
				if (whenCloseClick != null) {
					whenCloseClick.call();
				}
				hide();
			}
		});
	}

	/**
	 * Adds a black image the size of parent at the given alpha.
	 */
	static Image addDim(Group parent, float alpha) {
		Image dim = new Image(AssetHelper.getInstance().commonAss.onePixel);
		// The parent's size is read now, so the parent must be sized first; a later resize needs
		// the dim resized too, as show() does.
		dim.setSize(parent.getWidth(), parent.getHeight());
		dim.setColor(0, 0, 0, alpha);
		parent.addActor(dim);
		return dim;
	}

	/**
	 * Adds the 11x12 close image at x, y; a click on it runs onClick.
	 */
	static Image addCloseImage(Group parent, float x, float y, final ICallBack onClick) {
		Image closeImg = new Image(AssetHelper.getInstance().dialogAss.cancelBtnIBS.up);
		closeImg.setBounds(x, y, 11, 12);
		parent.addActor(closeImg);
		new ChangeColorClickListener(closeImg) {
			@Override
			public void click() {
				onClick.call();
			}
		};
		return closeImg;
	}

	public void button(String text, String tag) {
		button(text, tag, null);
	}

	public void button(String text, final String tag, final ICallBack onClick) {
		// The tag and onClick are captured so the press goes through result() rather than straight
		// to onClick.
		addButton(text, new ICallBack() {
			@Override
			public void call() {
				result(tag, onClick);
			}
		});
	}

	protected TextButton addButton(String text, final ICallBack onClick) {
		TextButton btn = new TextButton(text, AssetHelper.getInstance().dialogAss.confirmBtnTBS);
		new ChangeColorClickListener(btn) {
			@Override
			public void click() {
				onClick.call();
			}
		};
		// Buttons line up left to right in call order, each at least 56 wide and 24 high, with 3
		// on each side.
		buttonTB.add(btn).minWidth(56).height(24).pad(0, 3, 0, 3);
		return btn;
	}

	/**
	 * The tag reaches the listener as the same String given to button(). A subclass may keep the
	 * dialog open by overriding hide().
	 */
	protected void result(String tag, ICallBack onClick) {
		if (listener != null) {
			listener.btnPressedDialog(this, tag);
		}
		if (onClick != null) {
			onClick.call();
		}
		hide();
	}

	public void setText(String text) {
		textLb.setText(text);
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Hides the close image, so a button is the only way out.
	 */
	public void hideClose() {
		closeIM.setVisible(false);
	}

	/**
	 * A null stage is ignored. Showing again moves the dialog on top of the stage.
	 */
	public void show(Stage stage) {
		if (stage == null) {
			return;
		}
		setSize(stage.getWidth(), stage.getHeight());
		dimIM.setSize(getWidth(), getHeight());
		stage.addActor(this);
		// Lays out the panel now so its width and height reflect its content before the close
		// image is placed from them.
		validate();
		// Example: a 220-wide panel puts the 11-wide image at x 206, so it ends 3 inside the right
		// edge.
		closeIM.setPosition(panel.getWidth() - 14, panel.getHeight() - 16);
	}

	public void hide() {
		// Only detaches the dialog; its buttons and text stay, and it can be shown again.
		remove();
	}
}
