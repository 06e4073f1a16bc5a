// A stand-in for the app's own server (housekeeper/api), in-memory, for development and tests: the HTTP server and every endpoint the app calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Model.Application;
import server.Model.Binding;
import server.Model.ExamItem;
import server.Model.Message;
import server.Model.Order;
import server.Model.Trip;
import server.Model.User;
import server.Model.UserConfig;
import server.Model.Vehicle;

/**
 * The app's server, "&lt;base&gt;/housekeeper/api/&lt;name&gt;". Every answer is HTTP 200 with
 * {"code":200,"msg":"…","result":…}; an error is another code with a message the app shows. The session is the
 * parameter sessionId. State lives in memory and starts from server-data.json; SMS codes are printed on the console.
 */
public final class HousekeeperServer {

    private static final String API = "/housekeeper/api/";
    private static final DateTimeFormatter DT = Model.DATE_TIME;
    private static final String[] REMINDER_LABELS = {"", "普通提醒", "高级提醒", "不提醒"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Model db = Model.load();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> lastPushes = new HashMap<>();
    /** Each request line (method and URI with its query), as a web server's access log keeps it. */
    private final List<String> accessLog = new ArrayList<>();
    /** Phone → until when checkPhone's verification is good for updateUser(password / mobile_phone). */
    private final Map<String, LocalDateTime> verified = new HashMap<>();
    /** Phone → until when firstforgetPwd's ticket is good for secondforgetPwd. */
    private final Map<String, LocalDateTime> resets = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Signs Alipay order strings; made on first use. */
    private KeyPair alipayKeys;
    private int orderSeq;

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Sms {
        String code;
        LocalDateTime expires;
        boolean used;
        int failures;
    }

    /** An answer with a code other than 200. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or multipart text parts), an uploaded file, and the session's user. */
    private final class Req {
        final Map<String, String> p = new HashMap<>();
        String host, session, msg = "成功", fileName;
        byte[] file;

        String get(String k) {
            String v = p.get(k);
            return v == null ? null : v.trim();
        }

        String need(String k, String msg) {
            String v = get(k);
            if (v == null || v.isEmpty()) throw new ApiError(400, msg);
            return v;
        }

        int needInt(String k) {
            try {
                return Integer.parseInt(need(k, "缺少参数 " + k));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + k + " 格式不正确");
            }
        }

        User userOrNull() {
            Integer id = session == null ? null : sessions.get(session);
            return id == null ? null : db.users.get(id);
        }

        User user() {
            if (session == null || session.isEmpty()) throw new ApiError(401, "请先登录");
            User u = userOrNull();
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            return u;
        }

        /** An absolute URL for a path on this server (relative URLs in the data are served here). */
        String abs(String url) {
            if (url == null || url.isEmpty() || !url.startsWith("/")) return url;
            return "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + port()) + url;
        }
    }

    // ================================================================ life cycle

    private HousekeeperServer(InetSocketAddress address) throws IOException {
        routes();
        http = HttpServer.create(address, 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "housekeeper-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } finally {
                ex.close();
            }
        });
        File[] pictures = new File("stubs/server/files").listFiles(); // the seeded vehicles' pictures
        for (File f : pictures == null ? new File[0] : pictures) files.put(f.getName(), Files.readAllBytes(f.toPath()));
        http.start();
    }

    /** Starts on 127.0.0.1:port; port 0 takes a free port (see {@link #port()}). */
    public static HousekeeperServer start(int port) {
        return start(InetAddress.getLoopbackAddress().getHostAddress(), port);
    }

    /** Starts on host:port, e.g. "0.0.0.0" to be reachable from a phone on the network. */
    public static HousekeeperServer start(String host, int port) {
        try {
            return new HousekeeperServer(new InetSocketAddress(host, port));
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on " + host + ":" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a phone (spaces allowed), as the user would read it; null if none was sent. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(digits(phone));
    }

    /** The last push sent to a phone, as JSON (messageCode, messageId, applicantPhone, title, content); null if none. */
    public synchronized String lastPush(String phone) {
        return lastPushes.get(phone);
    }

    /** The request lines received so far, as an access log shows them (form bodies are not in it). */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** Sets the app version getLatestVersion announces (the app offers an update when it differs from its versionName). */
    public synchronized void setLatestVersion(String version, String url) {
        db.appVersion = version;
        db.appUrl = url;
    }

    /** Usage: HousekeeperServer [port (8086)] [bind address (127.0.0.1)]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        String host = args.length > 1 ? args[1] : InetAddress.getLoopbackAddress().getHostAddress();
        HousekeeperServer s = start(host, port);
        System.out.println("HousekeeperServer (stand-in for the app's server) listening on http://" + host + ":" + s.port() + API);
    }

    // ================================================================ HTTP plumbing

    private void routes() {
        // accounts
        api.put("sendSms", this::sendSms);
        api.put("checkPhone", this::checkPhone);
        api.put("login", this::login);
        api.put("phoneonekeylogin", this::phoneLogin);
        api.put("onekeylogin", this::thirdPartyLogin);
        api.put("associationPhone", this::associationPhone);
        api.put("getUser", r -> m("user", userVo(r, r.user())));
        api.put("updateUser", this::updateUser);
        api.put("supplementPwd", this::supplementPwd);
        api.put("firstforgetPwd", this::firstForgetPwd);
        api.put("secondforgetPwd", this::secondForgetPwd);
        api.put("loginout", this::logout);
        // vehicles
        api.put("index", this::index);
        api.put("getVehicleBindList", this::vehicleBindList);
        api.put("chooseVechile", this::chooseVehicle);
        api.put("addVehicleBinding", this::addVehicleBinding);
        api.put("applyBind", this::applyBind);
        api.put("grantBind", this::grantBind);
        api.put("getVehicleDetail", this::vehicleDetail);
        api.put("getVehicleBindingUserList", this::bindingUsers);
        api.put("updateVehicleBinding", this::transferOwner);
        api.put("delVehicleBinding", this::deleteBinding);
        api.put("updateVehicleBindNickName", this::vehicleNickname);
        api.put("lockSwitch", r -> lock(r, true));
        api.put("addTripRecord", r -> lock(r, false));
        api.put("findCar", this::findCar);
        api.put("autoUpdate", this::autoUpdate);
        api.put("getExamination", this::examination);
        api.put("getUserConfigByUserId", this::getConfig);
        api.put("updUserConfigByUserId", this::updateConfig);
        // trips
        api.put("getTripRecordList", this::tripList);
        api.put("getTrack", this::track);
        api.put("tripStatistics", this::tripStatistics);
        // messages
        api.put("getUserMessageList", this::messageList);
        api.put("updateUserMessage", this::readMessage);
        api.put("updateAllUserMessage", this::readAllMessages);
        // renewal
        api.put("wechatPay", this::wechatPay);
        api.put("alipay", this::alipay);
        api.put("getOrders", this::getOrders);
        // the rest
        api.put("feedback", this::feedback);
        api.put("upload", this::upload);
        api.put("getLatestVersion", r -> m("appversion", m("version", db.appVersion, "url", r.abs(db.appUrl))));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        if (path.startsWith("/files/")) {
            byte[] data = files.get(path.substring("/files/".length()));
            if (data == null || !("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                reply(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, contentType(path), "HEAD".equals(ex.getRequestMethod()) ? null : data);
            }
            return;
        }
        if (!path.startsWith(API)) {
            reply(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Req r = parse(ex);
            Handler h = api.get(path.substring(API.length()));
            if (h == null) throw new ApiError(404, "接口不存在");
            Object result;
            synchronized (this) {
                result = h.handle(r);
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", r.msg);
            envelope.add("result", gson.toJsonTree(result));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("result", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器内部错误");
            envelope.add("result", null);
        }
        reply(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase().startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (b.find()) parseMultipart(body, b.group(1), r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            }
        }
        r.session = r.get("sessionId");
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Part "file" becomes the upload; other parts without a filename become parameters. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length() + 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = group(head, "(?i)[;\\s]name=\"([^\"]*)\"");
            String fileName = group(head, "(?i)filename=\"([^\"]*)\"");
            if ("file".equals(name)) {
                r.file = data;
                r.fileName = fileName;
            } else if (name != null && fileName == null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ================================================================ small helpers

    /** A JSON object from key, value, key, value… (keeps order, keeps nulls). */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String phone(String raw) {
        if (raw == null || !raw.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        return raw;
    }

    private static String masked(String phone) {
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    private static String checkedPassword(String pwd) {
        String p = pwd == null ? "" : pwd.trim();
        if (p.length() < 6 || p.length() > 20) throw new ApiError(400, "密码长度为6-20位");
        if (p.matches("\\d+")) throw new ApiError(400, "密码不能为纯数字");
        return p;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private void useCode(String phone, String code) {
        if (empty(code)) throw new ApiError(400, "请输入验证码");
        Sms s = sms.get(phone);
        if (s == null || s.used) throw new ApiError(400, "请先获取验证码");
        if (LocalDateTime.now().isAfter(s.expires)) throw new ApiError(400, "验证码已过期，请重新获取");
        if (!s.code.equals(code.trim())) {
            if (++s.failures >= 5) s.used = true;
            throw new ApiError(400, "验证码错误");
        }
        s.used = true;
    }

    private static boolean valid(Map<String, LocalDateTime> tickets, String phone) {
        LocalDateTime until = tickets.get(phone);
        return until != null && !LocalDateTime.now().isAfter(until);
    }

    private String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String sid = hex(b);
        sessions.put(sid, u.id);
        return sid;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x));
        return s.toString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private User userByOpenid(String loginType, String openid) {
        if (!"1".equals(loginType) && !"2".equals(loginType)) throw new ApiError(400, "不支持的登录方式");
        for (User u : db.users.values()) {
            if (openid.equals("1".equals(loginType) ? u.wxopenid : u.qqopenid)) return u;
        }
        return null;
    }

    private Vehicle vehicle(int id) {
        Vehicle v = db.vehicles.get(id);
        if (v == null) throw new ApiError(404, "车辆不存在");
        return v;
    }

    /** The caller's binding on a vehicle, or 403. */
    private Binding bound(User u, int vehicleId) {
        vehicle(vehicleId);
        Binding b = db.binding(u.id, vehicleId);
        if (b == null) throw new ApiError(403, "您未绑定该车辆");
        return b;
    }

    /** The caller's current vehicle, or 404. */
    private Vehicle currentVehicle(User u) {
        Binding b = db.current(u.id);
        if (b == null) throw new ApiError(404, "您还没有绑定车辆");
        return vehicle(b.vehicleId);
    }

    private static String nickname(Binding b, Vehicle v) {
        return b != null && !empty(b.nickname) ? b.nickname : v.model;
    }

    private void command(Vehicle v, String command) {
        v.commands.add(LocalDateTime.now().format(DT) + " " + command);
        v.lastCommunication = LocalDateTime.now();
        System.out.println("Command to " + v.vcu_no + ": " + command);
    }

    private void push(User to, String messageCode, int messageId, String applicantPhone, String title, String content) {
        String json = gson.toJson(m("messageCode", messageCode,
                "messageId", String.valueOf(messageId), "applicantPhone", applicantPhone, "title", title, "content", content));
        lastPushes.put(to.mobile_phone, json);
        System.out.println("Push to " + to.mobile_phone + ": " + json);
    }

    // ================================================================ accounts

    private Object sendSms(Req r) {
        String phone = phone(r.get("mobile"));
        Sms s = new Sms();
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        s.expires = LocalDateTime.now().plusMinutes(5);
        sms.put(phone, s);
        lastCodes.put(phone, s.code);
        System.out.println("SMS to " + phone + ": " + s.code);
        r.msg = "验证码已发送";
        return m("mobile", phone, "sendType", r.get("sendType"), "expiresIn", 300);
    }

    private Object checkPhone(Req r) {
        String phone = phone(r.get("mobile"));
        useCode(phone, r.get("code"));
        verified.put(phone, LocalDateTime.now().plusMinutes(10));
        r.msg = "验证成功";
        return m("mobile", phone);
    }

    private Map<String, Object> loginResult(Req r, User u) {
        return m("sessionId", newSession(u), "goSupplement", empty(u.password) ? 1 : 0, "user", userVo(r, u));
    }

    private Object login(Req r) {
        String phone = r.need("userName", "请输入手机号");
        String pwd = r.need("pwd", "请输入密码");
        User u = db.userByPhone(phone);
        if (u == null) throw new ApiError(404, "该手机号未注册");
        if (empty(u.password)) throw new ApiError(400, "该账号尚未设置密码，请使用验证码登录");
        if (!u.password.equals(pwd)) throw new ApiError(400, "手机号或密码错误");
        r.msg = "登录成功";
        return loginResult(r, u);
    }

    private Object phoneLogin(Req r) {
        String phone = phone(r.get("userName"));
        useCode(phone, r.get("code"));
        User u = db.userByPhone(phone);
        r.msg = "登录成功";
        if (u == null) {
            u = new User();
            u.id = db.newId();
            u.mobile_phone = phone;
            u.nickname = "用户" + phone.substring(7);
            u.wxopenid = "";
            u.qqopenid = "";
            db.users.put(u.id, u);
            r.msg = "注册成功";
        }
        return loginResult(r, u);
    }

    private Object thirdPartyLogin(Req r) {
        String openid = r.need("userName", "缺少第三方账号");
        User u = userByOpenid(r.get("loginType"), openid);
        if (u == null) {
            r.msg = "该账号尚未关联手机号";
            return m("sessionId", "", "goSupplement", 0, "user", null);
        }
        r.msg = "登录成功";
        return loginResult(r, u);
    }

    private Object associationPhone(Req r) {
        String phone = phone(r.get("mobile"));
        String openid = r.need("openId", "缺少第三方账号");
        String type = r.get("loginType");
        String what = "1".equals(type) ? "微信" : "QQ";
        User other = userByOpenid(type, openid);
        useCode(phone, r.get("code"));
        User u = db.userByPhone(phone);
        if (other != null && other != u) throw new ApiError(400, "该" + what + "已关联其他手机号");
        String existing = u == null ? null : "1".equals(type) ? u.wxopenid : u.qqopenid;
        if (!empty(existing) && !existing.equals(openid)) throw new ApiError(400, "该手机号已关联其他" + what + "账号");
        if (u == null) {
            u = new User();
            u.id = db.newId();
            u.mobile_phone = phone;
            u.wxopenid = "";
            u.qqopenid = "";
            db.users.put(u.id, u);
        }
        if (empty(u.nickname)) u.nickname = empty(r.get("nickname")) ? "用户" + phone.substring(7) : r.get("nickname");
        if (empty(u.headImg) && !empty(r.get("headImg"))) u.headImg = r.get("headImg");
        if (u.sex == null && ("0".equals(r.get("sex")) || "1".equals(r.get("sex")))) u.sex = Integer.valueOf(r.get("sex"));
        if ("1".equals(type)) u.wxopenid = openid;
        else u.qqopenid = openid;
        r.msg = "关联成功";
        return m("mobile", phone);
    }

    private Map<String, Object> userVo(Req r, User u) {
        List<Object> list = new ArrayList<>();
        db.current(u.id);
        for (Binding b : db.bindingsOfUser(u.id)) list.add(bindingVo(r, b));
        return m("id", u.id, "mobile_phone", u.mobile_phone, "nickname", u.nickname, "headImg", u.headImg, "sex", u.sex,
                "birthDate", u.birthDate, "province", u.province, "city", u.city, "area", u.area,
                "wxopenid", u.wxopenid == null ? "" : u.wxopenid, "qqopenid", u.qqopenid == null ? "" : u.qqopenid,
                "hasPassword", !empty(u.password), "vehicleBindingVoList", list);
    }

    private Map<String, Object> bindingVo(Req r, Binding b) {
        Vehicle v = vehicle(b.vehicleId);
        return m("id", b.id, "vehicleId", v.id, "vehicle_nickname", nickname(b, v), "model", v.model, "version", v.version,
                "color_name", v.color_name, "img", r.abs(v.img), "frame_no", v.frame_no,
                "is_use", b.current, "is_owner", b.owner);
    }

    private Object updateUser(Req r) {
        User u = r.user();
        List<Runnable> changes = new ArrayList<>();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue().trim();
            switch (e.getKey()) {
                case "nickname": {
                    String n = value.replaceAll("\\s", "");
                    if (n.isEmpty()) throw new ApiError(400, "昵称不能为空");
                    if (n.length() > 20) throw new ApiError(400, "昵称不能超过20个字");
                    changes.add(() -> u.nickname = n);
                    break;
                }
                case "sex":
                    if (!value.equals("0") && !value.equals("1")) throw new ApiError(400, "性别参数错误");
                    changes.add(() -> u.sex = Integer.valueOf(value));
                    break;
                case "birthDate": {
                    LocalDate d = date(value, "出生日期格式不正确");
                    if (d.isAfter(LocalDate.now())) throw new ApiError(400, "出生日期不能晚于今天");
                    changes.add(() -> u.birthDate = d.toString());
                    break;
                }
                case "province":
                    changes.add(() -> u.province = value);
                    break;
                case "city":
                    changes.add(() -> u.city = value);
                    break;
                case "area":
                    changes.add(() -> u.area = value);
                    break;
                case "headImg":
                    if (value.isEmpty()) throw new ApiError(400, "头像地址不能为空");
                    changes.add(() -> u.headImg = value);
                    break;
                case "password": {
                    String pwd = checkedPassword(value);
                    if (!valid(verified, u.mobile_phone)) throw new ApiError(403, "请先验证手机号");
                    changes.add(() -> {
                        u.password = pwd;
                        verified.remove(u.mobile_phone);
                    });
                    break;
                }
                case "mobile_phone": {
                    String phone = phone(value);
                    if (phone.equals(u.mobile_phone)) throw new ApiError(400, "新手机号与当前手机号相同");
                    if (db.userByPhone(phone) != null) throw new ApiError(400, "该手机号已被其他账号使用");
                    if (!valid(verified, phone)) throw new ApiError(403, "请先验证新手机号");
                    changes.add(() -> {
                        u.mobile_phone = phone;
                        verified.remove(phone);
                    });
                    break;
                }
                case "wxopenid":
                case "qqopenid": {
                    boolean wx = e.getKey().equals("wxopenid");
                    String id = value.equals("1") ? "" : value;
                    if (!id.isEmpty()) {
                        User other = userByOpenid(wx ? "1" : "2", id);
                        if (other != null && other != u) throw new ApiError(400, "该" + (wx ? "微信" : "QQ") + "已绑定其他账号");
                    }
                    changes.add(() -> {
                        if (wx) u.wxopenid = id;
                        else u.qqopenid = id;
                    });
                    break;
                }
                default: // sessionId and anything the app does not send
            }
        }
        if (changes.isEmpty()) throw new ApiError(400, "没有要修改的内容");
        for (Runnable c : changes) c.run();
        r.msg = "修改成功";
        return m();
    }

    private Object supplementPwd(Req r) {
        User u = r.user();
        String pwd = checkedPassword(r.get("pwd"));
        if (!empty(u.password)) throw new ApiError(400, "密码已设置，请在设置中修改密码");
        u.password = pwd;
        r.msg = "密码设置成功";
        return m();
    }

    private Object firstForgetPwd(Req r) {
        String phone = phone(r.get("mobile"));
        if (db.userByPhone(phone) == null) throw new ApiError(404, "该手机号未注册");
        useCode(phone, r.get("code"));
        resets.put(phone, LocalDateTime.now().plusMinutes(10));
        r.msg = "验证成功";
        return m("mobile", phone);
    }

    private Object secondForgetPwd(Req r) {
        String phone = phone(r.get("mobile"));
        User u = db.userByPhone(phone);
        if (u == null) throw new ApiError(404, "该手机号未注册");
        if (!valid(resets, phone)) throw new ApiError(403, "请先验证手机号");
        u.password = checkedPassword(r.get("newPwd"));
        resets.remove(phone);
        r.msg = "密码重设置成功";
        return m();
    }

    private Object logout(Req r) {
        if (r.session != null) sessions.remove(r.session);
        r.msg = "已退出登录";
        return m();
    }

    // ================================================================ vehicles

    private Object index(Req r) {
        User u = r.user();
        Binding b = db.current(u.id);
        if (b == null) return m("deviceVo", null);
        Vehicle v = vehicle(b.vehicleId);
        if (v.online) v.lastCommunication = LocalDateTime.now();
        double[] g = Model.gcj(v.lat, v.lng);
        boolean expired = LocalDateTime.parse(v.networking_stop_time, DT).isBefore(LocalDateTime.now());
        return m("deviceVo", m("vehicleId", v.id, "frameNo", v.frame_no, "vcuNo", v.vcu_no,
                "vehicleNickName", nickname(b, v), "vehicleName", v.model, "img", r.abs(v.img),
                "online", v.online, "gpsEffective", v.online && !v.faults.contains("GPS定位"),
                "lockState", v.lockState, "latitude", String.format(Locale.ROOT, "%.6f", g[0]), "longitude", String.format(Locale.ROOT, "%.6f", g[1]),
                "signal", v.signal, "signal_strength", v.signal, "last_communication_time", v.lastCommunication.format(DT),
                "dumpEnergy", String.valueOf(v.battery), "estimatedMileage", String.valueOf(Model.round(v.estimatedMileage, 1)),
                "mileage", (int) v.odometer, "batteryNumber", 1, "bindingCar", true,
                "netWorkingIsexpired", expired, "networkingStopTime", v.networking_stop_time,
                "messageCount", db.unread(u.id), "bluetoothAddress", v.bluetoothAddress, "bluetoothKey", v.bluetoothKey,
                "isOwner", b.owner));
    }

    private Object vehicleBindList(Req r) {
        User u = r.user();
        db.current(u.id);
        List<Object> list = new ArrayList<>();
        for (Binding b : db.bindingsOfUser(u.id)) list.add(bindingVo(r, b));
        return m("vehicleBindingVoList", list);
    }

    private Object chooseVehicle(Req r) {
        User u = r.user();
        Binding b = bound(u, r.needInt("vehicleId"));
        db.makeCurrent(b);
        r.msg = "切换成功";
        return m("vehicleId", b.vehicleId);
    }

    private Object addVehicleBinding(Req r) {
        User u = r.user();
        String frameNo = r.need("frameNo", "请输入车架号");
        Vehicle v = db.vehicleByFrame(frameNo);
        if (v == null) throw new ApiError(404, "车辆不存在，请检查车架号");
        if (db.binding(u.id, v.id) != null) throw new ApiError(400, "您已绑定该车辆");
        if (db.ownerBinding(v.id) != null) {
            r.msg = "该车辆已有车主，请向车主申请绑定";
            return m("goNext", 1, "frameNo", v.frame_no);
        }
        Binding b = new Binding();
        b.id = db.newId();
        b.userId = u.id;
        b.vehicleId = v.id;
        b.owner = true;
        db.bindings.put(b.id, b);
        db.makeCurrent(b);
        db.message(u.id, 2, "绑定成功", "您已成功绑定车辆" + v.model + "（车架号" + v.frame_no + "），成为车主。");
        r.msg = "绑定成功";
        return m("goNext", 0, "frameNo", v.frame_no);
    }

    private Object applyBind(Req r) {
        User u = r.user();
        Vehicle v = db.vehicleByFrame(r.need("frameNo", "缺少车架号"));
        if (v == null) throw new ApiError(404, "车辆不存在，请检查车架号");
        if (db.binding(u.id, v.id) != null) throw new ApiError(400, "您已绑定该车辆");
        Binding owner = db.ownerBinding(v.id);
        if (owner == null) throw new ApiError(400, "该车辆暂无车主，请直接扫码绑定");
        for (Application a : db.applications.values()) {
            if (a.vehicleId == v.id && a.applicantId == u.id && "0".equals(a.state)) throw new ApiError(400, "您已提交申请，请等待车主处理");
        }
        String content = r.get("content") == null ? "" : r.get("content");
        String text = "用户" + masked(u.mobile_phone) + "申请绑定您的车辆" + nickname(owner, v) + (content.isEmpty() ? "" : "：" + content);
        Message msg = db.message(owner.userId, 2, "绑车申请", text);
        Application a = new Application();
        a.id = msg.id; // the push's messageId, which grantBind sends back
        a.vehicleId = v.id;
        a.applicantId = u.id;
        a.ownerId = owner.userId;
        a.content = content;
        db.applications.put(a.id, a);
        push(db.users.get(owner.userId), "001", a.id, u.mobile_phone, "绑车申请", text);
        r.msg = "发送申请成功";
        return m("messageId", a.id);
    }

    /** state "2" agrees, "1" refuses (MainActivity / BindCarApplyActivity). */
    private Object grantBind(Req r) {
        User u = r.user();
        Application a = db.applications.get(r.needInt("id"));
        if (a == null) throw new ApiError(404, "申请不存在");
        Binding owner = db.ownerBinding(a.vehicleId);
        if (owner == null || owner.userId != u.id) throw new ApiError(403, "只有车主可以处理绑车申请");
        if (!"0".equals(a.state)) throw new ApiError(400, "该申请已处理");
        String state = r.get("state");
        if (!"1".equals(state) && !"2".equals(state)) throw new ApiError(400, "参数 state 不正确");
        Vehicle v = vehicle(a.vehicleId);
        User applicant = db.users.get(a.applicantId);
        a.state = state;
        Message asked = db.messages.get(a.id);
        if (asked != null) asked.msgstatus = 1;
        String title, text;
        if ("2".equals(state)) {
            if (db.binding(applicant.id, v.id) == null) {
                boolean hasCurrent = db.current(applicant.id) != null;
                Binding b = new Binding();
                b.id = db.newId();
                b.userId = applicant.id;
                b.vehicleId = v.id;
                b.current = !hasCurrent;
                db.bindings.put(b.id, b);
            }
            title = "绑车申请已通过";
            text = "车主已同意您绑定车辆" + v.model + "（车架号" + v.frame_no + "）。";
            r.msg = "已同意";
        } else {
            title = "绑车申请被拒绝";
            text = "车主拒绝了您绑定车辆" + v.model + "（车架号" + v.frame_no + "）的申请。";
            r.msg = "已拒绝";
        }
        Message note = db.message(applicant.id, 2, title, text);
        push(applicant, "2".equals(state) ? "0021" : "0011", note.id, applicant.mobile_phone, title, text);
        return m("id", a.id, "state", state);
    }

    private Object vehicleDetail(Req r) {
        User u = r.user();
        Binding b = bound(u, r.needInt("vehicleId"));
        Vehicle v = vehicle(b.vehicleId);
        Binding owner = db.ownerBinding(v.id);
        LocalDateTime stop = LocalDateTime.parse(v.networking_stop_time, DT);
        long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), stop.toLocalDate()));
        String mode = db.config(u.id, v.id).reminderMode;
        return m("vehicleVo", m("id", v.id, "frame_no", v.frame_no, "vcu_no", v.vcu_no, "vehicle_nickname", nickname(b, v),
                "model", v.model, "color_name", v.color_name, "img", r.abs(v.img), "description", v.description,
                "nowBinds", owner == null ? "暂无车主" : db.users.get(owner.userId).nickname,
                "countBinds", db.bindingsOfVehicle(v.id).size(), "reminderMode", REMINDER_LABELS[Integer.parseInt(mode)],
                "remainingtime", (int) days, "networking_stop_time", v.networking_stop_time, "price", v.price,
                "version", v.version, "latestversion", v.latestversion, "canUpdate", !v.version.equals(v.latestversion),
                "isOwner", b.owner));
    }

    private Object bindingUsers(Req r) {
        User u = r.user();
        Binding mine = bound(u, r.needInt("vehicleId"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Binding b : db.bindingsOfVehicle(mine.vehicleId)) {
            User x = db.users.get(b.userId);
            items.add(m("id", b.id, "vehicle_id", b.vehicleId, "userId", x.id, "nickName", x.nickname,
                    "mobile_phone", x.mobile_phone, "is_owner", b.owner));
        }
        // The app shows items[0] as the owner and reads is_owner only there, to offer transfer and removal.
        if (!items.isEmpty()) items.get(0).put("is_owner", mine.owner);
        return m("items", items);
    }

    private Object transferOwner(Req r) {
        User u = r.user();
        Binding mine = bound(u, r.needInt("vehicleId"));
        if (!mine.owner) throw new ApiError(403, "只有车主可以转让车主");
        Binding target = db.bindings.get(r.needInt("newvehicleBindId"));
        if (target == null || target.vehicleId != mine.vehicleId) throw new ApiError(404, "该绑定人不存在");
        if (target == mine) throw new ApiError(400, "您已是车主");
        mine.owner = false;
        target.owner = true;
        Vehicle v = vehicle(mine.vehicleId);
        db.message(target.userId, 2, "车主变更", "您已成为车辆" + v.model + "（车架号" + v.frame_no + "）的车主。");
        r.msg = "修改成功";
        return m();
    }

    private Object deleteBinding(Req r) {
        User u = r.user();
        Binding mine = bound(u, r.needInt("vehicleId"));
        Binding target = db.bindings.get(r.needInt("delVehicleBindId"));
        if (target == null || target.vehicleId != mine.vehicleId) throw new ApiError(404, "绑定关系不存在");
        if (target != mine && !mine.owner) throw new ApiError(403, "只有车主可以删除其他绑定人");
        db.bindings.remove(target.id);
        db.configs.remove(target.userId + ":" + target.vehicleId);
        Vehicle v = vehicle(target.vehicleId);
        if (target != mine) {
            db.message(target.userId, 2, "绑定解除", "车主已将您移出车辆" + v.model + "（车架号" + v.frame_no + "）的绑定人。");
            r.msg = "该绑定人已删除";
        } else {
            r.msg = "解除成功";
        }
        if (target.current) db.current(target.userId); // another binding, if any, becomes current
        return m();
    }

    private Object vehicleNickname(Req r) {
        User u = r.user();
        Binding b = bound(u, r.needInt("vehicleId"));
        String n = r.get("vehicle_nickname") == null ? "" : r.get("vehicle_nickname").replaceAll("\\s", "");
        if (n.length() > 20) throw new ApiError(400, "昵称不能超过20个字");
        b.nickname = n;
        r.msg = "修改成功";
        return m("vehicle_nickname", nickname(b, vehicle(b.vehicleId)));
    }

    /** lockSwitch (remote = true: a command over the network) and addTripRecord (already done over Bluetooth). 1 unlocks, 0 locks. */
    private Object lock(Req r, boolean remote) {
        User u = r.user();
        Vehicle v = currentVehicle(u);
        String s = r.get("lockState");
        if (!"0".equals(s) && !"1".equals(s)) throw new ApiError(400, "参数 lockState 不正确");
        int state = Integer.parseInt(s);
        if (remote && !v.online) throw new ApiError(400, "车辆不在线");
        if (state == 1 && v.battery <= 0) throw new ApiError(400, "车辆电量耗尽，无法开锁");
        if (remote) command(v, state == 1 ? "UNLOCK" : "LOCK");
        v.lastCommunication = LocalDateTime.now();
        if (v.lockState == state) {
            r.msg = state == 1 ? "车辆已是开锁状态" : "车辆已是关锁状态";
            return m("lockState", state);
        }
        v.lockState = state;
        r.msg = state == 1 ? "开锁成功" : "关锁成功";
        if (state == 1) {
            Trip t = new Trip();
            t.vehicleId = v.id;
            t.start = LocalDateTime.now();
            t.points.add(new double[]{v.lat, v.lng});
            v.openTrip = t;
            return m("lockState", state);
        }
        Trip t = endRide(v);
        return m("lockState", state, "tripRecordId", t == null ? null : t.id);
    }

    /**
     * Closes the ride opened at unlock. The stand-in has no car to report positions, so the ride is simulated: the
     * real time since unlock (at least a minute) at 12–20 km/h along a wandering path, within what the battery allows.
     */
    private Trip endRide(Vehicle v) {
        Trip t = v.openTrip;
        v.openTrip = null;
        if (t == null) return null;
        t.id = db.newId();
        t.minutes = Model.round(Math.max(1.0, ChronoUnit.SECONDS.between(t.start, LocalDateTime.now()) / 60.0), 1);
        double km = Math.min((12 + random.nextDouble() * 8) * t.minutes / 60, v.battery * v.kmPerPercent);
        int steps = (int) Math.max(2, Math.min(80, Math.ceil(km / 0.25)));
        double heading = random.nextDouble() * 2 * Math.PI, lat = v.lat, lng = v.lng;
        for (int i = 0; i < steps; i++) {
            heading += (random.nextDouble() - 0.5) * 0.6;
            lat += km / steps * Math.cos(heading) / 111.32;
            lng += km / steps * Math.sin(heading) / (111.32 * Math.cos(Math.toRadians(lat)));
            t.points.add(new double[]{Model.round(lat, 6), Model.round(lng, 6)});
        }
        t.end = t.start.plusSeconds(Math.round(t.minutes * 60));
        db.trips.put(t.id, t);
        double ridden = Model.pathKm(t.points);
        v.lat = lat;
        v.lng = lng;
        v.odometer += ridden;
        int before = v.battery;
        v.battery = Math.max(0, v.battery - (int) Math.ceil(ridden / v.kmPerPercent));
        v.estimatedMileage = Model.round(v.battery * v.kmPerPercent, 1);
        if (before >= 20 && v.battery < 20) {
            for (Binding b : db.bindingsOfVehicle(v.id)) {
                db.message(b.userId, 1, "电量提醒", "您的车辆" + nickname(b, v) + "电量低于20%（剩余" + v.battery + "%），请及时充电。");
            }
        }
        return t;
    }

    private Object findCar(Req r) {
        Vehicle v = currentVehicle(r.user());
        if (!v.online) throw new ApiError(400, "车辆不在线");
        command(v, "FIND");
        r.msg = "寻车指令已发送";
        return m();
    }

    private Object autoUpdate(Req r) {
        User u = r.user();
        Vehicle v = db.vehicleByVcu(r.need("vcuNo", "缺少中控编号"));
        if (v == null) throw new ApiError(404, "车辆不存在");
        bound(u, v.id);
        if (v.version.equals(v.latestversion)) throw new ApiError(400, "当前已是最新版本");
        if (!v.online) throw new ApiError(400, "车辆不在线");
        command(v, "UPGRADE " + v.latestversion);
        v.version = v.latestversion;
        r.msg = "升级指令已发送";
        return m("version", v.version);
    }

    private Object examination(Req r) {
        User u = r.user();
        Vehicle v = db.vehicleByVcu(r.need("vcuNo", "缺少中控编号"));
        if (v == null) throw new ApiError(404, "车辆不存在");
        bound(u, v.id);
        List<Object> items = new ArrayList<>();
        int score = 100;
        for (ExamItem e : db.examination) {
            boolean ok = "battery".equals(e.check) ? v.battery >= 20 : "online".equals(e.check) ? v.online : !v.faults.contains(e.itemName);
            if (!ok) score -= e.score;
            items.add(m("itemCode", e.itemCode, "itemName", e.itemName, "name", e.itemName, "state", ok, "score", e.score,
                    "fault", ok ? "" : e.fault));
        }
        return m("vcuNo", v.vcu_no, "score", score, "examinationlist", items);
    }

    private Object getConfig(Req r) {
        User u = r.user();
        Binding b = bound(u, r.needInt("vehicleId"));
        return m("userConfig", db.config(u.id, b.vehicleId));
    }

    private Object updateConfig(Req r) {
        User u = r.user();
        Binding b = bound(u, r.needInt("vehicleId"));
        UserConfig c = db.config(u.id, b.vehicleId);
        String mode = r.get("reminderMode");
        if (mode != null && !mode.matches("[123]")) throw new ApiError(400, "提醒模式不正确");
        Boolean app = bool(r, "appAlarmNotice"), weChat = bool(r, "weChatNotice"), phone = bool(r, "telephoneAlarmNoti");
        if (mode != null) c.reminderMode = mode;
        if (app != null) c.appAlarmNotice = app;
        if (weChat != null) c.weChatNotice = weChat;
        if (phone != null) c.telephoneAlarmNoti = phone;
        if (r.get("remindTimeLength") != null) c.remindTimeLength = r.get("remindTimeLength");
        if (r.get("ignoreAlarmTimeLen") != null) c.ignoreAlarmTimeLen = r.get("ignoreAlarmTimeLen");
        if (r.get("notificationUnlock") != null) c.notificationUnlock = r.get("notificationUnlock");
        r.msg = "设置成功";
        return m("userConfig", c);
    }

    private static Boolean bool(Req r, String k) {
        String v = r.get(k);
        if (v == null || v.isEmpty()) return null;
        if (v.equalsIgnoreCase("true") || v.equals("1")) return Boolean.TRUE;
        if (v.equalsIgnoreCase("false") || v.equals("0")) return Boolean.FALSE;
        throw new ApiError(400, "参数 " + k + " 不正确");
    }

    // ================================================================ trips

    /** yyyy-MM-dd, or unpadded y-M-d. */
    private static LocalDate date(String s, String error) {
        String[] parts = s == null ? new String[0] : s.trim().split("[-/.]");
        try {
            if (parts.length == 3) return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException ignored) {
            // falls through
        }
        throw new ApiError(400, error);
    }

    private List<Trip> tripsOf(int vehicleId, LocalDate from, LocalDate until) {
        List<Trip> out = new ArrayList<>();
        for (Trip t : db.trips.values()) {
            LocalDate d = t.start.toLocalDate();
            if (t.vehicleId == vehicleId && !d.isBefore(from) && d.isBefore(until)) out.add(t);
        }
        return out;
    }

    private Object tripList(Req r) {
        User u = r.user();
        String s = r.get("searchDate");
        LocalDate day = empty(s) ? LocalDate.now() : date(s, "日期格式不正确");
        List<Object> list = new ArrayList<>();
        Binding b = db.current(u.id);
        if (b != null) {
            List<Trip> trips = tripsOf(b.vehicleId, day, day.plusDays(1));
            trips.sort((x, y) -> y.start.compareTo(x.start));
            for (Trip t : trips) {
                double km = Model.pathKm(t.points);
                double[] a = t.points.get(0), z = t.points.get(t.points.size() - 1);
                list.add(m("id", t.id, "createTime", t.start.format(DT), "endTime", t.end.format(DT),
                        "startLatitude", a[0], "startLongitude", a[1], "endLatitude", z[0], "endLongitude", z[1],
                        "totalMileage", Model.round(km, 2), "tripCycle", Model.round(t.minutes, 1),
                        "averageSpeed", Model.round(t.minutes > 0 ? km / (t.minutes / 60) : 0, 1)));
            }
        }
        return m("searchDate", day.toString(), "tripRecordList", list);
    }

    private Object track(Req r) {
        User u = r.user();
        Trip t = db.trips.get(r.needInt("tripRecordId"));
        if (t == null) throw new ApiError(404, "行程不存在");
        if (db.binding(u.id, t.vehicleId) == null) throw new ApiError(403, "无权查看该行程");
        List<Object> points = new ArrayList<>();
        for (double[] p : t.points) {
            double[] g = Model.gcj(p[0], p[1]);
            points.add(m("lat", Model.round(g[0], 6), "lng", Model.round(g[1], 6)));
        }
        return m("tripRecordId", t.id, "deviceLocationList", points);
    }

    /** Sums the current vehicle's trips: 1 = the last 7 days, 2 = the last 6 weeks (from Monday), 3 = the last 6 months; oldest first. */
    private Object tripStatistics(Req r) {
        User u = r.user();
        String type = r.get("statisticsType");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) throw new ApiError(400, "统计类型不正确");
        List<Object> out = new ArrayList<>();
        Binding b = db.current(u.id);
        if (b == null) return m("statisticsType", type, "statistics", out);
        LocalDate today = LocalDate.now();
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        for (int i = 5 + ("1".equals(type) ? 1 : 0); i >= 0; i--) {
            LocalDate from, until;
            String label;
            if ("1".equals(type)) {
                from = today.minusDays(i);
                until = from.plusDays(1);
                label = from.format(DateTimeFormatter.ofPattern("MM-dd"));
            } else if ("2".equals(type)) {
                from = today.with(DayOfWeek.MONDAY).minusWeeks(i);
                until = from.plusWeeks(1);
                label = from.format(DateTimeFormatter.ofPattern("MM-dd"));
            } else {
                from = today.withDayOfMonth(1).minusMonths(i);
                until = from.plusMonths(1);
                label = from.format(DateTimeFormatter.ofPattern("yyyy-MM"));
            }
            double km = 0, minutes = 0;
            for (Trip t : tripsOf(b.vehicleId, from, until)) {
                km += Model.pathKm(t.points);
                minutes += t.minutes;
            }
            out.add(m("groups", from.atStartOfDay(ZoneId.systemDefault()).format(iso), "showDate", label,
                    "sumMileage", Model.round(km, 2), "timePeriod", Model.round(minutes, 1),
                    "averageSpeed", Model.round(minutes > 0 ? km / (minutes / 60) : 0, 1)));
        }
        return m("statisticsType", type, "statistics", out);
    }

    // ================================================================ messages

    private Object messageList(Req r) {
        User u = r.user();
        List<Message> mine = new ArrayList<>();
        for (Message x : db.messages.values()) if (x.userId == u.id) mine.add(x);
        mine.sort((a, b) -> a.time.equals(b.time) ? Integer.compare(b.id, a.id) : b.time.compareTo(a.time));
        List<Object> list = new ArrayList<>();
        for (Message x : mine) {
            list.add(m("id", x.id, "msgtype", x.msgtype, "msgstatus", x.msgstatus, "title", x.title, "content", x.content,
                    "msgtime", x.time.format(DT)));
        }
        return m("messageList", list);
    }

    private Object readMessage(Req r) {
        User u = r.user();
        Message x = db.messages.get(r.needInt("id"));
        if (x == null || x.userId != u.id) throw new ApiError(404, "消息不存在");
        x.msgstatus = 1;
        r.msg = "消息读取";
        return m("id", x.id);
    }

    private Object readAllMessages(Req r) {
        User u = r.user();
        int n = 0;
        for (Message x : db.messages.values()) {
            if (x.userId == u.id && x.msgstatus != 1) {
                x.msgstatus = 1;
                n++;
            }
        }
        r.msg = "全部已读";
        return m("count", n);
    }

    // ================================================================ renewal

    private Order newOrder(Req r, String payway) {
        User u = r.user();
        Vehicle v = db.vehicleByFrame(r.need("frameNo", "缺少车架号"));
        if (v == null) throw new ApiError(404, "车辆不存在");
        bound(u, v.id);
        Order o = new Order();
        o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format(Locale.ROOT, "%04d", ++orderSeq % 10000);
        o.userId = u.id;
        o.vehicleId = v.id;
        o.payway = payway;
        try {
            o.price = Double.parseDouble(v.price);
        } catch (RuntimeException e) {
            o.price = 0;
        }
        o.created = LocalDateTime.now();
        db.orders.put(o.orderNo, o);
        return o;
    }

    private Object wechatPay(Req r) {
        Order o = newOrder(r, "2");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", db.wechatAppId);
        p.put("partnerid", db.wechatPartnerId);
        // WeChat Pay hands out a prepayid from its unified-order call; here one is made from the
        // order number and random hex, so no payment stands behind it.
        p.put("prepayid", "wx" + o.orderNo + randomHex(6));
        p.put("noncestr", randomHex(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        s.append("key=").append(db.wechatKey);
        String sign;
        try {
            sign = hex(MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        r.msg = "下单成功";
        return m("orderNo", o.orderNo, "wxresponse", m("appid", p.get("appid"), "partnerid", p.get("partnerid"),
                "prepayid", p.get("prepayid"), "noncestr", p.get("noncestr"), "timestamp", p.get("timestamp"),
                "packages", p.get("package"), "sign", sign));
    }

    private Object alipay(Req r) {
        Order o = newOrder(r, "1");
        Vehicle v = vehicle(o.vehicleId);
        TreeMap<String, String> p = new TreeMap<>();
        p.put("app_id", db.alipayAppId);
        p.put("biz_content", gson.toJson(m("out_trade_no", o.orderNo, "total_amount", String.format(Locale.ROOT, "%.2f", o.price),
                "subject", "车辆网络服务续费", "body", v.model + " " + v.frame_no, "product_code", "QUICK_MSECURITY_PAY",
                "timeout_express", "30m")));
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", r.abs(API + "alipayNotify"));
        p.put("sign_type", "RSA2");
        p.put("timestamp", LocalDateTime.now().format(DT));
        p.put("version", "1.0");
        StringBuilder content = new StringBuilder(), query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (content.length() > 0) content.append('&');
                content.append(e.getKey()).append('=').append(e.getValue());
                query.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            // Alipay checks this signature against the public key the merchant has registered with
            // it, while this key pair is generated in memory on first use and lasts only as long
            // as the server runs.
            if (alipayKeys == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKeys = g.generateKeyPair();
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(alipayKeys.getPrivate());
            sig.update(content.toString().getBytes(StandardCharsets.UTF_8));
            query.append("sign=").append(URLEncoder.encode(Base64.getEncoder().encodeToString(sig.sign()), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        r.msg = "下单成功";
        return m("orderNo", o.orderNo, "aliresponse", query.toString());
    }

    /**
     * One order of the caller; an empty or unknown orderNo means the latest. There is no payment gateway here, so an
     * order counts as paid when the app asks for it after the pay SDK returns: the service is then extended by a year.
     */
    private Object getOrders(Req r) {
        User u = r.user();
        String no = r.get("orderNo");
        Order o = empty(no) ? null : db.orders.get(no);
        if (o == null || o.userId != u.id) {
            o = null;
            for (Order x : db.orders.values()) if (x.userId == u.id) o = x;
        }
        if (o == null) throw new ApiError(404, "暂无订单");
        if ("0".equals(o.state)) {
            Vehicle v = vehicle(o.vehicleId);
            LocalDateTime now = LocalDateTime.now(), stop = LocalDateTime.parse(v.networking_stop_time, DT);
            v.networking_stop_time = (stop.isAfter(now) ? stop : now).toLocalDate().plusYears(1).atTime(23, 59, 59).format(DT);
            o.state = "1";
            o.paid = now;
            o.stoptime = v.networking_stop_time;
            db.message(u.id, 2, "续费成功", "车辆" + v.model + "（车架号" + v.frame_no + "）网络服务已续费至" + v.networking_stop_time.substring(0, 10) + "。");
        }
        return m("ordervo", m("orderNo", o.orderNo, "price", o.price, "payway", o.payway, "paytime", o.paid.format(DT),
                "stoptime", o.stoptime, "state", o.state, "frameNo", vehicle(o.vehicleId).frame_no));
    }

    // ================================================================ feedback, upload

    /** The feedback received so far (id, userId or null, type, content, time), oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(db.feedback);
    }

    private Object feedback(Req r) {
        User u = r.userOrNull();
        int type;
        try {
            type = Integer.parseInt(r.need("type", "请选择反馈类型"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type < 0 || type > 3) throw new ApiError(400, "反馈类型不正确");
        String content = r.need("content", "请输入反馈内容");
        if (content.length() > 240) throw new ApiError(400, "反馈内容不能超过240字");
        int id = db.newId();
        db.feedback.add(m("id", id, "userId", u == null ? null : u.id, "type", type, "content", content,
                "time", LocalDateTime.now().format(DT)));
        r.msg = "意见反馈成功";
        return m("id", id);
    }

    private Object upload(Req r) {
        if (r.file == null || r.file.length == 0) throw new ApiError(400, "请选择要上传的文件");
        if (r.file.length > 10 * 1024 * 1024) throw new ApiError(400, "文件不能超过10MB");
        String ext = r.fileName == null ? "" : group(r.fileName.toLowerCase(), "\\.([a-z0-9]{1,5})$");
        String name = randomHex(8) + "." + (empty(ext) ? "jpg" : ext);
        files.put(name, r.file);
        r.msg = "上传成功";
        return m("url", r.abs("/files/" + name));
    }
}
