/*
 * Reads a split mail record by position, taking the read flag from element 3 and the date from
 * element 4.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.util.Util;

public class MailData {
	public String id;
	public String nguoigui;
	public String title;
	public String date;
	boolean isread;

	public MailData(String[] params) {
		id = params[0];
		nguoigui = params[1];
		title = params[2];
		date = params[4];
		isread = Util.toBooleanNotNull(params[3]);

	}
}
