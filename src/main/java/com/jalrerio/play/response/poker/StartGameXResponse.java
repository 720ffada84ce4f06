/*
 * Parses a poker start reply of element-separated fields: four player ids, then the own card
 * string. timeC is never set here, and on failure statusCode stays at its default while messageId
 * is never set.
 */
package com.jalrerio.play.response.poker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class StartGameXResponse extends IResponse {

	
	public long idXDeal;
	public long idXSmall;
	public long idXBig;
	public long idXStart;
	public Array<Card> selfCardList;
	public long timeC;
	
		@Override
		public IResponse parse(String msgId,boolean status,String content){
			StartGameXResponse r = new StartGameXResponse();
			if(status){
				r.statusCode = true;
				String[]  values=content.split(Constant.SEPERATOR_ELEMENT);
				r.idXDeal = Util.toLongNotNull(values[0]);
				r.idXSmall = Util.toLongNotNull(values[1]);
				r.idXBig = Util.toLongNotNull(values[2]);
				r.idXStart= Util.toLongNotNull(values[3]);

				// An empty card field leaves selfCardList null; otherwise the cards are parsed and
				// printed through Util.
				if(values[4].length() > 0){
					r.selfCardList = Util.parseCard(values[4]);
					Util.printCardList(r.selfCardList);
				}
			}
			return r;
		}
	
}
