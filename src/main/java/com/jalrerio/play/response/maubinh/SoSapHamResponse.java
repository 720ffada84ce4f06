/*
 * Parses sap ham results, where each top-level section is one player. A section's first list item
 * holds the player id and sap type, and each remaining item describes the outcome against one
 * opponent. Per-opponent results are stored as separate MBPlayerExtra objects in the player's
 * sapResultMap, keyed by opponent id.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class SoSapHamResponse extends IResponse{
    
    public Array<Player> playerList;
    
    
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        SoSapHamResponse r = new SoSapHamResponse();
        r.statusCode = status;
        r.messageId = msgId;
        if (r.statusCode) {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            r.playerList = new Array<Player>();
            for (String v : values) {
                String[] playerInfos = v.split(Constant.SEPERATOR_ARRAY);
                // The first item of a section is the player header; its fields 0 and 1 are the id
                // and sap type.
                String[] info = playerInfos[0].split(Constant.SEPERATOR_ELEMENT);
                Player pd = new Player();
                r.playerList.add(pd);
                MBPlayerExtra ed = new MBPlayerExtra();
                pd.setExtras(ed);
                pd.id = Util.toLongNotNull(info[0]);
                ed.sapType = Util.toIntegerNotNull(info[1]);
                ed.sapResultMap = new ObjectMap<Long, MBPlayerExtra>();
                // Starting at 1 skips the header, so a section holding only a header leaves
                // sapResultMap empty.
                for (int i = 1; i < playerInfos.length; i++) {
                    info = playerInfos[i].split(Constant.SEPERATOR_ELEMENT);
                    long oponId = Util.toLongNotNull(info[0]);
                    MBPlayerExtra sapResult = new MBPlayerExtra();
                    // put replaces an earlier entry with the same opponent id, so a duplicate
                    // keeps only the last result.
                    ed.sapResultMap.put(oponId, sapResult);
                    // Only fields 2 and 4 of an opponent item are read; fields 1 and 3 are
                    // skipped, and an item shorter than five fields makes the index throw.
                    sapResult.chiSapHamCount = Util.toIntegerNotNull(info[2]);
                    sapResult.chiSapLangCount = Util.toIntegerNotNull(info[4]);
                }
            }
        } else {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            r.error = values[0];
        }
        return r;
    }
    
}
