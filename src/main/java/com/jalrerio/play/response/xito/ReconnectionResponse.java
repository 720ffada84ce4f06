/*
 * Turns a reconnection message into a fresh ReconnectionResponse describing the rejoined table. On
 * success the text splits into a game-info section and a player section. Game info always gives
 * table settings, and only while a round runs also gives the current player, sum, own cards and
 * heap entries. Each player row becomes a Player with its cards, and playing rows also become
 * joinList entries in arrival order. On failure only the error text is kept.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.xito.XitoPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReconnectionResponse extends IReconnectionResponse {
    
    /**
     * Set from game-info field 6 only while a round is in play; otherwise it stays 0.
     */
    public long sum;
    public Array<Card> mylist;
    public Array<PlayerInfoL> joinList;
    /**
     * One PlayerInfoL(1, value, -3) per '#'-separated value in game-info field 8.
     */
    public Array<PlayerInfoL> heaplist;
    /**
     * Stays 0 unless the local player's row has more than seven fields; it then takes field 8.
     */
    public long tiendetheo = 0;
    @Override
    public IResponse parse(String messageId, boolean isSuccess, String data) {
        ReconnectionResponse result = new ReconnectionResponse();
        result.messageId = messageId;
        result.statusCode = isSuccess;
        // Counts the rows taken as playing. It indexes joinEntries and decides which row gets isMaster.
        int k=0; 
        if (isSuccess) {
            // Created before the isPlaying check, so it is empty rather than null when no round
            // runs.
            result.heaplist=new Array<PlayerInfoL>();
            // Holds at most nine playing rows; a tenth would throw ArrayIndexOutOfBoundsException
            // at joinEntries[k].
            PlayerInfoL[] joinEntries=new PlayerInfoL[9];
                      
            
            result.playerList = new Array<Player>();
            
            result.mylist = new Array<Card>();
            result.joinList=new Array<PlayerInfoL>();
            // parse data here
            String[] values = data.split(Constant.SEPERATOR_DIFF_ARRAY);
            // 0. game info
            String[] gameinfo = values[0].split(Constant.SEPERATOR_ELEMENT);
            result.minMoney = Util.toLongNotNull(gameinfo[0]);
            result.tableId = Util.toLongNotNull(gameinfo[1]);
            result.index = Util.toIntegerNotNull(gameinfo[2]);
            result.capacity = Util.toIntegerNotNull(gameinfo[3]);
            result.isPlaying = Util.toBooleanNotNull(gameinfo[4]);
            
            if (result.isPlaying) {
                // info khi dang choi
                result.currPlayerId = Util.toLongNotNull(gameinfo[5]);
                result.sum = Util.toLongNotNull(gameinfo[6]);
                result.mylist = Util.parseCard(gameinfo[7]);
                
                // For example, "5#12" yields two heap entries with values 5 and 12.
                String listT []=gameinfo[8].split("#");
                for(String sT:listT){
                    PlayerInfoL heap = new PlayerInfoL(1,Long.parseLong(sT),-3);
                    result.heaplist.add(heap);
                }
            }
         
            // player list
            String[] playerinfo = values[1].split(Constant.SEPERATOR_ARRAY);
            for (String s : playerinfo) {
                String[] playerData = s.split(Constant.SEPERATOR_ELEMENT);
                Player player = new Player();                
                XitoPlayerExtra extra = new XitoPlayerExtra();
                player.setExtras(extra);
                player.id = Util.toLongNotNull(playerData[0]);
                player.name = playerData[1];
                player.money = Util.toLongNotNull(playerData[2]);
                // "1" marks an observer
                boolean isObsever = "1".equalsIgnoreCase(playerData[4]);
                if (isObsever) {
                    player.state = Player.State.WAIT;
                } else 
                    if (result.isPlaying) {
                        player.state = Player.State.PLAY;
                    }
               
                player.isMaster = false;
                // info chi co khi dang play
                if (result.isPlaying) {
                    if (player.state == Player.State.PLAY) {
                        // neu dang choi thi biet la chu
                        if (k==0)
                            player.isMaster = true;
                        
                        // Fields 5 and 6 are read only for playing rows, so other rows may omit
                        // them.
                        int point = Util.toIntegerNotNull(playerData[5]);
                        long bet = Util.toLongNotNull(playerData[6]);
                        joinEntries[k]=new PlayerInfoL(( player.id),bet, point);
                        result.joinList.add(joinEntries[k]);                    
                        k++;
                    }
                }
                // The player keeps this second extras object, which is the one that receives the
                // card list.
                XitoPlayerExtra extra1 = new XitoPlayerExtra();
                player.setExtras(extra1);
                // Only rows with more than seven fields carry cards in field 7; the local player's
                // row, matched by the tracked self id, also gives tiendetheo from field 8.
                if(playerData.length>7){
                
                    extra1.cardDataList=Util.parseCard(playerData[7]);
                    SmartLogger.getInstance().error(this, "\n\n00000Rec "+ playerData[7] +" 00000000\n\n");              
                    if (player.id==Tracker.getInstance().self.id)
                        result.tiendetheo= Util.toLongNotNull(playerData[8]);
                }
                result.playerList.add(player);

               }
            return result;
        } else {
            
            // Only the first element of the failure text is kept.
            result.error = data.split(Constant.SEPERATOR_ELEMENT)[0];
            
            return result;
        }
    }

}
