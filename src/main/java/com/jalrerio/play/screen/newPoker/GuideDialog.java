/*
 * A scrollable guide panel on the left of a full-width strip; tapping the strip to the right of
 * the panel removes the whole group from its parent. Callers pass an Array of GuideData to
 * setItem, which rebuilds a one-column Table inside a vertically scrolling ScrollPane. Each entry
 * becomes either a wrapped Label or a DetailSprite row of overlapped cards with a title. The actor
 * made for each entry is stored back in that entry's renderObj.
 */
package com.jalrerio.play.screen.newPoker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.element.CardSprite;
import com.jalrerio.play.manager.ResolutionHelper;

public class GuideDialog extends Group {
    public static final int WIDTH = 200;
    public static final int HEIGHT = 240;

    private Group dialogGroup;
    private Rectangle touchToExitArea;
    private Image bgImg;
    private Table table;
    private ScrollPane scrollPane;
    private Array<GuideData> items;

    public GuideDialog() {
        setTransform(false);
        // The group spans the full virtual width so that taps beside the panel still land on this
        // group and reach its click listener.
        setSize(ResolutionHelper.getVirtualWidth(), HEIGHT);

        dialogGroup = new Group();
        dialogGroup.setTransform(false);
        dialogGroup.setSize(WIDTH, HEIGHT);
        addActor(dialogGroup);

        // In the group's own coordinates, this covers everything from x = WIDTH to the right edge
        // at full height; with a virtual width of 480 it is x 200 to 480.
        touchToExitArea = new Rectangle(WIDTH, 0, getWidth() - WIDTH, HEIGHT);

        bgImg = new Image(AssetHelper.getInstance().commonAss.onePixel);
        bgImg.setColor(0, 0, 0, 0.8f);
        bgImg.setSize(dialogGroup.getWidth(), dialogGroup.getHeight());
        dialogGroup.addActor(bgImg);
        // The backing takes touches, so taps on the panel hit it instead of passing through. Their
        // x is below WIDTH, so they never dismiss.
        bgImg.setTouchable(Touchable.enabled);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // x and y are relative to this group, the actor that owns the listener, which is
                // the same frame the rectangle uses.
                if (touchToExitArea.contains(x, y)) {
                    remove();
                }
            }
        });

        table = new Table();
        // Each row gets 5 of padding above and 3 to the left, and rows stack from the top-left.
        table.defaults().padTop(5);
        table.defaults().padLeft(3);
        table.align(Align.topLeft);
        scrollPane = new ScrollPane(table, AssetHelper.getInstance().commonAss.defaultSPS);
        // Fills dialogGroup. Horizontal scrolling is off and only vertical scrolling remains,
        // since every row is given the panel's width.
        scrollPane.setFillParent(true);
        scrollPane.setScrollingDisabled(true, false);
        dialogGroup.addActor(scrollPane);
    }

    private DetailSprite createDetail(Array<Card> cardDataList, String title, String subTitle) {
        DetailSprite result = new DetailSprite(cardDataList, title);
        table.add(result).width(WIDTH);
        table.row();
        return result;
    }

    private Label createLabel(String title, Label.LabelStyle style, Color color) {
        Label result = new Label(title, style);
        result.setColor(color);
        result.setWrap(true);
        result.setAlignment(Align.left);
        // A fixed cell width is what lets a wrapping label work out its line breaks and its
        // height.
        table.add(result).width(dialogGroup.getWidth());
        table.row();
        return result;
    }

    public void setItem(Array<GuideData> items) {
        // This compares by reference. Passing the same Array again does not rebuild, even after
        // its contents change, and passing null when nothing was set also returns here.
        if (items == this.items) return;
        this.items = items;
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        // Drops every earlier row before building. An entry whose renderClass is neither Label nor
        // DetailSprite adds no row and keeps its old renderObj.
        table.clear();
        for (GuideData item : items) {
            if (item.renderClass == Label.class) {
                item.renderObj = createLabel(item.title, item.style, item.color);
            } else if (item.renderClass == DetailSprite.class) {
                item.renderObj = createDetail(item.cardList, item.title, item.subTitle);
            }
        }
        // Sizes the table to its rows so the scroll pane knows how far it can scroll.
        table.pack();
    }

    /**
     * One guide entry. The first constructor fills the label fields and the second fills the
     * card-row fields; renderClass decides which set notifyDataChanged reads.
     */
    public static class GuideData {
        public String title;
        public String subTitle;
        public Label.LabelStyle style;
        public Array<Card> cardList;
        public Color color;
        public Class<?> renderClass;
        public Object renderObj;

        public GuideData(String title, Label.LabelStyle style, Color color, Class<?> renderClass) {
            this.title = title;
            this.style = style;
            this.color = color;
            this.renderClass = renderClass;
        }

        public GuideData(String title, String subTitle, Array<Card> cardList, Class<?> renderClass) {
            this.title = title;
            this.subTitle = subTitle;
            this.cardList = cardList;
            this.renderClass = renderClass;
        }
    }

    public static class DetailSprite extends Group {
        Array<Card> cardDataList;
        Array<CardSprite> cardSpriteList;
        Label titleLb;
        /**
         * Each card is drawn 24 by 31.2.
         */
        static final float CARD_WIDTH = 23 + 1;
        static final float CARD_HEIGHT = 30 + 1.2f;
        Label subTitleLb;

        DetailSprite(Array<Card> cardList, String desc) {
            setTransform(false);
            setSize(WIDTH, 40);

            cardDataList = cardList;
            cardSpriteList = new Array<>();
            CardSprite cs;
            // This is the centre of the first card; each next centre moves right by half a card
            // width, 12.
            float x = 22;
            final float padding = 0;
            for (Card data : cardDataList) {
                cs = new CardSprite();
                cs.setData(data);
                cs.show();
                cs.setSize(CARD_WIDTH, CARD_HEIGHT);
                cs.setPosition(x, getHeight() / 2, Align.center);
                cardSpriteList.add(cs);
                addActor(cs);
                // cards overlap by half their width
                x += CARD_WIDTH / 2;
            }

            titleLb = new Label(desc, AssetHelper.getInstance().commonAss.smallLS);
            addActor(titleLb);
            // After the loop x is 22 plus 12 per card, which is where the last card's right edge
            // falls. The title starts 10 past that and is centred in the 40-high row. With 5 cards
            // the centres run from 22 to 70, x ends at 82 and the title starts at 92.
            titleLb.setPosition(x + padding + 10, getHeight() / 2 - titleLb.getHeight() / 2);
        }
    }
}
