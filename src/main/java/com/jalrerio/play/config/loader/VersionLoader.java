/*
 * Reads every version element into a list in document order, which getChangeVersion depends on
 * when it takes the first newer match.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.VersionData;
import com.jalrerio.play.util.Util;

/**
 * App versions: {@code <version id="platform" value="version code" update="0|1|2" msg=".." link=".."/>}.
 */
public class VersionLoader extends BundledConfigLoader<Array<VersionData>> {

	public VersionLoader() {
		super(ConfigManager.CHECK_VERSION_FILE, ConfigManager.CHECK_VERSION, "data/config/version.xml");
	}

	@Override
	protected Array<VersionData> read(XmlReader.Element root) {
		Array<VersionData> list = new Array<VersionData>();
		for (XmlReader.Element e : root.getChildrenByName("version")) {
			// value and update are parsed as integers; the constructor takes value, update, msg,
			// id and link in that order.
			list.add(new VersionData(Util.toIntegerNotNull(e.getAttribute("value")), Util.toIntegerNotNull(e.getAttribute("update")),
					e.getAttribute("msg"), e.getAttribute("id"), e.getAttribute("link")));
		}
		return list;
	}
}
