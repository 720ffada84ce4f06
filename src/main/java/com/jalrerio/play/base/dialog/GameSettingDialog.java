/*
 * Callers set the room's minimum with updateMinMoney and the seat choices with updateMaxPlayer,
 * then the table's current values with updateData, which builds the stake list and records the
 * starting values. The arrow labels step curMoney through moneyOptions and curPlayer through
 * maxPlayers, redraw both value labels and compare the result with the recorded values to show or
 * hide OK. enableInteraction hides the arrows from anyone but the table master.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Table settings: the stake (multiples of the room's minimum, up to "max_money" when given) and the
 * number of seats. The OK button shows only while a value differs from the one the table has, and
 * sends buildBundle() to the listener.
 */
public class GameSettingDialog extends Group {

	public interface SettingListener {
		void onSettingChanged(Map<String, Object> bundle);
	}

	/**
	 * Multipliers of minMoney offered as stakes.
	 */
	private static final int[] MONEY_STEPS = {1, 2, 5, 10, 20, 50, 100};

	protected Table table;
	private SettingListener listener;
	private long minMoney;
	private int[] maxPlayers = new int[0];
	private LongArray moneyOptions = new LongArray();
	/**
	 * prev values are the ones from the last updateData; cur values are the ones the arrows have
	 * picked.
	 */
	private long prevMoney, curMoney;
	private int prevPlayer, curPlayer;
	private Label moneyLb, playerLb;
	private Array<Label> arrows = new Array<Label>();
	private TextButton okBtn;

	public GameSettingDialog(NinePatch dialogBg) {
		AssetHelper ass = AssetHelper.getInstance();
		setSize(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight());
		ConfirmDialog.addDim(this, .6f);

		Table panel = new Table();
		panel.setBackground(new NinePatchDrawable(dialogBg));
		panel.pad(10);
		// A Table is childrenOnly by default; enabling it makes taps on the panel's background
		// land on the panel itself.
		panel.setTouchable(Touchable.enabled);
		panel.add(new Label("CÀI ĐẶT BÀN", ass.commonAss.largeLS));
		panel.row();
		table = new Table();
		panel.add(table).padTop(6);
		panel.row();
		// Must run before pack() so the rows count toward the panel's size.
		initSettingLayer();
		okBtn = new TextButton("ĐỒNG Ý", ass.dialogAss.confirmBtnTBS);
		new ChangeColorClickListener(okBtn) {
			@Override
			public void click() {
				if (listener != null) {
					listener.onSettingChanged(buildBundle());
				}
				hide();
			}
		};
		panel.add(okBtn).size(62, 24).padTop(8);
		panel.pack();
		// Centres the packed panel on the full virtual screen.
		panel.setPosition(getWidth() / 2 - panel.getWidth() / 2, getHeight() / 2 - panel.getHeight() / 2);
		addActor(panel);

		// Placed after pack() and centring, 16 in from the panel's top right corner.
		ConfirmDialog.addCloseImage(panel, panel.getWidth() - 16, panel.getHeight() - 16, new ICallBack() {
			@Override
			public void call() {
				hide();
			}
		});
	}

	protected void initSettingLayer() {
		moneyLb = addRow("MỨC CƯỢC", -1, 1, true);
		table.row();
		playerLb = addRow("SỐ NGƯỜI", -1, 1, false);
	}

	private Label addRow(String title, int left, int right, final boolean isMoney) {
		AssetHelper ass = AssetHelper.getInstance();
		Table row = new Table();
		row.add(new Label(title, ass.commonAss.mediumLS)).width(80).left();
		final Label valueLb = new Label("", ass.commonAss.mediumLS);
		// The left step is handled first, so the row reads title, <, value, >.
		for (final int step : new int[]{left, right}) {
			Label arrow = new Label(step < 0 ? "<" : ">", ass.commonAss.largeLS);
			new ChangeColorClickListener(arrow) {
				@Override
				public void click() {
					if (isMoney) {
						// curMoney is always in moneyOptions because updateData adds it; a step
						// past either end is ignored, so the arrows stop at the ends.
						int i = moneyOptions.indexOf(curMoney) + step;
						if (i >= 0 && i < moneyOptions.size) curMoney = moneyOptions.get(i);
					} else {
						// If curPlayer is not in maxPlayers, indexOf gives -1: > then picks the
						// first entry and < does nothing.
						int i = indexOf(maxPlayers, curPlayer) + step;
						if (i >= 0 && i < maxPlayers.length) curPlayer = maxPlayers[i];
					}
					refresh();
					// Called for its side effect of showing or hiding OK.
					isChangeSetting();
				}
			};
			arrows.add(arrow);
			row.add(arrow).width(16);
			if (step < 0) {
				row.add(valueLb).width(60);
				valueLb.setAlignment(Align.center);
			}
		}
		table.add(row).left();
		return valueLb;
	}

	public void setListener(SettingListener listener) {
		this.listener = listener;
	}

	public void updateMinMoney(long minMoney) {
		this.minMoney = minMoney;
	}

	public void updateMaxPlayer(int[] maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	/**
	 * "cur_money" and "player" are the table's values; the optional "max_money" caps the stake.
	 */
	public void updateData(Map<String, Object> bundle) {
		// A missing cur_money or player key makes the unboxing throw a NullPointerException.
		prevMoney = curMoney = ((Number) bundle.get("cur_money")).longValue();
		prevPlayer = curPlayer = ((Number) bundle.get("player")).intValue();
		// Without max_money every step up to 100 times the minimum is offered.
		long maxMoney = bundle.containsKey("max_money") ? ((Number) bundle.get("max_money")).longValue() : Long.MAX_VALUE;
		moneyOptions.clear();
		// Uses minMoney as set by updateMinMoney, so that call must come first.
		for (int step : MONEY_STEPS) {
			// Skipping a step equal to curMoney keeps it from being listed twice. Example:
			// minMoney 1000, max_money 20000 and curMoney 3000 give 1000, 2000, 5000, 10000,
			// 20000; adding 3000 and sorting yields 1000, 2000, 3000, 5000, 10000, 20000.
			if (minMoney * step <= maxMoney && minMoney * step != curMoney) moneyOptions.add(minMoney * step);
		}
		moneyOptions.add(curMoney);
		moneyOptions.sort();
		refresh();
		// Nothing differs right after loading, so OK starts hidden.
		setOkBtnVisible(false);
	}

	public void enableInteraction(boolean isSelfMaster) {
		for (Label arrow : arrows) {
			arrow.setVisible(isSelfMaster);
		}
		// Becoming master does not show OK by itself; it appears on the next change.
		if (!isSelfMaster) {
			setOkBtnVisible(false);
		}
	}

	protected Map<String, Object> buildBundle() {
		Map<String, Object> bundle = new HashMap<String, Object>();
		// Same keys that updateData reads, with the values boxed as Long and Integer.
		bundle.put("cur_money", curMoney);
		bundle.put("player", curPlayer);
		return bundle;
	}

	/**
	 * Also shows the OK button exactly when something changed.
	 */
	protected boolean isChangeSetting() {
		boolean changed = prevMoney != curMoney || prevPlayer != curPlayer;
		setOkBtnVisible(changed);
		return changed;
	}

	protected void setOkBtnVisible(boolean visible) {
		okBtn.setVisible(visible);
	}

	public void show(Stage stage) {
		stage.addActor(this);
	}

	public void hide() {
		remove();
	}

	private void refresh() {
		moneyLb.setText(Util.formMoney(curMoney, false));
		playerLb.setText(String.valueOf(curPlayer));
	}

	private static int indexOf(int[] values, int value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) return i;
		}
		return -1;
	}
}
