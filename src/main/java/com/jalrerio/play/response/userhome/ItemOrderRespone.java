/*
 * Splits an order reply into text, tels and three network strings, keeping the raw content as
 * well; the split runs whatever the status.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class ItemOrderRespone extends IResponse {
	public String VTs;
	public String VNas;
	public String MBis;
	public String tels = "";
	public String text = "";

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ItemOrderRespone r = new ItemOrderRespone();
		r.messageId = msgId;
		r.statusCode = status;
		r.content = content;
			String[] str = content.split(Constant.SEPERATOR_ELEMENT);
			// With fewer than two elements, text and tels stay as empty strings.
			if(str.length > 1){
				r.text = str[0];
				r.tels = str[1];
			}
			// The three network strings come only with all five fields.
			if(str.length > 4){
				r.VTs = str[2];
				r.VNas = str[3];
				r.MBis = str[4];
			}
		return r;
	}

}
