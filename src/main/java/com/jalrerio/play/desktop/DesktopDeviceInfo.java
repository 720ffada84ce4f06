/*
 * Answers the device hooks on desktop with a constant type and a value provided by GameMain.
 */
package com.jalrerio.play.desktop;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.extend.IDeviceInfo;

/**
 * Device info on desktop: type 4 (the value used when a device gives none) and the MAC that
 * GameMain reads from the local network interface.
 */
public class DesktopDeviceInfo implements IDeviceInfo {

    @Override
    public int getDeviceType() {
        return 4;
    }

    @Override
    public String getMacID() {
        // Delegates, so desktop reports whatever GameMain holds.
        return GameMain.getInstance().getMacID();
    }
}
