/*
 * Adding the overlay to a stage triggers setStage, which hides the icon and title and schedules
 * forceShowLoadingIcon after ICON_DELAY; show() calls forceShowLoadingIcon after adding to skip
 * that wait.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.ResolutionHelper;

/**
 * Screen-wide overlay that blocks touches. The spinning icon shows up after a short delay, or at
 * once through forceShowLoadingIcon.
 */
public class LoadingDialog extends Group {
	private static final float ICON_DELAY = 1f;
	private Image loadingImg;
	private Label titleLb;

	public LoadingDialog() {
		setSize(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight());
		ConfirmDialog.addDim(this, .3f);

		loadingImg = new Image(AssetHelper.getInstance().userHomeAss.loadingTR);
		loadingImg.setSize(41, 41);
		loadingImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		loadingImg.setOrigin(Align.center);
		// A -359 degree turn over 2 s, then an instant reset to 0, repeated forever around the
		// centre origin set above.
		loadingImg.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-359, 2),
				Actions.rotateTo(0))));
		addActor(loadingImg);

		titleLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
		titleLb.setAlignment(Align.center);
		titleLb.setPosition(getWidth() / 2, loadingImg.getY() - 12, Align.center);
		addActor(titleLb);
	}

	/**
	 * Adds the overlay to parent with the given title under the icon; showIconNow skips the delay.
	 */
	public void show(Group parent, String title, boolean showIconNow) {
		titleLb.setText(title);
		parent.addActor(this);
		// Must come after addActor, because adding to a parent that is on a stage runs setStage,
		// which would hide the icon again.
		if (showIconNow) {
			forceShowLoadingIcon();
		}
	}

	public void forceShowLoadingIcon() {
		// Clears the delay still pending on this group so it does not fire again; the icon's own
		// spin is on the icon and keeps running.
		clearActions();
		loadingImg.setVisible(true);
		titleLb.setVisible(true);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null) {
			loadingImg.setVisible(false);
			titleLb.setVisible(false);
			// Clearing first restarts the delay on each new stage instead of stacking a second
			// one.
			clearActions();
			addAction(Actions.delay(ICON_DELAY, Actions.run(new Runnable() {
				@Override
				public void run() {
					forceShowLoadingIcon();
				}
			})));
		}
	}
}
