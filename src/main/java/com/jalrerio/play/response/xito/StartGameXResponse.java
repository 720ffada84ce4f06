/*
 * Parses the start-of-game message into the local player's hand. On success statusCode becomes
 * true and selfCardList is filled from the first element; on failure the fresh result keeps its
 * defaults, and messageId is never copied.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class StartGameXResponse extends IResponse{
    public Array<Card> selfCardList;
   
    @Override
    public IResponse parse(String messageId, boolean isSuccess, String data) {
        StartGameXResponse result = new StartGameXResponse();
        
        if (isSuccess) {
            result.statusCode = true;
            // parse data here
            String[] values = data.split(Constant.SEPERATOR_ELEMENT);
  
            // An empty first element leaves selfCardList null, so callers must allow for no hand.
            if (values[0].length() > 0) {
                result.selfCardList = Util.parseCard(values[0]);
                
                //For Test
                Util.printCardList(result.selfCardList);
            }

        }
        return result;
    }
}
