/*
 * Builds an ordered list of EventData, one per record, each holding a 1-based position, its title
 * and its numeric event ID.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.screen.userhome.datamodel.EventData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class EventListResponse extends IResponse {
	public Array<EventData> eventList;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		EventListResponse res = new EventListResponse();
		res.messageId = msgId;
		res.statusCode = status;
		if(status){
			res.eventList = new Array<EventData>();
			if(content != null){
				String[] eventRawList = content.split(Constant.SEPERATOR_ARRAY);
				// j is incremented before each event is built, so the first event gets position 1
				// and the third gets 3.
				int j = 0;
				for(String eventRawStr : eventRawList){
					String[] arr = eventRawStr.split(Constant.SEPERATOR_ELEMENT);
					j ++;
					int eventID = Util.toIntegerNotNull(arr[0]);
					String title = arr[1];
					// Every title is logged at error level.
					SmartLogger.getInstance().error(this,"checking title: "+ title);
					EventData eventdata = new EventData(j, title, eventID);
					res.eventList.add(eventdata);
				}
			}
		}else{
			res.error = content;
		}
		return res;
	}

}
