/*
 * Holds server addresses, links, timing values, SMS settings and contact details as public fields
 * with no logic; unset strings stay null and unset ints stay 0.
 */
package com.jalrerio.play.config.model;

public class CoreData {
	public String serverIp;
	public String serverIp2;
	public int serverPort;
	public int deviceInfo;
	public String pingDelay;
	public String avatarsLink;
	public String uploadLink;
	public String startTime;
	public String readyTime;
	public String countDown;
	public String facebook;
	public String giftlink;
	public String versionCode;
	public String currency;
	public String wapsite;

	public String smsNumber;
	public String smsPrice;
	public String smsVTi;
	public String smsVNa;
	public String smsMBi;

	public String smsKHoatNumber;
	public String smsKHoatVTi;
	public String smsKHoatVNa;
	public String smsKHoatMBi;

	public String phone;
	public String email;
}
