/*
 * Builds a guide panel for each zone in the zone control data that has both a loaded Zone and a
 * guide entry. Each such zone adds three label entries: its upper-cased name in yellow medium
 * text, then the first guide text and the first money text in white small text. The whole list
 * goes to the inherited setItem, and the static INSTANCE points to the newest panel.
 */
package com.jalrerio.play.screen.userhome;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.GameGuideData;
import com.jalrerio.play.config.model.ZoneControlData;

/**
 * The lobby's "Hướng dẫn" panel: the guide and stake text of every listed zone, in zone control
 * order, on the left-side guide panel.
 */
public class GuideDialog extends com.jalrerio.play.screen.newPoker.GuideDialog {
	public static GuideDialog INSTANCE;

	public GuideDialog() {
		INSTANCE = this;
		Array<GuideData> items = new Array<GuideData>();
		for (ZoneControlData zoneData : ConfigManager.getInstance().getZoneControlData()) {
			Zone zone = AssetHelper.getInstance().getZone(zoneData.id);
			GameGuideData guide = ConfigManager.getInstance().getGameGuideMap().get(zoneData.id);
			if (zone == null || guide == null) {
				// A zone missing either its Zone asset or its guide entry adds nothing, so the
				// panel can list fewer zones than the control data.
				continue;
			}
			items.add(new GuideData(zone.name.toUpperCase(), AssetHelper.getInstance().commonAss.mediumLS, Color.YELLOW, Label.class));
			items.add(new GuideData(guide.guideList.first().getText(), AssetHelper.getInstance().commonAss.smallLS, Color.WHITE, Label.class));
			items.add(new GuideData(guide.moneyList.first().getText(), AssetHelper.getInstance().commonAss.smallLS, Color.WHITE, Label.class));
		}
		// The items are handed over once, after the loop, so the panel is filled in a single call.
		setItem(items);
	}

	public void show(Stage stage) {
		// Adds the panel straight to the stage as an actor, with no other show step.
		stage.addActor(this);
	}
}
