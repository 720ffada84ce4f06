/*
 * Runs the client's networking and config code inside a hidden LWJGL3 libGDX application, started
 * once for the class on its own thread so that Gdx.app and Gdx.files exist. Setup uses reflection
 * to install a GameMain instance and a proxy controller into ScreenManager. The proxy pushes every
 * response it is notified of into a shared queue, which each test clears first and then polls. One
 * test makes a real round trip against a loopback ServerSocket, using the same length-prefixed
 * frames the client writes. The others feed batches straight to SocketController, make config
 * loaders read broken local files, or call response parsers on hand-built content.
 */
package com.jalrerio.play.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.loader.CoreDataLoader;
import com.jalrerio.play.config.loader.PolicyLoader;
import com.jalrerio.play.config.loader.TableNameLoader;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.LoginRequest;
import com.jalrerio.play.response.common.GetInviteRequestResponse;
import com.jalrerio.play.response.tablelist.GetTableResponse;
import com.jalrerio.play.response.userhome.ItemOrderRespone;
import com.jalrerio.play.response.userhome.LoginResponse;
import com.jalrerio.play.response.userhome.RegisterResponse;
import com.jalrerio.play.socket.data.JsonObject;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;

/**
 * The socket and config paths on a real (hidden) libGDX app, against servers started here.
 */
public class NetworkConfigTest {
    /**
     * Separators come from the client's own constants, so the frames built and split below use
     * exactly what its parsers expect.
     */
    private static final String E = Constant.SEPERATOR_ELEMENT, N4 = Constant.SEPERATOR_N4;
    private static Thread appThread;
    /**
     * Static because the proxy is built once for the class. It is filled from whichever thread
     * calls receiveNotification, and the blocking queue lets a test wait on it with a timeout.
     */
    private static final LinkedBlockingQueue<IResponse> received = new LinkedBlockingQueue<IResponse>();

    @BeforeClass
    public static void startApp() throws Exception {
        // Without a DISPLAY variable the assumption fails and JUnit skips the class before
        // appThread is ever assigned.
        assumeTrue(System.getenv("DISPLAY") != null);
        final CountDownLatch ready = new CountDownLatch(1);
        // Lwjgl3Application runs its main loop inside its constructor until exit, so it gets a
        // thread of its own and setup waits on the latch instead.
        appThread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
            cfg.setInitialVisible(false);
            cfg.disableAudio(true);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    // Counting down here means Gdx.app and Gdx.files are usable by the rest of
                    // setup.
                    ready.countDown();
                }
            }, cfg);
        });
        appThread.start();
        // If the app has not started within 30 seconds, setup fails and so does every test.
        assertTrue(ready.await(30, TimeUnit.SECONDS));
        Field game = GameMain.class.getDeclaredField("instance");
        game.setAccessible(true);
        // Replaces GameMain's static field named instance with a GameMain built from a null
        // argument, ahead of the config load and the tests.
        game.set(null, new GameMain(null));
        // Gives ConfigManager its core data, which the first test changes through getCoreData().
        ConfigManager.getInstance().loadLocalCompleted(null);
        // the current controller takes login responses
        IController controller = (IController) Proxy.newProxyInstance(IController.class.getClassLoader(),
                new Class<?>[]{IController.class}, (proxy, m, args) -> {
                    // Every receiveNotification argument is queued, whatever its type; the tests
                    // cast what they poll.
                    if (m.getName().equals("receiveNotification")) {
                        received.add((IResponse) args[0]);
                    }
                    // Void and object-returning methods get null here; only boolean methods reach
                    // the answer on the next line.
                    if (m.getReturnType() != boolean.class) {
                        return null;
                    }
                    // captureNotification answers true only when its argument is a LoginResponse;
                    // every other boolean method answers false.
                    return m.getName().equals("captureNotification") ? args[0] instanceof LoginResponse : false;
                });
        Field current = ScreenManager.class.getDeclaredField("currentController");
        current.setAccessible(true);
        current.set(ScreenManager.getInstance(), controller);
    }

    @AfterClass
    public static void stopApp() throws Exception {
        // Null when the DISPLAY assumption skipped setup, so there is no app to stop.
        if (appThread != null) {
            // Exit is posted so that it runs on the app's own thread inside its loop, which then
            // ends and lets the thread finish.
            Gdx.app.postRunnable(() -> Gdx.app.exit());
            // Waits at most 10 seconds, so a loop that never ends cannot hang the run.
            appThread.join(10000);
        }
    }

    @Before
    public void clear() {
        // Without this, a response left over from an earlier test could be polled by the next one.
        received.clear();
    }

    /**
     * Writes one frame as the client reads it: a 4-byte big-endian length from writeInt, then the
     * UTF-8 bytes. The length counts bytes, not characters, so accented Vietnamese text gives more
     * than its String length.
     */
    private static void writeFrame(Socket s, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    @Test
    public void loginRequestGoesOverTheSocketAndItsResponseReachesTheController() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the listener
        // local.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            SocketController.getInstance().serverAdress = new InetSocketAddress("127.0.0.1", server.getLocalPort());
            // A short ping delay, so the idle ping read at the end of the test can arrive within
            // the 10-second read timeout.
            ConfigManager.getInstance().getCoreData().pingDelay = "300";
            SocketController.getInstance().open();
            // The request is sent before accept: the connection can complete in the listener's
            // backlog, and the request is then read from the accepted socket.
            SocketController.getInstance().send(new LoginRequest("tester", "secret"));
            try (Socket client = server.accept()) {
                client.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(client.getInputStream());
                // Reads the 4-byte length first, then exactly that many bytes with readFully,
                // mirroring writeFrame.
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                // The frame splits on N4 into the code and its fields. The fields split on E into
                // the user name and the MD5 of the password.
                String[] request = new String(frame, StandardCharsets.UTF_8).split(N4);
                assertEquals("1000", request[0]);
                assertEquals("tester", request[1].split(E)[0]);
                assertEquals(MD5.toMD5("secret"), request[1].split(E)[1]);
                // A success reply: message id 1000 and flag 1, then, after N4, the content. The
                // asserts below expect its first two fields as self.id 77 and self.money 5000.
                writeFrame(client, "1000" + E + "1" + N4 + "77" + E + "5000" + E + "12" + E + "0" + E + "1");
                // If no response arrives within 10 seconds, poll returns null, which the next
                // assert reports; casting null does not throw.
                LoginResponse response = (LoginResponse) received.poll(10, TimeUnit.SECONDS);
                assertNotNull(response);
                assertTrue(response.statusCode);
                assertEquals(77, response.self.id);
                assertEquals(5000, response.self.money);
                assertTrue(SocketController.getInstance().isConnected());
                // an idle link is kept with a ping
                frame = new byte[in.readInt()];
                in.readFully(frame);
                assertEquals("1", new String(frame, StandardCharsets.UTF_8));
            }
        } finally {
            // Runs in finally so the singleton's connection is closed even when an assert fails.
            SocketController.getInstance().forceClose();
        }
    }

    @Test
    public void unknownIdInBatchDoesNotDropTheNextMessage() throws Exception {
        // Two messages in one batch. The first has an id no response is expected to match (flag 1,
        // content x). The second is a failed login (flag 0) whose content is the error text.
        Array<ValueObject> batch = Array.with(new ValueObject("424242" + E + "1" + N4 + "x"),
                new ValueObject("1000" + E + "0" + N4 + "Sai mật khẩu"));
        // The batch goes straight to receiveEvent with no socket; the login reply must still reach
        // the proxy after the unknown message.
        SocketController.getInstance().receiveEvent(new NetworkEvent(new JsonObject(batch)));
        LoginResponse response = (LoginResponse) received.poll(5, TimeUnit.SECONDS);
        assertNotNull(response);
        assertFalse(response.statusCode);
        // With flag 0, the content becomes the response's error rather than parsed fields.
        assertEquals("Sai mật khẩu", response.error);
    }

    @Test
    public void brokenDownloadedConfigFallsBackToTheBundledFile() {
        // A truncated file is written into the local config folder and named in the preferences,
        // as a downloaded file would be.
        Gdx.files.local("config/broken_table_name.xml").writeString("<zones><zone id=", false);
        PreferenceManager.getInstance().save(ConfigManager.TABLE_NAME_FILE, "broken_table_name.xml", String.class);
        // The loader still returns the bundled table names, whose default name for the poker zone
        // the assert expects.
        assertEquals("Chơi là nghiền", new TableNameLoader().load().get(Constant.ZONE_ID_POKER).getDefault());
        // A failed parse removes both the bad file and its preference entry.
        assertFalse(Gdx.files.local("config/broken_table_name.xml").exists());
        assertNull(PreferenceManager.getInstance().get(ConfigManager.TABLE_NAME_FILE, String.class));
        // a core file without its server element
        Gdx.files.local("config/no_server.xml").writeString("<core><currency value=\"Xu\"/></core>", false);
        PreferenceManager.getInstance().save(ConfigManager.CORE_FILE, "no_server.xml", String.class);
        // With no server element, the server IP comes from the bundled core file.
        assertEquals("127.0.0.1", new CoreDataLoader().load().serverIp);
        assertFalse(Gdx.files.local("config/no_server.xml").exists());
        // a policy download that isn't XML is fetched again at the next check
        Gdx.files.local("config/broken_policy.xml").writeString("<html>", false);
        PreferenceManager.getInstance().save(ConfigManager.POLICY_FILE, "broken_policy.xml", String.class);
        // The version is saved with the broken file so that the last assert can see the loader
        // clear it.
        PreferenceManager.getInstance().save(ConfigManager.POLICY_VERSION, "3", String.class);
        assertNotNull(new PolicyLoader().load());
        assertNull(PreferenceManager.getInstance().get(ConfigManager.POLICY_VERSION, String.class));
    }

    private static final String A = Constant.SEPERATOR_ARRAY, D = Constant.SEPERATOR_DIFF_ARRAY;

    @Test
    public void lobbyRepliesWithShortOrEmptyContentParse() {
        // Empty content gives an empty table list rather than an exception.
        GetTableResponse tables = (GetTableResponse) new GetTableResponse().parse("3110", true, "");
        assertEquals(0, tables.tableList.size);
        // Null content is accepted too, leaving contentReg null.
        assertNull(((RegisterResponse) new RegisterResponse().parse("1001", true, null)).contentReg);
        ItemOrderRespone order = (ItemOrderRespone) new ItemOrderRespone().parse("9", true, "Kích hoạt" + E + "8088");
        assertEquals("8088", order.tels);
        GetInviteRequestResponse parser = new GetInviteRequestResponse();
        // Seven fields; the asserts map field 0 to playerInviteId, field 2 to tableID and field 6
        // to zoneID.
        GetInviteRequestResponse invite = (GetInviteRequestResponse) parser.parse("9", true,
                "5" + E + "6" + E + "7" + E + "an" + E + "1000" + E + "0" + E + "15");
        assertEquals(5, invite.playerInviteId);
        assertEquals(7, invite.tableID);
        assertEquals(15, invite.zoneID);
        // The object parse was called on keeps its default 0, so parse returned a different
        // instance.
        assertEquals(0, parser.playerInviteId);
    }

    @Test
    public void dealRepliesKeepTheirIdFlagAndOwnPoint() {
        // Three-card content leaves the success flag and the message id as they were given.
        IResponse bacay = new com.jalrerio.play.response.bacay.GetPockerResponse().parse("7", true, "1#2#3");
        assertTrue(bacay.statusCode);
        assertEquals("7", bacay.messageId);
        com.jalrerio.play.response.poker.GetPockerResponse poker = (com.jalrerio.play.response.poker.GetPockerResponse)
                new com.jalrerio.play.response.poker.GetPockerResponse().parse("7", true, "5" + E + "100" + E + "1#2#3");
        assertTrue(poker.statusCode);
        assertEquals(3, poker.cardList.size);
        assertEquals("Lỗi", new com.jalrerio.play.response.poker.GetPockerResponse().parse("7", false, "Lỗi").error);
        com.jalrerio.play.response.xito.GetPockerResponse xito = (com.jalrerio.play.response.xito.GetPockerResponse)
                new com.jalrerio.play.response.xito.GetPockerResponse().parse("7", true,
                        "1" + E + "100" + D + "1" + E + "1#2" + E + "9" + A + "2" + E + "3#4");
        assertEquals(9, xito.myPoint);
    }

    @Test
    public void joinAndReconnectionRepliesParseWholeTables() {
        // Own id 1 marks which row in each table below belongs to the player.
        Tracker.getInstance().self.id = 1;
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Nine fields per row, with A before every row but the first. Row 1 reads 1, p1, 0,
            // 500, 0, 0, 0, 3, 10, and only row 10 has 1 in its sixth field.
            rows.append(i > 1 ? A : "").append(i + E + "p" + i + E + "0" + E + "500" + E + "0" + E + (i > 9 ? "1" : "0") + E + "0" + E + "3" + E + "10");
        }
        com.jalrerio.play.response.lieng.JoinTableResponse lieng = (com.jalrerio.play.response.lieng.JoinTableResponse)
                new com.jalrerio.play.response.lieng.JoinTableResponse().parse("9", true, "4" + E + "100" + E + "1" + D + rows);
        assertEquals(10, lieng.playerList.size);
        // no hand running: the own record stops at field 4
        com.jalrerio.play.response.lieng.ReconnectionResponse back = (com.jalrerio.play.response.lieng.ReconnectionResponse)
                new com.jalrerio.play.response.lieng.ReconnectionResponse().parse("9", true,
                        "100" + E + "4" + E + "1" + E + "9" + E + "0" + D + "1" + E + "an" + E + "500" + E + "0" + E + "0");
        assertEquals(1, back.playerList.size);
        // the fourth segment names the master, who is not the dealer
        com.jalrerio.play.response.poker.JoinTableResponse poker = (com.jalrerio.play.response.poker.JoinTableResponse)
                new com.jalrerio.play.response.poker.JoinTableResponse().parse("9", true,
                        "4" + E + "100" + E + "0" + E + "5" + E + "1" + E + "1" + E + "1" + E + "2" + E + "3" + E + "1" + E + "0" + E + "1#2"
                        + D + "1" + E + "an" + E + "0" + E + "500" + E + "0" + E + "0" + A + "2" + E + "binh" + E + "0" + E + "500" + E + "0" + E + "0"
                        + D + "0" + D + "2");
        assertFalse(poker.playerList.get(0).isMaster);
        // The row with id 2 is master, matching the last segment's value; the row with id 1 is
        // not.
        assertTrue(poker.playerList.get(1).isMaster);
    }
}
