/*
 * Leaderboard dialog with four tabs, each requesting one ranking list over the socket and
 * rebuilding the dialog body from the reply. A tab click shows loading and calls sendGetTopReq
 * with type "1" to "4". captureNotification claims TOP_EXPEST messages, and receiveNotification
 * hides loading and passes the TopExpestResponse to showTab1Layer. showTab1Layer replaces the
 * content with a header row, a scrolling list of top users and a footer holding the player's own
 * rank. The static INSTANCE keeps only the latest dialog registered as a socket listener.
 */
package com.jalrerio.play.screen.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.request.leaderboard.TopExpestRequest;
import com.jalrerio.play.response.leaderboard.TopExpestResponse;
import com.jalrerio.play.response.leaderboard.TopUserData;
import com.jalrerio.play.response.userhome.ItemInfo;
import com.jalrerio.play.screen.charging.RowTable;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;
import com.jalrerio.play.screen.tablelist.element.ContainerTable;
import com.jalrerio.play.screen.tablelist.element.ScrollTable;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class RankDialog extends BaseTabDialog implements SocketController.IResponseListener {
    /**
     * Last constructed dialog; the constructor unregisters the previous one so an older dialog
     * stops receiving leaderboard replies.
     */
    public static RankDialog INSTANCE;
    private Table tabContent1;
    ArrayList<ItemInfo> itemCards = new ArrayList<>();
    ArrayList<ItemInfo> itemVatPhams = new ArrayList<>();
    ArrayList<ItemInfo> itemHistoris = new ArrayList<>();
    /**
     * Screen that was current at construction; tab clicks show loading on this screen.
     */
    BaseScreen<?> baseScreen;

    public RankDialog() {
        super(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);

        if (INSTANCE != null)
            SocketController.getInstance().removeResponseListener(INSTANCE);

        INSTANCE = this;

        SocketController.getInstance().addResponseListener(this);

        TabItem[] items = {
                new TabItem("ĐẠI GIA", AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
                new TabItem("VÁN THẮNG", AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
                new TabItem("XUẤT SẮC", AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
                new TabItem("CHƠI NHIỀU", AssetHelper.getInstance().userHomeAss.tab1BtnStyle)
        };

        setTabItems(items);
        baseScreen = GameMain.getInstance().getCurScreen();
        // Loading is shown here and hidden only when a TopExpestResponse arrives in
        // receiveNotification.
        GameMain.getInstance().getCurScreen().showLoading();
    }

    public void sendGetTopReq(String itemType) {
        TopExpestRequest req = new TopExpestRequest(itemType);
        SocketController.getInstance().send(req);
        // Registration is repeated for each request because showTab1Layer removes the listener
        // after each reply.
        SocketController.getInstance().addResponseListener(this);
    }

    @Override
    public boolean captureNotification(String msgId) {
        boolean capture = false;
        // Message ids are parsed to int; only TOP_EXPEST ids are claimed, and every other id
        // returns false.
        if (Util.toIntegerNotNull(msgId) == Constant.TOP_EXPEST) {
            capture = true;
        } else if (Util.toIntegerNotNull(msgId) == Constant.CANCEL_ITEM_ORDER) {
        }

        return capture;
    }

    @Override
    public void receiveNotification(IResponse response) {
        // Exact class comparison, so a subclass of TopExpestResponse is not handled here.
        if (response.getClass() == TopExpestResponse.class) {
            TopExpestResponse res = (TopExpestResponse) response;
            GameMain.getInstance().getCurScreen().hideLoading();
            showTab1Layer(res);
        }
    }

    private void showTab1Layer(TopExpestResponse res) {
        // Drops the previous tab's content before building the new one; on the first reply
        // tabContent1 is null and nothing is removed.
        removeAll();
        SocketController.getInstance().removeResponseListener(this);
        tabContent1 = new Table();
        // Content is inset 10 units on each side, sits 3 above the bottom and leaves 10 at the
        // top, since its height is the container height minus 13.
        tabContent1.setBounds(10f, 3f, getDialogContainer().getWidth() - 20f, getDialogContainer().getHeight() - 13f);
        getDialogContainer().addActor(tabContent1);

        // Column width fractions shared by the header, the list rows and the footer; they sum to
        // 1, so the three cells span the full content width.
        float[] cols = new float[]{0.15f, 0.5f, 0.35f};
        // The header and each list row take 1/7 of the content height, and the scroll area takes
        // 5/7.
        RowTable headerRow = new RowTable(cols, tabContent1.getWidth(), tabContent1.getHeight() / 7);
        headerRow.addCellToRow(this.getImage("ico_top"));
        headerRow.addCellToRow(this.getImage("icon_nguoichoi"));

        Image image = AssetHelper.getInstance().userHomeAss.getImage("daigia");
        // res.type selects the third header icon and the decorative image; type "1" and unknown
        // types keep the "daigia" image, and unknown types reuse the rank icon.
        switch (res.type) {
            case "1":
                headerRow.addCellToRow(this.getImage("icon_tien_txt"));
                break;
            case "2":
                headerRow.addCellToRow(this.getImage("icon_tranthang"));
                image = AssetHelper.getInstance().userHomeAss.getImage("thangnhieu");
                break;
            case "3":
                headerRow.addCellToRow(this.getImage("icon_kinhnghiem"));
                image = AssetHelper.getInstance().userHomeAss.getImage("xuatsac");
                break;
            case "4":
                headerRow.addCellToRow(this.getImage("icon_sotran"));
                image = AssetHelper.getInstance().userHomeAss.getImage("choinhieu");
                break;
            default:
                headerRow.addCellToRow(this.getImage("ico_top"));
                break;
        }
        tabContent1.addActor(image);
        image.setBounds(getDialogContainer().getX(Align.center), getDialogContainer().getY(Align.center), image.getWidth() / 2, image.getHeight() / 2);
        // setPosition overrides the location from setBounds and keeps only the halved size. The
        // image is centred on half the virtual width minus 10, at y 90. Example: virtual width 800
        // and halved width 200 give x = 400 - 10 - 100 = 290.
        image.setPosition(ResolutionHelper.getVirtualWidth() / 2f - 10 - image.getWidth() / 2, 90 - image.getHeight() / 2);

        final ScrollTable scrollTB = new ScrollTable(false, true, tabContent1.getWidth(), tabContent1.getHeight() * 5 / 7) {

            @Override
            public void initContentTB() {
                contentTB = new Table();
                // Adds one row per entry in res.topUsers, in the order they arrive.
                for (final TopUserData topUserData : res.topUsers) {
                    addRowToContentTB(topUserData);
                }

            }

            private void addRowToContentTB(final TopUserData topUserData) {
                RowTable row = new RowTable(cols, tabContent1.getWidth(), tabContent1.getHeight() / 7);

                // Rankings above 5 show as text; any value parsing to 5 or less loads the image
                // "no" plus the ranking string, sized 44 by 15.
                if (Util.toIntegerNotNull(topUserData.ranking) > 5) {
                    row.addCellToRow(getCellLabel(topUserData.ranking));
                } else {
                    Image image = AssetHelper.getInstance().userHomeAss.getImage("no" + topUserData.ranking);
                    ContainerTable table = new ContainerTable(image);
                    table.actorCell.size(44, 15).padTop(9);
                    row.addCellToRow(table);
                }
                row.addCellToRow(getCellLabel(topUserData.userName));
                row.addCellToRow(getCellLabel(topUserData.rankData));
                contentTB.add(row).size(row.getWidth(), row.getHeight());

                final Image imgBG = new Image(AssetHelper.getInstance().userHomeAss.t1);
                imgBG.setBounds(0, 0, row.getWidth(), row.getHeight());
                // Added after the cells, so it is drawn over them; the translucent colours below
                // keep the text readable.
                row.addActor(imgBG);

                // Rows are tinted by rank parity: even ranks get red at 0.3 alpha and odd ranks
                // get white at 0.5.
                if (Util.toIntegerNotNull(topUserData.ranking) % 2 == 0) {
                    imgBG.setColor(1f, 0f, 0f, 0.3f);
                } else {
                    imgBG.setColor(1f, 1f, 1f, 0.5f);
                }

                new ChangeColorClickListener(imgBG) {

                    @Override
                    public void click() {
                        // Clicking a row opens a profile dialog that requests that user's info by
                        // userID.
                        new AboutMeDialog().sendGetInfoReq(topUserData.userID);
                        super.click();
                    }
                };

                contentTB.row();
            }

        };

        // Footer height is 1/7 of the dialog container, not of the content table used by the other
        // rows.
        RowTable footerRow = new RowTable(cols, tabContent1.getWidth(), getDialogContainer().getHeight() / 7, true, false);
        String rankText = "";
        // A rank of "0" is shown as a fixed text instead of the number.
        if ("0".equals(res.ranking)) {
            rankText = "Xa lắc!";
        } else {
            rankText = res.ranking;
        }
        footerRow.addCellToRow(getCellLabel(rankText));
        footerRow.addCellToRow(getCellLabel(res.userName));
        footerRow.addCellToRow(getCellLabel(res.rankData));
        footerRow.setBackground(AssetHelper.getInstance().userHomeAss.getTextureRegionDrawable("top_user"));

        tabContent1.add(headerRow).size(headerRow.getWidth(), headerRow.getHeight());
        tabContent1.row();
        tabContent1.add(scrollTB).size(scrollTB.getWidth(), scrollTB.getHeight());
        tabContent1.row();
        tabContent1.add(footerRow).size(footerRow.getWidth(), footerRow.getHeight());

        // Only a type "1" reply shows the dialog on the stage. Replies for other tabs rebuild the
        // body of a dialog that is already shown, so the first request must be type "1" for the
        // dialog to appear.
        if (res.type.equals("1")) {
            show(GameMain.getInstance().getCurScreen().stage);
        }
    }


    /**
     * Wraps the named image in a ContainerTable at half its texture size.
     */
    private Actor getImage(String imageName) {
        Image image = AssetHelper.getInstance().userHomeAss.getImage(imageName);
        return new ContainerTable(image, image.getWidth() / 2, image.getHeight() / 2);
    }

    @Override
    public void onTabClicked(TextButton tabBtn) {
        super.onTabClicked(tabBtn);
        System.out.println(tabBtn.getText().toString());
        // Dispatch uses the tab's label text, which must match the TabItem titles exactly; any
        // other text sends nothing.
        switch (tabBtn.getText().toString()) {
            case "ĐẠI GIA":
                baseScreen.showLoading();
                sendGetTopReq("1");
                break;
            case "VÁN THẮNG":
                baseScreen.showLoading();
                sendGetTopReq("2");
                break;
            case "XUẤT SẮC":
                baseScreen.showLoading();
                sendGetTopReq("3");
                break;
            case "CHƠI NHIỀU":
                baseScreen.showLoading();
                sendGetTopReq("4");
                break;
        }
    }

    private void removeAll() {
        if (tabContent1 != null) tabContent1.remove();
    }

    /**
     * Centred, non-wrapping small label used for every text cell.
     */
    public Label getCellLabel(String text) {
        Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
        label.setAlignment(Align.center);
        label.setWrap(false);
        return label;
    }
}
