/*
 * Draws one 18-px row for a game table: number and name, a coin with the minimum stake, and a
 * strip of seat icons, over a background that swaps to a selected look while pressed. update
 * rebuilds the seat strip from the current zone's maxCapacity, shrinking icons and spacing to fit.
 * It then shows maxNumPlayer seats and marks currentNumPlayer of them as taken. dettachImage hides
 * the images and removes the row's listeners.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.util.Util;

public class TableRow extends CustomTable {

    private Image bgImg;
    private Table rootTable;
    private Table orderTable;
    private Label orderLb;
    private Image orderSeperatorImg;
    private Table moneyTable;
    private Image moneyIcon;
    private Label moneyLb;
    private Image moneySeperatorImg;
    private Table playerTable;
    private float numPlayerWidth;
    private Array<Image> playerIconList;

    private ClickListener clickListener;

    /**
     * Columns take 30%, 20% and 50% of maxWidth, with a 1-px separator after each of the first
     * two.
     */
    public TableRow(float maxWidth) {
        super(maxWidth);
        bgImg = new Image(AssetHelper.getInstance().commonAss.tableRowNormalNPD);
        bgImg.setSize(maxWidth, 18);

        addActor(bgImg);
        setSize(bgImg.getWidth(), bgImg.getHeight());

        rootTable = new Table();
        rootTable.setTransform(false);
        // Disabled so that hits fall through the labels to the row's own listeners.
        rootTable.setTouchable(Touchable.disabled);
        rootTable.setFillParent(true);
        rootTable.setPosition(0, 0);
        addActor(rootTable);

        orderTable = new Table();
        orderTable.align(Align.center);
        rootTable.add(orderTable).size(0.3f * maxWidth, getHeight());
        orderLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
        orderLb.setEllipsis(true);
        orderLb.setColor(Color.WHITE);
        orderTable.add(orderLb);

        orderSeperatorImg = new Image(AssetHelper.getInstance().commonAss.verticalLineTR);
        orderSeperatorImg.setSize(1, 14);
        rootTable.add(orderSeperatorImg).size(1, 14);

        moneyTable = new Table();
        moneyTable.setTransform(false);
        moneyTable.defaults().spaceLeft(3);
        rootTable.add(moneyTable).size(0.2f * maxWidth, getHeight());
        moneyIcon = new Image(AssetHelper.getInstance().commonAss.coinIconTR);
        moneyIcon.setSize(13, 13);
        moneyTable.add(moneyIcon).size(13);
        moneyLb = new Label("2000", AssetHelper.getInstance().commonAss.mediumLS);
        moneyTable.add(moneyLb).width(20);

        moneySeperatorImg = new Image(AssetHelper.getInstance().commonAss.verticalLineTR);
        moneySeperatorImg.setSize(1, 14);
        rootTable.add(moneySeperatorImg).size(1, 14);

        playerTable = new Table();
        playerTable.setTransform(false);
        playerTable.defaults().spaceLeft(2);
        numPlayerWidth = 0.5f * maxWidth;
        rootTable.add(playerTable).size(numPlayerWidth, getHeight());

        playerIconList = new Array<Image>();

        // The selected background shows only while a press is held. Leaving the row or releasing
        // the press restores the normal background.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                bgImg.setDrawable(AssetHelper.getInstance().commonAss.tableRowSelectNPD);
                // Returning true keeps this listener receiving touchUp for the press.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                bgImg.setDrawable(AssetHelper.getInstance().commonAss.tableRowNormalNPD);
            }

            @Override
            public void enter(InputEvent event, float x, float y,
                              int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                // clickListener is set later in the constructor, but enter only fires on input
                // after construction, so it is set by then.
                if (clickListener.isPressed()) bgImg.setDrawable(AssetHelper.getInstance().commonAss.tableRowSelectNPD);
            }

            @Override
            public void exit(InputEvent event, float x, float y,
                             int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                bgImg.setDrawable(AssetHelper.getInstance().commonAss.tableRowNormalNPD);
            }
        });

        // Tracks press state so that enter can restore the selected background when a held press
        // comes back over the row.
        clickListener = new ClickListener();
        addListener(clickListener);
    }

    /**
     * Expects maxNumPlayer and currentNumPlayer to be at most the zone's maxCapacity; larger
     * values make playerIconList.get throw.
     */
    public void update(TableData data) {
        // An index of 0 or below shows a fixed placeholder text instead of a name.
        if (data.index > 0) {
            orderLb.setText(data.index + " - " +
                    Tracker.getInstance().zone.tableNameData.nameMap.get(data.nameId, Tracker.getInstance().zone.tableNameData.getDefault()));
        } else {
            orderLb.setText("BÀN TRỐNG");
        }

        moneyLb.setText(Util.formMoney(data.minMoney, false,
                20, AssetHelper.getInstance().commonAss.mediumFont));

        // Icons are recreated on each call, so old drawables and visibility need no reset.
        playerIconList.clear();
        playerTable.clearChildren();

        // Full width is n icons of 13 plus n - 1 gaps; 9 seats with spacing 2 give 9 * 13 + 8 * 2
        // = 133.
        float totalWidth = 0;
        int i;
        for (i = 0; i < Tracker.getInstance().zone.maxCapacity; ++i) {
            Image icon = new Image(AssetHelper.getInstance().commonAss.slotNumPlayerIconTR);
            playerTable.add(icon).size(13);
            playerIconList.add(icon);
            icon.setVisible(false);

            totalWidth += 13;
            if (i < Tracker.getInstance().zone.maxCapacity - 1)
                totalWidth += playerTable.defaults().getSpaceLeft();
        }

        // shrink spacing and icons when they do not fit the player column
        if (totalWidth > numPlayerWidth - 14) {
            float excess = totalWidth - numPlayerWidth + 14 -
                    (playerIconList.size - 1) * playerTable.defaults().getSpaceLeft();
            float spaceLeft;
            float icSize;
            // When removing the gaps alone is enough, the icons only drop to 12.
            if (excess > 0) {
                spaceLeft = 0;
                icSize = (float) Math.ceil(12 - excess / playerIconList.size);
            } else {
                spaceLeft = 0;
                icSize = 12;
            }

            // The new default spacing persists, so later calls measure with it.
            playerTable.defaults().spaceLeft(spaceLeft);
            // Cells keep the size given at add time, so the same icons are re-added with the new
            // size.
            playerTable.clearChildren();
            for (Image ic : playerIconList) {
                playerTable.add(ic).size(icSize);
            }
        }

        // Only this table's seat count is shown; the rest of the strip stays hidden.
        for (i = 0; i < data.maxNumPlayer; ++i) {
            playerIconList.get(i).setVisible(true);

        }
        // Occupied seats, counted from the left, get the active icon.
        for (i = 0; i < data.currentNumPlayer; ++i) {
            playerIconList.get(i).setDrawable(AssetHelper.getInstance().commonAss.activeNumPlayerIconTR);
        }
    }

    /**
     * Hides the background, coin and seat icons and removes this row's listeners, so the row stops
     * reacting to touch; the labels and separators stay visible.
     */
    public void dettachImage() {
        bgImg.setVisible(false);
        moneyIcon.setVisible(false);
        for (Image img : playerIconList) {
            img.setVisible(false);
        }
        clearListeners();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
