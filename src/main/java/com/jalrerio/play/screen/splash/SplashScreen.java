/*
 * Shows the splash artwork with a growing progress bar while a remote config check and asset
 * loading run, then logs in automatically. show() sends an HTTP GET, and on any outcome except
 * cancellation ConfigManager.checkVersion starts with this screen as listener; onComplete then
 * starts AssetHelper loading. render() waits until AssetHelper reports loading started and
 * finished. It then, once, either sends a login with the saved credentials over the socket or
 * opens the login screen, and SplashController handles the reply.
 */
package com.jalrerio.play.screen.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.base.transition.IScreenTransition;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.LoginRequest;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.MD5;

public class SplashScreen extends BaseScreen<SplashController> implements ConfigManager.ConfigManagerListener {
    /**
     * Static and only ever increased, so elapsed time carries over to any later SplashScreen
     * instance.
     */
    public static float timcount = 0f;
    /**
     * Target width of the progress bar, half the loading texture's width, set in onCreate.
     */
    public static float widthmax = 0f;

    public SplashScreen(IController controller) {
        super(controller);

    }

    public Image BgLoadingImg;
    public Image loadingImg;
    /**
     * Guards the one-time routing that happens when assets are ready.
     */
    private boolean isNexScreen = false;
    /**
     * Guards the one-time timeout fallback to the login screen.
     */
    private boolean isCheck = false;

    @Override
    public void show() {
        super.show();
        loadHttpRequest();
    }

    private void loadHttpRequest() {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl("http://resources.example/resource/xml/xml_control.xml");
        // Timeout is in milliseconds, so the probe gives up after 3 seconds and takes the failure
        // path.
        httpRequest.setTimeOut(3000);
        SmartLogger.getInstance().info(this, "Start checkversion request");
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any reply, whatever its status code, counts as reachable, and the check uses the
                // same address.
                ConfigManager.getInstance().checkVersion(SplashScreen.this, "http://resources.example/resource/xml/xml_control.xml");

            }

            @Override
            public void failed(Throwable t) {
                // Failure or timeout switches to the address in the play.config.url system
                // property, or to the built-in default when it is unset.
                ConfigManager.getInstance().checkVersion(SplashScreen.this, System.getProperty("play.config.url", "http://203.0.113.10:8888/tuquy/xml_control.xml"));
            }

            @Override
            public void cancelled() {

            }
        });
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void render(float delta) {
        timcount += delta;
        // Total elapsed time, not the frame delta, is passed, so the bar speeds up the longer the
        // splash stays: at timcount 2 a frame adds 0.4, at timcount 10 it adds 2.
        updateLoading(timcount);
        if (AssetHelper.getInstance().isStartLoadCommonAssTask()
                && AssetHelper.getInstance().update()) {
            if (!isNexScreen) {
                isNexScreen = true;
                // Routing is skipped while getChangeVersion() is true, yet isNexScreen stays set,
                // so it is not retried on later frames.
                if (!getChangeVersion()) {
                    if (!SocketController.getInstance().isConnected()) {
                        SocketController.getInstance().open();
                    }
                    if (PreferenceManager.getInstance().get("username", String.class) != null) {
                        if (!PreferenceManager.getInstance().get("username", String.class).equalsIgnoreCase("") && !PreferenceManager.getInstance().get("pass", String.class).equalsIgnoreCase("")) {
                            String pass = PreferenceManager.getInstance().get("pass", String.class);
                            controller.userName = PreferenceManager.getInstance().get("username", String.class);

                            // The MD5 of the plain password is kept in the tracked player, while
                            // the login request itself carries the plain value.
                            Tracker.getInstance().self.passInMd5 = MD5.toMD5(pass);

                            LoginRequest loginRequest = new LoginRequest(PreferenceManager.getInstance().get("username", String.class), pass);
                            SocketController.getInstance().send(loginRequest);

                        } else {
                            IScreenTransition transition = ScreenTransitionFade.init(0.3f);
                            ScreenManager.getInstance().showScreen(LoginController.class, transition);
                        }
                    } else {
                        IScreenTransition transition = ScreenTransitionFade.init(0.3f);
                        ScreenManager.getInstance().showScreen(LoginController.class, transition);
                    }
                }

            } else {

                // After assets finish, if this screen still renders once timcount passes 13
                // seconds and the socket is connected, the login screen is shown once; without a
                // connection the check repeats every frame.
                if (timcount > 13 && isCheck == false) {
                    if (SocketController.getInstance().isConnected()) {
                        isCheck = true;
                        IScreenTransition transition = ScreenTransitionFade.init(0.3f);
                        ScreenManager.getInstance().showScreen(LoginController.class, transition);
                    }
                }

            }
        }
        super.render(delta);
    }

    private void updateLoading(float elapsed) {
        // Growth stops once the width passes widthmax minus 10; with widthmax 200 the bar halts
        // just above 190.
        if (loadingImg.getWidth() > widthmax - 10) {
            return;
        }

        if (loadingImg != null) {

            loadingImg.setWidth(loadingImg.getWidth() + elapsed / 5);
        }

    }

    @Override
    protected void onCreateBackground(OnBackgroundCallBack bgCallBack) {
        backgroundActor = new Image(AssetHelper.getInstance().splashAss.background);
        commonLayer.addActor(backgroundActor);
        bgCallBack.setFillMode(OnBackgroundCallBack.FillMode.CROP);
    }

    @Override
    protected void onCreate() {

        BgLoadingImg = new Image(AssetHelper.getInstance().splashAss.loadingBgTR);
        // Textures are drawn at half their pixel size, here and for the other splash images.
        BgLoadingImg.setSize(BgLoadingImg.getWidth() / 2, BgLoadingImg.getHeight() / 2);
        stage.addActor(BgLoadingImg);
        BgLoadingImg.setPosition(ResolutionHelper.getVirtualWidth() - BgLoadingImg.getWidth() - 20, ResolutionHelper.getVirtualWidth() / 7);


        loadingImg = new Image(AssetHelper.getInstance().splashAss.loadingTR);
        // Read before the width is zeroed, so widthmax holds half the texture's full width.
        widthmax = loadingImg.getWidth() / 2;
        loadingImg.setSize(0, loadingImg.getHeight() / 2);
        // The bar starts 11 units in from the frame's left edge and is centred vertically in it, 1
        // unit higher.
        loadingImg.setPosition(BgLoadingImg.getX() + 11, BgLoadingImg.getY() + BgLoadingImg.getHeight() / 2 - loadingImg.getHeight() / 2 + 1);
        stage.addActor(loadingImg);


        Image splashLogo = new Image(AssetHelper.getInstance().splashAss.logo);
        stage.addActor(splashLogo);
        splashLogo.setSize(splashLogo.getWidth() / 2, splashLogo.getHeight() / 2);

        // Logo pinned top-left, 5 units from the left and 10 below the top.
        splashLogo.setPosition(5, ResolutionHelper.getVirtualHeight() - splashLogo.getHeight() - 10);

    }

    @Override
    public void onCheckingVersion() {

    }

    @Override
    public void onNeedUpdateData() {

    }

    @Override
    public void onComplete() {
        // The config check is done; asset loading starts here, and render() polls AssetHelper for
        // its progress.
        AssetHelper.getInstance().load();
    }
}
