/*
 * Parses chi comparison results, where each top-level section is one player. A section's first
 * list item is a header with id, case type, chi type and cards. Each following item maps an
 * opponent id to a value. The shared ed variable links each header to the items after it in the
 * same section.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class TurnResponse extends IResponse {

    public Array<Player> playerList;

    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        TurnResponse r = new TurnResponse();
        r.messageId = msgId;
        r.statusCode = status;
        if (r.statusCode) {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] aplayer;
            MBPlayerExtra ed = null;
            r.playerList = new Array<Player>();
            for (String value : values) {
                aplayer = value.split(Constant.SEPERATOR_ARRAY);
                // i resets for each section, so the first item of every section is treated as the
                // header.
                int i = 0;
                for (String p : aplayer) {
                    String[] v = p.split(Constant.SEPERATOR_ELEMENT);
                    if (i == 0) {
                        Player pd = new Player();
                        r.playerList.add(pd);
                        ed = new MBPlayerExtra();
                        pd.setExtras(ed);
                        pd.id = Util.toLongNotNull(v[0]);
                        ed.caseType = Util.toIntegerNotNull(v[1]);
                        ed.chiType = Util.toIntegerNotNull(v[2]);
                        ed.isBinhLung = (ed.caseType == -1);
                        // Cards are appended to the extra's list, and a new resultChi map is
                        // created for each player before its opponent items are read.
                        ed.cardDataList.addAll(Util.parseCard(v[3]));
                        ed.resultChi = new ObjectMap<Long, Long>();
                        i = 1;
                    } else {
                        // Later items are opponent id and value pairs; a repeated opponent id
                        // overwrites the earlier value.
                        ed.resultChi.put(Util.toLongNotNull(v[0]), Util.toLongNotNull(v[1]));
                    }
                }
            }
        }
        return r;
    }

}
