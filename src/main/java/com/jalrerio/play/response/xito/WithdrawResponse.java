/*
 * Parses a withdraw message into an id and a money amount, read from the first two elements on
 * success. On failure both stay 0, and messageId and statusCode are not copied onto the fresh
 * result.
 */
package com.jalrerio.play.response.xito;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class WithdrawResponse  extends IResponse{

    public long withdrawId;
    public long money;
    
   @Override
   public IResponse parse(String messageId, boolean isSuccessful, String data) {
       WithdrawResponse result = new WithdrawResponse();
       
       if (isSuccessful) {

           String[] values = data.split(Constant.SEPERATOR_ELEMENT);
           result.withdrawId = Util.toLongNotNull(values[0]);
           result.money = Util.toLongNotNull(values[1]);
       }
       return result;
   }
}
