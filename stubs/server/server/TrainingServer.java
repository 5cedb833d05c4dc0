// Stand-in for the training backend the app calls (training.example, www.training-portal.example,
// api.example, ... see stubs/hosts): one HTTP server on 127.0.0.1 ports 80 and 8080 that routes on
// the last path segment, answers from stubs/server/seed.json and from what the app has posted, and
// serves the placeholder media in stubs/server/files/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class TrainingServer {
    // The kept posts live in a JDK map in the system properties, so every class loader that loads
    // this class (the one whose server holds the ports, and the tests') sees the same posts.
    private static final String STORE = "stubs.server.TrainingServer.posts";
    private static final String[] OPTION = {"optionOne", "optionTwo", "optionThree", "optionFour",
            "optionFive", "optionSix", "optionSeven", "optionEight"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final Random RANDOM = new Random();
    private static boolean started;
    private static Path dir;
    private static JsonObject seed;

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public static synchronized void start() throws IOException {
        if (started) return;
        dir = findDir();
        seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        // the address the hosts file (-Djdk.net.hosts.file) gives the backend: 127.0.0.1 in stubs/hosts
        InetAddress address = InetAddress.getByName("training.example");
        for (int port : new int[]{80, 8080}) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
                server.createContext("/", TrainingServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "training-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (BindException e) {
                try {
                    new Socket(address, port).close(); // served already, e.g. by this class from another class loader
                } catch (IOException notServed) {
                    throw e;
                }
            }
        }
        started = true;
    }

    // The bodies the app posted to an endpoint (last path segment), oldest first.
    public static List<JsonObject> posted(String endpoint) {
        List<JsonObject> list = new ArrayList<>();
        for (Kept k : kept(endpoint)) list.add(k.body);
        return list;
    }

    private record Kept(long at, JsonObject body) {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> store() {
        synchronized (System.getProperties()) {
            Object o = System.getProperties().get(STORE);
            if (o == null) System.getProperties().put(STORE, o = new ConcurrentHashMap<String, List<String>>());
            return (Map<String, List<String>>) o;
        }
    }

    private static List<Kept> kept(String endpoint) {
        List<Kept> list = new ArrayList<>();
        for (String s : store().getOrDefault(endpoint, List.of())) {
            int tab = s.indexOf('\t');
            list.add(new Kept(Long.parseLong(s.substring(0, tab)), JsonParser.parseString(s.substring(tab + 1)).getAsJsonObject()));
        }
        return list;
    }

    private static void keep(String endpoint, JsonObject body) {
        store().computeIfAbsent(endpoint, k -> new CopyOnWriteArrayList<>()).add(Instant.now().toEpochMilli() + "\t" + body);
    }

    private static Path findDir() {
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
            if (Files.exists(p.resolve("stubs/server/seed.json"))) return p.resolve("stubs/server");
        throw new IllegalStateException("stubs/server/seed.json not found above " + Paths.get("").toAbsolutePath());
    }

    private static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = new HashMap<>();
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            if (path.contains("/files/")) {
                file(x, name);
            } else if (name.equals("downloadMyFolderFile")) {
                file(x, contains(seed.getAsJsonArray("folder"), query.get("fileName")) ? query.get("fileName") : "");
            } else {
                JsonObject body = new JsonObject();
                String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, String> q : query.entrySet())
                    if (!body.has(q.getKey())) body.addProperty(q.getKey(), q.getValue());
                JsonElement answer = answer(name, body);
                send(x, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        (answer == null ? "{\"code\":\"404\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "application/json; charset=utf-8", "{\"code\":\"500\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void file(HttpExchange x, String name) throws IOException {
        Path p = dir.resolve("files").resolve(name == null ? "" : name).normalize();
        if (name == null || name.isEmpty() || !p.getParent().equals(dir.resolve("files").normalize()) || !Files.isRegularFile(p)) {
            send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = Map.of("mp4", "video/mp4", "pdf", "application/pdf", "png", "image/png", "html", "text/html; charset=utf-8",
                "ppt", "application/vnd.ms-powerpoint").getOrDefault(ext, "text/plain; charset=utf-8");
        send(x, 200, type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
    }

    private static JsonElement answer(String name, JsonObject b) {
        switch (name) {
            case "authenticate.php": {
                JsonObject e = employee(s(b, "employeeID"));
                if (e == null || !s(e, "mobile").equals(s(b, "mobile"))) return obj("responseCode", "-100003");
                return obj("responseCode", "100000", "otp", String.format("%04d", RANDOM.nextInt(10000)), "wrappedList",
                        arr(obj("employeeID", s(e, "id"), "empName", s(e, "name"), "employeeEmailID", s(e, "email"),
                                "contactNumber", s(e, "mobile"), "role", s(e, "role"), "organizationLogo", url(e.get("logo")))));
            }
            case "saveDevice.php": {
                JsonObject e = employee(s(b, "emp_id"));
                if (e == null || !s(e, "mobile").equals(s(b, "imei"))) return obj("status", "-100003");
                keep(name, b);
                return obj("status", "1");
            }
            case "getVersion.php":
                return obj("android", s(seed, "version"));
            case "getHelpdeskNumber":
                return obj("wrappedList", arr(obj("phoneNumber", s(seed, "helpdesk"))));
            case "language":
                return obj("data", seed.get("languages"));
            case "bulk_data1":
                return bulk(b);
            case "assign_task":
                return tasks(s(b, "id"), lang(b));
            case "getEmpNotification": {
                JsonArray list = new JsonArray();
                for (JsonElement n : seed.getAsJsonArray("notifications")) {
                    JsonObject o = n.getAsJsonObject();
                    if (contains(o.getAsJsonArray("emps"), "*") || contains(o.getAsJsonArray("emps"), s(b, "empId")))
                        list.add(obj("createdDate", s(o, "date"), "title", s(o, "title"), "description", s(o, "description"),
                                "notificationId", s(o, "id"), "image", url(o.get("image"))));
                }
                return obj("responseCode", employee(s(b, "empId")) == null ? "204" : "200", "wrappedList", list);
            }
            case "purposeOfVisit": {
                JsonArray list = new JsonArray();
                for (JsonElement p : seed.getAsJsonArray("purposes")) {
                    JsonArray sub = new JsonArray();
                    for (JsonElement l : p.getAsJsonObject().getAsJsonArray("sub")) sub.add(obj("subLebel", l.getAsString()));
                    list.add(obj("lebel", s(p.getAsJsonObject(), "lebel"), "subCategory", sub));
                }
                return obj("code", "200", "purpose", list);
            }
            case "leave":
                if (employee(s(b, "actualEmpId")) == null) return obj("code", "404");
                if (kept(name).stream().noneMatch(k -> same(k.body, b, "actualEmpId", "startDate", "endDate"))) keep(name, b);
                return obj("code", "200");
            case "attendance":
                if (employee(s(b, "empId")) == null) return obj("code", "404");
                if (!s(b, "latitude").isEmpty() && Double.parseDouble(s(b, "latitude")) == 0 && Double.parseDouble(s(b, "longitude")) == 0)
                    throw new IllegalArgumentException("attendance at 0,0: the device had no location fix"); // answered with a 500
                if (kept(name).stream().noneMatch(k -> same(k.body, b, "empId", "dateTime"))) keep(name, b);
                return obj("code", "200");
            case "save_result": {
                if (employee(s(b, "empide")) == null || training(s(b, "tid")) == null) return obj("responseCode", "-1", "message", "unknown employee or training");
                if (ticket(b).isEmpty()) return obj("responseCode", "-1", "message", "no ticket number");
                if (kept(name).stream().anyMatch(k -> s(k.body, "empide").equals(s(b, "empide")) && ticket(k.body).equals(ticket(b))))
                    return obj("responseCode", "204", "message", "already saved");
                keep(name, b);
                return obj("responseCode", "100000", "message", "saved");
            }
            case "saveNotification":
            case "saveFsrSuccessfulTkt":
            case "getResponse":
                keep(name, b);
                return new JsonObject();
            case "saveFsrStartEnd":
                keep(name, b);
                return obj("code", "200");
            case "lastsavedate": {
                JsonArray list = new JsonArray();
                List<Kept> saved = results(s(b, "empId"));
                Collections.reverse(saved);
                for (Kept k : saved)
                    list.add(obj("ticketNum", ticket(k.body), "preStatus", status(k.body, "pre_status"),
                            "postStatus", status(k.body, "POST_STATUS"), "submitDate", s(k.body, "submitDate")));
                return obj("code", employee(s(b, "empId")) == null ? "204" : "200", "data", list);
            }
            case "performance_list": {
                LocalDate today = LocalDate.now();
                int plan = 0, unplan = 0, week = 0, month = 0;
                for (Kept k : results(s(b, "empId"))) {
                    LocalDate d = Instant.ofEpochMilli(k.at).atZone(ZoneId.systemDefault()).toLocalDate();
                    if (d.equals(today)) {
                        if (s(k.body, "Ticket_Num").isEmpty()) unplan++;
                        else plan++;
                    }
                    if (!d.isBefore(today.with(DayOfWeek.MONDAY))) week++;
                    if (!d.isBefore(today.withDayOfMonth(1))) month++;
                }
                return obj("todayPlanCount", "" + plan, "todayCount", "" + (plan + unplan), "weekCount", "" + week,
                        "monthCount", "" + month, "todayUnplanCount", "" + unplan);
            }
            case "getUserRank":
                return rank(s(b, "empId"));
            case "getSiteLatLongbyEmpId":
            case "getQRCodeMasterList": {
                JsonArray list = new JsonArray();
                for (JsonElement site : seed.getAsJsonArray("sites")) {
                    JsonObject o = site.getAsJsonObject();
                    if (!contains(o.getAsJsonArray("emps"), s(b, "employeeId"))) continue;
                    if (name.equals("getSiteLatLongbyEmpId"))
                        list.add(obj("infratelSiteId", s(o, "id"), "latitude", s(o, "lat"), "longitude", s(o, "lng")));
                    else for (JsonElement a : o.getAsJsonArray("assets")) {
                        JsonObject asset = a.getAsJsonObject().deepCopy();
                        asset.addProperty("infratelSiteId", s(o, "id"));
                        list.add(asset);
                    }
                }
                return obj("wrappedList", list);
            }
            case "getSiteTicketAccuracyPav": {
                JsonObject limits = seed.getAsJsonObject("accuracy").getAsJsonObject(b.has("app_name") ? s(b, "app_name") : "TND");
                return limits == null ? obj("code", "204") : obj("code", "200", "data", limits);
            }
            case "attendanceData":
                return attendanceData(s(b, "empId"));
            case "getMyFolderFile": {
                JsonArray list = new JsonArray();
                for (JsonElement f : seed.getAsJsonArray("folder")) {
                    long size = dir.resolve("files").resolve(f.getAsString()).toFile().length();
                    list.add(obj("fileName", f.getAsString(), "fileSize", size < 1024 ? size + " B" : String.format(Locale.ROOT, "%.1f KB", size / 1024.0)));
                }
                return list;
            }
            default:
                return null;
        }
    }

    private static JsonObject bulk(JsonObject b) {
        String lang = lang(b);
        JsonObject e = employee(s(b, "empId"));
        String role = b.has("role") ? s(b, "role") : e == null ? "" : s(e, "role");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement el : seed.getAsJsonArray("trainings")) {
            JsonObject t = el.getAsJsonObject();
            if (!contains(t.getAsJsonArray("roles"), role)) continue;
            ids.add(s(t, "tId"));
            groups.computeIfAbsent(text(t, "group", lang), g -> new JsonArray()).add(obj("tId", s(t, "tId"),
                    "subTraining", text(t, "name", lang), "pre", s(t, "pre"), "post", s(t, "post"), "mediaType", s(t, "mediaType"),
                    "video1", url(t.get("video1")), "video2", url(t.get("video2")), "prePassingPercentage", s(t, "prePass"),
                    "postPassingPercentage", s(t, "postPass"), "minPreQuestion", s(t, "minPre"), "minPostQuestion", s(t, "minPost"),
                    "duration", s(t, "duration")));
        }
        JsonArray training = new JsonArray();
        groups.forEach((g, subs) -> training.add(obj("trainingName", g, "subTrainingName", subs)));
        return obj("code", ids.isEmpty() ? "204" : "200", "data", obj("training", training,
                "preQuestion", questions("preQuestions", "prqId", "pranswer", ids, lang),
                "postQuestion", questions("postQuestions", "poqId", "poanswer", ids, lang),
                "feedbackQuestion", questions("feedbackQuestions", "prqId", "pranswer", ids, lang)));
    }

    // Expands the seed questions of the given trainings into the full key set the parsers read.
    private static JsonArray questions(String kind, String idKey, String answerKey, List<String> ids, String lang) {
        JsonArray list = new JsonArray();
        boolean feedback = kind.startsWith("feedback");
        for (JsonElement el : seed.getAsJsonArray(kind)) {
            JsonObject q = el.getAsJsonObject();
            if (!ids.contains(s(q, "tId"))) continue;
            String type = s(q, "type");
            List<String> options = new ArrayList<>();
            JsonElement o = q.get("o");
            if (o != null) for (JsonElement op : o.isJsonArray() ? o.getAsJsonArray() : o.getAsJsonObject().getAsJsonArray(lang))
                options.add(type.equals("6") ? url(op) : op.getAsString());
            JsonObject out = obj("tId", s(q, "tId"), idKey, s(q, "id"), "question", text(q, "q", lang), "optionType", type,
                    "optionSize", "" + options.size());
            for (int i = 0; i < (feedback ? 8 : 4); i++)
                out.addProperty(OPTION[i], type.equals("5") ? (i == 0 ? String.join(",", options) : "null") : i < options.size() ? options.get(i) : "null");
            List<String> correct = new ArrayList<>();
            if (q.has("ans")) for (String code : s(q, "ans").split(",")) correct.add(options.get(Integer.parseInt(code.trim().substring(2)) - 1));
            out.addProperty(answerKey, q.has("ans") ? s(q, "ans") : "null");
            out.addProperty("answer", correct.isEmpty() ? "null" : String.join(", ", correct));
            out.addProperty("image", "null");
            out.addProperty("lang", lang);
            list.add(out);
        }
        return list;
    }

    private static JsonObject tasks(String empId, String lang) {
        JsonArray list = new JsonArray();
        List<Kept> done = results(empId);
        for (JsonElement el : seed.getAsJsonArray("tasks")) {
            JsonObject task = el.getAsJsonObject();
            if (!s(task, "emp").equals(empId) || done.stream().anyMatch(k -> s(k.body, "Ticket_Num").equals(s(task, "ticketNum"))
                    || s(k.body, "task_id").equals(s(task, "taskId")))) continue;
            JsonObject t = training(s(task, "tId"));
            list.add(obj("tId", s(t, "tId"), "taskId", s(task, "taskId"), "trainingType", text(t, "group", lang),
                    "subTraining", text(t, "name", lang), "pre", s(t, "pre"), "post", s(t, "post"), "video1", url(t.get("video1")),
                    "video2", url(t.get("video2")), "mediaType", s(t, "mediaType"), "ticketNum", s(task, "ticketNum"),
                    "date", LocalDate.now().plusDays(task.get("inDays").getAsLong()).format(DAY)));
        }
        return obj("code", list.size() == 0 ? "204" : "200", "data", list);
    }

    // Ranks by points (10 per passed result) among the employees of the same cluster, zone, circle and overall.
    private static JsonObject rank(String empId) {
        JsonObject me = employee(empId);
        if (me == null) return obj("responseCode", "204", "wrappedList", new JsonArray());
        int[] ranks = {1, 1, 1, 1};
        String[] scopes = {"cluster", "zone", "circle", null};
        for (JsonElement el : seed.getAsJsonArray("employees")) {
            JsonObject other = el.getAsJsonObject();
            if (passed(s(other, "id")) <= passed(empId)) continue;
            for (int i = 0; i < 4; i++) if (scopes[i] == null || s(other, scopes[i]).equals(s(me, scopes[i]))) ranks[i]++;
        }
        int total = results(empId).size(), passed = passed(empId);
        return obj("responseCode", "200", "wrappedList", arr(obj("rankInCluster", "" + ranks[0], "rankInZone", "" + ranks[1],
                "rankInCircle", "" + ranks[2], "rankInInfratel", "" + ranks[3], "level", "" + (1 + passed / 5),
                "trainingPassPercent", total == 0 ? "null" : "" + passed * 100 / total, "empName", s(me, "name"), "points", "" + passed * 10)));
    }

    private static JsonObject attendanceData(String empId) {
        JsonArray attendance = new JsonArray(), leave = new JsonArray();
        for (Kept k : kept("attendance"))
            if (s(k.body, "empId").equals(empId))
                attendance.add(obj("toDate", day(s(k.body, "dateTime").split(" ")[0], k.at, "dd-MMM-yyyy"),
                        "purpose", k.body.has("purpose") ? s(k.body, "purpose") : s(k.body, "reason"),
                        "siteId", k.body.has("siteId") ? s(k.body, "siteId") : "Other", "status", "Present"));
        for (Kept k : kept("leave"))
            if (s(k.body, "actualEmpId").equals(empId))
                leave.add(obj("assignEmpId", s(k.body, "assignEmpId"), "purpose", s(k.body, "reason"),
                        "fromDate", day(s(k.body, "startDate"), k.at, "d/M/yyyy", "dd-MM-yyyy"),
                        "toDate", day(s(k.body, "endDate"), k.at, "d/M/yyyy", "dd-MM-yyyy"), "type", "leave", "status", "Applied"));
        return obj("code", employee(empId) == null ? "204" : "200", "attData", obj("attenanceData", attendance, "leaveData", leave));
    }

    // A date the app sent, as dd-MM-yyyy; the day it arrived if it is not in one of the patterns.
    private static String day(String text, long at, String... patterns) {
        for (String p : patterns) for (Locale l : new Locale[]{Locale.getDefault(), Locale.ENGLISH}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, l);
                f.setLenient(false);
                return new SimpleDateFormat("dd-MM-yyyy").format(f.parse(text));
            } catch (Exception ignored) {
            }
        }
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(at));
    }

    private static List<Kept> results(String empId) {
        List<Kept> list = new ArrayList<>();
        for (Kept k : kept("save_result")) if (s(k.body, "empide").equals(empId)) list.add(k);
        return list;
    }

    private static int passed(String empId) {
        int n = 0;
        for (Kept k : results(empId)) if (!s(k.body, "POST_STATUS").equals("Fail") && !s(k.body, "pre_status").equals("Fail")) n++;
        return n;
    }

    private static String ticket(JsonObject result) {
        return s(result, "Ticket_Num").isEmpty() ? s(result, "refTicketNum") : s(result, "Ticket_Num");
    }

    private static String status(JsonObject result, String key) {
        String v = s(result, key);
        return v.equals("Pass") || v.equals("Fail") ? v : "null";
    }

    private static String lang(JsonObject b) {
        for (JsonElement l : seed.getAsJsonArray("languages"))
            if (s(l.getAsJsonObject(), "shortCode").equals(s(b, "short_code"))) return s(b, "short_code");
        return "EN";
    }

    private static JsonObject employee(String id) {
        for (JsonElement e : seed.getAsJsonArray("employees")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject training(String tId) {
        for (JsonElement t : seed.getAsJsonArray("trainings")) if (s(t.getAsJsonObject(), "tId").equals(tId)) return t.getAsJsonObject();
        return null;
    }

    private static boolean same(JsonObject a, JsonObject b, String... keys) {
        for (String k : keys) if (!s(a, k).equals(s(b, k))) return false;
        return true;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static String text(JsonObject o, String key, String lang) {
        return s(o.getAsJsonObject(key), lang);
    }

    // A file name of the seed as a URL on the file host; "null" for none.
    private static String url(JsonElement name) {
        return name == null || name.isJsonNull() ? "null" : s(seed, "fileBase") + name.getAsString();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2)
            if (pairs[i + 1] instanceof JsonElement) o.add((String) pairs[i], (JsonElement) pairs[i + 1]);
            else o.addProperty((String) pairs[i], (String) pairs[i + 1]);
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }
}
