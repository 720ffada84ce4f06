package com.jalrerio.play.screen.leaderboard.element;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalrerio.play.asset.AssetHelper;

/**
 * HeaderRow inherit from {@link Table}
 */
public class HeaderRow extends Table {

    /**
     * constructor
     *
     * @param rankType - image for the top type column
     * @param typeWidth - width of the image for the rankType
     * @param maxWidth - available max width of this table
     */
    public HeaderRow(Drawable rankType, float typeWidth, float maxWidth) {
        //Rank table
        Table rank = new Table();
        Image rankImg = new Image(AssetHelper.getInstance().leaderBoardAss.topHeaderTR);
        rankImg.setSize(25, 12);
        rank.add(rankImg).size(25, 12);
        // The 0.18/0.5/0.32 fractions sum to 1 and match TableRow's columns so headers sit above
        // their data.
        add(rank).size(0.18F * maxWidth, 12);

        //PLayer
        Table player = new Table();
        Image playerImg = new Image(AssetHelper.getInstance().leaderBoardAss.playerHeaderTR);
        playerImg.setSize(65, 12);
        player.add(playerImg).size(65, 12);
        add(player).size(0.5F * maxWidth, 12);

        //Type Table
        Table type = new Table();
        Image typeImg = new Image(rankType);
        typeImg.setSize(typeWidth, 12);
        type.add(typeImg).size(typeWidth, 12);
        add(type).size(0.32F * maxWidth, 12);
        // Sizes the table to its cells: maxWidth wide and 12 tall.
        pack();
    }
}
