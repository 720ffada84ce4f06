/*
 * Builds on the shared create-table parsing: on success it gives the first listed player an
 * XitoPlayerExtra, and on failure it keeps only the first section of the content as the error.
 */
package com.jalrerio.play.response.xito;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.xito.XitoPlayerExtra;
import com.jalrerio.play.util.Constant;

public class CreateTableResponse extends ICreateTableResponse{
	
	@Override
	public IResponse parse(String msgId, boolean status,
			String content) {
		ICreateTableResponse r = (ICreateTableResponse) super.parse(msgId, status, content);
		if (status) {
			r.playerList.first().setExtras(new XitoPlayerExtra());
		} else {
			r.error = content.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
		}
		return r;
	}
}
