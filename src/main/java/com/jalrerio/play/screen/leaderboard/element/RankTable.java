package com.jalrerio.play.screen.leaderboard.element;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalrerio.play.asset.AssetHelper;

/**
 * RankTable extend {@link Table}
 * <p>
 * Use to show ranking for {@link TableRow}
 * </p>
 */
public class RankTable extends Table {

    /**
     * shows a rank image for ranks below 6, otherwise a label with the rank
     */
    public void update(int rank) {
        // Clears the old content so repeated updates replace the cell instead of adding more.
        clearChildren();
        if (rank < 6) {
            // Rank 1 maps to topRanks[0] and rank 5 to topRanks[4]; rank must be at least 1 here.
            Image rankImg = new Image(AssetHelper.getInstance().leaderBoardAss.topRanks[rank - 1]);
            add(rankImg).width(36).height(17);
        } else {
            Label lb = new Label(rank + "", AssetHelper.getInstance().commonAss.mediumLS);
            add(lb);
        }
    }
}
