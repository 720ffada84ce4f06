/*
 * Reuses the shared player-joined parse, then attaches a new PokerPlayerExtra to the parsed player
 * whatever the status.
 */
package com.jalrerio.play.response.poker;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse{

	@Override
	public IResponse parse(String msgId,boolean status,String content){
		IPlayerJoinedResponse r = (IPlayerJoinedResponse)super.parse(msgId, status, content);
		r.player.setExtras(new PokerPlayerExtra());
		return r;
	}
	
}
