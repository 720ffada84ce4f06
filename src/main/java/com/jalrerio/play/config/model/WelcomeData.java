/*
 * Wraps a single welcome text value.
 */
package com.jalrerio.play.config.model;

public class WelcomeData {
	public WelcomeData(String value) {
		this.ADSTR = value;
	}

	public String ADSTR;

}
