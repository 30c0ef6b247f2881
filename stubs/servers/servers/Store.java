package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The in-memory store of the REST API replacement (see ApiServer): accounts, each with the rows its
 * requests stored, and the catalogue read from stubs/servers/data. Not the real service.
 */
public class Store {
    static final Path DATA = Paths.get("stubs/servers/data");
    static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    /** One account: the User JSON the app reads, its secrets, and the rows its requests stored. */
    public static class Account {
        public final long id;
        public final JsonObject user;
        public String password, sso, ssoToken;
        public Account parent;
        public final List<Account> children = new ArrayList<>();
        /** Rows by table ("meals", "meal_foods", "workouts", "measurements", "foods", ...) and id. */
        public final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
        public final Map<Integer, JsonArray> dailyRedsBudgets = new HashMap<>();
        /** What the coach set for week n through the coaching portal: its "exercises" and "goals". */
        public final Map<Integer, JsonObject> coachPlans = new HashMap<>();
        public final Map<Long, JsonArray> collected = new HashMap<>();
        public final List<JsonObject> scores = new ArrayList<>(), gameEvents = new ArrayList<>();
        public final TreeSet<Long> watchedVideos = new TreeSet<>();
        public JsonObject fitbit;
        public Instant fitbitSync, passwordResetAt;

        Account(long id, JsonObject user) {
            this.id = id;
            this.user = user;
        }

        public Map<Long, JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }

        public String email() {
            return user.get("email").isJsonNull() ? "" : user.get("email").getAsString();
        }

        public boolean hasCoachingPlan() {
            return user.getAsJsonArray("coaching_package").size() > 0;
        }

        public Instant created() {
            return OffsetDateTime.parse(user.get("created_at").getAsString()).toInstant();
        }
    }

    /** A request the store refuses; ApiServer sends it as {"type", "message", "param"}. */
    public static class Fail extends RuntimeException {
        final int status;
        final String type;

        Fail(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, JsonArray> catalogue = new HashMap<>();
    /** CDC BMI-for-age L, M and S by "sex,years" (sex 1 male, 2 female). */
    final Map<String, double[]> lms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;

    Store(String root) throws IOException {
        for (String name : new String[]{"foods", "exercises", "krunches", "badges", "content_cards", "videos",
                "rr_food", "rr_portion", "rr_exercise", "rr_label", "fitbit_devices", "minimum_age"}) {
            String text = new String(Files.readAllBytes(DATA.resolve(name + ".json")), StandardCharsets.UTF_8);
            catalogue.put(name, JsonParser.parseString(text.replace("{root}", root)).getAsJsonArray());
        }
        for (String line : Files.readAllLines(DATA.resolve("bmi_for_age.csv"))) {
            String[] f = line.split(",");
            if (f[0].matches("[12]")) lms.put(f[0] + "," + (int) Double.parseDouble(f[1]) / 12, new double[]{
                    Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4])});
        }
    }

    static String stamp(Instant t) {
        return STAMP.format(t);
    }

    static Instant instant(JsonObject row, String key) {
        try {
            return OffsetDateTime.parse(row.get(key).getAsString()).toInstant();
        } catch (RuntimeException e) {
            throw new Fail(422, "invalid", key + " must be an ISO date-time with an offset");
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    long nextId() {
        return ++lastId;
    }

    String newToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    // ---- accounts

    Account newAccount(JsonObject fields) {
        long id = nextId();
        String now = stamp(Instant.now());
        JsonObject u = new JsonObject();
        for (String key : new String[]{"email", "first_name", "last_name", "birthdate", "country", "country_code",
                "gender", "goal", "avatar", "phone_number", "username", "big_reward", "app_onboarding_version"}) {
            u.add(key, fields.has(key) ? fields.get(key) : JsonNull.INSTANCE);
        }
        u.addProperty("id", id);
        u.addProperty("importance", 0);
        u.addProperty("confidence", 0);
        u.addProperty("email_notification", true);
        u.addProperty("push_notification", true);
        u.addProperty("reminder_notification", true);
        u.addProperty("server_notification", true);
        u.addProperty("sms_notification", false);
        u.addProperty("created_at", now);
        u.addProperty("updated_at", now);
        u.addProperty("auth_token", newToken());
        u.add("coaching_package", new JsonArray());
        u.addProperty("customer_type", "Free User");
        u.addProperty("isPaid", false);
        Account a = new Account(id, u);
        accounts.put(id, a);
        return a;
    }

    Account signUp(JsonObject data) {
        String email = str(data, "email"), password = str(data, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(422, "invalid", "Email is invalid");
        }
        if (findByEmail(email) != null) {
            throw new Fail(422, "taken", "Email has already been taken");
        }
        if (password == null || password.length() < 4) {
            throw new Fail(422, "invalid", "Password is too short");
        }
        Account a = newAccount(data);
        a.password = password;
        return a;
    }

    Account signIn(JsonObject data) {
        Account a = findByEmail(str(data, "login"));
        String password = str(data, "password"), token = str(data, "sso_access_token");
        boolean ok = a != null && (password != null ? password.equals(a.password)
                : token != null && token.equals(a.ssoToken) && a.sso.equalsIgnoreCase(str(data, "sso_provider")));
        if (!ok) {
            throw new Fail(422, "invalid_login", "Invalid e-mail or password");
        }
        return a;
    }

    List<Account> addChildren(Account parent, int count) {
        if (parent.parent != null || parent.email().isEmpty() || count < 1) {
            throw new Fail(422, "invalid", "Only an account holder can add 1 or more children");
        }
        List<Account> added = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JsonObject fields = new JsonObject();
            fields.addProperty("first_name", "Child " + (parent.children.size() + 1));
            fields.add("last_name", parent.user.get("last_name"));
            fields.add("country", parent.user.get("country"));
            Account child = newAccount(fields);
            child.parent = parent;
            parent.children.add(child);
            added.add(child);
        }
        return added;
    }

    Account findByEmail(String email) {
        for (Account a : accounts.values()) {
            if (email != null && a.email().equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    Account findByToken(String token) {
        for (Account a : accounts.values()) {
            if (a.user.get("auth_token").getAsString().equals(token)) return a;
        }
        return null;
    }

    /** The account itself, or a member of its family; else 403. */
    Account family(Account me, long id) {
        Account a = accounts.get(id);
        Account head = me.parent != null ? me.parent : me;
        if (a == null || (a != head && a.parent != head)) {
            throw new Fail(403, "forbidden", "Not an account of this family");
        }
        return a;
    }

    /** The User JSON: the account's fields, with its children under "users". */
    JsonObject userJson(Account a) {
        JsonObject u = a.user.deepCopy();
        JsonArray users = new JsonArray();
        for (Account child : a.children) users.add(userJson(child));
        u.add("users", users);
        return u;
    }

    void updateUser(Account a, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (a.user.has(e.getKey()) && !e.getKey().matches("id|email|auth_token|created_at|updated_at|"
                    + "coaching_package|customer_type|isPaid")) {
                a.user.add(e.getKey(), e.getValue());
            }
        }
        a.user.addProperty("updated_at", stamp(Instant.now()));
    }

    void giveCoachingPlan(Account a) {
        JsonObject plan = new JsonObject();
        String now = stamp(Instant.now());
        plan.addProperty("id", nextId());
        plan.addProperty("user_id", a.id);
        plan.addProperty("package_id", "coaching_4_sessions");
        plan.addProperty("charge_id", "charge_" + plan.get("id").getAsLong());
        plan.addProperty("sessions_total", "4");
        plan.addProperty("sessions_remaining", "4");
        plan.addProperty("created_at", now);
        plan.addProperty("updated_at", now);
        JsonArray plans = new JsonArray();
        plans.add(plan);
        a.user.add("coaching_package", plans);
        a.user.addProperty("customer_type", "Consumer");
        a.user.addProperty("isPaid", true);
    }

    // ---- rows

    JsonObject add(Account a, String table, JsonObject row) {
        long id = nextId();
        row.addProperty("id", id);
        row.addProperty("updated_at", stamp(Instant.now()));
        a.table(table).put(id, row);
        return row;
    }

    JsonObject row(Account a, String table, long id) {
        JsonObject row = a.table(table).get(id);
        if (row == null) throw new Fail(404, "not_found", table + " " + id + " not found");
        return row;
    }

    JsonObject update(Account a, String table, long id, JsonObject changes) {
        JsonObject row = row(a, table, id);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals("id")) row.add(e.getKey(), e.getValue());
        }
        row.addProperty("updated_at", stamp(Instant.now()));
        return row;
    }

    /** The catalogue's items with this id, else the account's own (foods, exercises). */
    JsonObject item(Account a, String table, long id) {
        for (JsonElement e : catalogue.get(table)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return a.table(table).get(id);
    }

    JsonArray itemsWithOwn(Account a, String table) {
        JsonArray all = catalogue.get(table).deepCopy();
        for (JsonObject own : a.table(table).values()) all.add(own);
        return all;
    }

    /** Meals (or workouts) dated within the 7 days from since, each with its foods (exercises). */
    JsonArray inWeek(Account a, String table, String dateKey, String childTable, String parentKey,
                     String listKey, String itemKey, String itemTable, Instant since) {
        JsonArray out = new JsonArray();
        for (JsonObject row : a.table(table).values()) {
            Instant at = instant(row, dateKey);
            if (at.isBefore(since) || !at.isBefore(since.plus(Duration.ofDays(7)))) continue;
            JsonObject copy = row.deepCopy();
            JsonArray children = new JsonArray();
            for (JsonObject child : a.table(childTable).values()) {
                if (child.get(parentKey).getAsLong() != row.get("id").getAsLong()) continue;
                JsonObject c = child.deepCopy();
                if (!c.has(itemKey) || c.get(itemKey).isJsonNull()) {
                    JsonObject item = item(a, itemTable, c.get(itemKey + "_id").getAsLong());
                    if (item != null) c.add(itemKey, item);
                }
                children.add(c);
            }
            copy.add(listKey, children);
            out.add(copy);
        }
        return out;
    }

    // ---- weeks: week 1 starts on the Monday (UTC) of the sign-up date

    LocalDate weekStart(Account a, int n) {
        LocalDate signUp = a.created().atZone(ZoneOffset.UTC).toLocalDate();
        return signUp.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(n - 1);
    }

    int currentWeek(Account a) {
        return (int) (java.time.temporal.ChronoUnit.WEEKS.between(weekStart(a, 1), LocalDate.now(ZoneOffset.UTC)) + 1);
    }

    /** The program lowers the reds allowance and raises the exercise goal week by week. */
    static int redsBudget(int n) {
        return Math.max(14, 30 - 2 * n);
    }

    JsonObject weekJson(Account a, int n) {
        if (n < 1) throw new Fail(404, "not_found", "Week " + n + " not found");
        Instant start = weekStart(a, n).atStartOfDay(ZoneOffset.UTC).toInstant();
        Instant end = start.plus(Duration.ofDays(7));
        JsonObject w = new JsonObject();
        w.addProperty("id", a.id * 1000 + n);
        w.addProperty("week_number", n);
        w.addProperty("start_date", weekStart(a, n).toString());
        w.addProperty("updated_at", stamp(Instant.now()));
        w.addProperty("reds_budget", redsBudget(n));
        w.addProperty("greens_budget", 35);
        w.addProperty("exercise_budget", Math.min(150, 60 + 15 * (n - 1)));
        w.add("daily_reds_budget", a.dailyRedsBudgets.getOrDefault(n, new JsonArray()));
        int[] colors = new int[3];
        for (JsonObject meal : a.table("meals").values()) {
            Instant at = instant(meal, "consumed_at");
            if (at.isBefore(start) || !at.isBefore(end)) continue;
            for (JsonObject mf : a.table("meal_foods").values()) {
                if (mf.get("meal_id").getAsLong() != meal.get("id").getAsLong() || !mf.has("colors")) continue;
                JsonObject c = mf.getAsJsonObject("colors");
                colors[0] += c.has("green") ? c.get("green").getAsInt() : 0;
                colors[1] += c.has("yellow") ? c.get("yellow").getAsInt() : 0;
                colors[2] += c.has("red") ? c.get("red").getAsInt() : 0;
            }
        }
        w.addProperty("greens_count", colors[0]);
        w.addProperty("yellows_count", colors[1]);
        w.addProperty("reds_count", colors[2]);
        int minutes = 0;
        for (JsonObject wo : a.table("workouts").values()) {
            Instant at = instant(wo, "completed_on");
            if (at.isBefore(start) || !at.isBefore(end)) continue;
            for (JsonObject we : a.table("workout_exercises").values()) {
                if (we.get("workout_id").getAsLong() == wo.get("id").getAsLong() && we.has("duration")) {
                    minutes += we.get("duration").getAsInt();
                }
            }
        }
        w.addProperty("workouts_total_duration", minutes);
        JsonArray measurements = new JsonArray();
        for (JsonObject m : a.table("measurements").values()) {
            if (m.has("week_number") && m.get("week_number").getAsInt() == n) measurements.add(m);
        }
        w.add("measurements", measurements);
        for (Map.Entry<String, JsonElement> e : a.coachPlans.getOrDefault(n, new JsonObject()).entrySet()) w.add(e.getKey(), e.getValue());
        w.addProperty("bmi", bmiForAge(a, bmi(latest(a, "weight", end), latest(a, "height", end)), weekStart(a, n)));
        return w;
    }

    void setDailyRedsBudget(Account a, int n, JsonArray budget) {
        for (JsonElement e : budget) {
            if (e.getAsInt() < 0) throw new Fail(422, "invalid", "A day's budget can't be negative");
        }
        if (budget.size() != 7) throw new Fail(422, "invalid", "daily_reds_budget must give 7 days");
        a.dailyRedsBudgets.put(n, budget);
    }

    /** The value of the latest measurement of this type recorded before the instant, or 0. */
    float latest(Account a, String type, Instant before) {
        JsonObject best = null;
        for (JsonObject m : a.table("measurements").values()) {
            if (type.equals(str(m, "measurement_type")) && instant(m, "recorded_at").isBefore(before)
                    && (best == null || !instant(m, "recorded_at").isBefore(instant(best, "recorded_at")))) best = m;
        }
        return best == null ? 0 : best.get("value").getAsFloat();
    }

    /** BMI from pounds and centimetres (the units the app records), rounded to 0.1; 0 when unknown. */
    static double bmi(double pounds, double centimetres) {
        if (pounds <= 0 || centimetres <= 0) return 0;
        double metres = centimetres / 100;
        return Math.round(pounds * 0.45359237 / (metres * metres) * 10) / 10.0;
    }

    /**
     * For a user under 18 (the app's isBelow18) the BMI-for-age percentile from 0 to 1 on that day, by
     * the CDC 2000 LMS method between the whole-year rows of data/bmi_for_age.csv; 0 under 2 or without a sex.
     */
    double bmiForAge(Account a, double bmi, LocalDate on) {
        String birthdate = str(a.user, "birthdate"), gender = str(a.user, "gender");
        Integer age = age(birthdate);
        if (bmi == 0 || age == null || age >= 18) return bmi;
        long months = java.time.temporal.ChronoUnit.MONTHS.between(LocalDate.parse(birthdate.substring(0, 10)), on);
        String sex = "m".equals(gender) ? "1," : "f".equals(gender) ? "2," : "";
        double[] lo = lms.get(sex + months / 12), hi = lms.get(sex + (months / 12 + 1)), at = new double[3];
        if (lo == null || hi == null) return 0;
        for (int i = 0; i < 3; i++) at[i] = lo[i] + (hi[i] - lo[i]) * (months % 12) / 12;
        double z = at[0] == 0 ? Math.log(bmi / at[1]) / at[2] : (Math.pow(bmi / at[1], at[0]) - 1) / (at[0] * at[2]);
        // The normal distribution's CDF (Abramowitz and Stegun 26.2.17, error under 7.5e-8).
        double t = 1 / (1 + 0.2316419 * Math.abs(z)), tail = Math.exp(-z * z / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return Math.round((z > 0 ? 1 - tail : tail) * 1000) / 1000.0;
    }

    static Integer age(String birthdate) {
        if (birthdate == null || birthdate.length() < 10) return null;
        return Period.between(LocalDate.parse(birthdate.substring(0, 10)), LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    /** Consecutive days with a food tracked: the run up to today (or yesterday), and the longest. */
    JsonObject streaks(Account a) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonObject mf : a.table("meal_foods").values()) {
            JsonObject meal = a.table("meals").get(mf.get("meal_id").getAsLong());
            if (meal != null) days.add(instant(meal, "consumed_at").atZone(ZoneOffset.UTC).toLocalDate());
        }
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        if (!days.contains(d)) d = d.minusDays(1);
        int current = 0;
        while (days.contains(d.minusDays(current))) current++;
        int longest = 0, run = 0;
        LocalDate longestEnd = null, previous = null;
        for (LocalDate day : days) {
            run = previous != null && previous.plusDays(1).equals(day) ? run + 1 : 1;
            if (run >= longest) {
                longest = run;
                longestEnd = day;
            }
            previous = day;
        }
        JsonObject s = new JsonObject();
        s.addProperty("current_food_streak_length", current);
        s.addProperty("longest_food_streak_length", longest);
        s.addProperty("longest_food_streak_end_date", longestEnd == null ? null : longestEnd.toString());
        return s;
    }

    int krunchPoints(Account a) {
        int points = 0;
        for (JsonElement k : catalogue.get("krunches")) {
            JsonArray on = a.collected.get(k.getAsJsonObject().get("id").getAsLong());
            if (on != null) points += on.size() * k.getAsJsonObject().get("points").getAsInt();
        }
        return points;
    }

    /** The plan's weekly session, the first the day after purchase at 15:00 UTC; null without a plan. */
    JsonObject nextSession(Account a) {
        if (!a.hasCoachingPlan()) return null;
        JsonObject plan = a.user.getAsJsonArray("coaching_package").get(0).getAsJsonObject();
        OffsetDateTime first = OffsetDateTime.parse(plan.get("created_at").getAsString()).plusDays(1)
                .withHour(15).withMinute(0).withSecond(0).withNano(0), start = first;
        while (start.toInstant().isBefore(Instant.now())) start = start.plusWeeks(1);
        JsonObject s = new JsonObject();
        s.addProperty("id", plan.get("id").getAsLong() * 100 + currentWeek(a));
        s.addProperty("start_time", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
        s.addProperty("coach_id", "1");
        s.addProperty("coach_name", "Coach Dana");
        s.addProperty("initial_session", String.valueOf(start.equals(first)));
        s.addProperty("student_id", String.valueOf(a.id));
        s.addProperty("week_number", String.valueOf(currentWeek(a)));
        return s;
    }
}
