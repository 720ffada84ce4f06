/*
 * Parses a turn update from at least six element-separated numeric fields: player id, tothem,
 * tientheo, a luachon code and two totals, plus an optional next player id and tiendetheo.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReallyTurnResponse extends IResponse {
	
	//RallyTurn:=playerActionID|=tothem |=tienTheo |=luachon |= tong tien |= tong tienall
	public long playerAction;
	public long tothem;
	public long tientheo;
	public long tiendetheo;
	public int luachon;
	
	public long tongtien;
	public long tongtienall;
	public long nextplayer;
	public Array<Card> selfCardList;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ReallyTurnResponse r = new ReallyTurnResponse();
		// A false status returns a result with every field left at its default.
		if(status){
			String values[] = content.split(Constant.SEPERATOR_ELEMENT);
			r.playerAction = Util.toLongNotNull(values[0]);   //player id
			r.tothem = Util.toLongNotNull(values[1]);
			r.tientheo = Util.toLongNotNull(values[2]);
			r.luachon = Util.toIntegerNotNull(values[3]);
			r.tongtien = Util.toLongNotNull(values[4]);
			r.tongtienall = Util.toLongNotNull(values[5]);
			// Field 6 sets nextplayer and field 7 sets tiendetheo, so tiendetheo is read only when
			// nextplayer is also present.
			if(values.length >= 7 ){
				r.nextplayer = Util.toLongNotNull(values[6]);
				if (values.length > 7) {
					r.tiendetheo = Util.toLongNotNull(values[7]);
				}
			}
		}
		return r;
	}

}
