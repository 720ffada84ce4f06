/*
 * A lazily created singleton that wraps one libGDX AssetManager and finds and loads the game's
 * assets. Building it reads the zone definitions from XML into zoneMap. It also picks the texture
 * resolution folder closest to the real screen height and creates each asset group with a
 * reference back to this helper. loadSplash blocks until the splash group is loaded. load only
 * queues every other group; loading then advances through repeated update() calls, and the
 * listener passed to cardAss.load calls get() on every group and marks the UI as loaded. Sounds
 * and music are queued and unloaded by path through the same manager.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.strategy.IStrategy;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.TableNameData;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Util;

import com.badlogic.gdx.utils.SerializationException;
import java.util.Random;

/**
 * {@link AssetHelper} will load and unload the assets that your game needs.
 * It provides accessor to all assets ( UI, FONT, SFX & MUSIC, etc .. )
 *
 */
public class AssetHelper {
    public static final String SPLASH_PACK = "texture/splash.pack";
    public static final String COMMON_PACK = "texture/common.pack";
    public static final String NEW_LOGIN_PACK = "texture/newlogin-pack.pack";
    public static final String LOGIN_PACK = "texture/login-pack.pack";
    public static final String UI_HOME_PACK = "texture/userhome-pack.pack";
    public static final String OTHER_PACK = "texture/other-pack.pack";
    /**
     * BaseGameAsset.get reads this as getTexureRootPath() plus this path, for example
     * data/var/480/texture/emotion.pack when the 480 folder was chosen.
     */
    public static final String EMOTION_PACK = "texture/emotion.pack";
    public static final String TABLE_LIST_PACK = "texture/table_list.pack";
    public static final String CARD_GAME_PACK = "texture/card_game.pack";    
    public static final String CARD_GAME_BG_PACK = "texture/card_game_bg.pack";
    public static final String LEADERBOARD_PACK = "texture/leader_board.pack";

    public static final String SMALL_FONT_PACK = "data/font/small/font.pack";
    public static final String LARGE_FONT_PACK = "data/font/large/font.pack";
    public static final String MAUBINH_TIMER_FONT = "data/font/maubinh_timer_font.fnt";
    public static final String START_FONT = "data/font/start_countdown.fnt";
    public static final String CHI_WIN_FONT = "data/font/chi_win.fnt";
    public static final String CHI_LOSE_FONT = "data/font/chi_lose.fnt";

    public static final String FONT_8 = "data/font/small/Helve-Bold-8.fnt";
    public static final String FONT_10 = "data/font/small/Helve-Bold-10.fnt";
    public static final String FONT_12 = "data/font/small/Helve-Bold-12.fnt";
    public static final String FONT_14 = "data/font/small/Helve-Bold-14.fnt";
    public static final String FONT_16 = "data/font/small/Helve-Bold-16.fnt";
    public static final String FONT_20 = "data/font/small/Helve-Bold-20.fnt";
    public static final String FONT_24 = "data/font/small/Helve-Bold-24.fnt";
    public  static final String FONT_TABLET_20 = "data/font/large/Helve-Bold-20.fnt";
    public  static final String FONT_TABLET_24 = "data/font/large/Helve-Bold-24.fnt";
    public  static final String FONT_TABLET_28 = "data/font/large/Helve-Bold-28.fnt";
    public  static final String FONT_TABLET_30 = "data/font/large/Helve-Bold-30.fnt";
    public  static final String FONT_TABLET_36 = "data/font/large/Helve-Bold-36.fnt";
    public  static final String FONT_TABLET_45 = "data/font/large/Helve-Bold-45.fnt";
    public  static final String FONT_TABLET_54 = "data/font/large/Helve-Bold-54.fnt";

    public  static final String START_SFX = "data/sound/card/Start.mp3";
    public  static final String NHI_SFX = "data/sound/card/nhi.mp3";
    public  static final String NHAT_SFX = "data/sound/card/nhat.mp3";
    public  static final String MOM_SFX = "data/sound/card/mom.mp3";
    public  static final String HA_BAI_SFX = "data/sound/card/habai.mp3";
    public  static final String DANH_SFX = "data/sound/card/danh.mp3";
    public  static final String CHI_BAI_SFX = "data/sound/card/chia_bai.mp3";
    public  static final String BA_SFX = "data/sound/card/ba.mp3";
    public  static final String AN_GA_SFX = "data/sound/card/anga.mp3";
    public  static final String REACH_DUTY_SFX = "data/sound/card/nv.mp3";
    public  static final String BI_AN_CHOT_SFX = "data/sound/card/bianchot.mp3";
    public  static final String BI_AN_GA_SFX = "data/sound/card/bianga.mp3";
    public static final String AN_CHOT_SFX = "data/sound/card/anchot.mp3";
    public  static final String BI_U_DEN = "data/sound/card/biuden.mp3";
    public static final String BET_SFX = "data/sound/card/bet.mp3";
    public static final String ADD_MONEY_SFX = "data/sound/card/add_money.wav";
    public static final String A_LOTS_MONEY_SFX = "data/sound/card/coin_multi.mp3";
    public static final String A_LITLE_MONEY_SFX = "data/sound/card/coin_single.mp3";
    public static final String XEP_BAI_SFX = "data/sound/card/xepbai.mp3";
    public static final String TOI_TRANG_SFX = "data/sound/card/toitrang.mp3";
    public static final String MAUBINH_SFX = "data/sound/card/mau_binh.mp3";
    public static final String BINHLUNG_SFX = "data/sound/card/binh_lung.mp3";
    public static final String WIN_2_SFX = "data/sound/card/win_2.mp3";
    public static final String LOSE_2_SFX = "data/sound/card/lose_2.mp3";
    public static final String CARD_SLIDE_SFX = "data/sound/card/card_slide.mp3";
    public static final String FLIP_CARD_SFX = "data/sound/card/flip_card.mp3";
    public static final String PASS_SFX = "data/sound/card/pass.mp3";
    public static final String NOTICE_SFX = "data/sound/card/notice.mp3";
    public static final String FAIL_SFX = "data/sound/card/fail.mp3";
    public static final String SELECT_SFX = "data/sound/card/snd_select.mp3";


    /**
     * Parent of the resolution folders: the constructor probes this path plus each entry of
     * fullAssetHeights (data/var/240 up to data/var/720) and keeps only those that exist.
     */
    public static final String TEXTURE_ROOT_PATH = "data/var/";

    public static final String SPLASH_BACKGROUND = "texture/splash.jpg";
    public static final String LOGIN_BACKGROUND = "texture/login-bg.jpg";
    public static final String HOME_BACKGROUND = "texture/userhome-bg.jpg";


    public static final String PLAYER_JOINED_SFX = "data/sound/card/joinboard.mp3";
    public static final String PLAYER_LEFT_SFX = "data/sound/card/leaveboard.mp3";
    public static final String TIME_OUT_SFX = "data/sound/common/time_out.mp3";
    public static final String BUTTON_PRESS_SFX = "data/sound/common/btn_press.mp3";

    public static final String GEAR_IN_SFX = "data/sound/common/gear_in.mp3";
    public static final String GEAR_OUT_SFX = "data/sound/common/gear_out.mp3";

    /**
     * Holds the single shared helper; dispose clears it so that the next getInstance call builds a
     * fresh one.
     */
    private static AssetHelper instance;
    public SplashAsset splashAss;
    public CommonAsset commonAss;
    public DialogAsset dialogAss;
    public LoginAsset loginAss;
    public NewLoginAsset newLoginAss;
    public HomeAsset userHomeAss;
    public TableListAsset tableListAss;
    public OtherAsset otherAsset;
    public LeaderBoardAsset leaderBoardAss;
    public CardGameAsset cardAss;
    /**
     * Null until the completion listener in load sets it to cardAss; setCurrentGameAsset can
     * replace it afterwards.
     */
    private BaseGameAsset currentGameAsset;


    /**
     * Zones keyed by their XML id, filled once in the constructor; a later zone with the same id
     * replaces an earlier one.
     */
    public IntMap<Zone> zoneMap;

    /**
     * Drawn once when the class is initialised: nextInt(4) yields 0 to 3, so the value lies in 2
     * to 5.
     */
    public static int AVATAR = new Random().nextInt(4) + 2;

    /**
     * Base sizes that getFontSize multiplies by ResolutionHelper.getScale().
     */
    public static int SMALL_FONT_SIZE = 8;
    public static int MEDIUM_FONT_SIZE = 10;
    public static int LARGE_FONT_SIZE = 12;

    /**
     * Last result of update(); loadComplete reports it without polling the manager again.
     */
    private boolean isLoaded;

    /**
     * Set as soon as load() has queued everything, which is before any of it has finished loading.
     */
    private boolean isStartLoadCommonAssTask;
    /**
     * Set only inside the card group's completion listener, after every group's get() has run.
     */
    private boolean isUIAssetLoaded;

    /**
     * Candidate folders in ascending order; the order matters because ties in the closest-height
     * search go to the later entry.
     */
    private int[] fullAssetHeights = new int[]{240, 320, 480, 720};
    private AssetManager assetManager;
    /**
     * The chosen resolution folder with a trailing slash, for example data/var/480/.
     */
    private String texureRootPath;
    private int usedAssetHeight;
    /**
     * Path lists in the form loadSound and unloadSound take; each entry is queued as a Sound.
     */
    public static String[] COMMON_SOUNDS = {GEAR_IN_SFX, GEAR_OUT_SFX, PLAYER_JOINED_SFX, PLAYER_LEFT_SFX,
            TIME_OUT_SFX, BUTTON_PRESS_SFX
    };
    public static String[] CARD_GAME_SOUNDS = {ADD_MONEY_SFX, AN_CHOT_SFX, AN_GA_SFX
            , BA_SFX, BET_SFX, BI_AN_CHOT_SFX, BI_AN_GA_SFX, BI_U_DEN, CHI_BAI_SFX
            , A_LITLE_MONEY_SFX, A_LOTS_MONEY_SFX, DANH_SFX, HA_BAI_SFX, MOM_SFX
            , NHAT_SFX, NHI_SFX, REACH_DUTY_SFX, START_SFX, TOI_TRANG_SFX, XEP_BAI_SFX,
    SELECT_SFX, FLIP_CARD_SFX, PASS_SFX, NOTICE_SFX, FAIL_SFX, WIN_2_SFX,
    LOSE_2_SFX, MAUBINH_SFX, BINHLUNG_SFX, CARD_SLIDE_SFX};

    /**
     * Fixed at 0.5f in the constructor, whichever height is chosen.
     */
    private float scaleWorldToAssetSizeDesign;

    /**
     * Order matters: the zone map, the resolution root and the manager's listener and logger are
     * all set before initAsset runs, so the groups created there receive a fully set up helper.
     */
    private AssetHelper() {
        assetManager = new AssetManager();
        loadZoneInfo();

        // Only bundled folders count; if none exist, the array is empty and first() below throws.
        IntArray existAssetHeight = new IntArray();
        for (int assetHeight : fullAssetHeights) {
            if (Gdx.files.internal(TEXTURE_ROOT_PATH + assetHeight).exists()) {
                existAssetHeight.add(assetHeight);
            }
        }

        float viewportHeight= ResolutionHelper.getRealHeight();

        // pick the available asset height closest to the real screen height
        float minimal = viewportHeight;
        // Example: for a real height of 600 with all four folders present, the distances are 360,
        // 280, 120 and 120; because the test is <=, 720 wins the tie over 480.
        int assetHeight= existAssetHeight.first();
        // shrink() trims the backing array to its size, so the loop sees only the heights that
        // were added.
        for (int value : existAssetHeight.shrink()) {
            float distance = Math.abs(viewportHeight - value);

            if (distance <= minimal) {
                minimal = distance;
                assetHeight = value;
            }
        }
        this.texureRootPath = TEXTURE_ROOT_PATH + assetHeight+"/";
        this.usedAssetHeight = assetHeight;
        this.scaleWorldToAssetSizeDesign= 0.5f;
        // Failures are logged with the file name only; the throwable itself is not written out.
        assetManager.setErrorListener(new AssetErrorListener() {

            @Override
            public void error(AssetDescriptor asset, Throwable throwable) {
                SmartLogger.getInstance().error(AssetHelper.instance, "Error load asset :" + asset.fileName);
            }
        });

        // Manager logging runs at DEBUG only when SmartLogger is in debug mode and is silenced
        // otherwise.
        assetManager.setLogger(new Logger("AssetManager", SmartLogger.getInstance().isDebug() ? Logger.DEBUG : Logger.NONE));
        SmartLogger.getInstance().info(this, "Scale font to screen size design: " + this.scaleWorldToAssetSizeDesign);


        initAsset();
    }

    private void initAsset() {
        splashAss = new SplashAsset(this);
        commonAss = new CommonAsset(this);
        dialogAss = new DialogAsset(this);
        loginAss = new LoginAsset(this);
        newLoginAss = new NewLoginAsset(this);
        userHomeAss = new HomeAsset(this);
        otherAsset = new OtherAsset(this);
        tableListAss = new TableListAsset(this);
        leaderBoardAss = new LeaderBoardAsset(this);
        cardAss = new CardGameAsset(this);
    }

    /**
     * The first call builds the helper, which parses the zone info and probes the resolution
     * folders; after dispose the next call builds a new one.
     */
    public static AssetHelper getInstance() {
        if (instance == null) {
            instance = new AssetHelper();
        }

        return instance;
    }


    /**
     * Blocking: finishLoading waits for everything queued so far, not only the splash group,
     * before splashAss.get() reads the results.
     */
    public void loadSplash() {
        splashAss.load();
        assetManager.finishLoading();
        splashAss.get();
    }

    /**
     * Non-blocking, since it only queues assets; the listener passed to cardAss.load is where
     * every group's get() runs, currentGameAsset becomes cardAss and isUIAssetLoaded turns true.
     */
    public void load() {
        // Table names and game guides are attached to each zone before any group is queued.
        for (Zone zone : zoneMap.values())
            loadTemplateNameTable(zone);
        commonAss.load();
        dialogAss.load();
        loginAss.load();
        newLoginAss.load();
        userHomeAss.load();
        otherAsset.load();
        tableListAss.load();
        leaderBoardAss.load();
        cardAss.load(new IAsset.LoadCompleteListener() {
            @Override
            public void complete() {
                commonAss.get();
                dialogAss.get();
                loginAss.get();
                newLoginAss.get();
                userHomeAss.get();
                otherAsset.get();
                tableListAss.get();
                leaderBoardAss.get();
                cardAss.get();

                currentGameAsset = cardAss;

                isUIAssetLoaded = true;
            }
        });

        // Marks only that queuing has begun, not that loading has finished.
        isStartLoadCommonAssTask = true;
    }

    /**
     * Returns null for an id that zone_info.xml did not define.
     */
    public Zone getZone(int zoneId) {
        return zoneMap.get(zoneId);
    }

    /**
     * Matches the font by identity against the commonAss fonts and truncates after scaling; for
     * example, with a scale of 1.5, small gives 12, medium 15 and large 18, and any other font is
     * sized as medium.
     */
    public int getFontSize(BitmapFont font) {
        int size = 0;
        if (font == commonAss.smallFont) {
            size = (int) (SMALL_FONT_SIZE * ResolutionHelper.getScale());
        } else if (font == commonAss.mediumFont) {
            size = (int) (MEDIUM_FONT_SIZE * ResolutionHelper.getScale());
        } else if (font == commonAss.largeFont) {
            size = (int) (LARGE_FONT_SIZE * ResolutionHelper.getScale());
        } else {
            size = (int) (MEDIUM_FONT_SIZE * ResolutionHelper.getScale());
        }

        return size;
    }

    public float getScaleWorldToAssetSizeDesign() {
        return scaleWorldToAssetSizeDesign;
    }

    public String getTexureRootPath() {
       return texureRootPath;
    }

    public int getUsedAssetHeight() {
        return usedAssetHeight;
    }

    public BaseGameAsset getCurrentGameAsset() {
        return currentGameAsset;
    }

    public void setCurrentGameAsset(BaseGameAsset currentGameAsset) {
        this.currentGameAsset = currentGameAsset;
    }

    /**
     * Disposes every asset the manager holds and clears the singleton, so the next getInstance
     * starts over.
     */
    public void dispose() {
        assetManager.dispose();
        instance=null;
    }

    /**
     * Advances asynchronous loading by one step and returns true once the queue is empty; the
     * result is cached for loadComplete.
     */
    public boolean update() {
        isLoaded = assetManager.update();

        return isLoaded;
    }

    public boolean loadComplete() {
        return isLoaded;
    }

    /**
     * Fraction between 0 and 1 of the queued assets that have loaded.
     */
    public float getProgress() {
        return assetManager.getProgress();
    }

    /**
     * Each zone element names six classes, resolved by package prefix: the strategy in
     * base.strategy, the controller in screen, and join, joined, create and reconnection in
     * response.
     */
    private void loadZoneInfo() {
        XmlReader reader = new XmlReader();
        zoneMap = new IntMap<Zone>();

        try {
            XmlReader.Element root = reader.parse(Gdx.files.internal("data/config/zone_info.xml"));
            Array<XmlReader.Element> zones = root.getChildrenByName("zone");
            for (XmlReader.Element zoneInfo : zones) {
                int id = Util.toIntegerNotNull(zoneInfo.getAttribute("id"));
                String name = zoneInfo.getAttribute("name");
                // The cast is unchecked; nothing here verifies that the named class implements
                // IStrategy.
                Class<? extends IStrategy> cls = (Class<? extends IStrategy>) Class.forName("com.jalrerio.play.base.strategy." + zoneInfo.getAttribute("strategy"));
                Class<?> controllerCls=Class.forName("com.jalrerio.play.screen."+ zoneInfo.getAttribute("controller"));
                Class<?> joinCls= Class.forName("com.jalrerio.play.response." + zoneInfo.getAttribute("join"));
                Class<?> joinedCls= Class.forName("com.jalrerio.play.response." + zoneInfo.getAttribute("joined"));
                Class<?> createCls= Class.forName("com.jalrerio.play.response." + zoneInfo.getAttribute("create"));
                Class<?> reconnCls= Class.forName("com.jalrerio.play.response." + zoneInfo.getAttribute("reconnection"));
                Zone zone = new Zone(id, name,cls,controllerCls,joinCls,joinedCls,createCls,reconnCls);
				// getAttribute without a default throws GdxRuntimeException when the attribute is
				// absent, so a zone without ready stays not ready; only "1", in any case, makes it
				// ready.
				boolean ready = false ;
				try {
					ready = zoneInfo.getAttribute("ready").equalsIgnoreCase("1");
				} catch (GdxRuntimeException e) {
					// attribute "ready" is optional
				}
				zone.isReadyForRun = ready;
                // The zone is stored before its player list is parsed, so loadConfigCapacity fills
                // numPlayerList on the object already in the map.
                zoneMap.put(id, zone);
                loadConfigCapacity(zone, zoneInfo);
            }
        } catch (SerializationException e) {

        } catch (ClassNotFoundException e) {
            // An unknown class name is logged and ends the loop, so later zones are skipped; an
            // XML parse error ends it silently, and any zones already added stay in the map.
            SmartLogger.getInstance().error(this, "Error in load zone info");
        }

    }

    /**
     * Only queues each path as a Sound; nothing is usable until update() or finishLoading has
     * completed it.
     */
    public void loadSound(String[] descripts) {
        for (String desc : descripts) {
            assetManager.load(desc, Sound.class);
        }
    }

    /**
     * Paths that are not loaded are skipped, so a partly loaded list can be passed; assets that
     * are still queued stay queued.
     */
    public void unloadSound(String[] descs) {
        for (String d : descs) {
            if(assetManager.isLoaded(d))
            {
                assetManager.unload(d);
            }
        }
    }

    public void loadMusic(String desc) {

        assetManager.load(desc, Music.class);
    }

    /**
     * Unlike unloadSound, there is no isLoaded check, so the path must be one the manager knows.
     */
    public void unloadMusic(String desc)
    {
        assetManager.unload(desc);
    }

    public void loadMusic(Array<String> descripts) {

        for (String desc : descripts) {
            assetManager.load(desc, Music.class);
        }
    }

    /**
     * Same rule as the single-path unloadMusic: every path must be known to the manager.
     */
    public void unloadMusic(Array<String> descs) {
        for (String d : descs) {
            assetManager.unload(d);
        }
    }

    /**
     * Splits the required player attribute on commas, so "2,4" gives [2, 4]; each part goes
     * through Util.toIntegerNotNull.
     */
    private void loadConfigCapacity(Zone zone, XmlReader.Element zoneInfo) {
        String[] arr = zoneInfo.getAttribute("player").split(",");
        zone.numPlayerList = new IntArray();

        for (String s : arr) {
            zone.numPlayerList.add(Util.toIntegerNotNull(s));
        }
    }

    /**
     * Missing table names fall back to an empty TableNameData; ruleGameData is stored as found and
     * can stay null.
     */
    private void loadTemplateNameTable(Zone zone) {

        zone.tableNameData = ConfigManager.getInstance().getTableNameMap().get(zone.id);
		zone.ruleGameData = ConfigManager.getInstance().getGameGuideMap().get(zone.id);
        if (zone.tableNameData == null) {
            zone.tableNameData = new TableNameData();
        }
    }

    /**
     * Filled in two steps by BaseGameAsset: name, signal and effect come from emotion_info.xml,
     * then region, drawable and button style come from the emotion atlas.
     */
    public static class EmotionDescription {
        public String nameAss;
        public String signal;
        public int effect;
        public TextureRegion region;
        public ImageButton.ImageButtonStyle style;

        public TextureRegionDrawable drawable;
    }

    /**
     * BaseGameAsset fetches its emotion atlas and sounds through this manager.
     */
    public AssetManager getAssetManager() {
        return assetManager;
    }

    public boolean isStartLoadCommonAssTask() {
        return isStartLoadCommonAssTask;
    }

    /**
     * True only after the completion listener in load() has run.
     */
    public boolean isUIAssetLoaded() {
        return isUIAssetLoaded;
    }
}
