/*
 * Fixed header for a wins leaderboard: rank, player and win heading images centred in columns of
 * 18%, 50% and 32% of maxWidth, the same fractions TopTableRow uses. The cell widths sum to
 * maxWidth, so pack() sizes the table to that width and a height of 12.
 */
package com.jalrerio.play.screen.leaderboard.element;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalrerio.play.asset.AssetHelper;

/**
 * TopHeaderRow inherit from {@link Table}
 */
public class TopHeaderRow extends Table {

    /**
     * constructor
     *
     * @param maxWidth - available max width of this table
     */
    public TopHeaderRow(float maxWidth) {
        setWidth(maxWidth);
        //Rank table
        Table rank = new Table();
        Image rankImg = new Image(AssetHelper.getInstance().leaderBoardAss.topHeaderTR);
        rankImg.setSize(25, 12);
        rank.add(rankImg).size(25, 12);
        add(rank).size(0.18F * maxWidth, 12);

        //PLayer
        Table player = new Table();
        Image playerImg = new Image(AssetHelper.getInstance().leaderBoardAss.playerHeaderTR);
        playerImg.setSize(65, 12);
        player.add(playerImg).size(65, 12);
        add(player).size(0.5F * maxWidth, 12);

        //Win Table
        Table type = new Table();
        Image winImg = new Image(AssetHelper.getInstance().leaderBoardAss.winHeaderRg);
        winImg.setSize(65, 12);
        type.add(winImg).size(65, 12);
        add(type).size(0.32F * maxWidth, 12);
        // pack() replaces the width set at the start with the preferred size computed from the
        // cells.
        pack();
    }
}
