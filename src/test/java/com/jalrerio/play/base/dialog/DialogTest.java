/*
 * Builds dialogs inside the app started by LobbyTestBase and shows them on the current screen's
 * stage, all inside gl() so actors are touched only on the render thread. Buttons are mostly
 * pressed with tap(), which goes through the stage's real touch handling, so a hidden or covered
 * button would not get the press. Results are gathered in one-element arrays because lambdas can
 * capture only effectively final locals.
 */
package com.jalrerio.play.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.element.TimerText;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * Shows the dialogs on the program's own stage in a hidden window and taps their buttons.
 */
public class DialogTest extends LobbyTestBase {

	/**
	 * Reads the stage anew on each call, since the current screen can change between tests.
	 */
	private static Stage stage() {
		return ((BaseScreen<?>) current().getScreen()).stage;
	}

	@Test
	public void confirmDialogButtonGivesItsTagThenCallbackAndHides() throws Exception {
		gl(() -> {
			final String[] got = new String[1];
			final boolean[] called = new boolean[1];
			ConfirmDialog d = new ConfirmDialog("Thông Báo");
			d.button("Hủy", "cancel");
			// Records at callback time whether the listener had already set got, which proves the
			// order.
			d.button("OK", "ok", () -> called[0] = got[0] != null);
			d.setListener((dialog, tag) -> got[0] = tag);
			d.setText("Xin chào");
			d.show(stage());
			// Children follow the order of the button() calls, so index 1 is OK and index 0 is
			// Cancel.
			tap(d.buttonTB.getChildren().get(1));
			assertEquals("ok", got[0]);
			assertTrue("callback runs after the listener", called[0]);
			// A button press must both report its tag and hide the dialog, leaving it without a
			// parent.
			assertNull(d.getParent());

			// The same dialog must work again after being hidden.
			d.show(stage());
			tap(d.buttonTB.getChildren().get(0));
			assertEquals("cancel", got[0]);

			// The close image must run whenCloseClick and hide the dialog as well.
			d.whenCloseClick = () -> got[0] = "close";
			d.show(stage());
			tap(d.closeIM);
			assertEquals("close", got[0]);
			assertNull(d.getParent());
		});
	}

	@Test
	public void yesNoButtonsRunTheirCallbackAndLeaveHidingToIt() throws Exception {
		gl(() -> {
			final String[] got = new String[1];
			YesNoDialog d = new YesNoDialog("Thông báo");
			d.initYesButton("Đồng ý", () -> got[0] = "yes");
			d.initNoButton("Từ chối", () -> got[0] = "no");
			d.show(stage());
			// Index 1 is the no button, added second by initNoButton.
			tap(d.buttonTB.getChildren().get(1));
			assertEquals("no", got[0]);
			assertNotNull("the callback decides whether it hides", d.getParent());
			// The no-invite checkbox toggles on a tap without closing the dialog.
			tap(d.noInviteCb);
			assertTrue(d.noInviteCb.isChecked());
			tap(d.buttonTB.getChildren().get(0));
			assertEquals("yes", got[0]);
			// Removed by hand, since a press never hides this dialog.
			d.hide();
		});
	}

	@Test
	public void pressTintIsUndoneToTheActorsOwnColour() throws Exception {
		gl(() -> {
			Image img = new Image(AssetHelper.getInstance().commonAss.onePixel);
			img.setSize(20, 20);
			// Alpha 0.5 lets the restored colour be told apart from plain white.
			img.setColor(1, 1, 1, .5f);
			stage().addActor(img);
			// The listener attaches itself to img in its constructor, so the object need not be
			// kept.
			new ChangeColorClickListener(img);
			Vector2 p = img.localToStageCoordinates(new Vector2(10, 10));
			stage().stageToScreenCoordinates(p);
			// Real screen coordinates go through the stage's hit test, so the touch reaches img
			// only if it lies on top at that point.
			stage().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			assertEquals(Color.GRAY, img.getColor());
			stage().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			// Release must restore the colour from before the press, alpha 0.5 included, not a
			// fixed white.
			assertEquals(new Color(1, 1, 1, .5f), img.getColor());
			img.remove();
		});
	}

	@Test
	public void timerTextTicksEachSecondAndExpiresAtZero() throws Exception {
		gl(() -> {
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
			// 2.5 s of act passes two whole seconds, so 3 drops to 1 with half a second carried
			// over.
			t.act(2.5f);
			assertEquals(1, t.getCurTime());
			assertNull(expired[0]);
			// One more second makes 3.5 s in all: the third tick brings the count to 0 and fires
			// onTimeExpire with this TimerText, so the tick that reaches zero is counted too.
			t.act(1f);
			assertEquals(3, ticks[0]);
			assertSame(t, expired[0]);
		});
	}
}
