package servers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import servers.Store.Account;
import servers.Store.Fail;

/**
 * Replacement for the app's own REST API (org.elmeza.network.ApiService, base path api/v1/) and,
 * on the same port, for PubNub's service (PubNubService) and the catalogue's images. Not the real
 * service: it keeps accounts in memory (Store) and reads its catalogue from stubs/servers/data, so
 * it runs from the project directory. In-process: {@code new ApiServer(0).start()}, then point
 * ApiClient.BASE_URL at baseUrl() (with ApiClient.TEST_MODE_ON for cleartext) and
 * ApiClient.PUBNUB_ORIGIN at url(). Standalone: its main method, with an optional port.
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private interface Route {
        Object run(Call c);
    }

    /** One request: the signed-in account, the path's groups, the query and the body. */
    private static class Call {
        Account me;
        Matcher path;
        Map<String, String> query;
        JsonElement body;

        JsonObject data() {
            JsonElement data = body != null && body.isJsonObject() ? body.getAsJsonObject().get("data") : null;
            if (data == null || !data.isJsonObject()) throw new Fail(422, "invalid", "Expected {\"data\": {...}}");
            return data.getAsJsonObject();
        }

        long id(int group) {
            return Long.parseLong(path.group(group));
        }
    }

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    public final Store store;
    public final PubNubService pubnub;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        store = new Store(url());
        pubnub = new PubNubService(store);
        http.createContext("/api/v1/", this::api);
        http.createContext("/v2/history/", pubnub::history);
        http.createContext("/v1/push/", pubnub::push);
        http.createContext("/images/", ApiServer::image);
        routes();
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's root, e.g. http://127.0.0.1:8080: PubNub's origin here. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The API's base URL, for ApiClient.BASE_URL. */
    public String baseUrl() {
        return url() + "/api/v1/";
    }

    // ---- for tests only: none of these is reachable over HTTP

    /** Buys the coaching plan the app sells on the web: the account then has a plan and is a paying Consumer. */
    public void giveCoachingPlan(String emailOrId) {
        synchronized (store) {
            store.giveCoachingPlan(account(emailOrId));
        }
    }

    /** Makes the account an SSO account of this provider; returns the token its sign-in page would hand back. */
    public String ssoToken(String emailOrId, String provider) {
        synchronized (store) {
            Account a = account(emailOrId);
            a.sso = provider;
            a.ssoToken = store.newToken();
            return a.ssoToken;
        }
    }

    /** The account with this e-mail or id, to read what requests stored. */
    public Account account(String emailOrId) {
        synchronized (store) {
            Account a = emailOrId.matches("\\d+") ? store.accounts.get(Long.parseLong(emailOrId))
                    : store.findByEmail(emailOrId);
            if (a == null) throw new IllegalArgumentException("No account " + emailOrId);
            return a;
        }
    }

    // ---- HTTP

    private void on(String method, String path, boolean signedIn, Route route) {
        routes.add(new Object[]{method, Pattern.compile(path), signedIn, route});
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/v1/".length());
        try {
            synchronized (store) {
                for (Object[] r : routes) {
                    Matcher m = ((Pattern) r[1]).matcher(path);
                    if (!r[0].equals(ex.getRequestMethod()) || !m.matches()) continue;
                    Call c = new Call();
                    c.path = m;
                    c.query = query(ex);
                    c.body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                    if ((Boolean) r[2]) {
                        String auth = ex.getRequestHeaders().getFirst("Authorization");
                        c.me = auth == null ? null : store.findByToken(auth.replaceFirst("^Token token=\"?", "").replace("\"", ""));
                        if (c.me == null) throw new Fail(401, "unauthorized", "Please sign in again");
                    }
                    Object result = ((Route) r[3]).run(c);
                    if (result == null) {
                        ex.sendResponseHeaders(204, -1);
                        ex.close();
                    } else {
                        send(ex, 200, (JsonElement) result);
                    }
                    return;
                }
            }
            throw new Fail(404, "not_found", "No route " + ex.getRequestMethod() + " " + path);
        } catch (Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("type", f.type);
            error.addProperty("message", f.getMessage());
            error.addProperty("param", path);
            send(ex, f.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("type", "invalid");
            error.addProperty("message", "Bad request: " + e);
            error.addProperty("param", path);
            send(ex, 422, error);
        }
    }

    static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** A catalogue image: a plain square whose colour comes from its name. */
    private static void image(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, ex.getRequestURI().getPath().hashCode() | 0x404040);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonArray array(Iterable<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static Instant since(Call c) {
        try {
            return Instant.parse(c.query.get("since"));
        } catch (RuntimeException e) {
            throw new Fail(422, "invalid", "since must be an ISO instant");
        }
    }

    // ---- the endpoints of ApiService, in its order of groups

    private void routes() {
        on("POST", "messages", true, c -> {
            if (!c.me.hasCoachingPlan()) throw new Fail(403, "no_coaching_plan", "Chat with a coach needs a coaching plan");
            String body = Store.str(c.data(), "body");
            if (body == null || body.trim().isEmpty()) throw new Fail(422, "invalid", "Message is empty");
            JsonObject row = store.add(c.me, "messages", object("user_id", c.me.id, "body", body, "from", "user",
                    "direction", "inbound", "message_type", "text", "week_id", store.currentWeek(c.me),
                    "created_at", Store.stamp(Instant.now())));
            row.addProperty("pubnub_message_id", "msg-" + row.get("id").getAsLong());
            String channel = String.valueOf(c.me.id);
            pubnub.publish(channel, object("messageId", "msg-" + row.get("id").getAsLong(), "senderId", channel,
                    "senderDisplayName", "web", "text", body));
            JsonObject session = store.nextSession(c.me);
            // No coach takes part here. The server writes the coach's answer itself, at once, from
            // the user's first name and the date of the next session. It publishes that answer on
            // the user's channel right after the user's own message.
            String reply = "Thanks, " + Store.str(c.me.user, "first_name") + "! I read your message and will answer"
                    + (session == null ? " soon." : " by our session on " + session.get("start_time").getAsString().substring(0, 10) + ".");
            pubnub.publish(channel, object("pn_gcm", object("data", object("messageId", "msg-" + store.nextId(),
                    "senderId", "coach-1", "senderDisplayName", "coach", "gender", "f", "text", reply))));
            return wrap(row);
        });

        on("POST", "users", false, c -> wrap(store.userJson(store.signUp(c.data()))));
        on("GET", "users", true, c -> wrap(store.userJson(c.me)));
        on("PUT", "users/(\\d+)", true, c -> {
            Account a = store.family(c.me, c.id(1));
            store.updateUser(a, c.data());
            return wrap(store.userJson(a));
        });
        on("POST", "users/sign_in", false, c -> wrap(store.userJson(store.signIn(c.data()))));
        on("POST", "users/family/add_children", true, c -> {
            JsonArray children = new JsonArray();
            for (Account child : store.addChildren(c.me, c.data().get("num_children").getAsInt())) {
                children.add(store.userJson(child));
            }
            return wrap(children);
        });
        on("GET", "users/passwords/new", false, c -> {
            Account a = store.findByEmail(c.query.get("login"));
            if (a == null) throw new Fail(404, "not_found", "No account with this e-mail");
            a.passwordResetAt = Instant.now();
            // No e-mail is sent here, although the reply says instructions were sent. The reset
            // only stamps passwordResetAt on the account, where a test can read it through
            // account().
            return wrap(object("email", a.email(), "message", "Password reset instructions have been sent"));
        });
        on("GET", "users/([^/]+@[^/]+)", false, c -> {
            Account a = store.findByEmail(c.path.group(1));
            if (a == null) throw new Fail(404, "not_found", "No account with this e-mail");
            return object("email", a.email(), "sso", a.sso);
        });

        on("GET", "weeks/(\\d+)", true, c -> wrap(store.weekJson(c.me, (int) c.id(1))));
        on("GET", "weeks", true, c -> {
            JsonArray weeks = new JsonArray();
            for (int n = 1; n <= store.currentWeek(c.me); n++) weeks.add(store.weekJson(c.me, n));
            return wrap(weeks);
        });
        on("PUT", "weeks/(\\d+)", true, c -> {
            store.setDailyRedsBudget(c.me, (int) c.id(1), c.data().getAsJsonArray("daily_reds_budget"));
            return wrap(store.weekJson(c.me, (int) c.id(1)));
        });

        on("GET", "workouts", true, c -> wrap(store.inWeek(c.me, "workouts", "completed_on", "workout_exercises",
                "workout_id", "workout_exercises", "exercise", "exercises", since(c))));
        on("POST", "workouts", true, c -> {
            JsonObject row = c.data();
            row.remove("workout_exercises");
            row.addProperty("user_id", String.valueOf(c.me.id));
            Store.instant(row, "completed_on");
            return wrap(store.add(c.me, "workouts", row));
        });
        on("POST", "workout_exercises", true, c -> {
            store.row(c.me, "workouts", c.data().get("workout_id").getAsLong());
            return wrap(store.add(c.me, "workout_exercises", c.data()));
        });
        on("PUT", "workout_exercises/(\\d+)", true, c -> wrap(store.update(c.me, "workout_exercises", c.id(1), c.data())));
        on("DELETE", "workout_exercises/(\\d+)", true, c -> {
            store.row(c.me, "workout_exercises", c.id(1));
            c.me.table("workout_exercises").remove(c.id(1));
            return null;
        });

        on("GET", "badges", true, c -> {
            JsonArray badges = store.catalogue.get("badges").deepCopy();
            int points = store.krunchPoints(c.me);
            for (JsonElement b : badges) {
                b.getAsJsonObject().addProperty("awarded", points >= b.getAsJsonObject().get("threshold").getAsInt());
            }
            return wrap(badges);
        });
        on("GET", "krunches", true, c -> {
            JsonArray krunches = store.catalogue.get("krunches").deepCopy();
            for (JsonElement k : krunches) {
                k.getAsJsonObject().add("collected_on", c.me.collected.getOrDefault(k.getAsJsonObject().get("id").getAsLong(), new JsonArray()));
                k.getAsJsonObject().add("completed_on", new JsonArray());
            }
            return wrap(krunches);
        });
        on("POST", "krunches/(\\d+)/collect", true, c -> {
            JsonObject krunch = store.item(c.me, "krunches", c.id(1));
            if (krunch == null) throw new Fail(404, "not_found", "Krunch " + c.id(1) + " not found");
            JsonArray on = c.me.collected.computeIfAbsent(c.id(1), k -> new JsonArray());
            String today = Store.stamp(Instant.now()).substring(0, 10);
            for (JsonElement e : on) {
                if (!"daily".equals(Store.str(krunch, "type")) || e.getAsString().startsWith(today)) {
                    throw new Fail(422, "already_collected", "These points were already collected");
                }
            }
            on.add(Store.stamp(Instant.now()));
            JsonObject copy = krunch.deepCopy();
            copy.add("collected_on", on);
            return wrap(copy);
        });

        on("GET", "exercises", true, c -> wrap(store.itemsWithOwn(c.me, "exercises")));
        on("POST", "exercises", true, c -> {
            JsonObject row = c.data();
            row.addProperty("approved", false);
            row.addProperty("exercise_type", "regular");
            return wrap(store.add(c.me, "exercises", row));
        });
        on("GET", "foods", true, c -> wrap(store.itemsWithOwn(c.me, "foods")));
        on("POST", "foods", true, c -> {
            JsonObject row = c.data();
            if (Store.str(row, "name") == null) throw new Fail(422, "invalid", "A food needs a name");
            row.addProperty("approved", false);
            row.addProperty("kind", "user_defined_food");
            row.add("icon_url", object("retina", url() + "/images/user_food.png"));
            return wrap(store.add(c.me, "foods", row));
        });

        on("POST", "measurements", true, c -> {
            JsonObject row = c.data();
            if (!row.has("value") || row.get("value").getAsFloat() <= 0) throw new Fail(422, "invalid", "A measurement needs a value above 0");
            Store.instant(row, "recorded_at");
            return wrap(store.add(c.me, "measurements", row));
        });
        on("PUT", "measurements/(\\d+)", true, c -> wrap(store.update(c.me, "measurements", c.id(1), c.data())));
        on("GET", "measurements", true, c -> wrap(array(c.me.table("measurements").values())));

        on("POST", "meals", true, c -> {
            JsonObject row = c.data();
            row.remove("meal_foods");
            row.addProperty("user_id", c.me.id);
            Store.instant(row, "consumed_at");
            JsonObject meal = store.add(c.me, "meals", row).deepCopy();
            meal.add("meal_foods", new JsonArray());
            return wrap(meal);
        });
        on("GET", "meals", true, c -> wrap(store.inWeek(c.me, "meals", "consumed_at", "meal_foods", "meal_id",
                "meal_foods", "food", "foods", since(c))));
        on("POST", "meal_foods", true, c -> {
            store.row(c.me, "meals", c.data().get("meal_id").getAsLong());
            return wrap(store.add(c.me, "meal_foods", c.data()));
        });
        on("PUT", "meal_foods/(\\d+)", true, c -> wrap(store.update(c.me, "meal_foods", c.id(1), c.data())));
        on("DELETE", "meal_foods/(\\d+)", true, c -> {
            store.row(c.me, "meal_foods", c.id(1));
            c.me.table("meal_foods").remove(c.id(1));
            return null;
        });

        on("GET", "games/scores", true, c -> {
            JsonArray scores = new JsonArray();
            for (JsonObject s : c.me.scores) {
                if (s.get("game_type").getAsString().equals(c.query.get("game_type"))) scores.add(s);
            }
            return wrap(scores);
        });
        on("POST", "games/scores", true, c -> {
            JsonObject row = c.data();
            row.addProperty("id", store.nextId());
            row.addProperty("updated_at", Store.stamp(Instant.now()));
            c.me.scores.add(row);
            return wrap(row);
        });
        on("GET", "games/redraisins/(Food|Portion|Exercise|Label)", true,
                c -> wrap(store.catalogue.get("rr_" + c.path.group(1).toLowerCase())));
        on("POST", "games/redraisins/(\\d+)/([^/]+)", true, c -> {
            c.me.gameEvents.add(object("game_id", c.id(1), "event", c.path.group(2), "at", Store.stamp(Instant.now())));
            return null;
        });

        on("POST", "users/check_bmi_safety", true, c -> {
            JsonObject body = c.body.getAsJsonObject();
            double bmi = Store.bmi(body.get("weight_value").getAsDouble(), body.get("height_value").getAsDouble());
            Integer age = Store.age(Store.str(body, "birthdate"));
            // The program is for weight loss: unsafe below the lower bound of a healthy BMI.
            return object("safe", bmi >= (age != null && age < 18 ? 14.0 : 18.5));
        });

        on("DELETE", "integrations", true, c -> {
            c.me.fitbit = null;
            return null;
        });
        on("GET", "integrations/update", true, c -> {
            if (c.me.fitbit == null) throw new Fail(404, "not_found", "No Fitbit account is connected");
            // No data is fetched from Fitbit. The update only moves fitbitSync to now, and the
            // device list later reports that time as lastSyncTime.
            c.me.fitbitSync = Instant.now();
            return null;
        });
        on("GET", "integrations/integrated_devices", true, c -> {
            JsonArray devices = new JsonArray();
            if (c.me.fitbit != null) {
                for (JsonElement d : store.catalogue.get("fitbit_devices")) {
                    JsonObject device = d.getAsJsonObject().deepCopy();
                    // Each device is copied from the catalogue, so the devices listed are the same
                    // for every connected account. lastSyncTime is the time of the last connect or
                    // update call, not a real sync of the device.
                    device.addProperty("lastSyncTime", Store.stamp(c.me.fitbitSync));
                    devices.add(device);
                }
            }
            return wrap(devices);
        });

        on("GET", "content_cards", true, c -> {
            int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
            boolean favoritesOnly = "1".equals(c.query.get("favorite_only"));
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement e : store.catalogue.get("content_cards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                boolean favorite = c.me.table("favorite_cards").containsKey(card.get("id").getAsLong());
                card.addProperty("favorite", favorite);
                if (favorite || !favoritesOnly) cards.add(card);
            }
            return object("cards", array(cards.subList(Math.min(offset, cards.size()), Math.min(offset + 10, cards.size()))),
                    "updated_cards", new JsonArray(), "deactivated_cards", new JsonArray());
        });
        on("POST", "favorite_cards", true, c -> {
            long card = c.data().get("content_card_id").getAsLong();
            if (store.item(c.me, "content_cards", card) == null) throw new Fail(404, "not_found", "Card " + card + " not found");
            String now = Store.stamp(Instant.now());
            JsonObject row = object("id", store.nextId(), "user_id", c.me.id, "content_card_id", card,
                    "created_at", now, "updated_at", now);
            c.me.table("favorite_cards").put(card, row);
            return row;
        });
        on("DELETE", "favorite_cards/(\\d+)", true, c -> {
            JsonObject row = store.row(c.me, "favorite_cards", c.id(1));
            c.me.table("favorite_cards").remove(c.id(1));
            return row;
        });

        on("GET", "mixpanel", true, c -> {
            JsonObject u = c.me.user;
            Instant now = Instant.now();
            return wrap(object("elmeza_id", c.me.id, "created", Store.str(u, "created_at"),
                    "age", Store.age(Store.str(u, "birthdate")), "birthday", Store.str(u, "birthdate"),
                    "gender", Store.str(u, "gender"), "goal", Store.str(u, "goal"),
                    "importance", u.get("importance").getAsInt(), "confidence", u.get("confidence").getAsInt(),
                    "weight", String.valueOf(store.latest(c.me, "weight", now)),
                    "height", String.valueOf(store.latest(c.me, "height", now)),
                    "is_parent", !c.me.children.isEmpty(), "is_managed", c.me.parent != null,
                    "is_coached", c.me.hasCoachingPlan(), "had_paid_plan", c.me.hasCoachingPlan(),
                    "plan_type", Store.str(u, "customer_type"), "krunch_points", store.krunchPoints(c.me)));
        });

        on("GET", "scheduling/next_scheduled_session", true, c -> wrap(store.nextSession(c.me)));

        on("GET", "videos", true, c -> {
            JsonArray videos = store.catalogue.get("videos").deepCopy();
            for (JsonElement v : videos) {
                v.getAsJsonObject().addProperty("watched", c.me.watchedVideos.contains(v.getAsJsonObject().get("id").getAsLong()));
            }
            return object("data", videos);
        });
        on("POST", "videos/(\\d+)/watched", true, c -> {
            if (store.item(c.me, "videos", c.id(1)) == null) throw new Fail(404, "not_found", "Video " + c.id(1) + " not found");
            c.me.watchedVideos.add(c.id(1));
            return null;
        });

        on("GET", "streaks", true, c -> store.streaks(c.me));

        on("GET", "minimum_age", false, c -> {
            for (JsonElement e : store.catalogue.get("minimum_age")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("country").getAsString().equalsIgnoreCase(c.query.getOrDefault("country", ""))) {
                    return object("age", row.get("age").getAsString(), "country_name", row.get("country_name").getAsString());
                }
            }
            return object("age", null, "country_name", "Unavailable");
        });

        on("POST", "integrations", true, c -> {
            JsonObject token = c.data();
            if (Store.str(token, "access_token") == null) throw new Fail(422, "invalid", "access_token is missing");
            // The token is stored as given and never sent to Fitbit. The only check is that
            // access_token is present.
            c.me.fitbit = token;
            c.me.fitbitSync = Instant.now();
            JsonObject u = c.me.user;
            // Fitbit's profile of the connected account, as the backend hands it back.
            return object("encodedId", Store.str(token, "user_id"), "displayName", Store.str(u, "first_name"),
                    "fullName", Store.str(u, "first_name") + " " + Store.str(u, "last_name"),
                    "dateOfBirth", Store.str(u, "birthdate"), "gender", "m".equals(Store.str(u, "gender")) ? "MALE"
                            : "f".equals(Store.str(u, "gender")) ? "FEMALE" : "NA",
                    "height", store.latest(c.me, "height", Instant.now()), "heightUnit", "METRIC",
                    "weight", store.latest(c.me, "weight", Instant.now()), "weightUnit", "en_US",
                    "memberSince", Store.str(u, "created_at").substring(0, 10), "timezone", "UTC");
        });
    }

    /** Standalone: {@code java ... servers.ApiServer [port]}, from the project directory. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("API " + server.baseUrl() + "  PubNub origin " + server.url());
    }
}
