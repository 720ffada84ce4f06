package com.jalrerio.play.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.element.TimerText;
import com.jalrerio.play.desktop.DesktopExtendAction;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * Shows the dialogs on the program's own stage in a hidden window and taps their buttons.
 */
public class DialogTest {
	private static Thread appThread;

	@BeforeClass
	public static void startApp() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null);
		System.setProperty("play.config.url", "http://127.0.0.1:9/xml_control.xml");
		appThread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
			cfg.setInitialVisible(false);
			cfg.disableAudio(true);
			cfg.setWindowedMode(800, 480);
			new Lwjgl3Application(new GameMain(new DesktopExtendAction()), cfg);
		});
		appThread.start();
		long end = System.currentTimeMillis() + 20000;
		while (!(Gdx.app != null && onGL(() -> AssetHelper.getInstance().isUIAssetLoaded()
				&& GameMain.getInstance().getCurScreen() != null))) {
			assertTrue("assets not loaded in time", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void stopApp() throws Exception {
		if (appThread != null) {
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			appThread.join(10000);
		}
	}

	private static <T> T onGL(Callable<T> task) throws Exception {
		FutureTask<T> f = new FutureTask<T>(task);
		Gdx.app.postRunnable(f);
		return f.get(30, TimeUnit.SECONDS);
	}

	private static Stage stage() {
		return GameMain.getInstance().getCurScreen().stage;
	}

	private static void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(p);
		actor.getStage().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		actor.getStage().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
	}

	@Test
	public void confirmDialogButtonGivesItsTagThenCallbackAndHides() throws Exception {
		onGL(() -> {
			final String[] got = new String[1];
			final boolean[] called = new boolean[1];
			ConfirmDialog d = new ConfirmDialog("Thông Báo");
			d.button("Hủy", "cancel");
			d.button("OK", "ok", () -> called[0] = got[0] != null);
			d.setListener((dialog, tag) -> got[0] = tag);
			d.setText("Xin chào");
			d.show(stage());
			tap(d.buttonTB.getChildren().get(1));
			assertEquals("ok", got[0]);
			assertTrue("callback runs after the listener", called[0]);
			assertNull(d.getParent());

			d.show(stage());
			tap(d.buttonTB.getChildren().get(0));
			assertEquals("cancel", got[0]);
			return null;
		});
	}

	@Test
	public void closeImageRunsWhenCloseClickAndHides() throws Exception {
		onGL(() -> {
			final boolean[] closed = new boolean[1];
			ConfirmDialog d = new ConfirmDialog("Thoát game");
			d.whenCloseClick = () -> closed[0] = true;
			d.show(stage());
			tap(d.closeIM);
			assertTrue(closed[0]);
			assertNull(d.getParent());
			return null;
		});
	}

	@Test
	public void yesNoButtonsRunTheirCallbackAndLeaveHidingToIt() throws Exception {
		onGL(() -> {
			final String[] got = new String[1];
			YesNoDialog d = new YesNoDialog("Thông báo");
			d.initYesButton("Đồng ý", () -> got[0] = "yes");
			d.initNoButton("Từ chối", () -> got[0] = "no");
			d.show(stage());
			tap(d.buttonTB.getChildren().get(1));
			assertEquals("no", got[0]);
			assertNotNull("the callback decides whether it hides", d.getParent());
			tap(d.checkbox1);
			assertTrue(d.checkbox1.isChecked());
			tap(d.buttonTB.getChildren().get(0));
			assertEquals("yes", got[0]);
			d.hide();
			return null;
		});
	}

	@Test
	public void pressTintIsUndoneToTheActorsOwnColour() throws Exception {
		onGL(() -> {
			Image img = new Image(AssetHelper.getInstance().commonAss.onePixel);
			img.setSize(20, 20);
			img.setColor(1, 1, 1, .5f);
			stage().addActor(img);
			new ChangeColorClickListener(img);
			Vector2 p = img.localToStageCoordinates(new Vector2(10, 10));
			stage().stageToScreenCoordinates(p);
			stage().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			assertEquals(Color.GRAY, img.getColor());
			stage().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			assertEquals(new Color(1, 1, 1, .5f), img.getColor());
			img.remove();
			return null;
		});
	}

	@Test
	public void timerTextTicksEachSecondAndExpiresAtZero() throws Exception {
		onGL(() -> {
			final int[] ticks = new int[1];
			final TimerText[] expired = new TimerText[1];
			TimerText t = new TimerText(AssetHelper.getInstance().commonAss.mediumLS);
			t.setListener(new TimerText.TimerTextListener() {
				@Override
				public void onTimeExpire(TimerText timerText) {
					expired[0] = timerText;
				}

				@Override
				public void onTick(TimerText timerText) {
					ticks[0]++;
				}
			});
			t.setup(3, TimerText.Animation.BOUNCE);
			t.start();
			t.act(2.5f);
			assertEquals(1, t.getCurTime());
			assertNull(expired[0]);
			t.act(1f);
			assertEquals(3, ticks[0]);
			assertSame(t, expired[0]);
			return null;
		});
	}
}
