/*
 * Starts the real desktop launcher on its own thread, against local config and game servers. It
 * then waits until the app is connected to the port written into the downloaded core file.
 * startApp must finish its setup before the launcher starts, because the splash reads the config
 * URL property and both served files. stopApp reloads the local core data and exits the app before
 * stopping both servers.
 */
package com.jalrerio.play.screen.splash;

import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.config.loader.CoreDataLoader;
import com.jalrerio.play.desktop.DesktopLauncher;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.stub.ConfigServerStandIn;
import com.jalrerio.play.stub.GameServerStandIn;

/**
 * The start as a user has it: the launcher's splash checks the config stand-in's listing, takes the
 * game server's address from the core file it downloads, connects and leaves the splash.
 */
public class StartTest extends LobbyTestBase {
	private static ConfigServerStandIn config;
	private static Thread appThread;
	private static int gamePort;

	/** Shadows the base's start, which logs in against the bundled config. */
	@BeforeClass
	public static void startApp() throws Exception {
		// Skipped when there is no display, since the launcher opens a window.
		assumeTrue(System.getenv("DISPLAY") != null);
		// Replaces the static server inherited from the base; its port is then written into
		// core_start.xml.
		server = new GameServerStandIn(0);
		gamePort = server.start();
		File dir = Files.createTempDirectory("config").toFile();
		config = new ConfigServerStandIn(0, dir);
		int port = config.start();
		// A version unique to this run, used for both listed entries.
		String v = "v" + System.nanoTime();
		// the first entry can't be fetched at all, so its loader finishes while the list is still walked
		Files.writeString(new File(dir, "xml_control.xml").toPath(), "<files>"
				+ "<file id=\"10\" name=\"off_start.xml\" version=\"" + v + "\" path=\"nowhere\"/>"
				+ "<file id=\"5\" name=\"core_start.xml\" version=\"" + v + "\" path=\"http://127.0.0.1:" + port + "/core_start.xml\"/></files>");
		Files.writeString(new File(dir, "core_start.xml").toPath(),
				Files.readString(new File("stubs/config/core.xml").toPath()).replace("6996", "" + gamePort));
		System.setProperty("play.config.url", "http://127.0.0.1:" + port + "/xml_control.xml");
		appThread = new Thread(() -> DesktopLauncher.main(new String[0]));
		appThread.start();
	}

	@AfterClass
	public static void stopApp() throws Exception {
		if (appThread != null) {
			// Deletes the downloaded core file, then reloads the local core data inside onGL, so
			// it no longer comes from that download.
			onGL(() -> {
				Gdx.files.local("config/core_start.xml").delete();
				return new CoreDataLoader().loadLocal();
			});
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			// Waits at most ten seconds for the app thread to end.
			appThread.join(10000);
			server.stop();
			config.stop();
		}
	}

	@Test
	public void splashConnectsWhereTheDownloadedConfigSays() throws Exception {
		waitFor(() -> (current() instanceof LoginController || current() instanceof UserHomeController)
				&& SocketController.getInstance().isConnected()
				&& SocketController.getInstance().serverAdress.getPort() == gamePort
				&& AssetHelper.getInstance().loadComplete());
	}
}
