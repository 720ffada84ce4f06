/*
 * Static helpers for the game client: parsing server text into numbers and cards, turning cards
 * back into server strings, shortening money amounts with K/M/B suffixes, building labels, alert
 * and loading dialogs, and loading avatar images. Card strings use '#' between card values and ';'
 * between groups, so each parse method has a matching build method. Several methods share static
 * state: formMoney and printCardList reuse one StringBuilder, the alert dialog and loading dialog
 * live in static fields, and uploadFile is set while an avatar upload runs. The upload runs on its
 * own thread and posts avatar reloading to the render thread, while the group from
 * getLoadingImageGroup checks uploadFile every frame to show or hide itself.
 */
package com.jalrerio.play.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.dialog.LoadingDialog;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.imagenet.ImageNetData;
import com.jalrerio.play.imagenet.ImageNetManager;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.UpdateCashRequest;
import com.jalrerio.play.screen.leaderboard.MultipartUtility;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.screen.tablelist.element.InfoTable;
import com.jalrerio.play.socket.SocketController;

import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Util {

    public static boolean TEST_UNIT = false;
    /**
     * Start time read by both endMeasureTime overloads; there is one shared value, so a nested
     * start overwrites the outer one, and ending before any start prints the current epoch
     * milliseconds.
     */
    public static long time = 0;
    /**
     * The running upload thread, or null when none runs; set by uploadFileToSV, cleared when its
     * run ends, and polled by the group from getLoadingImageGroup.
     */
    public static Thread uploadFile;

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input, since Long.parseLong throws
     * NumberFormatException for each and the catch swallows it; "12a" gives 0.
     */
    public static long toLongNotNull(String input) {
        long result = 0;
        try {
            result = Long.parseLong(input);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same rule as toLongNotNull, but the int range is smaller, so "3000000000" overflows and
     * gives 0.
     */
    public static int toIntegerNotNull(String input) {
        int result = 0;
        try {
            result = Integer.parseInt(input);
        } catch (Exception e) {
        }
        return result;
    }

    public static void startMeasureTime() {
        System.out.println("###### Time measure start ######");
        time = System.currentTimeMillis();
    }

    public static void startMeasureTime(String tag) {
        time = System.currentTimeMillis();
        System.out.println("###### Time measure start ######" + tag);
    }

    public static void endMeasureTime() {
        System.out.println("Time measure end: " + (System.currentTimeMillis() - time));
    }

    /**
     * Prints milliseconds elapsed since the last call to either startMeasureTime overload.
     */
    public static void endMeasureTime(String tag) {
        System.out.println("###### Time measure end ######" + tag + ": " + (System.currentTimeMillis() - time));
    }

    /**
     * Returns at once; the new thread sends the stream as a multipart file part named by playerId,
     * clears both avatar cache keys and then reloads the player's own avatar on the render thread.
     */
    public static void uploadFileToSV(String playerId, InputStream inputStream) {
        uploadFile = new Thread(new Runnable() {
            @Override
            public void run() {
                String charset = "UTF-8";
                // The target URL comes from the system property play.upload.url, falling back to
                // the built-in default when the property is unset.
                String requestURL = System.getProperty("play.upload.url", "http://upload.example/upload_file.php/");

                try {
                    MultipartUtility multipart = new MultipartUtility(requestURL, charset);
                    multipart.addFilePart(playerId, inputStream);

                    String response = multipart.finish();
                    System.out.println("upload: " + response);
                    // Both cache keys are cleared, the bare playerId and the "player/" one used for
                    // other players, so the new image is fetched again rather than read from
                    // cache.
                    ImageNetManager.getInstance().clearPersistent(playerId);
                    ImageNetManager.getInstance().clearPersistent("player/" + playerId);


                    // The avatar's texture and actors belong to the render thread.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Util.getAvartarOnLogin();
                        }
                    });

                } catch (Exception e) {
                    // Any exception from the request or the cache clearing ends here, after which
                    // no avatar reload is posted.
                    GameMain.getInstance().showMessage("Upload fail");
                    e.printStackTrace();
                }
                // Reached after success and failure alike, so the loading group hides itself on
                // the next frame either way.
                uploadFile = null;
            }
        });
        uploadFile.start();
    }

    /**
     * The alert most recently shown by either showAlertDialog overload; removeAlertDialog removes
     * only this one. The first overload does not remove the previous alert, so an older one can
     * stay on stage after this field moves on.
     */
    public static CustomDialog dialog;

    /**
     * Shows a fixed-size alert on the current screen's stage after hiding the loading dialog. The
     * OK button exists only when whenClickOk is non-null, and clicking it only calls the callback;
     * nothing here removes the dialog.
     */
    public static void showAlertDialog(final String text, final ICallBack whenClickOk, final boolean isEnableClose) {
        Util.hideLoading();
        dialog = new CustomDialog(201, 107, 180, 20, 150, 57) {
            @Override
            public void initTitle() {
                enableCloseBT();

                closeIM.setVisible(isEnableClose);

                titleIM = new Image(AssetHelper.getInstance().dialogAss.confirmIconTR);
                titleIM.setPosition(7, closeIM.getY() - 6);
                // Draws the icon at half the size of its texture region.
                titleIM.setSize(titleIM.getWidth() / 2, titleIM.getHeight() / 2);

                showTable.addActor(titleIM);

            }

            @Override
            public void initContent() {
                contentTB.setSize(150, 57);

                contentTB.add(Util.getMediumLabel(text)).width(190).height(20).padTop(5);
                contentTB.top();
                contentTB.row();

                if (whenClickOk != null) {
                    Image okIM = new Image(AssetHelper.getInstance().dialogAss.okRG);

                    // the listener attaches itself to okIM
                    new ChangeColorClickListener(okIM) {
                        @Override
                        public void click() {
                            whenClickOk.call();
                        }
                    };

                    contentTB.add(okIM).size(47.5f, 25).padTop(20);
                }
            }
        };
        dialog.show(GameMain.getInstance().getCurScreen().stage);

    }

    /**
     * Unlike the first overload, this one removes the previous alert first, shows a title label,
     * and sizes the dialog's height to the wrapped content text.
     */
    public static void showAlertDialog(final String content, final String title, final ICallBack whenClickOk,
                                       final boolean isEnableClose, Stage stage) {
        Util.hideLoading();
        Util.removeAlertDialog();
        final Label titleLB = getMediumLabel(title);
        final Label contentLB = getMediumLabel(content);

        GlyphLayout layout = new GlyphLayout();
        // Lays out the content text exactly as it will wrap, centered at 195 pixels wide, only to
        // read its height; two lines that measure 30 high give a dialog 97 + 30 = 127 high.
        layout.setText(contentLB.getStyle().font, contentLB.getText(), contentLB.getColor(), 195, Align.center, true);

        float dialogH = 97 + layout.height;

        dialog = new CustomDialog(201, dialogH, 201, 20, 201, 57) {
            @Override
            public void initTitle() {
                enableCloseBT();

                closeIM.setVisible(isEnableClose);

                titleIM = new Image(AssetHelper.getInstance().dialogAss.confirmIconTR);
                titleIM.setPosition(7, closeIM.getY() - 6);
                titleIM.setSize(titleIM.getWidth() / 2, titleIM.getHeight() / 2);

                showTable.addActor(titleIM);

                titleTB.add(titleLB).width(191).padTop(5);
                showTable.center();
            }

            @Override
            public void initContent() {
                contentTB.setSize(170, 57);

                contentTB.add(contentLB).width(191);
                contentTB.bottom();
                contentTB.row();

                if (whenClickOk != null) {
                    Image okIM = new Image(AssetHelper.getInstance().dialogAss.okRG);

                    // the listener attaches itself to okIM
                    new ChangeColorClickListener(okIM) {
                        @Override
                        public void click() {
                            whenClickOk.call();
                        }
                    };

                    // The empty cell reserves a 47.5 by 25 row so the table leaves room, while the
                    // button itself is placed with absolute bounds whose centre sits at x = 76.25
                    // + 47.5 / 2 = 100.
                    contentTB.add().size(47.5f, 25).padTop(0);
                    contentTB.addActor(okIM);
                    okIM.setBounds(76.25f, 3, 47.5f, 25);
                }
            }
        };
        dialog.show(stage);

    }

    /**
     * Thresholds for shortening amounts in formMoney; dividing a long by these floats gives a
     * float, so shortened values carry float precision.
     */
    public static final float MILION = 1000000f;
    public static final float TEN_MILION = 10000000f;
    public static final float HUNDERD_MILION = 100000000f;
    public static final float BILION = 1000000000f;
    public static final float KI = 1000f;
    public static final float TEN_KI = 10000f;
    public static final float HUNDERD_KI = 100000;

    /**
     * Groups digits by three with commas and keeps at most two fraction digits; formMoney then
     * swaps the separators.
     */
    private static DecimalFormat formatNumber = new DecimalFormat("###,###,###,###,###.##");
    private static StringBuilder stringBuilder = new StringBuilder();

    /**
     * A zero bound with a null font selects the always-shorten branch of the four-argument
     * formMoney.
     */
    public static String formMoney(long money, boolean withCurrency) {
        return formMoney(money, withCurrency, 0, null);
    }

    /**
     * Same body as the two-argument formMoney, so both always shorten.
     */
    public static String formShortMoney(long money, boolean withCurrency) {
        return formMoney(money, withCurrency, 0, null);
    }


    /**
     * Picks one of three cases. A positive widthBound keeps the full form, such as "1.234.567",
     * unless it is wider than widthBound in the given font, which must then be non-null. A zero
     * bound with a null font always shortens. Any other bound or font keeps the full form.
     * Shortening divides by the largest matching threshold: 1234567 / 1e6 = 1.234567, formatted
     * "1.23", then "1.23M", then "1,23M". Amounts below 1000 keep no suffix, and negative amounts
     * use the absolute value, so -2500 becomes "-2,5K". Any currency comes after the suffix.
     */
    public static String formMoney(long money, boolean withCurrency, float widthBound, BitmapFont font) {
        stringBuilder.setLength(0);
        stringBuilder.append(formatNumber.format(money));

        if (withCurrency) {
            stringBuilder.append(ConfigManager.getInstance().getCoreData().currency);
        }
        // replaceAll takes a regex, but "," has no special meaning there, so 1,234,567 simply
        // becomes 1.234.567.
        String s = stringBuilder.toString().replaceAll(",", ".");

        if (widthBound > 0) {
            GlyphLayout layout = new GlyphLayout();
            layout.setText(font, s);
            if (layout.width > widthBound) {
                String suffix = "";
                double m = money;
                if (Math.abs(money) >= BILION) {
                    m = money / BILION;
                    suffix = "B";
                } else if (Math.abs(money) >= HUNDERD_MILION) {
                    m = money / MILION;
                    suffix = "M";
                } else if (Math.abs(money) >= TEN_MILION) {
                    m = money / MILION;
                    suffix = "M";
                } else if (Math.abs(money) >= MILION) {
                    m = money / MILION;
                    suffix = "M";
                } else if (Math.abs(money) >= HUNDERD_KI) {
                    m = money / KI;
                    suffix = "K";
                } else if (Math.abs(money) >= TEN_KI) {
                    m = money / KI;
                    suffix = "K";
                } else if (Math.abs(money) >= KI) {
                    m = money / KI;
                    suffix = "K";
                }
                stringBuilder.setLength(0);
                try {
                    // Rounds the fraction half up, so 1.235 millions shows as "1,24M"; the setting
                    // stays on the shared formatter for later calls.
                    formatNumber.setRoundingMode(RoundingMode.HALF_UP);
                } catch (NoSuchMethodError e) {
                    // setRoundingMode may be missing on some runtimes
                }
                stringBuilder.append(formatNumber.format(m)).append(suffix);
                if (withCurrency) {
                    stringBuilder.append(ConfigManager.getInstance().getCoreData().currency);
                }
                // In the shortened form the decimal point becomes a comma, the reverse of the full
                // form's separators.
                s = stringBuilder.toString().replace('.', ',');
            }
        } else if (widthBound == 0 && font == null) {
            double m = money;
            String suffix = "";
            if (Math.abs(money) >= BILION) {
                m = money / BILION;
                suffix = "B";
            } else if (Math.abs(money) >= HUNDERD_MILION) {
                m = money / MILION;
                suffix = "M";
            } else if (Math.abs(money) >= TEN_MILION) {
                m = money / MILION;
                suffix = "M";
            } else if (Math.abs(money) >= MILION) {
                m = money / MILION;
                suffix = "M";
            } else if (Math.abs(money) >= HUNDERD_KI) {
                m = money / KI;
                suffix = "K";
            } else if (Math.abs(money) >= TEN_KI) {
                m = money / KI;
                suffix = "K";
            } else if (Math.abs(money) >= KI) {
                m = money / KI;
                suffix = "K";
            }
            stringBuilder.setLength(0);

            try {
                formatNumber.setRoundingMode(RoundingMode.HALF_UP);
            } catch (NoSuchMethodError e) {
                // setRoundingMode may be missing on some runtimes
            }
            stringBuilder.append(formatNumber.format(m)).append(suffix);
            if (withCurrency) {
                stringBuilder.append(ConfigManager.getInstance().getCoreData().currency);
            }
            s = stringBuilder.toString().replace('.', ',');

        }

        return s;
    }


    /**
     * Returns null for null, empty or "0"; otherwise splits groups on ';' and keeps only groups
     * with at least three valid cards, so "1#2#3;4#5" yields one group and drops "4#5". The result
     * may be empty.
     */
    public static ArrayList<ArrayList<PhomCard>> parsePhom(String cardStr) {
        ArrayList<ArrayList<PhomCard>> result = null;
        if (cardStr == null || cardStr.length() == 0 || cardStr.equalsIgnoreCase("0")) {
            return null;
        }
        {
            result = new ArrayList<ArrayList<PhomCard>>();
            String[] phoms = cardStr.split(";");
            for (String phom : phoms) {
                ArrayList<PhomCard> phomCards = Util.parseCard(phom, PhomCard.class);
                if (phomCards == null || phomCards.size() < 3) {
                    continue;
                }
                result.add(phomCards);
            }
        }
        return result;
    }

    /**
     * Makes one Card per '#' token, and a non-numeric token becomes a Card with value 0: "5##7"
     * gives 5, 0 and 7. Java's split drops trailing empty tokens, so "5#7#" gives two cards.
     */
    public static Array<Card> parseCard(String cardStr) {
        Array<Card> result = null;
        if (cardStr == null || cardStr.length() == 0) {
            return null;
        }

        result = new Array<Card>();
        String[] cardRawList = cardStr.split("#");
        for (String cardraw : cardRawList) {
            Card c = new Card(toIntegerNotNull(cardraw));
            result.add(c);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Card> ArrayList<T> parseCard(String cardStr, Class<T> cardCls) {
        ArrayList<T> result = null;
        if (cardStr == null || cardStr.length() == 0) {
            return null;
        }

        result = new ArrayList<T>();
        String[] cardRawList = cardStr.split("#");
        for (String cardraw : cardRawList) {
            try {
                if (toIntegerNotNull(cardraw) < 1) {
                    continue;
                }
                T c = cardCls.newInstance();
                result.add(c);
                c.setServerValue(toIntegerNotNull(cardraw));

            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }

        return result;
    }

    /**
     * Sets rank from the 1-based server value using (value - 1) % 13: remainder 0 gives 11, 1
     * gives 13, and 2 to 12 give 0 to 10. Value 1 gives 11, value 3 gives 0 and value 14 gives 11
     * again; type is left unchanged.
     */
    public static void convertToCardTLMN(Array<Card> list) {
        if (list == null || list.size == 0) {
            return;
        }
        int result;
        for (Card c : list) {
            result = (c.serverValue - 1) % 13;
            switch (result) {
                case 0:
                    c.rank = 11;
                    break;
                case 1:
                    c.rank = 13;
                    break;
                default:
                    c.rank = result - 2;
                    break;
            }
        }
    }

    /**
     * Sets rank from value % 13: remainder 0 gives 13, 1 gives 14, 2 gives 15, and 3 to 12 keep
     * their value. Value 14 gives 14 and value 28 gives 15.
     */
    public static void convertToCardSam(Array<Card> list) {
        if (list == null || list.size == 0) {
            return;
        }
        int result;
        for (Card c : list) {
            result = c.serverValue % 13;
            switch (result) {
                case 0:
                    c.rank = 13;
                    break;
                case 1:
                    c.rank = 14;
                    break;
                case 2:
                    c.rank = 15;
                    break;
                default:
                    c.rank = result;
                    break;
            }
        }
    }

    /**
     * Joins server values with '#' and no trailing separator, the form parseCard reads back; an
     * empty list gives "" and a null list throws NullPointerException in the loop.
     */
    public static String buildCardStr(Array<? extends Card> list) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Card card : list) {
            if (i < list.size - 1) {
                builder.append(card.serverValue).append('#');
            } else {
                builder.append(card.serverValue);
            }
            i++;
        }
        return builder.toString();
    }

    /**
     * Same output as buildCardStr, for a java.util.List.
     */
    public static String buildCardStrFromList(List<? extends Card> list) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Card card : list) {
            if (i < list.size() - 1) {
                builder.append(card.serverValue).append('#');
            } else {
                builder.append(card.serverValue);
            }
            i++;
        }
        return builder.toString();
    }

    /**
     * Puts ';' after every fifth card and '#' elsewhere, nothing after the last, so 13 cards give
     * "a#b#c#d#e;f#g#h#i#j;k#l#m". Returns null for a null or empty list.
     */
    public static String buildMaubinhCardStr(Array<Card> list) {
        if (list == null || list.size == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Card cd : list) {
            builder.append(cd.serverValue);
            i++;
            if (i < list.size) {
                if (i % 5 == 0) {
                    builder.append(';');
                } else {
                    builder.append('#');
                }
            }
        }
        return builder.toString();
    }

    /**
     * Reads the form buildMaubinhCardStr writes, but flattens every group into one Array in order,
     * so group boundaries are lost; non-numeric tokens become value 0.
     */
    public static Array<Card> parseMauBinhCards(String cardStr) {
        Array<Card> result = null;
        if (cardStr == null || cardStr.length() == 0) {
            return null;
        }

        result = new Array<Card>();
        String[] chies = cardStr.split(";");
        for (String s : chies) {

            String[] cards = s.split("#");
            for (String card : cards) {
                result.add(new Card(toIntegerNotNull(card)));
            }
        }

        return result;
    }

    /**
     * Logs every card as "value - rank[type]" on one line, each followed by ", ", using the shared
     * StringBuilder.
     */
    public static <T extends Group> void printCardList(Array<? extends Card> list) {
        SmartLogger.getInstance().info(Util.class, "\n");
        stringBuilder.setLength(0);
        for (Card c : list) {
            stringBuilder.append(c.serverValue + " - " + c.rank + "[" + c.type + "]");
            stringBuilder.append(", ");
        }
        SmartLogger.getInstance().info(Util.class, stringBuilder.toString());
        SmartLogger.getInstance().info(Util.class, "\n");
    }

    /**
     * Same data as the Array overload, but one log line per card and no shared builder.
     */
    public static <T extends Group> void printCardList(ArrayList<? extends Card> list) {
        SmartLogger.getInstance().info(Util.class, "\n");
        for (Card c : list) {
            SmartLogger.getInstance().info(Util.class, c.serverValue + " - " + c.rank + "[" + c.type + "]");
        }
        SmartLogger.getInstance().info(Util.class, "\n");
    }

    /**
     * "1" gives true; anything else goes through Boolean.parseBoolean, which accepts "true" in any
     * case, so "TRUE" is true while "0", "yes" and null are false.
     */
    public static boolean toBooleanNotNull(String input) {
        boolean result = false;
        try {
            result = input != null && input.equals("1") ? true : Boolean.parseBoolean(input);
        } catch (Exception e) {
        }
        return result;
    }

    public static Label getSmallLabel(String text) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
        label.setAlignment(Align.center);
        return label;
    }

    /**
     * Wrapping needs a width, so this overload sets it to wrapWidth as well as turning wrap on.
     */
    public static Label getSmallLabel(String text, float wrapWidth) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(wrapWidth);
        return label;
    }

    /**
     * Half font scale with bottom alignment, unlike the centered common labels.
     */
    public static Label getItemShopLabel(String text) {
        Label label = new Label(text, AssetHelper.getInstance().userHomeAss.itemCardFontSTyle);
        label.setFontScale(0.5f);
        label.setAlignment(Align.bottom);
        return label;
    }

    /**
     * Keeps the first occurrence of each char in order, so "banana" gives "ban"; each check scans
     * the result so far, and a null s throws.
     */
    public static String removeDuplicates(String s) {
        StringBuilder noDupes = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            String si = s.substring(i, i + 1);
            if (noDupes.indexOf(si) == -1) {
                noDupes.append(si);
            }
        }
        return noDupes.toString();
    }

    /**
     * Detaches the actor from its parent; a null actor is ignored, and an exception is printed
     * instead of thrown.
     */
    public static void freeActor(Actor actor) {
        if (actor != null) {
            try {
                actor.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void replaceActor(Actor oldActor, Actor newActor) {
        if (oldActor != null) {
            try {
                Group parent = oldActor.getParent();
                if (parent != null) {
                    // newActor is attached before oldActor is removed, since the parent is read from
                    // oldActor. toBack draws newActor behind every sibling, not at oldActor's old place.
                    // If oldActor has no parent, newActor is never added, but oldActor is still removed.
                    parent.addActor(newActor);
                    newActor.toBack();
                }

                oldActor.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static Label getLargeLabel(String text) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.largeLS);
        label.setAlignment(Align.center);
        label.setWrap(true);
        return label;
    }

    public static Label getMediumLabel(String text) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.mediumLS);
        label.setAlignment(Align.center);
        label.setWrap(true);
        return label;
    }

    /**
     * One LoadingDialog, created on first showLoading and reused; addActor on the stage moves it
     * from any earlier parent, so repeated calls do not stack copies.
     */
    private static LoadingDialog cLoading;

    public static void showLoading() {
        if (cLoading == null) {
            cLoading = new LoadingDialog();
        }
        GameMain.getInstance().getCurScreen().stage.addActor(cLoading);
    }

    /**
     * Does nothing when the loading dialog was never shown.
     */
    public static void hideLoading() {
        if (cLoading != null) {
            cLoading.remove();
        }
    }

    /**
     * Detaches the alert but keeps the field pointing to it.
     */
    public static void removeAlertDialog() {
        if (dialog != null)
            dialog.remove();
    }

    /**
     * Sends a new request through the socket singleton; no reply is handled here.
     */
    public static void sendUpdateCashRequest() {
        UpdateCashRequest req = new UpdateCashRequest();
        SocketController.getInstance().send(req);
    }

    /**
     * delete image of player to update
     *
     * @param playerID player ID
     */
    public static void markNoCache(String playerID) {

        if (Gdx.files.local(playerID).exists()) {
            // The texture is made before the file is deleted below, so the old image stays shown
            // until a download replaces it. Whatever playerID is, only the local player's avatar
            // is set.
            Tracker.getInstance().self.setAvatar(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.local(playerID)))));
        } else {
            try {
                AssetHelper.getInstance().userHomeAss.defaultAvatarTR = (AssetHelper.getInstance().userHomeAss.getTextureRegionDrawable("avatar" + AssetHelper.AVATAR));
                Tracker.getInstance().self.setAvatar(new TextureRegionDrawable(AssetHelper.getInstance().userHomeAss.defaultAvatarTR));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Stores true under the player's id in preferences, as getAvartarForPlayer also does,
            // before deleting the local file.
            PreferenceManager.getInstance().save(playerID, true, Boolean.class);
            Gdx.files.local(playerID).delete();
            AssetHelper.getInstance().userHomeAss.defaultAvatarTR = (AssetHelper.getInstance().userHomeAss.getTextureRegionDrawable("avatar" + AssetHelper.AVATAR));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Must run where textures can be made, which is why uploadFileToSV posts it to the render
     * thread. It drops the local cached file and then downloads from avatarsLink plus the player's
     * id, cached under the bare id; on success the player's avatar, the default avatar drawable
     * and any open InfoTable all get the new image.
     */
    public static void getAvartarOnLogin() {
        Util.markNoCache("" + Tracker.getInstance().self.id);
        ImageNetManager.getInstance().showImage("" + Tracker.getInstance().self.id,
                ConfigManager.getInstance().getCoreData().avatarsLink + Tracker.getInstance().self.id,
                new ImageNetData.ImageNetHandler() {

                    @Override
                    public void onError() {
                        System.out.println("ko lay' dc anh");
                    }

                    @Override
                    public void onComplete(TextureRegion region) {
                        Tracker.getInstance().self.setAvatar(new TextureRegionDrawable(region));
                        AssetHelper.getInstance().userHomeAss.defaultAvatarTR = new TextureRegionDrawable(region);

                        if (InfoTable.instance != null) {
                            InfoTable.instance.updateAvatar(new TextureRegionDrawable(region));
                        }
                    }

                });
    }


    /**
     * Uses the cache key "player/" + id, apart from the bare key of the local player. A cached
     * file is shown first from a posted render-thread task, and the download then replaces it.
     */
    public static void getAvartarForPlayer(final String playerID, final Image image) {
        // The texture made from the cached file, freed once the download replaces it.
        final Texture[] cached = new Texture[1];
        if (Gdx.files.local("player/" + playerID).exists()) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    cached[0] = new Texture(Gdx.files.local("player/" + playerID));
                    image.setDrawable(new TextureRegionDrawable(new TextureRegion(cached[0])));
                }
            });
        }
        PreferenceManager.getInstance().save(playerID, true, Boolean.class);
        ImageNetManager.getInstance().showImage("player/" + playerID,
                ConfigManager.getInstance().getCoreData().avatarsLink + playerID,
                new ImageNetData.ImageNetHandler() {

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete(TextureRegion region) {
                        image.setDrawable(new TextureRegionDrawable(region));
                        if (cached[0] != null) {
                            // Frees the texture from the cached file once the downloaded image is
                            // shown instead.
                            cached[0].dispose();
                        }
                    }

                });

    }

    public static Random rand = new Random();


    /**
     * Builds a 60% black overlay of the given bounds with a 12 by 12 spinner at its centre, the -6
     * offsets being half its size. Group.act runs child actions whether or not the group is
     * visible, so the spinner's action keeps running while hidden and can show the group again.
     */
    public static Group getLoadingImageGroup(float x, float y, float width, float height) {
        final Group group = new Group();
        group.setBounds(x, y, width, height);

        Image dimIM = new Image(AssetHelper.getInstance().commonAss.onePixel);
        dimIM.setSize(group.getWidth(), group.getHeight());
        dimIM.setColor(0, 0, 0, 0.6f);
        group.addActor(dimIM);

        final Image loading = AssetHelper.getInstance().userHomeAss.getImage("loading-ingame");
        // A run action inside forever runs once per act call, that is once per frame.
        loading.addAction(Actions.forever(Actions.run(new Runnable() {
            @Override
            public void run() {

                // Turns delta-time times 100 degrees, that is 100 degrees per second whatever the
                // frame rate.
                loading.rotateBy(Gdx.graphics.getDeltaTime() * 100);

                // visible only while an upload is running
                if (uploadFile != null) {
                    group.setVisible(true);
                } else {
                    group.setVisible(false);
                }
            }
        })));
        loading.setBounds(group.getWidth() / 2 - 6, group.getHeight() / 2 - 6, 12, 12);
        loading.setOrigin(Align.center);

        group.addActor(loading);

        return group;

    }

}
