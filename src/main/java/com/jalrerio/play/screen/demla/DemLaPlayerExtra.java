/*
 * Holds the per-player data and display actors for the DemLa card table: numHand, the player's
 * cards, a win flag, a result-money label, a fold icon and a card holder. initData and reset set
 * the data fields. initSprite must run before updatePosition, showResultMoney or hideAllSprite,
 * because it creates the actors and stores the player they are placed around. update and copy move
 * only numHand and cardList between instances, so isWin and all actors stay with the instance they
 * were built on.
 */
package com.jalrerio.play.screen.demla;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.CardPlayerExtra;
import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.element.CardHolder;
import com.jalrerio.play.base.element.CardSprite;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.screen.demla.element.FoldImage;
import com.jalrerio.play.util.Util;

public class DemLaPlayerExtra extends CardPlayerExtra {

    public Array<CardSprite> cardSpriteList;

    public Array<Card> cardList;

    /**
     * number card in hand
     */
    public int numHand;

    /**
     * remember if win game or not
     */
    public boolean isWin;

    public Label resultMoneyLb;

    public FoldImage foldIconImg;

    public CardHolder cardHolder;

    /**
     * Player whose sprite position and location updatePosition reads; set in initSprite.
     */
    private Player mPlayer;

    @Override
    public void initData() {
        // -2 is the same starting value reset() restores, so a fresh instance and a reset one
        // start alike.
        numHand = -2;
        cardList = new Array<Card>();
    }

    @Override
    public void reset() {
        numHand = -2;
        isWin = false;

        // cardList stays null until initData runs, and update can copy in another instance's null
        // list, so it is checked before clearing.
        if (cardList != null) {
            cardList.clear();
        }
    }

    @Override
    public void initSprite(Player player) {
        super.initSprite(player);

        cardSpriteList = new Array<CardSprite>();
        mPlayer = player;

        cardHolder = new CardHolder();
        cardHolder.hide();

        resultMoneyLb = new Label("1", AssetHelper.getInstance().cardAss.winLabelStyle);
        foldIconImg = new FoldImage(AssetHelper.getInstance().cardAss.giveUpIconTR);
        foldIconImg.setVisible(false);
        foldIconImg.setSize(51, 19);

        // A 0.15-second wobble: it rotates to 5 degrees, to -5, then back to 0, while the position
        // moves +2,+2 and then -1,-1 twice, so the icon ends where it started.
        SequenceAction rotSeq = Actions.sequence(Actions.rotateTo(5, 0.05f), Actions.rotateTo(
                -5, 0.05f), Actions.rotateTo(0, 0.05f));

        SequenceAction posSeq = Actions.sequence(Actions.moveBy(2, 2, 0.05f), Actions
                .moveBy(-1, -1, 0.05f), Actions.moveBy(-1, -1, 0.05f));

        // The pivot is set after setSize, so it uses 51x19 and gives (24.5, 8.5), and the rotation
        // turns the icon about its middle.
        foldIconImg.setOrigin(foldIconImg.getWidth() / 2 - 1, foldIconImg.getHeight() / 2 - 1);

        // Each loop waits 1 second plus twice a float from Util.rand before wobbling, and forever
        // repeats this for as long as the action stays on the icon.
        foldIconImg.addAction(Actions.forever(Actions.delay(Util.rand.nextFloat() * 2 + 1,
                Actions.parallel(rotSeq, posSeq))));
    }

    @Override
    public void updatePosition() {
        // centre of the player sprite (half width 17, half height 26)
        float xCenterPlayer = mPlayer.getPlayerSprite().getX() + 17;
        float yCenterPlayer = mPlayer.getPlayerSprite().getY() + 26;

        // Size is measured from the label's current text, so showResultMoney sets the text before
        // calling this to centre the new amount.
        GlyphLayout textLayout = new GlyphLayout();
        textLayout.setText(resultMoneyLb.getStyle().font, resultMoneyLb.getText());
        float wt = textLayout.width;
        float ht = textLayout.height;

        // The card holder sits 4 px beyond the sprite's right edge (x + 17 + 4) in every seat
        // except RIGHT, where it sits 4 px left of the sprite's left edge. Example at TOP with the
        // sprite at (100, 200): the centre is (117, 226), the holder x is 138, and the money label
        // y is 180 - ht, so its top is 20 px below the sprite's bottom.
        switch (mPlayer.location) {
            case TOP:
                cardHolder.setPosition(xCenterPlayer + 17
                        + 4, yCenterPlayer - cardHolder.getHeight() / 2);
                resultMoneyLb.setPosition(xCenterPlayer - wt / 2, yCenterPlayer
                        - 26 - ht - 20);
                break;

            case BOTTOM:
                cardHolder.setPosition(xCenterPlayer + 17
                        + 4, yCenterPlayer - cardHolder.getHeight() / 2);
                // BOTTOM centres the label on mPlayer.position.x + 17 instead of the sprite's x,
                // and places it at the sprite's top edge.
                resultMoneyLb.setPosition(mPlayer.position.x + 17 - wt
                        / 2, yCenterPlayer + 26);
                break;

            case RIGHT:
                cardHolder.setPosition(xCenterPlayer - cardHolder.getWidth()
                        - 17 - 4, yCenterPlayer
                        - cardHolder.getHeight() / 2);
                resultMoneyLb.setPosition(xCenterPlayer - 17 - wt - 10,
                        yCenterPlayer + 26 - 20);
                break;

            case LEFT:
                cardHolder.setPosition(xCenterPlayer + 17
                        + 4, yCenterPlayer - cardHolder.getHeight() / 2);

                resultMoneyLb.setPosition(xCenterPlayer + 17 + 10,
                        yCenterPlayer + 26 - 20);
                break;

            default:
                break;
        }

        switch (mPlayer.location) {
            case TOP:
                foldIconImg.setPosition(xCenterPlayer - 17
                        - foldIconImg.getWidth(), yCenterPlayer - foldIconImg.getHeight() / 2);
                break;
            case BOTTOM:
                // For BOTTOM the fold icon ignores the player position: it is centred on the
                // virtual screen width at a fixed y of 57.
                foldIconImg.setPosition(
                        ResolutionHelper.getVirtualWidth() / 2f - foldIconImg.getWidth() / 2, 57);
                break;
            case RIGHT:
                foldIconImg.setPosition(xCenterPlayer - foldIconImg.getWidth() / 2 - 5,
                        yCenterPlayer + 26 + 5);
                break;
            case LEFT:
                foldIconImg.setPosition(xCenterPlayer - foldIconImg.getWidth() / 2 + 5,
                        yCenterPlayer + 26 + 5);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideAllSprite() {
        super.hideAllSprite();

        // Each card sprite is detached from its parent before the list is emptied, so none stay
        // drawn after the list forgets them.
        for (CardSprite c : cardSpriteList)
            c.remove();

        if (cardSpriteList != null) {
            cardSpriteList.clear();
        }

        cardHolder.hide();
        resultMoneyLb.setVisible(false);
        foldIconImg.setVisible(false);
    }

    public void showResultMoney(long money, float delay) {
        // Zero counts as a win: money 0 shows a plus sign and the formatted 0 in the win style.
        // Only negative amounts use the lose style and pass true to Util.formMoney.
        if (money > -1) {
            resultMoneyLb.setText("+" + Util.formMoney(money, false));
            resultMoneyLb.setStyle(AssetHelper.getInstance().cardAss.winLabelStyle);
        } else {
            resultMoneyLb.setText(Util.formMoney(money, true));
            resultMoneyLb.setStyle(AssetHelper.getInstance().cardAss.loseLabelStyle);
        }

        resultMoneyLb.setVisible(true);
        // Clearing old actions stops a previous slide or delayed hide from acting on the new
        // result.
        resultMoneyLb.clearActions();

        // Order matters here. updatePosition places the label at its final spot for the new text
        // width, moveTo captures that spot, and then the label drops 50 px so it slides up into
        // place over 1 second.
        updatePosition();

        MoveToAction moveto = Actions.moveTo(resultMoneyLb.getX(), resultMoneyLb.getY(), 1);

        resultMoneyLb.setPosition(resultMoneyLb.getX(), resultMoneyLb.getY() - 50);

        // With delay <= 0 the label stays visible after sliding; otherwise it hides delay seconds
        // after the slide ends.
        if (delay <= 0) // no delay
        {
            resultMoneyLb.addAction(moveto);
        } else {
            DelayAction delayAct = Actions.delay(delay, Actions.visible(false));
            resultMoneyLb.addAction(Actions.sequence(moveto, delayAct));
        }
    }

    public void showCardOnHand() {

    }

    @Override
    public void update(IExtraData extras) {
        // The cast throws ClassCastException if extras is another IExtraData type. Only numHand
        // and cardList are taken, and cardList becomes the same Array instance as the source's.
        DemLaPlayerExtra e = (DemLaPlayerExtra) extras;

        this.numHand = e.numHand;
        this.cardList = e.cardList;
    }

    @Override
    public IExtraData copy() {
        // The copy holds this instance's own cardList Array, not a new one, so reset() on either
        // instance empties the list both see.
        DemLaPlayerExtra e = new DemLaPlayerExtra();

        e.numHand = this.numHand;
        e.cardList = this.cardList;

        return e;
    }

}
