/*
 * Parses a poker turn-action reply: one element-separated list whose first seven fields are
 * required and whose eighth and ninth fill nextplayer and tiendetheo. On failure the returned
 * response has every field at its default.
 */
package com.jalrerio.play.response.poker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReallyTurnResponse extends IResponse {

	
	public long playerAction;
	public long tothem;
	public long tientheo;
	public int luachon;
	public long tongtien;
	public long TonginVong;
	public long tongtienall;
	public long nextplayer;
	public long tiendetheo;
	public Array<Card> selfCardList;
	
		@Override
		public IResponse parse(String msgId,boolean status,String content){
			// A new instance is built on each call, so the receiver's own fields are never
			// changed.
			ReallyTurnResponse r = new ReallyTurnResponse();
			if(status){
				String[]  values=content.split(Constant.SEPERATOR_ELEMENT);
				r.playerAction = Util.toLongNotNull(values[0]);
				r.tothem = Util.toLongNotNull(values[1]);
				r.tientheo = Util.toLongNotNull(values[2]);
				// luachon is the only field parsed as an int; the other numeric fields are longs.
				r.luachon = Util.toIntegerNotNull(values[3]);
				r.tongtien= Util.toLongNotNull(values[4]);
				r.TonginVong= Util.toLongNotNull(values[5]);
				r.tongtienall= Util.toLongNotNull(values[6]);
				// Without field 7, nextplayer stays 0, and without field 8 tiendetheo does;
				// statusCode and messageId are never set here.
				if(values.length>=8){
					r.nextplayer = Util.toLongNotNull(values[7]);
				}
				if(values.length>=9){
					r.tiendetheo = Util.toLongNotNull(values[8]);
				}
			}
			return r;
		}
	
}
