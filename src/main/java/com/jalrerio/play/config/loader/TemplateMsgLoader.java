/*
 * Reads chat templates into a map keyed by zone id, each holding that zone's messages in document
 * order.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.TemplateMsgData;
import com.jalrerio.play.util.Util;

/**
 * Chat templates per zone: {@code <zone id="zone"><msg>text</msg></zone>}.
 */
public class TemplateMsgLoader extends BundledConfigLoader<IntMap<TemplateMsgData>> {

	public TemplateMsgLoader() {
		super(ConfigManager.TEMPLATE_MSG_FILE, ConfigManager.TEMPLATE_MSG_VERSION, "data/config/template_msg.xml");
	}

	@Override
	protected IntMap<TemplateMsgData> read(XmlReader.Element root) {
		IntMap<TemplateMsgData> map = new IntMap<TemplateMsgData>();
		for (XmlReader.Element zone : root.getChildrenByName("zone")) {
			int zoneId = Util.toIntegerNotNull(zone.getAttribute("id"));
			Array<String> msgList = new Array<String>();
			for (XmlReader.Element msg : zone.getChildrenByName("msg")) {
				msgList.add(msg.getText());
			}
			// zoneId is stored both as the key and inside the data; a repeated zone id replaces
			// the earlier list instead of merging with it.
			map.put(zoneId, new TemplateMsgData(zoneId, msgList));
		}
		return map;
	}
}
