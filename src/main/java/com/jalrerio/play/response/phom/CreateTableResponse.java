/*
 * Reuses the shared table-creation parse, then attaches a PhomPlayerExtra to the first listed
 * player.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.phom.PhomPlayerExtra;

public class CreateTableResponse extends ICreateTableResponse{
	public IResponse parse(String mId, boolean status, String data){
		ICreateTableResponse sr = (ICreateTableResponse)super.parse(mId, status, data);
		// This is skipped on failure or when the list is null or empty, and no other player gets
		// an extra here.
		if(status && sr.playerList != null && sr.playerList.size > 0){
			sr.playerList.first().setExtras(new PhomPlayerExtra());
		}
		return sr;
	}
}
