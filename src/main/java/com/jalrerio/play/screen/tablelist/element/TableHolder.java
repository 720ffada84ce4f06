/*
 * Builds a table-picking panel: a header row of four column titles over a horizontally locked
 * scrolling list, built from GetTableListResponse.tableDatas once whenGetListTableResponse runs.
 * The list walks nine stake levels. Each level shows the tables whose minMoney matches, then
 * placeholder rows for opening a new table at that stake. Tapping a row calls sendJoinTBReq for a
 * listed table or sendCreateTBReq for a placeholder, and a 3-second guard blocks repeat taps. The
 * row counter count is shared by every row this holder builds, so shading alternates across stake
 * levels.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ZoneControlData;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.tablelist.CreateTableRequest;
import com.jalrerio.play.request.tablelist.GuestJoinRequest;
import com.jalrerio.play.response.userhome.GetTableListResponse;
import com.jalrerio.play.screen.charging.RowTable;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class TableHolder extends Table implements SocketController.IResponseListener {

    /**
     * Column width fractions that add up to 1.0; the header and each row use them, and cols[3]
     * also sizes the player bar.
     */
    float[] cols = {0.15f, 0.25f, 0.2f, 0.4f};
    /**
     * Stake for each type; the row builder reads it at i / 2, so each of the nine values is
     * visited twice.
     */
    int[] moneyWithType = {100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000};
    /**
     * The stake label in each row uses entry 9.
     */
    Color255[] colorWithType = {new Color255(143, 235, 251), new Color255(246, 242, 125), new Color255(164, 212, 72), new Color255(50, 213, 248), new Color255(251, 245, 75),
            new Color255(154, 205, 55), new Color255(0, 218, 255), new Color255(254, 234, 0), new Color255(124, 185, 6),
            new Color255(254, 198, 0)};

    public TableHolder(TableListController controller) {
        super();
        setTransform(false);
        center();
        setSize(ResolutionHelper.getVirtualWidth() - 70, 159);
        setBackground(new TextureRegionDrawable(AssetHelper.getInstance().userHomeAss.table));
        initHeadTB();
        row();
        // gamTable is still null here. This reserves the last cell, which whenGetListTableResponse
        // later fills.
        add(gamTable).size(this.getWidth() - 12, 125);

    }

    /**
     * For the Lieng, Xito and Poker zones no request is sent from here: the zone's controller
     * screen opens with the stake boxed as a Long. Every other zone shows loading and sends a
     * CreateTableRequest.
     */
    public void sendCreateTBReq(int money) {
        switch (Tracker.getInstance().zone.id) {
            case Constant.ZONE_ID_LIENG:
            case Constant.ZONE_ID_XITO:
            case Constant.ZONE_ID_POKER:
                SoundManager.getInstance().commonSfx.playScreenIn();
                ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls, ScreenTransitionGear.init(0.3f, true), new Long(money));
                break;
            default:
                GameMain.getInstance().getCurScreen().showLoading();
                CreateTableRequest req = new CreateTableRequest(money);
                SocketController.getInstance().send(req);
        }
    }

    /**
     * Shows loading, then sends a join request for the table with this id.
     */
    public void sendJoinTBReq(long tableId) {
        GameMain.getInstance().getCurScreen().showLoading();
        GuestJoinRequest req = new GuestJoinRequest(tableId);
        SocketController.getInstance().send(req);
    }

    /**
     * Null until whenGetListTableResponse builds it; the constructor only reserves its cell.
     */
    private ScrollTable gamTable;

    /**
     * Sizes inside resolve against the new ScrollTable, so getWidth() is this holder's width and
     * getHeight() is 125.
     */
    private ScrollTable initGameTable(final ArrayList<TableData> tableDatas) {
        return new ScrollTable(false, true, getWidth(), 125) {
            @Override
            public void initContentTB() {
                contentTB = new Table();
                // For i from 0 to 17, type i / 2 runs 0,0,1,1 up to 8,8. The first pass over a
                // type adds its unshown matching tables and marks them isShow, so each TableData
                // gets at most one row. Each pass then adds one placeholder row.
                for (int i = 0; i < 18; i++) {
                    for (final TableData tableData : tableDatas) {
                        if (!tableData.isShow & tableData.minMoney == moneyWithType[i / 2]) {
                            initGameRowTB(i / 2, tableData.currentNumPlayer, tableData.maxNumPlayer, tableData);
                            tableData.isShow = true;
                        }
                    }
                    // The placeholder's capacity is the size from the config entry for the current
                    // zone; with no matching entry, no placeholder is added.
                    for (ZoneControlData zoneControlData : ConfigManager.getInstance().getZoneControlData()) {
                        if (zoneControlData.id == Tracker.getInstance().zone.id) {
                            initGameRowTB(i / 2, 0, zoneControlData.size, null);
                            break;
                        }
                    }
                }
            }

            private RowTable initGameRowTB(final int type, final int nOfPlayer, final int nOfMaxPlayer, final TableData tableData) {
                // Row height is a sixth of 125, about 20.8 px, so about six rows fit in view.
                RowTable gameTBRow = new RowTable(cols, getWidth(), getHeight() / 6, false, false);

                Table tableNo = new Table();
                Table statusTB = new Table();
                Table moneyTB = new Table();
                Table progressTB = new Table();

                String tableNoText;

                if (tableData == null) {
                    tableNoText = "#0";
                } else {
                    tableNoText = "#" + tableData.index;
                }

                tableNo.add(getLabel(tableNoText));
                tableNo.row();
                Table progess = new Table();
                progressTB.addActor(progess);
                // The bar area is cols[3] of the width and 6 px tall, clipped so the fill image is
                // cut at its edge.
                progess.setSize(cols[3] * getWidth(), 6);
                progess.setSize(cols[3] * getWidth(), 6);
                progess.setClip(true);
                progess.setPosition(10, 8);
                progess.add(new Label(nOfPlayer + "/" + nOfMaxPlayer, AssetHelper.getInstance().commonAss.smallLS));
                // Fill width starts proportional and is then overridden: one seat short gives full
                // width minus 45, half full (integer nOfMaxPlayer / 2) gives (full - 35) / 2, and
                // empty gives 0. With 5 seats, 5 / 2 = 2, so 2 players take the half case.
                float width = cols[3] * getWidth() * nOfPlayer / nOfMaxPlayer;
                if (nOfPlayer == (nOfMaxPlayer - 1)) {
                    width = cols[3] * getWidth() - 45;
                } else if ((nOfMaxPlayer / 2) == nOfPlayer) {
                    width = (cols[3] * getWidth() - 35) / 2;
                } else if (nOfPlayer == 0) {
                    width = 0;
                }
                // The track image is placed at x = 10 as a free actor, outside the table layout.
                progess.addActor(getImageWhite());
                // The fill image is always the full bar length; the cell size of width crops it
                // through its clipping table.
                if (nOfPlayer != 0) {
                    progess.add(getImageWithType(type)).size(width, 6).padBottom(0f);
                }
                progess.left();

                moneyTB = getLabel("" + Util.formShortMoney(moneyWithType[type], false), colorWithType[9]);
                // Status text for no players, all seats taken, or anything in between.
                if (nOfPlayer == 0)
                    statusTB = getLabelSmall("Bàn Trống");
                else if (nOfMaxPlayer == nOfPlayer)
                    statusTB = getLabelSmall("Bàn Đầy");
                else
                    statusTB = getLabelSmall("Bàn Thừa");
                gameTBRow.addCellToRow(tableNo);
                gameTBRow.addCellToRow(statusTB);
                gameTBRow.addCellToRow(moneyTB);
                gameTBRow.addCellToRow(progressTB);
                addWithSize(contentTB, gameTBRow);
                // Added last, the translucent background is drawn over the row's cells, and it is
                // the image handed to the click listener.
                Image imgBG = new Image(AssetHelper.getInstance().userHomeAss.eventBgTR);
                imgBG.setBounds(8, 0, gameTBRow.getWidth() - 16, gameTBRow.getHeight());
                gameTBRow.addActor(imgBG);

                // count is never reset, so a rebuilt list continues the shading parity of the
                // previous one.
                if ((count % 2) == 0) {
                    imgBG.setColor(1, 0, 0, 0.3f);
                } else {
                    imgBG.setColor(1, 1, 1, 0.5f);
                }
                contentTB.row();
                count++;
                new ChangeColorClickListener(imgBG, Color.ORANGE) {
                    TableData data = tableData;

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // ignore touches within 3 seconds of the last click
                        if (System.currentTimeMillis() - time < 3000L) return false;
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void click() {
                        // Stamped first so the touchDown guard blocks taps for the 3000 ms after
                        // this one.
                        time = System.currentTimeMillis();

                        // A null row is a placeholder, so it opens a new table at this row's
                        // stake.
                        if (data == null) {
                            sendCreateTBReq(moneyWithType[type]);
                        } else {
                            sendJoinTBReq(tableData.tableId);
                        }

                        super.click();
                    }

                };
                return gameTBRow;
            }

            private Table getImageWithType(int type) {
                Image image = new Image(AssetHelper.getInstance().userHomeAss.peopleTR);
                Table table = new Table();
                table.setClip(true);
                table.setSize(cols[3] * getWidth() - 42, 6);
                table.add(image).size(cols[3] * getWidth() - 42, 6);
                table.left();
                return table;
            }

            private Image getImageWhite() {
                Image image = new Image(AssetHelper.getInstance().userHomeAss.peopleBgTR);
                image.setBounds(10, 0, cols[3] * getWidth() - 42, 6);
                return image;
            }
        };
    }

    private int count = 0;

    /**
     * Header row 19 px tall and 5 px narrower than the holder, with four titles in the same order
     * as cols, each followed by a small down icon.
     */
    private void initHeadTB() {
        RowTable headTB = new RowTable(cols, getWidth() - 5, 19, false, false);
        addWithSize(headTB);

        Table ban = new Table();
        ban.add(getLabel("Bàn")).padBottom(10);
        ban.add(new Image(AssetHelper.getInstance().commonAss.iconDownRg)).size(5, 4).padLeft(3).padBottom(10);

        Table trangThai = new Table();
        trangThai.add(getLabel("Trạng thái bàn")).padBottom(10);
        trangThai.add(new Image(AssetHelper.getInstance().commonAss.iconDownRg)).size(5, 4).padLeft(3).padBottom(10);

        Table mucCuoc = new Table();
        mucCuoc.add(getLabel("Mức Cược")).padBottom(10);
        mucCuoc.add(new Image(AssetHelper.getInstance().commonAss.iconDownRg)).size(5, 4).padLeft(3).padBottom(10);

        Table soNguoi = new Table();
        soNguoi.add(getLabel("Số người")).padBottom(10);
        soNguoi.add(new Image(AssetHelper.getInstance().commonAss.iconDownRg)).size(5, 4).padLeft(3).padBottom(10);

        headTB.addCellToRow(ban);
        headTB.addCellToRow(trangThai);
        headTB.addCellToRow(mucCuoc);
        headTB.addCellToRow(soNguoi);
    }

    /**
     * Wraps the label in a table sized to the label's own size, so addWithSize and row cells get a
     * fixed size; the overloads differ only in style, scale or color.
     */
    public Table getLabel(String text) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.mediumLS);
        label.setAlignment(Align.center);
        Table table = new Table();
        table.center();
        table.add(label);
        table.setSize(label.getWidth(), label.getHeight());
        return table;
    }

    public Table getLabelSmall(String text) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
        label.setAlignment(Align.center);
        Table table = new Table();
        table.center();
        table.add(label);
        table.setSize(label.getWidth(), label.getHeight());
        return table;
    }

    public Table getLabel(String text, float scale) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
        label.setAlignment(Align.center);
        label.setFontScale(scale);
        Table table = new Table();
        table.center();
        table.add(label);
        table.setSize(label.getWidth(), label.getHeight());
        return table;
    }

    public Table getLabel(String text, Color255 color) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
        label.setAlignment(Align.center);
        label.setColor(color);
        Table table = new Table();
        table.center();
        table.add(label);
        table.setSize(label.getWidth(), label.getHeight());
        return table;
    }

    /**
     * The cell takes the actor's current size, so the actor must be sized before it is added.
     */
    public void addWithSize(Actor actor) {
        add(actor).size(actor.getWidth(), actor.getHeight());
    }

    public void addWithSize(Table table, Actor actor) {

        table.add(actor).size(actor.getWidth(), actor.getHeight());
    }

    /**
     * Claims no message id, and receiveNotification below does nothing.
     */
    @Override
    public boolean captureNotification(String msgId) {
        return false;
    }
    
    @Override
    public void receiveNotification(IResponse response) {
        
    }

    /**
     * The list sits in the last cell, so it is found even while gamTable is still null.
     */
    public void whenGetListTableResponse() {
        // peek returns the last cell, the one the constructor reserved after the header.
        Cell<ScrollTable> cell = this.getCells().peek();
        // Reads the static list in GetTableListResponse, so that list must be filled before this
        // call.
        gamTable = initGameTable(GetTableListResponse.tableDatas);
        // Replacing the cell's actor drops any earlier list from the holder.
        cell.setActor(gamTable);
    }
}
