/*
 * Builds one leaderboard row of three columns at 18%, 50% and 32% of maxWidth, separated by 1-unit
 * lines: a RankTable, an avatar with the name, and a value with a type icon. The constructor lays
 * out the cells once and update fills them, so one row can be refilled for another player. A
 * 28-high background image is toggled by rank parity to stripe the list.
 */
package com.jalrerio.play.screen.leaderboard.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.util.Util;

/**
 * TableRow extend {@link Table}
 * <p>
 * make up of 3 table: {@link RankTable}, {@link PlayerTable}, {@link TypeTable}
 * </p>
 */
public class TableRow extends Table {

    RankTable rankTable;
    PlayerTable playerTable;
    TypeTable typeTable;
    private Image bgImg;

    public TableRow(Drawable typeRank, float rankSize, float maxWidth) {
        setTouchable(Touchable.enabled);

        bgImg = new Image(AssetHelper.getInstance().leaderBoardAss.tableRowBgNP);
        bgImg.setSize(maxWidth, 28);
        // Added as a plain actor before any cell, so it is drawn beneath the cells and takes no
        // column.
        addActor(bgImg);

        rankTable = new RankTable();
        add(rankTable).width(0.18F * maxWidth).height(28);

        addSeperator();

        playerTable = new PlayerTable(maxWidth * 0.5F);
        add(playerTable).width(maxWidth * 0.5F).height(28);

        addSeperator();

        typeTable = new TypeTable(maxWidth * 0.32F, typeRank, rankSize);
        add(typeTable).width(maxWidth * 0.32F).height(28);
    }

    /**
     * rank must be at least 1, since RankTable indexes topRanks[rank - 1] for ranks under 6; asset
     * is read through Util.toLongNotNull in TypeTable.
     */
    public void update(int rank, String name, String asset) {
        rankTable.update(rank);
        playerTable.update(name);
        typeTable.update(asset);
        // Odd ranks show the background and even ranks hide it, which gives alternating row
        // stripes.
        if (rank % 2 == 0) {
            bgImg.setVisible(false);
        } else
            bgImg.setVisible(true);
    }

    /**
     * add seperator between {@link RankTable}, {@link PlayerTable}, and {@link TypeTable}
     */
    private void addSeperator() {
        Image line = new Image(AssetHelper.getInstance().tableListAss.verticalSeperatorTR);
        line.setSize(1, 14);
        add(line).size(1, 14);
    }

    /**
     * local class Extend {@link Table}
     * <p>
     * Used as a table show user name
     * </p>
     */
    private class PlayerTable extends Table {
        private Label nameLb;

        PlayerTable(float width) {
            setWidth(width);
            align(Align.center | Align.left);

            // The avatar background and the default avatar are stacked at 28 by 28 in one Group,
            // indented by 15% of the column width.
            Group avatarHolder = new Group();
            Image avatarBgImg = new Image(AssetHelper.getInstance().leaderBoardAss.avatarBgTR);
            avatarBgImg.setSize(28, 28);
            avatarHolder.setSize(avatarBgImg.getWidth(), avatarBgImg.getHeight());
            avatarHolder.addActor(avatarBgImg);
            Image defaultAvatarImg = new Image(AssetHelper.getInstance().leaderBoardAss.defaultAvatarTR);
            defaultAvatarImg.setSize(28, 28);
            avatarHolder.addActor(defaultAvatarImg);
            add(avatarHolder).size(28).padLeft(width * 0.15F);


            nameLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
            add(nameLb).spaceLeft(5);
        }

        void update(String name) {
            nameLb.setText(name);
        }
    }

    /**
     * local class Extend {@link Table}
     * <p>
     * Used as a table show user chip
     * </p>
     */
    private class TypeTable extends Table {
        private Label assetLb;
        private float maxValidWidthText;

        TypeTable(float width, Drawable assetType, float size) {
            setWidth(width);
            align(Align.center | Align.right);

            assetLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
            add(assetLb).spaceRight(5).align(Align.right);

            Image typeImg = new Image(assetType);
            typeImg.setSize(size, size);
            add(typeImg).size(size).padRight(width * 0.25F).align(Align.right);

            // Width left for the value text after the 25% right padding, minus 10, minus the icon
            // size. Example: width 100 and size 20 give 100 - 25 - 10 - 20 = 45.
            maxValidWidthText = width - width * 0.25F - 10 - size;
        }

        void update(String asset) {
            // Passes the parsed amount, this width limit and the label's font to Util.formMoney,
            // then shows its result.
            assetLb.setText(Util.formMoney(Util.toLongNotNull(asset), false, maxValidWidthText, assetLb.getStyle().font));
        }
    }
}
