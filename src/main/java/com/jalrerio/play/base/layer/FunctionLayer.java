/*
 * Builds a 240-unit-high strip of 27x27 image buttons along the top of the virtual screen: back
 * and screenshot on the left, and settings, chat and charging packed from the right edge inward.
 * Back, settings, chat and charging clicks are forwarded to one FunctionListener, with the layer
 * itself as the argument. The screenshot button works on its own, using the current zone from
 * Tracker, a hidden timestamp label and ScreenshotFactory. setListener can be called at any time,
 * since each handler reads the field only when clicked.
 */
package com.jalrerio.play.base.layer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPImageBtn;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.TPTimer;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.util.ScreenshotFactory;

import java.sql.Timestamp;
import java.util.Date;

public class FunctionLayer extends Group {
	/**
	 * Both sizes feed the layout arithmetic below, where each slot advances by the size plus a
	 * 3-unit gap.
	 */
	public final static int BUTTON_WIDTH = 27;
	public final static int BUTTON_HEIGHT = 27;

	/**
	 * Null until setListener is called; the forwarding handlers check it, so taps before then are
	 * ignored.
	 */
	private FunctionListener listener;

	private TPImageBtn backBtn;
	private TPImageBtn captureBtn;
	private TPImageBtn settingBtn;
	private TPImageBtn chatBtn;
	private TPImageBtn chargingBtn;
	private Label timestampLb;

	public FunctionLayer() {
		// Without a transform, children are drawn offset by the group position rather than through
		// a pushed matrix, so this layer cannot be rotated or scaled.
		setTransform(false);
		setSize(ResolutionHelper.getVirtualWidth(), 240);

		backBtn = new TPImageBtn(AssetHelper.getInstance().getCurrentGameAsset().backTR);
		addActor(backBtn);
		float x = 3;
		// Top edge minus a 2-unit margin; each button's y is this minus its height, so 238 - 27 =
		// 211.
		float y = 240 - 2;
		backBtn.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
		backBtn.setPosition(x, y - backBtn.getHeight());

		backBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				if (listener != null) {
					listener.backBtnPressed(FunctionLayer.this);
				}
			}
		});

		// Moves x past the back button, giving 3 + 27 + 3 = 33 for the screenshot button.
		x += backBtn.getWidth() + 3;

		captureBtn = new TPImageBtn(AssetHelper.getInstance().getCurrentGameAsset().captureScreenTR);
		addActor(captureBtn);
		captureBtn.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
		captureBtn.setPosition(x, y - captureBtn.getHeight());

		captureBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Without a current zone the click does nothing, because the zone's name is passed
				// to the screenshot saver.
				final Zone zone = Tracker.getInstance().zone;
				if (zone != null) {
					// Stays disabled until the save completes, so repeated taps cannot start
					// overlapping captures.
					captureBtn.setTouchable(Touchable.disabled);

					final Date date = new Date();
					final Timestamp timestamp = new Timestamp(date.getTime());
					// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.f form after the fixed
					// prefix; pack then resizes the label to the new text before it is aligned to
					// the top-right corner.
					timestampLb.setText("1.0.9-" + timestamp.toString());
					timestampLb.pack();
					timestampLb.setPosition(ResolutionHelper.getVirtualWidth() - timestampLb.getWidth(), 240 - timestampLb.getHeight());
					timestampLb.setVisible(true);

					// The label is made visible before this delayed task runs, so it can be drawn
					// into the frame that gets captured; postRunnable then runs the save on the
					// rendering thread.
					TPTimer.schedule(new TPTimer.Task() {
						@Override
						public void run() {
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									ScreenshotFactory.saveScreenshot(zone.name, new ScreenshotFactory.ScreenshotHandler() {
										@Override
										public void onComplete(final String location) {
											// The completion callback is posted back to the
											// rendering thread before it touches actors and the
											// stage.
											Gdx.app.postRunnable(new Runnable() {
												@Override
												public void run() {
													timestampLb.setVisible(false);
													captureBtn.setTouchable(Touchable.enabled);

													ToastView.text("Ảnh được lưu trong thư mục " + location).duration(2).show(getStage());
												}
											});
										}
									});
								}
							});
						}
					}, 0.2f);
				}
			}
		});

		settingBtn = new TPImageBtn(AssetHelper.getInstance().getCurrentGameAsset().settingTR);
		settingBtn.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
		// Right-hand buttons are laid out from the right edge leftward: settings at width - 27 -
		// 3, then each following button 30 units further left.
		x = ResolutionHelper.getVirtualWidth() - settingBtn.getWidth() - 3;

		addActor(settingBtn);
		settingBtn.setPosition(x, y - settingBtn.getHeight());

		settingBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				if (listener != null) {
					listener.tableSettingBtnPressed(FunctionLayer.this);
				}
			}
		});

		x -= settingBtn.getWidth() + 3;

		chatBtn = new TPImageBtn(AssetHelper.getInstance().getCurrentGameAsset().chatTR);
		chatBtn.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
		addActor(chatBtn);
		chatBtn.setPosition(x, y - chatBtn.getHeight());

		chatBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				if (listener != null) {
					listener.chatBtnPressed(FunctionLayer.this);
				}
			}
		});

		x -= chatBtn.getWidth() + 3;

		chargingBtn = new TPImageBtn(AssetHelper.getInstance().getCurrentGameAsset().chargingTR);
		chargingBtn.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
		addActor(chargingBtn);
		chargingBtn.setPosition(x, y - chargingBtn.getHeight());

		chargingBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				if (listener != null) {
					listener.chargingBtnPressed(FunctionLayer.this);
				}
			}
		});

		// Copies the shared large style, so the black colour and background apply only to this
		// label.
		Label.LabelStyle style = new Label.LabelStyle(AssetHelper.getInstance().commonAss.largeLS);
		style.fontColor = Color.BLACK;
		// Placeholder text, replaced on each capture.
		timestampLb = new Label("aa", style);
		// A one-pixel region drawn at the label's bounds gives the text a solid backdrop.
		TextureRegion tr = new TextureRegion(AssetHelper.getInstance().commonAss.onePixel);
		TextureRegionDrawable bgLb = new TextureRegionDrawable(tr);
		timestampLb.getStyle().background = bgLb;
		addActor(timestampLb);
		timestampLb.setVisible(false);
	}

	public void setListener(FunctionListener listener) {
		this.listener = listener;
	}

	public TPImageBtn getBackBtn() {
		return backBtn;
	}

	public TPImageBtn getSettingBtn() {
		return settingBtn;
	}

	public TPImageBtn getChatBtn() {
		return chatBtn;
	}

	public TPImageBtn getChargingBtn() {
		return chargingBtn;
	}

	public TPImageBtn getcaptureBtn() {
		return captureBtn;
	}

	public interface FunctionListener {
		void backBtnPressed(FunctionLayer layer);

		void tableSettingBtnPressed(FunctionLayer layer);

		void chatBtnPressed(FunctionLayer layer);

		void chargingBtnPressed(FunctionLayer layer);
	}

}
