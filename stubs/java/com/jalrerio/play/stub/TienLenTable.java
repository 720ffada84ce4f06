package com.jalrerio.play.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import static com.jalrerio.play.stub.GameTables.A;
import static com.jalrerio.play.stub.GameTables.D;
import static com.jalrerio.play.stub.GameTables.cards;
import static com.jalrerio.play.stub.GameTables.join;

/**
 * Stand-in for a Tiến Lên (DemLa, zone 5) table of the game server, not the real server. It deals
 * 13 cards each, refuses plays that are not the mover's turn, not in the hand, not a set or that
 * don't beat the table, and plays the stand-in player's turns by a simple rule: lead the lowest
 * card, else the lowest set that beats the table, else pass. The first to empty the hand wins and
 * every other player pays the stake for each card left.
 */
public class TienLenTable extends GameTables.Table {
    private long winner;
    private int turn, lastBy;
    /** The set to beat; null when the round is new. */
    private List<Integer> last;

    /** 3 lowest up to A and 2 highest, then the suit. */
    static int power(int v) {
        return rank(v) * 4 + (v - 1) / 13;
    }

    static int rank(int v) {
        return ((v - 1) % 13 + 11) % 13;
    }

    /** {type, size, top power, top rank}: type 1-4 same rank, 5 straight, 6 consecutive pairs; null if no set. */
    static int[] kind(List<Integer> p) {
        List<Integer> c = new ArrayList<>(p);
        c.sort(Comparator.comparingInt(TienLenTable::power));
        int n = c.size(), hr = rank(c.get(n - 1));
        boolean same = rank(c.get(0)) == hr, run = n >= 3 && hr < 12, pairs = n >= 6 && n % 2 == 0 && hr < 12;
        for (int i = 1; i < n; i++) {
            run &= rank(c.get(i)) == rank(c.get(i - 1)) + 1;
            pairs &= rank(c.get(i)) == rank(c.get(i - 1)) + (i % 2 == 0 ? 1 : 0);
        }
        int type = same && n <= 4 ? n : run ? 5 : pairs ? 6 : 0;
        return type == 0 ? null : new int[]{type, n, power(c.get(n - 1)), hr};
    }

    /** a beats b: the same kind higher, or a four / consecutive pairs cutting 2s, a four or pairs. */
    static boolean beats(int[] a, int[] b) {
        if (a[0] == b[0] && a[1] == b[1]) return a[2] > b[2];
        boolean twos = b[3] == 12 && b[0] <= 2;
        if (b[0] == 1 && twos) return a[0] == 4 || a[0] == 6;
        if (b[0] == 2 && twos || b[0] == 4 || b[0] == 6 && b[1] == 6) return a[0] == 4 && b[0] != 4 || a[0] == 6 && a[1] >= 8;
        return false;
    }

    @Override
    String info() {
        return join(id, minMoney, playing ? 1 : 0, capacity, nameId, index, hidden ? 1 : 0, 0);
    }

    @Override
    String row(GameTables.Seat s) {
        return join(s.id, s.name, s.avatar, s.money, s.ready ? 1 : 0, 0, 0, s.cards.size());
    }

    /** Header: stake, index, playing, capacity, duty, whose turn, the set to beat ("0" a new round), own cards ("null" none), table id. */
    @Override
    String reconnection(GameTables.Seat s) {
        return join(minMoney, index, playing ? 1 : 0, capacity, 0, playing ? seats.get(turn).id : 0,
                last == null ? "0" : cards(last), s.cards.isEmpty() ? "null" : cards(s.cards), id) + D + players(this::row);
    }

    @Override
    void ready() {
        GameTables.Seat b = standIn();
        if (b == null || playing || seats.size() < 2) return;
        if (b != master()) {
            if (!b.ready) {
                b.ready = true;
                sendAll("1110", join(b.id, 1));
            }
            return;
        }
        for (GameTables.Seat s : seats) if (s != b && !s.ready) return;
        sendAll("1108", "1");
        start();
    }

    @Override
    void start() {
        playing = true;
        last = null;
        turn = -1;
        List<Integer> d = GameTables.deck();
        for (int i = 0; i < seats.size(); i++) {
            GameTables.Seat s = seats.get(i);
            s.start = s.money;
            s.folded = false;
            s.cards.clear();
            s.cards.addAll(d.subList(13 * i, 13 * i + 13));
            s.cards.sort(Comparator.comparingInt(TienLenTable::power));
            if (s.id == winner) turn = i;
        }
        // without last hand's winner, the lowest card leads
        for (int i = 0; turn < 0 && i < 52; i++) {
            for (int j = 0; j < seats.size(); j++) if (power(seats.get(j).cards.get(0)) == i) turn = j;
        }
        for (GameTables.Seat s : seats) s.send("1112", true, join(seats.get(turn).id, cards(s.cards)));
        bot();
    }

    @Override
    boolean move(GameTables.Seat s, String code, String[] f) {
        if (!code.equals("1104")) return false;
        List<Integer> p = new ArrayList<>();
        for (String v : f.length > 2 ? f[2].split("#") : new String[0]) p.add((int) GameTables.num(new String[]{v}, 0));
        String err = !playing || seats.get(turn) != s ? "Chưa đến lượt của bạn"
                : p.isEmpty() ? (last == null ? "Bạn đang đi đầu vòng, không được bỏ lượt" : null)
                : !s.cards.containsAll(p) || new HashSet<>(p).size() < p.size() ? "Bạn không có những quân bài này"
                : kind(p) == null ? "Các quân bài này không thành bộ"
                : last != null && !beats(kind(p), kind(last)) ? "Bài của bạn không chặn được bài trên bàn" : null;
        if (err != null) s.send(code, false, err);
        else play(s, p);
        return true;
    }

    @Override
    void fold(GameTables.Seat s) {
        end(seats.get(seats.get(0) == s ? 1 : 0));
    }

    /** s plays p, or passes when p is empty; the turn goes to the next player still in the round. */
    private void play(GameTables.Seat s, List<Integer> p) {
        int i = seats.indexOf(s), j = i;
        if (p.isEmpty()) {
            s.folded = true;
        } else {
            s.cards.removeAll(p);
            last = p;
            lastBy = i;
        }
        if (s.cards.isEmpty()) {
            sendAll("1104", join(s.id, 0, cards(p), 0, 0, 0));
            end(s);
            return;
        }
        do j = (j + 1) % seats.size(); while (seats.get(j).folded && j != lastBy);
        boolean round = j == lastBy;
        if (round) {
            last = null;
            for (GameTables.Seat o : seats) o.folded = false;
        }
        turn = j;
        sendAll("1104", join(s.id, seats.get(j).id, cards(p), 0, p.isEmpty() ? 1 : 0, round ? 1 : 0));
        bot();
    }

    private void bot() {
        GameTables.Seat b = playing ? seats.get(turn) : null;
        if (b != null && b.c == null) play(b, pick(b.cards));
    }

    /** The stand-in player's set: the lowest card when leading, else the lowest set of the same kind that beats the table. */
    private List<Integer> pick(List<Integer> hand) {
        if (last == null) return new ArrayList<>(hand.subList(0, 1));
        int[] l = kind(last);
        int n = l[1];
        for (int r = 0; r < 13; r++) {
            List<Integer> c = new ArrayList<>();
            for (int k = 0; c != null && k < (l[0] == 5 ? n : 1); k++) {
                List<Integer> of = new ArrayList<>();
                for (int v : hand) if (rank(v) == r + k) of.add(v);
                if (of.size() < (l[0] == 5 ? 1 : n)) c = null;
                else if (l[0] == 5) c.add(of.get(k == n - 1 ? of.size() - 1 : 0));
                else c.addAll(of.subList(of.size() - n, of.size()));
            }
            if (c != null && kind(c) != null && beats(kind(c), l)) return c;
        }
        return new ArrayList<>();
    }

    /** w has emptied the hand: every other player pays the stake per card left, and w becomes master. */
    private void end(GameTables.Seat w) {
        winner = w.id;
        for (GameTables.Seat s : seats) {
            long pay = s == w ? 0 : Math.min(s.money, s.cards.size() * minMoney);
            s.money -= pay;
            w.money += pay;
        }
        StringBuilder rows = new StringBuilder();
        for (GameTables.Seat s : seats) {
            rows.append(rows.length() > 0 ? A : "").append(join(s.id, s.money - s.start, 0, cards(s.cards), 0, s.money < minMoney ? 1 : 0));
            s.ready = false;
        }
        seats.remove(w);
        seats.add(0, w);
        GameTables.settle(this);
        sendAll("1114", join(w.id, 0, w.id) + D + rows);
        ready();
    }
}
