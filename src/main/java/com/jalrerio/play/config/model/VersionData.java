/*
 * Holds a version value, an update flag, a message, an id and a link.
 */
package com.jalrerio.play.config.model;

public class VersionData {
	public String id;
	public int value;
	public int isUpdate;

	public String msg;
	public String link;

	/**
	 * Arguments come in the order value, isUpdate, msg, id, link, which differs from the field
	 * order.
	 */
	public VersionData(int value, int isUpdate, String msg, String id, String link) {
		this.value = value;
		this.isUpdate = isUpdate;

		this.msg = msg;
		this.id = id;
		this.link = link;
	}

}
