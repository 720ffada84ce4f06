/*
 * Runs the libGDX application and manages its screens. create builds the shared batches, sets the
 * static instance and starts the ScreenManager. The first resize fixes the virtual resolution and
 * shows the splash screen. setScreen queues a pending screen, and each render call either draws
 * the current screen and handles the back key, or runs a transition. A transition draws both
 * screens once into frame buffers, blends them over time and then swaps them. The helpers reach
 * the current screen through the ScreenManager's controller, and the loading and toast helpers
 * post their work to the render thread.
 */
package com.jalrerio.play;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.base.screen.IScreen;
import com.jalrerio.play.base.transition.IScreenTransition;
import com.jalrerio.play.extend.IDeviceInfo;
import com.jalrerio.play.extend.IDeviceNetworkTracker;
import com.jalrerio.play.extend.IIAPAction;
import com.jalrerio.play.extend.ITextFieldAdapter;
import com.jalrerio.play.imagenet.ImageNetManager;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.TPTimer;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.UpdateShareFacebookRequest;
import com.jalrerio.play.response.userhome.ChargingInfo;
import com.jalrerio.play.screen.lieng.base.MTextForm;
import com.jalrerio.play.screen.login.ExtendAction;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.splash.SplashController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.ShaderUtil;
import com.jalrerio.play.util.Util;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class GameMain extends Game {

    public static String FBname;
    public static Array<Object> MProduction;
    public static int skipBack = 0;
    public static int isTkFB = 0;
    public static String nameTam = "";
    public static int islogAgain = 0;
    public static boolean isNoNeedFix = false;
    public static ExtendAction extendAction;
    /**
     * Holds an absolute deadline in milliseconds. While it is null the countdown in render is
     * idle; once it is set and passed, render moves it timeBetweenUpdate ahead.
     */
    public static Long timeToUpdateCash = null;
    public static ChargingInfo saveIC;
    public static Array<ChargingInfo> saveSMSstruck;
    public static String RefIAP;
    public static final String FB_ACTION = "fbShare";
    public static final String FB_TOPPLAY_PAGE_LINK = "http://page.example/samplegame";
    public static final String FB_TOPPLAY_IMAGE_LINK = "https://cdn.example/images/samplegame_share.jpg";
    /**
     * Set in create and cleared in dispose, so getInstance returns null before the app starts and
     * after it is killed.
     */
    private static GameMain instance;
    public static final long timeBetweenUpdate = 30000;
    public static String bodyMail;

    private String appVersion = "1.2.1";
    public String fbID, gpID;
    public String fbUrl, gpUrl;
    /**
     * Seconds elapsed in the current transition; setScreen resets it to 0 and render clamps it to
     * the transition duration.
     */
    private float t = 0;
    private FPSLogger fPSLogger;
    /**
     * currScreen is the screen drawn and given input; nextScreen is non-null only while a switch
     * queued by setScreen is pending.
     */
    private IScreen currScreen, nextScreen;
    /**
     * Both are created once, on the first setScreen call, at the window size of that moment, and
     * are not rebuilt later.
     */
    private FrameBuffer currFbo, nextFbo;
    private SpriteBatch batch;
    private PolygonSpriteBatch polygonSpriteBatch;
    private IScreenTransition screenTransition;
    /**
     * firstRender makes the frame-buffer snapshot happen on only the first transition frame;
     * isResized limits the splash setup to the first resize.
     */
    private boolean firstRender, isTestUnit, isResized;
    /**
     * True once setScreen has built the frame buffers and the transition batch; dispose frees them
     * only in that case.
     */
    private boolean init = false;
    private int assetDesignHeight = 480;
    private IDeviceInfo deviceInfo;
    private ITextFieldAdapter textFieldAdapter;
    private IDeviceNetworkTracker deviceNetworkTracker;
    private IIAPAction iiapAction;
    private boolean appInBackground;
    /**
     * Counts how many times the cash deadline has been moved forward; render uses it to stop
     * re-arming.
     */
    private int count = 0;
    public String macAddress;

    public static GameMain getInstance() {
        return instance;
    }

    public GameMain(ExtendAction extendAction) {
        GameMain.extendAction = extendAction;
    }

    @Override
    public void create() {

        // Starts with no deadline, so the countdown in render does nothing until other code
        // assigns one.
        timeToUpdateCash = null;

        Util.TEST_UNIT = false;
        isTestUnit = false;
        isResized = false;
        // The FPS logger exists only in debug builds and stays null otherwise.
        if (SmartLogger.getInstance().isDebug())
            fPSLogger = new FPSLogger();

        ShaderUtil.init();

        // The instance is assigned before ScreenManager.initialize, so code reached from that call
        // can already use getInstance.
        instance = this;
        // Catching the back key keeps it from closing the app and lets render route it to the
        // current controller.
        Gdx.input.setCatchBackKey(true);

        batch = new SpriteBatch();
        polygonSpriteBatch = new PolygonSpriteBatch(10);

        ScreenManager.getInstance().initialize(this);

        new GLProfiler(Gdx.graphics).enable();

        Gdx.graphics.setContinuousRendering(true);
    }

    @Override
    public void resize(int width, int height) {
        // Only the first resize does one-time setup; every call still forwards the new size to the
        // screens below.
        if (!isResized) {
            isResized = true;
            // The larger side is always passed first, so a portrait 720x1280 window becomes
            // resize(1280, 720).
            if (width > height) {
                ResolutionHelper.resize(width, height);
            } else {
                ResolutionHelper.resize(height, width);
            }

            //prepare splash
            AssetHelper.getInstance().loadSplash();
            ScreenManager.getInstance().showScreen(SplashController.class, null);
            SmartLogger.getInstance().info(this, "Viewport :(" + width + ", " + height + ") ---- Virtual Size: (" + ResolutionHelper.getVirtualWidth() + ", " + ResolutionHelper.getVirtualHeight() + ")");
        }
        // The pending screen is resized too, so a screen mid-transition matches the window when it
        // takes over.
        if (this.currScreen != null)
            this.currScreen.resize(width, height);
        if (this.nextScreen != null)
            this.nextScreen.resize(width, height);
    }

    @Override
    public void render() {

        // Caps the frame step at 1/30 s, so a 0.2 s stall advances screens and transitions by only
        // about 0.033 s.
        float deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f);

        // Traced from count 0: the first expiry re-arms and count becomes 1, and the second
        // re-arms and count becomes 2. On the third expiry the deadline is cleared, count is reset
        // to 0 and then incremented to 1. Later armings therefore expire only twice before
        // stopping.
        if (timeToUpdateCash != null && timeToUpdateCash < System.currentTimeMillis()) {
            timeToUpdateCash = System.currentTimeMillis() + timeBetweenUpdate;
            if (count == 2) {
                timeToUpdateCash = null;
                count = 0;
            }
            count = count + 1;
        }

        if (nextScreen == null) {

            if (currScreen != null) {
                currScreen.render(deltaTime);

                // skipBack latches each press, so backBtnPressed fires once per hold. Presses made
                // while the screen is touched are ignored. Releasing both keys clears the latch.
                if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                    if (!Gdx.input.isTouched() && skipBack == 0) {
                        skipBack = 1;
                        this.currScreen.getController().backBtnPressed();
                    }
                } else {
                    skipBack = 0;
                }
            }

        } else {

            // With no transition, duration stays 0, so t >= duration holds and the swap happens on
            // this same frame.
            float duration = 0;
            if (this.screenTransition != null)
                duration = this.screenTransition.getDuration();

            this.t = Math.min(this.t + deltaTime, duration);

            // The swap hides the old screen and resumes the new one, which setScreen had paused.
            // The new screen then receives the input that setScreen removed.
            if (this.screenTransition == null || t >= duration) {
                if (this.currScreen != null)
                    this.currScreen.hide();

                this.nextScreen.resume();

                Gdx.input.setInputProcessor(this.nextScreen.getInputMultiplexer());

                this.currScreen = this.nextScreen;
                this.nextScreen = null;
                this.screenTransition = null;
            } else {

                // Both screens are rendered into the frame buffers once. Every later frame blends
                // these same stills, so neither screen animates during the transition.
                if (this.firstRender) {
                    this.firstRender = false;

                    this.currFbo.begin();
                    if (currScreen != null)
                        this.currScreen.render(deltaTime);
                    this.currFbo.end();

                    this.nextFbo.begin();
                    this.nextScreen.render(deltaTime);
                    this.nextFbo.end();
                }

                // This branch runs only with a positive duration and t below it, so alpha stays in
                // [0, 1). For example, t = 0.25 with duration 0.5 gives alpha 0.5.
                float alpha 	= t/duration;
                this.screenTransition.render(this.batch, this.currFbo.getColorBufferTexture(), this.nextFbo.getColorBufferTexture(), alpha);
            }
        }
    }

    @Override
    public void resume() {
        // Outside desktop, returning to the app cancels the tracker tasks that pause may have
        // started.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            Tracker.getInstance().stopInactiveTask();
            Tracker.getInstance().stopKillAppTask();
        }
        if (this.currScreen != null)
            this.currScreen.resume();
        this.appInBackground = false;
    }

    @Override
    public void pause() {
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            // On pause, the login screen starts the kill-app task, and other non-game controllers
            // start the inactive task. Screens under a BaseGameController start neither.
            if (ScreenManager.getInstance().getCurrentController() instanceof LoginController) {
                Tracker.getInstance().startKillAppTask();
            } else if (!(ScreenManager.getInstance().getCurrentController() instanceof BaseGameController)) {
                Tracker.getInstance().startInactiveTask();
            }
        }
        if (this.currScreen != null)
            this.currScreen.pause();

        // isAppOnTop reads this flag.
        this.appInBackground = true;
    }

    public void onLowMemory() {
        SmartLogger.getInstance().error(this, "LOW MEMORY WARNING, Need release unused resource");
    }

    @Override
    public void dispose() {
        super.dispose();
        SmartLogger.getInstance().info(this, "App killed");
        if (currScreen != null)
            currScreen.hide();
        if (nextScreen != null)
            nextScreen.hide();

        // The frame buffers and the transition batch exist only after a setScreen call, so they
        // are freed only when init is set.
        if (this.init) {
            this.currFbo.dispose();
            this.currScreen = null;
            this.nextFbo.dispose();
            this.nextScreen = null;
            this.batch.dispose();

            this.init = false;
        }

        Tracker.getInstance().dispose();
        TPTimer.instance().dispose();
        ToastView.getInstance().dispose();
        ScreenManager.getInstance().dispose();
        AssetHelper.getInstance().dispose();
        // The "player" image cache is cleared before its manager is disposed.
        ImageNetManager.getInstance().clearCache("player");
        ImageNetManager.getInstance().dispose();
        SocketController.getInstance().dispose();
        instance = null;
    }

    /**
     * With a null transition, the next render call swaps the screens immediately.
     */
    public void setScreen(IScreen screen) {
        this.setScreen(screen, null);
    }

    /**
     * The queued screen is shown and sized, then both screens are paused. Input is detached, so no
     * screen reacts until render swaps them and hands input to the new one.
     */
    public void setScreen(IScreen screen, IScreenTransition screenTransition) {

        this.firstRender = true;
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();

        if (!this.init) {

            this.currFbo	= new FrameBuffer(Pixmap.Format.RGB888, w, h, false);
            this.nextFbo 	= new FrameBuffer(Pixmap.Format.RGB888, w, h, false);
            this.batch 		= new SpriteBatch();

            this.init = true;
        }


        this.nextScreen = screen;
        this.nextScreen.show();
        this.nextScreen.resize(w, h);

        if (this.currScreen != null)
            this.currScreen.pause();
        this.nextScreen.pause();

        Gdx.input.setInputProcessor(null);

        this.screenTransition 	= screenTransition;
        this.t 					= 0;
    }

    /**
     * Built once in create, with a size argument of 10.
     */
    public PolygonSpriteBatch getPolygonSpriteBatch() {
        return polygonSpriteBatch;
    }

    /**
     * Does nothing when there is no current screen. It hides the loading indicator and shows a
     * one-second toast, and any exception is only printed.
     */
    public void showMessage(String mess) {
        try {
            if (getCurScreen() != null) {
                getCurScreen().hideLoading();
                ToastView.text(mess).duration(1).show(getCurScreen().stage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the loading indicator and shows a fixed one-second toast on the current screen's
     * stage.
     */
    public void notSupportMessage() {
        getCurScreen().hideLoading();            ToastView.text("Thiết bị của bạn không hỗ trợ chức năng này").duration(1).show(getCurScreen().stage);
    }

    /**
     * Any exception while reaching the controller's screen, such as when no controller exists yet,
     * yields null. Callers can treat null as "no screen".
     */
    public BaseScreen<?> getCurScreen() {

        BaseScreen screen = null;
        try {
            screen = (BaseScreen) ScreenManager.getInstance().getCurrentController().getScreen();
        } catch (Exception e) {

        }

        return screen;
    }

    /**
     * The request constructor takes idFb before macId, which is the reverse of this method's
     * parameter order.
     */
    public void shareFaceBookComleted(String shareId, String macId, String idFb, String toID) {
        UpdateShareFacebookRequest req = new UpdateShareFacebookRequest(shareId, idFb, macId, toID);
        SocketController.getInstance().send(req);
    }

    /**
     * Reuses the share request with info as the first argument, the device MAC ID in the third
     * slot, and empty strings for the other two.
     */
    public void getGiftActionDone(String info) {

        UpdateShareFacebookRequest req = new UpdateShareFacebookRequest(info, "", GameMain.getInstance().getDeviceInfo().getMacID(), "");
        SocketController.getInstance().send(req);

    }

    public IDeviceNetworkTracker getDeviceNetworkTracker() {
        return deviceNetworkTracker;
    }

    public void setDeviceNetworkTracker(IDeviceNetworkTracker deviceNetworkTracker) {
        this.deviceNetworkTracker = deviceNetworkTracker;
    }

    public ITextFieldAdapter getTextFieldAdapter() {
        return textFieldAdapter;
    }

    public void setTextFieldAdapter(ITextFieldAdapter textFieldAdapter) {
        this.textFieldAdapter = textFieldAdapter;
    }

    /**
     * Starts the Google login, shows loading on the current screen, and keeps the image URL and
     * Google ID for later use.
     */
    public void setGoogleUserName(String email, final String imageUrl, final String idGoogle) {

        LoginController.googleLogin(email);
        GameMain.getInstance().getCurScreen().showLoading();
        gpUrl = imageUrl;
        gpID = idGoogle;
    }

    /**
     * Stores the image URL and a name passed through MTextForm.MEnglishForm, then starts the
     * Facebook login and shows loading.
     */
    public void setFbUserName(String id, final String imageUrl, final String name) {

        fbUrl = imageUrl;
        FBname = MTextForm.MEnglishForm(name);
        LoginController.fbLogin(id);
        GameMain.getInstance().getCurScreen().showLoading();
        Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
        httpGet.setUrl(imageUrl);

    }

    /**
     * A plain holder whose data field wraps a Data object.
     */
    static class FBData {
        public Data data;
    }

    /**
     * Holds a single url string.
     */
    static class Data {
        public String url;
    }

    public IDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(IDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public IIAPAction getIiapAction() {
        return iiapAction;
    }

    public void setIiapAction(IIAPAction iiapAction) {
        this.iiapAction = iiapAction;
    }

    /**
     * On desktop, returns the hardware address of the interface bound to the local host address as
     * uppercase hex pairs joined by hyphens, so bytes 0x0A, 0x1B give "0A-1B". Any exception along
     * the way returns "desktop". Elsewhere it uses deviceInfo, or "desktop" when none is set.
     */
    public String getMacID() {

        String macString = "desktop";
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            try {
                InetAddress ip = InetAddress.getLocalHost();
                NetworkInterface network = NetworkInterface.getByInetAddress(ip);
                byte[] mac = network.getHardwareAddress();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mac.length; i++) {
                    sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
                }
                return sb.toString();
            } catch (Exception e) {
                return macString;
            }

        } else if (deviceInfo == null) {
            return macString;
        } else
            return deviceInfo.getMacID();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isAppInBackground() {
        return appInBackground;
    }

    /**
     * Desktop always counts as on top; other platforms report false only between pause and resume.
     */
    public boolean isAppOnTop() {
        if (this.appInBackground && Gdx.app.getType() != Application.ApplicationType.Desktop) {
            return false;
        }
        return true;
    }

    public boolean isTestUnit() {
        return isTestUnit;
    }

    public void setTestUnit(boolean test) {
        this.isTestUnit = test;
    }

    public int getAssetDesignHeight() {
        return assetDesignHeight;
    }

    public void setAssetDesignHeight(int assetDesignHeight) {
        this.assetDesignHeight = assetDesignHeight;
    }

    /**
     * Posting to the render thread lets any thread call this. The current screen is looked up only
     * when the runnable runs.
     */
    public static void showLoading(final boolean show) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (show)
                    GameMain.getInstance().getCurScreen().showLoading();
                else
                    GameMain.getInstance().getCurScreen().hideLoading();
            }
        });
    }

    /**
     * Shows loading with a title on the render thread, looking up the current screen at run time.
     */
    public static void showLoading(final String title) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameMain.getInstance().getCurScreen().showLoading(title);
            }
        });
    }

    /**
     * Posts the hide to the render thread, unlike the static showLoading(false), which does the
     * same through a flag.
     */
    public void hideLoading() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameMain.getInstance().getCurScreen().hideLoading();
            }
        });
    }

    /**
     * Null messages are dropped before posting; others show as a three-second toast on the screen
     * current at run time.
     */
    public static void showToastView(final String msg) {
        if (msg != null) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ToastView.text(msg).duration(3).show(GameMain.getInstance().getCurScreen().stage);
                }
            });
        }
    }
}
