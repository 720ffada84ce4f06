/*
 * Single-tab dialog that asks the server for one player's info and shows it in an AboutMeTable.
 * Only the latest instance stays registered with SocketController: the constructor removes the
 * previous static instance as a listener before adding itself. sendGetInfoReq sends
 * GetPlayerInfoRequest. captureNotification accepts only the GET_PLAYER_INFO id, and
 * receiveNotification rebuilds the table and shows the dialog when the response arrives. While the
 * dialog is shown, RankDialog's instance is hidden; hide makes it visible again.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.request.common.GetPlayerInfoRequest;
import com.jalrerio.play.response.common.GetPlayerInfoResponse;
import com.jalrerio.play.screen.leaderboard.RankDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class AboutMeDialog extends BaseTabDialog implements SocketController.IResponseListener{


    private AboutMeTable aboutMeTB;
    public GetPlayerInfoResponse response;
    public Player player = new Player();

    public static AboutMeDialog instance;

    public AboutMeDialog() {
        super(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
        if (instance != null) {
            SocketController.getInstance().removeResponseListener(instance);
        }
        instance = this;
        SocketController.getInstance().addResponseListener(this);

        TabItem[] items = {
                new TabItem("THÔNG TIN ",AssetHelper.getInstance().userHomeAss.tab1BtnStyle)
        };
        setTabItems(items);
        // Loading stays on the current screen until a player-info response arrives or the dialog
        // is hidden.
        GameMain.getInstance().getCurScreen().showLoading();
    }

    public String playerID;

    public void sendGetInfoReq(String pID) {
        this.playerID = pID;
        GetPlayerInfoRequest req  = new GetPlayerInfoRequest(pID);
        SocketController.getInstance().send(req);
        SocketController.getInstance().addResponseListener(this);
        setVisible(true);
    }

    BaseScreen<?> baseScreen;

    @Override
    public boolean captureNotification(String id) {
        // Any id other than GET_PLAYER_INFO returns false.
        int notificationId = Util.toIntegerNotNull(id);
        switch (notificationId) {
            case Constant.GET_PLAYER_INFO:return true;
        }
        return false;
    }

    @Override
    public void receiveNotification(IResponse rsp) {
        // The exact-class comparison means only GetPlayerInfoResponse itself matches, not a
        // subclass.
        if(rsp.getClass() == GetPlayerInfoResponse.class){
            this.response = (GetPlayerInfoResponse)rsp;
            // Any earlier table is removed first, so repeated responses leave one table in the
            // container.
            if (aboutMeTB != null) {
                aboutMeTB.remove();
            }
            // The table is placed at (10, 3) and sized to the container minus 20 in each
            // dimension.
            aboutMeTB = new AboutMeTable(10, 3, getDialogContainer().getWidth() - 20, getDialogContainer().getHeight() - 20);
            getDialogContainer().addActor(aboutMeTB);
            // show turns loading on, so hideLoading must come after it for the overlay to end
            // hidden.
            show(GameMain.getInstance().getCurScreen().stage);
            GameMain.getInstance().getCurScreen().hideLoading();
        }
    }

    @Override
    public void show(Stage stage) {
        GameMain.getInstance().getCurScreen().showLoading();
        if(RankDialog.INSTANCE != null) {
            RankDialog.INSTANCE.setVisible(false);
        }
        super.show(stage);
    }

    @Override
    public void hide() {
        GameMain.getInstance().getCurScreen().hideLoading();
        if(RankDialog.INSTANCE != null) {
            RankDialog.INSTANCE.setVisible(true);
        }
        super.hide();
    }
}
