/*
 * Builds a full-screen dialog group: a dim layer, a background panel, a tab strip sitting on the
 * panel's top edge, a content container inside the panel and a close image that calls hide. Tabs
 * live in two parallel arrays, tabItems and tabBtnArray, whose indexes match because addTab
 * appends to both and hide removes the same index from both. Subclasses can override onTabClicked
 * to react to a tab; the base version only refocuses it. show adds the dialog to a stage with an
 * optional pop-up animation.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * A dimming image plus a centred panel with a row of tab buttons on top and a content container
 * under them. A click on a tab goes to onTabClicked, which marks that tab as focused.
 */
public class BaseTabDialog extends Group {

	public enum TabDialogTransition {
		FAST, POPUP
	}

	public static class TabItem {
		public String name;
		public TextButton.TextButtonStyle textButtonStyle;
		public Group contentContainer;
		/**
		 * Tabs that are not fixed are dropped on hide.
		 */
		public boolean isFixed;

		public TabItem(String name, TextButton.TextButtonStyle textButtonStyle) {
			this(name, textButtonStyle, true);
		}

		public TabItem(String name, TextButton.TextButtonStyle textButtonStyle, boolean isFixed) {
			this.name = name;
			this.textButtonStyle = textButtonStyle;
			this.isFixed = isFixed;
		}
	}

	private static final float TAB_H = 22;
	/**
	 * Same order as tabItems; each button also carries its TabItem as its user object.
	 */
	protected Array<TextButton> tabBtnArray = new Array<TextButton>();
	private Array<TabItem> tabItems = new Array<TabItem>();
	private TextButton curFocusTabBtn;
	private Table tabTB;
	private Group dialogContainer;

	public BaseTabDialog() {
		this(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
	}

	public BaseTabDialog(NinePatch dialogBg) {
		setSize(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight());
		ConfirmDialog.addDim(this, .6f);

		// The panel is at most 400 wide with a margin of 10. On an 800x480 virtual screen w = 400
		// and h = 460, so the background is 438 high, from y 10 to 448, and the tabs fill 448 to
		// 470.
		float w = Math.min(getWidth() - 20, 400), h = getHeight() - 20;
		Image bgImg = new Image(new NinePatchDrawable(dialogBg));
		bgImg.setSize(w, h - TAB_H);
		bgImg.setPosition(getWidth() / 2 - w / 2, 10);
		addActor(bgImg);

		tabTB = new Table();
		tabTB.align(Align.bottomLeft);
		// The strip starts 10 in from the panel's left edge and ends 30 short of its right edge,
		// clear of the close image placed 16 left of that edge.
		tabTB.setBounds(bgImg.getX() + 10, bgImg.getTop(), w - 40, TAB_H);
		addActor(tabTB);

		dialogContainer = new Group();
		dialogContainer.setBounds(bgImg.getX() + 5, bgImg.getY() + 5, w - 10, bgImg.getHeight() - 10);
		addActor(dialogContainer);

		ConfirmDialog.addCloseImage(this, bgImg.getRight() - 16, bgImg.getTop() + 4, new ICallBack() {
			@Override
			public void call() {
				hide();
			}
		});
		// A centred origin makes the POPUP scale grow from the middle of the screen.
		setOrigin(Align.center);
	}

	public void setTabItems(TabItem[] items) {
		setTabItems(new Array<TabItem>(items));
	}

	public void setTabItems(Array<TabItem> items) {
		// Replaces every tab; the old buttons are dropped from both arrays and from the strip's
		// layout.
		tabItems.clear();
		tabBtnArray.clear();
		tabTB.clearChildren();
		for (TabItem item : items) {
			addTab(item, 0);
		}
		if (tabBtnArray.size > 0) {
			// The first tab starts focused; an empty list leaves the previous focus reference as
			// it was.
			focusTab(tabBtnArray.first());
		}
	}

	/**
	 * The tab button fades in after delay seconds.
	 */
	public void addTab(TabItem item, float delay) {
		tabItems.add(item);
		final TextButton btn = new TextButton(item.name, item.textButtonStyle);
		btn.setUserObject(item);
		new ChangeColorClickListener(btn) {
			@Override
			public void click() {
				onTabClicked(btn);
			}
		};
		tabBtnArray.add(btn);
		tabTB.add(btn).height(TAB_H).minWidth(60).padRight(2);
		if (delay > 0) {
			btn.getColor().a = 0;
			// Alpha goes to 0 first so the button stays invisible during the delay; with delay 0.5
			// it starts to appear at 0.5 s and is fully opaque at 0.7 s.
			btn.addAction(Actions.delay(delay, Actions.fadeIn(.2f)));
		}
	}

	public void onTabClicked(TextButton tabBtn) {
		focusTab(tabBtn);
	}

	public void focusTab(TextButton tabBtn) {
		curFocusTabBtn = tabBtn;
		for (TextButton btn : tabBtnArray) {
			// Afterwards exactly one button is checked; a button not in the array unchecks them
			// all but still becomes the focus.
			btn.setChecked(btn == tabBtn);
		}
	}

	public TextButton getCurFocusTabBtn() {
		return curFocusTabBtn;
	}

	public Array<TabItem> getTabItems() {
		return tabItems;
	}

	public Array<TextButton> getTabBtnArray() {
		return tabBtnArray;
	}

	public Group getDialogContainer() {
		return dialogContainer;
	}

	public void show(Stage stage) {
		show(stage, TabDialogTransition.FAST);
	}

	/**
	 * Showing again while shown only moves the dialog on top.
	 */
	public void show(Stage stage, TabDialogTransition transition) {
		if (stage == null) {
			return;
		}
		stage.addActor(this);
		// Clearing actions stops an unfinished POPUP, so a FAST show right after it starts at full
		// alpha and scale.
		clearActions();
		if (transition == TabDialogTransition.POPUP) {
			getColor().a = 0;
			setScale(0);
			// Waits 0.2 s, then fades in over 0.3 s while scaling from 0 to 1 over 0.4 s with
			// exp5Out easing.
			addAction(Actions.delay(.2f, Actions.parallel(Actions.alpha(1, .3f),
					Actions.scaleTo(1, 1, .4f, Interpolation.exp5Out))));
		} else {
			getColor().a = 1;
			setScale(1);
		}
	}

	/**
	 * Drops the tabs that are not fixed, then removes the dialog.
	 */
	public void hide() {
		// Walks backwards so removeIndex does not shift the indexes still to be visited; the same
		// index is removed from both arrays to keep them aligned.
		for (int i = tabItems.size - 1; i >= 0; i--) {
			if (!tabItems.get(i).isFixed) {
				tabItems.removeIndex(i);
				tabBtnArray.removeIndex(i);
			}
		}
		// Rebuilds the strip from the remaining buttons in order, with the same cell settings as
		// addTab, so the next show lists only fixed tabs.
		tabTB.clearChildren();
		for (TextButton btn : tabBtnArray) {
			tabTB.add(btn).height(TAB_H).minWidth(60).padRight(2);
		}
		remove();
	}
}
