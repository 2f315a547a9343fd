/*
 * Stand-in for the app's backend server: the REST API behind api/ElviVanApi, ElviVanNoCacheApi,
 * ElviVanAuthApi and ElviVanFileApi (base URL ApiModule.endpoint), which can't be had. A small
 * working server on this machine (JDK HttpServer + Gson): it keeps users, tokens (x-access-token),
 * listens, favorites, follows, interests, achievements, redeems, subscriptions and notifications
 * in memory per instance, serves the catalogue from catalogue.json beside this file, computes
 * recommendations from the catalogue and the user's listens, and serves one-second silent WAV
 * audio for any /files/ path and a small solid PNG for any image name.
 * Start: BackendServer.start(port) (0 = any free port), then point ApiModule.endpoint and
 * App.baseImageUrl at url() (images are also served under url() + "images/").
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final HttpServer server;
    private final JsonObject cat;
    private final Map<String, JsonObject> topics, subtopics, teachers, interests;
    private final Map<String, String> dayToSubtopic = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> logins = new HashMap<>(); // "email:x" / "facebook:t" / "google:t" -> user id
    private final Map<String, String> tokens = new HashMap<>();  // token -> user id
    private int seq;

    private static final class User {
        String id, fullName, email = "", passwordHash, personalRedeem, profileUrl;
        Date created = new Date();
        ZoneId zone = ZoneOffset.UTC;
        long totalSeconds;
        final List<Listen> listens = new ArrayList<>();
        final Map<String, Date> favorites = new LinkedHashMap<>();
        final Set<String> follows = new LinkedHashSet<>(), redeemed = new HashSet<>();
        final List<String> interests = new ArrayList<>();
        final Map<String, JsonObject> achievements = new LinkedHashMap<>(); // badge image -> UserAchievement
        final List<JsonObject> notifications = new ArrayList<>();
        final Set<JsonObject> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        final List<JsonObject> receipts = new ArrayList<>();
        String subType, subStatus = "none";
        Date subExpires; // null with subType set = no end
    }

    private record Listen(String item, String item2, String type, Date date, ZoneId zone) {}

    private static final class HttpError extends RuntimeException {
        final int code;
        private static final long serialVersionUID = 1L;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("backendstub/catalogue.json is not on the class path");
            cat = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        topics = index("topics");
        subtopics = index("subtopics");
        teachers = index("teachers");
        interests = index("interests");
        for (JsonObject s : subtopics.values())
            for (JsonElement d : s.getAsJsonArray("days")) dayToSubtopic.put(str(d.getAsJsonObject(), "_id"), str(s, "_id"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle); // default executor: one thread, so the state needs no locks
        server.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public String url() { return "http://localhost:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").replaceFirst("^api/", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (path.startsWith("files/")) { send(ex, 200, "audio/wav", silentWav()); return; }
            if (path.startsWith("images/")) { send(ex, 200, "image/png", png(decode(path.substring(7)))); return; }
            JsonObject body = new JsonObject();
            if (method.equals("POST")) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) body = GSON.fromJson(text, JsonObject.class);
            }
            String token = ex.getRequestHeaders().getFirst("x-access-token");
            User user = token == null ? null : users.get(tokens.get(token));
            if (method.equals("GET") && path.equals("file/getUrl")) {
                String key = q.getOrDefault("key", "");
                if (key.isEmpty()) throw new HttpError(400, "Missing key.");
                send(ex, 200, "text/plain; charset=utf-8", (url() + "files/" + uriEncode(key)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement result = route(method, path, q, body, user);
            if (result == null) {
                // Image names are built as App.baseImageUrl + Uri.encode(name): one bare path segment.
                if (method.equals("GET") && !path.isEmpty() && !path.contains("/")) { send(ex, 200, "image/png", png(decode(path))); return; }
                throw new HttpError(404, "Not found: " + method + " /" + path);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (HttpError e) {
            sendError(ex, e.code, e.getMessage());
        } catch (RuntimeException e) {
            sendError(ex, 500, String.valueOf(e));
        }
    }

    private JsonElement route(String method, String path, Map<String, String> q, JsonObject b, User u) {
        boolean show = "true".equals(q.get("show"));
        if (method.equals("POST")) switch (path) {
            case "users": return signUp(b);
            case "authenticate": return authLocal(b);
            case "authenticate/facebook": return authToken(b, "facebook", "access_token");
            case "authenticate/google": return authToken(b, "google", "idToken", "id_token", "access_token", "token");
            case "updateIAPReceipt": return updateReceipt(need(u), b);
            case "favorite": return favorite(need(u), b);
            case "postMyInterests": return postInterests(need(u), b);
            case "complete": return complete(need(u), b);
            case "notifs/markAllAsSeen": return markAllAsSeen(need(u));
            case "teachers/follow": return follow(need(u), b);
            case "redeems/trytoadd": return redeem(need(u), b);
            default: return null;
        }
        if (!method.equals("GET")) return null;
        if (path.startsWith("subtopics/")) {
            JsonObject s = subtopics.get(decode(path.substring(10)));
            if (s == null || (show && !bool(s, "show", true))) throw new HttpError(404, "Subtopic not found.");
            if ("teacher".equals(q.get("populate"))) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(s, "_id"));
                o.add("teacher", s.has("teacher") ? teacherJson(teachers.get(str(s, "teacher"))) : null);
                return o;
            }
            return subtopicJson(s, u);
        }
        switch (path) {
            case "categories": return categories();
            case "sciences": return array(cat.getAsJsonArray("sciences"));
            case "faqs": {
                String p = q.getOrDefault("platform", "all");
                return array(stream("faqs").filter(f -> str(f, "platform").equals("all") || str(f, "platform").equalsIgnoreCase(p)).toList());
            }
            case "interests": {
                int group = Integer.parseInt(q.getOrDefault("interestGroups", "1"));
                return array(interests.values().stream().filter(i -> i.get("group").getAsInt() == group).map(i -> {
                    JsonObject o = i.deepCopy();
                    o.addProperty("checked", u != null && u.interests.contains(str(i, "_id")));
                    return o;
                }).toList());
            }
            case "subtopics": {
                String teacher = q.get("teacher");
                return array(subtopics.values().stream().filter(s -> !show || bool(s, "show", true))
                        .filter(s -> teacher == null || teacher.equals(str(s, "teacher"))).map(s -> subtopicJson(s, u)).toList());
            }
            case "teachers_v2": return array(teachers.values().stream().map(this::teacherJson).toList());
            case "teachers/stats": {
                String id = known(teachers, q.get("teacherId"), "Teacher");
                JsonObject o = new JsonObject();
                o.addProperty("listens", teacherListens(id));
                o.addProperty("follows", users.values().stream().filter(x -> x.follows.contains(id)).count());
                return o;
            }
            case "teachers/isFollowing": {
                String id = known(teachers, q.get("teacherId"), "Teacher");
                JsonObject o = new JsonObject();
                o.addProperty("following", need(u).follows.contains(id));
                return o;
            }
            case "topics_v2": {
                String platform = q.getOrDefault("placeOnTopFactor", "Android");
                boolean populate = "true".equals(q.get("populate"));
                return array(topics.values().stream().filter(t -> bool(t, "show", true)).map(t -> {
                    JsonObject o = t.deepCopy();
                    JsonObject factor = t.has("placeOnTopFactor") ? t.getAsJsonObject("placeOnTopFactor") : new JsonObject();
                    o.addProperty("placeOnTopFactor", factor.has(platform) ? factor.get(platform).getAsString() : "None");
                    JsonArray subs = new JsonArray();
                    for (JsonObject s : topicSubtopics(str(t, "_id"))) {
                        if (populate) subs.add(subtopicJson(s, u)); else subs.add(str(s, "_id"));
                    }
                    o.add("subtopics", subs);
                    return o;
                }).toList());
            }
            case "recommendations": return recommendExplore(u);
            case "recommendations/new": return recommendNew(u);
            case "recommendations/subtopic": return recommendSimilar(u, known(subtopics, q.get("subtopicId"), "Subtopic"));
            case "recommendations/onthego": return recommendOnTheGo(u, q.getOrDefault("topicId", ""));
            case "recommendations/nextup": return nextUp(need(u));
            case "dayStreakBadges": return array(stream("dayStreakBadges").map(g -> pick(g, "_id", "image", "goal")).toList());
            case "routing": return routing(q.getOrDefault("type", ""), q.getOrDefault("objectId", ""));
            case "userInfo": {
                JsonObject o = new JsonObject();
                o.add("userInfo", userInfo(need(u)));
                return o;
            }
            case "userInfo/subscription": return subscription(need(u));
            case "favorite": {
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                JsonArray favs = new JsonArray();
                need(u).favorites.forEach((id, date) -> {
                    JsonObject f = new JsonObject();
                    f.addProperty("subtopic", id);
                    f.addProperty("favoriteDate", jsonDate(date));
                    favs.add(f);
                });
                o.add("favorites", favs);
                return o;
            }
            case "listenHistory": {
                String from = q.getOrDefault("fromDate", "");
                Date fromDate = from.isEmpty() ? new Date(0) : parseDate(from);
                return array(need(u).listens.stream().filter(l -> !l.date.before(fromDate)).sorted(Comparator.comparing(Listen::date)).map(l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("listenDate", zDate(l.date));
                    o.addProperty("item", l.item);
                    o.addProperty("item2", l.item2);
                    o.addProperty("type", l.type);
                    return o;
                }).toList());
            }
            case "achievements": return array(new ArrayList<>(need(u).achievements.values()));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- auth

    private JsonElement signUp(JsonObject b) {
        String email = str(b, "email").trim().toLowerCase(Locale.ROOT), password = str(b, "password");
        if (email.isEmpty() || password.isEmpty()) throw new HttpError(400, "Please enter your email and password.");
        if (logins.containsKey("email:" + email)) throw new HttpError(409, "This email address is already registered.");
        String name = str(b, "fullName").isEmpty() ? str(b, "name") : str(b, "fullName");
        User u = newUser(name.isEmpty() ? email.replaceFirst("@.*", "") : name, b);
        u.email = email;
        u.passwordHash = hash(u.id + password);
        logins.put("email:" + email, u.id);
        return logIn(u, true);
    }

    private JsonElement authLocal(JsonObject b) {
        String email = str(b, "email").trim().toLowerCase(Locale.ROOT);
        User u = users.get(logins.get("email:" + email));
        if (u == null) throw new HttpError(401, "No account was found for this email address.");
        if (!u.passwordHash.equals(hash(u.id + str(b, "password")))) throw new HttpError(401, "The password you entered is incorrect.");
        setZone(u, b);
        return logIn(u, false);
    }

    /** Facebook and Google sign-in: the token string names the account, made on first use. */
    private JsonElement authToken(JsonObject b, String provider, String... fields) {
        String token = Arrays.stream(fields).map(f -> str(b, f)).filter(s -> !s.isEmpty()).findFirst().orElse("");
        if (token.isEmpty()) throw new HttpError(400, "Missing " + provider + " token.");
        User u = users.get(logins.get(provider + ":" + token));
        boolean signup = u == null;
        if (signup) {
            u = newUser(provider.equals("google") ? "Google User" : "Facebook User", b);
            logins.put(provider + ":" + token, u.id);
        }
        setZone(u, b);
        return logIn(u, signup);
    }

    private User newUser(String name, JsonObject b) {
        User u = new User();
        u.id = String.format("5f00000000000000%08x", ++seq);
        u.fullName = name;
        u.personalRedeem = (name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT) + "FRIEND").substring(0, 6) + seq;
        setZone(u, b);
        for (JsonObject n : stream("notifications").toList()) u.notifications.add(n.deepCopy());
        users.put(u.id, u);
        return u;
    }

    private JsonElement logIn(User u, boolean signup) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("token", token);
        o.addProperty("isSignup", signup);
        return o;
    }

    private static User need(User u) {
        if (u == null) throw new HttpError(401, "Failed to authenticate token.");
        return u;
    }

    private static void setZone(User u, JsonObject b) {
        try { if (!str(b, "userTimezone").isEmpty()) u.zone = ZoneId.of(str(b, "userTimezone")); } catch (RuntimeException ignored) { }
    }

    // ---------------------------------------------------------------- user state

    private JsonElement complete(User u, JsonObject b) {
        String type = str(b, "type");
        if (type.isEmpty() || str(b, "item").isEmpty()) throw new HttpError(400, "Missing item or type.");
        setZone(u, b);
        u.totalSeconds += b.has("listenSeconds") ? b.get("listenSeconds").getAsLong() : 0;
        if (bool(b, "isFinished", false)) {
            Date date = str(b, "listenDate").isEmpty() ? new Date() : parseDate(str(b, "listenDate"));
            u.listens.add(new Listen(str(b, "item"), str(b, "item2"), type, date, u.zone));
            long[] streak = streaks(u);
            for (JsonObject g : stream("dayStreakBadges").toList())
                if (streak[1] >= g.get("goal").getAsInt()) award(u, g, "Streak", date);
            for (JsonObject g : stream("sessionBadges").toList())
                if (u.listens.size() >= g.get("goal").getAsInt()) award(u, g, "Sessions", date);
        }
        return success("Listen recorded.");
    }

    private void award(User u, JsonObject goal, String type, Date date) {
        String image = str(goal, "image");
        if (u.achievements.containsKey(image)) return;
        JsonObject ch = new JsonObject();
        ch.addProperty("_id", str(goal, "_id"));
        ch.addProperty("image", image);
        ch.addProperty("title", str(goal, "title"));
        ch.addProperty("description", str(goal, "description"));
        ch.addProperty("goal", goal.get("goal").getAsInt());
        ch.addProperty("startDate", jsonDate(u.created));
        ch.addProperty("dueDate", jsonDate(date));
        ch.addProperty("numberOfJoins", 1 + users.values().stream().filter(x -> x.achievements.containsKey(image)).count());
        JsonObject a = new JsonObject();
        a.add("challenge", ch);
        a.addProperty("achieveDate", jsonDate(date));
        a.addProperty("badgeImage", image);
        a.addProperty("value", goal.get("goal").getAsInt());
        a.addProperty("achievementType", type);
        a.addProperty("seen", false);
        u.achievements.put(image, a);
    }

    /** [current streak (0 once a day is missed), longest streak] over finished listens, in each listen's time zone. */
    private static long[] streaks(User u) {
        TreeSet<LocalDate> days = u.listens.stream().map(l -> l.date.toInstant().atZone(l.zone).toLocalDate()).collect(Collectors.toCollection(TreeSet::new));
        long max = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            max = Math.max(max, run);
            prev = d;
        }
        boolean current = prev != null && !prev.isBefore(LocalDate.now(u.zone).minusDays(1));
        return new long[]{current ? run : 0, max};
    }

    private JsonObject userInfo(User u) {
        long[] streak = streaks(u);
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("userId", u.id);
        o.addProperty("fullName", u.fullName);
        o.addProperty("email", u.email);
        o.addProperty("personalRedeem", u.personalRedeem);
        o.addProperty("redeemUsed", !u.redeemed.isEmpty());
        o.addProperty("totalSession", u.listens.size());
        o.addProperty("totalSeconds", u.totalSeconds);
        o.addProperty("consecutiveDays", streak[0]);
        o.addProperty("maximumConsecutiveDays", streak[1]);
        o.addProperty("creationDate", jsonDate(u.created));
        u.listens.stream().map(Listen::date).max(Comparator.naturalOrder()).ifPresent(d -> o.addProperty("lastAttendanceDate", jsonDate(d)));
        if (u.profileUrl != null) o.addProperty("profileUrl", u.profileUrl);
        o.add("abTests", new JsonObject());
        o.add("promotion", new JsonObject());
        return o;
    }

    private JsonElement subscription(User u) {
        boolean active = u.subType != null && (u.subExpires == null || u.subExpires.after(new Date()));
        if (u.subType != null) u.subStatus = active ? "active" : "expired";
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("hasExpired", !active);
        o.addProperty("status", u.subStatus);
        if (u.subType != null) o.addProperty("type", u.subType);
        if (u.subExpires != null) o.addProperty("expirationDate", jsonDate(u.subExpires));
        return o;
    }

    private JsonElement updateReceipt(User u, JsonObject b) {
        String product = str(b, "iabSubscriptionId");
        if (str(b, "iabToken").isEmpty() || product.isEmpty()) throw new HttpError(400, "Missing purchase token or product.");
        u.receipts.add(b);
        u.subType = b.has("type") ? str(b, "type") : "iab";
        Calendar c = Calendar.getInstance();
        c.add(product.contains("month") ? Calendar.MONTH : Calendar.YEAR, 1);
        u.subExpires = product.contains("lifetime") ? null : c.getTime();
        u.subStatus = "active";
        return success("Receipt updated.");
    }

    private JsonElement redeem(User u, JsonObject b) {
        String code = str(b, "code").isEmpty() ? str(b, "redeemCode") : str(b, "code");
        JsonObject r = stream("redeems").filter(x -> str(x, "code").equalsIgnoreCase(code.trim())).findFirst().orElse(null);
        JsonObject o = new JsonObject();
        if (r == null || u.redeemed.contains(str(r, "code"))) {
            o.addProperty("success", false);
            o.addProperty("message", r == null ? "The code you entered is invalid. Please check again." : "You have already used this code.");
            o.addProperty("redeemCostType", "");
            return o;
        }
        u.redeemed.add(str(r, "code"));
        if (str(r, "costType").equals("free")) {
            Date end = new Date(System.currentTimeMillis() + r.get("days").getAsLong() * DAY_MS);
            u.subType = "redeem";
            u.subExpires = end;
            u.subStatus = "active";
            JsonObject n = new JsonObject(), p = new JsonObject();
            p.addProperty("expirationDate", zDate(end));
            p.addProperty("code", str(r, "code"));
            n.addProperty("notifType", "initialTrial");
            n.add("notifParams", p);
            u.notifications.add(n);
        }
        o.addProperty("success", true);
        o.addProperty("message", str(r, "message"));
        o.addProperty("redeemCostType", str(r, "costType"));
        return o;
    }

    private JsonElement markAllAsSeen(User u) {
        List<JsonObject> fresh = u.notifications.stream().filter(n -> !u.seen.contains(n)).toList();
        u.seen.addAll(fresh);
        return array(fresh);
    }

    private JsonElement favorite(User u, JsonObject b) {
        String id = str(b, "subtopicId");
        if (id.isEmpty()) throw new HttpError(400, "Missing subtopicId.");
        if (bool(b, "favorite", true)) u.favorites.put(id, new Date()); else u.favorites.remove(id);
        return success(null);
    }

    private JsonElement follow(User u, JsonObject b) {
        String id = known(teachers, str(b, "teacherId"), "Teacher");
        if (bool(b, "follow", true)) u.follows.add(id); else u.follows.remove(id);
        return success(null);
    }

    /** Stores the chosen interests and answers the subtopics they point to. */
    private JsonElement postInterests(User u, JsonObject b) {
        JsonArray ids = b.entrySet().stream().map(Map.Entry::getValue).filter(JsonElement::isJsonArray).map(JsonElement::getAsJsonArray).findFirst().orElse(new JsonArray());
        u.interests.clear();
        for (JsonElement e : ids) if (interests.containsKey(e.getAsString())) u.interests.add(e.getAsString());
        return array(interestSubtopics(u).stream().map(s -> subtopicJson(s, u)).toList());
    }

    // ---------------------------------------------------------------- recommendations

    private JsonElement recommendExplore(User u) {
        Set<String> liked = u == null ? Set.of() : interestSubtopics(u).stream().map(s -> str(s, "_id")).collect(Collectors.toSet());
        Set<String> heardTopics = u == null ? Set.of() : u.listens.stream().map(l -> dayToSubtopic.get(l.item)).filter(Objects::nonNull).map(id -> str(subtopics.get(id), "topic")).collect(Collectors.toSet());
        List<JsonObject> list = series().stream().filter(s -> !finishedAll(u, s))
                .sorted(Comparator.<JsonObject>comparingInt(s -> (liked.contains(str(s, "_id")) ? 4 : 0) + (heardTopics.contains(str(s, "topic")) ? 2 : 0) + (bool(s, "isFree", false) ? 1 : 0))
                        .thenComparingLong(this::popularity).reversed())
                .limit(6).toList();
        return topicJson("recommendations", "Recommended for you", list, u, null);
    }

    private JsonElement recommendNew(User u) {
        int n = cat.has("newSeriesCount") ? cat.get("newSeriesCount").getAsInt() : 3;
        List<JsonObject> list = series().stream().filter(s -> !finishedAll(u, s))
                .sorted(Comparator.comparing((JsonObject s) -> str(s, "releaseDate")).reversed()).limit(n).toList();
        return topicJson("new", "New Series", list, u, null);
    }

    private JsonElement recommendSimilar(User u, String id) {
        JsonObject base = subtopics.get(id);
        Set<String> tags = tags(base);
        Function<JsonObject, Integer> score = s -> (str(s, "topic").equals(str(base, "topic")) ? 2 : 0)
                + (!str(s, "teacher").isEmpty() && str(s, "teacher").equals(str(base, "teacher")) ? 2 : 0)
                + (int) tags(s).stream().filter(tags::contains).count();
        List<JsonObject> list = series().stream().filter(s -> !str(s, "_id").equals(id) && score.apply(s) > 0)
                .sorted(Comparator.comparing((JsonObject s) -> finishedAll(u, s)).thenComparing(score, Comparator.reverseOrder())).limit(5).toList();
        return topicJson("related-" + id, "Related to " + str(base, "name"), list, u, null);
    }

    private JsonElement recommendOnTheGo(User u, String topicId) {
        JsonObject t = topics.get(topicId);
        List<JsonObject> list = t == null ? List.of() : topicSubtopics(topicId).stream().filter(s -> !str(s, "mode").equals("timer"))
                .sorted(Comparator.comparing((JsonObject s) -> finishedAll(u, s))).toList();
        return topicJson(topicId, t == null ? "" : str(t, "name"), list, u, null);
    }

    /** Series the user has started and not finished, most recent first, with the index of the next day of each. */
    private JsonElement nextUp(User u) {
        Map<String, Listen> last = new HashMap<>();
        for (Listen l : u.listens) {
            String sid = dayToSubtopic.get(l.item);
            if (sid != null && (!last.containsKey(sid) || !l.date.before(last.get(sid).date))) last.put(sid, l);
        }
        JsonObject lastDays = new JsonObject();
        List<JsonObject> list = last.keySet().stream().map(subtopics::get).filter(s -> !finishedAll(u, s))
                .sorted(Comparator.comparing((JsonObject s) -> last.get(str(s, "_id")).date).reversed()).toList();
        for (JsonObject s : list) {
            List<String> days = dayIds(s);
            int next = days.indexOf(last.get(str(s, "_id")).item) + 1;
            lastDays.addProperty(str(s, "_id"), next >= days.size() ? 0 : next);
        }
        if (list.isEmpty()) {
            list = interestSubtopics(u).stream().filter(s -> !finishedAll(u, s)).toList();
            if (list.isEmpty()) list = series().stream().filter(s -> bool(s, "isFree", false) && !finishedAll(u, s)).limit(3).toList();
        }
        return topicJson("nextup", "Next Up", list, u, lastDays);
    }

    // ---------------------------------------------------------------- catalogue views

    private JsonObject subtopicJson(JsonObject s, User u) {
        JsonObject o = s.deepCopy();
        String id = str(s, "_id");
        boolean free = bool(s, "isFree", false);
        JsonArray days = new JsonArray();
        Date last = null;
        int i = 0;
        for (JsonElement e : s.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"duration", "durationFor10Min", "durationFor20Min"}) if (!d.has(k)) d.addProperty(k, 0);
            if (!d.has("lock")) d.addProperty("lock", !free && i > 0);
            d.addProperty("order", i++);
            d.addProperty("subtopic", id);
            Date done = u == null ? null : u.listens.stream().filter(l -> l.item.equals(str(d, "_id"))).map(Listen::date).max(Comparator.naturalOrder()).orElse(null);
            d.addProperty("complete", done != null);
            if (done != null) {
                d.addProperty("attendanceDate", jsonDate(done));
                if (last == null || done.after(last)) last = done;
            }
            days.add(d);
        }
        o.add("days", days);
        o.addProperty("numberOfDays", days.size());
        o.addProperty("imageResId", 0);
        o.addProperty("isFree", free);
        o.addProperty("show", bool(s, "show", true));
        if (!o.has("mode")) o.addProperty("mode", "normal");
        if (!o.has("description")) o.addProperty("description", "");
        o.addProperty("topicId", str(s, "topic"));
        o.addProperty("favorite", u != null && u.favorites.containsKey(id));
        if (last != null) o.addProperty("attendanceDate", jsonDate(last));
        if (s.has("teacher")) o.add("teacherInfo", teacherJson(teachers.get(str(s, "teacher"))));
        return o;
    }

    private JsonObject teacherJson(JsonObject t) {
        JsonObject o = t.deepCopy();
        String id = str(t, "_id");
        o.addProperty("sessionCount", subtopics.values().stream().filter(s -> id.equals(str(s, "teacher"))).mapToInt(s -> s.getAsJsonArray("days").size()).sum());
        o.addProperty("numberOfListens", teacherListens(id));
        return o;
    }

    private JsonObject topicJson(String id, String name, List<JsonObject> subs, User u, JsonObject lastListenDays) {
        JsonObject t = topics.get(id), o = t == null ? new JsonObject() : t.deepCopy();
        o.addProperty("_id", id);
        o.addProperty("name", name);
        if (t == null) { o.addProperty("isFree", false); o.addProperty("order", 0); o.addProperty("show", true); }
        o.addProperty("placeOnTopFactor", "None");
        JsonArray a = new JsonArray();
        for (JsonObject s : subs) a.add(subtopicJson(s, u));
        o.add("subtopics", a);
        if (lastListenDays != null) o.add("lastListenDays", lastListenDays);
        return o;
    }

    private JsonElement categories() {
        return array(stream("categories").filter(c -> bool(c, "show", true)).sorted(Comparator.comparingInt(c -> c.get("order").getAsInt())).map(c -> {
            JsonObject o = c.deepCopy();
            o.addProperty("hasFree", stream(c.getAsJsonArray("subcategories")).anyMatch(s -> bool(s, "isFree", false)));
            return o;
        }).toList());
    }

    private JsonElement routing(String type, String objectId) {
        List<JsonObject> found = stream("routing").filter(r -> str(r, "type").equals(type) && str(r, "ObjectId").equals(objectId)).toList();
        if (!found.isEmpty() || !type.equals("subtopic") || !subtopics.containsKey(objectId)) return array(found);
        JsonObject s = subtopics.get(objectId), r = new JsonObject();
        r.addProperty("_id", "route-" + objectId);
        r.addProperty("url", "/series/" + str(s, "name").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""));
        r.addProperty("type", type);
        r.addProperty("ObjectId", objectId);
        r.addProperty("title", str(s, "name"));
        r.addProperty("image", str(s, "image"));
        r.addProperty("canonical", true);
        return array(List.of(r));
    }

    private List<JsonObject> topicSubtopics(String topicId) {
        return subtopics.values().stream().filter(s -> topicId.equals(str(s, "topic")) && bool(s, "show", true))
                .sorted(Comparator.comparingInt(s -> s.has("order") ? s.get("order").getAsInt() : 0)).toList();
    }

    /** Guided series and podcasts (not the timer), shown ones only. */
    private List<JsonObject> series() {
        return subtopics.values().stream().filter(s -> bool(s, "show", true) && !str(s, "mode").equals("timer")).toList();
    }

    private List<JsonObject> interestSubtopics(User u) {
        return u.interests.stream().map(i -> subtopics.get(str(interests.get(i), "subtopic"))).filter(Objects::nonNull).distinct().toList();
    }

    private boolean finishedAll(User u, JsonObject s) {
        if (u == null) return false;
        Set<String> done = u.listens.stream().map(Listen::item).collect(Collectors.toSet());
        List<String> days = dayIds(s);
        return !days.isEmpty() && done.containsAll(days);
    }

    private long popularity(JsonObject s) {
        String id = str(s, "_id");
        return users.values().stream().flatMap(x -> x.listens.stream()).filter(l -> id.equals(dayToSubtopic.get(l.item))).count();
    }

    private long teacherListens(String teacherId) {
        return users.values().stream().flatMap(x -> x.listens.stream()).map(l -> subtopics.get(dayToSubtopic.get(l.item)))
                .filter(s -> s != null && teacherId.equals(str(s, "teacher"))).count();
    }

    private static List<String> dayIds(JsonObject s) {
        return stream(s.getAsJsonArray("days")).map(d -> str(d, "_id")).toList();
    }

    private static Set<String> tags(JsonObject s) {
        return Arrays.stream(str(s, "tags").split(",")).map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.toSet());
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, JsonObject> index(String name) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        stream(name).forEach(o -> m.put(str(o, "_id"), o));
        return m;
    }

    private java.util.stream.Stream<JsonObject> stream(String name) {
        return cat.has(name) ? stream(cat.getAsJsonArray(name)) : java.util.stream.Stream.empty();
    }

    private static java.util.stream.Stream<JsonObject> stream(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l.stream();
    }

    private static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    private static String known(Map<String, JsonObject> m, String id, String what) {
        if (id == null || !m.containsKey(id)) throw new HttpError(404, what + " not found.");
        return id;
    }

    private static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String k, boolean def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBoolean() : def;
    }

    private static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Dates inside JSON objects: ElviVanApi's Gson format, which Gson's default date parsing also reads. */
    private static String jsonDate(Date d) { return fmt("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(d); }

    /** Dates the app reads as strings (listenDate, notifParams): UTC with a literal Z. */
    private static String zDate(Date d) { return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(d); }

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static Date parseDate(String s) {
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"}) {
            try { return fmt(p).parse(s); } catch (ParseException ignored) { }
        }
        throw new HttpError(400, "Bad date: " + s);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) m.put(decode(part.substring(0, i)), decode(part.substring(i + 1)));
            else if (!part.isEmpty()) m.put(decode(part), "");
        }
        return m;
    }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    /** As android.net.Uri.encode: everything but letters, digits and _-!.~'()* is percent-encoded. */
    private static String uriEncode(String s) {
        StringBuilder b = new StringBuilder();
        for (byte c : s.getBytes(StandardCharsets.UTF_8)) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "_-!.~'()*".indexOf(c) >= 0) b.append((char) c);
            else b.append(String.format("%%%02X", c & 0xff));
        }
        return b.toString();
    }

    private static void sendError(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (var out = ex.getResponseBody()) { out.write(body); }
    }

    /** One second of silence: 8 kHz, 8-bit mono PCM WAV. */
    private static byte[] silentWav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** A 16x16 solid PNG whose mid-tone colour follows the name, so images tell apart and text on them stays readable. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.6f);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
