/*
 * Wraps a single PubNub client used for chat. The client is built once with a subscribe key and an
 * optional origin taken from ApiClient. startChatSession then uses the current user's id as the
 * channel name, sets the user's auth token, registers the device push token for that channel and
 * loads its history. History is fetched synchronously on an RxJava io thread and handled on the
 * Android main thread, where raw entries become ChatMessage objects that go first to the caller's
 * ChatCallback and then to ChatManager.
 */
package org.elmeza.managers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.elmeza.database.entities.ChatMessage;
import org.elmeza.network.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import device.DeviceInfo;

/**
 * Manages Pubnub
 */
public class PubnubManager {

    /**
     * Created eagerly when the class loads, so the PubNub client exists before getInstance first
     * returns; every caller shares this one client and its configuration.
     */
    private static PubnubManager sInstance = new PubnubManager();
    private final String TAG = "PubnubManager";
    private final String SUBSCRIBE_KEY = "YOUR_PUBNUB_SUBSCRIBE_KEY";
    private static final String JSON_KEY_DATA = "data";
    private static final String JSON_KEY_PN_GCM = "pn_gcm";
    private PubNub pubnub;


    /**
     * When used through loadHistory, both methods are called on the main thread, and on success
     * the message argument is the List of ChatMessage built from the channel's history.
     */
    public interface ChatCallback {
        void onSuccess(String channel, Object message);

        void onError(String channel);
    }

    private PubnubManager() {
        super();
        initPubNub();
    }

    /**
     * Each history entry must be a JSON object, since getAsJsonObject throws otherwise. Entries
     * that carry a pn_gcm object are read from its data member, so push payloads and plain
     * messages map onto the same ChatMessage fields.
     */
    private List<ChatMessage> toChatMessages(List<PNHistoryItemResult> list) {
        List<ChatMessage> result = new ArrayList<>();
        for (PNHistoryItemResult item : list) {
            JsonElement entry = item.getEntry();

            JsonObject pnGcm = null;

            if (entry.getAsJsonObject().get(JSON_KEY_PN_GCM) != null) {
                pnGcm = entry.getAsJsonObject().get(JSON_KEY_PN_GCM).getAsJsonObject();
            }

            ChatMessage message;
            if (pnGcm != null) {
                JsonElement pnGcmJsonObj = pnGcm.getAsJsonObject(JSON_KEY_DATA);


                message = new Gson().fromJson(pnGcmJsonObj.toString(), ChatMessage.class);
            } else {
                message = new Gson().fromJson(entry.toString(), ChatMessage.class);
            }

            // PubNub timetokens count 100-nanosecond units since the Unix epoch, so dividing by
            // 10^7 gives seconds; for example 15000000000000000 becomes 1500000000, and the cast
            // drops any fraction.
            message.setTimestamp((long) (item.getTimetoken() / Math.pow(10, 7)));
            result.add(message);
        }
        return result;
    }

    public static PubnubManager getInstance() {
        return sInstance;
    }

    /**
     * Initialize Pubnub configuration
     */
    private void initPubNub() {
        PNConfiguration configuration;
        configuration = new PNConfiguration().setSubscribeKey(SUBSCRIBE_KEY);
        configuration.setSecure(true);
        // An origin given with an http or https scheme is stripped to the bare host, and the
        // scheme decides TLS: an https origin keeps secure on and an http one turns it off. With
        // no origin, the client keeps its default host over TLS.
        if (ApiClient.PUBNUB_ORIGIN != null) configuration.setOrigin(ApiClient.PUBNUB_ORIGIN.replaceFirst("^https?://", "")).setSecure(ApiClient.PUBNUB_ORIGIN.startsWith("https"));
        pubnub = new PubNub(configuration);
    }

    /**
     * Blocks until the request completes, so it must run off the main thread, as loadHistory
     * arranges; includeTimetoken is needed because toChatMessages derives each timestamp from it.
     */
    private PNHistoryResult fetchHistory(String channel) throws Exception {

        return pubnub.history()
                .channel(channel)
                .includeTimetoken(true)
                .sync();
    }

    private void handleHistoryResult(ChatCallback callback, String channel, PNHistoryResult result) throws Exception {

        for (PNHistoryItemResult item : result.getMessages()) {
            new StringBuilder().append("PNHistoryItemResult ").append(item.toString());
        }

        // The caller's callback sees the list before ChatManager does, and a null callback is
        // allowed here.
        List<ChatMessage> history = toChatMessages(result.getMessages());
        if (callback != null) {
            callback.onSuccess(channel, history);
        }
        ChatManager.getInstance().handleMessages(history, true);
    }

    private void handleHistoryError(ChatCallback callback, String channel, Throwable e)
            throws Exception {
        callback.onError(channel);
        // If the error is not a PubNubException, the cast fails and that ClassCastException is
        // reported to Crashlytics instead of being thrown.
        try {
            PubNubException pubException = (PubNubException) e;
            new StringBuilder().append("pubnubexception ").append(pubException.getErrormsg()).append(" / ").append(pubException.getErrormsg()).append(" / ").append(pubException.getResponse()).append(" / ").append(pubException.getStatusCode()).append(" / ").append(pubException.getPubnubError());
        } catch (Exception exc) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exc);
        }
        new StringBuilder().append("errorr ").append(e).append("/").append(e.getMessage()).append(" / ").append(e.getCause());
    }

    public void loadHistory(final String channel, final ChatCallback callback) {
        // fromCallable runs fetchHistory on the io scheduler and both handlers run on the main
        // thread; any exception from fetchHistory, including a network failure, reaches
        // handleHistoryError rather than the caller.
        Observable.fromCallable(() -> fetchHistory(channel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result ->
                handleHistoryResult(callback, channel, result),
                e -> handleHistoryError(callback, channel, e));

    }

    public void setAuthKey(String authKey) {
        // Changes the shared client's configuration, so it applies to requests built after this
        // call, including those for other channels.
        pubnub.getConfiguration().setAuthKey(authKey);
    }

    public void registerForPushNotifications(final String channel, String pushKey) {
        // Binds the device's push token to the channel using the GCM push type; the response is
        // not inspected.
        pubnub.addPushNotificationsOnChannels().pushType(PNPushType.GCM).channels(Arrays.asList(channel)).deviceId(pushKey).async(new PNCallback<PNPushAddChannelResult>() {
            @Override
            public void onResponse(PNPushAddChannelResult result, PNStatus status) {

            }
        });

    }

    public void unregisterFromPushNotifications(final String channel, String pushKey) {
        pubnub.removePushNotificationsFromChannels().pushType(PNPushType.GCM).channels(Arrays.asList(channel)).deviceId(pushKey).async(new PNCallback<PNPushRemoveChannelResult>() {
            @Override
            public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
                new StringBuilder().append("PNPushRemoveChannelResult: ").append(status.isError()).append(" affected channels").append(status.getAffectedChannels());
            }
        });

    }

    public void startChatSession(ChatCallback callback) {
        // A user without a coaching plan gets the first-time greeting before any history is
        // loaded.
        if (!DataManager.getInstance().hasCoachingPlan()) {
            ChatManager.getInstance().sendGreeting(ChatManager.GreetingType.FirstTime);
        }
        // The user's numeric id, as a decimal string, is both the chat channel name and the
        // channel registered for push.
        String regId = Long.toString(DataManager.getInstance().getKbUser().getId());
        new StringBuilder().append("authkey ").append(DataManager.getInstance().getKbUser().getAuth_token());
        new StringBuilder().append("reg id").append(regId).append(" / ").append(DeviceInfo.getInstance().getPushToken());
        // The auth key is set before the push registration and history calls, so those requests
        // are made with the user's token.
        getInstance().setAuthKey(DataManager.getInstance().getKbUser().getAuth_token());
        getInstance().registerForPushNotifications(regId, DeviceInfo.getInstance().getPushToken());
        getInstance().loadHistory(regId, callback);
    }

}
