/*
 * Parses a mail body reply: the first array entry is split into mailInfo, its first element is the
 * mail id, and its second element is cached in the static mailMap under that id.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.IntMap;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class MailDetailResponse extends IResponse {
	public int mailID;
	public String[] mailInfo;

	public static IntMap<String> eventMap = new IntMap<String>();
	public static IntMap<String> mailMap = new IntMap<String>();
	
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		MailDetailResponse result = new MailDetailResponse();
		result.statusCode = status;
		if (status) {
			String[] values = content.split(Constant.SEPERATOR_ARRAY);
			String[] mailInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			result.mailInfo = mailInfo;
			// Integer.valueOf throws NumberFormatException if the id element is not a number.
			result.mailID = Integer.valueOf(mailInfo[0]);
			MailDetailResponse.mailMap.put(result.mailID, result.mailInfo[1]);
		} else {
			result.error = content;
		}
		return result;
	}

}
