/*
 * Mutable record for one table row: its position index, table id, name id, minimum money, current
 * and maximum player counts, show flag and status.
 */
package com.jalrerio.play.screen.tablelist.datamodel;

public class TableData {
    public boolean isShow;
    public int index;
    public long tableId;
    public int nameId;

    public long minMoney;
    public int currentNumPlayer;
    public int maxNumPlayer;

    public TableData() {
        currentNumPlayer = 0;
    }

    /**
     * Builds a table with no server identity: index and tableId are -1 and the status is EMPTY.
     */
    public TableData(long minBet, int maxNumPlayer) {
        currentNumPlayer = 0;
        this.index = -1;
        this.minMoney = minBet;
        this.maxNumPlayer = maxNumPlayer;
        this.status = TableStatus.EMPTY;
        this.tableId = -1;
    }

    /**
     * The rank becomes the index. This constructor does not set status, so it stays null.
     */
    public TableData(int rank, long id, long minBet, int currentNumPlayer, int maxNumPlayer, String jo) {
        this.index = rank;
        this.tableId = id;
        this.minMoney = minBet;
        this.currentNumPlayer = currentNumPlayer;
        this.maxNumPlayer = maxNumPlayer;
    }

    public enum TableStatus {
        EMPTY,
        WAIT,
        PLAY,
        FULL
    }

    public TableStatus status;
}
