/*
 * Holds shared constants as public static finals: int message codes that name requests and
 * notifications, two layout paddings, version and package strings, single-byte separator strings
 * and one zone id per game. The int and String literals are compile-time constants, so the
 * compiler copies their values into every class that uses them. A changed value only reaches
 * classes that are recompiled. Codes are grouped by feature, not sorted, and some values repeat,
 * so a number does not always map back to one name.
 */
package com.jalrerio.play.util;

public class Constant {
    /**
     * These low values also appear in other groups: PING 1 equals PARNER_ID, and RECONNECTION 3
     * equals both paddings, so only the context of use tells which meaning applies.
     */
    public static final int EXPIRE = 9999;
    public static final int PING = 1;
    public static final int RECONNECTION = 3;

    /**
     * Account and match codes mostly fall between 1000 and 1299, but LOGOUT, at 1505, is listed
     * with them.
     */
    public static final int LOGIN = 1000;
    public static final int LOGOUT = 1505;
    public static final int DELETE_ACCOUNT = 1001;
    public static final int GET_ACCOUNT = 78;
    public static final int FLOW_USER = 95;
    public static final int GET_BOARD = 96;
    public static final int MATCH_NEW = 1100;
    // trang thai dang cho nguoi ta tra loi
    public static final int MATCH_INVITED = 1101;
    public static final int MATCH_REPLY = 1102;
    public static final int MATCH_CANCEL = 1103;
    /**
     * MATCH_NEW through MATCH_TURN run in order from 1100 to 1104. The match codes after them are
     * listed out of numeric order, for example MATCH_READY 1110 before MATCH_START 1108.
     */
    public static final int MATCH_TURN = 1104;


    //xin duoc choi
    public static final int MATCH_JOIN = 1105;
    //notify to guest co nguoi chap nhan xin vao choi
    public static final int MATCH_JOINED = 1106;
    //notify when reg ready, reg start game
    public static final int MATCH_READY = 1110;

    //if host start play game
    public static final int MATCH_START = 1108;
    //notify to all when host start match
    public static final int MATCH_STARTED = 1109;

    //ket thuc van game
    public static final int MATCH_END = 1114;

    /**
     * MATCH_LOST is 1217, numerically next to MATCH_PEACE_ACCEPT 1216, though it is listed with
     * the match-end codes.
     */
    public static final int MATCH_LOST = 1217;

    //khi 1 van game ket thuc co the choi luon k
    public static final int MATCH_RESTART = 1113;


    //vao vung
    public static final int ENTER_ZONE = 1107;
    /**
     * NEW_ENTER_ZONE and ENTER_ZONE_NEW are values separate from ENTER_ZONE 1107, so code that
     * handles zone entry has to list each value it accepts.
     */
    public static final int NEW_ENTER_ZONE = 110701;
    public static final int ENTER_ZONE_NEW = 1240;

    //get tables
    public static final int GET_TABLES = 1241;
    //change available seat number for table
    public static final int SETTING_GAME = 1242;
    public static final int OUT_TABLE = 1252;

    public static final int REGISTER_ACCOUNT = 1115;
    public static final int KICK_OUT = 1117;
    public static final int OUT = 1116;
    public static final int GET_POKER = 1112;
    public static final int QUANG_CAO = 51;
    public static final int MATCH_TIMEOUT = 1129;
    public static final int GET_GUITANG = 54;
    public static final int DETAIL_DUTIES = 98;
    public static final int LIST_DUTIES = 97;
    public static final int GET_GIFT_CODE = 83;
    /**
     * DoneDuty through ReceiveDuty use mixed-case names; their values 99, 100, 102 and 103 skip
     * 101, which GAME_OTHER holds.
     */
    public static final int DoneDuty = 99;
    public static final int ResultDuty = 100;
    public static final int Recommend = 102;
    public static final int ReceiveDuty = 103;
    public static final int DELETE_MESSAGE = 79;
    public static final int GET_PI = 50;
    /**
     * The two paddings are layout values rather than message codes, yet they share the value 3
     * with RECONNECTION.
     */
    public static final int PADDING_HORIZONAL = 3;
    public static final int PADDING_VERTICAL = 3;

    public static final int ALTP_CAUHOI = 60;
    public static final int ALTP_HELP = 61;
    public static final int ALTP_ANSWER = 62;
    public static final int ALTP_OK = 63;


    // set player minbet
    public static final int SET_MINBET = 1130;
    //bao sam
    public static final int BAO_SAM = 1131;

    /**
     * FINISH_PUT_MONEY through REJECTPUTMONEY_TO_BIEN cover 2000 to 2004; no constant here uses
     * 2002.
     */
    public static final int FINISH_PUT_MONEY = 2000;
    public static final int Challenge = 2001;
    public static final int CANCEL_TO = 2003;
    public static final int REJECTPUTMONEY_TO_BIEN = 2004;

    public static final int GUI_PHOM = 1128;
    public static final int BOC_PHOM = 1125;
    public static final int AN_PHOM = 1126;
    public static final int HA_PHOM = 1127;
    public static final int SUGGESTION = 1124;

    public static final int DHBC_XONG = 65;

    //follow guest join
    public static final int GUEST_JOIN = 121007;
    /**
     * GUEST_STAND belongs to the six-digit block from 121001 to 121010. That block also holds
     * GUEST_JOIN, SO_CHI, BAO_MAU_BINH, SO_SAP_HAM, GET_PLAYER_INFO and the cash, share and
     * withdraw updates, and no constant uses 121004.
     */
    public static final int GUEST_STAND = 121008;

    public static final int SO_CHI = 121006;
    public static final int BAO_MAU_BINH = 121005;
    public static final int SO_SAP_HAM = 121009;


    //voi getlist free user thi se invite vo
    public static final int GET_FREE_USER_LIST = 1212;
    /**
     * GET_LIST_FREE and GET_FREE_USER_LIST are both 1212, so the names can be swapped freely and
     * cannot be separate case labels in one switch.
     */
    public static final int GET_LIST_FREE = 1212;
    public static final int JOIN_PLAYER = 1213;
    public static final int ACCEPT_JOIN_PLAYER = 1214;
    public static final int MATCH_PEACE = 1215;
    public static final int MATCH_PEACE_ACCEPT = 1216;

    public static final int TU_CHOI_ALL = 75;

    public static final int GET_CHARGING = 1506;

    public static final int CACHE_ROOM = 55;

    public static final int WARNING = 1509;
    public static final int CACHE_IMAGE = 76;
    public static final int GET_IMAGE = 1250;

    public static final int VIVU_SET_AREA = 8001;
    public static final int VIVU_MOVE = 8003;
    public static final int VIVU_STATUS = 8004;
    public static final int VIVU_CHAT = 8005;
    public static final int VIVU_TRADE = 8006;
    public static final int VIVU_REMOVE_USER = 8007;
    public static final int VIVU_GET_GROUP = 8008;
    public static final int VIVU_CHANGE_GROUP = 8009;
    public static final int VIVU_APPEAR = 8010;
    /**
     * FIND_USER_VIVU is 8, far from VIVU_SET_AREA through VIVU_APPEAR, which span 8001 to 8010
     * with 8002 unused. VIVU_CITY, VIVU_GET_ITEMS, VIVU_BUY_ITEMS, GET_USER_VIVU and VIVU_BOI also
     * sit at low values.
     */
    public static final int FIND_USER_VIVU = 8;


    public static final int GET_EVENT = 57;
    public static final int GET_EVENT_DETAIL = 58;
    public static final int GET_EVENT_IMAGE = 59;
    public static final int GET_BEST_EVENT = 3000;
    public static final int GET_USER_INFO = 1210;
    public static final int GET_NEW_ALBUM = 94;
    public static final int VONG_QUAY = 80;
    public static final int LIST_ACHIEVEMENT = 81;
    public static final int LIST_DETAIL = 82;

    public static final int LOTO_LIST_XS = 90;
    public static final int LOTO_CONTENT = 91;
    public static final int LOTO_PUT = 92;
    public static final int LOTO_HISTORY = 93;

    public static final int CREATE_POST = 7003;
    public static final int UPDATE_POST = 7004;
    public static final int DELETE_ITEM = 7050;

    public static final int GET_POST = 7002;
    public static final int LIST_BLOG = 7000;
    public static final int GET_BLOG = 7001;
    public static final int INSERT_COMMENT = 7020;
    public static final int GIFT_BOX = 5701;
    public static final int VIVU_BUY_ITEMS = 6;
    public static final int VIVU_GET_ITEMS = 5;
    public static final int VIVU_CITY = 4;
    public static final int VIVU_BOI = 251;
    public static final String PLAYER_AVATAR_FOLDER = "player";
    public static final int GET_USER_VIVU = 7;


    public static final int GET_ALBUM = 7031;
    public static final int POST_WALL = 7044;
    public static final int GET_NEW_BLOG = 7052;
    public static final int GET_WALL = 7045;
    public static final int GET_LIST_COMMENT = 7046;
    public static final int ADD_LIKE = 7047;
    public static final int GET_LIST_ALBUM = 7030;

    //quay dia
    public static final int QUAY_DIA = 1245;
    public static final int GET_ICON = 7032;
    public static final int NEW_ALBUM = 7033;
    public static final int GET_IMAGE_ALBUM = 7034;
    public static final int GET_IMAGE_DETAIL = 7035;
    public static final int ADD_FRIEND_BLOG = 7010;
    public static final int GET_LIST_REQUEST_FRIEND = 7051;
    public static final int GET_FRIEND_LIST_BLOG = 7057;
    public static final int GET_TOP_BLOGER = 7053;
    public static final int GET_TOP_BLOG = 7054;
    public static final int GET_TOP_ALBUM = 7055;
    public static final int GET_TOP_IMAGE = 7056;
    public static final int UPDATE_USER_MXH = 7063;
    public static final int GET_NUM_MESS = 7062;
    public static final int NEWS_CATEGORY = 7058;
    public static final int NEWS_TITLES = 7059;
    public static final int NEWS_DETAIL = 7060;
    public static final int NEWS_IMAGE = 7061;
    public static final int GET_MESSAGE = 1248;
    public static final int CHANGE_PSW = 10901;

    public static final int PARNER_ID = 1;

    public static final int GAME_OTHER = 101;

    public static final int DETAIL_BEST_EURO = 3505;
    public static final int HISTORY_BEST_EURO = 3504;
    public static final int KQ_GIAI_BD = 3506;
    public static final int GET_BEST_EURO = 3500;

    /**
     * SORT_DONE shares 1245 with QUAY_DIA, so a handler that receives 1245 cannot tell the two
     * apart by code alone.
     */
    public static final int SORT_DONE = 1245;
    public static final int OVER_ASK = 160401;

    public static final int FAST_PLAY = 1246;
    public static final int GET_RICHESTS = 1207;
    public static final int TOP_EXPEST = 1208;

    public static final int SET_AVATAR = 7040;
    public static final int GET_AVATAR = 7041;
    public static final int GET_AVATAR_LIST = 1202;

    /**
     * LIST_TRAN_BD has the same value, 3500, as GET_BEST_EURO.
     */
    public static final int LIST_TRAN_BD = 3500;
    public static final int TOP_RICH_EURO = 3503;

    public static final int TOP_EURO = 3502;
    public static final int BEST_EURO = 3501;

    public static final int CHAT_OUT_ROOM = 70;

    public static final int ACCEP_MOI_CHOI = 72;

    public static final int MOI_CHOI = 71;
    public static final int SEND_MESSAGE = 1247;
    public static final int GET_XU = 203;
    public static final int CHAT_PRIVATE = 1301;

    public static final int ADD_FRIEND = 1204;
    public static final int GET_FRIEND_LIST = 1203;
    public static final int TRANSFER_CASH = 1206;
    public static final int REMOVE_FRIEND = 1205;
    public static final int ADD_FRIEND_BY_NAME = 1122;
    public static final int GET_PLAYER_INFO = 121001;
    public static final int UPDATE_CASH_AFTER_CHARGED = 121002;

    public static final int POST_LIST = 1500;
    public static final int POST_DETAIL = 1501;
    public static final int POST_NEW = 1502;
    public static final int COMMENT_POST = 1503;
    public static final int OFFLINE_MESSAGE = 1504;
    public static final int READ_MESSAGE = 1507;
    public static final int CONFIRM = 1508;


    public static final int CHAT = 1300;
    public static final int IAP = 400001;
    public static final int GET_MAIL_LIST = 400002;
    public static final int GET_MAIL_DETAIL = 400003;
    public static final int GET_ITEM_SHOP = 400004;
    public static final int ITEM_ORDER = 400005;
    public static final int CANCEL_ITEM_ORDER = 400006;
    public static final int GET_ORDER_HISTORY = 400007;
    public static final int UPDATE_PHONE = 400008;
    public static final int UPDATE_FB_SHARE = 121003;
    /**
     * ITEM_CARD and ITEM_VATPHAM are the strings "1" and "2", not ints, so comparing them with
     * other strings needs equals rather than ==.
     */
    public static final String ITEM_CARD = "1";
    public static final String ITEM_VATPHAM = "2";
    public static final int UPDATE_WHEN_WITHDRAW_MONEY = 121010;

    public static final int UPLOAD_AVATAR = 2;

    // doi mat khau
    public static final int RE_PASSWORK = 109;

    /**
     * UPDATE_USER_INFO and CHANGE_PLAYER_INFO are the same value, 1123, and cannot both be case
     * labels in one switch.
     */
    public static final int UPDATE_USER_INFO = 1123;
    public static final int CHANGE_PLAYER_INFO = 1123;
    public static final int BUY_AVATAR = 1400;
    public static final int GET_MOST_PLAYING = 1209;
    public static final int PIKACHU_HELP = 1604;
    public static final int PIKA_TOPIC = 262;
    public static final int PIKA_DETAIL_TOPIC = 263;
    public static final int REWARD_LIST = 253;
    public static final int GET_REWARD_CASH = 254;
    public static final int LINE_EAT = 1600;
    public static final int REQUEST_LINE = 1603;
    public static final int LINE_END_MATCH = 1602;
    public static final int SEND_MY_LINE = 1601;
    public static final int QUAY_LAI_GD = 200;

    public static final int LIST_GIAI_BD = 3507;

    public static final int DK_GIAI_DAU = 17001;
    public static final int LG_GIAI_DAU = 17002;
    public static final int LIST_GIAI_DAU = 17000;
    public static final int TOP_GIAI_DAU = 17003;
    public static final int INFO_GIAI_DAU = 17004;

    public static final int NAPTIEN = 4000;
    public static final int FB_LOGIN = 100001;
    public static final int FAST_LOGIN = 100002;

    /**
     * VERSION is a compile-time String constant, so each class that reads it keeps the value it
     * was compiled with; the two platform versions are plain ints.
     */
    public static final String VERSION = "1.0.9";
    public static final String packageName = "com.jalrerio.play";
    public static final int ANDROID_VERSION = 2;
    public static final int IOS_VERSION = 2;

    /**
     * Each separator is a one-character string built from a single byte with the platform default
     * charset. Unlike the literals above, these are not compile-time constants: they are set when
     * the class loads and cannot be used as case labels in a switch on strings.
     */
    public static final String SEPERATOR_ELEMENT = new String(new byte[]{
            (byte) 0x01});
    public static final String SEPERATOR_ARRAY = new String(new byte[]{
            (byte) 0x02});
    public static final String SEPERATOR_DIFF_ARRAY = new String(new byte[]{
            (byte) 0x03});

    public static final String SEPERATOR_N4 = new String(new byte[]{
            (byte) 0x04});
    public static final String SEPERATOR_N5 = new String(new byte[]{
            (byte) 0x05});

    /**
     * The fourteen zone ids are all distinct from each other. ZONE_ID_COVUA 51 also equals
     * QUANG_CAO, so zone ids and message codes depend on context to stay apart.
     */
    public static final int ZONE_ID_LIENG = 9;
    public static final int ZONE_ID_TLMN = 5;
    public static final int ZONE_ID_BACAY = 11;
    public static final int ZONE_ID_ALTP = 3;
    public static final int ZONE_ID_XITO = 13;
    public static final int ZONE_ID_MAUBINH = 14;
    public static final int ZONE_ID_PHOM = 4;
    public static final int ZONE_ID_PIKACHU = 31;
    public static final int ZONE_ID_SAM = 37;
    public static final int ZONE_ID_DUOIHINHBATCHU = 33;
    public static final int ZONE_ID_COVUA = 51;
    public static final int ZONE_ID_COTUONG = 52;
    public static final int ZONE_ID_COCARO = 53;
    public static final int ZONE_ID_POKER = 15;

    /**
     * The chat codes mix the 7036 to 7039 block with CHAT_GD 201, and HISTORY_GD 202 sits next to
     * GET_XU 203.
     */
    public static final int CHAT_SEND_MESS_ROOM = 7038;
    public static final int CHAT_ENTER = 7037;
    public static final int CHAT_LIST_USER = 7039;
    public static final int CHAT_GD = 201;
    public static final int CHAT_GET_LIST = 7036;
    public static final int HISTORY_GD = 202;
}
