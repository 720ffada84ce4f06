package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.PhomPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse{
	public IResponse parse(String mId, boolean status, String data){
		IPlayerJoinedResponse sr = (IPlayerJoinedResponse)super.parse(mId, status, data);
		// This runs regardless of status, so super.parse must always leave a non-null player.
		sr.player.setExtras(new PhomPlayerExtra());
		return sr;
	}
}
