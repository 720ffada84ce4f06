/*
 * Runs one game table's screen: onCreate lays out a fixed ring of seats, update enters the table
 * from whatever opened the screen, and receiveNotification applies server pushes to playerList,
 * then re-seats through arrangePlayer and tells the screen what to redraw. The shared state is
 * playerList in server order, holderList as seats, selfPlayerData and state; any change to
 * playerList needs arrangePlayer afterwards or seats show stale players. While state is PLAY, a
 * leaving player only empties its seat so no one moves mid-game. Button and dialog callbacks only
 * send requests; replies come back through receiveNotification.
 */
package com.jalrerio.play.base.controller;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.dialog.ChatDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.GameSettingDialog;
import com.jalrerio.play.base.element.StartGameSprite;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.layer.FunctionLayer;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.common.ChatRequest;
import com.jalrerio.play.request.common.GuestStandRequest;
import com.jalrerio.play.request.common.InGameReconnectionRequest;
import com.jalrerio.play.request.common.LeaveTableRequest;
import com.jalrerio.play.request.common.ReadyGameRequest;
import com.jalrerio.play.request.common.SimpleSettingRequest;
import com.jalrerio.play.request.common.StartGameRequest;
import com.jalrerio.play.request.tablelist.CreateTableRequest;
import com.jalrerio.play.response.common.ChatResponse;
import com.jalrerio.play.response.common.GameSettingResponse;
import com.jalrerio.play.response.common.KickPlayerResponse;
import com.jalrerio.play.response.common.PlayerKickedOutResponse;
import com.jalrerio.play.response.common.PlayerLeftResponse;
import com.jalrerio.play.response.common.PlayerReadyResponse;
import com.jalrerio.play.response.common.StartGameResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

import java.util.Map;

/**
 * Runs a table: who sits where, who is master and ready, and the WAIT / PLAY state. Seat 0 is at
 * the bottom and belongs to self when self is seated; the other players follow in table order.
 */
public abstract class BaseGameController<T extends BaseGameScreen<?>> extends BaseController<T>
        implements FunctionLayer.FunctionListener, StartGameSprite.StartGameSpriteListener,
        GameSettingDialog.SettingListener, ChatDialog.ChatDialogListener {

    /**
     * WAIT between games; PLAY from a start, or a join into a running game, until the game end.
     */
    public State state;
    /**
     * Set to ALL_READY in onCreate; chooses the rule in checkValidStartGame and checkNeedReady.
     */
    public CheckStartGameType checkStartGameType;
    /**
     * Players at the table, in the server's order.
     */
    public Array<Player> playerList;
    /**
     * One entry per seat, each with its sprite. An entry with id 0 is an empty seat.
     */
    public Array<Player> holderList;
    /**
     * Self's entry in playerList, null when self has no seat.
     */
    public Player selfPlayerData;

    @Override
    public void onCreate() {
        state = State.WAIT;
        checkStartGameType = CheckStartGameType.ALL_READY;
        playerList = new Array<Player>();
        holderList = new Array<Player>();
        // Seat count is the largest entry of the zone's numPlayerList, so one layout fits every
        // table size; an empty list leaves no seats.
        int numSeat = 0;
        for (int value : Tracker.getInstance().zone.numPlayerList.toArray())
            numSeat = Math.max(numSeat, value);
        float width = ResolutionHelper.getVirtualWidth();
        for (int i = 0; i < numSeat; i++) {
            // Seats go round the table ellipse, counter-clockwise from the bottom.
            float angle = -90 + i * 360f / numSeat;
            float cos = MathUtils.cosDeg(angle), sin = MathUtils.sinDeg(angle);
            // The 0.7 cut-off is about 45 degrees: with 6 seats, seat 1 at -30 degrees has sin
            // -0.5 and cos above 0, so it is RIGHT.
            Player.Location location = sin < -0.7f ? Player.Location.BOTTOM : sin > 0.7f ? Player.Location.TOP
                    : cos > 0 ? Player.Location.RIGHT : Player.Location.LEFT;
            // x spans the width less 30 on each side, y an ellipse of radius 85 around 125; 17 and
            // 26 then shift the point. With a virtual width of 800 the bottom seat sits at x 383,
            // y 14.
            holderList.add(new Player(location, width / 2 + (width / 2 - 30) * cos - 17, 125 + 85 * sin - 26,
                    GameMain.getInstance().getPolygonSpriteBatch()));
        }
        // Runs once the seats exist, so a subclass can attach to each of them.
        onInitExtraSpriteOfPlayer();
    }

    /**
     * Gives each seat its game's extras. Nothing here.
     */
    protected void onInitExtraSpriteOfPlayer() {
    }

    /**
     * userObject is the create, join or reconnection response that opened the table, or a Long
     * stake: with no table known yet a table with that stake is created, otherwise the join sent
     * by the login is awaited.
     */
    @Override
    public void update() {
        // The layer is handed the seats first, before any branch fills them.
        screen.playerLayer.update(holderList);
        if (userObject instanceof ICreateTableResponse) {
            ICreateTableResponse r = (ICreateTableResponse) userObject;
            enterTable(r.playerList, false);
            screen.renderWhenJoinIn();
        } else if (userObject instanceof IJoinTableResponse) {
            IJoinTableResponse r = (IJoinTableResponse) userObject;
            enterTable(r.playerList, r.isPlaying);
            screen.renderWhenJoinIn();
        } else if (userObject instanceof IReconnectionResponse) {
            IReconnectionResponse r = (IReconnectionResponse) userObject;
            Tracker.getInstance().zone.updateTable(r.index, r.tableId, r.minMoney, r.capacity);
            enterTable(r.playerList, r.isPlaying);
            screen.renderingFromScratch();
        } else if (userObject instanceof Long && Tracker.getInstance().zone.currentTable.tableId <= 0) {
            screen.organizePlayer();
            SocketController.getInstance().send(new CreateTableRequest((Long) userObject));
        }
    }

    protected void enterTable(Array<Player> players, boolean isPlaying) {
        state = isPlaying ? State.PLAY : State.WAIT;
        // A copy, so adds and removes here leave the response's own list alone.
        playerList = new Array<Player>(players);
        arrangePlayer();
        screen.organizePlayer();
    }

    /**
     * Finds self in playerList and fills the seats, self first.
     */
    protected void arrangePlayer() {
        selfPlayerData = Tracker.findSelf(playerList);
        // Identity lookup: selfPlayerData must be the very object in playerList. Example: [A, B,
        // self, C] on 4 seats puts self in seat 0, then C, A, B; on 6 seats, seats 4 and 5 are
        // emptied. Players beyond the seat count get no seat.
        int start = selfPlayerData == null ? 0 : playerList.indexOf(selfPlayerData, true);
        for (int i = 0; i < holderList.size; i++) {
            Player holder = holderList.get(i);
            if (i < playerList.size) {
                holder.update(playerList.get((start + i) % playerList.size));
            } else {
                // An empty seat also drops the master flag so no master mark is left behind.
                holder.id = 0;
                holder.isMaster = false;
            }
        }
    }

    /**
     * Runs the turn timer of the seat whose turn it is and stops the others; 0 is nobody's.
     */
    protected void startTurnTimer(long playerId) {
        for (Player p : holderList) {
            // The id > 0 test keeps empty seats from matching, even for an id of 0.
            if (p.id > 0 && p.id == playerId) {
                p.getPlayerSprite().startTimer();
            } else {
                p.getPlayerSprite().stopTimer();
            }
        }
    }

    /**
     * Linear search returning the first player with the id, or null.
     */
    public Player getPlayer(long id, Array<Player> list) {
        for (Player p : list) {
            if (p.id == id)
                return p;
        }
        return null;
    }

    /**
     * ALL_READY needs two players and every one but the master ready; TWO_OR_MORE_PLAYER only two
     * players.
     */
    public boolean checkValidStartGame(Array<Player> list) {
        // Example under ALL_READY: a master plus two players of whom one is WAIT returns false;
        // under TWO_OR_MORE_PLAYER the same table returns true.
        if (list.size < 2)
            return false;
        if (checkStartGameType == CheckStartGameType.ALL_READY) {
            for (Player p : list) {
                if (!p.isMaster && p.state != Player.State.READY)
                    return false;
            }
        }
        return true;
    }

    /**
     * True for a seated, not yet ready player who is not the master, under ALL_READY.
     */
    public boolean checkNeedReady() {
        return checkStartGameType == CheckStartGameType.ALL_READY && selfPlayerData != null
                && !selfPlayerData.isMaster && selfPlayerData.state != Player.State.READY;
    }

    @Override
    public boolean captureNotification(IResponse response) {
        Zone zone = Tracker.getInstance().zone;
        Class<?> cls = response.getClass();
        // The per-game join, create, reconnection and joined classes come from the zone, so one
        // list serves every game.
        return super.captureNotification(response) || cls == zone.joinCls || cls == zone.createCls
                || cls == zone.reconnCls || cls == zone.joinedCls || cls == PlayerLeftResponse.class
                || cls == PlayerReadyResponse.class || cls == StartGameResponse.class || cls == ChatResponse.class
                || cls == PlayerKickedOutResponse.class || cls == KickPlayerResponse.class || cls == GameSettingResponse.class
                || cls == ChargingSMSListRespone.class
                || response instanceof IGameEndResponse;
    }

    @Override
    public boolean receiveNotification(IResponse response) {
        // The base class gets the response first; if it reports it handled, nothing below runs.
        // Otherwise this method returns false, handled or not.
        if (super.receiveNotification(response))
            return true;
        Zone zone = Tracker.getInstance().zone;
        Class<?> cls = response.getClass();
        // The zone's parsers may hand back their base class, so these go by the base type.
        if (response instanceof ICreateTableResponse || response instanceof IJoinTableResponse
                || response instanceof IReconnectionResponse) {
            screen.hideLoading();
            // A failed create, join or reconnection sends the player back to the table list with
            // the server's error.
            if (!response.statusCode) {
                leaveTable(TableListController.SELF_LEFT_GAME);
                ToastView.text(response.error).duration(2f).show(screen.stage);
            } else {
                if (response instanceof ICreateTableResponse) {
                    ICreateTableResponse r = (ICreateTableResponse) response;
                    // Create and join differ: create carries capacity, join carries maxCapacity
                    // and a nameId.
                    zone.updateTable(r.index, r.tableId, r.minMoney, r.capacity);
                } else if (response instanceof IJoinTableResponse) {
                    IJoinTableResponse r = (IJoinTableResponse) response;
                    zone.updateTable(r.index, r.tableId, r.minMoney, r.maxCapacity, r.nameId);
                }
                // Storing the response steers update into its matching branch, so enterTable and
                // the redraw run the same way as on screen entry.
                userObject = response;
                update();
            }
        } else if (response instanceof IPlayerJoinedResponse) {
            Player p = ((IPlayerJoinedResponse) response).player;
            // A repeat joined notice for a player already listed is ignored, with no sound or
            // redraw.
            if (getPlayer(p.id, playerList) == null) {
                playerList.add(p);
                arrangePlayer();
                SoundManager.getInstance().commonSfx.playJoin();
                screen.showPlayerJoined(p);
                screen.updateScreenWhenJoin();
            }
        } else if (cls == PlayerLeftResponse.class) {
            receivePlayerLeft((PlayerLeftResponse) response);
        } else if (cls == PlayerReadyResponse.class) {
            PlayerReadyResponse r = (PlayerReadyResponse) response;
            Player p = getPlayer(r.id, playerList);
            if (r.statusCode && p != null) {
                // isReady false puts the player back to WAIT.
                p.state = r.isReady ? Player.State.READY : Player.State.WAIT;
                arrangePlayer();
                screen.showPlayerReady(p);
                screen.renderingFromScratch();
            }
        } else if (cls == StartGameResponse.class) {
            if (response.statusCode) {
                state = State.PLAY;
                // Every listed player goes to PLAY before the seats are refreshed.
                for (Player p : playerList)
                    p.state = Player.State.PLAY;
                arrangePlayer();
                screen.organizePlayer();
                screen.renderWhenJoinIn();
            } else {
                ToastView.text(response.error).duration(2f).show(screen.stage);
            }
        } else if (response instanceof IGameEndResponse) {
            receiveGameEnd((IGameEndResponse) response);
        } else if (cls == ChatResponse.class) {
            ChatResponse r = (ChatResponse) response;
            // Looked up among seats, so a chat from someone without a seat is not shown.
            Player p = getPlayer(r.chatPlayerId, holderList);
            if (r.statusCode && p != null)
                screen.showChat(p, r.content);
        } else if (cls == KickPlayerResponse.class && !response.statusCode) {
            ToastView.text(response.error).duration(2f).show(screen.stage);
        } else if (cls == PlayerKickedOutResponse.class) {
            PlayerKickedOutResponse r = (PlayerKickedOutResponse) response;
            if (r.kickedPlayerId == Tracker.getInstance().self.id) {
                leaveTable(TableListController.SELF_IS_KICKED_GAME);
            } else {
                // Looked up before removal so the screen still gets the player, or null if
                // unknown.
                Player p = getPlayer(r.kickedPlayerId, playerList);
                removePlayer(r.kickedPlayerId);
                arrangePlayer();
                screen.showPlayerKickOut(p);
            }
        } else if (cls == GameSettingResponse.class) {
            // The new setting comes back as the request's fields: table id, capacity, minimum money.
            String[] setting = ((GameSettingResponse) response).rawSetting;
            if (response.statusCode) {
                // Index 0, the table id, is not read.
                zone.currentTable.maxNumPlayer = Util.toIntegerNotNull(setting[1]);
                zone.currentTable.minMoney = Util.toLongNotNull(setting[2]);
                screen.tableInfo.update();
            } else {
                ToastView.text(response.error).duration(2f).show(screen.stage);
            }
        } else if (cls == ChargingSMSListRespone.class) {
            screen.hideLoading();
            screen.showShopTab((ChargingSMSListRespone) response);
        }
        return false;
    }

    private void receivePlayerLeft(PlayerLeftResponse r) {
        // Self standing up (status 1) stays at the table as a guest; the seat is emptied below.
        if (r.leftPlayerId == Tracker.getInstance().self.id && r.leftStatus != 1) {
            leaveTable(TableListController.SELF_LEFT_GAME);
            return;
        }
        // The seat is found before removal, while it still carries the leaver's id.
        Player holder = getPlayer(r.leftPlayerId, holderList);
        removePlayer(r.leftPlayerId);
        // The master flag is rebuilt from masterPlayerId for every remaining player.
        for (Player p : playerList)
            p.isMaster = p.id == r.masterPlayerId;
        SoundManager.getInstance().commonSfx.playLeft();
        if (state == State.PLAY) {
            // Seats keep their places during a game; only the leaver's seat is emptied.
            if (holder != null) {
                holder.id = 0;
                screen.showPlayerLeft(holder);
            }
            // arrangePlayer does not run in PLAY, so the seats' master flags are set here
            // directly.
            for (Player p : holderList)
                p.isMaster = p.id > 0 && p.id == r.masterPlayerId;
        } else {
            // In WAIT the seats are rebuilt from playerList, so players after the leaver in seat
            // order shift one seat back and the last filled seat empties.
            arrangePlayer();
            screen.showPlayerLeft(holder);
            screen.renderingFromScratch();
        }
        // A guest has no start or ready control.
        if (selfPlayerData == null)
            screen.renderWhenJoinIn();
    }

    private void removePlayer(long id) {
        Player p = getPlayer(id, playerList);
        if (p != null)
            playerList.removeValue(p, true);
    }

    /**
     * Takes over the result money and the new master, drops players who are out, and goes back to
     * WAIT. A bankrupt self leaves the table for the charging list.
     */
    protected void receiveGameEnd(IGameEndResponse r) {
        // State returns to WAIT even when the result reports failure; then only flags and seats
        // are reset.
        state = State.WAIT;
        if (r.statusCode) {
            for (Player result : r.playerList) {
                Player p = getPlayer(result.id, playerList);
                // Results for players no longer at the table are skipped.
                if (p == null)
                    continue;
                p.money = result.money;
                if (p.id == Tracker.getInstance().self.id) {
                    // Self's money is also written to the tracker's own record.
                    Tracker.getInstance().self.setMoney(result.money);
                    if (result.isBankrupt) {
                        leaveTable(TableListController.SELF_BANKRUPT);
                        // Returning here skips the reset and redraw, as the screen is being left.
                        return;
                    }
                }
                // Removal is from playerList while the loop walks r.playerList.
                if (result.isOut)
                    playerList.removeValue(p, true);
            }
        }
        for (Player p : playerList) {
            p.state = Player.State.WAIT;
            // A newMasterId matching no one leaves the table without a master.
            p.isMaster = p.id == r.newMasterId;
        }
        arrangePlayer();
        screen.showGameEnd();
        screen.organizePlayer();
        screen.renderingFromScratch();
    }

    /**
     * After a lost link the session and the table are asked back, as BaseGameScreen.resume does;
     * the reconnection response then restores the table or leaves it.
     */
    @Override
    public boolean handleNetworkReconnected() {
        super.handleNetworkReconnected();
        Zone zone = Tracker.getInstance().zone;
        // The request carries zone id, room id, table id and self's id and name.
        SocketController.getInstance().send(new InGameReconnectionRequest(zone.id, zone.roomId, zone.currentTable.tableId,
                Tracker.getInstance().self.id, Tracker.getInstance().self.name));
        screen.showLoading();
        return true;
    }

    /**
     * Back to the table list, which gets the reason code as its data.
     */
    protected void leaveTable(int reason) {
        // A 0.5 second gear transition; the exit sound plays as it starts.
        ScreenManager.getInstance().show(TableListController.class, ScreenTransitionGear.init(0.5f, false), reason);
        SoundManager.getInstance().commonSfx.playScreenOut();
    }

    @Override
    public void btnPressedDialog(ConfirmDialog confirmDialog, String tag) {
        super.btnPressedDialog(confirmDialog, tag);
        long tableId = Tracker.getInstance().zone.currentTable.tableId;
        // Either exit dialog's ok leaves the table; only exitGameDialog2 also offers center, which
        // stands up as a guest.
        if ((confirmDialog == screen.exitGameDialog || confirmDialog == screen.exitGameDialog2) && "ok".equals(tag)) {
            SocketController.getInstance().send(new LeaveTableRequest(tableId));
        } else if (confirmDialog == screen.exitGameDialog2 && "center".equals(tag)) {
            SocketController.getInstance().send(new GuestStandRequest(tableId));
        } else if (confirmDialog == screen.startGameDialog && "ok".equals(tag)) {
            // The confirm dialog is the path for a table not yet valid to start; ok sends the
            // start anyway and the server's reply decides.
            SocketController.getInstance().send(new StartGameRequest(tableId));
        }
    }

    @Override
    public void backBtnPressed() {
        screen.showExitGameDialog();
    }

    @Override
    public void backBtnPressed(FunctionLayer layer) {
        screen.showExitGameDialog();
    }

    @Override
    public void tableSettingBtnPressed(FunctionLayer layer) {
        screen.showGameSetting();
    }

    @Override
    public void chatBtnPressed(FunctionLayer layer) {
        screen.showChatDialog();
    }

    @Override
    public void chargingBtnPressed(FunctionLayer layer) {
        screen.showChargingShop();
    }

    /**
     * The master starts at once when the table can start, and is asked first otherwise.
     */
    @Override
    public void startBtnPressed(StartGameSprite startGameSprite) {
        if (checkValidStartGame(playerList)) {
            SocketController.getInstance().send(new StartGameRequest(Tracker.getInstance().zone.currentTable.tableId));
        } else {
            // The dialog's ok then sends the same StartGameRequest through btnPressedDialog.
            screen.showStartGameDialog(true);
        }
    }

    @Override
    public void readyBtnPressed(StartGameSprite startGameSprite) {
        // Always sends ready true; nothing here sends an unready.
        SocketController.getInstance().send(new ReadyGameRequest(Tracker.getInstance().zone.currentTable.tableId, true));
    }

    @Override
    public void onSettingChanged(Map<String, Object> bundle) {
        // The bundle must hold a Long under cur_money and an Integer under player; other types
        // throw ClassCastException, and a missing key sends null.
        SocketController.getInstance().send(new SimpleSettingRequest(Tracker.getInstance().zone.currentTable.tableId,
                (Long) bundle.get("cur_money"), (Integer) bundle.get("player")));
    }

    @Override
    public void sendChat(String content) {
        SocketController.getInstance().send(new ChatRequest(Tracker.getInstance().zone.currentTable.tableId, content));
    }

    public enum State {
        WAIT, PLAY
    }

    public enum CheckStartGameType {
        TWO_OR_MORE_PLAYER, ALL_READY
    }
}
