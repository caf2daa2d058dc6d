/*
 * Working replacement for the app's backend, which can't be had here: one HTTPS server for every
 * host the app names (api.example, agent.service.example, match.backend.example, ...; the hosts
 * file beside this points them at 127.0.0.1). It keeps its own users, tokens, payment methods,
 * calls, gifts, blocks and uploaded pictures in memory and computes every answer from the requests
 * it got. A device is banned while its id (as the app sent it at register) is a line of the file
 * banned-devices beside the key store; the file is read at each check.
 *
 *   java Backend.java <keystore.p12> <password> <port> [parent pid]
 *
 * With a parent pid it stops when that process ends.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** Gold an agent earns per second of call, and what one gold is worth in dollars. */
    static final double GOLD_PER_SECOND = 1.0;
    static final double DOLLARS_PER_GOLD = 0.01;
    /** The smallest balance paid out. */
    static final int MINIMUM_PAYMENT = 50;

    static class User {
        long id;
        String name, email, password, token, avatar = "", region, regionCode, phone, birthdate;
        String firebaseId = "", paymentMethod = "", paymentId = "", deviceId = "";
        int gender, videoLock;
        Long callStart;
        final List<Map<String, Object>> ledger = new ArrayList<>();
    }

    static final Map<String, User> usersByMail = new LinkedHashMap<>();
    static final Map<String, User> usersByToken = new LinkedHashMap<>();
    static final Map<Long, Long> matchQueue = new LinkedHashMap<>();
    static final List<Map<String, Object>> blocks = new ArrayList<>();
    /** Uploaded pictures by the path of the URL they are served at. */
    static final Map<String, byte[]> avatars = new LinkedHashMap<>();
    static Path bannedDevices;
    static long nextId = 1000;

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        bannedDevices = Path.of(args[0]).toAbsolutePath().resolveSibling("banned-devices");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[2])), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("backend listening on 127.0.0.1:" + args[2]);
        if (args.length > 3) {
            ProcessHandle parent = ProcessHandle.of(Long.parseLong(args[3])).orElse(null);
            if (parent == null) System.exit(0);
            parent.onExit().thenRun(() -> System.exit(0));
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            // The raw request target: "//st/..." would otherwise be read as a host name.
            String target = exchange.getRequestURI().toString().split("\\?")[0];
            String path = URLDecoder.decode(target, StandardCharsets.UTF_8).replaceAll("/+", "/");
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            readBody(exchange, params, files);
            if (path.startsWith("/avatars/")) {
                byte[] picture;
                synchronized (Backend.class) {
                    picture = avatars.get(path);
                }
                if (picture == null) send(exchange, 404, map("code", "NOT_FOUND", "message", path));
                else send(exchange, 200, "image/jpeg", picture);
                return;
            }
            Object answer;
            synchronized (Backend.class) {
                answer = route(path, params, files, token(exchange));
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path + " " + params.keySet());
            if (answer instanceof Reply) {
                send(exchange, ((Reply) answer).status, ((Reply) answer).body);
            } else {
                send(exchange, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, map("code", "ERROR", "message", String.valueOf(e.getMessage())));
        }
    }

    static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static Object route(String path, Map<String, String> p, Map<String, byte[]> files, String token) {
        switch (path) {
            case "/st/stv1/login": return login(p);
            case "/st/stv1/Check": return map("code", usersByMail.containsKey(lower(p.get("email"))) ? "EMAİL_CHECK_NO" : "EMAIL_CHECK_OK");
            case "/st/stv1/passwordReset": return map("status", usersByMail.containsKey(lower(p.get("email"))) ? 200 : 404);
            case "/api/v1/auth/register": return register(p, files);
            default:
        }
        User user = usersByToken.get(token);
        if (user == null) return new Reply(401, map("code", "LOGIN_FALSE", "status", 401));
        switch (path) {
            case "/st/stv1/deviceBan": return map("response", banned(user) ? 1 : 0);
            case "/st/stv1/fireUseridUpdate":
                if (blank(p.get("firebaseId"))) return new Reply(422, map("code", "MISSING_FIREBASE_ID"));
                user.firebaseId = p.get("firebaseId");
                return map("code", "OK");
            case "/st/stv1/profilUpdate": return profileUpdate(user, files);
            case "/st/stv1/blockAdd": return blockAdd(user, p, files);
            case "/st/stv1/giftAdd": return giftAdd(user, p);
            case "/st/stv1/videoLock":
                user.videoLock = "0".equals(p.get("videoLock")) ? 0 : 1;
                user.callStart = System.currentTimeMillis();
                return map("code", "OK");
            case "/st/stv1/theEndVideo": return endVideo(user, p);
            case "/st/stv1/unSubscribe":
                matchQueue.remove(user.id);
                return map("code", "OK");
            case "/": return queue(user, p);
            case "/api/v1/home": return home(user);
            case "/api/v1/agent/payment/update":
                if (blank(p.get("payment_service_id")) || blank(p.get("payment_method"))) {
                    return map("status", 422, "message", "payment_service_id and payment_method are required");
                }
                user.paymentId = p.get("payment_service_id");
                user.paymentMethod = p.get("payment_method");
                return map("status", 200, "data", map("payment_method", user.paymentMethod, "payment_service_id", user.paymentId));
            case "/api/v1/agent/balance/detail": return new ArrayList<>(user.ledger);
            default: return new Reply(404, map("code", "NOT_FOUND", "message", path));
        }
    }

    static Object login(Map<String, String> p) {
        User user = usersByMail.get(lower(p.get("email")));
        if (user == null || !user.password.equals(p.get("password"))) {
            return map("code", "LOGIN_FALSE", "status", "401");
        }
        return map("code", "OK", "status", "200", "response", userJson(user));
    }

    static Map<String, Object> userJson(User user) {
        return map("id", user.id, "name", user.name, "email", user.email, "token", user.token,
                "avatar", user.avatar, "gender", String.valueOf(user.gender), "birthdate", user.birthdate,
                "populer", 0, "video_lock", user.videoLock, "loginType", 1, "operator", 1,
                "region", user.region, "region_code", user.regionCode, "firebase_id", user.firebaseId);
    }

    static Object register(Map<String, String> p, Map<String, byte[]> files) {
        for (String field : new String[]{"email", "password", "name", "birthdate", "region_code"}) {
            if (blank(p.get(field))) return map("status", "422", "message", field + " is required");
        }
        if (usersByMail.containsKey(lower(p.get("email")))) return map("status", "400", "message", "EMAİL_CHECK_NO");
        User user = new User();
        user.id = nextId++;
        user.email = p.get("email");
        user.password = p.get("password");
        user.name = p.get("name");
        user.birthdate = p.get("birthdate");
        user.region = p.getOrDefault("region", "");
        user.regionCode = p.get("region_code");
        user.phone = p.getOrDefault("phone_number", "");
        user.deviceId = p.getOrDefault("device_id", "");
        user.token = UUID.randomUUID().toString();
        byte[] picture = files.get("profil_picture");
        if (picture != null && picture.length > 0) user.avatar = avatarUrl(user, picture);
        usersByMail.put(lower(user.email), user);
        usersByToken.put(user.token, user);
        Map<String, Object> data = userJson(user);
        data.put("gender", user.gender);
        data.put("phone_number", user.phone);
        return map("status", "200", "message", "OK", "data", data);
    }

    static String avatarUrl(User user, byte[] picture) {
        String path = "/avatars/" + user.id + "_" + System.nanoTime() + ".jpg";
        avatars.put(path, picture);
        return "https://services.backend.example" + path;
    }

    static boolean banned(User user) {
        try {
            return !user.deviceId.isEmpty() && Files.exists(bannedDevices)
                    && Files.readAllLines(bannedDevices).stream().anyMatch(line -> line.trim().equals(user.deviceId));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static Object profileUpdate(User user, Map<String, byte[]> files) {
        byte[] picture = files.get("profil_picture");
        if (picture == null || picture.length == 0) return map("code", "NO_PICTURE");
        user.avatar = avatarUrl(user, picture);
        return map("code", "OK", "response", map("data", map("avatar", user.avatar)));
    }

    static Object blockAdd(User user, Map<String, String> p, Map<String, byte[]> files) {
        if (blank(p.get("blockId")) || blank(p.get("blockreason"))) return map("status", 422);
        blocks.add(map("by", user.id, "blockId", p.get("blockId"), "reason", p.get("blockreason"),
                "block", p.get("block"), "screenshot", files.containsKey("profil_picture")));
        return map("status", 200);
    }

    static Object giftAdd(User user, Map<String, String> p) {
        int price = Integer.parseInt(p.getOrDefault("salePrice", "0"));
        if (gold(user) < price) return map("code", "INSUFFICIENT_BLACNCE");
        user.ledger.add(entry(-price * DOLLARS_PER_GOLD, -price, "Gift " + p.get("giftId") + " sent", "gift"));
        return map("code", "OK");
    }

    static Object endVideo(User user, Map<String, String> p) {
        if (user.callStart == null) return map("code", "NO_CALL");
        long seconds = (System.currentTimeMillis() - user.callStart) / 1000;
        user.callStart = null;
        long gold = Math.round(seconds * GOLD_PER_SECOND);
        user.ledger.add(entry(gold * DOLLARS_PER_GOLD, gold, "Call with " + p.get("user_2") + ", " + seconds + " s", "earn"));
        return map("code", "OK", "seconds", seconds, "gold", gold);
    }

    static Object queue(User user, Map<String, String> p) {
        if (blank(p.get("firebaseUID"))) return new Reply(422, map("code", "MISSING_FIREBASE_UID"));
        if (matchQueue.containsKey(user.id)) return map("code", "RANKED");
        matchQueue.put(user.id, System.currentTimeMillis());
        return map("code", "OK");
    }

    static Map<String, Object> entry(double amount, long gold, String message, String type) {
        return map("amount", Math.round(amount * 100) / 100.0, "gold", gold, "createdAt", System.currentTimeMillis(),
                "message", message, "type", type);
    }

    static long gold(User user) {
        long gold = 0;
        for (Map<String, Object> entry : user.ledger) gold += (Long) entry.get("gold");
        return gold;
    }

    static Object home(User user) {
        long monthStart = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        long previousStart = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).minusMonths(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        double balance = 0, thisMonth = 0, previousMonth = 0, payments = 0, lastPayment = 0;
        long thisGold = 0, previousGold = 0, seconds = 0;
        for (Map<String, Object> entry : user.ledger) {
            double amount = (Double) entry.get("amount");
            long time = (Long) entry.get("createdAt");
            long gold = (Long) entry.get("gold");
            if ("withdraw".equals(entry.get("type"))) {
                payments += -amount;
                lastPayment = -amount;
            }
            balance += amount;
            if (time >= monthStart) {
                thisMonth += amount;
                thisGold += gold;
            } else if (time >= previousStart) {
                previousMonth += amount;
                previousGold += gold;
            }
            if ("earn".equals(entry.get("type"))) seconds += Math.round(gold / GOLD_PER_SECOND);
        }
        return map("status", 200, "data", map(
                "balance", round(balance),
                "previousMonth", map("balance", round(previousMonth), "coins", previousGold),
                "thisMonth", map("balance", round(thisMonth), "coins", thisGold),
                "coins", gold(user),
                "total_call_minutes", seconds / 60,
                "last_payment", Math.round(lastPayment),
                "totalPayments", Math.round(payments),
                "minimum_payment", MINIMUM_PAYMENT));
    }

    static String round(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    // ---- HTTP plumbing ----

    static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token != null ? token : exchange.getRequestHeaders().getFirst("Authorization");
    }

    static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (type.startsWith("application/json")) {
            String json = new String(body, StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
            while (m.find()) params.put(m.group(1), m.group(2));
        }
    }

    static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) files.put(name.group(1), content);
                else params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) out.append(',');
                out.append(json(String.valueOf(entry.getKey()))).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        out.append('[');
        for (Object item : (List<?>) value) {
            if (out.length() > 1) out.append(',');
            out.append(json(item));
        }
        return out.append(']').toString();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(java.util.Locale.ROOT);
    }
}
