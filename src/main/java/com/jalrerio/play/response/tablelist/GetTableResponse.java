/*
 * Parses a table-list reply into TableData entries, one for each element of the content. Each
 * entry gets a status from its playing flag and its seat count. The parsed list is stored in the
 * tableList of the new response.
 */
package com.jalrerio.play.response.tablelist;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.HashMap;
import java.util.Map;

public class GetTableResponse extends IResponse {
    public Map<Integer, Array<TableData>> dataMap = new HashMap<Integer, Array<TableData>>();
    public Array<TableData> tableList;

    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        GetTableResponse result = new GetTableResponse();
        result.messageId = messageId;
        result.statusCode = statusCode;
        if (statusCode) {
            result.tableList = new Array<TableData>();
            // Null or empty content on success yields an empty table list instead of throwing.
            if (content != null && !content.isEmpty()) {
                String[] tableRawList = content.split(Constant.SEPERATOR_ARRAY);
                for (String tableRawStr : tableRawList) {
                    String[] tableRawInfoList = tableRawStr.split(Constant.SEPERATOR_ELEMENT);
                    // Fields are read out of order: 0 is the index, 1 the current players, 2 the
                    // minimum money, 3 the table id, 4 the capacity and 5 the playing flag. An
                    // entry with fewer than six fields throws.
                    int index = Util.toIntegerNotNull(tableRawInfoList[0]);
                    long tableId = Util.toLongNotNull(tableRawInfoList[3]);
                    int current = Util.toIntegerNotNull(tableRawInfoList[1]);
                    int max = Util.toIntegerNotNull(tableRawInfoList[4]);
                    long min = Util.toLongNotNull(tableRawInfoList[2]);
                    TableData table = new TableData(index, tableId, min, current, max, "aaa");

                    // The table is added before its status is set; the list holds the object
                    // itself, so the status set below is visible through it.
                    result.tableList.add(table);
                    dataMap.put(1, result.tableList);

                    boolean isPlaying = "1".equalsIgnoreCase(tableRawInfoList[5]);
                    // FULL wins whenever current reaches max; otherwise playing tables are PLAY
                    // and idle ones WAIT. For example, 3 of 4 seats with flag 1 gives PLAY, and 4
                    // of 4 gives FULL.
                    if (isPlaying) {
                        if (current < max) {
                            table.status = TableData.TableStatus.PLAY;
                        } else {
                            table.status = TableData.TableStatus.FULL;
                        }
                    } else {
                        if (current < max) {
                            table.status = TableData.TableStatus.WAIT;
                        } else {
                            table.status = TableData.TableStatus.FULL;
                        }
                    }
                }
            }
        } else {
            result.error = content;
        }
        return result;
    }
}
