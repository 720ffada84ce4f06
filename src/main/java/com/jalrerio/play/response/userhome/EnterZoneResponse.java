/*
 * Turns a zone-entry reply into a list of Room objects, one per record, or stores the content as
 * the error on failure.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.tablelist.datamodel.Room;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class EnterZoneResponse extends IResponse {
		
		public Array<Room> roomList;

		@Override
		public IResponse parse(String msgId, boolean status, String content) {
			EnterZoneResponse resp =new EnterZoneResponse();
			resp.messageId = msgId;
			resp.statusCode = status;
			if(status){
				resp.roomList = new Array<Room>();
				String[] roomRawList =content.split(Constant.SEPERATOR_ARRAY);
				for(String roomRawStr : roomRawList){
					String[] roomInfo = roomRawStr.split(Constant.SEPERATOR_ELEMENT);
					// Records with fewer than two fields are skipped. Field 2 minus one fills the
					// first two Room arguments, then field 1 and field 0 follow; a field 2 of "4"
					// gives 3.
					if(roomInfo.length<2)continue;
					
					Room room = new Room(Util.toIntegerNotNull(roomInfo[2])-1,
							Util.toIntegerNotNull(roomInfo[2])-1, 
							Util.toIntegerNotNull(roomInfo[1])
							,Util.toIntegerNotNull(roomInfo[0]));
					resp.roomList.add(room);
				}
			}
			else{
				resp.error = content;
			}
			return resp;
		}

}
