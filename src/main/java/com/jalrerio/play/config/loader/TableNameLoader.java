/*
 * Reads table names per zone into a map keyed by zone id. Each value pairs a numeric default name
 * with a map from table id to table name.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.TableNameData;
import com.jalrerio.play.util.Util;

/**
 * Table names per zone: {@code <zone id="zone" name="default name id"><table id=".." name=".."/></zone>}.
 */
public class TableNameLoader extends BundledConfigLoader<IntMap<TableNameData>> {

	public TableNameLoader() {
		super(ConfigManager.TABLE_NAME_FILE, ConfigManager.TABLE_NAME_VERSION, "data/config/table_name.xml");
	}

	@Override
	protected IntMap<TableNameData> read(XmlReader.Element root) {
		IntMap<TableNameData> map = new IntMap<TableNameData>();
		for (XmlReader.Element zone : root.getChildrenByName("zone")) {
			IntMap<String> nameMap = new IntMap<String>();
			for (XmlReader.Element table : zone.getChildrenByName("table")) {
				nameMap.put(Util.toIntegerNotNull(table.getAttribute("id")), table.getAttribute("name"));
			}
			// The zone's name attribute is parsed as an integer, not kept as text; e.g. name="5"
			// stores 5. A repeated zone id replaces the earlier zone.
			map.put(Util.toIntegerNotNull(zone.getAttribute("id")), new TableNameData(Util.toIntegerNotNull(zone.getAttribute("name")), nameMap));
		}
		return map;
	}
}
