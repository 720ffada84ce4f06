/*
 * Parses one event's detail and caches it by event ID in the static eventMap, which every instance
 * shares and which outlives the response.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.IntMap;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class EventDetailResponse extends IResponse {
	public String eventDetailInfo;
	public int eventID;
	public static IntMap<String> eventMap = new IntMap<String>();
	public static IntMap<String> mailMap= new IntMap<String>();
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		EventDetailResponse rs = new EventDetailResponse();
		rs.statusCode = status;
		if(status){
			String[] arr = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] eventInfo = arr[0].split(Constant.SEPERATOR_ELEMENT);
			rs.eventDetailInfo = eventInfo[1];
			// Integer.valueOf throws on a non-numeric ID, and put replaces any text cached earlier
			// for the same ID.
			rs.eventID = Integer.valueOf(eventInfo[0]);  
			eventMap.put(rs.eventID, rs.eventDetailInfo);
		}else{
			rs.error = content;
		}
		return rs;
	}

}
