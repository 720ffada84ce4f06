/*
 * Builds one MailData entry for each array-separated record in a successful reply.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class MailListResponse extends IResponse {
	public Array<MailData> eventList;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		MailListResponse result = new MailListResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status) {
			result.eventList = new Array<MailData>();
			// A success with null content yields an empty list rather than null, while a failure
			// leaves eventList null.
			if (content != null) {
				String[] eventRawList = content.split(Constant.SEPERATOR_ARRAY);
				for (String eventRawStr : eventRawList) {
					// Each record needs at least five elements, since MailData reads indexes 0 to
					// 4.
					String[] params = eventRawStr.split(Constant.SEPERATOR_ELEMENT);
					MailData event = new MailData(params);
					result.eventList.add(event);
				}
			}
		} else {
			result.error = content;
		}
		return result;
	}

}
