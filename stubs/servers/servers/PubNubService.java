package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the part of PubNub's service the app reaches through the PubNub SDK (pubnub-gson
 * 4.31.3): channel history (GET v2/history/sub-key/{key}/channel/{channel}) and push registration
 * (GET v1/push/sub-key/{key}/devices/{device}?add=|remove=&type=gcm). The API's chat endpoint
 * publishes into the channels. A channel is a user id; the SDK's auth key must be that user's token.
 * A message with a pn_gcm part is also pushed, as PubNub's push gateway does, to each device
 * registered on its channel: its pn_gcm data waits in that device's FCM queue (pushes(device)).
 */
public class PubNubService {
    private static final Pattern HISTORY = Pattern.compile("/v2/history/sub-key/[^/]+/channel/([^/]+)");
    private static final Pattern PUSH = Pattern.compile("/v1/push/sub-key/[^/]+/devices/([^/]+)");

    private final Store store;
    private final Map<String, List<JsonObject>> channels = new HashMap<>();
    /** The channels each device (push token) is registered on. */
    public final Map<String, Set<String>> pushChannels = new HashMap<>();
    private final Map<String, List<Map<String, String>>> fcm = new HashMap<>();
    private long lastTimetoken;

    PubNubService(Store store) {
        this.store = store;
    }

    /** Stores the message in the channel's history under a new timetoken (100 ns units). */
    void publish(String channel, JsonObject message) {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000);
        JsonObject item = new JsonObject();
        item.add("message", message);
        item.addProperty("timetoken", lastTimetoken);
        channels.computeIfAbsent(channel, k -> new ArrayList<>()).add(item);
        if (message.has("pn_gcm")) {
            Map<String, String> data = new HashMap<>();
            message.getAsJsonObject("pn_gcm").getAsJsonObject("data").entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
            pushChannels.forEach((device, on) -> {
                if (on.contains(channel)) fcm.computeIfAbsent(device, k -> new ArrayList<>()).add(data);
            });
        }
    }

    /** For tests, as FCM: takes the data messages pushed to this device (a push token) since the last call. */
    public List<Map<String, String>> pushes(String device) {
        synchronized (store) {
            List<Map<String, String>> queued = fcm.remove(device);
            return queued == null ? new ArrayList<>() : queued;
        }
    }

    void history(HttpExchange ex) throws IOException {
        synchronized (store) {
            Matcher m = HISTORY.matcher(ex.getRequestURI().getPath());
            Map<String, String> query = ApiServer.query(ex);
            if (!m.matches() || !allowed(query, m.group(1))) {
                forbidden(ex, m.matches() ? m.group(1) : "");
                return;
            }
            List<JsonObject> all = channels.getOrDefault(m.group(1), new ArrayList<>());
            int count = Integer.parseInt(query.getOrDefault("count", "100"));
            JsonArray page = new JsonArray();
            for (JsonObject item : all.subList(Math.max(0, all.size() - count), all.size())) {
                page.add("true".equals(query.get("include_token")) ? item : item.get("message"));
            }
            JsonArray body = new JsonArray();
            body.add(page);
            body.add(page.isEmpty() ? 0 : all.get(all.size() - page.size()).get("timetoken").getAsLong());
            body.add(page.isEmpty() ? 0 : all.get(all.size() - 1).get("timetoken").getAsLong());
            ApiServer.send(ex, 200, body);
        }
    }

    void push(HttpExchange ex) throws IOException {
        synchronized (store) {
            Matcher m = PUSH.matcher(ex.getRequestURI().getPath());
            Map<String, String> query = ApiServer.query(ex);
            String add = query.get("add"), remove = query.get("remove");
            String changed = add != null ? add : remove != null ? remove : "";
            for (String channel : changed.split(",")) {
                if (!m.matches() || !channel.isEmpty() && !allowed(query, channel)) {
                    forbidden(ex, channel);
                    return;
                }
            }
            Set<String> registered = pushChannels.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            JsonArray body = new JsonArray();
            if (add != null || remove != null) {
                for (String channel : changed.split(",")) {
                    if (add != null) registered.add(channel);
                    else registered.remove(channel);
                }
                body.add(1);
                body.add("Modified Channels");
            } else {
                registered.forEach(body::add);
            }
            ApiServer.send(ex, 200, body);
        }
    }

    /** Access Manager's rule here: a user's token grants that user's channel. */
    private boolean allowed(Map<String, String> query, String channel) {
        Store.Account a = store.findByToken(query.getOrDefault("auth", ""));
        return a != null && String.valueOf(a.id).equals(channel);
    }

    private static void forbidden(HttpExchange ex, String channel) throws IOException {
        JsonObject body = new JsonObject(), payload = new JsonObject();
        JsonArray channels = new JsonArray();
        channels.add(channel);
        payload.add("channels", channels);
        body.addProperty("status", 403);
        body.addProperty("error", true);
        body.addProperty("service", "Access Manager");
        body.addProperty("message", "Forbidden");
        body.add("payload", payload);
        ApiServer.send(ex, 403, body);
    }
}
