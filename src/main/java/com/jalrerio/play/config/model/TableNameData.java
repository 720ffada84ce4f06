/*
 * Holds table names keyed by id, with a default id.
 */
package com.jalrerio.play.config.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

public class TableNameData {

	public int defaultNameId;
	public Array<String> nameList;
	public IntArray nameIdList;
	public IntMap<String> nameMap;

	/**
	 * Starts with two built-in names and default id 1.
	 */
	public TableNameData() {
		defaultNameId = 1;
		nameMap = new IntMap<String>();
		nameMap.put(1, "Nhieu tien thi vao");
		nameMap.put(2, "Zui la chinh");

		init();
	}

	public TableNameData(int defaultNameId, IntMap<String> nameMap) {
		this.defaultNameId = defaultNameId;
		this.nameMap = nameMap;

		init();
	}

	/**
	 * Builds nameList and nameIdList from nameMap, so later changes to nameMap don't show in them
	 * until they are rebuilt.
	 */
	private void init() {
		nameList = new Array<String>();
		for (IntMap.Entry<String> e : nameMap.entries()) {
			nameList.add(e.value);
		}

		nameIdList = new IntArray(nameMap.keys().toArray());
	}

	/**
	 * Returns the built-in fallback name when defaultNameId has no entry in nameMap.
	 */
	public String getDefault() {
		return nameMap.get(defaultNameId, "Chơi là nghiền");
	}
}
