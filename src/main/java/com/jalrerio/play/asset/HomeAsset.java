/*
 * Queues the home-screen background JPEG and the userhome-pack atlas in load(), then in get()
 * pulls both from the AssetManager and turns them into regions, nine-patches, button and label
 * styles and two fonts held in public fields. get() also writes icon regions onto Zone objects
 * fetched through assetHelper.getZone, so those zones must exist by then, and any id with no zone
 * is skipped. The atlas is kept in a field so that getTextureRegion, getTextureRegionDrawable and
 * getImage can look up more regions by name after get(). unload() frees only the textures of the
 * two fonts built here from internal files.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.base.actor.TPScalableNinePatch;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.util.Constant;

/**
 * Public fields stay null until get() runs and are reassigned each time it runs again.
 */
public class HomeAsset extends IAsset {
    /**
     * get() sets both background fields from the same AssetManager path, userhome-bg.jpg, so they
     * hold one Texture, and a filter change through either field shows in both.
     */
    public Texture background;
    public Texture backgroundHome;

    /**
     * Set only in get() and owned by the AssetManager; unload() does not dispose it.
     */
    private TextureAtlas atlas;

    public TextureRegion btnQickPlay;
    public TextureRegion btnF5;
    public TextureRegion girl;
    public TextureRegion selectT;
    public TextureRegion unselectT;
    public NinePatch box;
    public TextureRegionDrawable leaderBoardTR;
    public TextureRegion light;
    public TextureRegion itemTab;
    public TextureRegion vLine;
    public NinePatch hLine;
    public NinePatchDrawable eventBgTR;
    public ImageButton.ImageButtonStyle guideButtonStyle;
    public ImageButton.ImageButtonStyle eventBtnStyle;
    public ImageButton.ImageButtonStyle friendBtnStyle;
    public ImageButton.ImageButtonStyle chargingBtnStyle;
    public ImageButton.ImageButtonStyle backBtnStyle;
    public ImageButton.ImageButtonStyle settingBtnStyle;
    public ImageButton.ImageButtonStyle shareBtnStyle;
    public TextureRegion table;
    public TextureAtlas.AtlasRegion eventInfoRg;
    public TextureAtlas.AtlasRegion event;
    public TextureRegion peopleTR;
    public TextureRegion peopleBgTR;
    public TPScalableNinePatch tabDownNP;
    public TPScalableNinePatch topFunctionBgNP;
    public TextureRegionDrawable defaultAvatarTR;
    public TextureRegionDrawable avatar_fb;
    public TextureRegionDrawable avatar_gg;
    public TextureRegionDrawable nameHolderTR;
    public TextureRegion infoBar;
    public TextureRegion money;
    public TextureRegion gift;
    public TextureRegion infoTR;
    public TextureRegion t1;
    public TextureRegion t2;
    public NinePatchDrawable tab1;
    public NinePatchDrawable tab2;
    public TextureRegion fastPlayTR;
    public TextureRegion guardRG;
    public TextureRegion txtLoginRG;
    public TextureRegion giftBox;
    public TextureRegion lightLogo;
    public TextureAtlas.AtlasRegion btn_unselect1;
    public TextureAtlas.AtlasRegion btn_unselect2;
    public TextureAtlas.AtlasRegion btn_unselect3;
    public TextureRegion logoRg;
    public TextureRegion btnLogoRg;
    public TextureRegion btnLogOutRg;
    public TextureRegion btnEventRg;
    public TextureRegion btnFriendRg;
    public TextureRegion btnLoginRg;
    public TextureRegion btnRankRg;
    public TextureRegion btnShopRg;
    public TextureRegion btnRefreshRg;
    public TextureRegion btnChargingRg;
    public TextureRegion btnRuleRg;
    public TextureRegion loaiRG;
    public TextureRegion menhgiaRG;
    public TextureRegion tienquydoiRG;
    public TextureRegion sttRG;
    public Button.ButtonStyle gameCard;
    public TextureRegion ThreeCardRg;
    public TextureRegion PhomRg;
    public TextureRegion LiengRg;
    public TextureRegion SamRg;
    public TextureRegion TLMNRg;
    public TextureRegion AltpRg;
    public TextureRegion PikachuRg;
    public TextureRegion BangVangRg;
    public TextureRegion chinaChessRG;
    public TextureRegion caroRG;
    public TextureRegion chessRG;
    public TextureRegion dhbcRG;
    public TextureRegionDrawable btnnap;
    public TextureRegion iconGameCardRg;
    public TextureRegion iconGameChessRg;
    public TextureRegion iconGameIQ;
    public TextureRegion iconExpRg;
    public TextureRegion iconMoneyRg;
    public TextureRegion bgHeaderRg;
    public TextureRegion avatarRg;
    public TextureAtlas.AtlasRegion ico_emailRG;
    public TextureRegionDrawable loadingTR;
    public TextureRegion expIconTR;
    public TextureRegion coinIconTR;
    public TextureRegion shaDowRg;
    public TextureRegion tabExpTR;
    public TextureRegion tabCoinTR;
    public TextureRegion lockRG;
    public TextureRegion dotLight;
    public TextureRegion iconthuongBiRg;
    public TextureAtlas.AtlasRegion ico_mathuongRG;
    public TextureRegion btn_luu;
    public TextureRegion btn_sua;
    public TextureRegion ico_tilethangthua;
    public TextureRegion icon_cmt;
    public TextureRegion icon_diachi;
    public TextureRegion icon_person;
    public TextureRegion icon_phone;
    public TextureRegion icon_suathongtin;
    public TextureRegion icon_tien;
    public TextureRegion logo_3cay;
    public TextureRegion logo_binh;
    public TextureRegion logo_lieng;
    public TextureRegion logo_phom;
    public TextureRegion logo_poker;
    public TextureRegion logo_tlmn;
    public TextureRegion logo_xam;
    public TextureRegion logo_xito;
    public TextureRegion btn_doi;
    public TextureRegion highlight_tiendoi;
    public TextureRegion ico_mang;
    public TextureRegion logo_3mang;
    public TextureRegion vatpham_a;
    public TextureRegion gmobile;
    public TextureRegion mobifone;
    public TextureRegion vietnammobile;
    public TextureRegion viettel;
    public TextureRegion vinaphone;
    public Label.LabelStyle taoFontSTyle;
    public Label.LabelStyle itemCardFontSTyle;
    public TextureRegion bgIconTR;
    public TextButton.TextButtonStyle tab1BtnStyle;
    public TextButton.TextButtonStyle tab2BtnStyle;
    public TextButton.TextButtonStyle tab3BtnStyle;
    public TextButton.TextButtonStyle tabBtnStyle;
    public TextureAtlas.AtlasRegion starIconTR;
    /**
     * Built in get() from internal font files, each with its own Texture made outside the
     * AssetManager; unload() disposes those textures.
     */
    private BitmapFont taoFont;
    private BitmapFont itemCardFont;

    public HomeAsset(AssetHelper assetHelper) {
        super(assetHelper);
    }

    @Override
    public void load(LoadCompleteListener listener) {
        // Only queues the two files; the AssetManager loads them as it is updated. get() must not
        // run before both are done, because AssetManager.get fails for a path that is not loaded.
        assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + "texture/userhome-bg.jpg", Texture.class);
        assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + "texture/userhome-pack.pack", TextureAtlas.class);
    }

    @Override
    public void get() {
        // The path must match the one queued in load() exactly, root prefix included, or the
        // lookup fails.
        atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + "texture/userhome-pack.pack");

        // The drawn borders are half the splits: 16, 15, 12, 12 become 8, 7.5, 6, 6. Most patches
        // below follow the same halving.
        tabDownNP = new TPScalableNinePatch(findRegion(atlas, "tab_down"), 16, 15, 12, 12);
        tabDownNP.setLeftWidth(8);
        tabDownNP.setRightWidth(7.5f);
        tabDownNP.setTopHeight(6);
        tabDownNP.setBottomHeight(6);

        TPScalableNinePatch tabPatch = new TPScalableNinePatch(findRegion(atlas, "tab1"), 11, 11, 16, 17);
        tabPatch.setLeftWidth(5.5f);
        tabPatch.setRightWidth(5.5f);
        tabPatch.setTopHeight(8);
        tabPatch.setBottomHeight(8.5f);
        tab1 = new NinePatchDrawable(tabPatch);

        // tab2 splits 7, 8, 14, 15 draw as 3.5, 4, 7, 7.5.
        tabPatch = new TPScalableNinePatch(findRegion(atlas, "tab2"), 7, 8, 14, 15);
        tabPatch.setLeftWidth(3.5f);
        tabPatch.setRightWidth(4);
        tabPatch.setTopHeight(7);
        tabPatch.setBottomHeight(7.5f);
        tab2 = new NinePatchDrawable(tabPatch);


        // Wrapped into eventBgTR further down; nothing in between uses it.
        TPScalableNinePatch event9Bg = new TPScalableNinePatch(findRegion(atlas, "tab"), 7, 7, 7, 4);
        event9Bg.setLeftWidth(3.5f);
        event9Bg.setRightWidth(3.5f);
        event9Bg.setTopHeight(3.5f);
        event9Bg.setBottomHeight(2);

        // A plain NinePatch with 1-px left and right splits and no top or bottom split. Each end
        // cap draws 0.5 wide, and the middle stretches to the requested width.
        hLine = new NinePatch(findRegion(atlas, "hLine"), 1, 1, 0, 0);
        hLine.setLeftWidth(0.5f);
        hLine.setRightWidth(0.5f);
        hLine.setTopHeight(0);
        hLine.setBottomHeight(0);

        // Scaling the font data to 0.5 halves glyph size for every label that uses taoFontSTyle,
        // because the style holds this same font.
        taoFont = new BitmapFont(Gdx.files.internal("data/font/tao-font9-export.fnt"), new TextureRegion(new Texture("data/font/tao-font9-export.png")));
        taoFont.getData().setScale(0.5f);
        taoFontSTyle = new Label.LabelStyle(taoFont, taoFont.getColor());

        // Not scaled, so it draws at the font file's own size.
        itemCardFont = new BitmapFont(Gdx.files.internal("data/font/font-export.fnt"), new TextureRegion(new Texture("data/font/font-export.png")));
        itemCardFontSTyle = new Label.LabelStyle(itemCardFont, itemCardFont.getColor());
        loaiRG = findRegion(atlas, "loai");
        menhgiaRG = findRegion(atlas, "menhgia");
        tienquydoiRG = findRegion(atlas, "tienquydoi");
        sttRG = findRegion(atlas, "stt");

        eventBgTR = new NinePatchDrawable(event9Bg);

        infoBar = findRegion(atlas, "infoBar");
        money = findRegion(atlas, "ico_phinh");
        gift = findRegion(atlas, "ico_gift");
        vLine = findRegion(atlas, "line");
        girl = findRegion(atlas, "girl");

        btnQickPlay = findRegion(atlas, "btn_choingay");
        table = findRegion(atlas, "table");
        light = findRegion(atlas, "light");
        btnF5 = findRegion(atlas, "btn_f5");

        // Called on the atlas directly rather than through the findRegion helper;
        // TextureAtlas.findRegion returns null for a name that is not in the atlas.
        peopleTR = atlas.findRegion("member-bar");
        peopleBgTR = atlas.findRegion("member");


        // Each image-button style sets only imageUp, so there is no separate pressed or checked
        // image.
        TextureRegionDrawable guideDrawable = new TextureRegionDrawable(findRegion(atlas, "btn_guide"));
        guideButtonStyle = new ImageButton.ImageButtonStyle();
        guideButtonStyle.imageUp = guideDrawable;

        TextureRegionDrawable eventDrawable = new TextureRegionDrawable(findRegion(atlas, "btn_event"));
        eventBtnStyle = new ImageButton.ImageButtonStyle();
        eventBtnStyle.imageUp = eventDrawable;

        TextureRegionDrawable chargingDrawable = new TextureRegionDrawable(findRegion(atlas, "btn_charging"));
        chargingBtnStyle = new ImageButton.ImageButtonStyle();
        chargingBtnStyle.imageUp = chargingDrawable;
        TextureRegionDrawable backDrawable = new TextureRegionDrawable(findRegion(atlas, "btn_back"));
        backBtnStyle = new ImageButton.ImageButtonStyle();
        backBtnStyle.imageUp = backDrawable;

        TextureRegionDrawable shareDrawable = new TextureRegionDrawable(findRegion(atlas, "bnt_mail"));
        shareBtnStyle = new ImageButton.ImageButtonStyle();
        shareBtnStyle.imageUp = shareDrawable;

        TextureRegionDrawable settingDrawable = new TextureRegionDrawable(findRegion(atlas, "btn_setting"));
        settingBtnStyle = new ImageButton.ImageButtonStyle();
        settingBtnStyle.imageUp = settingDrawable;

        leaderBoardTR = new TextureRegionDrawable(findRegion(atlas, "btn_rank"));
        nameHolderTR = new TextureRegionDrawable(findRegion(atlas, "btn_avatar"));
        // The region name is "avatar" followed by AssetHelper.AVATAR, so that constant must match
        // a region in userhome-pack.
        defaultAvatarTR = new TextureRegionDrawable(findRegion(atlas, "avatar" + AssetHelper.AVATAR));
        eventInfoRg = findRegion(atlas, "tab_event");
        event = findRegion(atlas, "event");

        // Kept as the patch itself rather than a drawable, like tabDownNP. Splits 39, 37, 31, 30
        // draw as 19.5, 18.5, 15.5, 15.
        topFunctionBgNP = new TPScalableNinePatch(findRegion(atlas, "bg_top_function"), 39, 37, 31, 30);
        topFunctionBgNP.setLeftWidth(19.5f);
        topFunctionBgNP.setRightWidth(18.5f);
        topFunctionBgNP.setTopHeight(15.5f);
        topFunctionBgNP.setBottomHeight(15);

        background = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + "texture/userhome-bg.jpg");
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The path is the same, so the AssetManager returns the Texture already stored in
        // background.
        backgroundHome = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + "texture/userhome-bg.jpg");
        backgroundHome.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        infoTR = atlas.findRegion("infobg");
        t1 = findRegion(atlas, "t1");
        t2 = findRegion(atlas, "t2");

        guardRG = findRegion(atlas, "ico_vesi");
        txtLoginRG = findRegion(atlas, "icon-dangnhap");
        giftBox = findRegion(atlas, "gift_box");
        light = findRegion(atlas, "light");
        lightLogo = findRegion(atlas, "light_logo");

        btn_unselect1 = findRegion(atlas, "btn_unselect1");
        btn_unselect2 = findRegion(atlas, "btn_unselect2");
        btn_unselect3 = findRegion(atlas, "btn_unselect3");

        logoRg = findRegion(atlas, "logo_tuquy");
        btnLogOutRg = findRegion(atlas, "btn-back");
        btnEventRg = findRegion(atlas, "btn-event");
        btnFriendRg = findRegion(atlas, "btn-friends");
        btnLoginRg = findRegion(atlas, "btn-acc");
        btnRankRg = findRegion(atlas, "btn-rank");
        btnShopRg = findRegion(atlas, "btn_shop");
        btnRefreshRg = findRegion(atlas, "btn_refresh");
        btnChargingRg = findRegion(atlas, "btn_charging");
        btnRuleRg = findRegion(atlas, "btn_luatchoi");

        fastPlayTR = atlas.findRegion("choingay");



        ThreeCardRg = findRegion(atlas, "ico_3cay");
        PhomRg = findRegion(atlas, "ico_phom");
        LiengRg = findRegion(atlas, "ico_lieng");
        SamRg = findRegion(atlas, "ico_xam");
        TLMNRg = findRegion(atlas, "ico_tlmn");
        // Sets each zone's zoneIconTR by zone id, and ids with no zone are skipped. The ids match
        // the setZoneTR list below, so each zone gets both regions.
        setZoneIconTR(Constant.ZONE_ID_BACAY, ThreeCardRg);
        setZoneIconTR(Constant.ZONE_ID_PHOM, PhomRg);
        setZoneIconTR(Constant.ZONE_ID_LIENG, LiengRg);
        setZoneIconTR(Constant.ZONE_ID_SAM, SamRg);
        setZoneIconTR(Constant.ZONE_ID_TLMN, TLMNRg);
        // These three regions go straight to their zones and are not kept in fields.
        setZoneIconTR(Constant.ZONE_ID_MAUBINH, findRegion(atlas, "ico_binh"));
        setZoneIconTR(Constant.ZONE_ID_XITO, findRegion(atlas, "ico_xito"));
        setZoneIconTR(Constant.ZONE_ID_POKER, findRegion(atlas, "ico_poker"));


        btnnap = new TextureRegionDrawable(findRegion(atlas, "btn_nap"));

        // Plain lookups kept in fields; nothing else in this class reads them after get().
        iconGameCardRg = findRegion(atlas, "icon_gamebai");
        iconGameChessRg = findRegion(atlas, "icon_gameco");
        iconGameIQ = findRegion(atlas, "icon_dautri");
        iconExpRg = findRegion(atlas, "exp");
        iconMoneyRg = findRegion(atlas, "icon_coin");
        bgHeaderRg = findRegion(atlas, "header");
        loadingTR = new TextureRegionDrawable(findRegion(atlas, "loading-ingame"));
        expIconTR = findRegion(atlas, "icon_exp");
        starIconTR = findRegion(atlas, "star");
        coinIconTR = findRegion(atlas, "icon_xu");
        shaDowRg = findRegion(atlas, "shadow");
        tabExpTR = findRegion(atlas, "tab_exp");
        tabCoinTR = findRegion(atlas, "tab_coin");
        lockRG = findRegion(atlas, "lock");
        dotLight = findRegion(atlas, "dot_light");
        iconthuongBiRg = findRegion(atlas, "ico_thuongbi");
        ico_emailRG = findRegion(atlas, "ico_email");
        ico_mathuongRG = findRegion(atlas, "ico_mathuong");
        btn_luu = findRegion(atlas, "btn_luu");
        btn_sua = findRegion(atlas, "btn_sua");
        ico_tilethangthua = findRegion(atlas, "ico_tilethangthua");
        icon_cmt = findRegion(atlas, "icon_cmt");
        icon_diachi = findRegion(atlas, "icon_diachi");
        icon_person = findRegion(atlas, "icon_person");
        icon_phone = findRegion(atlas, "icon_phone");
        icon_suathongtin = findRegion(atlas, "icon_suathongtin");
        icon_tien = findRegion(atlas, "icon_tien");
        logo_3cay = findRegion(atlas, "logo_3cay");
        logo_binh = findRegion(atlas, "logo_binh");
        logo_lieng = findRegion(atlas, "logo_lieng");
        logo_phom = findRegion(atlas, "logo_phom");
        logo_poker = findRegion(atlas, "logo_poker");
        logo_tlmn = findRegion(atlas, "logo_tlmn");
        logo_xam = findRegion(atlas, "logo_xam");
        logo_xito = findRegion(atlas, "logo_xito");
        btn_doi = findRegion(atlas, "btn_doi");

        highlight_tiendoi = findRegion(atlas, "highlight_tiendoi");
        ico_mang = findRegion(atlas, "ico_mang");

        itemTab = findRegion(atlas, "card");

        logo_3mang = findRegion(atlas, "logo_3mang");
        vatpham_a = findRegion(atlas, "vatpham_a");
        gmobile = findRegion(atlas, "logo_gmobile");
        mobifone = findRegion(atlas, "logo_mobifone");
        vietnammobile = findRegion(atlas, "logo_vietnammobile");
        viettel = findRegion(atlas, "logo_viettel");
        vinaphone = findRegion(atlas, "logo_vinaphone");

        unselectT = findRegion(atlas, "unselect");
        selectT = findRegion(atlas, "select");

        // A plain NinePatch with splits 27, 31, 28, 30, drawn 13.5 and 16.5 wide and 14 and 15
        // high.
        box = new NinePatch(findRegion(atlas, "box"), 27, 31, 28, 30);
        box.setLeftWidth(13.5f);
        box.setRightWidth(16.5f);
        box.setTopHeight(14);
        box.setBottomHeight(15);

        // The font comes from AssetHelper.getInstance().commonAss rather than the assetHelper
        // field, so that instance's commonAss must be ready. A checked tab shows btn_select, and
        // otherwise it shows btn_unselect.
        tab1BtnStyle = new TextButton.TextButtonStyle();
        tab1BtnStyle.font = AssetHelper.getInstance().commonAss.smallFont;
        tab1BtnStyle.up = new TextureRegionDrawable(atlas.findRegion("btn_unselect"));
        tab1BtnStyle.checked = new TextureRegionDrawable(atlas.findRegion("btn_select"));

        // All three tab fields point to one style object, so changing a field through any of them
        // changes all three tabs.
        tab2BtnStyle = tab1BtnStyle;
        tab3BtnStyle = tab1BtnStyle;

        bgIconTR = atlas.findRegion("game_phom2");
        // These calls run near the end of get(). A zone that appears in assetHelper only after
        // get() has finished gets neither zoneTR nor zoneIconTR until get() runs again.
        setZoneTR(Constant.ZONE_ID_BACAY, findRegion(atlas, "icon3cay"));
        setZoneTR(Constant.ZONE_ID_PHOM, findRegion(atlas, "icontala"));
        setZoneTR(Constant.ZONE_ID_LIENG, findRegion(atlas, "iconlieng"));
        setZoneTR(Constant.ZONE_ID_SAM, findRegion(atlas, "iconsam"));
        setZoneTR(Constant.ZONE_ID_TLMN, findRegion(atlas, "icontienlen"));
        setZoneTR(Constant.ZONE_ID_MAUBINH, findRegion(atlas, "iconbinh"));
        setZoneTR(Constant.ZONE_ID_XITO, findRegion(atlas, "iconxito"));
        setZoneTR(Constant.ZONE_ID_POKER, findRegion(atlas, "iconpoker"));

    }

    /**
     * A null from getZone means there is no zone with that id, and the call does nothing, so
     * unknown ids raise no error.
     */
    private void setZoneIconTR(int zoneId, TextureRegion tr) {
        Zone zone = assetHelper.getZone(zoneId);
        if (zone != null) zone.zoneIconTR = tr;
    }

    /**
     * Sets zoneTR, while setZoneIconTR sets zoneIconTR on the same zone.
     */
    private void setZoneTR(int zoneId, TextureRegion tr){
        Zone zone = assetHelper.getZone(zoneId);
        if (zone != null) zone.zoneTR = tr;
    }

    /**
     * Depends on get() having run, because atlas is only assigned there.
     */
    public TextureRegion getTextureRegion(String regionName) {
        return findRegion(atlas, regionName);
    }

    /**
     * Each call wraps the region in a new drawable, and getImage creates a new Image actor;
     * neither is cached, so callers that need one repeatedly should keep it.
     */
    public TextureRegionDrawable getTextureRegionDrawable(String regionName) {
        return new TextureRegionDrawable(getTextureRegion(regionName));
    }

    public Image getImage(String regionName) {
        return new Image(getTextureRegion(regionName));
    }

    /**
     * Frees the textures of the two fonts built in get(). The managed files stay in place.
     */
    @Override
    public void unload() {
        // The two fonts' textures are made outside the AssetManager, so they are freed here.
        if (taoFont != null) {
            // Only taoFont is null-checked, since get() assigns both fonts together. Only the
            // textures are disposed: the font fields and the label styles that use them still
            // point at fonts whose textures are gone, so those styles must not be drawn after
            // unload().
            taoFont.getRegion().getTexture().dispose();
            itemCardFont.getRegion().getTexture().dispose();
        }
    }
}
