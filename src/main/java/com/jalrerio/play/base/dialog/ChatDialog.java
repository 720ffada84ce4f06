/*
 * Builds a full-screen chat picker over a dim layer: a centred 300x200 panel with a grid of
 * emotion buttons, a scrollable list of template lines filled by updateTemplateData, and a text
 * field with a send button. Every choice goes through send, which passes non-blank text to the
 * ChatDialogListener and then hides the dialog, so one pick closes it. show empties the field and
 * gives it keyboard focus each time.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPTextButton;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * In-game chat: emotion icons (sent as their signal), template messages and a text field. Choosing
 * any of them sends it to the listener and closes the dialog; tapping outside the panel closes it.
 */
public class ChatDialog extends Group {

	public interface ChatDialogListener {
		void sendChat(String content);
	}

	private ChatDialogListener listener;
	private Table templateTB;
	private TPTextField chatTF;

	public ChatDialog(NinePatch dialogBg) {
		AssetHelper ass = AssetHelper.getInstance();
		setSize(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight());
		// A tap on the dim layer outside the panel closes the dialog without sending.
		ConfirmDialog.addDim(this, .6f).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});

		Table panel = new Table();
		panel.setBackground(new NinePatchDrawable(dialogBg));
		panel.pad(8);
		// A Table passes background taps through to its children only by default, so without this
		// a tap on the panel's empty area would reach the dim layer and close the dialog.
		panel.setTouchable(Touchable.enabled);
		panel.setSize(300, 200);
		panel.setPosition(getWidth() / 2 - 150, getHeight() / 2 - 100);
		addActor(panel);

		Table emotionTB = new Table();
		int i = 0;
		// Buttons follow the map's own value order; every tenth one ends a row, so 25 emotions
		// form rows of 10, 10 and 5.
		for (final AssetHelper.EmotionDescription ed : ass.cardAss.emotionDataMap.values()) {
			ImageButton btn = new ImageButton(ed.style);
			new ChangeColorClickListener(btn) {
				@Override
				public void click() {
					// An emotion sends its signal string, not text the player typed.
					send(ed.signal);
				}
			};
			emotionTB.add(btn).size(24).pad(2);
			if (++i % 10 == 0) {
				emotionTB.row();
			}
		}
		panel.add(emotionTB).colspan(2);
		panel.row();

		templateTB = new Table();
		templateTB.top().left();
		ScrollPane scroll = new ScrollPane(templateTB, ass.commonAss.defaultSPS);
		scroll.setScrollingDisabled(true, false);
		// Spans both columns of the text-field row below and grows into the height left in the
		// 200-high panel.
		panel.add(scroll).colspan(2).grow().pad(4, 0, 4, 0);
		panel.row();

		chatTF = new TPTextField("", ass.commonAss.dialogTextFieldStyle);
		chatTF.setMessageText("Nhập nội dung...");
		panel.add(chatTF).growX().height(24);
		TPTextButton sendBtn = new TPTextButton("Gửi", ass.commonAss.sendBtnStyle);
		new ChangeColorClickListener(sendBtn) {
			@Override
			public void click() {
				send(chatTF.getText());
			}
		};
		panel.add(sendBtn).size(50, 24).padLeft(4);
	}

	public void setListener(ChatDialogListener listener) {
		this.listener = listener;
	}

	public void updateTemplateData(Array<String> templates) {
		// Replaces the previous templates, so the list shows only the latest call's lines.
		templateTB.clearChildren();
		for (final String msg : templates) {
			Label lb = new Label(msg, AssetHelper.getInstance().commonAss.mediumLS);
			new ChangeColorClickListener(lb) {
				@Override
				public void click() {
					send(msg);
				}
			};
			templateTB.add(lb).left().pad(2, 4, 2, 4);
			templateTB.row();
		}
	}

	public void show(Stage stage) {
		// The field is emptied on every show, so text typed before the last close is lost.
		chatTF.setText("");
		stage.addActor(this);
		stage.setKeyboardFocus(chatTF);
	}

	public void hide() {
		remove();
	}

	private void send(String content) {
		// Blank or whitespace-only text sends nothing but still closes the dialog, and with no
		// listener set every choice only closes it; non-blank text is sent untrimmed.
		if (listener != null && content.trim().length() > 0) {
			listener.sendChat(content);
		}
		hide();
	}
}
