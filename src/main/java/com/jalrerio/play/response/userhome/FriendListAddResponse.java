/*
 * Parses friend requests from the first group of the content into a list of Players. Each Player
 * is built from an id, a name, a third field and an online flag.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class FriendListAddResponse extends IResponse {
	public ArrayList<Player> result;
	/**
	 * Hides the inherited content field, so res.content here sets this subclass field.
	 */
	public String content;
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		FriendListAddResponse res = new FriendListAddResponse();
		res.messageId = msgId;
		res.statusCode = status;
		res.content = content;
		String[] arr, requestStrings, requestInfo;
		boolean isOnline;
		if(status){
			arr = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			if(arr[0].length() >= 0  ){
				requestStrings = arr[0].split(Constant.SEPERATOR_ARRAY);
				res.result = new ArrayList<Player>();
				Player object;
				for(int j = 0;j<requestStrings.length; j++){
					requestInfo=  requestStrings[j].split(Constant.SEPERATOR_ELEMENT);
					// Records of one field, such as an empty string, are skipped. Other records
					// need at least four fields, and a non-numeric id throws out of parse. Online
					// is true only when field 3 is 1.
					if(requestInfo.length > 1){
						isOnline = Util.toIntegerNotNull(requestInfo[3]) == 1 ? true : false;
						object = new Player(Long.parseLong(requestInfo[0]), requestInfo[1], requestInfo[2], isOnline);
						res.result.add(object);
					}
				}
				result = null;
			}

		}else{
			SmartLogger.getInstance().error(this, "status false");
		}
		return res;
	}
}
