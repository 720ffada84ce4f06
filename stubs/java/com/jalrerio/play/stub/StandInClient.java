package com.jalrerio.play.stub;

import com.jalrerio.play.util.Constant;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Part of the game server stand-in: one connected client as the stand-in sees it. It holds the
 * session fields that GameServerStandIn and GameTables read and write, and sends frames: a 4-byte
 * big-endian length, then id, 0x01, "1" or "0", 0x04, content, in UTF-8.
 */
public class StandInClient {
    public long userId;
    public String name = "";
    public long money;
    public long exp;
    public String avatar = "0";
    public int zoneId;
    public long tableId;
    /** Stake of the table the player sits at, named in the invitations the player sends. */
    public long minMoney;
    /** Set by NoneInvite: the player takes no more invitations. */
    public boolean noInvite;
    GameServerStandIn.Account account;
    final Socket socket;
    private final DataOutputStream out;

    StandInClient(Socket socket) throws IOException {
        this.socket = socket;
        out = new DataOutputStream(socket.getOutputStream());
    }

    public synchronized void send(String id, boolean ok, String content) {
        byte[] b = (id + Constant.SEPERATOR_ELEMENT + (ok ? "1" : "0") + Constant.SEPERATOR_N4 + content)
                .getBytes(StandardCharsets.UTF_8);
        try {
            out.writeInt(b.length);
            out.write(b);
            out.flush();
        } catch (IOException e) {
            System.out.println("[server] send " + id + " to " + name + " failed: " + e);
        }
    }

    /** Counts a finished hand in the player's win/lose statistics for the zone. */
    public void result(int zoneId, boolean win) {
        if (account != null) {
            account.stats.computeIfAbsent(zoneId, z -> new int[2])[win ? 0 : 1]++;
        }
    }
}
