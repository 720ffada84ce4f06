/*
 * Draws the poker table for PokerController: a background and table image, own cards, board cards,
 * showdown hands over seats, the pot label and a row of four betting buttons. layCards empties a
 * card group before filling it, so callers pass whole lists rather than additions. The controller
 * decides when the buttons show through showTurnControl. Each button reads the controller's toCall
 * at the moment it is pressed and hands an amount to bet.
 */
package com.jalrerio.play.screen.newPoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.element.CardSprite;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.util.Util;

public class PokerScreen extends BaseGameScreen<PokerController> {
    public Group holeGroup, boardGroup, actionGroup, showdownGroup;
    public Label potLb;

    public PokerScreen(IController controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        holeGroup = new Group();
        boardGroup = new Group();
        actionGroup = new Group();
        showdownGroup = new Group();
        // Added in this order, so later groups draw over earlier ones: showdown hands draw over
        // the buttons, and the buttons over the board and own cards.
        commonLayer.addActor(holeGroup);
        commonLayer.addActor(boardGroup);
        commonLayer.addActor(actionGroup);
        commonLayer.addActor(showdownGroup);
        potLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
        commonLayer.addActor(potLb);
        // Centred horizontally at height 165.
        potLb.setPosition(ResolutionHelper.getVirtualWidth() / 2, 165, Align.center);
        // Fold, call (a check when nothing is owed), raise by the table's minimum, all-in; in a
        // row at the bottom left, beside the own seat.
        final String[] names = {"Bỏ", "Theo", "Tố", "Tất tay"};
        float x = 0;
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each listener keeps its own index into the money array.
            final int action = i;
            TextButton btn = new TextButton(names[i], AssetHelper.getInstance().commonAss.sendBtnStyle);
            // Buttons are 50 by 22 with a gap of 2, so their left edges fall at 0, 52, 104 and
            // 156.
            btn.setBounds(x, 0, 50, 22);
            x += btn.getWidth() + 2;
            btn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Built at click time so it uses the current toCall, in the same order as
                    // names. -1 folds, toCall calls (or checks at 0), toCall plus the table
                    // minimum raises, and the own seat's money goes all-in. With toCall 100 and a
                    // minimum of 50, the raise sends 150.
                    long[] money = {-1, controller.toCall, controller.toCall + Tracker.getInstance().zone.currentTable.minMoney,
                            controller.getPlayer(Tracker.getInstance().self.id, controller.holderList).money};
                    controller.bet(money[action]);
                }
            });
            actionGroup.addActor(btn);
        }
        actionGroup.setPosition(5, 5);
        // Hidden until the controller reports that it is self's turn.
        actionGroup.setVisible(false);
    }

    public void showTurnControl(boolean isSelfTurn) {
        actionGroup.setVisible(isSelfTurn);
    }

    public void showPot(long pot) {
        // A pot of zero or less clears the label instead of showing an amount.
        potLb.setText(pot > 0 ? Util.formMoney(pot, true) : "");
    }

    /**
     * Own cards at the bottom when hole is given; the board on the table, cleared by null.
     */
    public void showCards(Array<Card> hole, Array<Card> board) {
        // The own cards go right of the own seat at the bottom centre.
        if (hole != null) {
            // Own cards start 22 right of centre at y 5. A new hole hand also clears the previous
            // showdown hands.
            layCards(holeGroup, hole, ResolutionHelper.getVirtualWidth() / 2 + 22, 5);
            showdownGroup.clear();
        }
        // The board is always redrawn, and null empties it. Cards step 26, so starting size times
        // 13 left of centre spreads the left edges evenly around the middle: with 5 cards they run
        // from 65 left to 39 right. The y puts the card middle on the table image's centre, so
        // this reads the tableImg set in onCreateBackground.
        layCards(boardGroup, board, ResolutionHelper.getVirtualWidth() / 2 - (board == null ? 0 : board.size * 13),
                tableImg.getY(Align.center) - Card.HEIGHT * Card.SCALE / 2);
    }

    /**
     * A player's cards over its seat at the showdown, until the next hand is dealt.
     */
    public void showHand(Player p, Array<Card> cards) {
        // Each call adds a separate group, so several players' hands stay side by side in
        // showdownGroup until showCards is called with own cards.
        Group handGroup = new Group();
        // Placed 8 left of and 18 above the seat sprite's x and y.
        layCards(handGroup, cards, p.getPlayerSprite().getX() - 8, p.getPlayerSprite().getY() + 18);
        showdownGroup.addActor(handGroup);
    }

    private void layCards(Group group, Array<Card> list, float x, float y) {
        // Clearing first makes every call a full replacement; a null list leaves the group empty.
        group.clear();
        if (list == null) {
            return;
        }
        for (Card c : list) {
            CardSprite cs = new CardSprite();
            cs.setData(c);
            cs.show();
            // Cards are scaled by Card.SCALE and placed by their bottom-left corner, always 26
            // apart whatever their scaled width.
            cs.setSize(Card.WIDTH * Card.SCALE, Card.HEIGHT * Card.SCALE);
            cs.setPosition(x, y);
            group.addActor(cs);
            x += 26;
        }
    }

    @Override
    protected void onCreateBackground(BaseScreen.OnBackgroundCallBack bgCallBack) {
        Group bgLayer = new Group();
        bgLayer.setTransform(false);
        // The background layer goes straight onto the stage, not onto commonLayer.
        stage.addActor(bgLayer);

        backgroundActor = new Image(AssetHelper.getInstance().cardAss.bg9slotTR);
        bgLayer.addActor(backgroundActor);
        bgCallBack.setFillMode(BaseScreen.OnBackgroundCallBack.FillMode.CROP);

        tableImg = new Image(AssetHelper.getInstance().cardAss.table9slotTR);
        final float width = ResolutionHelper.getVirtualWidth() - 70, maxWidth = 334;
        // Width is the virtual width less 70, capped at 334, with a fixed height of 205. A
        // 360-wide screen gives 290, and a 480-wide one gives 334.
        tableImg.setSize(width > maxWidth ? maxWidth : width, 205);
        bgLayer.addActor(tableImg);
        // The centre sits at height 240 minus half of 205 minus 5, which is 132.5.
        tableImg.setPosition(ResolutionHelper.getVirtualWidth() / 2, 240 - tableImg.getHeight() / 2 - 5, Align.center);

        final Zone.LogoInGameData data = Tracker.getInstance().zone.logoInGame;
        // The logo is made only when the zone supplies logo data and takes its size from that
        // data; it is centred on the stage width at height 120.
        if (data != null) {
            logoGameImg = new Image(AssetHelper.getInstance().cardAss.anhLiengTR);
            logoGameImg.setSize(data.width, data.height);
            bgLayer.addActor(logoGameImg);
            logoGameImg.setPosition(stage.getWidth() / 2, 120, Align.center);
        }
    }
}
