/*
 * Holds one zone's id, sort order, lock flag, size and optional message, as filled in by
 * ZoneControlLoader.
 */
package com.jalrerio.play.config.model;

public class ZoneControlData {
	public int id;
	public int order;
	public boolean isLock;
	public int size;

	public String message;

	public ZoneControlData(int idZone, int order, boolean isLock, int size) {
		this.id = idZone;
		this.order = order;
		this.isLock = isLock;
		this.size = size;
	}
}
