/*
 * Checks bundled assets by parsing only their text descriptions: atlas .pack files through
 * TextureAtlasData, fonts through BitmapFontData and XML through XmlReader, so no texture is ever
 * loaded. A class-level setup installs Lwjgl3Files as Gdx.files, which every test needs before its
 * first internal() call. All region lookups go through regions(), which also asserts that each
 * page image file exists, so a missing image fails whichever test first touches that atlas. The
 * config test also loads classes by name, tying XML attributes to the Java package layout.
 */
package com.jalrerio.play.asset;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Every atlas region the code looks up by name must be in its atlas, every font must hold the
 * Vietnamese letters, and every bundled config file must parse. No GL is needed.
 */
public class AtlasRegionsTest {
    /**
     * Folder used for atlases named without a slash; regions() adds texture/ and the .pack suffix
     * to it.
     */
    private static final String ROOT = "data/var/480/";

    /** atlas, then the region names the code asks it for */
    private static final String[][] REGIONS = {
        {"splash", "logo loading1 loading3"},
        {"login-pack", "shop_font btnNap tab btn_close icon_the km100 km150 km200 km250 km300 bg_dangki icon_dangky"
                + " btn_dangki btn_dangnhap icon_fb icon_gp lock person phone table facebook ico_facebook topplay"
                + " ico_topplay google ico_google btn_1_select btn_1_unselect btn_2_select btn_2_unselect nen"
                + " btn_dangnhap_normal ico_person ico_lock ico_dangnhap btn_dangky icon_tienxu1 icon_tienxu2"
                + " icon_tienxu3 icon icon_value1 icon_value2 icon_value3 ico_thecao ico_napthe_manhinhshop btn_viettel"
                + " btn_vinaphone btn_mobifone giftcode_gift icon_giftcode btn_choingay"},
        {"newlogin-pack", "dangkybar uncheck check-box dangky user-icon pasword-icon dangnhap-blt dangky-blt fb-blt"},
        {"userhome-pack", "tab_down tab1 tab2 tab hLine bg_top_function box avatar2 avatar3 avatar4 avatar5 no1 no2 no3"
                + " no4 no5 ico_3cay ico_phom ico_lieng ico_xam ico_tlmn ico_binh ico_xito ico_poker icon3cay icontala"
                + " iconlieng iconsam icontienlen iconbinh iconxito iconpoker btn_guide btn_event btn_charging btn_back"
                + " bnt_mail btn_setting btn_rank btn_avatar loading-ingame btn_unselect btn_select loai menhgia"
                + " tienquydoi stt infoBar ico_phinh ico_gift line girl btn_choingay table light btn_f5 member-bar"
                + " member tab_event event infobg t1 t2 ico_vesi icon-dangnhap gift_box light_logo btn_unselect1"
                + " btn_unselect2 btn_unselect3 logo_tuquy btn-back btn-event btn-friends btn-acc btn-rank btn_shop"
                + " btn_refresh btn_luatchoi choingay icon_gamebai icon_gameco icon_dautri exp icon_coin header icon_exp"
                + " star icon_xu shadow tab_exp tab_coin lock dot_light ico_thuongbi ico_email ico_mathuong btn_luu"
                + " btn_sua ico_tilethangthua icon_cmt icon_diachi icon_person icon_phone icon_suathongtin icon_tien"
                + " logo_3cay logo_binh logo_lieng logo_phom logo_poker logo_tlmn logo_xam logo_xito btn_doi"
                + " highlight_tiendoi ico_mang card logo_3mang vatpham_a logo_gmobile logo_mobifone logo_vietnammobile"
                + " logo_viettel logo_vinaphone unselect select game_phom2 btn_nap mail_alert ngay_giao_dich vat_pham"
                + " menh_gia trangthai avt ico_top icon_nguoichoi icon_tien_txt icon_tranthang icon_kinhnghiem"
                + " icon_sotran daigia thangnhieu xuatsac choinhieu top_user"},
        {"common", "dialog_bg content_confirm_dialog btn_ok_dialog btn btn_login_close icon_info icon_thongbao"
                + " ico_napthe btn_ok ico_dieukhoan icon_luatchoi one_pixel scroll_knob dialog_bg_white check_on"
                + " check_off switch_on switch_off btn_send btn_dongy btn_tuchoi btn_itemshop textfield_bg icon_down"
                + " vertical_line icon_coin btn_change seperator_line icon_sort icon_event icon_event2 mail_close"
                + " mail_open icon_setting_dialog icon_player_slot icon_player_active table_row_normal table_row_select"},
        {"other-pack", "btn_bar"},
        {"leader_board", "bg_table_row ico_exp ico_logo_exp header_exp ico_default bg_avatar header_top chienthang cup"
                + " header_bi header_player ico_xu ico_logo_rich no1 no2 no3 no4 no5"},
        {"card_game", "btn_back btn_chat btn_charging btn_setting btn_screenshot btn_start btn_ready icon_start_btn"
                + " icon_ready_btn btn_start_progress avatar_default icon_invite icon_master bg_avatar logo_game"
                + " bg_description icon_give_up rank_toitrang rank_win rank_cong rank_lose card_back card"},
        {"card_game_bg", "bg bg_9slot table_9slot table"},
        {"table_list", "btn_choingay_on btn_back btn_leaderboard btn_friend btn_charging btn_rule btn_refresh icon_wait"
                + " icon_empty vertical_seperator bg_top_function fast_play room_1"},
        {"data/font/small/font", "Helve-Bold-16 Helve-Bold-20 Helve-Bold-24"},
    };

    @BeforeClass
    public static void files() {
        // Gdx.files is otherwise unset when no application runs, and every internal() call below
        // goes through it.
        Gdx.files = new Lwjgl3Files();
    }

    /** Names, with "name#index" for every indexed region. */
    private static ObjectSet<String> regions(String atlas) {
        // A name with a slash is a path from the asset root: "splash" opens
        // data/var/480/texture/splash.pack, while "data/font/small/font" opens
        // data/font/small/font.pack.
        FileHandle pack = Gdx.files.internal((atlas.contains("/") ? "" : ROOT + "texture/") + atlas + ".pack");
        // Reads the pack text with the pack's folder as the image folder; no Texture is created,
        // so no GL context is needed.
        TextureAtlas.TextureAtlasData data = new TextureAtlas.TextureAtlasData(pack, pack.parent(), false);
        ObjectSet<String> names = new ObjectSet<String>();
        for (TextureAtlas.TextureAtlasData.Region r : data.getRegions()) {
            // Only the page file's existence is checked, not whether it decodes.
            assertTrue(atlas + ": no page image for " + r.name, r.page.textureFile.exists());
            names.add(r.name);
            // Each region is stored bare and with its index, so the card loop can ask for "card#1"
            // to "card#52" while other lookups use the bare name; an unindexed region adds a
            // name#-1 entry that nothing asks for.
            names.add(r.name + "#" + r.index);
        }
        return names;
    }

    @Test
    public void everyRegionTheCodeNamesIsInItsAtlas() {
        // a[0] is the atlas and a[1] its names; they must be separated by single spaces, since
        // split(" ") turns a double space into an empty name that no atlas holds.
        for (String[] a : REGIONS) {
            ObjectSet<String> names = regions(a[0]);
            for (String name : a[1].split(" ")) {
                assertTrue(a[0] + " lacks " + name, names.contains(name));
            }
        }
        // Card faces are checked apart from REGIONS: every server card value from 1 to 52 needs
        // its own indexed "card" region, so value 14 needs "card#14".
        ObjectSet<String> cards = regions("card_game");
        for (int value = 1; value <= 52; value++) {
            assertTrue("no face for card " + value, cards.contains("card#" + value));
        }
        // Emotion names come from emotion_info.xml rather than a fixed list, so an item added
        // there without its region fails here.
        ObjectSet<String> emotions = regions("emotion");
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("data/config/emotion_info.xml"));
        for (XmlReader.Element e : root.getChildrenByName("item")) {
            assertTrue("emotion.pack lacks " + e.getAttribute("name"), emotions.contains(e.getAttribute("name")));
        }
    }

    @Test
    public void fontsHoldVietnameseLetters() {
        // The sample mixes Vietnamese letters carrying stacked marks with spaces and a question
        // mark, and every char of it, spaces included, must have a glyph.
        String text = "ĐĂNG KÝ Bắt Đầu Trong Nhớ tài khoản Quên mật khẩu? ĐỒNG Ý TỪ CHỐI";
        // shop item names are upper-cased before they reach the tao font
        String[][] fonts = {{"data/font/tao-font9-export.fnt", text.toUpperCase()},
                {"data/font/small/Helve-Bold-16.fnt", text}, {"data/font/small/Helve-Bold-24.fnt", text}};
        for (String[] f : fonts) {
            // BitmapFontData parses the .fnt without loading its page images; getGlyph returns
            // null for a character the font lacks, which the assertion catches.
            BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData(Gdx.files.internal(f[0]), false);
            for (char c : f[1].toCharArray()) {
                assertNotNull(f[0] + " lacks " + c, data.getGlyph(c));
            }
        }
    }

    @Test
    public void everyConfigFileParsesAndZoneClassesExist() throws Exception {
        // Turning the resource URL into a File needs data/config to be a plain directory on the
        // test classpath, not an entry inside a jar.
        File dir = new File(getClass().getResource("/data/config").toURI());
        for (File f : dir.listFiles()) {
            // Every file in the folder is parsed whatever its extension, and XmlReader throws on
            // malformed XML, which fails the test.
            new XmlReader().parse(new FileHandle(f));
        }
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("data/config/zone_info.xml"));
        // Each zone's attributes must name classes in fixed packages: strategy in base.strategy,
        // controller in screen, and the join, joined, create and reconnection handlers in
        // response; Class.forName throws for a missing class and getAttribute throws for a missing
        // attribute, so either fails the test.
        for (XmlReader.Element z : root.getChildrenByName("zone")) {
            Class.forName("com.jalrerio.play.base.strategy." + z.getAttribute("strategy"));
            Class.forName("com.jalrerio.play.screen." + z.getAttribute("controller"));
            for (String k : new String[]{"join", "joined", "create", "reconnection"}) {
                Class.forName("com.jalrerio.play.response." + z.getAttribute(k));
            }
        }
    }
}
