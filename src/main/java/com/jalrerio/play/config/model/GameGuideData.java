/*
 * Holds guide and money XML elements with a default name id; the constructor leaves nameMap null
 * until it is set directly.
 */
package com.jalrerio.play.config.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.XmlReader;

public class GameGuideData {

	public Array<XmlReader.Element> guideList;
	public Array<XmlReader.Element> moneyList;
	public IntMap<String> nameMap;
	public int defaultNameId;

	public GameGuideData(int defaultId, Array<XmlReader.Element> guideList, Array<XmlReader.Element> moneyList) {
		this.defaultNameId = defaultId;
		this.guideList = guideList;
		this.moneyList = moneyList;
	}

}
