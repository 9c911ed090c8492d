// Stands in for the app's backend logic: the in-memory state (users of three roles, stations,
// regions, orders, comments, messages, chat, bank cards, records, content) and one handler per
// /api/ path of the contract. Every answer is computed from the request and this state.
package standin.server;

import standin.server.StandInServer.Refuse;
import standin.server.StandInServer.Req;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {
    static final long PAY_WINDOW = 15 * 60 * 1000L, CODE_LIFE = 10 * 60 * 1000L;
    static final String SERVICE_MOBILE = "4008001234";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmm").withZone(ZoneId.systemDefault());
    private final SecureRandom random = new SecureRandom();
    private final StandInServer server;

    interface H {
        Object run(Req r);
    }

    // ---------------------------------------------------------------- model

    static final class User {
        long id, money, created;
        Long stationId, card;
        int role;
        String mobile, password = "", nickname, avatar = "", openid = "", token = "";
    }

    static final class Station {
        long id, userId, townId, villageId, groupId;
        int verify;
        double lat, lng;
        String title, companyIds, aptitude, doorHeader, address, refuse = "";
    }

    static final class Region {
        long id, pid;
        String name;
        double lng, lat;
    }

    static final class Address {
        long id, userId, town, village, group;
        boolean def;
        double lat, lng;
        String name, mobile, address;
    }

    static final class Pkg {
        String basis = "", tracking = "", image = "";
        long size, origSize;
        boolean addition, pickScan, returnScan, recovered;
    }

    static final class Order {
        long id, userId, stationId, companyId, price, paid, created, deliveryTime, receivingTime, cancelTime;
        Long courierId;
        int status, method;
        boolean open, fromStore;
        String sn, remarks = "";
        Map<String, Object> address;
        final List<Pkg> pkgs = new ArrayList<>();
        final List<Map<String, Object>> payLog = new ArrayList<>();
    }

    static final class Comment {
        long id, orderId, userId, created;
        int star;
        String content, imgs, types;
    }

    static final class Msg {
        long id, userId, jumpId, created;
        int type;
        boolean seen;
        String title, content;
    }

    static final class Chat {
        long id, userId, created;
        int type;
        String group, content;
    }

    static final class Card {
        long id, userId, bank;
        String name, number;
    }

    static final class Rec {
        long userId, money, created;
        boolean income;
        int isCreate;
        String memo;
    }

    // ---------------------------------------------------------------- state

    private final Map<String, Long> seqs = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Station> stations = new LinkedHashMap<>();
    final Map<Long, Region> regions = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> companies = new LinkedHashMap<>(), banks = new LinkedHashMap<>(),
            categories = new LinkedHashMap<>(), listings = new LinkedHashMap<>();
    final Map<Long, Object[]> sizes = new LinkedHashMap<>(); // {name, price cents, default}
    final Map<Long, Address> addresses = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Msg> msgs = new LinkedHashMap<>();
    final Map<Long, Chat> chats = new LinkedHashMap<>();
    final Map<Long, Card> cards = new LinkedHashMap<>();
    final List<Rec> records = new ArrayList<>();
    final Map<Long, Map<String, Long>> lastRead = new HashMap<>();
    final Map<Long, String> commentTypes = new LinkedHashMap<>(), feedbackTypes = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), help = new ArrayList<>(), banners = new ArrayList<>();
    final Map<String, String[]> codes = new HashMap<>(); // mobile|event -> {code, sent millis, verified}
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Object[]> uploads = new HashMap<>(); // name -> {content type, bytes}
    final Map<String, String> pages = new LinkedHashMap<>();
    final Map<String, Object> version = new LinkedHashMap<>();
    String guideVideo = "";
    private final Map<String, H> routes = new HashMap<>();

    Api(StandInServer server) {
        this.server = server;
        routes();
        seed();
    }

    synchronized Object call(String path, Req r) {
        expireUnpaid();
        H h = routes.get(path);
        if (h == null) throw new Refuse(404, "接口不存在：" + path);
        return h.run(r);
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    long seq(String kind) {
        return seqs.merge(kind, 1L, Long::sum);
    }

    static long now() {
        return Instant.now().toEpochMilli(); // not System.currentTimeMillis(): Robolectric swaps that for its fake clock
    }

    static String time(long ms) {
        return ms == 0 ? "" : TIME.format(Instant.ofEpochMilli(ms));
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Refuse no(String msg) {
        return new Refuse(0, msg);
    }

    static String url(Req r, String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http")) return rel == null ? "" : rel;
        return r.base + rel;
    }

    /** Keeps the server-relative part of an URL the app sends back (full URLs of uploads and pictures). */
    static String rel(String u) {
        return u.trim().replaceFirst("^https?://[^/]+(?=/(uploads|img)/)", "");
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static Map<String, Object> page(Req r, List<?> all, String key, int defLimit) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", defLimit));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return m("total", all.size(), key, new ArrayList<>(all.subList(from, to)));
    }

    // ---------------------------------------------------------------- session

    User user(Req r) {
        if (r.token == null || r.token.trim().isEmpty()) throw new Refuse(401, "请先登录");
        Long id = userIdOfToken(r.token.trim());
        if (id == null) throw new Refuse(401, "登录已失效，请重新登录");
        return r.user = users.get(id);
    }

    User user(Req r, int role) {
        User u = user(r);
        if (u.role != role) throw no("当前账号无权进行此操作");
        return u;
    }

    synchronized Long userIdOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u.id;
        return null;
    }

    String mobileOf(long uid) {
        User u = users.get(uid);
        return u == null ? "" : u.mobile;
    }

    User byMobile(int role, String mobile) {
        for (User u : users.values()) if (u.role == role && u.mobile.equals(mobile)) return u;
        return null;
    }

    static String mobile(Req r, String key) {
        String mobile = r.s(key);
        if (mobile.isEmpty()) throw no("请输入手机号码");
        if (!mobile.matches("1\\d{10}")) throw no("手机号码格式不正确");
        return mobile;
    }

    private Map<String, Object> login(User u, Req r, String msg) {
        u.token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        r.msg = msg;
        return m("userinfo", userinfo(u, r));
    }

    Map<String, Object> userinfo(User u, Req r) {
        Station st = u.stationId == null ? null : stations.get(u.stationId);
        LocalDate today = LocalDate.now();
        long day = 0, month = 0;
        for (Rec x : records) {
            if (x.userId != u.id || !x.income) continue;
            LocalDate d = Instant.ofEpochMilli(x.created).atZone(ZoneId.systemDefault()).toLocalDate();
            if (d.equals(today)) day += x.money;
            if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) month += x.money;
        }
        return m("id", u.id, "token", u.token, "role", u.role, "nickname", u.nickname, "avatar", url(r, u.avatar),
                "mobile", u.mobile, "is_verify", st == null ? 1 : st.verify, "refuse_info", st == null ? "" : st.refuse,
                "is_guide", guideVideo.isEmpty() ? 0 : 1, "customer_service_mobile", SERVICE_MOBILE,
                "money", yuan(u.money), "current_day_income", yuan(day), "current_month_income", yuan(month),
                "is_bank_card", u.card == null ? 0 : 1, "createtime_text", time(u.created));
    }

    User newUser(int role, String mobile, String password, String nickname) {
        User u = new User();
        u.id = seq("user");
        u.role = role;
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    // ---------------------------------------------------------------- SMS stand-in

    synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The payment provider's notify: what the order owes is paid, and an order waiting for payment opens. */
    synchronized boolean paid(String sn) {
        Order o = bySn(sn);
        if (o == null || o.status == 7) return false;
        o.paid = o.price;
        o.open = true;
        for (Map<String, Object> p : o.payLog) p.put("state", "paid");
        return true;
    }

    /**
     * No text message leaves the server: the code is only written to the log and stored in
     * lastCodes, where lastCode hands it back, whereas an SMS gateway would deliver it to the
     * phone alone.
     */
    private void sendCode(String mobile, String event) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "|" + event, new String[]{code, String.valueOf(now()), "0"});
        lastCodes.put(mobile, code);
        StandInServer.log("SMS to " + mobile + " (" + event + "): code " + code);
    }

    /** Checks a code; "use" removes it, otherwise it is marked verified for the step that follows. */
    private void checkCode(String mobile, String event, String code, boolean use) {
        String[] c = codes.get(mobile + "|" + event);
        if (code.isEmpty()) throw no("请输入验证码");
        if (c == null || now() - Long.parseLong(c[1]) > CODE_LIFE) throw no("验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw no("验证码不正确");
        if (use) codes.remove(mobile + "|" + event);
        else c[2] = "1";
    }

    /** For steps after an /sms/check (no code sent again): needs a verified code of one of the events. */
    private void useVerified(String mobile, String... events) {
        for (String e : events) {
            String[] c = codes.get(mobile + "|" + e);
            if (c != null && "1".equals(c[2]) && now() - Long.parseLong(c[1]) <= CODE_LIFE) {
                codes.remove(mobile + "|" + e);
                return;
            }
        }
        throw no("请先完成短信验证");
    }

    // ---------------------------------------------------------------- shapes

    String regionName(long id) {
        Region g = regions.get(id);
        return g == null ? "" : g.name;
    }

    Map<String, Object> addressJson(Address a) {
        String t = regionName(a.town), v = regionName(a.village), g = regionName(a.group);
        return m("id", a.id, "user_id", a.userId, "name", a.name, "mobile", a.mobile, "town_id", a.town,
                "village_id", a.village, "group_id", a.group, "town_text", t, "village_text", v, "group_text", g,
                "region_information", String.join(" ", t, v, g).trim(), "address", a.address,
                "latitude", a.lat, "longitude", a.lng, "is_default", a.def ? 1 : 2);
    }

    Map<String, Object> stationJson(Station st, Req r) {
        List<Object> doors = new ArrayList<>();
        for (String d : split(st.doorHeader)) doors.add(url(r, d));
        List<String> names = new ArrayList<>();
        for (String c : split(st.companyIds)) {
            Map<String, Object> co = companies.get(Long.parseLong(c));
            if (co != null) names.add((String) co.get("title"));
        }
        return m("id", st.id, "title", st.title, "express_company_ids", st.companyIds,
                "express_company_text", String.join("、", names), "town_id", st.townId, "town_text", regionName(st.townId),
                "village_id", st.villageId, "village_text", regionName(st.villageId), "group_id", st.groupId,
                "group_text", regionName(st.groupId), "latitude", st.lat, "longitude", st.lng, "address", st.address,
                "aptitude", st.aptitude, "aptitude_url", url(r, st.aptitude), "door_header", st.doorHeader,
                "door_header_url", doors, "is_verify", st.verify, "refuse_info", st.refuse,
                "mobile", mobileOf(st.userId));
    }

    Map<String, Object> companyJson(Map<String, Object> c, Req r) {
        return m("id", c.get("id"), "title", c.get("title"), "logo", url(r, (String) c.get("logo")));
    }

    long unpaid(Order o) {
        return Math.max(0, o.price - o.paid);
    }

    long running(Order o) {
        return o.price * 60 / 100;
    }

    long waitLeft(Order o) {
        return o.open ? 0 : Math.max(0, (o.created + PAY_WINDOW - now()) / 1000);
    }

    int shownStatus(Order o, int role) {
        return role == 3 && o.status == 2 && o.courierId == null ? 0 : o.status;
    }

    String[] statusText(Order o, int role) {
        int s = shownStatus(o, role);
        if (s == 1 && !o.open) return new String[]{"待支付", "请在15分钟内完成支付，超时订单将自动取消"};
        if (s == 0) return new String[]{"待接单", "驿站已分拣，等待配送员接单"};
        String[] names = role == 1
                ? new String[]{"", "分拣中", "待取货", "配送中", "已配送", "待评价", "已完成", "已取消"}
                : role == 2 ? new String[]{"", "未分拣", "待取货", "配送中", "已配送", "已完成", "已完成", "已取消"}
                : new String[]{"", "待接单", "待取货", "配送中", "已配送", "已完成", "已完成", "已取消"};
        String[] prompts = {"", "驿站正在分拣包裹", o.courierId == null ? "等待配送员接单" : "配送员正在前往驿站取货",
                "配送员正在配送中，请保持电话畅通", "包裹已送达，请确认收货", "订单已完成，欢迎评价本次服务", "订单已完成，感谢您的评价",
                "订单已取消"};
        return new String[]{names[s], prompts[s]};
    }

    Map<String, Object> orderJson(Order o, int role, Req r) {
        Station st = stations.get(o.stationId);
        User courier = o.courierId == null ? null : users.get(o.courierId);
        Map<String, Object> co = companies.get(o.companyId);
        String[] text = statusText(o, role);
        List<Object> pkgs = new ArrayList<>();
        for (Pkg p : o.pkgs) {
            Object[] size = sizes.get(p.size), orig = sizes.get(p.origSize);
            boolean scan = role == 2 ? p.returnScan : p.pickScan;
            pkgs.add(m("tracking_number", p.tracking, "pickup_basis", p.basis, "delivery_size", p.size,
                    "delivery_size_text", size == null ? "" : size[0], "package_image", url(r, p.image),
                    "is_addition", p.addition ? 1 : 0, "is_update_money", orig == null ? 0 : 1,
                    "original_standard_text", orig == null ? "" : orig[0], "is_recovery", p.recovered ? 1 : 0,
                    "is_scan", scan ? 1 : 0, "status", role == 2 ? (p.returnScan ? 2 : 1) : shownStatus(o, role)));
        }
        long unpaid = unpaid(o);
        return m("id", o.id, "order_sn", o.sn, "status", shownStatus(o, role), "status_text", text[0],
                "status_prompt", text[1], "pay_status", o.open && o.paid > 0 ? 1 : 0, "title", st.title,
                "merchant_id", st.id, "express_company_id", o.companyId,
                "express_company_text", co == null ? "" : co.get("title"), "pay_price", yuan(o.price),
                "unpaid_amount", yuan(unpaid), "running_errand_price", yuan(running(o)),
                "site_division", yuan(o.price - running(o)), "pickup_method", o.method, "remarks", o.remarks,
                "waitpaytime", waitLeft(o), "package_list_count", o.pkgs.size(), "createtime_text", time(o.created),
                "deliverytime_text", time(o.deliveryTime), "receivingtime_text", time(o.receivingTime),
                "cancellationtime_text", time(o.cancelTime), "address", o.address,
                "delivery_personnel", courier == null ? null
                        : m("id", courier.id, "nickname", courier.nickname, "mobile", courier.mobile, "avatar", url(r, courier.avatar)),
                "merchant_info", m("id", st.id, "title", st.title, "address", st.address, "latitude", st.lat,
                        "longitude", st.lng, "mobile", mobileOf(st.userId)),
                "payment_code", unpaid > 0 && o.status == 3 ? r.base + "/qr/" + o.sn + ".png" : "",
                "package_list", pkgs);
    }

    // ---------------------------------------------------------------- order steps (shared by handlers and seed)

    long sizeOf(Object id) {
        long sid = id == null ? 0 : (long) Double.parseDouble(String.valueOf(id).isEmpty() ? "0" : String.valueOf(id));
        if (sid == 0) for (Map.Entry<Long, Object[]> e : sizes.entrySet()) if ((int) e.getValue()[2] == 1) sid = e.getKey();
        if (!sizes.containsKey(sid)) throw no("包裹尺寸不存在");
        return sid;
    }

    long priceOf(List<Pkg> pkgs) {
        long sum = 0;
        for (Pkg p : pkgs) sum += (long) sizes.get(p.size)[1];
        return sum;
    }

    Order newOrder(long userId, Station st, long companyId, Address a, int method, List<Pkg> pkgs, String remarks, long at) {
        Order o = new Order();
        o.id = seq("order");
        o.sn = SN.format(Instant.ofEpochMilli(at)) + String.format("%04d", o.id);
        o.userId = userId;
        o.stationId = st.id;
        o.companyId = companyId;
        o.address = addressJson(a);
        o.method = method;
        o.remarks = remarks;
        o.pkgs.addAll(pkgs);
        o.price = priceOf(pkgs);
        o.status = 1;
        o.created = at;
        orders.put(o.id, o);
        return o;
    }

    /** The store's sorting: parcels fill the booked packages in order, extra parcels are additions. */
    void sort(Order o, List<Pkg> parcels) {
        for (int i = 0; i < parcels.size(); i++) {
            Pkg in = parcels.get(i);
            if (i < o.pkgs.size()) {
                Pkg p = o.pkgs.get(i);
                p.tracking = in.tracking;
                p.image = in.image;
                if (in.size != p.size) {
                    if (p.origSize == 0) p.origSize = p.size;
                    p.size = in.size;
                }
            } else {
                in.addition = true;
                o.pkgs.add(in);
            }
        }
        o.price = priceOf(o.pkgs);
        o.status = 2;
        long unpaid = unpaid(o);
        notify(o.userId, o, "订单已分拣", "您的订单" + o.sn + "已由" + stations.get(o.stationId).title + "分拣完成，共"
                + o.pkgs.size() + "个包裹" + (unpaid > 0 ? "，需支付差价￥" + yuan(unpaid) : "") + "，等待配送员接单。");
    }

    void take(Order o, User courier) {
        o.courierId = courier.id;
        String text = "配送员" + courier.nickname + "（" + courier.mobile + "）已接单，订单" + o.sn + "。";
        notify(o.userId, o, "配送员已接单", text);
        notify(stations.get(o.stationId).userId, o, "配送员已接单", text);
    }

    void startDelivery(Order o, long at) {
        o.status = 3;
        notify(o.userId, o, "订单配送中", "您的订单" + o.sn + "的包裹已取件，正在配送中。");
    }

    void deliver(Order o, long at) {
        o.status = 4;
        o.deliveryTime = at;
        Station st = stations.get(o.stationId);
        credit(o.courierId, running(o), "订单" + o.sn + "配送收入", o.fromStore ? 1 : 0, at);
        credit(st.userId, o.price - running(o), "订单" + o.sn + "驿站分成", o.fromStore ? 1 : 0, at);
        notify(o.userId, o, "订单已送达", "您的订单" + o.sn + "已送达，请及时确认收货。");
        notify(st.userId, o, "订单已送达", "订单" + o.sn + "已由配送员送达。");
    }

    void confirm(Order o, long at) {
        o.status = 5;
        o.receivingTime = at;
        if (o.courierId != null) notify(o.courierId, o, "客户已确认收货", "订单" + o.sn + "的客户已确认收货。");
    }

    Comment comment(Order o, int star, String content, String imgs, String types, long at) {
        Comment c = new Comment();
        c.id = seq("comment");
        c.orderId = o.id;
        c.userId = o.userId;
        c.star = star;
        c.content = content;
        c.imgs = imgs;
        c.types = types;
        c.created = at;
        comments.put(c.id, c);
        o.status = 6;
        if (o.courierId != null) notify(o.courierId, o, "收到新的评价", "订单" + o.sn + "的客户给出了" + star + "星评价。");
        return c;
    }

    void cancel(Order o, long at, String why) {
        o.status = 7;
        o.cancelTime = at;
        notify(o.userId, o, "订单已取消", "您的订单" + o.sn + why);
        if (o.courierId != null) notify(o.courierId, o, "订单已取消", "订单" + o.sn + why);
    }

    void credit(long userId, long cents, String memo, int isCreate, long at) {
        User u = users.get(userId);
        if (u == null) return;
        u.money += cents;
        Rec x = new Rec();
        x.userId = userId;
        x.money = cents;
        x.memo = memo;
        x.income = true;
        x.isCreate = isCreate;
        x.created = at;
        records.add(x);
    }

    private void expireUnpaid() {
        for (Order o : orders.values()) {
            if (!o.open && o.status == 1 && now() > o.created + PAY_WINDOW) {
                o.status = 7;
                o.cancelTime = o.created + PAY_WINDOW;
            }
        }
    }

    // ---------------------------------------------------------------- messages and chat

    void notify(long userId, Order o, String title, String content) {
        Msg x = new Msg();
        x.id = seq("msg");
        x.userId = userId;
        x.type = 1;
        x.jumpId = o.id;
        x.title = title;
        x.content = content;
        x.created = now();
        msgs.put(x.id, x);
        server.push(List.of(userId), m("type", "message", "order_id", o.id, "status", o.status, "title", title));
    }

    List<Long> members(Order o) {
        Set<Long> ids = new LinkedHashSet<>(Arrays.asList(o.userId, stations.get(o.stationId).userId, o.courierId));
        ids.remove(null);
        return new ArrayList<>(ids);
    }

    Order bySn(String sn) {
        for (Order o : orders.values()) if (o.sn.equals(sn)) return o;
        return null;
    }

    List<Chat> chatsOf(String group) {
        return chats.values().stream().filter(c -> c.group.equals(group)).collect(Collectors.toList());
    }

    int chatUnread(long uid, String group) {
        long read = lastRead.getOrDefault(uid, Map.of()).getOrDefault(group, 0L);
        return (int) chatsOf(group).stream().filter(c -> c.userId != uid && c.id > read).count();
    }

    int chatUnread(long uid) {
        int n = 0;
        for (Order o : orders.values()) if (members(o).contains(uid)) n += chatUnread(uid, o.sn);
        return n;
    }

    int sysUnread(long uid) {
        return (int) msgs.values().stream().filter(x -> x.userId == uid && !x.seen).count();
    }

    synchronized int unreadTotal(long uid) {
        return sysUnread(uid) + chatUnread(uid);
    }

    String nameIn(long uid, Order o) {
        Station st = stations.get(o.stationId);
        User u = users.get(uid);
        if (st.userId == uid) return st.title;
        return u == null ? "已注销用户" : u.nickname;
    }

    Map<String, Object> chatJson(Chat c, Order o, Req r) {
        User u = users.get(c.userId);
        return m("id", c.id, "type", c.type, "user_id", c.userId, "user_nickname", nameIn(c.userId, o),
                "user_avatar", u == null ? "" : url(r, u.avatar), "content", c.type == 1 ? url(r, c.content) : c.content,
                "createtime_text", time(c.created));
    }

    Chat say(Order o, long uid, int type, String content, long at) {
        Chat c = new Chat();
        c.id = seq("chat");
        c.group = o.sn;
        c.userId = uid;
        c.type = type;
        c.content = content;
        c.created = at;
        chats.put(c.id, c);
        lastRead.computeIfAbsent(uid, k -> new HashMap<>()).put(o.sn, c.id);
        List<Long> others = members(o);
        others.remove(uid);
        server.push(others, m("type", "chat", "group_number", o.sn));
        return c;
    }

    Map<String, Object> contact(Order o, long uid, Req r) {
        List<Chat> list = chatsOf(o.sn);
        Chat last = list.get(list.size() - 1);
        List<String> names = new ArrayList<>();
        List<Object> avatars = new ArrayList<>();
        for (long id : members(o)) {
            if (id == uid) continue;
            names.add(nameIn(id, o));
            User u = users.get(id);
            avatars.add(u == null ? "" : url(r, u.avatar));
        }
        return m("group_number", o.sn, "order_id", o.id, "nickname", String.join("、", names),
                "avatar", avatars.isEmpty() ? "" : avatars.get(0), "avatars", avatars,
                "content", last.type == 1 ? "[图片]" : last.content, "createtime_text", time(last.created),
                "unread_count", chatUnread(uid, o.sn));
    }

    // ---------------------------------------------------------------- files

    synchronized Object[] file(String path, String base) {
        if (path.startsWith("/uploads/")) return uploads.get(path.substring(9));
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            String label = path.substring(5, path.length() - 4);
            return new Object[]{"image/png", StandInServer.picture(label.hashCode(), label)};
        }
        if (path.startsWith("/qr/") && path.endsWith(".png")) {
            Order o = bySn(path.substring(4, path.length() - 4));
            if (o == null) return null;
            return new Object[]{"image/png", StandInServer.picture(o.sn.hashCode(), "PAY " + yuan(unpaid(o)), o.sn)};
        }
        if (path.startsWith("/h5/") && pages.containsKey(path.substring(4))) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + pages.get(path.substring(4)) + "</body></html>";
            return new Object[]{"text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8)};
        }
        return null;
    }

    // ---------------------------------------------------------------- routes

    @SuppressWarnings("unchecked")
    private void routes() {
        // common / content
        on("common/about_us", r -> pages.get("about.html"));
        on("common/agreement", r -> {
            String role = new String[]{"用户", "用户", "驿站", "配送员"}[Math.max(0, Math.min(3, r.i("platform", r.platform)))];
            return m("user_agreement", pages.get("agreement.html").replace("{role}", role),
                    "user_privacy_policy", pages.get("privacy.html").replace("{role}", role));
        });
        on("common/banner", r -> banners.stream().map(b -> {
            Map<String, Object> x = new LinkedHashMap<>(b);
            x.put("image", url(r, (String) b.get("image")));
            if ((int) b.get("link_type") == 1) x.put("link", url(r, (String) b.get("link")));
            return x;
        }).collect(Collectors.toList()));
        on("common/homepage_classification", r -> categories.values().stream()
                .map(c -> m("id", c.get("id"), "title", c.get("title"), "icon", url(r, (String) c.get("icon"))))
                .collect(Collectors.toList()));
        on("common/business_listings", r -> {
            long cid = r.l("classify_id", 0);
            if (!categories.containsKey(cid)) throw no("分类不存在");
            List<Object> rows = listings.values().stream().filter(x -> (long) x.get("classify_id") == cid)
                    .map(x -> m("id", x.get("id"), "title", x.get("title"), "content", x.get("summary"),
                            "logo", url(r, (String) x.get("logo"))))
                    .collect(Collectors.toList());
            return m("total", rows.size(), "rows", rows);
        });
        on("common/business_listings_details", r -> {
            Map<String, Object> x = listings.get(r.l("id", 0));
            if (x == null) throw no("信息不存在");
            return m("id", x.get("id"), "title", x.get("title"), "content", x.get("content"),
                    "logo", url(r, (String) x.get("logo")));
        });
        on("common/help_center", r -> page(r, help, "rows", 20));
        on("common/guided_video", r -> m("is_guide", guideVideo.isEmpty() ? 0 : 1, "video", url(r, guideVideo)));
        on("common/area", r -> {
            String q = r.s("search");
            List<Object> towns = new ArrayList<>();
            for (Region t : children(0)) {
                List<Object> villages = new ArrayList<>();
                boolean hit = q.isEmpty() || t.name.contains(q);
                for (Region v : children(t.id)) {
                    List<Object> groups = new ArrayList<>();
                    for (Region g : children(v.id)) {
                        groups.add(areaJson(g, null));
                        hit |= g.name.contains(q);
                    }
                    villages.add(areaJson(v, groups));
                    hit |= v.name.contains(q);
                }
                if (hit) towns.add(areaJson(t, villages));
            }
            return m("lists", towns);
        });
        on("common/fast_mail_standard", r -> sizes.entrySet().stream()
                .map(e -> m("id", e.getKey(), "nickname", e.getValue()[0], "price", yuan((long) e.getValue()[1]),
                        "is_default", e.getValue()[2]))
                .collect(Collectors.toList()));
        on("common/express_delivery", r -> companies.values().stream()
                .filter(c -> ((String) c.get("title")).contains(r.s("keyword")))
                .map(c -> companyJson(c, r)).collect(Collectors.toList()));
        on("common/bank_list", r -> banks.values().stream()
                .map(b -> m("id", b.get("id"), "title", b.get("title"), "logo", url(r, (String) b.get("logo"))))
                .collect(Collectors.toList()));
        on("common/feedback_type", r -> feedbackTypes.entrySet().stream()
                .map(e -> m("id", e.getKey(), "title", e.getValue())).collect(Collectors.toList()));
        on("common/upload", r -> {
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) throw no("请选择要上传的文件");
            String fileName = r.fileNames.get("file").toLowerCase();
            String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "bin";
            if (!ext.matches("[a-z0-9]{1,5}")) ext = "bin";
            String name = seq("upload") + "." + ext;
            String type = ext.matches("jpe?g") ? "image/jpeg" : ext.equals("png") ? "image/png"
                    : ext.equals("gif") ? "image/gif" : ext.equals("webp") ? "image/webp" : "application/octet-stream";
            // Uploaded bytes are kept only in the in-memory uploads map under a sequence-numbered
            // name, so they last only as long as this process, unlike a backend that writes
            // uploads to storage.
            uploads.put(name, new Object[]{type, bytes});
            r.msg = "上传成功";
            return m("url", "/uploads/" + name, "fullurl", url(r, "/uploads/" + name));
        });
        on("common/version", r -> {
            Map<String, Object> v = new LinkedHashMap<>(version);
            v.put("downloadurl", url(r, (String) version.get("downloadurl")));
            return v;
        });

        // SMS stand-in
        on("sms/send", r -> {
            String mobile = mobile(r, "mobile"), event = r.s("event");
            User u = byMobile(r.platform, mobile);
            switch (event) {
                case "register":
                    if (u != null) throw no("该手机号已注册");
                    break;
                case "mobilelogin": case "resetpwd": case "changepwd":
                    if (u == null) throw no("该手机号未注册");
                    break;
                case "changemobile":
                    if (u != null) throw no("该手机号已被使用");
                    break;
                case "bindwechat":
                    break;
                default:
                    throw no("短信事件不正确");
            }
            sendCode(mobile, event);
            r.msg = "验证码已发送";
            return null;
        });
        on("sms/check", r -> {
            checkCode(mobile(r, "mobile"), r.s("event"), r.s("captcha"), false);
            r.msg = "验证成功";
            return null;
        });

        // account
        on("user/login", r -> {
            String account = r.s("account");
            if (account.isEmpty()) throw no("请输入手机号码");
            if (r.s("password").isEmpty()) throw no("请输入密码");
            User u = byMobile(r.platform, account);
            if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) throw no("账号或密码错误");
            return login(u, r, "登录成功");
        });
        on("user/mobilelogin", r -> {
            String mobile = mobile(r, "mobile");
            checkCode(mobile, "mobilelogin", r.s("captcha"), true);
            User u = byMobile(r.platform, mobile);
            if (u == null) throw no("该手机号未注册");
            return login(u, r, "登录成功");
        });
        on("user/wxLogin", r -> {
            String openid = r.s("openid");
            if (openid.isEmpty()) throw no("微信授权信息有误");
            for (User u : users.values()) if (u.role == 1 && openid.equals(u.openid)) return login(u, r, "登录成功");
            if (r.s("mobile").isEmpty()) {
                r.msg = "请绑定手机号";
                return m("status", 400);
            }
            String mobile = mobile(r, "mobile");
            useVerified(mobile, "bindwechat");
            User u = byMobile(1, mobile);
            if (u == null) {
                u = newUser(1, mobile, "", r.s("nickName").isEmpty() ? "用户" + mobile.substring(7) : r.s("nickName"));
                u.avatar = r.s("avatarUrl");
            }
            u.openid = openid;
            return login(u, r, "绑定成功");
        });
        on("user/register", r -> {
            String mobile = mobile(r, "mobile");
            if (r.platform != 1) throw no("请选择用户身份注册");
            if (byMobile(1, mobile) != null) throw no("该手机号已注册");
            checkCode(mobile, "register", r.s("code"), true);
            return login(newUser(1, mobile, "", "用户" + mobile.substring(7)), r, "注册成功");
        });
        on("user/resetpwd", r -> {
            String mobile = mobile(r, "mobile"), pwd = r.s("newpassword");
            if (pwd.length() < 6) throw no("密码至少6位");
            User u = byMobile(r.platform, mobile);
            if (u == null) throw no("该手机号未注册");
            useVerified(mobile, "resetpwd", "changepwd");
            u.password = pwd;
            r.msg = "密码设置成功";
            return null;
        });
        on("user/changemobile", r -> {
            User u = user(r);
            String mobile = mobile(r, "mobile");
            if (byMobile(u.role, mobile) != null) throw no("该手机号已被使用");
            checkCode(mobile, "changemobile", r.s("captcha"), true);
            u.mobile = mobile;
            r.msg = "手机号更换成功";
            return null;
        });
        on("user/unsubscribe", r -> {
            User u = user(r);
            users.remove(u.id);
            addresses.values().removeIf(a -> a.userId == u.id);
            if (u.stationId != null) {
                stations.get(u.stationId).verify = 2;
                stations.get(u.stationId).refuse = "门店账号已注销";
            }
            r.msg = "账号已注销";
            return null;
        });
        on("personal", r -> m("userinfo", userinfo(user(r), r)));
        on("personal/profile", r -> {
            User u = user(r);
            if (r.p.containsKey("nickname")) {
                if (r.s("nickname").isEmpty()) throw no("请输入昵称");
                u.nickname = r.s("nickname");
            }
            if (r.p.containsKey("avatar")) {
                if (r.s("avatar").isEmpty()) throw no("请上传头像");
                u.avatar = rel(r.s("avatar"));
            }
            r.msg = "修改成功";
            return m("userinfo", userinfo(u, r));
        });
        on("personal/feedback", r -> {
            User u = user(r);
            long type = r.l("type_id", 0);
            if (!feedbackTypes.containsKey(type)) throw no("请选择反馈类型");
            if (r.s("content").isEmpty()) throw no("请输入意见或建议");
            feedback.add(m("user_id", u.id, "type_id", type, "content", r.s("content"), "createtime", now()));
            r.msg = "感谢您的反馈";
            return null;
        });

        // addresses
        on("personal/AddressList", r -> {
            User u = user(r);
            List<Object> list = addresses.values().stream().filter(a -> a.userId == u.id)
                    .sorted(Comparator.comparing((Address a) -> !a.def).thenComparingLong(a -> -a.id))
                    .map(this::addressJson).collect(Collectors.toList());
            return page(r, list, "lists", 20);
        });
        on("personal/AddressRenew", r -> {
            User u = user(r);
            Address a = null;
            if (!r.s("id").isEmpty()) {
                a = addresses.get(r.l("id", 0));
                if (a == null || a.userId != u.id) throw no("地址不存在");
            }
            if (r.i("delete", 0) == 1) {
                if (a == null) throw no("地址不存在");
                addresses.remove(a.id);
                if (a.def) addresses.values().stream().filter(x -> x.userId == u.id).findFirst().ifPresent(x -> x.def = true);
                r.msg = "删除成功";
                return null;
            }
            if (r.s("name").isEmpty()) throw no("请输入收货人姓名");
            if (r.s("mobile").isEmpty()) throw no("请输入收货人手机号码");
            Region t = regions.get(r.l("town_id", 0)), v = regions.get(r.l("village_id", 0)), g = regions.get(r.l("group_id", 0));
            if (t == null || t.pid != 0 || v == null || v.pid != t.id || g == null || g.pid != v.id) throw no("请选择乡镇/村/组");
            if (r.s("address").isEmpty()) throw no("请输入详细地址");
            boolean isNew = a == null;
            if (isNew) {
                a = new Address();
                a.id = seq("address");
                a.userId = u.id;
            }
            a.name = r.s("name");
            a.mobile = r.s("mobile");
            a.town = t.id;
            a.village = v.id;
            a.group = g.id;
            a.address = r.s("address");
            a.lat = r.p.containsKey("latitude") ? r.d("latitude") : v.lat;
            a.lng = r.p.containsKey("longitude") ? r.d("longitude") : v.lng;
            boolean first = addresses.values().stream().noneMatch(x -> x.userId == u.id);
            boolean def = r.i("is_default", a.def ? 1 : 2) == 1 || first && isNew;
            if (def) for (Address x : addresses.values()) if (x.userId == u.id) x.def = false;
            a.def = def;
            addresses.put(a.id, a);
            r.msg = isNew ? "添加成功" : "修改成功";
            return addressJson(a);
        });
        on("personal/AddressDefault", r -> {
            User u = user(r);
            Address a = addresses.values().stream().filter(x -> x.userId == u.id && x.def).findFirst().orElse(null);
            return m("address_info", a == null ? null : addressJson(a));
        });
        on("merchant/address_list", r -> {
            user(r, 2);
            long t = r.l("town_id", 0), v = r.l("village_id", 0), g = r.l("group_id", 0);
            String kw = r.s("keyword");
            List<Object> list = addresses.values().stream()
                    .filter(a -> (t == 0 || a.town == t) && (v == 0 || a.village == v) && (g == 0 || a.group == g))
                    .filter(a -> kw.isEmpty() || a.name.contains(kw) || a.mobile.contains(kw) || a.address.contains(kw))
                    .map(this::addressJson).collect(Collectors.toList());
            return page(r, list, "rows", 30);
        });

        // regions
        on("merchant/register_region", r -> m("list", regionList(r)));
        on("delivery_personnel/head", this::regionList);

        // client orders
        on("merchant/list", r -> {
            String cid = r.s("express_company_id"), kw = r.s("keyword");
            double lat = r.d("latitude"), lng = r.d("longitude");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Station st : stations.values()) {
                if (st.verify != 1 || !cid.isEmpty() && !split(st.companyIds).contains(cid)) continue;
                if (!kw.isEmpty() && !st.title.contains(kw) && !st.address.contains(kw)) continue;
                List<String> doors = split(st.doorHeader);
                list.add(m("id", st.id, "title", st.title, "address", regionName(st.townId) + regionName(st.villageId) + st.address,
                        "logo_url", doors.isEmpty() ? "" : url(r, doors.get(0)), "latitude", st.lat, "longitude", st.lng,
                        "distance", Math.round(distance(lat, lng, st.lat, st.lng))));
            }
            list.sort(Comparator.comparingLong(x -> (long) x.get("distance")));
            return list;
        });
        on("order/order_info", r -> {
            Object[] b = booking(r, user(r, 1));
            long price = priceOf((List<Pkg>) b[3]);
            return m("unpaid_amount", yuan(price), "pay_price", yuan(price), "package_count", ((List<?>) b[3]).size());
        });
        on("order/add_order", r -> {
            User u = user(r, 1);
            Object[] b = booking(r, u);
            Station st = (Station) b[0];
            long company = r.l("express_company_id", 0);
            if (!split(st.companyIds).contains(String.valueOf(company))) throw no("该驿站不支持所选快递品牌");
            Order o = newOrder(u.id, st, company, (Address) b[1], (int) b[2], (List<Pkg>) b[3], r.s("remarks"), now());
            r.msg = "下单成功，请尽快支付";
            return m("order_id", o.id, "order_sn", o.sn, "pay_price", yuan(unpaid(o)), "waitpaytime", waitLeft(o));
        });
        on("pay/paymentProduct", r -> {
            User u = user(r, 1);
            Order o = bySn(r.s("order_sn"));
            if (o == null || o.userId != u.id) throw no("订单不存在");
            if (o.status == 7) throw no("订单已取消，无法支付");
            long amount = unpaid(o);
            if (amount <= 0) throw no("该订单无需支付");
            int type = r.i("pay_type", 0);
            if (type != 1 && type != 2) throw no("请选择支付方式");
            String payNo = "P" + o.sn + String.format("%02d", o.payLog.size() + 1);
            o.payLog.add(m("pay_no", payNo, "pay_type", type, "amount", yuan(amount), "createtime", now(), "state", "unpaid"));
            r.msg = "订单已提交，请完成支付";
            String nonce = Long.toHexString(random.nextLong());
            String stamp = String.valueOf(now() / 1000);
            if (type == 1) {
                // The appid and mch_id are fixed labels, and sign is the upper-case hex of a Java
                // String hash over pay number, nonce, timestamp and amount. WeChat Pay signs its
                // app-payment parameters with the merchant key (MD5 or HMAC-SHA256), so WeChat Pay
                // would not accept these parameters.
                String sign = Integer.toHexString((payNo + nonce + stamp + amount).hashCode()).toUpperCase();
                return m("appid", "standin-app", "mch_id", "standin-mch", "prepay_id", payNo, "nonce_str", nonce,
                        "timestamp", stamp, "package", "Sign=WXPay", "sign", sign);
            }
            // This Alipay order string carries a sign made from a Java String hash and has no
            // sign_type, while Alipay expects an RSA signature over the sorted, encoded
            // parameters.
            return "app_id=standin-app&out_trade_no=" + payNo + "&total_amount=" + yuan(amount) + "&subject=订单" + o.sn
                    + "&timestamp=" + stamp + "&sign=" + Integer.toHexString((payNo + stamp + amount).hashCode());
        });
        on("order/order_list", r -> {
            User u = user(r, 1);
            int status = r.i("status", 0);
            return page(r, ordersWhere(o -> o.userId == u.id && (status == 0 || o.status == status), r, 1), "rows", 50);
        });
        on("order/order_details", r -> orderJson(clientOrder(r), 1, r));
        on("order/confirm_receipt", r -> {
            Order o = clientOrder(r);
            if (o.status != 4) throw no("当前订单状态不能确认收货");
            confirm(o, now());
            r.msg = "确认收货成功";
            return null;
        });

        // comments
        on("comment/comment_type", r -> commentTypes.entrySet().stream()
                .map(e -> m("id", e.getKey(), "title", e.getValue())).collect(Collectors.toList()));
        on("comment/post_comments", r -> {
            Order o = clientOrder(r);
            if (o.status != 5) throw no("当前订单不能评价");
            int star = r.i("star", 0);
            if (star < 1 || star > 5) throw no("请选择服务评分");
            List<String> types = split(r.s("comment_type"));
            if (types.isEmpty()) throw no("请选择评价类型");
            for (String t : types) if (!commentTypes.containsKey(Long.parseLong(t))) throw no("评价类型不存在");
            if (r.s("content").isEmpty()) throw no("请输入评价内容");
            List<String> imgs = new ArrayList<>();
            for (String i : split(r.s("imgarr"))) imgs.add(rel(i));
            comment(o, star, r.s("content"), String.join(",", imgs), String.join(",", types), now());
            r.msg = "评价成功";
            return null;
        });
        on("comment/view_comments", r -> {
            Order o = clientOrder(r);
            Comment c = comments.values().stream().filter(x -> x.orderId == o.id).findFirst().orElse(null);
            if (c == null) throw no("该订单暂无评价");
            return commentJson(c, r);
        });
        on("comment/detele_comment", r -> {
            User u = user(r, 1);
            Comment c = comments.get(r.l("id", 0));
            if (c == null || c.userId != u.id) throw no("评价不存在");
            comments.remove(c.id);
            Order o = orders.get(c.orderId);
            if (o != null && o.status == 6) o.status = 5;
            r.msg = "删除成功";
            return null;
        });
        on("comment/comment_list", r -> {
            User u = user(r, 1);
            List<Object> list = comments.values().stream().filter(c -> c.userId == u.id)
                    .sorted(Comparator.comparingLong(c -> -c.id)).map(c -> commentJson(c, r)).collect(Collectors.toList());
            return page(r, list, "rows", 20);
        });

        // messages and chat
        on("message/chat_list", r -> {
            User u = user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : orders.values())
                if (members(o).contains(u.id) && !chatsOf(o.sn).isEmpty()) list.add(contact(o, u.id, r));
            list.sort(Comparator.comparing(x -> (String) x.get("createtime_text"), Comparator.reverseOrder()));
            Msg latest = msgs.values().stream().filter(x -> x.userId == u.id).reduce((a, b) -> b).orElse(null);
            return m("total", list.size(), "list", list,
                    "message", m("unread_count", sysUnread(u.id), "content", latest == null ? "暂无系统消息" : latest.content,
                            "createtime_text", latest == null ? "" : time(latest.created)),
                    "all_unread_count", unreadTotal(u.id));
        });
        on("message/chat_record", r -> {
            User u = user(r);
            Order o = group(r, u);
            List<Chat> all = chatsOf(o.sn);
            List<Chat> newestFirst = new ArrayList<>(all);
            newestFirst.sort(Comparator.comparingLong(c -> -c.id));
            Map<String, Object> pg = page(r, newestFirst, "list", 30);
            List<Chat> slice = (List<Chat>) pg.get("list");
            java.util.Collections.reverse(slice);
            List<Object> groups = new ArrayList<>();
            Map<String, Object> current = null;
            long groupStart = 0;
            for (Chat c : slice) {
                if (current == null || c.created - groupStart > 5 * 60 * 1000L) {
                    groupStart = c.created;
                    current = m("group_time_text", time(c.created), "message_content", new ArrayList<>());
                    groups.add(current);
                }
                ((List<Object>) current.get("message_content")).add(chatJson(c, o, r));
            }
            if (r.i("page", 1) == 1 && !all.isEmpty())
                lastRead.computeIfAbsent(u.id, k -> new HashMap<>()).put(o.sn, all.get(all.size() - 1).id);
            User client = users.get(o.userId), courier = o.courierId == null ? null : users.get(o.courierId);
            Station st = stations.get(o.stationId);
            return m("total", all.size(), "list", groups,
                    "user_info", client == null ? null : m("nickname", client.nickname, "mobile", client.mobile),
                    "merchant_info", m("nickname", st.title, "mobile", mobileOf(st.userId)),
                    "delivery_info", courier == null ? null : m("nickname", courier.nickname, "mobile", courier.mobile));
        });
        on("message/send_message", r -> {
            User u = user(r);
            Order o = group(r, u);
            int type = r.i("type", 0);
            if (type != 0 && type != 1) throw no("消息类型不正确");
            if (r.s("content").isEmpty()) throw no(type == 0 ? "请输入消息内容" : "请选择图片");
            r.msg = "发送成功";
            return chatJson(say(o, u.id, type, type == 1 ? rel(r.s("content")) : r.s("content"), now()), o, r);
        });
        on("message/system_message", r -> {
            User u = user(r);
            List<Object> list = msgs.values().stream().filter(x -> x.userId == u.id && x.type == r.i("type", x.type))
                    .sorted(Comparator.comparingLong(x -> -x.id))
                    .map(x -> m("id", x.id, "type", x.type, "jump_id", x.jumpId, "title", x.title, "content", x.content,
                            "createtime_text", time(x.created), "is_see", x.seen ? 1 : 0))
                    .collect(Collectors.toList());
            return page(r, list, "list", 30);
        });
        on("message/all_read", r -> {
            User u = user(r);
            if (!r.s("message_id").isEmpty()) {
                Msg x = msgs.get(r.l("message_id", 0));
                if (x == null || x.userId != u.id) throw no("消息不存在");
                x.seen = true;
            } else {
                msgs.values().stream().filter(x -> x.userId == u.id).forEach(x -> x.seen = true);
                if (r.i("type", 0) == 1)
                    for (Order o : orders.values())
                        if (members(o).contains(u.id))
                            chatsOf(o.sn).stream().mapToLong(c -> c.id).max().ifPresent(id ->
                                    lastRead.computeIfAbsent(u.id, k -> new HashMap<>()).put(o.sn, id));
            }
            r.msg = "已读";
            return m("unread_count", unreadTotal(u.id));
        });
        on("message/unread_count", r -> {
            User u = user(r);
            return m("unread_count", unreadTotal(u.id), "message_count", sysUnread(u.id), "chat_unread_count", chatUnread(u.id));
        });

        // store
        on("merchant/apply_for", this::applyFor);
        on("merchant/merchantDetails", r -> {
            User u = user(r, 2);
            return m("userInfo", userinfo(u, r), "details", stationJson(stations.get(u.stationId), r));
        });
        on("merchant/statistics", r -> {
            Station st = myStation(r);
            Predicate<Order> mine = o -> o.stationId == st.id && o.open;
            return m("unsorted", count(mine.and(o -> o.status == 1)),
                    "open_orders", count(mine.and(o -> o.status == 2 && o.courierId == null)),
                    "pending_items", count(mine.and(o -> o.status == 2 && o.courierId != null)));
        });
        on("merchant/order_list", r -> {
            Station st = myStation(r);
            int status = r.i("status", 0);
            return page(r, ordersWhere(o -> o.stationId == st.id && o.open
                    && (status == 0 || o.status == status || status == 4 && (o.status == 5 || o.status == 6)), r, 2), "rows", 20);
        });
        on("merchant/order_details", r -> orderJson(storeOrder(r), 2, r));
        on("merchant/order_cancellation", r -> {
            Order o = storeOrder(r);
            if (o.status != 1 && o.status != 2) throw no("当前订单状态不能取消");
            cancel(o, now(), "已被驿站取消。");
            r.msg = "订单已取消";
            return null;
        });
        on("merchant/scan_identify", r -> {
            Station st = myStation(r);
            String number = r.s("tracking_number");
            if (number.isEmpty()) throw no("请输入快递单号");
            Order o = orders.values().stream().filter(x -> x.stationId == st.id && x.status != 7
                    && x.pkgs.stream().anyMatch(p -> p.tracking.equals(number))).findFirst().orElse(null);
            return o == null ? m("is_exist", 0, "tracking_number", number)
                    : m("is_exist", 1, "orderInfo", m("id", o.id, "status", o.status, "order_sn", o.sn));
        });
        on("merchant/sorting", r -> {
            Order o = storeOrder(r);
            if (o.status != 1) throw no("该订单已分拣");
            List<Pkg> parcels = parcels(r, o);
            if (parcels.size() < o.pkgs.size()) throw no("还有" + (o.pkgs.size() - parcels.size()) + "个包裹未拣货");
            sort(o, parcels);
            r.msg = "拣货成功";
            return orderJson(o, 2, r);
        });
        on("merchant/scan_recovery", r -> {
            Order o = storeOrder(r);
            if (o.status != 3) throw no("只有配送中的订单可以退还");
            Pkg p = o.pkgs.stream().filter(x -> !x.tracking.isEmpty() && x.tracking.equals(r.s("tracking_number")))
                    .findFirst().orElseThrow(() -> no("扫描包裹不属于该订单"));
            if (p.recovered) throw no("该包裹已退还");
            if (p.returnScan) throw no("包裹已扫描，请扫描其它退还包裹");
            p.returnScan = true;
            r.msg = "扫描成功";
            return orderJson(o, 2, r);
        });
        on("merchant/recovery", r -> {
            Order o = storeOrder(r);
            if (o.status != 3) throw no("只有配送中的订单可以退还");
            List<Pkg> back = o.pkgs.stream().filter(p -> p.returnScan && !p.recovered).collect(Collectors.toList());
            if (back.isEmpty()) throw no("请扫描需要退还的包裹");
            for (Pkg p : back) p.recovered = true;
            notify(o.userId, o, "包裹已退还驿站", "订单" + o.sn + "中有" + back.size() + "个包裹已退还至驿站。");
            if (o.pkgs.stream().allMatch(p -> p.recovered)) cancel(o, now(), "的包裹已全部退还驿站，订单已取消。");
            r.msg = "退还成功";
            return null;
        });
        on("merchant/express_delivery", r -> {
            Station st = myStation(r);
            List<Object> list = new ArrayList<>();
            for (String id : split(st.companyIds)) {
                Map<String, Object> c = companies.get(Long.parseLong(id));
                if (c != null) list.add(companyJson(c, r));
            }
            return m("brand_list", list);
        });
        on("merchant/add_order", r -> {
            Station st = myStation(r);
            long company = r.l("express_company_id", 0);
            if (!split(st.companyIds).contains(String.valueOf(company))) throw no("请选择快递品牌");
            Address a = addresses.get(r.l("address_id", 0));
            if (a == null) throw no("请选择收件地址");
            List<Pkg> parcels = parcels(r, null);
            if (parcels.isEmpty()) throw no("请添加包裹");
            Order o = newOrder(a.userId, st, company, a, 2, parcels, "", now());
            o.fromStore = true;
            o.open = true;
            o.status = 2;
            notify(a.userId, o, "驿站为您创建了配送订单", st.title + "为您创建了配送订单" + o.sn + "，共" + parcels.size()
                    + "个包裹，费用￥" + yuan(o.price) + "在送达时支付。");
            r.msg = "创建成功";
            return m("order_id", o.id, "order_sn", o.sn);
        });

        // money (store and courier)
        on("personal/bank_list", r -> {
            User u = user(r);
            List<Object> rows = new ArrayList<>();
            if (u.card != null) rows.add(cardJson(cards.get(u.card), r));
            return page(r, rows, "rows", 1);
        });
        on("personal/BankRenew", r -> {
            User u = user(r);
            if (u.role == 1) throw no("当前账号无权进行此操作");
            if (r.s("name").isEmpty()) throw no("请输入持卡人姓名");
            String number = r.s("card_number").replace(" ", "");
            if (number.isEmpty()) throw no("请输入卡号");
            if (!number.matches("\\d{12,19}")) throw no("银行卡号格式不正确");
            if (!banks.containsKey(r.l("opening_bank", 0))) throw no("请选择开户行");
            Card c = u.card == null ? null : cards.get(u.card);
            if (!r.s("id").isEmpty() && (c == null || c.id != r.l("id", 0))) throw no("银行卡不存在");
            if (c == null) {
                c = new Card();
                c.id = seq("card");
                c.userId = u.id;
                cards.put(c.id, c);
                u.card = c.id;
            }
            c.name = r.s("name");
            c.number = number;
            c.bank = r.l("opening_bank", 0);
            r.msg = "保存成功";
            return cardJson(c, r);
        });
        on("personal/withdrawal_application", r -> {
            User u = user(r);
            if (u.role == 1) throw no("当前账号无权进行此操作");
            if (u.card == null) throw no("请先绑定银行卡");
            long cents = Math.round(r.d("money") * 100);
            if (cents <= 0) throw no("提现金额不正确");
            if (cents > u.money) throw no("提现金额超出账户余额");
            Card c = cards.get(u.card);
            u.money -= cents;
            Rec x = new Rec();
            x.userId = u.id;
            x.money = cents;
            x.memo = "提现至" + banks.get(c.bank).get("title") + "（尾号" + c.number.substring(c.number.length() - 4) + "）";
            x.created = now();
            records.add(x);
            r.msg = "提现申请已提交";
            return m("money", yuan(u.money));
        });
        on("personal/money_details", r -> recordPage(r, true));
        on("personal/withdrawal_details", r -> recordPage(r, false));

        // courier
        on("delivery_personnel/statistics", r -> {
            User u = user(r, 3);
            return m("open_orders", count(o -> o.open && o.status == 2 && o.courierId == null),
                    "no_pick_up", count(o -> mine(o, u) && o.status == 2),
                    "no_delivery", count(o -> mine(o, u) && o.status == 3),
                    "complete", count(o -> mine(o, u) && o.status >= 4 && o.status <= 6));
        });
        on("delivery_personnel/order_list", r -> {
            User u = user(r, 3);
            int status = r.i("status", 0);
            long t = r.l("town_id", 0), v = r.l("village_id", 0), g = r.l("group_id", 0), c = r.l("express_company_id", 0);
            Predicate<Order> tab = status == 0 ? o -> o.open && o.status == 2 && o.courierId == null
                    : status == 4 ? o -> mine(o, u) && o.status >= 4 && o.status <= 6 : o -> mine(o, u) && o.status == status;
            Predicate<Order> filter = o -> (t == 0 || num(o.address.get("town_id")) == t)
                    && (v == 0 || num(o.address.get("village_id")) == v) && (g == 0 || num(o.address.get("group_id")) == g)
                    && (c == 0 || o.companyId == c);
            return page(r, ordersWhere(tab.and(filter), r, 3), "rows", 20);
        });
        on("delivery_personnel/receiving_orders", r -> {
            User u = user(r, 3);
            List<Order> take = new ArrayList<>();
            if (r.i("is_batch", 0) == 1) {
                for (Order o : orders.values()) if (o.open && o.status == 2 && o.courierId == null) take.add(o);
                if (take.isEmpty()) throw no("暂无可接订单");
            } else {
                Order o = orders.get(r.l("order_id", 0));
                if (o == null || !o.open) throw no("订单不存在");
                if (o.status != 2 || o.courierId != null) throw no("该订单已被接取");
                take.add(o);
            }
            for (Order o : take) take(o, u);
            r.msg = take.size() > 1 ? "已接取" + take.size() + "个订单" : "接单成功";
            return m("count", take.size());
        });
        on("delivery_personnel/order_details", r -> orderJson(courierOrder(r, true), 3, r));
        on("delivery_personnel/scan", r -> {
            Order o = courierOrder(r, false);
            if (o.status != 2) throw no("该订单不在待取货状态");
            Pkg p = o.pkgs.stream().filter(x -> !x.tracking.isEmpty() && x.tracking.equals(r.s("tracking_number")))
                    .findFirst().orElseThrow(() -> no("扫描包裹不属于您的订单，请重新扫描"));
            if (p.pickScan) throw no("包裹已扫描，请扫描其它待取包裹");
            p.pickScan = true;
            r.msg = "扫描成功";
            return orderJson(o, 3, r);
        });
        on("delivery_personnel/modify_state", r -> {
            Order o = courierOrder(r, false);
            int type = r.i("type", 0);
            if (type == 1) {
                if (o.status != 2) throw no("该订单不在待取货状态");
                long left = o.pkgs.stream().filter(p -> !p.pickScan).count();
                if (left > 0) throw no("还有" + left + "个包裹未扫码取货");
                startDelivery(o, now());
                r.msg = "取货完成";
            } else if (type == 2) {
                if (o.status != 3) throw no("该订单不在配送中");
                if (unpaid(o) > 0) throw no("订单还有￥" + yuan(unpaid(o)) + "未支付，请出示收款码");
                deliver(o, now());
                r.msg = "订单已送达";
            } else {
                throw no("操作类型不正确");
            }
            return null;
        });
        on("delivery_personnel/scan_identify", r -> {
            User u = user(r, 3);
            String number = r.s("tracking_number");
            if (number.isEmpty()) throw no("请输入快递单号");
            Order o = orders.values().stream().filter(x -> (mine(x, u) || x.open && x.status == 2 && x.courierId == null)
                    && x.pkgs.stream().anyMatch(p -> p.tracking.equals(number))).findFirst().orElse(null);
            return o == null ? m("is_exist", 0, "tracking_number", number)
                    : m("is_exist", 1, "orderInfo", m("id", o.id, "status", shownStatus(o, 3), "order_sn", o.sn));
        });
    }

    // ---------------------------------------------------------------- handler helpers

    private List<Region> children(long pid) {
        return regions.values().stream().filter(g -> g.pid == pid).collect(Collectors.toList());
    }

    private Map<String, Object> areaJson(Region g, List<Object> children) {
        Map<String, Object> x = m("id", g.id, "pid", g.pid, "name", g.name, "lng", g.lng, "lat", g.lat);
        if (children != null) x.put("children", children);
        return x;
    }

    private List<Object> regionList(Req r) {
        long pid = !r.s("village_id").isEmpty() ? r.l("village_id", -1) : !r.s("town_id").isEmpty() ? r.l("town_id", -1) : 0;
        if (pid != 0 && !regions.containsKey(pid)) throw no("地区不存在");
        return children(pid).stream().map(g -> m("id", g.id, "name", g.name)).collect(Collectors.toList());
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    /** Validates a client booking: {station, address, method, packages}. */
    private Object[] booking(Req r, User u) {
        Station st = stations.get(r.l("merchant_id", 0));
        if (st == null || st.verify != 1) throw no("请选择快递品牌/快递站");
        Address a = addresses.get(r.l("address_id", 0));
        if (a == null || a.userId != u.id) throw no("请选择收件地址");
        int method = r.i("pickup_method", 0);
        if (method != 1 && method != 2) throw no("取件方式不正确");
        List<Pkg> pkgs = new ArrayList<>();
        for (Object item : r.list("package")) {
            Map<?, ?> x = item instanceof Map ? (Map<?, ?>) item : Map.of();
            Object code = x.get(method == 1 ? "mobile" : "receiving_code");
            String basis = code == null ? "" : String.valueOf(code).trim();
            if (basis.isEmpty()) continue;
            Pkg p = new Pkg();
            p.basis = basis;
            p.size = sizeOf(x.get("delivery_size"));
            pkgs.add(p);
        }
        if (pkgs.isEmpty()) throw no(method == 1 ? "请填写手机尾号" : "请填写收件码");
        return new Object[]{st, a, method, pkgs};
    }

    /** Parcels a store submits (sorting or a new order): tracking number, photo and size each. */
    private List<Pkg> parcels(Req r, Order own) {
        List<Pkg> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Object item : r.list("package")) {
            Map<?, ?> x = item instanceof Map ? (Map<?, ?>) item : Map.of();
            String number = x.get("tracking_number") == null ? "" : String.valueOf(x.get("tracking_number")).trim();
            String img = x.get("package_image") == null ? "" : rel(String.valueOf(x.get("package_image")));
            if (number.isEmpty()) throw no("请扫码添加包裹信息");
            if (img.isEmpty()) throw no("请上传包裹照片");
            if (!seen.add(number)) throw no("包裹" + number + "重复添加");
            for (Order o : orders.values())
                if (o != own && o.status != 7 && o.pkgs.stream().anyMatch(p -> p.tracking.equals(number)))
                    throw no("快递单号" + number + "已在其它订单中");
            Pkg p = new Pkg();
            p.tracking = number;
            p.image = img;
            p.size = sizeOf(x.get("delivery_size"));
            out.add(p);
        }
        return out;
    }

    private List<Object> ordersWhere(Predicate<Order> which, Req r, int role) {
        String kw = r.s("keyword");
        return orders.values().stream().filter(which)
                .filter(o -> kw.isEmpty() || o.sn.contains(kw) || stations.get(o.stationId).title.contains(kw)
                        || String.valueOf(o.address.get("name")).contains(kw) || String.valueOf(o.address.get("mobile")).contains(kw)
                        || String.valueOf(o.address.get("address")).contains(kw)
                        || o.pkgs.stream().anyMatch(p -> p.tracking.contains(kw) || p.basis.contains(kw)))
                .sorted(Comparator.comparingLong(o -> -o.created))
                .map(o -> orderJson(o, role, r)).collect(Collectors.toList());
    }

    private long count(Predicate<Order> p) {
        return orders.values().stream().filter(p).count();
    }

    private static boolean mine(Order o, User courier) {
        return o.courierId != null && o.courierId == courier.id;
    }

    private Order clientOrder(Req r) {
        User u = user(r, 1);
        Order o = orders.get(r.l("order_id", 0));
        if (o == null || o.userId != u.id) throw no("订单不存在");
        return o;
    }

    private Station myStation(Req r) {
        User u = user(r, 2);
        Station st = stations.get(u.stationId);
        if (st.verify != 1) throw no(st.verify == 0 ? "门店正在审核中" : "门店审核未通过");
        return st;
    }

    private Order storeOrder(Req r) {
        Station st = myStation(r);
        Order o = orders.get(r.l("order_id", 0));
        if (o == null || o.stationId != st.id || !o.open) throw no("订单不存在");
        return o;
    }

    private Order courierOrder(Req r, boolean openToo) {
        User u = user(r, 3);
        Order o = orders.get(r.l("order_id", 0));
        if (o == null || !mine(o, u) && !(openToo && o.open && o.status == 2 && o.courierId == null)) throw no("订单不存在");
        return o;
    }

    private Order group(Req r, User u) {
        Order o = bySn(r.s("group_number"));
        if (o == null) throw no("会话不存在");
        if (!members(o).contains(u.id)) throw no("您不在该会话中");
        return o;
    }

    private Map<String, Object> commentJson(Comment c, Req r) {
        Order o = orders.get(c.orderId);
        User courier = o == null || o.courierId == null ? null : users.get(o.courierId);
        List<Object> imgs = new ArrayList<>(), types = new ArrayList<>();
        for (String i : split(c.imgs)) imgs.add(url(r, i));
        for (String t : split(c.types)) types.add(commentTypes.getOrDefault(Long.parseLong(t), ""));
        return m("id", c.id, "order_id", c.orderId, "order_sn", o == null ? "" : o.sn,
                "delivery", m("nickname", courier == null ? "" : courier.nickname, "mobile", courier == null ? "" : courier.mobile),
                "createtime_text", time(c.created), "star", c.star, "comment_type", c.types, "comment_type_text", types,
                "content", c.content, "imgarr", imgs);
    }

    private Map<String, Object> cardJson(Card c, Req r) {
        Map<String, Object> bank = banks.get(c.bank);
        return m("id", c.id, "name", c.name, "card_number", c.number, "opening_bank", c.bank,
                "opening_bank_title", bank.get("title"), "opening_bank_logo", url(r, (String) bank.get("logo")));
    }

    private Map<String, Object> recordPage(Req r, boolean income) {
        User u = user(r);
        List<Object> rows = records.stream().filter(x -> x.userId == u.id && x.income == income)
                .sorted(Comparator.comparingLong(x -> -x.created))
                .map(x -> m("memo", x.memo, "createtime_text", time(x.created), "money", (income ? "+" : "-") + yuan(x.money),
                        "is_create", x.isCreate))
                .collect(Collectors.toList());
        return page(r, rows, "rows", 30);
    }

    /** Store registration (new account with mobile + password) or resubmission (id of own station). */
    private Object applyFor(Req r) {
        String title = r.s("title");
        if (title.isEmpty()) throw no("请输入门店名称");
        List<String> ids = split(r.s("express_company_ids"));
        if (ids.isEmpty()) throw no("请选择快递品牌");
        for (String id : ids) if (!id.matches("\\d+") || !companies.containsKey(Long.parseLong(id))) throw no("快递品牌不存在");
        Region t = regions.get(r.l("town_id", 0));
        if (t == null || t.pid != 0) throw no("请选择镇");
        Region v = r.s("village_id").isEmpty() ? null : regions.get(r.l("village_id", 0));
        if (!r.s("village_id").isEmpty() && (v == null || v.pid != t.id)) throw no("请选择村");
        Region g = r.s("group_id").isEmpty() ? null : regions.get(r.l("group_id", 0));
        if (!r.s("group_id").isEmpty() && (g == null || v == null || g.pid != v.id)) throw no("请选择组");
        if (r.s("latitude").isEmpty() || r.s("longitude").isEmpty()) throw no("请选择定位");
        if (r.s("aptitude").isEmpty()) throw no("请上传营业执照");
        List<String> doors = new ArrayList<>();
        for (String d : split(r.s("door_header"))) doors.add(rel(d));
        if (doors.isEmpty()) throw no("请上传门头照");
        User u;
        Station st;
        if (!r.s("id").isEmpty()) {
            u = user(r, 2);
            st = stations.get(u.stationId);
            if (st.id != r.l("id", 0)) throw no("门店不存在");
            r.msg = "资料已重新提交，请等待审核";
        } else {
            String mobile = mobile(r, "mobile");
            if (r.s("password").length() < 6) throw no("登录密码至少6位");
            if (byMobile(2, mobile) != null) throw no("该手机号已注册");
            useVerified(mobile, "register");
            u = newUser(2, mobile, r.s("password"), title);
            st = new Station();
            st.id = seq("station");
            st.userId = u.id;
            u.stationId = st.id;
            stations.put(st.id, st);
            r.msg = "提交成功，请等待审核";
        }
        st.title = title;
        st.companyIds = String.join(",", ids);
        st.townId = t.id;
        st.villageId = v == null ? 0 : v.id;
        st.groupId = g == null ? 0 : g.id;
        st.lat = r.d("latitude");
        st.lng = r.d("longitude");
        st.address = r.s("address");
        st.aptitude = rel(r.s("aptitude"));
        st.doorHeader = String.join(",", doors);
        st.verify = 0;
        st.refuse = "";
        Map<String, Object> out = login(u, r, r.msg);
        out.put("details", stationJson(st, r));
        return out;
    }

    // ---------------------------------------------------------------- seed

    private Region region(long id, long pid, String name, double lng, double lat) {
        Region g = new Region();
        g.id = id;
        g.pid = pid;
        g.name = name;
        g.lng = lng;
        g.lat = lat;
        regions.put(id, g);
        return g;
    }

    private Station station(User owner, String title, String companyIds, long town, long village, long group,
                            String address, double lat, double lng, int verify, String refuse) {
        Station st = new Station();
        st.id = seq("station");
        st.userId = owner.id;
        owner.stationId = st.id;
        st.title = title;
        st.companyIds = companyIds;
        st.townId = town;
        st.villageId = village;
        st.groupId = group;
        st.address = address;
        st.lat = lat;
        st.lng = lng;
        st.verify = verify;
        st.refuse = refuse;
        st.aptitude = "/img/LICENCE-" + st.id + ".png";
        st.doorHeader = "/img/STATION-" + st.id + ".png";
        stations.put(st.id, st);
        return st;
    }

    private Address address(User u, String name, String mobile, long group, String text, boolean def) {
        Address a = new Address();
        a.id = seq("address");
        a.userId = u.id;
        a.name = name;
        a.mobile = mobile;
        a.group = group;
        a.village = regions.get(group).pid;
        a.town = regions.get(a.village).pid;
        a.lat = regions.get(group).lat;
        a.lng = regions.get(group).lng;
        a.address = text;
        a.def = def;
        addresses.put(a.id, a);
        return a;
    }

    private List<Pkg> booked(String... basisAndSize) {
        List<Pkg> list = new ArrayList<>();
        for (int i = 0; i < basisAndSize.length; i += 2) {
            Pkg p = new Pkg();
            p.basis = basisAndSize[i];
            p.size = Long.parseLong(basisAndSize[i + 1]);
            list.add(p);
        }
        return list;
    }

    private List<Pkg> scanned(String... numbers) {
        List<Pkg> list = new ArrayList<>();
        for (String no : numbers) {
            Pkg p = new Pkg();
            p.tracking = no.split(":")[0];
            p.size = no.contains(":") ? Long.parseLong(no.split(":")[1]) : 1;
            p.image = "/img/PARCEL-" + p.tracking + ".png";
            list.add(p);
        }
        return list;
    }

    /** A paid client order walked through the same steps the handlers use, up to the given status. */
    private Order seedOrder(User client, Station st, long company, Address a, int method, List<Pkg> booked,
                            List<Pkg> parcels, User courier, int upTo, long hoursAgo) {
        long at = now() - hoursAgo * 3600_000L;
        Order o = newOrder(client.id, st, company, a, method, booked, upTo == 1 ? "请放门口" : "", at);
        o.open = true;
        o.paid = o.price;
        o.payLog.add(m("pay_no", "P" + o.sn + "01", "pay_type", 1, "amount", yuan(o.price), "createtime", at, "state", "paid"));
        if (upTo >= 2) sort(o, parcels);
        if (upTo >= 2 && courier != null) take(o, courier);
        if (upTo >= 3) {
            for (Pkg p : o.pkgs) p.pickScan = true;
            startDelivery(o, at + 1800_000L);
        }
        if (upTo >= 4) deliver(o, at + 3600_000L);
        if (upTo >= 5) confirm(o, at + 5400_000L);
        if (upTo >= 6) comment(o, 5, "送货很快，态度很好！", "/img/PHOTO-" + o.id + ".png", "1,2", at + 7200_000L);
        return o;
    }

    private void seed() {
        region(1, 0, "青山镇", 112.9388, 28.2282);
        region(11, 1, "东风村", 112.9410, 28.2301);
        region(111, 11, "一组", 112.9415, 28.2305);
        region(112, 11, "二组", 112.9422, 28.2311);
        region(12, 1, "红星村", 112.9350, 28.2250);
        region(121, 12, "一组", 112.9352, 28.2254);
        region(122, 12, "二组", 112.9356, 28.2259);
        region(2, 0, "白水镇", 112.9801, 28.2603);
        region(21, 2, "柳林村", 112.9822, 28.2611);
        region(211, 21, "一组", 112.9826, 28.2615);
        region(212, 21, "三组", 112.9831, 28.2620);
        region(22, 2, "石桥村", 112.9760, 28.2580);

        String[][] co = {{"中通快递", "ZTO"}, {"圆通速递", "YTO"}, {"韵达快递", "YUNDA"}, {"申通快递", "STO"}, {"邮政EMS", "EMS"}};
        for (String[] c : co) {
            long id = seq("company");
            companies.put(id, m("id", id, "title", c[0], "logo", "/img/" + c[1] + ".png"));
        }
        sizes.put(1L, new Object[]{"小件", 200L, 1});
        sizes.put(2L, new Object[]{"中件", 300L, 0});
        sizes.put(3L, new Object[]{"大件", 500L, 0});
        String[][] bk = {{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"}, {"农村信用社", "RCC"}};
        for (String[] b : bk) {
            long id = seq("bank");
            banks.put(id, m("id", id, "title", b[0], "logo", "/img/" + b[1] + ".png"));
        }
        String[] ct = {"送货快", "态度好", "包裹完好", "准时送达", "服务有待提高"};
        for (String t : ct) commentTypes.put(seq("commentType"), t);
        String[] ft = {"功能异常", "体验建议", "配送问题", "其他"};
        for (String t : ft) feedbackTypes.put(seq("feedbackType"), t);
        String[][] hp = {
                {"如何下单代取快递？", "在首页选择快递品牌和驿站，选择收货地址，填写手机尾号或取件码后提交订单并支付即可。"},
                {"包裹尺寸怎么选择？", "小件、中件、大件按包裹大小选择，驿站分拣时会核对尺寸，尺寸不符时需支付差价。"},
                {"配送员什么时候送达？", "驿站分拣后配送员接单取件，配送中可在订单详情里联系配送员。"},
                {"如何申请提现？", "驿站和配送员在“我的”页面绑定银行卡后即可申请提现余额。"}};
        for (String[] h : hp) help.add(m("id", (long) help.size() + 1, "problem", h[0], "answer", h[1]));
        String[][] cat = {{"农资供应", "FARM"}, {"便民服务", "SERVICE"}, {"招工信息", "JOBS"}, {"乡村旅游", "TRIP"}};
        for (String[] c : cat) {
            long id = seq("category");
            categories.put(id, m("id", id, "title", c[0], "icon", "/img/" + c[1] + ".png"));
        }
        String[][] ls = {
                {"1", "春耕化肥到货", "复合肥、尿素现货供应，可送货到村。", "FERT"},
                {"1", "优质稻种推荐", "本地试种高产稻种，欢迎咨询。", "SEED"},
                {"2", "村卫生室义诊", "本周六上午在村委会开展免费义诊。", "CLINIC"},
                {"2", "家电上门维修", "空调、冰箱、洗衣机上门维修，价格透明。", "REPAIR"},
                {"3", "果园采摘工", "招收采摘工10名，日结工资。", "WORK"},
                {"4", "油菜花节开幕", "红星村油菜花节本月开幕，欢迎游玩。", "FLOWER"}};
        for (String[] x : ls) {
            long id = seq("listing");
            listings.put(id, m("id", id, "classify_id", Long.parseLong(x[0]), "title", x[1], "summary", x[2],
                    "content", "<p>" + x[2] + "</p><p>详情请到村委会公告栏查看或电话咨询。</p>", "logo", "/img/" + x[3] + ".png"));
        }
        banners.add(m("id", 1L, "title", "乡村快递代取上线", "image", "/img/BANNER-1.png", "link_type", 1, "link", "/h5/about.html"));
        banners.add(m("id", 2L, "title", "油菜花节开幕", "image", "/img/BANNER-2.png", "link_type", 2, "link", "6"));
        guideVideo = "/uploads/guide.mp4";
        pages.put("about.html", "<h3>关于我们</h3><p>本应用为乡镇村组提供快递代取、驿站分拣和送货上门服务，连接用户、驿站和配送员。</p>"
                + "<p>客服电话：" + SERVICE_MOBILE + "</p>");
        pages.put("agreement.html", "<h3>用户协议（{role}）</h3><p>欢迎您使用本应用。您注册、登录或使用服务即表示同意本协议。</p>"
                + "<p>{role}应如实填写信息，妥善保管账号和密码。</p>");
        pages.put("privacy.html", "<h3>隐私政策（{role}）</h3><p>我们仅为提供配送服务收集手机号、收货地址和定位信息，不会向无关第三方提供。</p>");
        // The version offered: the app's own (1) unless smart_village.version_code names a newer one, forced when
        // smart_village.version_enforce is 1.
        int versionCode = Integer.getInteger("smart_village.version_code", 1);
        String versionName = "1." + (versionCode - 1) + ".0";
        pages.put("download_app.html", "<h3>下载应用</h3><p>当前版本 " + versionName + "</p>");
        version.putAll(m("vsersion_code", versionCode, "newversion", versionName, "downloadurl", "/h5/download_app.html",
                "content", versionCode == 1 ? "首个版本" : "功能优化与问题修复", "enforce", Integer.getInteger("smart_village.version_enforce", 0)));

        // accounts (password 12345678 for all)
        User client = newUser(1, "13800000001", "12345678", "张三");
        User storeUser = newUser(2, "13800000002", "12345678", "青山镇快递驿站");
        User courier = newUser(3, "13800000003", "12345678", "李师傅");
        User rejected = newUser(2, "13800000004", "12345678", "白水镇驿站");
        User store2 = newUser(2, "13800000005", "12345678", "红星村便民驿站");
        Station st = station(storeUser, "青山镇快递驿站", "1,2,3", 1, 11, 111, "村委会旁", 28.2303, 112.9412, 1, "");
        Station st2 = station(store2, "红星村便民驿站", "3,4,5", 1, 12, 121, "小卖部", 28.2252, 112.9351, 1, "");
        station(rejected, "白水镇驿站", "1,5", 2, 21, 211, "路口", 28.2612, 112.9823, 2, "营业执照照片不清晰，请重新上传");
        Address home = address(client, "张三", "13800000001", 111, "东风村一组8号", true);
        Address work = address(client, "张三", "13800000001", 122, "红星村二组果园", false);
        Card card = new Card();
        card.id = seq("card");
        card.userId = courier.id;
        card.name = "李师傅";
        card.number = "6222020000001234";
        card.bank = 1;
        cards.put(card.id, card);
        courier.card = card.id;

        // orders in every status (paid ones; the billing stand-in never pays)
        seedOrder(client, st, 1, home, 1, booked("0001", "1", "0001", "2"), null, null, 1, 1);
        seedOrder(client, st2, 4, work, 2, booked("8-2-1021", "1"), null, null, 1, 2);
        seedOrder(client, st, 2, home, 2, booked("5-1-3003", "1"), scanned("YT2000000001"), null, 2, 3);
        seedOrder(client, st, 3, work, 1, booked("0001", "1", "0001", "1"), scanned("YD3000000001", "YD3000000002"), null, 2, 4);
        seedOrder(client, st, 1, home, 1, booked("0001", "2"), scanned("ZT1000000003:3"), courier, 2, 5);
        Order delivering = seedOrder(client, st, 1, home, 2, booked("6-3-2010", "1"), scanned("ZT1000000004"), courier, 3, 6);
        seedOrder(client, st, 2, work, 1, booked("0001", "1"), scanned("YT2000000005", "YT2000000006"), courier, 3, 7);
        seedOrder(client, st, 3, home, 1, booked("0001", "1"), scanned("YD3000000007"), courier, 4, 26);
        seedOrder(client, st, 1, home, 2, booked("2-2-0808", "2"), scanned("ZT1000000008:2"), courier, 5, 50);
        seedOrder(client, st, 2, home, 1, booked("0001", "3"), scanned("YT2000000009:3"), courier, 6, 74);
        Order cancelled = seedOrder(client, st, 1, work, 1, booked("0001", "1"), null, null, 1, 98);
        cancel(cancelled, cancelled.created + 600_000L, "已被驿站取消。");
        Order unpaid = newOrder(client.id, st, 1, home, 1, booked("0001", "1"), "", now());
        say(delivering, client.id, 0, "师傅您好，包裹放门口就可以。", now() - 5 * 3600_000L);
        say(delivering, courier.id, 0, "好的，大约半小时送到。", now() - 5 * 3600_000L + 60_000L);
    }

    void printSeed() {
        System.out.println("seed accounts (password 12345678; the role is the app's platform header):");
        for (User u : users.values()) {
            Station st = u.stationId == null ? null : stations.get(u.stationId);
            System.out.println("  " + new String[]{"", "client ", "store  ", "courier"}[u.role] + " " + u.mobile + "  " + u.nickname
                    + (st == null ? "" : "  station #" + st.id + " " + new String[]{"under review", "approved", "rejected"}[st.verify]));
        }
        System.out.println("orders:");
        for (Order o : orders.values())
            System.out.println("  #" + o.id + " " + o.sn + " status " + o.status + (o.open ? "" : " (unpaid)") + " parcels "
                    + o.pkgs.stream().map(p -> p.tracking.isEmpty() ? p.basis : p.tracking).collect(Collectors.joining(",")));
    }
}
