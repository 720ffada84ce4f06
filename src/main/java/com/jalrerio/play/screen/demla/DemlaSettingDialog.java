/*
 * Adds a hidden-card checkbox to the base game settings dialog. updateData loads the bundle's
 * value into both the previous and current flags, and clicks update the current flag.
 * isChangeSetting compares the two flags to decide whether the OK button shows. buildBundle sends
 * the current flag under HIDDEN_CARD, the same key DemLaScreen fills.
 */
package com.jalrerio.play.screen.demla;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.dialog.GameSettingDialog;

import java.util.Map;

public class DemlaSettingDialog extends GameSettingDialog {

    public static final String HIDDEN_CARD = "hidden";

    private CheckBox hiddenCardCb;

    /**
     * The previous value is the one loaded by updateData; the current value follows the checkbox,
     * and any difference between them counts as a change.
     */
    private boolean isPrevHiddenCard;
    private boolean isCurHiddenCard;

    public DemlaSettingDialog(NinePatch dialogBgNP) {
        super(dialogBgNP);
    }

    @Override
    protected void initSettingLayer() {
        super.initSettingLayer();

        hiddenCardCb = new CheckBox("ẨN SỐ QUÂN BÀI NGƯỜI CHƠI",
            AssetHelper.getInstance().commonAss.checkCbStyle);
        hiddenCardCb.getLabelCell().spaceLeft(5);
        hiddenCardCb.getImageCell().width(16).height(16);
        hiddenCardCb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                isCurHiddenCard = hiddenCardCb.isChecked();
                isChangeSetting();
            }
        });

        table.row();
        table.add(hiddenCardCb).align(Align.left);
    }

    @Override
    public void updateData(Map<String, Object> bundle) {
        super.updateData(bundle);

        // Unboxing throws if the bundle lacks HIDDEN_CARD or holds a non-Boolean. Setting both
        // flags equal leaves no pending change after a reload.
        isPrevHiddenCard = (Boolean) bundle.get(HIDDEN_CARD);
        isCurHiddenCard = isPrevHiddenCard;
        hiddenCardCb.setChecked(isCurHiddenCard);
    }

    @Override
    public void enableInteraction(boolean isSelfMaster) {
        super.enableInteraction(isSelfMaster);

        // Non-masters see the checkbox but cannot click it, so isCurHiddenCard cannot change for
        // them.
        hiddenCardCb.setTouchable(isSelfMaster ? Touchable.enabled : Touchable.disabled);
    }

    @Override
    protected Map<String, Object> buildBundle() {
        Map<String, Object> result = super.buildBundle();
        result.put(HIDDEN_CARD, isCurHiddenCard);

        return result;
    }

    @Override
    protected boolean isChangeSetting() {
        boolean result = super.isChangeSetting();
        // Only when the base reports no change does this method show the OK button itself for a
        // hidden-card difference; the result is true if either setting differs.
        if (!result && isPrevHiddenCard != isCurHiddenCard) {
            result = true;
            setOkBtnVisible(result);
        }
        return result;
    }

}
