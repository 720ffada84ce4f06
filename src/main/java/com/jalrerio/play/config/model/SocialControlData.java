/*
 * Holds a social entry's name, app name, description and link.
 */
package com.jalrerio.play.config.model;

public class SocialControlData {
	/**
	 * The constructor takes the description before the link, unlike the field order below.
	 */
	public SocialControlData(String name, String nameappsStr, String descriptionStr, String linkappsStr) {

		this.name = name;

		this.nameappsStr = nameappsStr;
		this.descriptionStr = descriptionStr;
		this.linkappsStr = linkappsStr;

	}

	public String name;
	public String nameappsStr;
	public String linkappsStr;
	public String descriptionStr;

}
