/*
 * Holds one player's round state (bet, point, flip flag) and owns the sprites that show it: three
 * card sprites, a point sprite, a result-money sprite and a bet sprite. initSprite must run first,
 * because it stores the player and builds the sprites that every other method reads. It ends by
 * hiding everything and laying out the cards from the player's location and position. Callers can
 * then show card backs, flip the cards face-up with a staggered animation, reveal the point and
 * slide the result in while hiding the bet.
 */
package com.jalrerio.play.screen.bacay;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.element.CardSprite;
import com.jalrerio.play.screen.bacay.element.BaCayBetSprite;
import com.jalrerio.play.screen.bacay.element.ResultMoneySprite;

public class BaCayPlayerExtra implements IExtraData {

    /**
     * Scale applied to Card.WIDTH and Card.HEIGHT when sizing each card sprite; it also sets the
     * horizontal step between cards, which is half a scaled width.
     */
    public static final float CARD_SCALE = 0.6f;

    public long betMoney;
    public int point;
    /**
     * Set once the face-up animation starts, and it stops showCardList(Array) from running again
     * until reset clears it.
     */
    public boolean isFlipped = false;

    public Array<CardSprite> cardSpriteList;
    public Array<Card> cardDataList;
    public PointSprite pointSprite;
    public ResultMoneySprite resultMoneySprite;
    public BaCayBetSprite betSprite;

    /**
     * Assigned in initSprite; its location and position drive every layout method, so calling
     * those before initSprite throws NullPointerException.
     */
    private Player mPlayer;

    @Override
    public void reset() {
        betMoney = 0;
        point = -1;
        isFlipped = false;
    }

    @Override
    public void initSprite(Player player) {
        mPlayer = player;
        cardSpriteList = new Array<>();
        for (int i = 0; i < 3; i++) {
            cardSpriteList.add(new CardSprite());
        }
        pointSprite = new PointSprite();
        resultMoneySprite = new ResultMoneySprite();
        betSprite = new BaCayBetSprite();
        // Sprites start hidden but already placed, so later show calls only switch visibility and
        // content.
        hideAllSprite();
        updatePosition();
    }

    @Override
    public void initData() {
        cardDataList=new Array<>();
    }

    @Override
    public void hideAllSprite() {
        // Clearing actions first keeps a pending delayed show from showPoint from making the
        // sprite reappear after it is hidden.
        pointSprite.clearActions();
        pointSprite.hide();
        resultMoneySprite.hide();
        betSprite.setVisible(false);
        for (CardSprite c : cardSpriteList) {
            c.clearActions();
            c.setVisible(false);
            c.setHightLight(false);
            // Alpha goes back to 1 so the next show starts fully opaque, whatever earlier actions
            // did.
            c.getColor().a=1f;
        }
    }

    /**
     * Does the same card reset as hideAllSprite but leaves the point, result and bet sprites
     * untouched.
     */
    public void hidecard() {

        for (CardSprite c : cardSpriteList) {
            c.clearActions();
            c.setVisible(false);
            c.setHightLight(false);
            c.getColor().a=1f;
        }
    }

    @Override
    public void updatePosition() {
        // Left-base seats (BOTTOM, BOTTOM_RIGHT, LEFT, BOTTOM_LEFT) shift the cards 35 units right
        // of the right-base layout; every listed case anchors the point sprite at the first card's
        // position.
        switch (mPlayer.location) {
            case BOTTOM:
                computeCardForLeftBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case BOTTOM_RIGHT:
                computeCardForLeftBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case RIGHT:
                computeCardForRightBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case TOP_RIGHT:
                computeCardForRightBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case TOP:
                computeCardForRightBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case TOP_LEFT:
                computeCardForRightBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case LEFT:
                computeCardForLeftBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
            case BOTTOM_LEFT:
                computeCardForLeftBaseLocation();
                pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
                break;
        }
    }

    private void computeCardForRightBaseLocation() {

        // Cards start 24 units left of and 10 units above the player position, and each one steps
        // right by half a scaled width, so card i=2 sits one full scaled width from the first and
        // neighbouring cards overlap by half.
        float x = mPlayer.position.x - 24f;
        float y = mPlayer.position.y + 10f;

        for (int i = 0; i < cardSpriteList.size; i++) {
            CardSprite c = cardSpriteList.get(i);
            c.setSize(Card.WIDTH * CARD_SCALE, Card.HEIGHT * CARD_SCALE);
            c.setPosition(x + i * Card.WIDTH * CARD_SCALE / 2, y);
        }
    }

    private void computeCardForLeftBaseLocation() {
        // Uses the right-base layout but starts 11 units right of the player position (35 - 24).
        float x = mPlayer.position.x + 35f - 24f;
        float y = mPlayer.position.y + 10f;
        for (int i = 0; i < cardSpriteList.size; i++) {
            CardSprite c = cardSpriteList.get(i);
            c.setSize(Card.WIDTH * CARD_SCALE, Card.HEIGHT * CARD_SCALE);
            c.setPosition(x + i * Card.WIDTH * CARD_SCALE / 2, y);
        }
    }

    public void showBackCardList() {
        for (CardSprite c : cardSpriteList) {
            c.setVisible(true);
            c.showBackCard();
        }
    }

    public void showCardList(final Array<Card> dataList) {
        // All three cards are needed, and a repeat call after a flip has started is ignored.
        if (isFlipped || dataList == null || dataList.size < 3)
            return;

        // The flag is set before the loop, so an early return below still blocks later calls.
        isFlipped = true;
        float delay = 0;
        for (int i = 0; i < 3; i++) {
            // A card with serverValue 0 ends the loop: cards before it keep animating, and the
            // later sprites keep their previous state.
            if (dataList.get(i).serverValue == 0)
                return;
            cardSpriteList.get(i).setVisible(true);
            cardSpriteList.get(i).setData(dataList.get(i));
            cardSpriteList.get(i).clearActions();
            cardSpriteList.get(i).showBackCard();
            final CardSprite cs = cardSpriteList.get(i);
            // A centre origin makes the scale squeeze around the card's middle rather than its
            // corner.
            cs.setOrigin(Align.center);
            // For each card: wait, collapse X to 0 while stretching Y to 1.3 over 0.1s, switch to
            // the face via show(), then return to 1,1 over 0.1s; delays of 0, 0.1 and 0.2s make
            // the three flips start one after another.
            cardSpriteList.get(i).addAction(Actions.delay(delay, Actions.sequence(
                    Actions.scaleTo(0f, 1.3f, 0.1f, Interpolation.exp5Out),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            cs.show();
                        }
                    }),
                    Actions.scaleTo(1f, 1f, 0.1f, Interpolation.exp5In)
            )));
            delay += 0.1f;
        }
    }

    /**
     * Toggles visibility only; card content and running actions are left as they are.
     */
    public void showCardList(boolean show) {
        for (int i = 0; i < 3; i++) {
            cardSpriteList.get(i).setVisible(show);
        }
    }

    public void showPoint(final int point, boolean isWin) {
        // A zero point shows nothing and leaves any earlier scheduled point in place, because it
        // returns before clearActions.
        if (point == 0)
            return;
        // Cancels a still-pending show from an earlier call before scheduling a new one 0.6s
        // later.
        pointSprite.clearActions();
        pointSprite.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
            @Override
            public void run() {
                pointSprite.show(point);
            }
        })));
        // The position is set at once, although the value only appears after the delay.
        pointSprite.setPosition(cardSpriteList.first().getX(), cardSpriteList.first().getY());
    }

    public void showResult(long resultMoney) {
        resultMoneySprite.update(resultMoney);
        betSprite.setVisible(false);
        // Bottom seats and side seats place the result above the player, raised by half the bet
        // sprite's height, and top seats place it below; RIGHT and LEFT align by the bottom-right
        // and bottom-left corner instead of the centre.
        switch (mPlayer.location) {
            case BOTTOM:
            case BOTTOM_RIGHT:
            case BOTTOM_LEFT:
                resultMoneySprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y + 52f + betSprite.getHeight() / 2, Align.center);
                break;
            case RIGHT:
                resultMoneySprite.setPosition(mPlayer.position.x + 35, mPlayer.position.y + 52f + betSprite.getHeight() / 2, Align.bottomRight);
                break;
            case TOP_RIGHT:
                resultMoneySprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y - betSprite.getHeight() / 2, Align.center);
                break;
            case TOP:
                resultMoneySprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y - betSprite.getHeight() / 2, Align.center);
                break;
            case TOP_LEFT:
                resultMoneySprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y - betSprite.getHeight() / 2, Align.center);
                break;
            case LEFT:
                resultMoneySprite.setPosition(mPlayer.position.x, mPlayer.position.y + 52f + betSprite.getHeight() / 2, Align.bottomLeft);
                break;
        }

        // The sprite starts transparent and fades in over 0.3s after a 1s delay.
        resultMoneySprite.getColor().a = 0;
        // moveTo takes the current position as its target before setY below lowers the sprite, so
        // the sprite slides up 30 units back to the computed spot over 0.5s.
        resultMoneySprite.addAction(
                Actions.delay(1f, Actions.parallel(
                        Actions.fadeIn(0.3f),
                        Actions.moveTo(resultMoneySprite.getX(), resultMoneySprite.getY(), 0.5f, Interpolation.pow3Out)
                )));

        resultMoneySprite.setY(resultMoneySprite.getY() - 30f);
    }

    public void showBet(long bet) {
        betSprite.bet(bet);
        betSprite.setVisible(true);
        // BOTTOM sits 10 units higher than the other bottom and side seats; top seats go below the
        // player position.
        switch (mPlayer.location) {
            case BOTTOM:
                betSprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y + 52f + betSprite.getHeight() / 2 + 10, Align.center);
                break;
            case BOTTOM_RIGHT:
            case RIGHT:
            case LEFT:
            case BOTTOM_LEFT:
                betSprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y + 52f + betSprite.getHeight() / 2, Align.center);
                break;
            case TOP_RIGHT:
                betSprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y - betSprite.getHeight() / 2, Align.center);
                break;
            case TOP:
                betSprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y - betSprite.getHeight() / 2, Align.center);
                break;
            case TOP_LEFT:
                betSprite.setPosition(mPlayer.position.x + 17f, mPlayer.position.y - betSprite.getHeight() / 2, Align.center);
                break;

        }
    }

    @Override
    public void update(IExtraData extras) {
        // The cast throws ClassCastException for any other IExtraData type.
        BaCayPlayerExtra e = (BaCayPlayerExtra) extras;
        this.betMoney = e.betMoney;
        this.point = e.point;
        // Shares the list reference rather than the sprites, so both objects drive the same
        // CardSprites; isFlipped, mPlayer and the other sprites are not taken over.
        this.cardSpriteList=e.cardSpriteList;
    }

    /**
     * The copy carries betMoney, point and the same card sprite list; isFlipped stays false, and
     * mPlayer, cardDataList and the other sprites stay null.
     */
    @Override
    public IExtraData copy() {
        BaCayPlayerExtra e = new BaCayPlayerExtra();
        e.betMoney=betMoney;
        e.point=point;
        e.cardSpriteList=cardSpriteList;
        return e;
    }
}
