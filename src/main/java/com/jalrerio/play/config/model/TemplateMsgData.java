/*
 * Holds template messages for one zone id.
 */
package com.jalrerio.play.config.model;

import com.badlogic.gdx.utils.Array;

public class TemplateMsgData {

	public int zoneId;
	public Array<String> tempMsgList = new Array<String>();

	/**
	 * The passed list replaces the empty list from the field initializer.
	 */
	public TemplateMsgData(int zoneId, Array<String> tempMsgList) {
		this.zoneId = zoneId;
		this.tempMsgList = tempMsgList;
	}

}
