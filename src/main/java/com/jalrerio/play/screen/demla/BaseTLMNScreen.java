/*
 * A screen for Tiến Lên style tables. onCreate adds the own-hand layer and the turn and skip
 * buttons to commonLayer, plus a resultLayer holding each seat's card holder, fold icon, result
 * money and rank sprite. The controller then calls showHand, showTurnedCards and showTurnControl
 * as the game moves. The turn button sends the cards selected in the hand, and skip sends no
 * cards.
 */
package com.jalrerio.play.screen.demla;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.element.CardSprite;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.demla.DemLaTurnRequest;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

/**
 * Table of the Tiến Lên family: own hand (a tap selects or drops a card), the last turned cards in
 * the middle, the turn and skip buttons, and resultLayer with the players' extra sprites.
 */
public class BaseTLMNScreen<T extends BaseGameController<?>> extends BaseGameScreen<T> {

    /**
     * Full hand size, used to space the cards so that a full hand ends near the right edge.
     */
    public int totalCardOnHand;

    public Group resultLayer;

    public Group handLayer;

    /**
     * Cards the player has tapped up; cleared each time the hand is redrawn.
     */
    public Array<Card> selectedCardList = new Array<Card>();

    public TextButton turnBtn;

    public TextButton skipBtn;

    public BaseTLMNScreen(IController controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        totalCardOnHand = 13;

        handLayer = new Group();
        handLayer.setTransform(false);
        commonLayer.addActor(handLayer);

        turnBtn = initButton("Đánh", new Runnable() {
            @Override
            public void run() {
                // Nothing selected sends nothing.
                if (selectedCardList.size > 0) {
                    SocketController.getInstance().send(new DemLaTurnRequest(
                            Tracker.getInstance().zone.currentTable.tableId, Util.buildCardStr(selectedCardList)));
                }
            }
        });
        skipBtn = initButton("Bỏ lượt", new Runnable() {
            @Override
            public void run() {
                // A null card string marks a pass.
                SocketController.getInstance().send(new DemLaTurnRequest(Tracker.getInstance().zone.currentTable.tableId, null));
            }
        });
        // Right-aligned above the hand: skip, then turn.
        turnBtn.setPosition(ResolutionHelper.getVirtualWidth() - 65, 52);
        // The buttons are 60 wide, so a 65 step leaves a 5 px gap between them.
        skipBtn.setPosition(turnBtn.getX() - 65, 52);

        // A direct child of the root, above the whole commonLayer.
        resultLayer = new Group();
        resultLayer.setTransform(false);
        // Added to the stage after commonLayer, so these sprites draw above the table and the
        // hands.
        stage.addActor(resultLayer);
        for (Player p : controller.holderList) {
            // Every holder's extras must already be a DemLaPlayerExtra, as the DemLa controller
            // sets them.
            DemLaPlayerExtra extras = (DemLaPlayerExtra) p.getExtras();
            resultLayer.addActor(extras.cardHolder);
            resultLayer.addActor(extras.foldIconImg);
            resultLayer.addActor(extras.resultMoneyLb);
            resultLayer.addActor(extras.getRankSprite());
        }
    }

    private TextButton initButton(String text, final Runnable action) {
        TextButton btn = new TextButton(text, AssetHelper.getInstance().commonAss.sendBtnStyle);
        btn.setSize(60, 24);
        // Hidden until showTurnControl reveals them on the player's own turn.
        btn.setVisible(false);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                action.run();
            }
        });
        commonLayer.addActor(btn);
        return btn;
    }

    /**
     * Lays out the own hand face up along the bottom, right of the own seat at the bottom centre;
     * the selection is dropped.
     */
    public void showHand(Array<Card> cardList) {
        handLayer.clear();
        selectedCardList.clear();
        if (cardList == null) {
            return;
        }
        float x = ResolutionHelper.getVirtualWidth() / 2f + 22;
        // The spacing is fixed for a full hand, so a shorter hand starts at the same x and ends
        // short of the edge. Example, for a virtual width of 800 and a card width of 60: x starts
        // at 422, cards are 48 wide, and the gap is (800 - 5 - 422 - 48) / 12, about 27.
        final float gap = (ResolutionHelper.getVirtualWidth() - 5 - x - Card.WIDTH * 0.8f) / (totalCardOnHand - 1);
        for (final Card c : cardList) {
            final CardSprite cs = new CardSprite();
            cs.setData(c);
            cs.show();
            cs.setSize(Card.WIDTH * 0.8f, Card.HEIGHT * 0.8f);
            cs.setPosition(x, 5);
            cs.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A selected card stands 10 px higher.
                    if (selectedCardList.removeValue(c, true)) {
                        cs.setY(5);
                    } else {
                        selectedCardList.add(c);
                        cs.setY(15);
                    }
                }
            });
            handLayer.addActor(cs);
            x += gap;
        }
    }

    /**
     * The cards last turned, small and centred on the table; null clears them.
     */
    public void showTurnedCards(Array<Card> cardList) {
        // Only one turned group exists at a time, and it is found by its name.
        Group old = resultLayer.findActor("turned");
        if (old != null) {
            old.remove();
        }
        if (cardList == null) {
            return;
        }
        Group turnedGroup = new Group();
        turnedGroup.setName("turned");
        float x = 0;
        for (Card c : cardList) {
            CardSprite cs = new CardSprite();
            cs.setData(c);
            cs.show();
            cs.setSize(Card.WIDTH * Card.SCALE, Card.HEIGHT * Card.SCALE);
            cs.setPosition(x, 0);
            turnedGroup.addActor(cs);
            // Each card overlaps the previous one by half its width.
            x += Card.WIDTH * Card.SCALE / 2;
        }
        // The width covers the last card in full. With 3 cards of scaled width w, x ends at 1.5w
        // and the group is 2w wide.
        turnedGroup.setSize(x + Card.WIDTH * Card.SCALE / 2, Card.HEIGHT * Card.SCALE);
        turnedGroup.setPosition(ResolutionHelper.getVirtualWidth() / 2f, tableImg.getY(Align.center), Align.center);
        // Index 0 keeps the turned cards under the seat sprites in resultLayer.
        resultLayer.addActorAt(0, turnedGroup);
    }

    public void showTurnControl(boolean isSelfTurn) {
        turnBtn.setVisible(isSelfTurn);
        skipBtn.setVisible(isSelfTurn);
    }

    /**
     * The rank badges sit in resultLayer; subclasses choose which one shownPlayer gets.
     */
    public void showRank(Player dataPlayer, Player shownPlayer) {
    }
}
