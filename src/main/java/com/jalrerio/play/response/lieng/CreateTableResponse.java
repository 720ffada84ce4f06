/*
 * Extends the shared create-table parsing. On success, the first parsed player gets a fresh
 * LiengPlayerExtra. On failure, the error becomes the text before the first different-array
 * separator.
 */
package com.jalrerio.play.response.lieng;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.lieng.LiengPlayerExtra;
import com.jalrerio.play.util.Constant;

public class CreateTableResponse extends ICreateTableResponse {
	public CreateTableResponse() {
		super();

	}

	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		ICreateTableResponse base = (ICreateTableResponse) super.parse(msgId, statusCode, msg);
		if (statusCode) {
			LiengPlayerExtra pe = new LiengPlayerExtra();
			base.playerList.first().setExtras(pe);
		} else {
			String[] array = msg.split(Constant.SEPERATOR_DIFF_ARRAY);
			// This overwrites base.error with the leading segment only.
			base.error = array[0];
		}
		return base;
	}

}
