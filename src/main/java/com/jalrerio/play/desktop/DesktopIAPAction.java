package com.jalrerio.play.desktop;

import com.jalrerio.play.extend.IIAPAction;

/**
 * Desktop has no in-app billing.
 */
public class DesktopIAPAction implements IIAPAction {
}
