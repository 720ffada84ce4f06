/*
 * Draws the arrow of a settings section header and turns it to show whether the section is open.
 */
package com.jalrerio.play.screen.settingdialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

/**
 * Header of a collapsible section of the settings dialog. Its arrow turns 90 degrees while the
 * section is open.
 */
public class HeaderRow extends Group {
  private Image arrowImg;

  public HeaderRow() {
    arrowImg = new Image(AssetHelper.getInstance().commonAss.sortIconTR);
    // Rotation pivots on the image centre, so the arrow turns in place instead of swinging around
    // a corner.
    arrowImg.setOrigin(Align.center);
    addActor(arrowImg);
  }

  public void expand() {
    // expand and collapse each set an absolute angle, so repeated calls do not add up.
    arrowImg.setRotation(90);
  }

  public void collapse() {
    arrowImg.setRotation(0);
  }
}
