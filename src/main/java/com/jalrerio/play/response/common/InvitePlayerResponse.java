/*
 * Parses a list of invitable players: each array entry is split into id, name and money and then
 * added to inviteList. The list is created before the status check, so a failed reply or null
 * content yields an empty list rather than null.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.screen.invitedialog.InvitePlayerData;
import com.jalrerio.play.util.Constant;

import java.util.ArrayList;

public class InvitePlayerResponse extends IResponse {

	public ArrayList<InvitePlayerData> inviteList;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		InvitePlayerResponse result = new InvitePlayerResponse();
		result.messageId = msgId;
		result.statusCode = status;
		result.inviteList = new ArrayList<InvitePlayerData>();
		if(status == true && content != null) {
			String[] inviteRawList = content.split(Constant.SEPERATOR_ARRAY);
			for(String inviteRawStr : inviteRawList) {
				InvitePlayerData playerdata = new InvitePlayerData();
				String[] params = inviteRawStr.split(Constant.SEPERATOR_ELEMENT);
				// Long.parseLong is used directly, so a non-numeric id or money throws
				// NumberFormatException and aborts the whole parse.
				playerdata.playerId = Long.parseLong(params[0]);
				playerdata.playerName = params[1];
				playerdata.playerMoney = Long.parseLong(params[2]);
				// Logs each player name at error level through SmartLogger.
				SmartLogger.getInstance().error(this, "playerName: "+params[1]);
				result.inviteList.add(playerdata);
			}
		}
		return result;
	}
}
