/*
 * Parses a turn reply of eight element-separated fields in fixed order: acting player, tothem,
 * tientheo, luachon, tongtien, tongtienall, nextplayer and tiendetheo. On failure, the new
 * instance keeps zeros, because statusCode and messageId are not copied there.
 */
package com.jalrerio.play.response.lieng;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReallyTurnResponse extends IResponse {
    @Override
    public IResponse parse(String msgId, boolean statusCode, String msg) {
        ReallyTurnResponse result = new ReallyTurnResponse();
        if (statusCode) {
            String[] values = msg.split(Constant.SEPERATOR_ELEMENT);
            result.playerAction = Util.toLongNotNull(values[0]);
            result.tothem = Util.toLongNotNull(values[1]);
            result.tientheo = Util.toLongNotNull(values[2]);
            result.luachon = Util.toIntegerNotNull(values[3]);
            result.tongtien = Util.toLongNotNull(values[4]);
            result.tongtienall = Util.toLongNotNull(values[5]);
            result.nextplayer = Util.toLongNotNull(values[6]);
            result.tiendetheo = Util.toLongNotNull(values[7]);
        }
        return result;
    }

    public long playerAction;
	public long tothem;
	public long tientheo;
	public int luachon;
	public long tongtien;
	public long tongtienall;
	public long nextplayer;
	public long tiendetheo;
	/**
	 * parse never fills this field, so it stays null on the returned instances.
	 */
	public Array<Card> selfCardList;
}
