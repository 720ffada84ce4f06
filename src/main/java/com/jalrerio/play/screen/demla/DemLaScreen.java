/*
 * Table screen for the DemLa game, built on BaseTLMNScreen. It fixes the hand size at 13, fills
 * and opens the settings dialog from Tracker and controller state, and picks the rank image shown
 * for each player at game end. It also shows a duty dialog two seconds after one is requested. The
 * settings flow relies on the HIDDEN_CARD key shared with DemlaSettingDialog, and showRank reads
 * each player's DemLaPlayerExtra.
 */
package com.jalrerio.play.screen.demla;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.CardPlayerExtra;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.dialog.ReachDutyDialog;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;

import java.util.HashMap;
import java.util.Map;

public class DemLaScreen extends BaseTLMNScreen<DemLaController> {

    public ReachDutyDialog reachDutyDialog;

    public DemLaScreen(DemLaController controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so this 13 is the value that stands when creation finishes.
        totalCardOnHand = 13;
    }

    @Override
    public void showGameSetting() {
        // The dialog is built once, with the controller as its listener, and then reused; each
        // call refreshes its data before showing it.
        if (gameSettingDialog == null) {
            gameSettingDialog = new DemlaSettingDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
            gameSettingDialog.setListener(controller);
        }

        gameSettingDialog.updateMinMoney(Tracker.getInstance().zone.minRoomMoney);
        gameSettingDialog.updateMaxPlayer(Tracker.getInstance().zone.numPlayerList.shrink());

        Map<String, Object> bundle = new HashMap<>();
        // These keys must match what the dialog reads. HIDDEN_CARD is unboxed to a boolean by
        // DemlaSettingDialog.updateData, so it must always be present.
        bundle.put("max_money", Tracker.getInstance().self.money / 4);
        bundle.put("cur_money", Tracker.getInstance().zone.currentTable.minMoney);
        SmartLogger.getInstance().info(this,
            "Current capacity: " + Tracker.getInstance().zone.currentTable.maxNumPlayer);
        bundle.put("player", Tracker.getInstance().zone.currentTable.maxNumPlayer);
        bundle.put(DemlaSettingDialog.HIDDEN_CARD, controller.isHiddenCard);
        gameSettingDialog.updateData(bundle);

        gameSettingDialog.show(stage);

        // Only the table master may edit settings; with no self player data the dialog opens
        // read-only.
        if (controller.selfPlayerData != null) {
            gameSettingDialog.enableInteraction(controller.selfPlayerData.isMaster);
        } else {
            gameSettingDialog.enableInteraction(false);
        }
    }

    @Override
    public void showGameEnd() {
        super.showGameEnd();
    }

    @Override
    public void showRank(Player dataPlayer, Player shownPlayer) {
        super.showRank(dataPlayer, shownPlayer);

        // The result is read from dataPlayer's extras, but the image is drawn on shownPlayer's
        // rank sprite, so the two may be different Player objects.
        DemLaPlayerExtra dataExtra = (DemLaPlayerExtra) dataPlayer.getExtras();
        CardPlayerExtra shownExtra = (CardPlayerExtra) shownPlayer.getExtras();

        if (dataExtra.isWin) {
            switch (controller.winType) {
                case 1:
                    shownExtra.getRankSprite().show(AssetHelper.getInstance().cardAss.toiTrangTR, 75, 22, false);
                    break;
                default:
                    shownExtra.getRankSprite().show(AssetHelper.getInstance().cardAss.winTR, 57, 27, false);
                    break;
            }
        } else {
            switch (controller.winType) {
                case 1:
                    shownExtra.getRankSprite().show(AssetHelper.getInstance().cardAss.congTR, 39, 19, false);
                    break;
                default:
                    // Outside winType 1, a loser who still holds all 13 cards gets the same cong
                    // image as in winType 1; any other loser gets the lose image.
                    if (dataExtra.cardList.size == 13) {
                        shownExtra.getRankSprite().show(AssetHelper.getInstance().cardAss.congTR, 39, 19, false);
                    } else {
                        shownExtra.getRankSprite().show(AssetHelper.getInstance().cardAss.loseTR, 44, 16, false);
                    }
                    break;
            }
        }
    }

    public void showReachDutyDialog(final boolean isWin) {
        SmartLogger.getInstance().info(this, "Show Reach duty dialog");
        // Created once, centred horizontally at y 120 and inserted right after resultLayer in the
        // root's children, so it draws above that layer.
        if (reachDutyDialog == null) {
            reachDutyDialog = new ReachDutyDialog();
            reachDutyDialog.setPosition(ResolutionHelper.getVirtualWidth() / 2f - reachDutyDialog.getWidth() / 2,
                120 - reachDutyDialog.getHeight() / 2);
            stage.getRoot().addActorAfter(resultLayer, reachDutyDialog);
        }

        reachDutyDialog.setDuty(controller.dutyName + " x" + controller.dutyMulti);
        // The text is set now but the dialog stays hidden; the delayed action on commonLayer shows
        // it 2 seconds later with the isWin captured here.
        reachDutyDialog.hide();
        commonLayer.addAction(Actions.delay(2, Actions.run(new Runnable() {
            @Override
            public void run() {
                reachDutyDialog.showIWinAndReach(isWin);
            }
        })));
    }

    public void hideReachDutyDialog() {
        if (reachDutyDialog != null) {
            reachDutyDialog.hide();
        }
    }
}
