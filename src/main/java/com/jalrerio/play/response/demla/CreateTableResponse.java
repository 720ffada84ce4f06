/*
 * Reuses the parent's table-creation parsing and, on success, attaches a fresh DemLaPlayerExtra to
 * the first parsed player.
 */
package com.jalrerio.play.response.demla;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.demla.DemLaPlayerExtra;

public class CreateTableResponse extends ICreateTableResponse
{
	@Override
	public IResponse parse(String messageId, boolean status, String content)
	{
		ICreateTableResponse resp = (ICreateTableResponse)super.parse(messageId, status, content);
		if(status)
		{
			// Array.first() throws if the parsed list is empty.
			resp.playerList.first().setExtras(new DemLaPlayerExtra());
		}
		return resp;
	}
}
