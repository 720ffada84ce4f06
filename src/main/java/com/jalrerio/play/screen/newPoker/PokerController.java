package com.jalrerio.play.screen.newPoker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.lieng.HDliengRequest;
import com.jalrerio.play.response.common.PlayerLeftResponse;
import com.jalrerio.play.response.poker.GameEndResponse;
import com.jalrerio.play.response.poker.GetPockerResponse;
import com.jalrerio.play.response.poker.ReallyTurnResponse;
import com.jalrerio.play.response.poker.ReconnectionResponse;
import com.jalrerio.play.response.poker.StartGameXResponse;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public class PokerController extends BaseGameController<PokerScreen> {
    /**
     * Names of ReallyTurnResponse.luachon: fold, check, call, raise, all-in, blind.
     */
    static final String[] ACTIONS = {"Bỏ", "Xem", "Theo", "Tố", "Tất tay", "Cược"};

    /**
     * What self must put in to call, valid while it is self's turn.
     */
    public long toCall;

    @Override
    public void onCreate() {
        super.onCreate();
        // The screen is created after the base setup, with this controller passed in.
        screen = new PokerScreen(this);
        // A game starts only under the ALL_READY check.
        checkStartGameType = CheckStartGameType.ALL_READY;
    }

    @Override
    protected void onInitExtraSpriteOfPlayer() {
        // Each player in holderList gets its own new PokerPlayerExtra instance.
        for (Player ps : holderList) {
            ps.setExtras(new PokerPlayerExtra());
        }
    }

    /**
     * Back after a lost link: own cards, board, pot and whose turn it is (all empty between hands).
     */
    @Override
    public void update() {
        super.update();
        if (userObject instanceof ReconnectionResponse) {
            ReconnectionResponse res = (ReconnectionResponse) userObject;
            screen.showCards(res.mylist, res.biglist);
            screen.showPot(res.sum);
            setTurn(res.currPlayerId, res.tiendetheo);
        }
    }

    /**
     * Puts money in on self's turn: -1 folds, toCall calls (0 checks), more raises, the whole
     * stack goes all-in.
     */
    public void bet(long money) {
        SocketController.getInstance().send(new HDliengRequest(Tracker.getInstance().zone.id,
                Tracker.getInstance().zone.currentTable.tableId, money));
    }

    /**
     * Marks whose turn it is and what that player owes; 0 is nobody's turn.
     */
    private void setTurn(long playerId, long money) {
        toCall = money;
        startTurnTimer(playerId);
        screen.showTurnControl(playerId == Tracker.getInstance().self.id);
    }

    @Override
    public boolean captureNotification(IResponse response) {
        // Of the per-game classes listed under one id, only this zone's parsers.
        return response instanceof IGameEndResponse ? response instanceof GameEndResponse
                : super.captureNotification(response) || response instanceof StartGameXResponse
                || response instanceof ReallyTurnResponse || response instanceof GetPockerResponse;
    }

    @Override
    public boolean receiveNotification(IResponse response) {
        if (response instanceof StartGameXResponse) {
            StartGameXResponse res = (StartGameXResponse) response;
            state = State.PLAY;
            for (Player p : playerList) {
                p.state = Player.State.PLAY;
                p.isMaster = p.id == res.idXDeal;
            }
            arrangePlayer();
            screen.organizePlayer();
            screen.renderWhenJoinIn();
            screen.showCards(res.selfCardList, null);
        } else if (response instanceof ReallyTurnResponse) {
            ReallyTurnResponse res = (ReallyTurnResponse) response;
            Player p = getPlayer(res.playerAction, playerList);
            // A refused action carries no actor and changes nothing.
            if (p != null) {
                p.money = res.tongtien;
                arrangePlayer();
                screen.organizePlayer();
                getPlayer(p.id, holderList).showChat(ACTIONS[res.luachon]
                        + (res.tientheo > 0 ? " " + Util.formMoney(res.tientheo, false) : ""));
                screen.showPot(res.tongtienall);
                setTurn(res.nextplayer, res.tiendetheo);
            }
        } else if (response instanceof GetPockerResponse) {
            GetPockerResponse res = (GetPockerResponse) response;
            screen.showCards(null, res.cardList);
            setTurn(res.nextPlayer, 0);
        } else if (response instanceof GameEndResponse) {
            GameEndResponse res = (GameEndResponse) response;
            setTurn(0, 0);
            for (Player p : res.playerList) {
                Player holder = getPlayer(p.id, holderList);
                if (holder != null) {
                    holder.showChat((p.resultMoney > -1 ? "+" : "") + Util.formMoney(p.resultMoney, false));
                    // At a showdown the others' hands are turned up over their seats.
                    Array<Card> hand = ((PokerPlayerExtra) p.getExtras()).cardDataList;
                    if (hand != null && p.id != Tracker.getInstance().self.id) {
                        screen.showHand(holder, hand);
                    }
                }
            }
            screen.showPot(0);
            receiveGameEnd(res);
        } else if (response instanceof PlayerLeftResponse
                && ((PlayerLeftResponse) response).leftPlayerId == Tracker.getInstance().self.id) {
            // Self's cards and turn controls go with its seat.
            screen.showTurnControl(false);
            screen.holeGroup.clear();
            return super.receiveNotification(response);
        } else {
            return super.receiveNotification(response);
        }
        return false;
    }
}
