/*
 * Shows a fixed 58 by 129 scrolling column of room buttons, one per Room, rebuilt from scratch on
 * each update call. A click only reports the button to the controller. Highlighting happens when
 * selectRoom is called: it undims every button in roomList and then dims the chosen one, so after
 * the call only that button is dimmed.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.tablelist.datamodel.Room;

public class RoomHolder extends Group {

    private TableListController controller;
    private Table table;
    private RoomButton currentSelectedRoomButton;

    /**
     * Buttons in the same order as the rooms passed to update, so selectRoom(int) indexes match
     * positions in that data list.
     */
    private Array<RoomButton> roomList;

    public RoomHolder(TableListController controller) {
        super();
        this.setTransform(false);
        // 129 is three 43-px rows, so three rooms show before the list scrolls.
        this.setSize(58, 129);
        this.controller = controller;
        this.table = new Table();
        ScrollPane scrollPane = new ScrollPane(table, AssetHelper.getInstance().commonAss.defaultSPS);
        this.addActor(scrollPane);
        scrollPane.setFillParent(true);
        roomList = new Array<RoomButton>();
    }

    public void update(Array<Room> roomDataList) {
        // Both the list and the table are emptied so that indexes and rows match only the new
        // data.
        roomList.clear();
        table.clearChildren();
        for (Room room : roomDataList) {
            // falls back to the texture of room type 1 when the type has none
            RoomButton btn = new RoomButton(AssetHelper.getInstance().tableListAss.roomTRMap.get(room.roomType,
                    AssetHelper.getInstance().tableListAss.roomTRMap.get(1)));
            btn.setData(room);
            btn.setSize(58, 43);
            table.add(btn).size(58, 43);
            table.row();
            roomList.add(btn);
            btn.setUserObject(room);
            btn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    controller.roomBtnPressed(btn);
                }
            });
        }
        // Pack sizes the table to its rows so the scroll pane knows how far it can scroll; five
        // rooms give 58 by 215.
        table.pack();
    }


    public void selectRoom(RoomButton selected) {
        for (RoomButton button : roomList) {
            button.setDim(false);
        }

        currentSelectedRoomButton = selected;
        currentSelectedRoomButton.setDim(true);
    }

    /**
     * Any index outside 0 to size - 1, which includes every index on an empty list, is ignored.
     */
    public void selectRoom(int index) {
        if (index >= 0 && index < roomList.size) {
            if (roomList.size != 0) {
                selectRoom(roomList.get(index));
            }
        }
    }

    public RoomButton getCurrentSelectedRoomButton() {
        return currentSelectedRoomButton;
    }

    public Array<RoomButton> getRoomList() {
        return roomList;
    }

    public void setRoomList(Array<RoomButton> roomList) {
        this.roomList = roomList;
    }

}
