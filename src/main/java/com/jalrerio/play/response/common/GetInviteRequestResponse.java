/*
 * Parses one incoming game invitation into a GetInviteRequestData and wraps it in a one-element
 * list. It also copies the entry's fields onto the response's own fields, so callers can read them
 * directly. On failure the whole content becomes the error and the list stays null.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.invitedialog.GetInviteRequestData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class GetInviteRequestResponse extends IResponse {

	/**
	 * Holds exactly one entry after a successful parse.
	 */
	public ArrayList<GetInviteRequestData> inviteReqList;
	public long playerInviteId;
	public long matchID;
	public long tableID;
	public String playerNameInvite;
	public long minBetCash;
	public long zoneID;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		GetInviteRequestResponse result = new GetInviteRequestResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status == true) {
			String[] values = content.split(Constant.SEPERATOR_ELEMENT);
			GetInviteRequestData playerdata = new GetInviteRequestData();
			result.inviteReqList = new ArrayList<GetInviteRequestData>();
			playerdata.playerInviteId = Util.toLongNotNull(values[0]);
			playerdata.matchID = Util.toLongNotNull(values[1]);
			playerdata.tableID = Util.toLongNotNull(values[2]);
			playerdata.playerNameInvite = values[3];
			playerdata.minBetCash = Util.toLongNotNull(values[4]);
			// Index 5 is skipped; the payload needs at least seven elements or this line throws
			// ArrayIndexOutOfBoundsException.
			playerdata.zoneID = Util.toLongNotNull(values[6]);
			result.inviteReqList.add(playerdata);
			
			// These copies repeat the single list entry field by field, so either form can be
			// read.
			result.playerInviteId = playerdata.playerInviteId;
			result.matchID = playerdata.matchID;
			result.tableID = playerdata.tableID;
			result.playerNameInvite = playerdata.playerNameInvite;
			result.minBetCash = playerdata.minBetCash;
			result.zoneID = playerdata.zoneID;
		} else {
			result.error = content;
		}
		return result;
	}
	
}
