/*
 * Reads share settings into a map keyed by the numeric id attribute, with one SocialControlData
 * for each social element.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.SocialControlData;
import com.jalrerio.play.util.Util;

/**
 * Share settings: {@code <social id=".." name=".." nameapps=".." description=".." linkapps=".."/>}.
 */
public class SocialLoader extends BundledConfigLoader<IntMap<SocialControlData>> {

	public SocialLoader() {
		super(ConfigManager.SOCIAL_FILE, ConfigManager.SOCIAL_VERSION, "data/config/social.xml");
	}

	@Override
	protected IntMap<SocialControlData> read(XmlReader.Element root) {
		IntMap<SocialControlData> map = new IntMap<SocialControlData>();
		for (XmlReader.Element e : root.getChildrenByName("social")) {
			// A repeated id overwrites the earlier entry; the constructor takes name, nameapps,
			// description and linkapps in that order.
			map.put(Util.toIntegerNotNull(e.getAttribute("id")), new SocialControlData(e.getAttribute("name"),
					e.getAttribute("nameapps"), e.getAttribute("description"), e.getAttribute("linkapps")));
		}
		return map;
	}
}
