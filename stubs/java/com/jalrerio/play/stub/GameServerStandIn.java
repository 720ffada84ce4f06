package com.jalrerio.play.stub;

import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game server, which can't be had here: a plain TCP server on 127.0.0.1 speaking
 * the client's framing (each frame a 4-byte big-endian length and one UTF-8 message) and wire
 * format (requests "code 0x04 fields joined by 0x01", replies "id 0x01 1|0 0x04 content").
 * Accounts, mail, friends, orders, cards and gift codes live in memory, and each reply is computed
 * from its request. After login every request goes to GameTables first (tables and games).
 */
public class GameServerStandIn {
    static final String E = Constant.SEPERATOR_ELEMENT, A = Constant.SEPERATOR_ARRAY, D = Constant.SEPERATOR_DIFF_ARRAY;
    /** Requests answered without a login. */
    private static final Set<String> OPEN = Set.of("1", "3", "1000", "1115", "1505", "100001", "100002");
    private static final String[][] EVENTS = {
            {"1", "Tặng Xu tân thủ", "Tài khoản mới được tặng 10.000 Xu khi đăng ký."},
            {"2", "Nhập mã quà tặng", "Nhập mã TANTHU để nhận thêm 5.000 Xu."}};
    /** Shop: item id, type ("1" cards, "2" items), name, price, image. */
    private static final String[][] ITEMS = {
            {"10", "1", "Viettel 20.000", "25000", "vt20.png"},
            {"11", "1", "Viettel 50.000", "60000", "vt50.png"},
            {"12", "1", "Mobifone 100.000", "120000", "mb100.png"},
            {"21", "2", "Mũ bảo hiểm", "80000", "mu.png"},
            {"22", "2", "Áo phông", "150000", "ao.png"}};
    /** Charging options: type ("0" card, "1" SMS), title, service code, VND, cash, number, rate. */
    private static final String[][] CHARGING = {
            {"0", "Viettel", "VTT", "10000", "10000", "0", "100"},
            {"0", "Mobifone", "VMS", "10000", "10000", "0", "100"},
            {"0", "Vinaphone", "VNP", "10000", "10000", "0", "100"},
            {"1", "Nạp 10.000 qua SMS", "TP NAP", "10000", "8000", "8077", "80"}};
    private static final Map<String, Long> GIFT_CODES = Map.of("TANTHU", 5000L);

    static class Account {
        long id, money, exp;
        String name, pass, device = "", fullName = "", cmt = "", address = "", phone = "";
        final Set<Long> friends = new LinkedHashSet<>(), requests = new LinkedHashSet<>();
        /** id, sender, title, read, date, body; newest first. */
        final List<String[]> mails = new ArrayList<>();
        /** order id, item id, name, price, status ("1" pending), comment, date. */
        final List<String[]> orders = new ArrayList<>();
        final Set<String> giftCodes = new HashSet<>();
        final Map<Integer, int[]> stats = new HashMap<>();
        StandInClient online;
    }

    private final int port;
    private ServerSocket serverSocket;
    private final List<Account> accounts = new ArrayList<>();
    public final List<StandInClient> clients = new CopyOnWriteArrayList<>();
    /** Unused scratch cards, "service:serial:code" to value. */
    private final Map<String, Long> cards = new HashMap<>();
    private long nextId = 1001;
    private int nextMail = 1, nextOrder = 1;

    public GameServerStandIn(int port) {
        this.port = port;
        Account test = addAccount("test", MD5.toMD5("123456"), 50000);
        Account friend = addAccount("thanhvien", MD5.toMD5("123456"), 120000);
        Account stranger = addAccount("nguoila", MD5.toMD5("123456"), 8000);
        test.friends.add(friend.id);
        friend.friends.add(test.id);
        test.requests.add(stranger.id);
        test.phone = friend.phone = stranger.phone = "0912345678";
        cards.put("VTT:10000000001:123456789012", 10000L);
    }

    public static void main(String[] args) {
        int game = new GameServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 6996).start();
        int config = new ConfigServerStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 8888,
                new File(args.length > 2 ? args[2] : "stubs/config")).start();
        System.out.println("Game server stand-in on 127.0.0.1:" + game + ", config stand-in on 127.0.0.1:" + config);
    }

    public int start() {
        try {
            serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    StandInClient c = new StandInClient(serverSocket.accept());
                    clients.add(c);
                    daemon(() -> serve(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
            for (StandInClient c : clients) c.socket.close();
        } catch (IOException e) {
            System.out.println("[server] stop: " + e);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "game-server-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private void serve(StandInClient c) {
        try (Socket s = c.socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                try {
                    handle(c, new String(b, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // the connection ended
        }
        clients.remove(c);
        logout(c);
    }

    synchronized void handle(StandInClient c, String msg) {
        int n = msg.indexOf(Constant.SEPERATOR_N4);
        String code = n < 0 ? msg : msg.substring(0, n);
        String[] f = n < 0 || n == msg.length() - 1 ? new String[0] : msg.substring(n + 1).split(E, -1);
        if (!code.equals("1")) System.out.println("[server] " + c.name + ": " + msg.replaceAll("[\\x01-\\x04]", "|"));
        if (c.account == null && !OPEN.contains(code)) {
            c.send("9999", false, "Phiên đăng nhập không hợp lệ, vui lòng đăng nhập lại");
            return;
        }
        if (code.equals("110701")) c.zoneId = Integer.parseInt(f[0]);
        if (c.account != null && !code.equals("3") && GameTables.handle(this, c, code, f)) return;
        Account a = c.account;
        switch (code) {
            case "1":
                c.send("1", true, "");
                break;
            case "1000":
                login(c, f);
                break;
            case "1115":
                if (f[0].isEmpty() || f[1].equalsIgnoreCase(MD5.toMD5(""))) {
                    c.send(code, false, "Tên tài khoản và mật khẩu không được để trống");
                } else if (find(f[0]) != null) {
                    c.send(code, false, "Tên tài khoản " + f[0] + " đã tồn tại");
                } else {
                    addAccount(f[0], f[1], 10000).phone = f[8];
                    c.send(code, true, "Đăng ký thành công");
                }
                break;
            case "100002":
                fastLogin(c, f[0]);
                break;
            case "100001":
                socialLogin(c, f);
                break;
            case "3":
                reconnect(c, f);
                break;
            case "1505":
                logout(c);
                c.send(code, true, "");
                break;
            case "121002":
                c.send(code, true, c.userId + E + c.name + E + c.money + E + c.exp + E + "1");
                break;
            case "57":
                StringBuilder events = new StringBuilder();
                for (String[] ev : EVENTS) events.append(A).append(ev[0]).append(E).append(ev[1]);
                c.send(code, true, events.substring(1));
                break;
            case "58":
                for (String[] ev : EVENTS) {
                    if (ev[0].equals(f[0])) {
                        c.send(code, true, ev[0] + E + ev[2]);
                        return;
                    }
                }
                c.send(code, false, "Sự kiện không tồn tại");
                break;
            case "400002":
                StringBuilder mails = new StringBuilder();
                for (String[] m : a.mails) mails.append(A).append(String.join(E, m[0], m[1], m[2], m[3], m[4]));
                c.send(code, true, mails.length() == 0 ? "" : mails.substring(1));
                break;
            case "400003":
                for (String[] m : a.mails) {
                    if (m[0].equals(f[0])) {
                        m[3] = "1";
                        c.send(code, true, m[0] + E + m[5]);
                        return;
                    }
                }
                c.send(code, false, "Thư không tồn tại");
                break;
            case "5701":
                c.send(code, true, "1" + E + "1" + E + "giftbox.png");
                break;
            case "83":
                Long gift = GIFT_CODES.get(f[0].toUpperCase());
                if (gift == null || !a.giftCodes.add(f[0].toUpperCase())) {
                    c.send(code, false, "Mã quà tặng không hợp lệ hoặc đã được sử dụng");
                } else {
                    c.money += gift;
                    c.send(code, true, xu(gift));
                }
                break;
            case "7057":
                String friends = rows(a.friends, true);
                c.send(code, true, friends.isEmpty() ? "Bạn chưa có bạn bè nào" : friends + D + a.requests.size());
                break;
            case "7051":
                c.send(code, true, rows(a.requests, false) + D + a.friends.size());
                break;
            case "7010":
                addFriend(c, a, f);
                break;
            case "1212":
                StringBuilder free = new StringBuilder();
                for (StandInClient o : clients) {
                    if (o != c && o.account != null && o.zoneId == c.zoneId && o.tableId == 0 && !o.noInvite) {
                        free.append(A).append(o.userId).append(E).append(o.name).append(E).append(o.money);
                    }
                }
                c.send(code, true, free.length() == 0 ? "" : free.substring(1));
                break;
            case "1101":
                StandInClient to = online(Long.parseLong(f[1]));
                if (to == null || to.noInvite || to.tableId != 0) {
                    c.send(code, false, "Người chơi không nhận lời mời");
                } else {
                    to.send(code, true, String.join(E, "" + c.userId, f[0], f[0], c.name, "" + c.minMoney, "0", "" + c.zoneId));
                }
                break;
            case "1102":
                StandInClient inviter = online(Long.parseLong(f[2]));
                if (f[1].equals("1") && inviter != null && inviter.tableId == Long.parseLong(f[0])) {
                    c.zoneId = inviter.zoneId;
                    GameTables.handle(this, c, "1105", new String[]{f[0]});
                } else if (f[1].equals("1")) {
                    c.send("1105", false, "Lời mời không còn hiệu lực");
                }
                break;
            case "75":
                c.noInvite = true;
                c.send(code, true, "");
                break;
            case "1300":
                for (StandInClient o : clients) {
                    if (o.account != null && o.tableId == c.tableId && o.zoneId == c.zoneId) {
                        o.send(code, true, f[1] + E + c.name + E + c.userId);
                    }
                }
                break;
            case "81":
                c.send(code, true, "1" + E + "Thắng nhiều" + A + "2" + E + "Chơi nhiều");
                break;
            case "82":
                if (!f[0].equals("1") && !f[0].equals("2")) {
                    c.send(code, false, "Bảng xếp hạng không tồn tại");
                    break;
                }
                StringBuilder detail = new StringBuilder();
                String by = f[0].equals("1") ? "2" : "4";
                for (Account b : ranking(by)) {
                    // the client reads "<text>-<number>lần"
                    detail.append(A).append(b.id).append(E).append(b.name).append("-").append(score(b, by)).append("lần");
                }
                c.send(code, true, detail.substring(1));
                break;
            case "1207":
                StringBuilder rich = new StringBuilder();
                for (Account b : ranking("1")) {
                    rich.append(A).append(String.join(E, "" + b.id, b.name, "" + b.exp, "0", "" + money(b)));
                }
                c.send(code, true, rich.substring(1));
                break;
            case "1208":
                List<Account> top = ranking(f[0]);
                StringBuilder list = new StringBuilder();
                for (Account b : top) list.append(E).append(b.id).append(E).append(b.name).append(E).append(score(b, f[0]));
                c.send(code, true, String.join(E, f[0], "" + (top.indexOf(a) + 1), a.name, "" + score(a, f[0]))
                        + A + list.substring(1));
                break;
            case "1506":
                StringBuilder options = new StringBuilder();
                for (String[] o : CHARGING) options.append(E).append(String.join(E, o));
                c.send(code, true, options.substring(1));
                break;
            case "4000":
                Long value = cards.remove(f[0] + ":" + f[1] + ":" + f[2]);
                if (value == null) {
                    c.send(code, false, "Thẻ không hợp lệ hoặc đã được sử dụng");
                } else {
                    c.money += value;
                    c.send(code, true, "Nạp thẻ thành công, bạn nhận được " + xu(value));
                }
                break;
            case "400001":
                c.send(code, false, "Không xác thực được giao dịch");
                break;
            case "400004":
                // type "0" (the shop opening) gets the card list
                String type = f[0].equals("0") ? "1" : f[0];
                StringBuilder shop = new StringBuilder(type + E + "1" + E + "1");
                for (String[] item : ITEMS) {
                    if (item[1].equals(type)) shop.append(A).append(String.join(E, item[0], item[2], item[3], item[4]));
                }
                c.send(code, true, shop.toString());
                break;
            case "400005":
                order(c, a, f[0]);
                break;
            case "400006":
                for (String[] o : a.orders) {
                    if (o[0].equals(f[0]) && o[4].equals("1")) {
                        o[4] = "2";
                        o[5] = "Đã hủy";
                        c.money += Long.parseLong(o[3]);
                        c.send(code, true, "Hủy đơn hàng thành công, bạn được hoàn lại " + xu(Long.parseLong(o[3])));
                        return;
                    }
                }
                c.send(code, false, "Không thể hủy đơn hàng này");
                break;
            case "400007":
                StringBuilder history = new StringBuilder();
                for (String[] o : a.orders) history.append(E).append(String.join(E, o));
                c.send(code, true, history.length() == 0 ? "" : history.substring(1));
                break;
            case "1123":
                a.fullName = f[0];
                a.cmt = f[1];
                a.address = f[2];
                c.send(code, true, "Cập nhật thông tin thành công");
                break;
            case "400008":
                Account owner = f[1].isEmpty() ? null : find(f[1]);
                if (!f[0].matches("0\\d{9,10}")) {
                    c.send(code, false, "Số điện thoại không hợp lệ");
                } else if (owner != null && owner != a) {
                    c.send(code, false, "Tên tài khoản " + f[1] + " đã tồn tại");
                } else {
                    a.phone = f[0];
                    // a name comes with it after a quick login
                    if (!f[1].isEmpty()) a.name = c.name = f[1];
                    c.send(code, true, "Cập nhật số điện thoại thành công");
                }
                break;
            case "10901":
                if (!a.pass.equalsIgnoreCase(f[0])) {
                    c.send(code, false, "Mật khẩu cũ không đúng");
                } else if (f[1].equalsIgnoreCase(MD5.toMD5(""))) {
                    c.send(code, false, "Mật khẩu mới không được để trống");
                } else if (!f[1].equalsIgnoreCase(f[2])) {
                    c.send(code, false, "Mật khẩu nhập lại không khớp");
                } else {
                    a.pass = f[1];
                    c.send(code, true, "Đổi mật khẩu thành công");
                }
                break;
            case "121001":
                Account p = byId(f[0]);
                GameTables.Seat seat = p == null ? GameTables.standIn(this, f[0]) : null;
                if (p == null && seat == null) {
                    c.send(code, false, "Người chơi không tồn tại");
                    break;
                }
                if (p == null) {
                    // a stand-in player at a table: its seat, no profile and no statistics
                    p = new Account();
                    p.id = seat.id;
                    p.name = seat.name;
                    p.money = seat.money;
                }
                StringBuilder stats = new StringBuilder();
                for (int zone : new int[]{Constant.ZONE_ID_POKER, Constant.ZONE_ID_TLMN}) {
                    int[] s = p.stats.getOrDefault(zone, new int[2]);
                    stats.append(A).append(zone).append(E).append(s[0]).append(E).append(s[1]);
                }
                c.send(code, true, String.join(E, "" + p.id, p.name, "" + money(p), "" + p.exp, shown(p.fullName),
                        shown(p.cmt), shown(p.address), shown(p.phone)) + D + stats.substring(1));
                break;
            default:
                System.out.println("[server] nothing handles " + code);
        }
    }

    private void login(StandInClient c, String[] f) {
        Account a = find(f[0]);
        if (f[0].isEmpty() || f[1].equalsIgnoreCase(MD5.toMD5(""))) {
            c.send("1000", false, "Vui lòng nhập tên tài khoản và mật khẩu");
        } else if (a == null || !a.pass.equalsIgnoreCase(f[1])) {
            c.send("1000", false, "Sai tên tài khoản hoặc mật khẩu");
        } else {
            attach(c, a);
            c.send("1000", true, String.join(E, "" + a.id, "" + c.money, "" + c.exp, "1", unread(a), "", "", askPhone(a)));
            // the ads line (51, kind 2) is pushed once the home screen is up
            GameTables.TIMER.schedule(() -> c.send("51", true, "2" + E + "Nạp thẻ hôm nay được tặng thêm 10% Xu!"), 2, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    private void fastLogin(StandInClient c, String device) {
        Account a = null;
        for (Account b : accounts) if (!device.isEmpty() && b.device.equals(device)) a = b;
        if (a == null) {
            a = addAccount("khach" + nextId, MD5.toMD5(UUID.randomUUID().toString()), 10000);
            a.device = device;
        }
        attach(c, a);
        c.send("100002", true, String.join(E, "" + a.id, a.name, "" + c.money, a.pass, "" + c.exp, askPhone(a), "1", unread(a)));
    }

    /** Facebook ("fb_" + id, then the display name last) or Google ("gp_" + email). */
    private void socialLogin(StandInClient c, String[] f) {
        if (f[0].length() <= 3) {
            c.send("100001", false, "Đăng nhập không thành công");
            return;
        }
        Account a = find(f[0]);
        if (a == null) {
            a = addAccount(f[0], MD5.toMD5(UUID.randomUUID().toString()), 10000);
            a.fullName = f.length > 5 ? f[5] : "";
        }
        attach(c, a);
        c.send("100001", true, String.join(E, "" + a.id, a.name, "" + c.money, a.pass, "" + c.exp, "1"));
    }

    /** Type "1" home, "21" table list, "4" in game: type, name, id, then the password (or the table); the section after 0x03 is dropped. */
    private void reconnect(StandInClient c, String[] f) {
        String body = String.join(E, f);
        f = body.substring(0, body.contains(D) ? body.indexOf(D) : body.length()).split(E, -1);
        // by id: a name set with the phone is not yet known to the client
        Account a = byId(f[2]);
        if (a == null || !f[0].equals("4") && !a.pass.equalsIgnoreCase(f[3])) {
            c.send("3", false, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
            return;
        }
        attach(c, a);
        if (f[0].equals("1")) {
            c.send("3", true, "");
            return;
        }
        c.zoneId = Integer.parseInt(f[4]);
        if (f[0].equals("4")) c.tableId = Long.parseLong(f[3]);
        if (!GameTables.handle(this, c, "3", f)) c.send("3", false, "Bàn chơi không còn tồn tại");
    }

    private void addFriend(StandInClient c, Account a, String[] f) {
        Account b = byId(f[0]);
        if (b == null || b == a) {
            c.send("7010", false, "Người chơi không tồn tại");
        } else if (f[1].equals("1")) {
            if (a.friends.contains(b.id)) {
                c.send("7010", false, "Hai bạn đã là bạn bè");
                return;
            }
            if (a.requests.remove(b.id)) {
                a.friends.add(b.id);
                b.friends.add(a.id);
            } else {
                b.requests.add(a.id);
            }
            c.send("7010", true, "1");
        } else {
            a.requests.remove(b.id);
            a.friends.remove(b.id);
            b.friends.remove(a.id);
            c.send("7010", true, "0");
        }
    }

    private void order(StandInClient c, Account a, String itemId) {
        for (String[] item : ITEMS) {
            if (!item[0].equals(itemId)) continue;
            long price = Long.parseLong(item[3]);
            if (c.money < price) {
                c.send("400005", false, "Bạn không đủ tiền để đổi " + item[2]);
                return;
            }
            c.money -= price;
            a.orders.add(0, new String[]{"" + nextOrder++, item[0], item[2], item[3], "1", "Đang xử lý", now()});
            c.send("400005", true, "Đổi " + item[2] + " thành công, đơn hàng đang được xử lý");
            return;
        }
        c.send("400005", false, "Vật phẩm không tồn tại");
    }

    private synchronized void logout(StandInClient c) {
        Account a = c.account;
        if (a == null) return;
        GameTables.disconnected(this, c);
        a.money = c.money;
        a.exp = c.exp;
        a.online = null;
        c.account = null;
        c.userId = 0;
        c.zoneId = 0;
        c.tableId = 0;
    }

    /** A second login to the same account ends the first connection. */
    private void attach(StandInClient c, Account a) {
        StandInClient old = a.online;
        if (old != null && old != c) {
            logout(old);
            try {
                old.socket.close();
            } catch (IOException e) {
                System.out.println("[server] close: " + e);
            }
        }
        // the same link logging in again keeps its live money
        if (c.account != a) {
            logout(c);
            c.money = a.money;
            c.exp = a.exp;
        }
        c.account = a;
        a.online = c;
        c.userId = a.id;
        c.name = a.name;
    }

    private Account addAccount(String name, String pass, long money) {
        Account a = new Account();
        a.id = nextId++;
        a.name = name;
        a.pass = pass;
        a.money = money;
        a.mails.add(new String[]{"" + nextMail++, "Hệ thống", "Chào mừng " + name, "0", now(),
                "Chào mừng bạn đến với cổng game bài! Chúc bạn chơi game vui vẻ."});
        accounts.add(a);
        return a;
    }

    private Account find(String name) {
        for (Account a : accounts) if (a.name.equalsIgnoreCase(name)) return a;
        return null;
    }

    private Account byId(String id) {
        for (Account a : accounts) if (("" + a.id).equals(id)) return a;
        return null;
    }

    private StandInClient online(long id) {
        for (StandInClient c : clients) if (c.account != null && c.userId == id) return c;
        return null;
    }

    private static long money(Account a) {
        return a.online != null ? a.online.money : a.money;
    }

    /** Ten best accounts by the score of the leaderboard type. */
    private List<Account> ranking(String type) {
        List<Account> list = new ArrayList<>(accounts);
        list.sort((x, y) -> Long.compare(score(y, type), score(x, type)));
        return list.subList(0, Math.min(10, list.size()));
    }

    /** Leaderboard type "1" money, "2" hands won, "3" experience, "4" hands played. */
    private static long score(Account a, String type) {
        long won = 0, played = 0;
        for (int[] s : a.stats.values()) {
            won += s[0];
            played += s[0] + s[1];
        }
        return type.equals("1") ? money(a) : type.equals("2") ? won : type.equals("3") ? a.exp : played;
    }

    /** Players as "id, name, money, [exp,] online" rows joined by 0x02; friends carry the exp. */
    private String rows(Set<Long> ids, boolean withExp) {
        StringBuilder sb = new StringBuilder();
        for (long id : ids) {
            Account b = byId("" + id);
            sb.append(A).append(String.join(E, "" + b.id, b.name, "" + money(b))).append(withExp ? E + b.exp : "")
                    .append(E).append(b.online != null ? "1" : "0");
        }
        return sb.length() == 0 ? "" : sb.substring(1);
    }

    /** "1" asks the client for a phone number (and, after a quick login, a name). */
    private static String askPhone(Account a) {
        return a.phone.isEmpty() ? "1" : "0";
    }

    private static String unread(Account a) {
        for (String[] m : a.mails) if (m[3].equals("0")) return "1";
        return "0";
    }

    /** An empty profile field is shown as "-": the client's split drops empty trailing fields. */
    private static String shown(String s) {
        return s.isEmpty() ? "-" : s;
    }

    private static String xu(long v) {
        return String.format("%,d", v).replace(',', '.') + " Xu";
    }

    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
    }
}
