/*
 * Parses a table list into Room levels and their tables, filling the static dataMap keyed by room
 * type, the static tableDatas list and the static zoneID. Each parse wipes that shared state
 * first, so the latest reply replaces what earlier ones left.
 */
package com.jalrerio.play.response.userhome;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.tablelist.datamodel.Room;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

	public class GetTableListResponse extends IResponse {

		
		public static IntMap<Array<TableData>> dataMap = new IntMap<Array<TableData>>();
		public static ArrayList<TableData> tableDatas = new ArrayList<>();
		public  static int zoneID;
		public Array<Room> levelList;

		 /**
		  * levelList must exist before parse adds levels to it.
		  */
		 public GetTableListResponse() {
			levelList = new Array<Room>();
		}
		@Override
		public IResponse parse(String msgId, boolean status, String content) {
			Util.endMeasureTime("get res");
			
			tableDatas.clear();
			// The map is replaced rather than cleared, so code holding the old map keeps the old
			// tables.
			dataMap = new IntMap<Array<TableData>>();
			GetTableListResponse resp =new GetTableListResponse();

			resp.messageId = msgId;
			resp.statusCode = status;
			if(status){
				
				String[] arrayItems = content.split(Constant.SEPERATOR_ARRAY);
				
				
				// The zone ID is the last array item of the whole content. It is read outside the
				// try, so a non-numeric value throws out of parse.
				zoneID = Integer.valueOf(arrayItems[arrayItems.length - 1]);
				
				String[] levelStrList =content.split(Constant.SEPERATOR_DIFF_ARRAY);
				Room aroom = null;
				
				for(String levelStr : levelStrList){
					try
					{
					String[] levelDetailList = levelStr.split(Constant.SEPERATOR_ARRAY);
					for(int i = 0; i < levelDetailList.length; i++){
						// The first item of each level is its header: it sets the room type and
						// minimum money and opens an empty table array for that type.
						if(i == 0){
							aroom = new Room();
							resp.levelList.add(aroom);
							String[] roomDetail = levelDetailList[i].split(Constant.SEPERATOR_ELEMENT);
							aroom.roomType = Util.toIntegerNotNull(roomDetail[0]);
							aroom.minMoney = Util.toLongNotNull(roomDetail[1]);
							
							dataMap.put(aroom.roomType, new Array<TableData>());
						}else{
							
							TableData atable = new TableData();
							// A table joins both collections before its fields are read, so a
							// record failing mid-parse stays with the fields set so far, and the
							// rest of its level, padding included, is skipped.
							tableDatas.add(atable);
							
							dataMap.get(aroom.roomType).add(atable);								
							String[] tableInfoStr = levelDetailList[i].split(Constant.SEPERATOR_ELEMENT);
							atable.index = Util.toIntegerNotNull(tableInfoStr[0]);
							atable.currentNumPlayer = Util.toIntegerNotNull(tableInfoStr[1]);
							atable.minMoney  = Util.toLongNotNull(tableInfoStr[2]);
							atable.tableId = Util.toLongNotNull(tableInfoStr[3]);
							atable.maxNumPlayer = Util.toIntegerNotNull(tableInfoStr[4]);
							atable.nameId = Util.toIntegerNotNull(tableInfoStr[5]);
							boolean isPlaying = "1".equalsIgnoreCase(tableInfoStr[6]);

							// A table whose player count equals its capacity is FULL even while
							// playing. Otherwise a field 6 of "1" gives PLAY and anything else
							// WAIT; 2 of 4 with "1" is PLAY.
							if(atable.currentNumPlayer == atable.maxNumPlayer){
								atable.status = TableData.TableStatus.FULL;
							}
							else{
								atable.status = isPlaying ? TableData.TableStatus.PLAY : TableData.TableStatus.WAIT ; 
							}
						}
											
					}
					
					
					
					// pad each level with empty tables
					if(Tracker.getInstance().zone != null){
						for(int ii= 0; ii < 8; ii++){
							TableData emptytableItem =  new TableData(aroom.minMoney, Tracker.getInstance().zone.maxCapacity);
							dataMap.get(aroom.roomType).add(emptytableItem);	
							
						}
					}
					}
					catch (Exception e) {
						// skip malformed level
					}
				}
			}
			else{
				resp.error = content;
			}
			return resp;
		}

	}
