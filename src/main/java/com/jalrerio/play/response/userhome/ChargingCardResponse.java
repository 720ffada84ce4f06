/*
 * Wraps a card top-up reply and keeps the server text in contentReg whatever the status. On
 * success it also reports a purchase through the GameMain hook.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;

public class ChargingCardResponse extends IResponse {
	public String contentReg;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ChargingCardResponse rs = new ChargingCardResponse();
		rs.messageId = msgId;
		rs.statusCode = status;
		if(status){
			if(content != null){
				rs.contentReg = content;
			}
			// extendAction is optional; without it the reply is returned unreported. The report
			// uses the tracked player's recharge amount and id.
			if(GameMain.extendAction != null){
				GameMain.extendAction.AppsFlyerPurchase(Tracker.getInstance().self.moneyRecharge, "Card", Tracker.getInstance().self.id + "");
			}
		}else{
			if(content != null){
				rs.contentReg = content;
			}
		}
		return rs;
	}
}
