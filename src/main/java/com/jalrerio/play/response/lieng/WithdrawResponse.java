/*
 * Parses a withdraw notice into the withdrawing player's id and a money amount. On failure, it
 * returns a new instance with both at 0, and statusCode and messageId are not copied.
 */
package com.jalrerio.play.response.lieng;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class WithdrawResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		WithdrawResponse result = new WithdrawResponse();
		if (statusCode) {
			String[] values = msg.split(Constant.SEPERATOR_ELEMENT);
			result.withdrawId = Util.toLongNotNull(values[0]);
			result.money = Util.toLongNotNull(values[1]);

		}
		return result;
	}

	public long withdrawId;
	public long money;
}
