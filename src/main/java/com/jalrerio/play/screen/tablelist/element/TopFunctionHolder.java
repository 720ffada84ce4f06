/*
 * Lays out the table-list screen's top bar: six 27-square buttons, a zone title image and a
 * centred background strip. Each button forwards its click to the shared TableListController. The
 * leaderboard button also shows a LeaderBoardDialog, built once and then reused. The constructor
 * creates every actor first and calls updateLayout last, because the layout reads the sizes of
 * backBtn and titleImg.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPImageBtn;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.leaderboard.LeaderBoardDialog;
import com.jalrerio.play.screen.tablelist.TableListController;

public class TopFunctionHolder extends Group {
	private Image bgImg; // The background of the container
	private TPImageBtn backBtn, leaderBoardBtn, friendListBtn, chargingBtn, ruleBtn, refreshBtn;
	private Image titleImg;

	private TableListController controller;
	public LeaderBoardDialog leaderBoardDialog;

	public TopFunctionHolder(TableListController controller) {
		this.controller = controller;

		// Without transform, the group draws its children without applying its own rotation or
		// scale, so it must not be rotated or scaled.
		setTransform(false);
		setSize(ResolutionHelper.getVirtualWidth(), 35);

		bgImg = new Image(AssetHelper.getInstance().tableListAss.topFunctionBgNP);
		addActor(bgImg);

		backBtn = new TPImageBtn(AssetHelper.getInstance().tableListAss.backTR);
		backBtn.setSize(27, 27);

		addActor(backBtn);
		backBtn.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first touch pointer can arm the click, so a second finger on the same
				// button is ignored. The charging, rule and refresh buttons lack this filter.
				if (pointer != 0)
					return false;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.backBtnPressed();
			}
		});

		leaderBoardBtn = new TPImageBtn(AssetHelper.getInstance().tableListAss.leaderBoardTR);
		leaderBoardBtn.setSize(27, 27);
		addActor(leaderBoardBtn);
		leaderBoardBtn.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0)
					return false;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.leaderBoardBtnPressed();
				// show leaderBoardDialog
				if (leaderBoardDialog == null) {
					leaderBoardDialog = new LeaderBoardDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
				}
				leaderBoardDialog.show(getStage(), BaseTabDialog.TabDialogTransition.FAST);
			}
		});

		friendListBtn = new TPImageBtn(AssetHelper.getInstance().tableListAss.friendListTR);
		friendListBtn.setSize(27, 27);
		addActor(friendListBtn);
		friendListBtn.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0)
					return false;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.friendListBtnPressed();
			}
		});

		chargingBtn = new TPImageBtn(AssetHelper.getInstance().tableListAss.chargingTR);
		chargingBtn.setSize(27, 27);
		
		addActor(chargingBtn);
		chargingBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.getChargingSMSList();
			}
		});

		ruleBtn = new TPImageBtn(AssetHelper.getInstance().tableListAss.ruleTR);
		ruleBtn.setSize(27, 27);
		addActor(ruleBtn);
		ruleBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.ruleBtnPressed();
			}
		});

		refreshBtn = new TPImageBtn(AssetHelper.getInstance().tableListAss.refreshTR);
		refreshBtn.setSize(27, 27);
		
		addActor(refreshBtn);
		refreshBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.refreshBtnPressed();
			}
		});

		// The title texture comes from the zone the Tracker currently holds.
		titleImg = new Image(AssetHelper.getInstance().getZone(Tracker.getInstance().zone.id).zoneTR);
		titleImg.setSize(95, 42);
		
		addActor(titleImg);

		// Centred horizontally. With a bar height of 35 and a title height of 42, y = 35 - 42 - 2
		// = -9, so the title reaches below the bar.
		titleImg.setPosition(ResolutionHelper.getVirtualWidth() / 2.f - titleImg.getWidth() / 2.f,
				getHeight() - titleImg.getHeight() - 2);
		updateLayout();
	}

	/**
	 * The width left after the six buttons, a 6-unit margin and the title is cut into 26 spacing
	 * units, and the title gap on each side is 8 units. For a width of 800: 800 - 162 - 6 - 95 =
	 * 537, spaceBtn ≈ 20.65 and spaceTitle ≈ 165.2. y = 17.5 - 13.5 + 1 = 5. Refresh is pinned to
	 * the right edge, while the others are placed from the left, each offset from its neighbour.
	 */
	private void updateLayout() {
		float padBg = 4;
		float wbtn = backBtn.getWidth();
		float freeWidth = (getWidth() - (wbtn * 6) - 6 - titleImg.getWidth());
		float spaceBtn = freeWidth / 26;
		float spaceTitle = spaceBtn * 8;
		float y = getHeight() / 2 - backBtn.getHeight() / 2 + 1;

		backBtn.setPosition(spaceBtn, y);
		leaderBoardBtn.setPosition(spaceBtn * 3 + wbtn, y);
		friendListBtn.setPosition(spaceBtn * 5 + (wbtn * 2) + padBg, y);
		chargingBtn.setPosition(friendListBtn.getX() + wbtn + spaceTitle * 2 + titleImg.getWidth() - 2, y);
		ruleBtn.setPosition(chargingBtn.getX() + wbtn + padBg + spaceBtn * 2, y);
		refreshBtn.setPosition(ResolutionHelper.getVirtualWidth() - wbtn - spaceBtn, y);

		// The background spans the two title gaps, the title and two button widths plus padding,
		// and is centred horizontally.
		bgImg.setSize(spaceTitle * 2 + padBg * 2 + titleImg.getWidth() + wbtn * 2, 34);
		bgImg.setPosition(ResolutionHelper.getVirtualWidth() / 2f - bgImg.getWidth() / 2, 1.5f);
	}

	/**
	 * Only the texture changes; the size stays at 95 by 42.
	 */
	public void setTitle(Drawable drawable) {
		titleImg.setDrawable(drawable);
	}
}
