/*
 * Parses a poker deal-step reply whose content is one element-separated list: the next player id,
 * #-separated heap amounts, a card string and an optional point value. On failure the whole
 * content becomes the error text.
 */
package com.jalrerio.play.response.poker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPockerResponse extends IResponse {


	public long nextPlayer;
	public Array<Card> cardList;
	public Array<PlayerInfoL>	heaplist;
	public int myPoint;

	@Override
	public IResponse parse(String msgId,boolean status,String content){
		GetPockerResponse r = new GetPockerResponse();
		r.messageId = msgId;
		r.statusCode = status;
		if(status){
			// Unlike the game-end parse, every heap amount is kept, including zero.
			r.heaplist = new Array<PlayerInfoL>();
			String[]  values=content.split(Constant.SEPERATOR_ELEMENT);
			r.cardList = new Array<Card>();
			r.nextPlayer=Util.toLongNotNull(values[0]);
			String[] list =values[1].split("#");
			for(String s:list){
				long heapMoney =Long.parseLong(s);
				PlayerInfoL heap =new PlayerInfoL(1, heapMoney, -3);
				r.heaplist.add(heap);
			}
			r.cardList = Util.parseCard(values[2]);
			// Without field 3, myPoint is set to -1 rather than left at 0.
			if(values.length>3){
			r.myPoint=Util.toIntegerNotNull(values[3]);			
			}else r.myPoint=-1;
		}else{
			r.error = content;
		}
		return r;
	}
}
