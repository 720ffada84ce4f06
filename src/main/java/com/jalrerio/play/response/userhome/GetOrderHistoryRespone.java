/*
 * Parses order history into this instance, reading the content as a flat run of fields taken seven
 * per entry. error is set to the content whatever the status.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

import java.util.ArrayList;

public class GetOrderHistoryRespone extends IResponse{

	public ArrayList<OrderHistoryData> orderHistoryDatas;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		messageId = msgId;
		statusCode = status;
		error = content;
		orderHistoryDatas = new ArrayList<OrderHistoryData>();
		if (content !=null & status){
			String[] temp = content.split(Constant.SEPERATOR_ELEMENT);
			try{
				// A short trailing group throws and is caught, so earlier entries are kept; for
				// example, 21 fields give three entries.
				for(int i=0;i<temp.length;i+=7){
					orderHistoryDatas.add(new OrderHistoryData(temp[i+0], temp[i+1], 
							temp[i+2], temp[i+3],temp[i+4], temp[i+5],temp[i+6]));
				}

			}catch(Exception e){
				e.printStackTrace();
			}
		}else
		{
			error = content;
		}
		return this;
	}
	

}
