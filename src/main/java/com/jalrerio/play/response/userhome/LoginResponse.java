/*
 * Parses a login reply into a new Player with id, money, exp and two flags, and writes the flags,
 * the mail alert text and the phone-dialog flag into the shared Tracker player as well. Optional
 * trailing fields, read by position, set the zone, the relogin marker in GameMain and the match
 * id.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class LoginResponse extends IResponse {
	public Player self;
	public long matchid = 0 ;

	ErrorResponse s;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		LoginResponse result = new LoginResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status) {
			String[] values = content.split(Constant.SEPERATOR_ELEMENT);
			result.self = new Player();
			result.self.id = Util.toLongNotNull(values[0]);
			result.self.money = Util.toLongNotNull(values[1]);
			result.self.exp = Util.toLongNotNull(values[2]);
			
			result.self.chkEvent = Util.toBooleanNotNull(values[3]);
			result.self.checkMail = Util.toBooleanNotNull(values[4]);
			// A missing sixth field gives an empty string rather than null, both here and in the
			// Tracker copy.
			result.self.alertMailContent = values.length < 6 ? "" : values[5];
			
			Tracker.getInstance().self.chkEvent = Util.toBooleanNotNull(values[3]);
			Tracker.getInstance().self.checkMail = Util.toBooleanNotNull(values[4]);
			Tracker.getInstance().self.alertMailContent = values.length < 6 ? "" : values[5];
			Tracker.getInstance().self.alertMailTitle = values.length < 7 ? "" : values[6];
			
			if (values.length > 7) {
				Tracker.getInstance().self.isShowPhoneDialog = "1".equalsIgnoreCase(values[7]);
			}
			// A ninth field holds a zone number resolved through AssetHelper; its presence sets
			// islogAgain to 1 and its absence resets it to 0.
			if(values.length > 8){
				GameMain.islogAgain = 1;
				Tracker.getInstance().zone = AssetHelper.getInstance().getZone(Util.toIntegerNotNull(values[8]));
			}else {
				GameMain.islogAgain = 0;
			}
			// matchid keeps its initial 0 unless a tenth field is sent.
			if (values.length > 9) {
				result.matchid = Util.toLongNotNull(values[9]);
			}
			// Every successful login clears the fast-login flag and isTkFB.
			Tracker.getInstance().self.isFastLogin = false;
			GameMain.isTkFB = 0;
		} else {
			result.error = content;
		}
		return result;
	}
	
}
