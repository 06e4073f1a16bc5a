// A stand-in for the app's own server (housekeeper/api), in-memory, for development and tests: its records, the seed loader (server-data.json) and the geo/time helpers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's records and the seed data they start from. Not thread-safe: HousekeeperServer serialises access. */
final class Model {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        int id;
        String mobile_phone, password, nickname, headImg;
        Integer sex;
        String birthDate, province, city, area, wxopenid, qqopenid;
    }

    static final class Vehicle {
        int id;
        String frame_no, vcu_no, model, version, latestversion, color_name, img, description;
        int lockState;
        boolean online;
        /** WGS-84, as the car reports it. */
        double lat, lng;
        int signal, battery, mileage;
        double estimatedMileage;
        String bluetoothAddress, bluetoothKey, networking_stop_time, price;
        List<String> faults = new ArrayList<>();
        // seed-only
        Integer serviceDays, offlineDays;
        // runtime
        transient double kmPerPercent, odometer;
        transient LocalDateTime lastCommunication;
        transient Trip openTrip;
        transient List<String> commands = new ArrayList<>();
    }

    static final class Binding {
        int id, userId, vehicleId;
        boolean owner, current;
        String nickname = "";
    }

    static final class Trip {
        int id, vehicleId;
        LocalDateTime start, end;
        /** Track points, WGS-84, in time order: {lat, lng}. */
        List<double[]> points = new ArrayList<>();
        double minutes;
    }

    static final class Message {
        int id, userId, msgtype, msgstatus;
        String title, content;
        LocalDateTime time;
    }

    /** A request to be bound to a vehicle that has an owner; its id is the id of the message left to the owner. */
    static final class Application {
        int id, vehicleId, applicantId, ownerId;
        String content;
        /** "0" pending, "1" refused, "2" agreed (the values grantBind sends). */
        String state = "0";
    }

    /** The alarm settings of one user for one vehicle; field names are SecurityAndProtectionBean.UserConfigBean's. */
    static final class UserConfig {
        String id, vehicleId, userId;
        String reminderMode = "1";
        String remindTimeLength = "3";
        Boolean appAlarmNotice = Boolean.TRUE, weChatNotice = Boolean.FALSE, telephoneAlarmNoti = Boolean.FALSE;
        String ignoreAlarmTimeLen = "5";
        String notificationUnlock = "0";
    }

    static final class Order {
        String orderNo, payway, state = "0"; // state: "0" awaiting payment, "1" paid
        int userId, vehicleId;
        double price;
        LocalDateTime created, paid;
        String stoptime;
    }

    static final class ExamItem {
        String itemCode, itemName, fault, check;
        int score;
    }

    /** Everything the server holds. */
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<Integer, Binding> bindings = new LinkedHashMap<>();
    final Map<Integer, Trip> trips = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<Integer, Application> applications = new LinkedHashMap<>();
    final Map<String, UserConfig> configs = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<ExamItem> examination = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    String appVersion = "1.0", appUrl = "/files/Syvitix.apk";
    String wechatAppId = "", wechatPartnerId = "", wechatKey = "", alipayAppId = "";
    private int nextId = 1000;

    int newId() {
        return ++nextId;
    }

    // ---------------------------------------------------------------- seed

    /** Reads /server-data.json from the classpath, or else stubs/server/server-data.json from the working directory. */
    static Model load() {
        try (InputStream in = open(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Model m = new Model();
            m.seed(JsonParser.parseReader(r).getAsJsonObject());
            return m;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server-data.json", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = HousekeeperServer.class.getResourceAsStream("/server-data.json");
        if (in != null) return in;
        File f = new File("stubs/server/server-data.json");
        if (!f.isFile()) throw new IOException("server-data.json is neither on the classpath nor at " + f.getAbsolutePath());
        return new FileInputStream(f);
    }

    private void seed(JsonObject d) {
        Gson gson = new Gson();
        LocalDateTime now = LocalDateTime.now();
        JsonObject app = d.getAsJsonObject("app");
        if (app != null) {
            appVersion = str(app, "version", appVersion);
            appUrl = str(app, "url", appUrl);
        }
        JsonObject pay = d.getAsJsonObject("payment");
        if (pay != null) {
            wechatAppId = str(pay, "wechatAppId", "");
            wechatPartnerId = str(pay, "wechatPartnerId", "");
            wechatKey = str(pay, "wechatKey", "");
            alipayAppId = str(pay, "alipayAppId", "");
        }
        for (JsonElement e : arr(d, "vehicles")) {
            Vehicle v = gson.fromJson(e, Vehicle.class);
            if (v.faults == null) v.faults = new ArrayList<>();
            v.commands = new ArrayList<>();
            v.kmPerPercent = v.battery > 0 ? v.estimatedMileage / v.battery : 0.6;
            v.odometer = v.mileage;
            if (v.networking_stop_time == null) {
                int days = v.serviceDays == null ? 365 : v.serviceDays;
                v.networking_stop_time = LocalDate.now().plusDays(days).atTime(23, 59, 59).format(DATE_TIME);
            }
            v.lastCommunication = v.online ? now : now.minusDays(v.offlineDays == null ? 1 : v.offlineDays);
            vehicles.put(v.id, v);
            nextId = Math.max(nextId, v.id);
        }
        for (JsonElement e : arr(d, "users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.id, u);
            nextId = Math.max(nextId, u.id);
        }
        for (JsonElement e : arr(d, "bindings")) {
            JsonObject o = e.getAsJsonObject();
            Binding b = new Binding();
            b.id = newId();
            b.userId = userByPhone(str(o, "phone", "")).id;
            b.vehicleId = vehicleByFrame(str(o, "frame_no", "")).id;
            b.owner = o.has("owner") && o.get("owner").getAsBoolean();
            b.current = o.has("current") && o.get("current").getAsBoolean();
            b.nickname = str(o, "vehicle_nickname", "");
            bindings.put(b.id, b);
        }
        for (JsonElement e : arr(d, "trips")) {
            JsonObject o = e.getAsJsonObject();
            Trip t = new Trip();
            t.id = newId();
            t.vehicleId = vehicleByFrame(str(o, "frame_no", "")).id;
            t.minutes = o.get("minutes").getAsDouble();
            t.start = at(o);
            t.end = t.start.plusSeconds(Math.round(t.minutes * 60));
            for (JsonElement p : o.getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                t.points.add(new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()});
            }
            trips.put(t.id, t);
        }
        for (Vehicle v : vehicles.values()) {
            // Seed rides that would not have ended yet (a later hour today) move back before now, one after another.
            List<Trip> mine = new ArrayList<>();
            for (Trip t : trips.values()) if (t.vehicleId == v.id) mine.add(t);
            mine.sort((a, b) -> b.start.compareTo(a.start));
            LocalDateTime limit = now.minusMinutes(2);
            for (Trip t : mine) {
                if (t.end.isAfter(limit)) {
                    LocalDateTime midnight = t.start.toLocalDate().atStartOfDay();
                    t.start = t.start.minusSeconds(ChronoUnit.SECONDS.between(limit, t.end));
                    if (t.start.isBefore(midnight)) t.start = midnight;
                    t.end = t.start.plusSeconds(Math.round(t.minutes * 60));
                }
                limit = t.start.minusMinutes(5);
            }
            // A car stands where its last ride ended.
            Trip last = null;
            for (Trip t : trips.values()) if (t.vehicleId == v.id && (last == null || t.end.isAfter(last.end))) last = t;
            if (last != null && !last.points.isEmpty()) {
                double[] p = last.points.get(last.points.size() - 1);
                v.lat = p[0];
                v.lng = p[1];
            }
        }
        for (JsonElement e : arr(d, "examination")) examination.add(gson.fromJson(e, ExamItem.class));
        for (JsonElement e : arr(d, "messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.id = newId();
            m.userId = userByPhone(str(o, "phone", "")).id;
            m.msgtype = o.get("msgtype").getAsInt();
            m.title = str(o, "title", "");
            m.content = str(o, "content", "");
            m.time = at(o);
            if (m.time.isAfter(now)) m.time = now; // a seed message for a later hour today arrives now
            m.msgstatus = o.has("read") && o.get("read").getAsBoolean() ? 1 : 0;
            messages.put(m.id, m);
        }
    }

    /** daysAgo + start "HH:mm". */
    private static LocalDateTime at(JsonObject o) {
        int daysAgo = o.has("daysAgo") ? o.get("daysAgo").getAsInt() : 0;
        return LocalDate.now().minusDays(daysAgo).atTime(LocalTime.parse(str(o, "start", "08:00")));
    }

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonArray a = o.getAsJsonArray(k);
        return a == null ? new JsonArray() : a;
    }

    // ---------------------------------------------------------------- look-ups

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.mobile_phone)) return u;
        return null;
    }

    Vehicle vehicleByFrame(String frameNo) {
        for (Vehicle v : vehicles.values()) if (v.frame_no.equalsIgnoreCase(frameNo)) return v;
        return null;
    }

    Vehicle vehicleByVcu(String vcuNo) {
        for (Vehicle v : vehicles.values()) if (v.vcu_no.equalsIgnoreCase(vcuNo)) return v;
        return null;
    }

    /** Bindings of a vehicle, owner first, then by age. */
    List<Binding> bindingsOfVehicle(int vehicleId) {
        List<Binding> out = new ArrayList<>();
        for (Binding b : bindings.values()) if (b.vehicleId == vehicleId) out.add(b);
        out.sort((a, b) -> a.owner != b.owner ? (a.owner ? -1 : 1) : Integer.compare(a.id, b.id));
        return out;
    }

    List<Binding> bindingsOfUser(int userId) {
        List<Binding> out = new ArrayList<>();
        for (Binding b : bindings.values()) if (b.userId == userId) out.add(b);
        return out;
    }

    Binding binding(int userId, int vehicleId) {
        for (Binding b : bindings.values()) if (b.userId == userId && b.vehicleId == vehicleId) return b;
        return null;
    }

    Binding ownerBinding(int vehicleId) {
        for (Binding b : bindings.values()) if (b.vehicleId == vehicleId && b.owner) return b;
        return null;
    }

    /** The user's current vehicle binding (is_use); if none is marked but some exist, the oldest becomes current. */
    Binding current(int userId) {
        Binding first = null;
        for (Binding b : bindings.values()) {
            if (b.userId != userId) continue;
            if (b.current) return b;
            if (first == null) first = b;
        }
        if (first != null) first.current = true;
        return first;
    }

    void makeCurrent(Binding chosen) {
        for (Binding b : bindings.values()) if (b.userId == chosen.userId) b.current = b == chosen;
    }

    UserConfig config(int userId, int vehicleId) {
        String key = userId + ":" + vehicleId;
        UserConfig c = configs.get(key);
        if (c == null) {
            c = new UserConfig();
            c.id = String.valueOf(newId());
            c.userId = String.valueOf(userId);
            c.vehicleId = String.valueOf(vehicleId);
            configs.put(key, c);
        }
        return c;
    }

    Message message(int userId, int msgtype, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.msgtype = msgtype;
        m.title = title;
        m.content = content;
        m.time = LocalDateTime.now();
        messages.put(m.id, m);
        return m;
    }

    int unread(int userId) {
        int n = 0;
        for (Message m : messages.values()) if (m.userId == userId && m.msgstatus != 1) n++;
        return n;
    }

    // ---------------------------------------------------------------- geo

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0088, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double pathKm(List<double[]> pts) {
        double s = 0;
        for (int i = 1; i < pts.size(); i++) s += km(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        return s;
    }

    /** WGS-84 to GCJ-02 (the datum AMap draws in); unchanged outside China. */
    static double[] gcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return new double[]{lat, lng};
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI, magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }
}
