// Stand-in for the app's server: its in-memory store and the work of each endpoint (jobs-api §2-§4).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

class Store {

    static final int PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    interface Route {
        Object run(Server.Request r, User u);
    }

    static class Code {
        final String code;
        final long sentAt;
        boolean used;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** The user as getInfo answers it; transient fields stay on the server. */
    static class User {
        int id;
        String tel = "";
        String nickname = "";
        String headimgurl = "";
        int sex;
        int type = 1;
        String name = "";
        String address = "";
        String tag = "";
        String pid = "";
        int is_band;
        String pay_tel = "";
        double dot;
        String greed_dot = "0";
        String create_time;
        transient String pwd;
        transient String puah_rid = "";
        transient String unionid = "";
        transient String openid = "";
        transient String share_url;
        transient double greed;
        transient final List<Row> ledger = new ArrayList<>();
        transient final List<Row> puts = new ArrayList<>();
        transient final List<Row> greeds = new ArrayList<>();
    }

    /** A row of the points ledger {type,total,cate_cn,time}, the withdrawals {total,msg,time} or the green log {msg,time,total}. */
    static class Row {
        String type;
        String total;
        String cate_cn;
        String msg;
        String time;
        transient long at;
        transient double amount;
    }

    static class Card {
        String id;
        String name;
        String realname;
        String num;
        String card_tel;
        transient int userId;
    }

    static class OrderGoods {
        String id;
        String orderid;
        String name;
        String thumb;
        String num;
        String unit_price;
        String unit;
        String total_price;
        String goods_id;
        String category_id;
        String category_name;
        String horse_id;
        String shop_id;
    }

    static class Order {
        String orderid;
        String ordernum;
        String order_type;
        String goods_total;
        String total;
        String is_pay = "0";
        String is_comment = "0";
        String is_send = "0";
        String is_finish = "0";
        String pay_type = "0";
        String is_close = "0";
        String user_id;
        String username;
        String message;
        String address;
        String linkman;
        String tel;
        String create_time;
        String shop_id;
        String shop_type;
        String horse_id;
        String bro_total = "0";
        int status;
        String appointment_time;
        String images;
        String content = "";
        String star = "";
        List<OrderGoods> goods_list = new ArrayList<>();
        transient int userId;
        transient double value;
        transient double weight;
    }

    final String base;
    private final JsonObject seed;
    private final List<JsonObject> places = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> auth = new HashMap<>();
    private final Random random = new Random();
    private int lastId;

    Store(String base, JsonObject seed) {
        this.base = base;
        this.seed = absolute(seed).getAsJsonObject();
        for (JsonElement e : this.seed.getAsJsonArray("places")) {
            places.add(e.getAsJsonObject());
        }
        for (JsonElement e : this.seed.getAsJsonArray("categories")) {
            categories.add(e.getAsJsonObject());
        }
        for (JsonElement e : this.seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            for (String key : new String[]{"attr", "thumb", "hits", "sort", "user_id", "seotitle", "seokeywords", "seodescription"}) {
                if (!a.has(key)) {
                    a.addProperty(key, key.equals("hits") || key.equals("sort") ? "0" : "");
                }
            }
            a.addProperty("content_decode", a.get("content").getAsString());
            a.addProperty("update_time", a.has("update_time") ? a.get("update_time").getAsString() : a.get("create_time").getAsString());
            a.addProperty("status", "1");
            articles.add(a);
        }
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());

        open.put("api/login/regist_code", (r, u) -> sendCode(r, "regist"));
        open.put("api/login/login_code", (r, u) -> sendCode(r, "login"));
        open.put("api/login/forget_code", (r, u) -> sendCode(r, "forget"));
        open.put("api/login/regist", (r, u) -> register(r));
        open.put("api/login/pwd_login", (r, u) -> pwdLogin(r));
        open.put("api/login/sms_login", (r, u) -> smsLogin(r));
        open.put("api/login/app_login", (r, u) -> appLogin(r));
        open.put("api/login/forget_pwd", (r, u) -> forgetPwd(r));
        open.put("api/index/index", (r, u) -> home());
        open.put("api/map/getplacelist", (r, u) -> placeList(r));
        open.put("api/map/getplaceinfo", (r, u) -> placeInfo(r));
        open.put("api/order/categroygoods", (r, u) -> categoryGoods(r));
        open.put("api/article/getartilelist", (r, u) -> articleList(r));
        open.put("api/article/getartilebyid", (r, u) -> article(r));
        auth.put("api/user/set_pwd", this::setPwd);
        auth.put("api/user/getinfo", (r, u) -> ok("获取成功", u));
        auth.put("api/user/updateinfo", this::updateInfo);
        auth.put("api/other/upload", this::upload);
        auth.put("api/map/getallplacelist", (r, u) -> allPlaces());
        auth.put("api/order/createorder", this::createOrder);
        auth.put("api/order/orderlist", this::orderList);
        auth.put("api/order/orderdetail", this::orderDetail);
        auth.put("api/order/cancelorder", this::cancelOrder);
        auth.put("api/order/addorderass", this::evaluate);
        auth.put("api/user/putgivemoney", this::tip);
        auth.put("api/user/dot_info", this::dotInfo);
        auth.put("api/user/dot_put", this::withdraw);
        auth.put("api/user/dot_put_log", this::withdrawLog);
        auth.put("api/user/greed_log", (r, u) -> ok("获取成功", map("list", page(u.greeds, r))));
        auth.put("api/user/addcard", this::addCard);
        auth.put("api/user/listcard", (r, u) -> ok("获取成功", map("list", cardsOf(u))));
        auth.put("api/user/delcard", this::delCard);
        auth.put("api/user/bindingwechat", this::bindWeChat);
        auth.put("api/user/bindingali", this::bindAli);
        auth.put("api/user/get_user", this::invitation);
        auth.put("api/user/getshare", (r, u) -> ok("获取成功", map("tips", share("tips"), "msg", share("msg"), "ewm", qr(u))));
    }

    /** The reply for a lower-case path; null when there is no such endpoint. */
    Object call(String path, Server.Request r) {
        Route route = open.get(path);
        if (route != null) {
            return route.run(r, null);
        }
        route = auth.get(path);
        if (route == null) {
            return null;
        }
        Integer id = tokens.get(r.token);
        return id == null ? reply(-1, "请先登录", null) : route.run(r, users.get(id));
    }

    // ---- envelope and small helpers ----

    static Map<String, Object> reply(int status, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("info", info);
        m.put("data", data == null ? new JsonObject() : data);
        return m;
    }

    static Map<String, Object> ok(String info, Object data) {
        return reply(1, info, data);
    }

    static Map<String, Object> fail(String info) {
        return reply(0, info, null);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static <T> List<T> page(List<T> all, Server.Request r) {
        int from = (Math.max(1, r.num("page", 1)) - 1) * PAGE;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Two decimals, as points and money are shown. */
    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A quantity without trailing zeros: 5 not 5.00. */
    private static String plain(double v) {
        return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isTel(String tel) {
        return tel.matches("1\\d{10}");
    }

    private static String hash(String pwd) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed strings starting "img/" become URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private String share(String key) {
        return s(seed.getAsJsonObject("share"), key);
    }

    // ---- accounts ----

    User byTel(String tel) {
        for (User u : users.values()) {
            if (!tel.isEmpty() && tel.equals(u.tel)) {
                return u;
            }
        }
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = ++lastId;
        u.create_time = now();
        users.put(u.id, u);
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    String createUser(String tel, String password) {
        if (byTel(tel) != null) {
            throw new IllegalArgumentException(tel + " is registered already");
        }
        User u = newUser();
        u.tel = tel;
        u.nickname = tel;
        u.pwd = hash(password);
        return newToken(u);
    }

    private Object sendCode(Server.Request r, String purpose) {
        String tel = r.str("tel");
        if (!isTel(tel)) {
            return fail("请输入正确的手机号码");
        }
        boolean known = byTel(tel) != null;
        if (purpose.equals("regist") && known) {
            return fail("该手机号已注册");
        }
        if (!purpose.equals("regist") && !known) {
            return fail("该手机号未注册");
        }
        Code old = codes.get(purpose + ":" + tel);
        long now = System.currentTimeMillis();
        if (old != null && !old.used && now - old.sentAt < 60_000) {
            return fail("验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + tel, new Code(code, now));
        // The code only goes to standard output here, and no text message reaches the phone as it
        // would from the real server, so it is read back through Server.lastCode.
        System.out.println("[stubserver] SMS to " + tel + " (" + purpose + "): " + code);
        return ok("验证码已发送", null);
    }

    /** True, and the code spent, when code is the unused one sent to tel for purpose in the last 10 minutes. */
    private boolean useCode(String purpose, String tel, String code) {
        Code c = codes.get(purpose + ":" + tel);
        if (c == null || c.used || !c.code.equals(code) || System.currentTimeMillis() - c.sentAt > 10 * 60_000) {
            return false;
        }
        c.used = true;
        return true;
    }

    private Object register(Server.Request r) {
        String tel = r.str("tel");
        if (!isTel(tel)) {
            return fail("请输入正确的手机号码");
        }
        if (r.raw("pwd").isEmpty()) {
            return fail("请输入密码");
        }
        int type = r.num("type", 1) == 2 ? 2 : 1;
        if (type == 2 && r.str("address").isEmpty()) {
            return fail("请输入地址");
        }
        if (byTel(tel) != null) {
            return fail("该手机号已注册");
        }
        if (!useCode("regist", tel, r.str("code"))) {
            return fail("验证码错误或已过期");
        }
        User u = newUser();
        u.tel = tel;
        u.name = r.str("name");
        u.nickname = u.name.isEmpty() ? tel : u.name;
        u.type = type;
        u.address = r.str("address");
        u.tag = r.str("tag");
        u.pwd = hash(r.raw("pwd"));
        u.puah_rid = r.str("puah_rid");
        if (users.containsKey(r.num("pid", 0))) {
            u.pid = String.valueOf(r.num("pid", 0));
        }
        return ok("注册成功", null);
    }

    private Object login(User u, Server.Request r) {
        if (!r.str("puah_rid").isEmpty()) {
            u.puah_rid = r.str("puah_rid");
        }
        return ok("登录成功", map("token", newToken(u)));
    }

    private Object pwdLogin(Server.Request r) {
        User u = byTel(r.str("tel"));
        if (u == null || u.pwd == null || !u.pwd.equals(hash(r.raw("pwd")))) {
            return fail("手机号或密码错误");
        }
        return login(u, r);
    }

    private Object smsLogin(Server.Request r) {
        User u = byTel(r.str("tel"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!useCode("login", u.tel, r.str("code"))) {
            return fail("验证码错误或已过期");
        }
        return login(u, r);
    }

    private Object appLogin(Server.Request r) {
        String unionid = r.str("unionid");
        if (unionid.isEmpty()) {
            return fail("微信授权失败");
        }
        for (User u : users.values()) {
            if (unionid.equals(u.unionid)) {
                return login(u, r);
            }
        }
        User u = newUser();
        u.unionid = unionid;
        u.is_band = 1;
        u.nickname = r.str("nickname");
        u.headimgurl = r.str("headimgurl");
        return login(u, r);
    }

    private Object forgetPwd(Server.Request r) {
        User u = byTel(r.str("tel"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (r.raw("pwd").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!useCode("forget", u.tel, r.str("code"))) {
            return fail("验证码错误或已过期");
        }
        u.pwd = hash(r.raw("pwd"));
        tokens.values().removeIf(id -> id == u.id);
        return ok("密码已重置，请重新登录", null);
    }

    private Object setPwd(Server.Request r, User u) {
        if (u.pwd != null && !u.pwd.equals(hash(r.raw("old_pwd")))) {
            return fail("旧密码错误");
        }
        if (r.raw("new_pwd").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!r.raw("new_pwd").equals(r.raw("again_new_pwd"))) {
            return fail("两次输入的新密码不一致");
        }
        u.pwd = hash(r.raw("new_pwd"));
        return ok("密码修改成功", null);
    }

    private Object updateInfo(Server.Request r, User u) {
        if (r.has("nickname") && r.str("nickname").isEmpty()) {
            return fail("昵称不能为空");
        }
        if (r.has("sex") && !r.str("sex").matches("[012]")) {
            return fail("性别不正确");
        }
        if (r.has("nickname")) {
            u.nickname = r.str("nickname");
        }
        if (r.has("headimgurl")) {
            u.headimgurl = r.str("headimgurl");
        }
        if (r.has("sex")) {
            u.sex = r.num("sex", 0);
        }
        return ok("修改成功", u);
    }

    private Object upload(Server.Request r, User u) {
        String part = r.files.containsKey("file") ? "file" : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
        if (part == null || r.files.get(part).length == 0) {
            return fail("请选择图片");
        }
        byte[] b = r.files.get(part);
        String ext = imageType(b);
        if (ext == null) {
            String name = r.fileNames.get(part).toLowerCase();
            ext = name.matches(".*\\.(png|jpg|jpeg|gif|webp)") ? name.substring(name.lastIndexOf('.')) : null;
        }
        if (ext == null) {
            return fail("只能上传图片");
        }
        String name = "u" + u.id + "-" + (files.size() + 1) + ext;
        files.put(name, b);
        return ok("上传成功", map("url", base + "files/" + name));
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        } else if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        } else if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        } else if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return ".webp";
        }
        return null;
    }

    private Object bindWeChat(Server.Request r, User u) {
        String unionid = r.str("unionid");
        if (unionid.isEmpty()) {
            return fail("微信授权失败");
        }
        for (User other : users.values()) {
            if (other != u && unionid.equals(other.unionid)) {
                return fail("该微信已绑定其他账号");
            }
        }
        u.unionid = unionid;
        u.openid = r.str("openid");
        u.is_band = 1;
        if (u.nickname.isEmpty() || u.nickname.equals(u.tel)) {
            u.nickname = r.str("nickname");
        }
        if (u.headimgurl.isEmpty()) {
            u.headimgurl = r.str("headimgurl");
        }
        if (u.sex == 0 && r.str("sex").matches("[12]")) {
            u.sex = r.num("sex", 0);
        }
        return ok("绑定成功", null);
    }

    private Object bindAli(Server.Request r, User u) {
        if (r.str("pay_tel").isEmpty()) {
            return fail("请输入支付宝账号");
        }
        u.pay_tel = r.str("pay_tel");
        return ok("绑定成功", null);
    }

    // ---- content ----

    private Object home() {
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            banners.add(map("big", e.getAsString()));
        }
        List<Object> notices = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            notices.add(map("title", e.getAsString()));
        }
        return ok("获取成功", map("ad_lunbo", banners, "newMsg", notices));
    }

    private Object articleList(Server.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) {
            if (s(a, "catid").equals(r.str("catid"))) {
                list.add(a);
            }
        }
        return ok("获取成功", map("list", page(list, r)));
    }

    private Object article(Server.Request r) {
        for (JsonObject a : articles) {
            if (s(a, "cid").equals(r.str("cid"))) {
                a.addProperty("hits", String.valueOf(Integer.parseInt(s(a, "hits")) + 1));
                return ok("获取成功", map("info", a));
            }
        }
        return fail("文章不存在");
    }

    private String qr(User u) {
        return base + "img/qr-" + u.id + ".png";
    }

    /** What the invitation QR code qr-<name> holds: its user's share link as get_user gave it last; null if no user. */
    String shareUrl(String name) {
        User u = users.get(Integer.valueOf(name.replaceFirst("\\.png$", "")));
        return u == null ? null : u.share_url != null ? u.share_url : base + "register?pid=" + u.id;
    }

    private Object invitation(Server.Request r, User u) {
        String mobId = r.str("tel");
        String shareUrl = base + "register?pid=" + u.id;
        try {
            shareUrl += mobId.isEmpty() ? "" : "&mobid=" + URLEncoder.encode(mobId, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        u.share_url = shareUrl;
        return ok("获取成功", map("info", u, "qrcode_img", qr(u), "share_url", shareUrl,
                "msg", share("msg"), "tips", share("tips"), "yao_tips", share("yao_tips")));
    }

    // ---- collection points and goods ----

    /** Metres between a point and (lng, lat) on a sphere; any numbers give some distance. */
    private static double metres(JsonObject p, double lng, double lat) {
        double la1 = Math.toRadians(p.get("latitude").getAsDouble()), la2 = Math.toRadians(lat);
        double dLa = la2 - la1, dLo = Math.toRadians(lng - p.get("longitude").getAsDouble());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, Math.abs(h))));
    }

    private static String distance(JsonObject p, double lng, double lat) {
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            return "";
        }
        double m = metres(p, lng, lat);
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    /** The place as the app reads it, without its price list, with the distance from (lng, lat). */
    private JsonObject placeJson(JsonObject p, double lng, double lat) {
        JsonObject o = p.deepCopy();
        o.remove("prices");
        o.addProperty("distance", distance(p, lng, lat));
        return o;
    }

    private JsonObject place(String key, String field) {
        for (JsonObject p : places) {
            if (s(p, field).equals(key)) {
                return p;
            }
        }
        return null;
    }

    private Object placeList(Server.Request r) {
        double lng = r.dbl("ulng"), lat = r.dbl("ulat");
        double fromLng = Double.isNaN(lng) ? 0 : lng, fromLat = Double.isNaN(lat) ? 0 : lat;
        List<JsonObject> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(p -> metres(p, fromLng, fromLat)));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : page(sorted, r)) {
            list.add(placeJson(p, lng, lat));
        }
        return ok("获取成功", map("list", list));
    }

    private Object allPlaces() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : places) {
            list.add(placeJson(p, Double.NaN, Double.NaN));
        }
        return ok("获取成功", map("list", list));
    }

    /** The place by id, else by horse_id (the QR flow sends the horse_id as id). */
    private Object placeInfo(Server.Request r) {
        JsonObject p = place(r.str("id"), "id");
        p = p != null ? p : place(r.str("id"), "horse_id");
        if (p == null) {
            return fail("回收点不存在");
        }
        JsonObject info = placeJson(p, r.dbl("ulng"), r.dbl("ulat"));
        List<Object> accepted = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> e : catalogue(p).entrySet()) {
            accepted.add(map("name", s(e.getKey(), "name"), "desc", s(e.getKey(), "desc"), "thumb", s(e.getKey(), "thumb")));
        }
        info.add("category_info", Server.GSON.toJsonTree(accepted));
        return ok("获取成功", map("info", info));
    }

    /** The categories with the goods a place takes, each goods priced for that place. */
    private Map<JsonObject, List<JsonObject>> catalogue(JsonObject place) {
        JsonObject prices = place.getAsJsonObject("prices");
        Map<JsonObject, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject c : categories) {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (prices.has(s(g, "id"))) {
                    JsonObject item = g.deepCopy();
                    item.addProperty("category_id", s(c, "id"));
                    item.add("market_price", prices.get(s(g, "id")));
                    goods.add(item);
                }
            }
            if (!goods.isEmpty()) {
                out.put(c, goods);
            }
        }
        return out;
    }

    private Object categoryGoods(Server.Request r) {
        JsonObject p = place(r.str("horse_id"), "horse_id");
        if (p == null) {
            return fail("回收点不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> e : catalogue(p).entrySet()) {
            list.add(map("id", s(e.getKey(), "id"), "name", s(e.getKey(), "name"), "thumb", s(e.getKey(), "thumb"), "goods_list", e.getValue()));
        }
        return ok("获取成功", map("category", list));
    }

    // ---- orders ----

    Order order(String ordernum) {
        for (Order o : orders) {
            if (o.ordernum.equals(ordernum)) {
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + ordernum);
    }

    private Order orderOf(User u, String ordernum) {
        for (Order o : orders) {
            if (o.ordernum.equals(ordernum) && o.userId == u.id) {
                return o;
            }
        }
        return null;
    }

    String lastOrderNum(String tel) {
        User u = byTel(tel);
        for (int i = orders.size() - 1; u != null && i >= 0; i--) {
            if (orders.get(i).userId == u.id) {
                return orders.get(i).ordernum;
            }
        }
        return null;
    }

    private Object createOrder(Server.Request r, User u) {
        JsonObject p = place(r.str("horse_id"), "horse_id");
        if (p == null) {
            return fail("请选择回收点");
        }
        JsonArray items;
        try {
            JsonElement parsed = r.str("goods_list").isEmpty() ? new JsonArray() : JsonParser.parseString(r.str("goods_list"));
            items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) {
                items.add(parsed);
            }
        } catch (JsonParseException e) {
            return fail("回收产品数据有误");
        }
        if (items.size() == 0) {
            return fail("请先添加回收产品");
        }
        Order o = new Order();
        o.orderid = String.valueOf(orders.size() + 1);
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = item.has("goods_id") ? s(item, "goods_id") : s(item, "id");
            JsonObject goods = null;
            for (Map.Entry<JsonObject, List<JsonObject>> c : catalogue(p).entrySet()) {
                for (JsonObject g : c.getValue()) {
                    if (s(g, "id").equals(id)) {
                        goods = g;
                        goods.addProperty("category_name", s(c.getKey(), "name"));
                    }
                }
            }
            if (goods == null) {
                return fail("该回收点不回收" + (item.has("name") ? s(item, "name") : "此产品"));
            }
            double num;
            try {
                num = item.has("etNumber") ? item.get("etNumber").getAsDouble() : 0;
            } catch (RuntimeException ex) {
                num = 0;
            }
            if (!(num > 0)) {
                return fail("请填写" + s(goods, "name") + "的数量");
            }
            double price = goods.get("market_price").getAsDouble();
            OrderGoods line = new OrderGoods();
            line.id = String.valueOf(o.goods_list.size() + 1);
            line.orderid = o.orderid;
            line.goods_id = id;
            line.category_id = s(goods, "category_id");
            line.category_name = s(goods, "category_name");
            line.name = s(goods, "name");
            line.thumb = s(goods, "thumb");
            line.unit = s(goods, "unit");
            line.num = plain(num);
            line.unit_price = plain(price);
            line.total_price = plain(num * price);
            line.horse_id = s(p, "horse_id");
            line.shop_id = s(p, "id");
            o.goods_list.add(line);
            o.value += num * price;
            o.weight += num;
        }
        o.ordernum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
        o.order_type = r.str("order_type");
        o.goods_total = plain(o.weight);
        o.total = plain(o.value);
        o.userId = u.id;
        o.user_id = String.valueOf(u.id);
        o.username = u.nickname;
        o.message = r.str("message");
        o.images = r.str("image");
        o.appointment_time = r.str("appointment_time");
        o.horse_id = s(p, "horse_id");
        o.shop_id = s(p, "id");
        o.shop_type = s(p, "type");
        o.linkman = s(p, "linkman");
        o.address = s(p, "address");
        o.tel = s(p, "tel");
        o.create_time = now();
        // a shop waits for the user to bring the goods, a rider comes to collect them
        o.status = p.get("type").getAsInt() == 2 ? 2 : 1;
        orders.add(o);
        return ok("下单成功", map("ordernum", o.ordernum));
    }

    /** flag 0: all but cancelled; else the orders whose status is flag; newest first. */
    private Object orderList(Server.Request r, User u) {
        int flag = r.num("flag", 0);
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == u.id && o.is_close.equals("0") && (flag == 0 || o.status == flag)) {
                list.add(o);
            }
        }
        return ok("获取成功", map("list", list));
    }

    private Object orderDetail(Server.Request r, User u) {
        Order o = orderOf(u, r.str("ordernum"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject detail = Server.GSON.toJsonTree(o).getAsJsonObject();
        JsonObject p = place(o.shop_id, "id");
        for (String key : new String[]{"thumb", "latitude", "longitude", "start_time_hours", "end_time_hours"}) {
            detail.add(key, p.get(key));
        }
        detail.addProperty("distance", distance(p, r.dbl("longitude"), r.dbl("latitude")));
        return ok("获取成功", detail);
    }

    private Object cancelOrder(Server.Request r, User u) {
        Order o = orderOf(u, r.str("ordernum"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.status != 1 && o.status != 2) {
            return fail("该订单当前不能取消");
        }
        o.is_close = "1";
        o.status = 0;
        return ok("订单已取消", null);
    }

    private Object evaluate(Server.Request r, User u) {
        Order o = orderOf(u, r.str("ordernum"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.status != 3) {
            return fail("该订单当前不能评价");
        }
        double star = r.dbl("star");
        if (!(star >= 1 && star <= 5)) {
            return fail("请选择评价星级");
        }
        o.star = plain(star);
        o.content = r.str("content");
        o.is_comment = "1";
        o.is_finish = "1";
        o.status = 4;
        return ok("评价成功", null);
    }

    /** The collector took the order: status 3, the order's points to the owner, its weight as green value. */
    void collect(Order o) {
        User u = users.get(o.userId);
        o.status = 3;
        credit(u, o.value, "回收订单");
        u.greed = round(u.greed + o.weight);
        u.greed_dot = plain(u.greed);
        Row row = new Row();
        row.msg = "回收订单" + o.ordernum;
        row.total = plain(o.weight);
        row.time = now();
        row.at = System.currentTimeMillis();
        u.greeds.add(0, row);
    }

    void credit(User u, double points, String label) {
        u.dot = round(u.dot + points);
        ledger(u, "1", points, label);
    }

    private void ledger(User u, String type, double amount, String label) {
        Row row = new Row();
        row.type = type;
        row.total = money(amount);
        row.cate_cn = label;
        row.time = now();
        row.at = System.currentTimeMillis();
        row.amount = amount;
        u.ledger.add(0, row);
    }

    // ---- points, withdrawals, cards, tips ----

    private static List<Object> searchList() {
        List<Object> list = new ArrayList<>();
        String[] names = {"全部", "近一周", "近一个月", "近三个月"};
        for (int i = 0; i < names.length; i++) {
            list.add(map("id", i + 1, "name", names[i]));
        }
        return list;
    }

    /** The rows of the range chosen from searchList(): 1 all, 2 a week, 3 a month, 4 three months. */
    private static List<Row> inRange(List<Row> rows, int type) {
        long[] days = {0, 0, 7, 30, 90};
        long since = type >= 2 && type <= 4 ? System.currentTimeMillis() - days[type] * DAY : 0;
        List<Row> out = new ArrayList<>();
        for (Row row : rows) {
            if (row.at >= since) {
                out.add(row);
            }
        }
        return out;
    }

    private Object dotInfo(Server.Request r, User u) {
        String today = now().substring(0, 10);
        double todayDot = 0, history = 0, put = 0;
        for (Row row : u.ledger) {
            if (row.type.equals("1")) {
                history += row.amount;
                todayDot += row.time.startsWith(today) ? row.amount : 0;
            }
        }
        for (Row row : u.puts) {
            put += row.amount;
        }
        return ok("获取成功", map("finance", map("dot", u.dot), "today_dot", round(todayDot), "history_dot", round(history),
                "put_dot", round(put), "greed_dot", u.greed_dot, "search_list", searchList(),
                "list", page(inRange(u.ledger, r.num("type", 1)), r)));
    }

    private List<Card> cardsOf(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.userId == u.id) {
                list.add(c);
            }
        }
        return list;
    }

    private Card cardOf(User u, String id) {
        for (Card c : cardsOf(u)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Object balanceAndCards(User u) {
        return ok("获取成功", map("finance", map("dot", money(u.dot)), "card_list", cardsOf(u)));
    }

    /** flag get: balance and cards; flag sub: pay_type 1 WeChat, 2 Alipay, 3 bank card, the amount not above the balance. */
    private Object withdraw(Server.Request r, User u) {
        if (!r.str("flag").equals("sub")) {
            return balanceAndCards(u);
        }
        double money = r.dbl("money");
        if (!(money > 0)) {
            return fail("请输入正确的提现金额");
        }
        if (round(money) > u.dot) {
            return fail("可提现积分不足");
        }
        String to;
        switch (r.str("pay_type")) {
            case "1":
                if (u.is_band != 1) {
                    return fail("请先绑定微信");
                }
                to = "微信";
                break;
            case "2":
                if (u.pay_tel.isEmpty()) {
                    return fail("请先绑定支付宝");
                }
                to = "支付宝";
                break;
            case "3":
                Card card = cardOf(u, r.str("card_id"));
                if (card == null) {
                    return fail("请选择银行卡");
                }
                to = card.name + "(尾号" + card.num.substring(card.num.length() - 4) + ")";
                break;
            default:
                return fail("请选择提现方式");
        }
        money = round(money);
        u.dot = round(u.dot - money);
        ledger(u, "2", money, "积分提现");
        Row row = new Row();
        row.total = money(money);
        row.msg = "提现到" + to;
        row.time = now();
        row.at = System.currentTimeMillis();
        row.amount = money;
        u.puts.add(0, row);
        return ok("提现申请已提交", null);
    }

    private Object withdrawLog(Server.Request r, User u) {
        return ok("获取成功", map("search_list", searchList(), "list", page(inRange(u.puts, r.num("type", 1)), r)));
    }

    private Object addCard(Server.Request r, User u) {
        String num = r.str("num").replace(" ", "");
        if (!num.matches("\\d{12,19}")) {
            return fail("请输入正确的银行卡号");
        }
        if (r.str("realname").isEmpty()) {
            return fail("请输入持卡人姓名");
        }
        if (!r.str("card_tel").isEmpty() && !isTel(r.str("card_tel"))) {
            return fail("请输入正确的手机号码");
        }
        for (Card c : cardsOf(u)) {
            if (c.num.equals(num)) {
                return fail("该银行卡已绑定");
            }
        }
        Card card = new Card();
        card.id = String.valueOf(++lastId);
        card.userId = u.id;
        card.num = num;
        card.realname = r.str("realname");
        card.card_tel = r.str("card_tel");
        card.name = "银行卡";
        int longest = 0;
        for (Map.Entry<String, JsonElement> bank : seed.getAsJsonObject("banks").entrySet()) {
            if (num.startsWith(bank.getKey()) && bank.getKey().length() > longest) {
                longest = bank.getKey().length();
                card.name = bank.getValue().getAsString();
            }
        }
        cards.add(card);
        return ok("绑定成功", map("id", card.id));
    }

    private Object delCard(Server.Request r, User u) {
        Card card = cardOf(u, r.str("id"));
        if (card == null) {
            return fail("银行卡不存在");
        }
        cards.remove(card);
        return ok("解绑成功", null);
    }

    /**
     * A tip for a collected order. flag get: balance and cards. flag sub: pay_type 4 from the points balance,
     * 1 WeChat (answers the pay data for the WeChat app; the tip counts once WeChat has paid, outside),
     * 2 Alipay (paid outside), 3 bank card (the card id in openid or card_id, else the first card).
     */
    private Object tip(Server.Request r, User u) {
        Order o = orderOf(u, r.str("ordernum"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (r.str("flag").equals("get")) {
            return balanceAndCards(u);
        }
        if (o.status != 3 && o.status != 4) {
            return fail("该订单当前不能打赏");
        }
        double money = r.dbl("money");
        if (!(money > 0)) {
            return fail("请输入正确的打赏金额");
        }
        money = round(money);
        switch (r.str("pay_type")) {
            case "4":
                if (money > u.dot) {
                    return fail("积分不足");
                }
                u.dot = round(u.dot - money);
                ledger(u, "2", money, "订单打赏");
                break;
            case "1":
                return ok("获取支付信息成功", weChatPay(o, money));
            case "2":
                break;
            case "3":
                String cardId = r.str("card_id").isEmpty() ? r.str("openid") : r.str("card_id");
                List<Card> own = cardsOf(u);
                Card card = cardId.isEmpty() ? (own.isEmpty() ? null : own.get(0)) : cardOf(u, cardId);
                if (card == null) {
                    return fail("请先绑定银行卡");
                }
                break;
            default:
                return fail("请选择支付方式");
        }
        o.bro_total = plain(Double.parseDouble(o.bro_total) + money);
        return ok("打赏成功", null);
    }

    /** WeChat app-pay parameters for a prepay of this tip, signed with the stand-in's merchant key (MD5 of the sorted fields). */
    private Map<String, Object> weChatPay(Order o, double money) {
        JsonObject wx = seed.getAsJsonObject("wechat_pay");
        Map<String, Object> pay = new TreeMap<>();
        pay.put("appid", s(wx, "appid"));
        pay.put("partnerid", s(wx, "partnerid"));
        // The prepay id is made up from the order number and random hex instead of coming from
        // WeChat Pay's unified order, so the WeChat app cannot complete a real payment with these
        // parameters.
        pay.put("prepayid", "wx" + o.ordernum + String.format("%06x", random.nextInt(0x1000000)));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(s(wx, "key"));
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            pay.put("sign", sign.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return pay;
    }
}
