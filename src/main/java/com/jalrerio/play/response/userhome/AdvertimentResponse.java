/*
 * Parses an advertisement reply. On success it reads only the first group of the content, and
 * keeps that group's second field as the ad text only when its first field equals 2.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class AdvertimentResponse extends IResponse {
	public String ads;
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		AdvertimentResponse rs = new AdvertimentResponse();
		rs.messageId = msgId;
		rs.statusCode = status;
		String[] arr;
		if(status){
			arr = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] elementInfo = arr[0].split(Constant.SEPERATOR_ELEMENT);
			// For example, a first group of 2 followed by a text field sets ads to that text. Any
			// other leading number leaves ads null.
			if(Util.toIntegerNotNull(elementInfo[0]) == 2){
				if(elementInfo[1] != null){
					rs.ads = elementInfo[1];
				}
			}
		}
		return rs;
	}

}
