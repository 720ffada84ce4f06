/*
 * Plain data holder for a room; the four-argument constructor also sets minMoney to 100, while the
 * empty one leaves every field zero.
 */
package com.jalrerio.play.screen.tablelist.datamodel;

public class Room {
    public int roomType;
    public int betType;
    public int maxCapacity;
    public int id;
    public long minMoney;

    public Room(int roomType, int betType, int maxCapacity, int id) {
        this.roomType = roomType;
        this.betType = betType;
        this.maxCapacity = maxCapacity;
        this.id = id;
        this.minMoney = 100;
    }

    public Room() {
    }
}
