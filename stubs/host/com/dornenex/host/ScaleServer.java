// Replacement of the app's backend (network/Url.java, api/LFApi.java), which can't be had here:
// accounts with e-mailed codes (printed instead of mailed), users and sub-accounts, records and
// devices, kept in memory. Every endpoint is a POST of form or multipart fields and answers
// {code, msg, status, obj}; code 200 is success. Run by itself with `main`, or started on
// loopback by the tests and the start example.
package com.dornenex.host;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each request under PATH goes through handle, which parses form, query or multipart fields with
 * readFields and then routes them while holding this instance's lock, so endpoints run one at a
 * time over the shared maps; other paths go to FitbitServer's handler. The HTTP status is 200 and
 * the outcome sits in the JSON code: a RuntimeException becomes 500 with its text in msg, and an
 * unknown endpoint becomes 404. A code stored by sendEmail is removed by a successful register or
 * forgetPassword, and login builds father from the account's mainUid and son from every other
 * stored user with the same email. Records are matched to a user by uid and sorted by timeStamp
 * before homeData takes the newest or weightHistory averages them per day, week, month or year.
 */
public class ScaleServer {
    public static final String PATH = "/rollifit/";
    private static ScaleServer shared;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    /** email -> {password, mainUid} */
    public final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<>();
    /** email -> the last code sent */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** uid -> user fields */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** infoId -> record fields */
    public final Map<String, Map<String, Object>> records = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> devices = new ArrayList<>();

    public ScaleServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.createContext("/", FitbitServer::handle);
        server.start();
    }

    /**
     * One server for the whole test run, with the app's setting pointed at it (before the app
     * first reads its addresses).
     */
    public static synchronized ScaleServer shared() throws IOException {
        if (shared == null) {
            shared = new ScaleServer(0);
            System.setProperty("taiwuhealth.server", shared.baseUrl());
            System.setProperty("taiwuhealth.fitbit", "http://127.0.0.1:" + shared.port());
        }
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    /** Forgets every account, user, record and device. */
    public synchronized void clear() {
        accounts.clear();
        codes.clear();
        users.clear();
        records.clear();
        devices.clear();
    }

    /** An account as registration makes it. */
    public synchronized void addAccount(String email, String password, String mainUid) {
        Map<String, String> account = new LinkedHashMap<>();
        account.put("password", password);
        account.put("mainUid", mainUid);
        accounts.put(email, account);
    }

    public String lastCode(String email) {
        return codes.get(email);
    }

    public static void main(String[] args) throws IOException {
        ScaleServer s = new ScaleServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server at " + s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            Map<String, String> p = readFields(ex);
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath().substring(PATH.length()), p);
            }
        } catch (RuntimeException e) {
            reply = reply(500, null);
            reply.put("msg", String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> readFields(HttpExchange ex) throws IOException {
        byte[] data = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(data, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                int file = part.indexOf("filename=\"");
                fields.put(key, file >= 0 && file < head ? part.substring(file + 10, part.indexOf('"', file + 10))
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            String text = new String(data, StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            for (String s : ((query == null ? "" : query + "&") + text).split("&")) {
                int eq = s.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(s.substring(0, eq), "UTF-8"), URLDecoder.decode(s.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> reply(int code, Object obj) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", code == 200 ? "success" : "failed");
        r.put("status", code == 200);
        r.put("obj", obj);
        r.put("webError", null);
        return r;
    }

    // ---- endpoints ----

    private Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "user/sendEmail":
                return sendEmail(p.get("email"), p.get("msgCode"));
            case "user/registerUser":
                return register(p);
            case "user/login":
                return login(p.get("email"), p.get("password"));
            case "user/forgetPassword":
                return forgetPassword(p);
            case "user/uploadUserinfo":
                for (Map<String, Object> u : list(p.get("userinfoJson"))) {
                    saveUser(u, u.get("timeStamp"));
                }
                return reply(200, null);
            case "user/addUserInfo":
                Map<String, Object> added = saveUser(new LinkedHashMap<String, Object>(p), p.get("timeStamp"));
                if (p.containsKey("file")) {
                    added.put("headImage", baseUrl() + "upload/" + p.get("file"));
                }
                return reply(200, added.get("headImage"));
            case "user/editUser":
                return editUser(p);
            case "user/createSubAccount":
                Map<String, Object> son = new LinkedHashMap<>();
                son.put("uid", p.get("uid"));
                son.put("email", p.get("email"));
                son.put("userName", p.get("name"));
                son.put("heightCm", p.get("height"));
                son.put("sex", p.get("sex"));
                son.put("age", p.get("age"));
                son.put("targetWeightKg", p.get("targetWeightKg"));
                son.put("headImage", p.get("imageUrl"));
                son.put("userType", 0);
                saveUser(son, null);
                return reply(200, null);
            case "user/deleteSubAccount":
                users.remove(p.get("uid"));
                return reply(200, null);
            case "user/getUserinfo":
                return homeData(p.get("uid"));
            case "dataManager/uploadWeight":
                for (Map<String, Object> r : list(p.get("weightJson"))) {
                    records.put(String.valueOf(r.get("infoId")), r);
                }
                return reply(200, null);
            case "dataManager/getSomatometryRecord":
                return somatometry(p.get("uid"));
            case "dataManager/getWeightHistory":
                return weightHistory(p.get("uid"), Integer.parseInt(p.get("type")));
            case "weight/delWeight":
                for (String id : gson.<List<String>>fromJson(p.get("infoIds"), new TypeToken<List<String>>() { }.getType())) {
                    records.remove(id);
                }
                return reply(200, null);
            case "userBalance/selectUserBalances":
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> d : devices) {
                    if (String.valueOf(d.get("email")).equals(p.get("email"))) {
                        mine.add(d);
                    }
                }
                return reply(200, mine);
            case "userBalance/insertUserBalance":
                for (Map<String, Object> d : list(p.get("deviceJson"))) {
                    devices.removeIf(old -> old.get("email").equals(d.get("email")) && old.get("address").equals(d.get("address")));
                    devices.add(d);
                }
                return reply(200, null);
            case "userBalance/deleteUserBalance":
                devices.removeIf(d -> String.valueOf(d.get("email")).equals(p.get("email"))
                        && String.valueOf(d.get("address")).equals(p.get("address")));
                return reply(200, null);
            case "upload/uploadImage":
                return reply(200, baseUrl() + "upload/" + p.get("file"));
            default:
                return reply(404, null);
        }
    }

    private List<Map<String, Object>> list(String json) {
        List<Map<String, Object>> l = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        return l == null ? new ArrayList<Map<String, Object>>() : l;
    }

    private Map<String, Object> sendEmail(String email, String msgCode) {
        boolean registered = accounts.containsKey(email);
        if ("0".equals(msgCode) && registered) {
            return reply(4001, null);
        }
        if ("1".equals(msgCode) && !registered) {
            return reply(4011, null);
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(email, code);
        System.out.println("[server] e-mail to " + email + ": your code is " + code);
        return reply(200, null);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String email = p.get("email");
        if (accounts.containsKey(email)) {
            return reply(4001, null);
        }
        if (p.get("emailCode") == null || !p.get("emailCode").equals(codes.get(email))) {
            return reply(4037, null);
        }
        codes.remove(email);
        Map<String, String> account = new LinkedHashMap<>();
        account.put("password", p.get("password"));
        account.put("mainUid", p.get("uid"));
        accounts.put(email, account);
        return reply(200, null);
    }

    private Map<String, Object> forgetPassword(Map<String, String> p) {
        String email = p.get("email");
        Map<String, String> account = accounts.get(email);
        if (account == null) {
            return reply(4011, null);
        }
        if (p.get("code") == null || !p.get("code").equals(codes.get(email))) {
            return reply(4037, null);
        }
        codes.remove(email);
        account.put("password", p.get("newPassword"));
        return reply(200, null);
    }

    private Map<String, Object> login(String email, String password) {
        Map<String, String> account = accounts.get(email);
        if (account == null || !account.get("password").equals(password)) {
            return reply(4002, null);
        }
        String mainUid = account.get("mainUid");
        Map<String, Object> father = users.get(mainUid);
        if (father == null) {
            father = new LinkedHashMap<>();
            father.put("uid", mainUid);
            father.put("email", email);
            father.put("userType", 1);
        }
        List<Map<String, Object>> sons = new ArrayList<>();
        for (Map<String, Object> u : users.values()) {
            if (email.equals(u.get("email")) && !mainUid.equals(u.get("uid"))) {
                sons.add(u);
            }
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("father", father);
        obj.put("son", sons);
        return reply(200, obj);
    }

    /**
     * Keeps a user; "timeStamp" is the birthday, sent back on login as createTimeStampMs.
     */
    private Map<String, Object> saveUser(Map<String, Object> u, Object birthday) {
        String uid = String.valueOf(u.get("uid"));
        Map<String, Object> user = users.containsKey(uid) ? users.get(uid) : new LinkedHashMap<String, Object>();
        user.putAll(u);
        user.remove("file");
        if (birthday != null) {
            user.put("createTimeStampMs", (long) Double.parseDouble(String.valueOf(birthday)));
        }
        if (!user.containsKey("createTime") || user.get("createTime") == null) {
            user.put("createTime", String.valueOf(System.currentTimeMillis()));
        }
        users.put(uid, user);
        return user;
    }

    private Map<String, Object> editUser(Map<String, String> p) {
        Map<String, Object> user = users.get(p.get("uid"));
        if (user == null) {
            return reply(4004, null);
        }
        user.putAll(p);
        return reply(200, null);
    }

    private List<Map<String, Object>> recordsOf(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : records.values()) {
            if (String.valueOf(r.get("uid")).equals(uid)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong(r -> time(r)));
        return list;
    }

    private static long time(Map<String, Object> r) {
        return (long) Double.parseDouble(String.valueOf(r.get("timeStamp")));
    }

    private static double num(Map<String, Object> r, String key) {
        Object v = r.get(key);
        return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }

    private Map<String, Object> homeData(String uid) {
        Map<String, Object> obj = new LinkedHashMap<>();
        Map<String, Object> user = users.get(uid);
        if (user != null) {
            Map<String, Object> u = new LinkedHashMap<>(user);
            u.put("timeStamp", String.valueOf(user.get("createTimeStampMs")));
            obj.put("user", u);
        }
        List<Map<String, Object>> list = recordsOf(uid);
        if (!list.isEmpty()) {
            obj.put("bodyFat", list.get(list.size() - 1));
        }
        return reply(200, obj);
    }

    private Map<String, Object> somatometry(String uid) {
        List<Map<String, Object>> list = recordsOf(uid);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", list.size());
        obj.put("totalPage", 1);
        obj.put("list", list);
        return reply(200, obj);
    }

    /**
     * Averages of weight, BMI, fat, water and muscle per day (0), week (1), month (2) or year
     * (3), oldest first; date is the week of the year for weeks.
     */
    private Map<String, Object> weightHistory(String uid, int type) {
        String[] patterns = {"yyyy-MM-dd", "YYYY-ww", "yyyy-MM", "yyyy"};
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Map<String, Object> r : recordsOf(uid)) {
            String key = new SimpleDateFormat(patterns[type], Locale.US).format(new Date(time(r)));
            groups.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>()).add(r);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Map<String, Object>> g : groups.values()) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("weightKg", average(g, "weightKg"));
            o.put("bmi", average(g, "bmi"));
            o.put("fat", average(g, "fat"));
            o.put("waterContent", average(g, "watercontent"));
            o.put("muscle", average(g, "muscleKg"));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time(g.get(0)));
            o.put("date", type == 1 ? c.get(Calendar.WEEK_OF_YEAR) : c.get(Calendar.DAY_OF_MONTH));
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime()));
            out.add(o);
        }
        return reply(200, out);
    }

    private static double average(List<Map<String, Object>> g, String key) {
        double sum = 0;
        for (Map<String, Object> r : g) {
            sum += num(r, key);
        }
        return Math.round(sum / g.size() * 10) / 10.0;
    }
}
