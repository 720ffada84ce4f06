/*
 * Draws an 80x32 box with a background image under three left-aligned labels, one for each chi,
 * stacked in a table with chi 3 on top. showDecription writes one label's text behind its number
 * prefix, and clearText resets all three to dashed placeholders. The labels start empty, so
 * nothing shows until one of these two methods is called.
 */
package com.jalrerio.play.screen.maubinh;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

public class DescriptionChiSprite extends Group {
	
	private Table table;
	private Image bgImg;
	private Label chi1TypeLb, chi2TypeLb, chi3TypeLb;

	public DescriptionChiSprite() {
		// With transform off, children draw without the group's matrix; this is cheaper, but
		// rotating or scaling the group won't affect them.
		setTransform(false);
		
		setSize(80, 32);
		
		bgImg = new Image(AssetHelper.getInstance().cardAss.descriptionBgTR);
		// The background is sized to the group so it fills the whole box.
		bgImg.setSize(getWidth(), getHeight());
		addActor(bgImg);
		
		chi1TypeLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
		addActor(chi1TypeLb);
		chi2TypeLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
		addActor(chi2TypeLb);
		chi3TypeLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
		addActor(chi3TypeLb);
		
		chi1TypeLb.setAlignment(Align.left);
		chi2TypeLb.setAlignment(Align.left);
		chi3TypeLb.setAlignment(Align.left);
		
		// chi 3 on top, chi 1 at the bottom
		table = new Table();
		// The table fills the group, so its left alignment and 3-pixel left padding apply within
		// the 80x32 box.
		table.setFillParent(true);
		table.align(Align.left);
		table.defaults().align(Align.left);
		table.padLeft(3);
		addActor(table);
		
		table.add(chi3TypeLb);
		table.row();
		table.add(chi2TypeLb);
		table.row();
		table.add(chi1TypeLb);
		
	}
	
	public void showDecription(int chi, String desc) {
		// A chi outside 1 to 3, such as 0, changes no label.
		switch (chi) {
		case 1:
			chi1TypeLb.setText("1. " + desc);
			break;
		case 2:
			chi2TypeLb.setText("2. " + desc);
			break;
		case 3:
			chi3TypeLb.setText("3. " + desc);
			break;
		default:
			break;
		}
	}
	
	public void clearText() {
		chi1TypeLb.setText("1. ---------");
		chi2TypeLb.setText("2. ---------");
		chi3TypeLb.setText("3. ---------");
	}

}
