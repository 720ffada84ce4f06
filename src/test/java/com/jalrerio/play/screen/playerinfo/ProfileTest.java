/*
 * Covers player-facing dialogs reached from the home screen or the Poker table list. Every test
 * starts from goHome. home() and tables() cast the current screen, so each is right only after its
 * matching screen is shown. The upload and cache tests change shared state: a system property, the
 * core data's avatarsLink and local files. They restore that state in finally blocks so later
 * tests see the defaults.
 */
package com.jalrerio.play.screen.playerinfo;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.dialog.BaseTabDialog.TabItem;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.leaderboard.LeaderBoardDialog;
import com.jalrerio.play.screen.settingdialog.PasswordDialog;
import com.jalrerio.play.screen.settingdialog.SettingDialog;
import com.jalrerio.play.screen.tablelist.TableListScreen;
import com.jalrerio.play.screen.tablelist.element.ChangeInfoDialog;
import com.jalrerio.play.screen.tablelist.element.InfoTable;
import com.jalrerio.play.screen.userhome.UserHomeScreen;
import com.jalrerio.play.stub.ConfigServerStandIn;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

/**
 * Leaderboard detail, own info and the settings dialog's features.
 */
public class ProfileTest extends LobbyTestBase {
	/**
	 * Gives the upload test a new directory, which JUnit deletes after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static UserHomeScreen home() {
		return (UserHomeScreen) current().getScreen();
	}

	private static TableListScreen tables() {
		return (TableListScreen) current().getScreen();
	}

	@Before
	public void backHome() throws Exception {
		goHome();
	}

	@Test
	public void leaderboardExpertsAndTopDetail() throws Exception {
		openTableList(Constant.ZONE_ID_POKER);
		gl(() -> click(tables().topFunctionHolder, "leaderBoardBtn"));
		// Read once after the click, so every later wait and click works on this one dialog
		// instance.
		LeaderBoardDialog dialog = tables().topFunctionHolder.leaderBoardDialog;
		// Four tab buttons mean the dialog is built. Tab 1 is then expected to hold three expert
		// rows, and tab 2 the detail list.
		waitFor(() -> dialog.getTabBtnArray().size == 4);
		gl(() -> click(dialog.getTabBtnArray().get(1)));
		waitFor(() -> ((Table) field(dialog, "expTable")).getChildren().size == 3);
		gl(() -> click(dialog.getTabBtnArray().get(2)));
		waitFor(() -> shows(dialog, "thanhvien") && shows(dialog, "nguoila"));
		// a detail row opens that player's info
		gl(() -> {
			Group tab = ((TabItem) dialog.getCurFocusTabBtn().getUserObject()).contentContainer;
			// The content container's user object is taken as the row table, and child 1 is the
			// row clicked.
			click(((Table) tab.getUserObject()).getChildren().get(1));
		});
		// The info must sit on the table list's own stage, not on the home stage left behind.
		waitFor(() -> InfoTable.instance != null && InfoTable.instance.getStage() == tables().stage && shows(InfoTable.instance, "thanhvien"));
		// the loading overlay is gone once the info shows
		assertEquals(null, onGL(() -> tables().loadingDialog.getStage()));
	}

	@Test
	public void rulesShowTheZoneGuide() throws Exception {
		openTableList(Constant.ZONE_ID_POKER);
		gl(() -> click(tables().topFunctionHolder, "ruleBtn"));
		waitFor(() -> shows(tables().stage.getRoot(), "Mỗi người nhận 2 lá bài riêng"));
	}

	@Test
	public void soundSwitchIsKept() throws Exception {
		boolean before = SoundManager.getInstance().isSoundEnable();
		gl(() -> {
			click(home().avatarHolder, "btn_setting");
			// The private soundSR field's actionBtn is clicked directly, in the same gl block that
			// opens the settings dialog.
			click((Actor) field(field(SettingDialog.INSTANCE, "soundSR"), "actionBtn"));
		});
		assertEquals(!before, SoundManager.getInstance().isSoundEnable());
		// The sound preference must follow the switch, so the choice is kept after it is stored.
		assertEquals(!before, PreferenceManager.getInstance().get("sound", Boolean.class));
		// Puts back the starting setting for later tests.
		SoundManager.getInstance().setPersitentSoundEnable(before);
	}

	/** Fills the settings dialog's password form with the old password and sends it. */
	private static void changePassword(Group settingsButtons, String old) throws Exception {
		gl(() -> {
			click(settingsButtons, "btn_setting");
			clickImageBeside(SettingDialog.INSTANCE, "Đổi mật khẩu");
			PasswordDialog.INSTANCE.oldPswdTF.setText(old);
			// The new password goes into both new fields, so only the old password decides the
			// reply.
			PasswordDialog.INSTANCE.newPswdTF.setText("abc123");
			PasswordDialog.INSTANCE.reNewPswdTF.setText("abc123");
			click(PasswordDialog.INSTANCE.contentTB.getChildren().peek());
		});
	}

	/** Clicks the images that share a parent with a label showing the text. */
	private static boolean clickImageBeside(Group root, String text) {
		// A depth-first walk. At the first label containing the text, every Image among that
		// label's siblings is clicked, then true ends the walk; for example, a row group holding
		// that label and one icon clicks only the icon.
		for (Actor a : root.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().contains(text)) {
				for (Actor b : root.getChildren()) {
					if (b instanceof Image) {
						click(b);
					}
				}
				return true;
			}
			// Returns as soon as a descendant matched, so only the first matching label's images
			// are clicked.
			if (a instanceof Group && clickImageBeside((Group) a, text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A wrong old password is refused; the settings dialog then left on the home screen must not take
	 * the reply meant for the table list's.
	 */
	@Test
	public void passwordRefusedAtHomeIsChangedInTheTableList() throws Exception {
		changePassword(home().avatarHolder, "sai");
		waitFor(() -> shows(home().stage.getRoot(), "Mật khẩu cũ không đúng"));
		openTableList(Constant.ZONE_ID_POKER);
		// In the table list, the settings button sits in the private topAndBottom group rather
		// than in an avatar holder.
		changePassword((Group) field(tables(), "topAndBottom"), "123456");
		waitFor(() -> shows(tables().stage.getRoot(), "Đổi mật khẩu thành công"));
	}

	@Test
	public void changedInfoIsShownAgain() throws Exception {
		gl(() -> click(home().avatarHolder, "avatar"));
		waitFor(() -> InfoTable.instance != null && InfoTable.instance.getStage() == home().stage);
		gl(() -> {
			// The last child of InfoTable is clicked as the button that opens ChangeInfoDialog.
			click(InfoTable.instance.getChildren().peek());
			((TextField) field(ChangeInfoDialog.INSTANCE, "nameTF")).setText("Nguyễn Văn A");
			((TextField) field(ChangeInfoDialog.INSTANCE, "addressTF")).setText("Hà Nội");
			click(ChangeInfoDialog.INSTANCE.contentTB.getChildren().peek());
		});
		waitFor(() -> shows(InfoTable.instance, "Nguyễn Văn A") && shows(InfoTable.instance, "Hà Nội"));
	}

	@Test
	public void uploadedAvatarBecomesTheOwnAvatar() throws Exception {
		File dir = tmp.newFolder();
		// start returns the port the server listens on, which both URLs below use.
		ConfigServerStandIn upload = new ConfigServerStandIn(0, dir);
		int port = upload.start();
		String link = ConfigManager.getInstance().getCoreData().avatarsLink;
		String id = Tracker.getInstance().self.id + "";
		// The upload URL property and avatarsLink both point at the local server, so the avatar
		// fetched back is the file just written under dir.
		System.setProperty("play.upload.url", "http://127.0.0.1:" + port + "/upload_file.php/");
		ConfigManager.getInstance().getCoreData().avatarsLink = "http://127.0.0.1:" + port + "/avatar/";
		try {
			// a 512x172 image
			Util.uploadFileToSV(id, Gdx.files.internal("data/var/480/texture/splash.png").read());
			// The upload counts as done once the file named by the player id exists and self's
			// avatar region is 512 wide, the width of the uploaded image.
			waitFor(() -> new File(dir, id).isFile()
					&& ((TextureRegionDrawable) Tracker.getInstance().self.avatar).getRegion().getRegionWidth() == 512);
		} finally {
			upload.stop();
			System.clearProperty("play.upload.url");
			ConfigManager.getInstance().getCoreData().avatarsLink = link;
			// Also deletes a local file named by the id, so later runs start without it.
			Gdx.files.local(id).delete();
		}
	}

	/** Another player's cached avatar shows first; its texture is freed when the fetched one replaces it. */
	@Test
	public void cachedPlayerAvatarIsFreedOnceReplaced() throws Exception {
		// The cached file for player 4242 is written first, so getAvartarForPlayer has a local
		// avatar to show before it fetches one.
		Gdx.files.local("player/4242").writeBytes(Gdx.files.internal("data/var/480/texture/splash.png").readBytes(), false);
		final Array<Texture> shown = new Array<Texture>();
		// The override records the texture of every non-null drawable it is given, so the list
		// holds the cached texture first and the fetched one second.
		final Image image = new Image() {
			@Override
			public void setDrawable(Drawable drawable) {
				super.setDrawable(drawable);
				if (drawable != null) {
					shown.add(((TextureRegionDrawable) drawable).getRegion().getTexture());
				}
			}
		};
		try {
			gl(() -> Util.getAvartarForPlayer("4242", image));
			waitFor(() -> shown.size == 2);
			// A handle of 0 shows the first texture was disposed once the second replaced it.
			assertEquals(0, (int) onGL(() -> shown.first().getTextureObjectHandle()));
		} finally {
			Gdx.files.local("player/4242").delete();
		}
	}
}
