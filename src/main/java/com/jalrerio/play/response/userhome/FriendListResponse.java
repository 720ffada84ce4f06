/*
 * Parses the friend list into Players, using only the first group of the content. The content must
 * have at least two groups; otherwise the whole content becomes the error.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class FriendListResponse extends IResponse {
	public ArrayList<Player> playersList;
	/**
	 * Hides the inherited content field, so res.content assigns this subclass field.
	 */
	public String content;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		FriendListResponse res = new FriendListResponse();
		res.messageId = msgId;
		res.statusCode = status;
		String[] arr, value;
		res.content = content;
		if (status) {
			if (content != null) {
				arr = content.split(Constant.SEPERATOR_DIFF_ARRAY);
				if(arr.length > 1){
					value = arr[0].split(Constant.SEPERATOR_ARRAY);
					res.playersList = new ArrayList<Player>();
					Player object;
					for(int j=0;j<value.length;j++){
						String[] playerInfo =  value[j].split(Constant.SEPERATOR_ELEMENT);
						object = new Player();
						object.id = Util.toLongNotNull(playerInfo[0]);
						object.name = playerInfo[1];
						object.money = Util.toLongNotNull(playerInfo[2]);
						// Each record needs at least five fields: id, name, money, an unread
						// fourth field, and field 4, which counts as online only when it equals 1.
						object.isOnline = Util.toIntegerNotNull(playerInfo[4]) == 1 ? true : false;
						res.playersList.add(object);
					}
				}else{
					res.error = content;
				}
			}
		}
		return res;
	}

}
