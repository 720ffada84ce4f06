/*
 * Shows the player's mail in a one-tab dialog as a scrolling list of collapsible rows, each with
 * an order number, a read or unread icon, a title and a date. updateMailList builds the rows from
 * a mail list and shows the dialog on the stage of the screen whose controller was given to the
 * constructor. Clicking a row marks it read in preferences, records which row is open and asks
 * that controller for the mail detail. When the detail text arrives, updateEventList rebuilds the
 * list from the same rows, inserts the text under the open row and scrolls to it. The newest
 * instance is kept in the static INSTANCE.
 */
package com.jalrerio.play.screen.userhome.element;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPScrollPane;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.TPTimer;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.response.userhome.MailData;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.tablelist.TableListScreen;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.screen.userhome.UserHomeScreen;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class MailDialog extends BaseTabDialog {
    /**
     * Each constructor overwrites this with the dialog it has just built.
     */
    public static MailDialog INSTANCE;
    public Array<MailData> listEvent;

    /**
     * Only one of tcontroler and controler is set, depending on which constructor runs;
     * updateMailList's type argument and whenClickMe choose between them.
     */
    public MailDialog(NinePatch dialogBgNP, TableListController mController) {
        super(dialogBgNP);
        INSTANCE = this;
        tcontroler = mController;
        TabItem[] items = new TabItem[]{new TabItem("HỘP THƯ", AssetHelper.getInstance().userHomeAss.tab1BtnStyle)};
        setTabItems(items);
        Tracker.getInstance().self.checkMail = false;
    }

    public MailDialog(NinePatch dialogBgNP, UserHomeController mController) {
        super(dialogBgNP);
        INSTANCE = this;
        controler = mController;
        TabItem[] items = new TabItem[]{new TabItem("HỘP THƯ", AssetHelper.getInstance().userHomeAss.tab1BtnStyle)};
        setTabItems(items);
        Tracker.getInstance().self.checkMail = false;
    }

    public Image background;
    public Image verticalLine;
    public Image eventIcon;
    public Label textEvent;
    public Label textEventDetail;
    public Image clickEvent;
    public Table commonTables;
    public Array<MailData> mailDataList = new Array();
    ArrayList<EventObject> eventObjects = new ArrayList();
    private Table rootTable;
    private EventObject eventObject;
    TableListController tcontroler;
    UserHomeController controler;
    private TPScrollPane rootScroll;
    /**
     * Row index of the open mail; it is multiplied by 21.5 to get the scroll offset after a
     * rebuild.
     */
    int move = 0;
    /**
     * Id of the row opened by the last click, or empty after that row was clicked again;
     * whenClickMe compares against it to toggle the row closed.
     */
    private String idMailNow;

    /**
     * Replaces the scroll pane with a fresh one around a new top-aligned table, inset 3 on each
     * side, 5 from the bottom and 10 from the top, and returns that table for the caller to fill;
     * only vertical scrolling is enabled.
     */
    public Table initScollPanel() {
        if (rootScroll != null) {
            rootScroll.clear();
        }
        getDialogContainer().removeActor(rootScroll);
        rootTable = new Table();
        rootTable.align(Align.center | Align.top);
        rootScroll = new TPScrollPane(rootTable,
                AssetHelper
                .getInstance().commonAss.defaultSPS);
        getDialogContainer().addActor(rootScroll);
        rootScroll.setSize(getDialogContainer().getWidth() - 6f,
                getDialogContainer().getHeight() - 15f);
        rootScroll.setPosition(3f, 5f);
        rootScroll.setScrollingDisabled(true, false);

        return rootTable;
    }

    public void updateMailList(Array<MailData> mailList, final int type) {
        this.rootTable = initScollPanel();

        // An empty list shows a single message that fills the pane, and the loop below then adds
        // nothing.
        if (mailList.size == 0) {
            rootTable.add(Util.getLargeLabel("Bạn chưa có mail nào!")).size(rootScroll.getWidth(), rootScroll.getHeight());
        }

        this.mailDataList = mailList;
        for (MailData mailData : mailList) {
            // Order numbers start at 1; indexOf compares by identity, so the same MailData object
            // listed twice gets the first index both times.
            this.eventObject = new EventObject(mailList.indexOf(mailData, true) + 1, mailData);
            this.eventObject.addListener(this.eventObject.listener);
            this.rootTable.add(this.eventObject).size(this.eventObject.getWidth(), this.eventObject.getHeight());
            // eventObjects keeps the rows so that updateEventList and whenClickMe can reach every
            // row later.
            this.eventObjects.add(this.eventObject);
            this.rootTable.row();
        }

        // type 2 means the dialog belongs to the table list screen and needs the
        // TableListController constructor; any other value uses the user home screen and its
        // controller.
        if (type == 2) {
            show(((TableListScreen) this.tcontroler.getScreen()).stage, TabDialogTransition.FAST);
            ((TableListScreen) this.tcontroler.getScreen()).hideLoading();
        } else {
            show(((UserHomeScreen) this.controler.getScreen()).stage, TabDialogTransition.FAST);
            ((UserHomeScreen) this.controler.getScreen()).hideLoading();
        }
    }

    /**
     * Rebuilds the list from the rows already made, with no new mail list, and puts
     * eventDetailInfo under the row that whenClickMe left open.
     */
    public void updateEventList(String eventDetailInfo, int eventID) {
        this.rootTable = initScollPanel();

        int rowIndex = 0;

        for (EventObject eventObject : this.eventObjects) {
            // addListener ignores a listener that is already registered, so re-adding each row's
            // listener on every rebuild does not make a click fire twice.
            eventObject.addListener(eventObject.listener);
            this.rootTable.add(eventObject).size(eventObject.getWidth(), eventObject.getHeight());
            // whenClickMe collapses every row before opening one, so at most one row has
            // isCollapse false here.
            if (!eventObject.isCollapse) {
                this.move = rowIndex;
                Table detailTable = new Table();
                eventObject.expand();
                this.rootTable.row();
                eventObject.contentLabel = new Label("\n" + eventDetailInfo + "\n", AssetHelper.getInstance().commonAss.smallLS);
                eventObject.contentLabel.setWidth(getDialogContainer().getWidth() - 30f);
                eventObject.contentLabel.setWrap(true);
                // The surrounding newlines add a blank line above and below the text.
                eventObject.contentLabel.setAlignment(Align.left);

                detailTable.setBackground(new NinePatchDrawable(AssetHelper.getInstance().userHomeAss.tabDownNP));

                GlyphLayout layout = new GlyphLayout();
                // The text is measured, wrapped at the row width minus 15, so the detail cell can
                // be as tall as the wrapped text plus the 10 padding above and below; for example,
                // 60 of text height gives a cell of 80.
                layout.setText(
                        eventObject.contentLabel.getStyle().font,
                        eventObject.contentLabel.getText(),
                        eventObject.getColor(),
                        eventObject.getWidth() - 15,
                        Align.left,
                        true);

                this.rootTable.add(detailTable).size(eventObject.getWidth(), layout.height + 20).padTop(0);

                // Z index 0 puts the detail panel first among the root table's children, so it is
                // drawn behind the rows.
                detailTable.setZIndex(0);
                detailTable.add(eventObject.contentLabel).size(getDialogContainer().getWidth() - 30f, layout.height)
                        .padTop(10f).align(Align.center | Align.left)
                        .padBottom(10f);
            }
            this.rootTable.row();
            ++rowIndex;
        }

        // After 0.1 s the pane scrolls by 21.5 per row, close to the 22-unit header height, to
        // bring the open row into view; for example, row index 4 gives scrollY 86.
        TPTimer.schedule(new TPTimer.Task() {
            @Override
            public void run() {
                MailDialog.this.rootScroll.setScrollY(MailDialog.this.move * 21.5f);
            }
        }, 0.1f);
    }

    /**
     * Entry point for the detail text; it only rebuilds the list through updateEventList.
     */
    public void updateTextEventDetail(String eventDetailInfo, int eventID) {
        updateEventList(eventDetailInfo, eventID);
    }

    /**
     * One header row of the list. It sizes itself to its 22-unit header, and updateEventList adds
     * its detail text as a separate cell below it, not as a child.
     */
    public class EventObject extends Group {
        private boolean isCollapse = true;
        private Image iconImg;
        private Label orderLB;
        private Label date;
        private Label titleLb;
        private Image expandIconImg;
        MailData mailData;
        private Table headerTable;
        private Label contentLabel;

        public EventObject(int order, MailData mailData) {

            this.date = new Label(mailData.date, AssetHelper.getInstance().commonAss.smallLS);
            this.orderLB = new Label(order + "", AssetHelper.getInstance().commonAss.smallLS);
            this.orderLB.setAlignment(Align.center);
            this.mailData = mailData;
            this.headerTable = new Table();
            this.headerTable.setSize(MailDialog.this.getDialogContainer().getWidth() - 20f, 22f);
            addActor(this.headerTable);
            this.headerTable.setBackground(AssetHelper.getInstance().userHomeAss.eventBgTR);
            this.headerTable.align(Align.center | Align.left);
            this.headerTable.padLeft(3f);
            // Each row overwrites the dialog's verticalLine field with its own separator, so that
            // field refers to the last row built.
            MailDialog.this.verticalLine = new Image(AssetHelper.getInstance().tableListAss.verticalSeperatorTR);
            this.iconImg = new Image(AssetHelper.getInstance().commonAss.mailCloseRG);
            this.iconImg.setSize(18f, 18f);
            this.headerTable.add(this.orderLB).pad(6);
            this.headerTable.add(MailDialog.this.verticalLine).size(1.0f, 14.0f);
            this.headerTable.add(this.iconImg).size(18f, 18f).padLeft(3f).padRight(5f);
            this.titleLb = new Label(mailData.title, AssetHelper.getInstance().commonAss.smallLS);
            this.titleLb.setAlignment(Align.center | Align.left | Align.right);
            this.headerTable.add(this.titleLb);
            // The date is a free actor outside the table's cells and is positioned by hand once
            // the expand icon is placed.
            this.headerTable.addActor(this.date);
            this.date.setSize(18f, 18f);

            this.expandIconImg = new Image(AssetHelper.getInstance().commonAss.sortIconTR);
            this.expandIconImg.setSize(15f, 15f);
            this.expandIconImg.setOrigin(this.expandIconImg.getWidth() / 2.0f, this.expandIconImg.getHeight() / 2.0f);
            this.headerTable.addActor(this.expandIconImg);
            // The expand icon sits 3 in from the header's right edge and near the vertical center;
            // the date is then measured and placed so that its right end is 5 left of that icon.
            this.expandIconImg.setPosition(this.headerTable.getWidth() - this.expandIconImg.getWidth() - 3f,
                    this.headerTable.getHeight() / 2f - this.expandIconImg.getHeight() / 2f - 1f);

            GlyphLayout layout = new GlyphLayout();

            layout.setText(this.date.getStyle().font, this.date.getText(), this.date.getColor(), this.headerTable.getWidth() - 15, Align.left, true);

            this.date.setPosition(this.expandIconImg.getX() - 5f - layout.width, this.expandIconImg.getY() - 2f);

            setSize(this.headerTable.getWidth(), this.headerTable.getHeight());

            // A saved "mail"+id preference, written when the row is opened, makes the row show the
            // opened-envelope icon on later builds.
            if (PreferenceManager.getInstance().get("mail" + mailData.id, String.class) != null) {
                this.iconImg.setDrawable(new TextureRegionDrawable(AssetHelper.getInstance().commonAss.mailOpenRG));
            }
        }

        /**
         * Rotating the sort icon 90 degrees marks an open row; collapse turns it back to 0.
         */
        public void expand() {
            this.expandIconImg.setRotation(90.0f);
            this.isCollapse = false;
        }

        public void collapse() {
            this.expandIconImg.setRotation(0.0f);
            this.isCollapse = true;
        }

        public EventListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // whenClickMe runs before the ClickListener's own bookkeeping.
                EventObject.this.whenClickMe();
                super.clicked(event, x, y);
            }
        };

        public void whenClickMe() {
            // Every row, this one included, is collapsed first, so at most one row is open
            // afterwards.
            for (EventObject eventObject : MailDialog.this.eventObjects) {
                eventObject.collapse();
            }

            if (this.isCollapse) {
                this.expand();

                // Stores the read mark that the constructor checks, and switches the icon to the
                // opened envelope at once.
                PreferenceManager.getInstance().save("mail" + this.mailData.id, "true", String.class);
                this.iconImg.setDrawable(new TextureRegionDrawable(AssetHelper.getInstance().commonAss.mailOpenRG));
            } else {
                this.collapse();
            }
            // A second click on the row opened last undoes it: every row is marked collapsed, this
            // row's icon is reset and idMailNow is cleared, so the rebuild after the detail
            // request shows no open row; a click on another row just records its id.
            if (MailDialog.this.idMailNow == this.mailData.id) {
                for (EventObject object : MailDialog.this.eventObjects) {
                    object.isCollapse = true;
                    this.expandIconImg.setRotation(0.0f);
                    MailDialog.this.idMailNow = "";
                }
            } else {
                MailDialog.this.idMailNow = this.mailData.id;
            }
            // The detail is requested on every click, including one that closes the row, through
            // the controller of the screen that opened the dialog.
            if (MailDialog.this.controler != null) MailDialog.this.controler.getMailDetail(Util.toIntegerNotNull(this.mailData.id));
            else MailDialog.this.tcontroler.getMailDetail(Util.toIntegerNotNull(this.mailData.id));
        }
    }
}
