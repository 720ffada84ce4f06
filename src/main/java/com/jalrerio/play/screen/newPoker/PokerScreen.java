package com.jalrerio.play.screen.newPoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;

public class PokerScreen extends BaseGameScreen<PokerController> {
    public PokerScreen(IController controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onCreateBackground(BaseScreen.OnBackgroundCallBack bgCallBack) {
        Group bgLayer = new Group();
        bgLayer.setTransform(false);
        stage.addActor(bgLayer);

        backgroundActor = new Image(AssetHelper.getInstance().cardAss.bg9slotTR);
        bgLayer.addActor(backgroundActor);
        // Background uses CROP fill mode.
        bgCallBack.setFillMode(BaseScreen.OnBackgroundCallBack.FillMode.CROP);

        tableImg = new Image(AssetHelper.getInstance().cardAss.table9slotTR);
        // Table is 70 narrower than the virtual width, capped at 334. Width 480 gives 334; width
        // 320 gives 250.
        final float width = ResolutionHelper.getVirtualWidth() - 70, maxWidth = 334;
        tableImg.setSize(width > maxWidth ? maxWidth : width, 205);
        bgLayer.addActor(tableImg);
        // Centred horizontally. For the 205-high table the vertical centre is 240 - 102.5 - 5 =
        // 132.5.
        tableImg.setPosition(ResolutionHelper.getVirtualWidth() / 2, 240 - tableImg.getHeight() / 2 - 5, Align.center);

        final Zone.LogoInGameData data = Tracker.getInstance().zone.logoInGame;
        // Logo only when the zone supplies logo data; its size comes from that data, centred at y
        // 120.
        if (data != null) {
            logoGameImg = new Image(AssetHelper.getInstance().cardAss.anhLiengTR);
            logoGameImg.setSize(data.width, data.height);
            bgLayer.addActor(logoGameImg);
            logoGameImg.setPosition(stage.getWidth() / 2, 120, Align.center);
        }
    }
}
