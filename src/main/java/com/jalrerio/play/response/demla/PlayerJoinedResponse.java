package com.jalrerio.play.response.demla;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.demla.DemLaPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse
{
	@Override
	public IResponse parse(String messageId, boolean status, String content)
	{
		IPlayerJoinedResponse _return = (IPlayerJoinedResponse)super.parse(messageId, status, content);
		// This runs regardless of status, so the base parse must always yield a non-null player.
		_return.player.setExtras(new DemLaPlayerExtra());
		
		return _return;
	}

}
