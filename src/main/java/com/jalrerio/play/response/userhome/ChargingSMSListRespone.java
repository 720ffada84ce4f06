/*
 * Parses the payment option list into this same instance, which it returns, reading the content as
 * a flat run of fields taken seven per option. Every group goes to the global
 * GameMain.saveSMSstruck, while chargingInfos keeps a deduplicated copy.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.charging.SMSPayMent;
import com.jalrerio.play.util.Constant;

import java.util.ArrayList;

public class ChargingSMSListRespone extends IResponse {
	/**
	 * parse only ever sets these to true, so a reused instance keeps a flag raised by an earlier
	 * reply.
	 */
	public boolean isShowSMS = false;
	public boolean isShowCard = false;
	public int smsKM;
	public int cardKM;

	public ArrayList<ChargingInfo> chargingInfos = new ArrayList<ChargingInfo>();
	
	public ArrayList<SMSPayMent> smsPaymentList;
	public boolean isShowGiftCode;
	public boolean isNotIAP = false;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		chargingInfos = new ArrayList<ChargingInfo>();
		messageId = msgId;
		statusCode = status;
		error = content;
		if(status){
			String[] temp = content.split(Constant.SEPERATOR_ELEMENT);
			// A trailing group shorter than seven fields throws out of range and is caught here,
			// so options parsed before it are kept. With 14 fields the loop reads i = 0 and i = 7.
			try {
			boolean isAvailble = false;
			GameMain.saveSMSstruck = new Array<ChargingInfo>();
			// each entry is made of 7 consecutive fields
			for (int i = 0; i < temp.length; i+=7) {
				for(ChargingInfo info : chargingInfos){
					// A group is dropped from chargingInfos only when a kept entry has the same
					// type and VND and that type is "1". Groups of any other type are always kept.
					if(info.VND.equals(temp[i+3]) && info.TYPE.equals(temp[i+0])){
						if(info.TYPE.equals("1")){
							isAvailble = true;
						}
					}
				}
				if(isAvailble == false){
					chargingInfos.add(new ChargingInfo(temp[i+0], temp[i+1], temp[i+2], temp[i+3], temp[i+4], temp[i+5], temp[i+6]));
				}else{
					isAvailble = false;
				}
				GameMain.saveSMSstruck.add(new ChargingInfo(temp[i+0], temp[i+1], temp[i+2], temp[i+3], temp[i+4], temp[i+5], temp[i+6]));
				if("0".equals(temp[i+0])){
					isShowCard = true;
				}
				if("1".equals(temp[i+0])){
					isShowSMS = true;
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			error = content;
		}
		return this;
	}
	}
