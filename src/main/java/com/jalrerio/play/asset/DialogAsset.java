/*
 * Builds the shared dialog look from the common.pack atlas: two nine-patch backgrounds, a confirm
 * text-button style, a close image-button style and several icon drawables, all kept in public
 * fields that stay null until get() runs. load() queues nothing and unload() frees nothing, so
 * get() relies on common.pack already being loaded in the AssetManager and on commonAss.mediumFont
 * being set before it is called.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.base.actor.TPScalableNinePatch;

public class DialogAsset extends IAsset {
    public NinePatchDrawable confirmDialogBgNP;
    public NinePatchDrawable contentDialogNP;
    public TextButton.TextButtonStyle confirmBtnTBS;
    public ImageButton.ImageButtonStyle cancelBtnIBS;
    public TextureRegionDrawable infoIconTR;
    public TextureRegionDrawable confirmIconTR;
    public TextureRegionDrawable napTheRG;
    public TextureRegionDrawable ruleIconRg;
    public TextureRegionDrawable polycyIconTR;
    public TextureRegionDrawable okRG;

    public DialogAsset(AssetHelper assetHelper) {
        super(assetHelper);
    }

    @Override
    public void load(LoadCompleteListener listener) {
    }

    @Override
    public void get() {
        TextureAtlas atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + "texture/common.pack");
        // The setters replace the drawn border sizes taken from the splits, mostly halving them:
        // the 12-px left split draws 6 wide and the 17-px bottom split draws 8.5 high.
        TPScalableNinePatch tp = new TPScalableNinePatch(atlas.findRegion("dialog_bg"), 12, 13, 13, 17);
        tp.setLeftWidth(6);
        tp.setRightWidth(6);
        tp.setTopHeight(6.5f);
        tp.setBottomHeight(8.5f);
        confirmDialogBgNP = new NinePatchDrawable(tp);

        tp = new TPScalableNinePatch(atlas.findRegion("content_confirm_dialog"), 24, 22, 23, 23);
        tp.setLeftWidth(12);
        tp.setRightWidth(11);
        tp.setTopHeight(11.5f);
        tp.setBottomHeight(11.5f);
        contentDialogNP = new NinePatchDrawable(tp);


        confirmBtnTBS = new TextButton.TextButtonStyle();
        confirmBtnTBS.font = assetHelper.commonAss.mediumFont;
        // With top and bottom heights at 0, the middle row spans the whole button height. The
        // widths are half the splits: 36 becomes 18 and 6 becomes 3.
        tp = new TPScalableNinePatch(atlas.findRegion("btn_ok_dialog"), 36, 6, 0, 64);
        tp.setLeftWidth(18);
        tp.setRightWidth(3);
        tp.setTopHeight(0);
        tp.setBottomHeight(0);
        confirmBtnTBS.up = new NinePatchDrawable(tp);

        cancelBtnIBS = new ImageButton.ImageButtonStyle();
        cancelBtnIBS.up = new TextureRegionDrawable(atlas.findRegion("btn_login_close"));

        infoIconTR = new TextureRegionDrawable(atlas.findRegion("icon_info"));
        confirmIconTR = new TextureRegionDrawable(atlas.findRegion("icon_thongbao"));
        napTheRG = new TextureRegionDrawable(atlas.findRegion("ico_napthe"));
        okRG = new TextureRegionDrawable(atlas.findRegion("btn_ok"));
        polycyIconTR = new TextureRegionDrawable(atlas.findRegion("ico_dieukhoan"));
        ruleIconRg = new TextureRegionDrawable(atlas.findRegion("icon_luatchoi"));
    }

    @Override
    public void unload() {
    }
}
