package com.jalrerio.play.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.jalrerio.play.stub.GameTables.A;
import static com.jalrerio.play.stub.GameTables.D;
import static com.jalrerio.play.stub.GameTables.E;
import static com.jalrerio.play.stub.GameTables.cards;
import static com.jalrerio.play.stub.GameTables.join;

/**
 * Stand-in for a Poker (Texas hold'em, zone 15) table of the game server, not the real server. A
 * hand starts by itself once two players sit: blinds of half and one stake, two hole cards each, a
 * betting round before the flop, the turn and the river, and the stand-in player checks or calls
 * (raising with two pair or better, folding a weak hand to a big bet). The pot goes to the last
 * player standing or to the best five-card hand at showdown.
 */
public class PokerTable extends GameTables.Table {
    private int dealer = -1, turn, street;
    private final List<Integer> board = new ArrayList<>();

    PokerTable() {
        capacity = 5;
    }

    /** Hand value: the category (0 high card .. 8 straight flush) times 16^5, then five ranks 2..14. */
    static long score(List<Integer> cards) {
        int[] cnt = new int[15];
        int[][] suit = new int[4][15];
        for (int v : cards) {
            int r = (v - 1) % 13 == 0 ? 14 : (v - 1) % 13 + 1;
            cnt[r]++;
            suit[(v - 1) / 13][r]++;
        }
        List<Integer> fl = null;
        for (int[] s : suit) {
            int top = straight(s);
            if (top > 0) return key(8, List.of(top), 1, 0);
            List<Integer> rs = ranks(s);
            if (rs.size() >= 5) fl = rs;
        }
        List<Integer> rs = ranks(cnt);
        rs.sort((a, b) -> cnt[b] - cnt[a]);
        int c0 = cnt[rs.get(0)], c1 = rs.size() > 1 ? cnt[rs.get(1)] : 0, top = straight(cnt);
        return c0 == 4 ? key(7, rs, 1, 1) : c0 == 3 && c1 >= 2 ? key(6, rs, 2, 0) : fl != null ? key(5, fl, 5, 0)
                : top > 0 ? key(4, List.of(top), 1, 0) : c0 == 3 ? key(3, rs, 1, 2) : c0 == 2 && c1 == 2 ? key(2, rs, 2, 1)
                : c0 == 2 ? key(1, rs, 1, 3) : key(0, rs, 0, 5);
    }

    private static List<Integer> ranks(int[] cnt) {
        List<Integer> rs = new ArrayList<>();
        for (int r = 14; r >= 2; r--) if (cnt[r] > 0) rs.add(r);
        return rs;
    }

    /** The top of the highest five-rank run (an ace also counts low), or 0. */
    private static int straight(int[] cnt) {
        for (int top = 14; top >= 5; top--) {
            int k = 0;
            while (k < 5 && cnt[top - k == 1 ? 14 : top - k] > 0) k++;
            if (k == 5) return top;
        }
        return 0;
    }

    /** The category, the ranks of its g groups, then the highest kick ranks of the rest. */
    private static long key(int cat, List<Integer> rs, int g, int kick) {
        List<Integer> rest = new ArrayList<>(rs.subList(g, rs.size()));
        rest.sort(Collections.reverseOrder());
        long k = cat;
        for (int i = 0; i < 5; i++) k = k * 16 + (i < g ? rs.get(i) : i - g < kick && i - g < rest.size() ? rest.get(i - g) : 0);
        return k;
    }

    private long score(GameTables.Seat s) {
        List<Integer> c = new ArrayList<>(s.cards);
        c.addAll(board());
        return score(c);
    }

    /** The board cards dealt so far. */
    private List<Integer> board() {
        return board.subList(0, street == 0 ? 0 : Math.min(5, street + 2));
    }

    private long pot() {
        long p = 0;
        for (GameTables.Seat s : seats) p += s.total;
        return p;
    }

    private long max() {
        long m = 0;
        for (GameTables.Seat s : seats) m = Math.max(m, s.bet);
        return m;
    }

    /** Joins happen between hands only. */
    @Override
    String info() {
        return join(id, minMoney, 0, capacity, nameId, index, 0, 0, 0, 0, 0, "", 0, 0);
    }

    @Override
    String row(GameTables.Seat s) {
        return join(s.id, s.name, s.avatar, s.money, 0, 0);
    }

    /**
     * Header: stake, table id, index, capacity, playing, dealer, whose turn, pot, own cards, the pots,
     * board, the street (so the board is never the last, empty field). Players: id, name, money,
     * avatar, observer, 0, bet this street, what the player must put in to call.
     */
    @Override
    String reconnection(GameTables.Seat s) {
        long pot = pot();
        return join(minMoney, id, index, capacity, playing ? 1 : 0, playing ? seats.get(dealer).id : 0,
                playing ? seats.get(turn).id : 0, pot, cards(s.cards), pot, cards(board()), street)
                + D + players(o -> join(o.id, o.name, o.money, o.avatar, 0, 0, o.bet, max() - o.bet));
    }

    @Override
    void ready() {
        next(1500);
    }

    /** The next hand starts after ms while two players with money for the big blind sit. */
    private void next(long ms) {
        GameTables.TIMER.schedule(() -> {
            synchronized (server) {
                int n = 0;
                for (GameTables.Seat s : seats) if (s.money >= minMoney) n++;
                if (!playing && n >= 2 && n == seats.size()) start();
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    @Override
    void start() {
        playing = true;
        street = 0;
        int n = seats.size();
        dealer = (dealer + 1) % n;
        List<Integer> d = GameTables.deck();
        board.clear();
        board.addAll(d.subList(2 * n, 2 * n + 5));
        for (int i = 0; i < n; i++) {
            GameTables.Seat s = seats.get(i);
            s.start = s.money;
            s.bet = s.total = 0;
            s.folded = s.allIn = s.acted = false;
            s.cards.clear();
            s.cards.addAll(d.subList(2 * i, 2 * i + 2));
        }
        int sb = n == 2 ? dealer : (dealer + 1) % n, bb = (sb + 1) % n;
        for (GameTables.Seat s : seats) {
            s.send("1109", true, join(seats.get(dealer).id, seats.get(sb).id, seats.get(bb).id, seats.get((bb + 1) % n).id, cards(s.cards)));
        }
        GameTables.Seat s = seats.get(sb);
        put(s, Math.min(minMoney / 2, s.money));
        sendAll("2000", join(s.id, 0, s.bet, 5, s.money, s.bet, pot()));
        s = seats.get(bb);
        long b = Math.min(minMoney, s.money);
        put(s, b);
        after(bb, 0, b, 5);
    }

    private void put(GameTables.Seat s, long m) {
        s.money -= m;
        s.bet += m;
        s.total += m;
        s.allIn = s.money == 0;
    }

    @Override
    boolean move(GameTables.Seat s, String code, String[] f) {
        if (!code.equals("2000")) return false;
        long m = GameTables.num(f, 2), call = max() - s.bet;
        String err = !playing || seats.get(turn) != s ? "Chưa đến lượt của bạn"
                : m == 0 && call > 0 ? "Bạn phải theo " + call + " hoặc bỏ bài" : m > s.money ? "Bạn không đủ tiền"
                : m > 0 && m < s.money && m < call ? "Bạn phải theo ít nhất " + call
                : m > call && m < s.money && m - call < minMoney ? "Tố thêm ít nhất " + minMoney : null;
        if (err != null) s.send(code, false, err);
        else act(s, m);
        return true;
    }

    /** m chips from s: -1 fold, 0 check, the amount to call, more to raise, the whole stack all-in. */
    private void act(GameTables.Seat s, long m) {
        long call = max() - s.bet;
        int choice = m < 0 ? 0 : m == s.money ? 4 : m == 0 ? 1 : m == call ? 2 : 3;
        if (m < 0) {
            s.folded = true;
            m = 0;
        }
        if (m > call) for (GameTables.Seat o : seats) o.acted = false;
        put(s, m);
        s.acted = true;
        after(seats.indexOf(s), Math.max(0, m - call), m, choice);
    }

    /** Sends seat i's action; then the next player acts, or the street or the hand ends. */
    private void after(int i, long add, long m, int choice) {
        GameTables.Seat s = seats.get(i);
        int live = 0, next = -1;
        for (GameTables.Seat o : seats) if (!o.folded) live++;
        for (int k = 1; next < 0 && k <= seats.size(); k++) {
            GameTables.Seat o = seats.get((i + k) % seats.size());
            if (!o.folded && !o.allIn && !(o.acted && o.bet == max())) next = (i + k) % seats.size();
        }
        String msg = join(s.id, add, m, choice, s.money, s.bet, pot());
        if (live > 1 && next >= 0) {
            sendAll("2000", msg + E + join(seats.get(next).id, max() - seats.get(next).bet));
            turn = next;
            bot();
        } else {
            sendAll("2000", msg);
            if (live > 1) street();
            else end(false);
        }
    }

    /** Deals the next street (all of them when fewer than two players can still bet), or shows down. */
    private void street() {
        int can = 0, next = -1, n = seats.size();
        for (GameTables.Seat o : seats) {
            o.bet = 0;
            o.acted = false;
        }
        if (++street > 3) {
            end(true);
            return;
        }
        for (int k = 1; k <= n; k++) {
            GameTables.Seat o = seats.get((dealer + k) % n);
            if (!o.folded && !o.allIn && can++ == 0) next = (dealer + k) % n;
        }
        for (GameTables.Seat o : seats) {
            o.send("1112", true, join(can > 1 ? seats.get(next).id : 0, pot(), cards(board.subList(0, street + 2)), score(o) >> 20));
        }
        if (can < 2) {
            street();
        } else {
            turn = next;
            bot();
        }
    }

    /** The stand-in player: raises once a street with two pair or better, calls small bets or with a pair, else checks or folds. */
    private void bot() {
        GameTables.Seat b = playing ? seats.get(turn) : null;
        if (b == null || b.c != null) return;
        long call = max() - b.bet, cat = score(b) >> 20;
        act(b, call == 0 ? (cat >= 2 && b.money > 2 * minMoney ? minMoney : 0)
                : cat >= 1 || call <= 2 * minMoney ? Math.min(call, b.money) : -1);
    }

    @Override
    void fold(GameTables.Seat s) {
        s.folded = true;
        end(false);
    }

    /** Pays the pot, layer by layer of the players' stakes, to the best hands still in (or the last one standing). */
    private void end(boolean show) {
        long[] won = new long[seats.size()];
        long prev = 0;
        List<Long> levels = new ArrayList<>();
        for (GameTables.Seat s : seats) if (!levels.contains(s.total)) levels.add(s.total);
        Collections.sort(levels);
        for (long level : levels) {
            long slice = 0, best = -1;
            for (GameTables.Seat s : seats) slice += Math.min(s.total, level) - Math.min(s.total, prev);
            List<Integer> win = new ArrayList<>();
            for (int i = 0; i < seats.size(); i++) {
                GameTables.Seat s = seats.get(i);
                long v = s.folded ? -1 : show ? score(s) : 0;
                if (s.total >= level && v >= best) {
                    if (v > best) win.clear();
                    best = v;
                    win.add(i);
                }
            }
            for (int k = 0; k < win.size(); k++) won[win.get(k)] += slice / win.size() + (k == 0 ? slice % win.size() : 0);
            prev = level;
        }
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < seats.size(); i++) {
            GameTables.Seat s = seats.get(i);
            s.money += won[i];
            rows.append(i > 0 ? A : "").append(join(s.id, s.money - s.start, s.money, 0, s.money < minMoney ? 1 : 0, s.money, won[i] > 0 ? "0" : ""));
            if (show && !s.folded) rows.append(E).append(join(score(s) >> 20, cards(s.cards)));
        }
        GameTables.settle(this);
        for (GameTables.Seat s : seats) {
            s.send("1114", true, join(seats.get((dealer + 1) % seats.size()).id, 0, 0, cards(s.cards), pot()) + D + rows);
        }
        next(6000);
    }
}
