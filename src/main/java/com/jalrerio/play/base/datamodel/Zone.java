/*
 * Describes one game zone: its display data, the message classes used for controller, join,
 * joined, create and reconnect, and the room and table the player is in now. The update methods
 * overwrite the room fields and currentTable as the player moves between rooms and tables.
 * resetTable swaps in a fresh TableData.
 */
package com.jalrerio.play.base.datamodel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntArray;
import com.jalrerio.play.base.strategy.IStrategy;
import com.jalrerio.play.config.model.GameGuideData;
import com.jalrerio.play.config.model.TableNameData;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;

/**
 * One game zone from zone_info.xml, with its response classes, the selected room and the table
 * the player is at.
 */
public class Zone {
	public int id;
	public String name;
	public boolean isReadyForRun;
	public IntArray numPlayerList;
	public TableNameData tableNameData;
	public GameGuideData ruleGameData;
	public TextureRegion zoneIconTR;
	public TextureRegion zoneTR;
	public LogoInGameData logoInGame;

	public Class<?> controllerCls;
	public Class<?> joinCls;
	public Class<?> joinedCls;
	public Class<?> createCls;
	public Class<?> reconnCls;

	/**
	 * Never null: it starts as an empty TableData, and resetTable replaces the instance instead of
	 * clearing its fields, so code holding the old instance keeps its old values.
	 */
	public TableData currentTable = new TableData();
	public int maxCapacity;
	public long minRoomMoney;
	public int roomId;
	public int minimumMoney, minTakeMoney, maxTakeMoney;

	public Zone(int id, String name, Class<? extends IStrategy> strategy, Class<?> controllerCls, Class<?> joinCls,
			Class<?> joinedCls, Class<?> createCls, Class<?> reconnCls) {
		this.id = id;
		this.name = name;
		this.controllerCls = controllerCls;
		this.joinCls = joinCls;
		this.joinedCls = joinedCls;
		this.createCls = createCls;
		this.reconnCls = reconnCls;
	}

	/**
	 * Stores the three limits exactly as given; nothing here checks that minTake is at most
	 * maxTake.
	 */
	public void setTakeMoney(int minimum, int minTake, int maxTake) {
		minimumMoney = minimum;
		minTakeMoney = minTake;
		maxTakeMoney = maxTake;
	}

	public void resetTable() {
		currentTable = new TableData();
	}

	public void updateRoom(int roomId, String roomType, long minMoney) {
		this.roomId = roomId;
		this.minRoomMoney = minMoney;
	}

	/**
	 * Changes only the head counts; index, table id and minimum money stay as the other overloads
	 * set them.
	 */
	public void updateTable(int curNumPlayer, int maxNumPlayer) {
		currentTable.currentNumPlayer = curNumPlayer;
		currentTable.maxNumPlayer = maxNumPlayer;
	}

	public void updateTable(int index, long tableId, long minMoney, int capacity) {
		currentTable.index = index;
		currentTable.tableId = tableId;
		currentTable.minMoney = minMoney;
		currentTable.maxNumPlayer = capacity;
	}

	public void updateTable(int index, long tableId, long minMoney, int maxCapacity, int nameId) {
		// Delegates the first four fields so both overloads fill them the same way; maxCapacity
		// goes to currentTable.maxNumPlayer, not to this zone's maxCapacity field.
		updateTable(index, tableId, minMoney, maxCapacity);
		currentTable.nameId = nameId;
	}

	public static class LogoInGameData {
		public TextureRegion logoTR;
		public float width, height;
	}
}
