/*
 * Base for every game screen: it owns a stretched, virtual-resolution stage with a common layer
 * and a loading layer, and passes lifecycle calls on to its controller. The constructor fixes the
 * build order that subclasses rely on: background first, then commonLayer raised, then onCreate,
 * then loadingLayer raised last. Status dialogs are made lazily once and reused, and the retry and
 * version dialogs report button results to the controller as their listener.
 */
package com.jalrerio.play.base.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.dialog.LoadingDialog;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.VersionData;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.response.common.AddFriendResponse;
import com.jalrerio.play.util.Util;

/**
 * Builds the stage, its layers and the background in the constructor, then calls onCreate. The
 * screen lifecycle is passed on to the controller.
 */
public abstract class BaseScreen<T extends IController> implements IScreen {

	public Stage stage;
	public Group commonLayer;
	protected Group loadingLayer;
	/**
	 * Set by onCreateBackground implementations; fillBackground reads it right after that call.
	 */
	protected Actor backgroundActor;
	/**
	 * Cast unchecked from the constructor argument, so a mismatched controller type fails only
	 * where code uses it as T.
	 */
	public T controller;
	public LoadingDialog loadingDialog;

	public ConfirmDialog deviceOfflineDialog;
	public ConfirmDialog networkErrorDialog;
	public ConfirmDialog serverNotBoundDialog;
	public ConfirmDialog feedbackErrorDialog;
	public ConfirmDialog versionDialog;
	/**
	 * Update flag of the last newer version found by getChangeVersion; 0 until one is found.
	 */
	public int isUpdate;

	/**
	 * Holds only the stage at first; it is not installed here, and getInputMultiplexer hands it
	 * out.
	 */
	private InputMultiplexer inputMultiplexer;

	@SuppressWarnings("unchecked")
	public BaseScreen(IController controller) {
		this.controller = (T) controller;
		// StretchViewport maps the fixed virtual size to any window by stretching, not by adding
		// bars.
		stage = new Stage(new StretchViewport(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight()));
		inputMultiplexer = new InputMultiplexer(stage);

		commonLayer = new Group();
		// Stage size here is the virtual width and height.
		commonLayer.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(commonLayer);
		loadingLayer = new Group();
		loadingLayer.setSize(stage.getWidth(), stage.getHeight());
		// Only its dialogs take touches, so the screen below stays usable.
		loadingLayer.setTouchable(Touchable.childrenOnly);
		stage.addActor(loadingLayer);

		// The subclass fills the callback during onCreateBackground; a fill mode left unset stays
		// null and the background keeps its own size.
		OnBackgroundCallBack callBack = new OnBackgroundCallBack();
		onCreateBackground(callBack);
		fillBackground(callBack.fillMode);
		// A background put straight on the stage stays below the layers.
		commonLayer.toFront();
		onCreate();
		// Layers added by onCreate stay below the loading overlay.
		loadingLayer.toFront();
	}

	/**
	 * CROP scales the background to cover the whole stage, centred, so its edges may be cut.
	 */
	private void fillBackground(OnBackgroundCallBack.FillMode fillMode) {
		// Returns without change when there is no background or when the mode is not CROP, null
		// included.
		if (backgroundActor == null || fillMode != OnBackgroundCallBack.FillMode.CROP)
			return;
		// The larger ratio covers both axes; e.g. stage 800x480 and image 1000x500 give max(0.8,
		// 0.96) = 0.96, so the image becomes 960x480, centred, with 80 px cut at each side.
		float scale = Math.max(stage.getWidth() / backgroundActor.getWidth(), stage.getHeight() / backgroundActor.getHeight());
		backgroundActor.setSize(backgroundActor.getWidth() * scale, backgroundActor.getHeight() * scale);
		backgroundActor.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
	}

	protected abstract void onCreateBackground(OnBackgroundCallBack bgCallBack);

	protected abstract void onCreate();

	@Override
	public void show() {
		controller.show();
	}

	@Override
	public void render(float delta) {
		// Clears to opaque black every frame, then advances actions by delta before drawing.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera on the virtual area after a window resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		controller.onPause();
	}

	@Override
	public void resume() {
		controller.onResume();
	}

	@Override
	public void hide() {
		controller.hide();
	}

	@Override
	public void dispose() {
		// Controller cleanup runs first, while the stage and its actors still exist.
		controller.onDispose();
		stage.dispose();
	}

	@Override
	public IController getController() {
		return controller;
	}

	@Override
	public InputMultiplexer getInputMultiplexer() {
		return inputMultiplexer;
	}

	public void showLoading() {
		showLoading("Đang tải...");
	}

	public void showLoading(String title) {
		// A single loading dialog is made on first use and reused; it goes on loadingLayer, above
		// everything onCreate added.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog();
		loadingDialog.show(loadingLayer, title, false);
	}

	public void hideLoading() {
		// Does nothing if loading was never shown.
		if (loadingDialog != null)
			loadingDialog.remove();
	}

	public void showAddFriendResult(AddFriendResponse response) {
		// statusCode is a boolean here: true shows content, false shows the error text.
		showInfo(response.statusCode ? response.content : response.error);
	}

	public void showIapChargingResultDialog(String content) {
		showInfo(content);
	}

	private void showInfo(String msg) {
		// A new dialog on every call, so several notices can be on the stage at once.
		ConfirmDialog dialog = new ConfirmDialog("Thông Báo");
		dialog.button("OK", "ok");
		dialog.setText(msg);
		dialog.show(stage);
	}

	/**
	 * Two-button dialog whose results, "ok" and "cancel", go to the controller as its listener;
	 * callers keep it in a field so it is built only once.
	 */
	private ConfirmDialog retryDialog(String msg) {
		ConfirmDialog dialog = new ConfirmDialog("Thông Báo");
		dialog.button("Thử lại", "ok");
		dialog.button("Thoát", "cancel");
		dialog.setText(msg);
		dialog.setListener(controller);
		return dialog;
	}

	public void showServerMaintainDialog() {
		// Built on first use and reused, so repeated errors re-show the same dialog object.
		if (serverNotBoundDialog == null)
			serverNotBoundDialog = retryDialog("Server đang bảo trì, vui lòng quay lại sau.");
		serverNotBoundDialog.show(stage);
	}

	public void showNetworkErrorDialog() {
		if (networkErrorDialog == null)
			networkErrorDialog = retryDialog("Không thể kết nối đến server.");
		networkErrorDialog.show(stage);
	}

	public void showFeedBackErrorDialog() {
		if (feedbackErrorDialog == null)
			feedbackErrorDialog = retryDialog("Không nhận được phản hồi từ server.");
		feedbackErrorDialog.show(stage);
	}

	public void showDeviceOfflineDialog() {
		if (deviceOfflineDialog == null)
			deviceOfflineDialog = retryDialog("Thiết bị của bạn chưa kết nối mạng.");
		deviceOfflineDialog.show(stage);
	}

	/**
	 * Shows the version dialog and returns true when the config lists, for this platform, a version
	 * newer than the app's ("1.2.1" counts as 121). Its isUpdate decides what "cancel" does.
	 */
	protected boolean getChangeVersion() {
		Array<VersionData> versions = ConfigManager.getInstance().getVersionData();
		// No version data loaded means no update prompt.
		if (versions == null)
			return false;
		// Dots are dropped so the versions compare as integers; e.g. app "1.3.0" gives 130, so a
		// listed value of 131 is newer and 130 is not.
		int appVersion = Util.toIntegerNotNull(GameMain.getInstance().getAppVersion().replace(".", ""));
		for (final VersionData vd : versions) {
			// The libGDX application type name, such as Android or Desktop, must equal the entry
			// id, ignoring case; the first matching newer entry wins, so list order matters.
			if (vd.value > appVersion && Gdx.app.getType().name().equalsIgnoreCase(vd.id)) {
				isUpdate = vd.isUpdate;
				versionDialog = new ConfirmDialog("Thông Báo");
				// The first button opens the entry's link; vd is final so the anonymous callback
				// can read it.
				versionDialog.button("Cập nhật", "ok", new ICallBack() {
					@Override
					public void call() {
						Gdx.net.openURI(vd.link);
					}
				});
				versionDialog.button("Bỏ qua", "cancel");
				versionDialog.setText(vd.msg);
				versionDialog.setListener(controller);
				versionDialog.show(stage);
				return true;
			}
		}
		return false;
	}

	/**
	 * Passed to onCreateBackground so a subclass can choose how fillBackground lays out
	 * backgroundActor.
	 */
	public static class OnBackgroundCallBack {
		private FillMode fillMode;

		public void setFillMode(FillMode fillMode) {
			this.fillMode = fillMode;
		}

		public enum FillMode {
			CROP
		}
	}
}
