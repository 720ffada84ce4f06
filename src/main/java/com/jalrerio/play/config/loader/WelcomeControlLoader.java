/*
 * Reads welcome texts into a map from the numeric id attribute to a WelcomeData holding the value
 * text.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.WelcomeData;
import com.jalrerio.play.util.Util;

/**
 * Welcome texts: {@code <welcome id=".." value=".."/>}.
 */
public class WelcomeControlLoader extends BundledConfigLoader<IntMap<WelcomeData>> {

	public WelcomeControlLoader() {
		super(ConfigManager.WELCOME_FILE, ConfigManager.WELCOME_VERSION, "data/config/welcome.xml");
	}

	@Override
	protected IntMap<WelcomeData> read(XmlReader.Element root) {
		IntMap<WelcomeData> map = new IntMap<WelcomeData>();
		for (XmlReader.Element e : root.getChildrenByName("welcome")) {
			// A repeated id keeps only the last element's value.
			map.put(Util.toIntegerNotNull(e.getAttribute("id")), new WelcomeData(e.getAttribute("value")));
		}
		return map;
	}
}
