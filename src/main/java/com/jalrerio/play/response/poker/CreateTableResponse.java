/*
 * Adapts the shared create-table parse for poker: after the parent class parses the reply, a
 * success attaches a PokerPlayerExtra to the first listed player and a failure records the error
 * text.
 */
package com.jalrerio.play.response.poker;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;
import com.jalrerio.play.util.Constant;

public class CreateTableResponse extends ICreateTableResponse{

	
	@Override
	public IResponse parse(String msgId,boolean status,String content){
		ICreateTableResponse r = (ICreateTableResponse)super.parse(msgId, status, content);
		if(status){
			// Only the first entry of playerList receives poker extras here.
			r.playerList.first().setExtras(new PokerPlayerExtra());
		}else{
			// The error text is the first segment before the different-array separator.
			r.error = content.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
		}
		return r;
	}
	
}
