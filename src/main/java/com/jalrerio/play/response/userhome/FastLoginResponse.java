/*
 * Parses a quick-login reply into a new Player, copies the flag and mail fields into the tracked
 * player, marks fast login and sets global login state in GameMain. Fields 0 to 7 are required.
 * Fields 8 to 11 are optional: when the reply is shorter they fall back to empty text, a reset
 * flag, or an unchanged match id.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class FastLoginResponse extends IResponse {
	public Player self;
	public long matchid;
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		SmartLogger.getInstance().info(this, "msgId = " + msgId + " with content : " + content);
		FastLoginResponse rs = new FastLoginResponse();
		rs.messageId = msgId;
		rs.statusCode = status;

		if (status) {
			String[] arr = content.split(Constant.SEPERATOR_ELEMENT);
			rs.self = new Player();
			rs.self.id = Util.toLongNotNull(arr[0]);
			rs.self.name = arr[1];
			rs.self.money = Util.toLongNotNull(arr[2]);
			rs.self.passInMd5 = arr[3];
			rs.self.exp = Util.toLongNotNull(arr[4]);
			rs.self.isShowPhoneDialog= Util.toBooleanNotNull(arr[5]);
			rs.self.chkEvent= Util.toBooleanNotNull(arr[6]);
			rs.self.checkMail= Util.toBooleanNotNull(arr[7]);
			rs.self.alertMailContent = arr.length < 9 ? "" : arr[8];
			Tracker.getInstance().self.isShowPhoneDialog = Util.toBooleanNotNull(arr[5]);
			Tracker.getInstance().self.chkEvent= Util.toBooleanNotNull(arr[6]);
			Tracker.getInstance().self.checkMail= Util.toBooleanNotNull(arr[7]);
			Tracker.getInstance().self.alertMailContent =arr.length < 9 ? "" : arr[8];
			Tracker.getInstance().self.alertMailTitle =arr.length < 10 ? "" : arr[9];
			
			Tracker.getInstance().self.isFastLogin = true; 
			GameMain.isTkFB = 1; 
			
			// With exactly 11 fields, islogAgain becomes 1 and the tracked zone is looked up from
			// field 10, while matchid stays 0. With 10 or fewer fields, islogAgain is reset to 0.
			if(arr.length > 10){
				GameMain.islogAgain =  1;
				Tracker.getInstance().zone = AssetHelper.getInstance().getZone(Util.toIntegerNotNull(arr[10]));
			}else{
				GameMain.islogAgain = 0;
			}
			
			if(arr.length > 11){
				rs.matchid = Util.toLongNotNull(arr[11]);
			}
		} else {
			rs.error = content;
		}

		return rs;
	}
}
