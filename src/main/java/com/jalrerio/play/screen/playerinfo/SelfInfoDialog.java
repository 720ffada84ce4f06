package com.jalrerio.play.screen.playerinfo;

import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;

/**
 * The player's own info dialog, the role AboutMeDialog plays.
 */
public class SelfInfoDialog extends AboutMeDialog {
}
