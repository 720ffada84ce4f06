/*
 * Parses a player profile reply made of two sections. The first section holds basic player details
 * read by fixed index, and the second holds per-game statistics, each built into a GameStatistic.
 * Every parse, success or failure, also stores its result in the static instance field, which
 * other code can read to get the latest profile.
 */
package com.jalrerio.play.response.common;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.playerinfo.GameStatistic;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPlayerInfoResponse extends IResponse {

	public long id;
	// thong tin co ban
	public String name;
	public long money;
	public int exp;
	public String fullName;
	public String CMT;
	public String address;
	public String phone;
	public boolean isFriend;
	public int friendReqNumber;

	/** danh sach cac bang thong ke */
	public Array<GameStatistic> gameStatList;
	
	/**
	 * Last result of any parse call, overwritten on each call, including failed ones.
	 */
	public static GetPlayerInfoResponse instance;
	
	@Override
	public IResponse parse(String msgId, boolean status,
			String content) {
		GetPlayerInfoResponse r = new GetPlayerInfoResponse();
		r.messageId = msgId;
		r.statusCode = status;
		
		if(status) {
			// Section 0 must hold eight detail elements in order (id, name, money, exp, full name,
			// CMT, address, phone); section 1 holds the statistics array.
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] playerDetail = values[0].split(Constant.SEPERATOR_ELEMENT);
			r.id = Util.toLongNotNull(playerDetail[0]);
			r.name = playerDetail[1];
			r.money = Util.toLongNotNull(playerDetail[2]);
			r.exp = Util.toIntegerNotNull(playerDetail[3]);
			r.fullName = playerDetail[4];
			r.CMT = playerDetail[5];
			r.address = playerDetail[6];
			r.phone = playerDetail[7];
			
			// phan thong tin va tao danh sach thong ke tai day
			String[] gameStatList = values[1].split(Constant.SEPERATOR_ARRAY);
			r.gameStatList = new Array<GameStatistic>();
			for(String gameStatStr : gameStatList) {
				// Each statistic entry needs three integer elements, passed to the GameStatistic
				// constructor in payload order.
				String[] gameStatDetail = gameStatStr.split(Constant.SEPERATOR_ELEMENT);
				GameStatistic stat = new GameStatistic(
						Util.toIntegerNotNull(gameStatDetail[0]),
						Util.toIntegerNotNull(gameStatDetail[1]),
						Util.toIntegerNotNull(gameStatDetail[2]));
				r.gameStatList.add(stat);
			}
		} else {
			// Only the first element of a failure payload is kept as the error.
			r.error = content.split(Constant.SEPERATOR_ELEMENT)[0];
		}
		
		instance = r;
		return r;
	}
	
}
