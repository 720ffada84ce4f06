/*
 * Holds a partner name and its referral code.
 */
package com.jalrerio.play.config.model;

public class PartnerData {
	public String partner;
	public String refCode;
}
