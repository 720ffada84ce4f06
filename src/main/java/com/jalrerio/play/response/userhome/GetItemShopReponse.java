/*
 * Parses a shop reply into this same instance. The first record is a header carrying the item type
 * and two display flags, and each later record becomes an ItemInfo.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

import java.util.ArrayList;

public class GetItemShopReponse extends IResponse {

	public ArrayList<ItemInfo> itemInfos = new ArrayList<ItemInfo>();
	public String type;
	public boolean isShowCard;
	public boolean isShowVatPham;


	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		itemInfos.clear();
		messageId = msgId;
		statusCode = status;
		this.content = content;
		if (status) {
			String[] temp = content.split(Constant.SEPERATOR_ARRAY);
			type = temp[0].split(Constant.SEPERATOR_ELEMENT)[0];
			// Any value other than "0" turns a flag on. The header is read outside the try, so a
			// header with fewer than three fields throws out of parse.
			isShowCard = temp[0].split(Constant.SEPERATOR_ELEMENT)[1].equals("0") ? false : true;
			isShowVatPham	= temp[0].split(Constant.SEPERATOR_ELEMENT)[2].equals("0") ? false : true;
			try{
				for (int i = 1; i < temp.length; i++) {
					// For type "1", field 1 is split on a space: its second part is passed second
					// and its first part last.
					if(type.equalsIgnoreCase("1")){
						itemInfos.add(new ItemInfo(getData(temp[i], Constant.SEPERATOR_ELEMENT, 0), 
								getData(getData(temp[i], Constant.SEPERATOR_ELEMENT, 1),
										" ", 1), getData(temp[i], Constant.SEPERATOR_ELEMENT, 2), 
										getData(temp[i], Constant.SEPERATOR_ELEMENT, 3), getData(getData(temp[i], Constant.SEPERATOR_ELEMENT, 1),
												" ", 0)));
					}else{
						itemInfos.add(new ItemInfo(getData(temp[i], Constant.SEPERATOR_ELEMENT, 0), 
								getData(temp[i], Constant.SEPERATOR_ELEMENT, 1), getData(temp[i], Constant.SEPERATOR_ELEMENT, 2), 
								getData(temp[i], Constant.SEPERATOR_ELEMENT, 3), "hihi"));
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			error = content;
		}

		return this;
	}
}
