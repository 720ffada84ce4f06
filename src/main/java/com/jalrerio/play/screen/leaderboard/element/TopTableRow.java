/*
 * Builds one row of a count-based leaderboard: rank, an avatar with a text label, and a number
 * with a cup icon, laid out at 18%, 50% and 32% of maxWidth like TableRow. The two labels are
 * outer fields assigned inside the inner tables' constructors, so they exist once the constructor
 * has run and update can fill them. update parses one content string into the text and the count
 * and stripes the row by rank parity.
 */
package com.jalrerio.play.screen.leaderboard.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

/**
 * TopTableRow extend {@link Table}
 * <p>
 * make up of 3 table: {@link RankTable}, {@link PlayerTable}, {@link TypeTable}
 * </p>
 */
public class TopTableRow extends Table {

    RankTable rankTable;
    PlayerTable playerTable;
    TypeTable typeTable;
    private Image bgImg;
    private Label contentLb, numberLb;

    public TopTableRow(float maxWidth) {
        setTouchable(Touchable.enabled);

        bgImg = new Image(AssetHelper.getInstance().leaderBoardAss.tableRowBgNP);
        bgImg.setSize(maxWidth, 28);
        addActor(bgImg);

        rankTable = new RankTable();
        add(rankTable).width(0.18F * maxWidth).height(28);

        addSeperator();

        playerTable = new PlayerTable(maxWidth * 0.5F);
        add(playerTable).width(maxWidth * 0.5F).height(28);

        addSeperator();

        typeTable = new TypeTable(maxWidth * 0.32F);
        add(typeTable).width(maxWidth * 0.32F).height(28);
    }

    /**
     * Example: "abc-3lần" gives text "abc" and count "3". content must contain "-", otherwise
     * parts[1] throws ArrayIndexOutOfBoundsException; with extra dashes only the first two pieces
     * are read.
     */
    public void update(int rank, String content) {
        // content is "<text>-<number>lần"
        String[] parts = content.split("-");
        String text = parts[0];
        String countPart = parts[1];

        // Without "lần", the whole piece after the dash is used as the count.
        parts = countPart.split("lần");
        String count = parts[0];

        // rank must be at least 1 for RankTable's image lookup of ranks under 6.
        rankTable.update(rank);
        contentLb.setText(text);
        numberLb.setText(count);
        // Odd ranks show the background and even ranks hide it, as in TableRow.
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
     * Used as a table show the content text
     * </p>
     */
    private class PlayerTable extends Table {
        PlayerTable(float width) {
            setWidth(width);
            align(Align.center | Align.left);

            Group avatarHolder = new Group();
            Image avatarBgImg = new Image(AssetHelper.getInstance().leaderBoardAss.avatarBgTR);
            avatarBgImg.setSize(28, 28);
            avatarHolder.setSize(avatarBgImg.getWidth(), avatarBgImg.getHeight());
            avatarHolder.addActor(avatarBgImg);
            Image defaultAvatarImg = new Image(AssetHelper.getInstance().leaderBoardAss.defaultAvatarTR);
            defaultAvatarImg.setSize(28, 28);
            avatarHolder.addActor(defaultAvatarImg);
            add(avatarHolder).size(28).padLeft(width * 0.15F);

            // Assigns the outer contentLb, which update fills with the parsed text.
            contentLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
            add(contentLb).spaceLeft(5);

        }
    }

    /**
     * local class Extend {@link Table}
     * <p>
     * Used as a table show the number with a cup icon
     * </p>
     */
    private class TypeTable extends Table {
        private float maxValidWidthText;

        TypeTable(float width) {
            setWidth(width);
            align(Align.center | Align.right);

            // Assigns the outer numberLb, which update fills with the parsed count.
            numberLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
            add(numberLb).spaceRight(5).align(Align.right);

            Image typeImg = new Image(AssetHelper.getInstance().leaderBoardAss.cupIconRg);
            // Cup icon fixed at 25 by 14, padded on the right by 25% of the column width.
            add(typeImg).size(25, 14).padRight(width * 0.25F).align(Align.right);

            maxValidWidthText = width - width * 0.25F - 10 - 14;
        }
    }
}
