/*
 * Drives a Tiến Lên table from server messages. It rebuilds the card counts and the own hand on
 * join, reconnection and deal, applies each play or pass, and settles money and sounds at the end.
 * The number of cards left per seat lives in each holder's DemLaPlayerExtra and the own cards in
 * selfCardList; both are redrawn through DemLaScreen. The deal, turn and end paths finish in
 * setTurn, which restarts the turn timer and shows the turn buttons only to the player whose id
 * matches self.
 */
package com.jalrerio.play.screen.demla;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.dialog.GameSettingDialog;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.demla.DemLaSettingRequest;
import com.jalrerio.play.response.common.GameSettingResponse;
import com.jalrerio.play.response.demla.GameEndResponse;
import com.jalrerio.play.response.demla.GetPockerResponse;
import com.jalrerio.play.response.demla.JoinTableResponse;
import com.jalrerio.play.response.demla.ReconnectionResponse;
import com.jalrerio.play.response.demla.TurnCardResponse;
import com.jalrerio.play.socket.SocketController;

import java.util.Map;

/**
 * Tiến Lên table: the deal, the turns (played cards, skips, new rounds) and the game end with each
 * player's money. Joining, leaving, ready and start are the base controller's.
 */
public class DemLaController extends BaseGameController<DemLaScreen> implements GameSettingDialog.SettingListener {

    /**
     * When set, opponents' card holders are never shown; join and settings messages update it.
     */
    public boolean isHiddenCard;

    /**
     * 1 for tới trắng (an instant win), -1 and 0 otherwise.
     */
    public int winType;

    public String dutyName;

    public int dutyMulti;

    /**
     * Own cards still in hand.
     */
    public Array<Card> selfCardList;

    @Override
    public void onCreate() {
        super.onCreate();
        screen = new DemLaScreen(this);
    }

    @Override
    protected void onInitExtraSpriteOfPlayer() {
        for (Player ps : holderList) {
            // The screen casts every holder's extras to this type, so this must run for all
            // holders.
            ps.setExtras(new DemLaPlayerExtra());
        }
    }

    @Override
    public void update() {
        super.update();
        if (userObject instanceof JoinTableResponse) {
            JoinTableResponse res = (JoinTableResponse) userObject;
            // Read before anything shows a card holder.
            isHiddenCard = res.isHiddenCard;
            // Joining a running game shows its last turned cards.
            screen.showTurnedCards(res.turnedCardList);
        } else if (userObject instanceof ReconnectionResponse) {
            // Back after a lost link: the hand, the cards left in each hand, the table and the turn.
            ReconnectionResponse res = (ReconnectionResponse) userObject;
            for (Player p : holderList) {
                Player data = getPlayer(p.id, res.playerList);
                DemLaPlayerExtra extras = (DemLaPlayerExtra) p.getExtras();
                extras.hideAllSprite();
                // -2 marks a seat with no hand, the same value the deal gives to empty seats.
                extras.numHand = data == null ? -2 : ((DemLaPlayerExtra) data.getExtras()).numHand;
                // Holders only appear while a game is running.
                if (res.isPlaying)
                    showCardHolder(p);
            }
            selfCardList = res.selfCardList;
            screen.showHand(selfCardList);
            // A new round starts from an empty table, so no last cards are shown.
            screen.showTurnedCards(res.isNewRound ? null : res.lastTurnedCardList);
            setTurn(res.currPlayerId);
        }
    }

    /**
     * Game end messages are accepted only as this package's GameEndResponse. Other messages pass
     * by the base rule or when they are the deal or a turn.
     */
    @Override
    public boolean captureNotification(IResponse response) {
        // Of the per-game classes listed under one id, only this zone's parsers.
        return response instanceof IGameEndResponse ? response instanceof GameEndResponse
                : super.captureNotification(response) || response instanceof GetPockerResponse
                || response instanceof TurnCardResponse;
    }

    @Override
    public boolean receiveNotification(IResponse response) {
        if (response instanceof GetPockerResponse) {
            GetPockerResponse res = (GetPockerResponse) response;
            // Everyone seated is put in play before arrangePlayer lays out the holders.
            state = State.PLAY;
            for (Player p : playerList) {
                p.state = Player.State.PLAY;
            }
            arrangePlayer();
            for (Player p : holderList) {
                DemLaPlayerExtra extras = (DemLaPlayerExtra) p.getExtras();
                extras.hideAllSprite();
                // Seats with a positive id get a full hand of totalCardOnHand, 13 unless changed;
                // empty seats get -2.
                extras.numHand = p.id > 0 ? screen.totalCardOnHand : -2;
                showCardHolder(p);
            }
            selfCardList = res.selfCardList;
            screen.organizePlayer();
            screen.renderWhenJoinIn();
            screen.showHand(selfCardList);
            screen.showTurnedCards(null);
            setTurn(res.beginPlayerId);
            SoundManager.getInstance().demLaSfx.playStartGame();
        } else if (response instanceof TurnCardResponse) {
            TurnCardResponse res = (TurnCardResponse) response;
            if (!res.statusCode) {
                // A refused play changes nothing; the chosen cards drop back into the hand.
                ToastView.text("Bài đánh không hợp lệ").duration(2).show(screen.stage);
                // Redrawing from the unchanged list drops the raised selection.
                screen.showHand(selfCardList);
                return false;
            }
            Player prev = getPlayer(res.prevPlayerId, holderList);
            if (prev != null) {
                DemLaPlayerExtra extras = (DemLaPlayerExtra) prev.getExtras();
                if (res.isSkip) {
                    // A pass shows the fold icon at the seat's current position.
                    extras.updatePosition();
                    extras.foldIconImg.setVisible(true);
                } else {
                    // Example: 13 cards left with 3 played leaves 10.
                    extras.numHand -= res.turnedCardList.size;
                    showCardHolder(prev);
                    screen.showTurnedCards(res.turnedCardList);
                    SoundManager.getInstance().demLaSfx.playTurn();
                }
            }
            if (!res.isSkip && res.prevPlayerId == Tracker.getInstance().self.id) {
                // Each turned card removes the first held card with the same serverValue, so equal
                // values in one play remove one card each.
                for (Card turned : res.turnedCardList) {
                    for (Card held : selfCardList) {
                        if (held.serverValue == turned.serverValue) {
                            selfCardList.removeValue(held, true);
                            break;
                        }
                    }
                }
                screen.showHand(selfCardList);
            }
            // A new round starts from an empty table: the passes are forgotten.
            if (res.isNewRound) {
                // Cleared after the play was shown, so a play that closes the round leaves the
                // table empty.
                for (Player p : holderList) {
                    ((DemLaPlayerExtra) p.getExtras()).foldIconImg.setVisible(false);
                }
                screen.showTurnedCards(null);
            }
            setTurn(res.currPlayerId);
        } else if (response instanceof GameEndResponse) {
            GameEndResponse res = (GameEndResponse) response;
            winType = res.winType;
            // A turn of 0 belongs to nobody, so the turn buttons hide.
            setTurn(0);
            for (Player p : res.playerList) {
                ((DemLaPlayerExtra) p.getExtras()).isWin = p.id == res.winPlayerId;
                // The message has only the result, so the money after it is counted here.
                Player seated = getPlayer(p.id, playerList);
                // Example: a player seated with 5000 and a result of -1200 gets 3800; a player no
                // longer seated gets 0.
                p.money = seated == null ? 0 : seated.money + p.resultMoney;
                Player holder = getPlayer(p.id, holderList);
                if (holder != null) {
                    DemLaPlayerExtra extras = (DemLaPlayerExtra) holder.getExtras();
                    extras.foldIconImg.setVisible(false);
                    extras.cardHolder.hide();
                    extras.showResultMoney(p.resultMoney, 0);
                    screen.showRank(p, holder);
                }
                // Win or lose sounds play only for the own result.
                if (p.id == Tracker.getInstance().self.id) {
                    if (p.id == res.winPlayerId) {
                        SoundManager.getInstance().demLaSfx.playNormalWin();
                    } else {
                        SoundManager.getInstance().demLaSfx.playNormalLose();
                    }
                }
            }
            // The hand is cleared before the base game-end handling runs.
            selfCardList = null;
            screen.showHand(null);
            receiveGameEnd(res);
        } else {
            // The settings echo ends with the hidden-card flag.
            if (response instanceof GameSettingResponse && response.statusCode) {
                // Index 3 of the raw settings is the hidden-card flag, and "1" means hidden.
                isHiddenCard = "1".equals(((GameSettingResponse) response).rawSetting[3]);
            }
            return super.receiveNotification(response);
        }
        // Every message handled in this class returns false.
        return false;
    }

    /**
     * An opponent's cards left, unless the table hides them.
     */
    private void showCardHolder(Player p) {
        // The screen shows the own cards, empty seats have an id of 0 or less, and a hidden-card
        // table shows no holder.
        if (p.id > 0 && p.id != Tracker.getInstance().self.id && !isHiddenCard) {
            DemLaPlayerExtra extras = (DemLaPlayerExtra) p.getExtras();
            extras.updatePosition();
            extras.cardHolder.show(extras.numHand);
        }
    }

    /**
     * Marks whose turn it is; 0 is nobody's.
     */
    private void setTurn(long playerId) {
        startTurnTimer(playerId);
        screen.showTurnControl(playerId == Tracker.getInstance().self.id);
    }

    @Override
    public void onSettingChanged(Map<String, Object> bundle) {
        // The bundle must hold a Long, an Integer and a Boolean under these keys, or the casts
        // fail.
        SocketController.getInstance().send(new DemLaSettingRequest(Tracker.getInstance().zone.currentTable.tableId,
                (Long) bundle.get("cur_money"), (Integer) bundle.get("player"), (Boolean) bundle.get(DemlaSettingDialog.HIDDEN_CARD)));
    }
}
