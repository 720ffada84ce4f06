package com.jalrerio.play.stub;

import com.jalrerio.play.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Stand-in for the game server's tables (part of GameServerStandIn, not the real server): the table
 * lists of the Tiến Lên (zone 5) and Poker (zone 15) rooms, fast play, create, join, ready/start,
 * leave, kick, stand up and settings. Each table seats one client and one stand-in player; the
 * hands themselves are run by TienLenTable and PokerTable. Everything runs under the server's lock.
 */
public class GameTables {
    static final String E = Constant.SEPERATOR_ELEMENT, A = Constant.SEPERATOR_ARRAY, D = Constant.SEPERATOR_DIFF_ARRAY;
    /** Room type i + 1 holds the tables from ROOMS[i] up. */
    static final long[] ROOMS = {100, 1000, 10000};
    private static final String[] BOTS = {"Hùng", "Lan", "Minh", "Thảo"};
    /** Seconds a seat whose link dropped during a hand waits for the player's in-game reconnection. */
    static final int RECONNECT_WAIT = 30;
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "tables");
        t.setDaemon(true);
        return t;
    });
    private static final Map<GameServerStandIn, List<Table>> LOBBY = new WeakHashMap<>();
    private static long nextId = 100;

    /** One seat: a client, or the stand-in player when c is null. */
    static class Seat {
        /** The seat's link; an in-game reconnection puts the new one here. */
        StandInClient c;
        final long id;
        final String name, avatar;
        long money, start, bet, total;
        boolean ready, folded, allIn, acted, quit;
        final List<Integer> cards = new ArrayList<>();

        Seat(StandInClient c, long id, String name, String avatar, long money) {
            this.c = c;
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.money = money;
        }

        void send(String id, boolean ok, String content) {
            if (c != null && !quit) c.send(id, ok, content);
        }
    }

    abstract static class Table {
        GameServerStandIn server;
        long id, minMoney;
        int zone, index, nameId = 1, capacity = 4;
        boolean playing, hidden, own;
        final List<Seat> seats = new ArrayList<>();
        /** Clients who stood up and watch. */
        final List<StandInClient> guests = new ArrayList<>();

        /** The first section of the join response. */
        abstract String info();

        /** One player of the join response. */
        abstract String row(Seat s);

        /** The zone's in-game reconnection body for s: the table, then its players. */
        abstract String reconnection(Seat s);

        abstract void start();

        /** A game move; false when code is none of this game's. */
        abstract boolean move(Seat s, String code, String[] f);

        /** s leaves during a hand. */
        abstract void fold(Seat s);

        /** Called when a player sits down or changes readiness, and after a hand. */
        abstract void ready();

        void sendAll(String id, String content) {
            for (Seat s : seats) s.send(id, true, content);
            for (StandInClient g : guests) g.send(id, true, content);
        }

        /** The players' rows, master first, joined by 0x02. */
        String players(Function<Seat, String> row) {
            StringBuilder b = new StringBuilder();
            for (Seat s : seats) b.append(s == master() ? "" : A).append(row.apply(s));
            return b.toString();
        }

        Seat master() {
            return seats.isEmpty() ? null : seats.get(0);
        }

        /** Only the stand-in player sits. */
        boolean free() {
            return seats.size() == 1 && seats.get(0).c == null;
        }

        Seat seat(StandInClient c) {
            for (Seat s : seats) if (s.c == c) return s;
            return null;
        }

        Seat standIn() {
            for (Seat s : seats) if (s.c == null) return s;
            return null;
        }
    }

    public static boolean handle(GameServerStandIn server, StandInClient client, String code, String[] fields) {
        List<Table> lobby = lobby(server);
        switch (code) {
            case "110701":
                client.send(code, true, list(lobby, client.zoneId));
                return true;
            case "1246":
                Table best = null;
                for (Table t : lobby) {
                    if (t.zone == num(fields, 0) && t.free() && client.money >= 4 * t.minMoney
                            && (best == null || t.minMoney > best.minMoney)) best = t;
                }
                if (best == null) client.send(code, false, "Không có bàn phù hợp với số tiền của bạn");
                else join(best, client);
                return true;
            case "1100":
                long min = num(fields, 2);
                if (client.zoneId != Constant.ZONE_ID_TLMN && client.zoneId != Constant.ZONE_ID_POKER) {
                    client.send(code, false, "Trò chơi này chưa có bàn chơi");
                } else if (min <= 0 || client.money < 4 * min) {
                    client.send(code, false, "Số tiền của bạn không đủ để tạo bàn");
                } else {
                    leave(lobby, client, 0);
                    Table t = table(server, lobby, client.zoneId, min);
                    t.own = true;
                    if (fields.length > 5) {
                        t.nameId = (int) num(fields, 3);
                        t.capacity = (int) Math.max(2, num(fields, 4));
                    }
                    Seat s = sit(t, client);
                    client.send(code, true, join(t.id, t.minMoney, s.money, t.capacity, t.index));
                    Seat bot = bot(t);
                    t.sendAll("1106", join(bot.id, bot.name, bot.avatar, bot.money));
                    t.ready();
                }
                return true;
            case "1105":
            case "121007":
                join(find(lobby, num(fields, 0)), client);
                return true;
            case "3":
                // an in-game reconnection takes back the seat kept since the link dropped
                Table r = find(lobby, client.tableId);
                for (Seat o : r == null ? new ArrayList<Seat>() : r.seats) {
                    if (o.c != null && o.id == client.userId) {
                        client.money = o.c.money;
                        client.minMoney = r.minMoney;
                        o.c = client;
                        client.send(code, true, r.reconnection(o));
                        return true;
                    }
                }
                return false;
        }
        Table t = find(lobby, client.tableId);
        Seat s = t == null ? null : t.seat(client);
        if (s == null && t != null && code.equals("1103")) {
            // a guest who stood up leaves the table
            leave(lobby, client, 0);
            client.send(code, true, join(client.userId, t.master() == null ? 0 : t.master().id, 0));
            return true;
        }
        if (s == null) return false;
        switch (code) {
            case "1110":
                s.ready = num(fields, 1) == 1;
                t.sendAll(code, join(s.id, s.ready ? 1 : 0));
                t.ready();
                return true;
            case "1108":
                String err = s != t.master() ? "Bạn không phải chủ bàn" : t.playing ? "Ván chơi đang diễn ra"
                        : t.seats.size() < 2 ? "Bàn chưa đủ người chơi" : null;
                for (Seat o : t.seats) if (err == null && o != s && !o.ready) err = o.name + " chưa sẵn sàng";
                if (err != null) {
                    s.send(code, false, err);
                } else {
                    t.sendAll(code, "1");
                    t.start();
                }
                return true;
            case "1103":
            case "121008":
                leave(lobby, client, code.equals("1103") ? 0 : 1);
                return true;
            case "1117":
                Seat k = null;
                for (Seat o : t.seats) if (o.id == num(fields, 1) && o != s) k = o;
                err = s != t.master() ? "Bạn không phải chủ bàn" : t.playing ? "Không thể mời người chơi ra khi đang chơi"
                        : k == null ? "Người chơi không còn trong bàn" : null;
                if (err != null) {
                    s.send(code, false, err);
                } else {
                    s.send(code, true, "");
                    t.sendAll("1116", join(k.id, 0, "Bạn đã bị chủ bàn mời ra khỏi bàn"));
                    t.seats.remove(k);
                }
                return true;
            case "1242":
                if (s != t.master() || t.playing) {
                    s.send(code, false, "Chỉ chủ bàn mới đổi được cài đặt khi chưa chơi");
                } else {
                    t.capacity = (int) Math.max(2, num(fields, 1));
                    t.minMoney = Math.max(1, num(fields, 2));
                    t.hidden = fields.length > 3 && "1".equals(fields[3]);
                    t.sendAll(code, String.join(E, fields));
                }
                return true;
        }
        return t.move(s, code, fields);
    }

    /** A dropped link keeps its seat while the hand plays, until RECONNECT_WAIT runs out; otherwise it leaves. */
    public static void disconnected(GameServerStandIn server, StandInClient client) {
        List<Table> lobby = lobby(server);
        Table t = find(lobby, client.tableId);
        Seat s = t == null ? null : t.seat(client);
        if (s == null || !t.playing) {
            leave(lobby, client, 0);
            return;
        }
        GameServerStandIn.Account a = client.account;
        TIMER.schedule(() -> {
            synchronized (server) {
                if (s.c != client) return;
                client.tableId = t.id;
                leave(lobby, client, 0);
                // the hand's result goes to the account that is still away
                if (a.online == null) a.money = client.money;
            }
        }, RECONNECT_WAIT, TimeUnit.SECONDS);
    }

    /** The stand-in player with this id at any table, or null. */
    static Seat standIn(GameServerStandIn server, String id) {
        for (Table t : lobby(server)) {
            Seat s = t.standIn();
            if (s != null && ("" + s.id).equals(id)) return s;
        }
        return null;
    }

    static long num(String[] f, int i) {
        try {
            return Long.parseLong(f[i].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String join(Object... p) {
        StringBuilder b = new StringBuilder();
        for (Object o : p) b.append(b.length() > 0 ? E : "").append(o);
        return b.toString();
    }

    static String cards(List<Integer> list) {
        StringBuilder b = new StringBuilder();
        for (int v : list) b.append(b.length() > 0 ? "#" : "").append(v);
        return b.toString();
    }

    static List<Integer> deck() {
        List<Integer> d = new ArrayList<>();
        for (int v = 1; v <= 52; v++) d.add(v);
        Collections.shuffle(d);
        return d;
    }

    /** Ends a hand: the clients keep their money and the result counts in their statistics. */
    static void settle(Table t) {
        t.playing = false;
        for (Seat s : t.seats) {
            if (s.c != null) {
                s.c.money = s.money;
                s.c.result(t.zone, s.money > s.start);
            }
        }
    }

    private static synchronized List<Table> lobby(GameServerStandIn server) {
        List<Table> lobby = LOBBY.get(server);
        if (lobby == null) {
            LOBBY.put(server, lobby = new ArrayList<>());
            for (int zone : new int[]{Constant.ZONE_ID_TLMN, Constant.ZONE_ID_POKER}) {
                for (long min : ROOMS) bot(table(server, lobby, zone, min));
            }
        }
        return lobby;
    }

    private static Table table(GameServerStandIn server, List<Table> lobby, int zone, long min) {
        Table t = zone == Constant.ZONE_ID_POKER ? new PokerTable() : new TienLenTable();
        t.server = server;
        t.id = ++nextId;
        t.zone = zone;
        t.minMoney = min;
        for (Table o : lobby) if (o.zone == zone) t.index = Math.max(t.index, o.index);
        t.index++;
        lobby.add(t);
        return t;
    }

    /** Seats a stand-in player. */
    private static Seat bot(Table t) {
        Seat s = new Seat(null, 900000 + t.id, BOTS[(int) (t.id % BOTS.length)], "1", 1000000);
        t.seats.add(s);
        return s;
    }

    private static Table find(List<Table> lobby, long id) {
        for (Table t : lobby) if (t.id == id) return t;
        return null;
    }

    /** The zone's rooms, each with its tables, then the zone id as the last piece. */
    private static String list(List<Table> lobby, int zone) {
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < ROOMS.length; r++) {
            b.append(r > 0 ? D : "").append(r + 1).append(E).append(ROOMS[r]);
            for (Table t : lobby) {
                if (t.zone == zone && t.minMoney >= ROOMS[r] && (r + 1 == ROOMS.length || t.minMoney < ROOMS[r + 1])) {
                    b.append(A).append(join(t.index, t.seats.size(), t.minMoney, t.id, t.capacity, t.nameId, t.playing ? 1 : 0));
                }
            }
        }
        return b.append(A).append(zone).toString();
    }

    private static void join(Table t, StandInClient c) {
        String err = t == null ? "Bàn chơi không còn tồn tại" : !t.free() ? "Bàn đã đầy"
                : c.money < 4 * t.minMoney ? "Bạn cần ít nhất " + 4 * t.minMoney + " để vào bàn này" : null;
        if (err != null) {
            c.send("1105", false, err);
            return;
        }
        leave(lobby(t.server), c, 0);
        Seat s = sit(t, c);
        c.send("1105", true, t.info() + D + t.players(t::row));
        for (Seat o : t.seats) if (o != s) o.send("1106", true, join(s.id, s.name, s.avatar, s.money));
        t.ready();
    }

    private static Seat sit(Table t, StandInClient c) {
        Seat s = new Seat(c, c.userId, c.name, c.avatar, c.money);
        t.seats.add(s);
        c.tableId = t.id;
        c.zoneId = t.zone;
        c.minMoney = t.minMoney;
        return s;
    }

    /** The client leaves its seat (status 0) or stands up (1) to watch as a guest; a hand in play is lost. */
    private static void leave(List<Table> lobby, StandInClient c, int status) {
        Table t = find(lobby, c.tableId);
        c.tableId = status == 1 && t != null ? t.id : 0;
        if (t != null) t.guests.remove(c);
        Seat s = t == null ? null : t.seat(c);
        if (s == null) return;
        if (t.playing) {
            s.quit = true;
            t.fold(s);
        }
        t.seats.remove(s);
        Seat m = t.master();
        String content = join(s.id, m == null ? 0 : m.id, status);
        c.send("1103", true, content);
        t.sendAll("1103", content);
        if (status == 1) t.guests.add(c);
        if (status == 0 && (t.own && t.standIn() == m || m == null)) lobby.remove(t);
    }
}
