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
import com.jalrerio.play.config.loader.TableNameLoader;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.request.userhome.LoginRequest;
import com.jalrerio.play.response.userhome.LoginResponse;
import com.jalrerio.play.socket.data.JsonObject;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;

/**
 * The socket and config paths on a real (hidden) libGDX app, against servers started here.
 */
public class NetworkConfigTest {
    private static final String E = Constant.SEPERATOR_ELEMENT, N4 = Constant.SEPERATOR_N4;
    private static Thread appThread;
    private static final LinkedBlockingQueue<IResponse> received = new LinkedBlockingQueue<IResponse>();

    @BeforeClass
    public static void startApp() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null);
        final CountDownLatch ready = new CountDownLatch(1);
        appThread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
            cfg.setInitialVisible(false);
            cfg.disableAudio(true);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    ready.countDown();
                }
            }, cfg);
        });
        appThread.start();
        assertTrue(ready.await(30, TimeUnit.SECONDS));
        Field game = GameMain.class.getDeclaredField("instance");
        game.setAccessible(true);
        game.set(null, new GameMain(null));
        ConfigManager.getInstance().loadLocalCompleted(null);
        // the current controller takes login responses
        IController controller = (IController) Proxy.newProxyInstance(IController.class.getClassLoader(),
                new Class<?>[]{IController.class}, (proxy, m, args) -> {
                    if (m.getName().equals("receiveNotification")) {
                        received.add((IResponse) args[0]);
                    }
                    if (m.getReturnType() != boolean.class) {
                        return null;
                    }
                    return m.getName().equals("captureNotification") ? args[0] instanceof LoginResponse : false;
                });
        Field current = ScreenManager.class.getDeclaredField("currentController");
        current.setAccessible(true);
        current.set(ScreenManager.getInstance(), controller);
    }

    @AfterClass
    public static void stopApp() throws Exception {
        if (appThread != null) {
            Gdx.app.postRunnable(() -> Gdx.app.exit());
            appThread.join(10000);
        }
    }

    @Before
    public void clear() {
        received.clear();
    }

    private static void writeFrame(Socket s, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    @Test
    public void loginRequestGoesOverTheSocketAndItsResponseReachesTheController() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            SocketController.getInstance().serverAdress = new InetSocketAddress("127.0.0.1", server.getLocalPort());
            ConfigManager.getInstance().getCoreData().pingDelay = "300";
            SocketController.getInstance().open();
            SocketController.getInstance().send(new LoginRequest("tester", "secret"));
            try (Socket client = server.accept()) {
                client.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(client.getInputStream());
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                String[] request = new String(frame, StandardCharsets.UTF_8).split(N4);
                assertEquals("1000", request[0]);
                assertEquals("tester", request[1].split(E)[0]);
                assertEquals(MD5.toMD5("secret"), request[1].split(E)[1]);
                writeFrame(client, "1000" + E + "1" + N4 + "77" + E + "5000" + E + "12" + E + "0" + E + "1");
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
            SocketController.getInstance().forceClose();
        }
    }

    @Test
    public void unknownIdInBatchDoesNotDropTheNextMessage() throws Exception {
        Array<ValueObject> batch = Array.with(new ValueObject("424242" + E + "1" + N4 + "x"),
                new ValueObject("1000" + E + "0" + N4 + "Sai mật khẩu"));
        SocketController.getInstance().receiveEvent(new NetworkEvent(new JsonObject(batch)));
        LoginResponse response = (LoginResponse) received.poll(5, TimeUnit.SECONDS);
        assertNotNull(response);
        assertFalse(response.statusCode);
        assertEquals("Sai mật khẩu", response.error);
    }

    @Test
    public void brokenDownloadedConfigFallsBackToTheBundledFile() {
        Gdx.files.local("config/broken_table_name.xml").writeString("<zones><zone id=", false);
        PreferenceManager.getInstance().save(ConfigManager.TABLE_NAME_FILE, "broken_table_name.xml", String.class);
        assertEquals("Chơi là nghiền", new TableNameLoader().load().get(15).getDefault());
        assertFalse(Gdx.files.local("config/broken_table_name.xml").exists());
        assertNull(PreferenceManager.getInstance().get(ConfigManager.TABLE_NAME_FILE, String.class));
    }
}
