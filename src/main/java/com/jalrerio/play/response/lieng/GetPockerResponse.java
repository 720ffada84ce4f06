/*
 * Parses the deal reply from one element-separated record: the first player id, the own cards with
 * their diem, and timeC. On failure, the new instance keeps default fields, because statusCode and
 * messageId are not copied there.
 */
package com.jalrerio.play.response.lieng;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPockerResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		GetPockerResponse result = new GetPockerResponse();
		if (statusCode) {
			result.statusCode = true;
			String[] values = msg.split(Constant.SEPERATOR_ELEMENT);
			result.player_first = Util.toLongNotNull(values[0]);
			SmartLogger.getInstance().error(this, "\n\n00000to "+ values[1] +" 00000000\n\n");
			// Cards and diem are read only when field 1 is non-empty. An empty field leaves
			// selfCardList null and diem 0, while timeC at field 3 is read either way.
			if (values[1].length() > 0) {
				result.selfCardList = Util.parseCard(values[1]);
				result.diem =  Util.toIntegerNotNull(values[2]);
				Util.printCardList(result.selfCardList);
			}
			result.timeC = Util.toIntegerNotNull(values[3]);
		}
		return result;
	}

    public int timeC;
	public Array<Card> selfCardList;

	public long player_first;
	
	public int diem;

}
