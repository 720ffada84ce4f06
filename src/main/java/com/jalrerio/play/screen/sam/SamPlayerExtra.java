/*
 * Extends DemLaPlayerExtra with the báo Sâm flag and the Sâm hand count.
 */
package com.jalrerio.play.screen.sam;

import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.screen.demla.DemLaPlayerExtra;

/**
 * Sâm uses the Tiến Lên parsers, so update() also takes a plain DemLaPlayerExtra and copies the
 * Sâm fields only from a SamPlayerExtra.
 */
public class SamPlayerExtra extends DemLaPlayerExtra {
    public boolean isBaoSam;
    public int samNumHand;

    @Override
    public void update(IExtraData extras) {
        super.update(extras);
        // When given a plain DemLaPlayerExtra, the two Sâm fields keep their previous values
        // instead of being reset.
        if (extras instanceof SamPlayerExtra) {
            isBaoSam = ((SamPlayerExtra) extras).isBaoSam;
            samNumHand = ((SamPlayerExtra) extras).samNumHand;
        }
    }
}
