/*
 * Plain holder for one payment option, storing seven string fields in the order the SMS list
 * supplies them, with no parsing or checks.
 */
package com.jalrerio.play.response.userhome;

public class ChargingInfo {
		public String TYPE;
		public String TITLE;
		public String SEVICE_CODE;
		public String VND;
		public String CASH;
		public String TELNUMBER;
		public String RATE;
		
		public ChargingInfo(String TYPE,String TITLE,String SEVICE_CODE,String VND,String CASH,String TELNUMBER,String RATE) {
			this.TYPE = TYPE;
			this.TITLE = TITLE;
			this.SEVICE_CODE = SEVICE_CODE;
			this.VND = VND;
			this.CASH = CASH;
			this.TELNUMBER = TELNUMBER;
			this.RATE = RATE;
		}
	}
