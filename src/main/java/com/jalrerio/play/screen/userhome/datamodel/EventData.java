/*
 * Mutable holder for one event entry: position, title text and numeric event ID.
 */
package com.jalrerio.play.screen.userhome.datamodel;

public class EventData {
	public int index;
	public String title;
	public int eventID;
	
	public EventData(int index,String title,int eventID) {
		this.index = index;
		this.title = title;
		this.eventID = eventID;
	}
}
