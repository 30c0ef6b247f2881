/*
 * Shows the chat conversation and sends the user's messages. `onResume` rebuilds `mMessageList`
 * from `ChatStorage` JSON rows for the current user, and the app bus appends each incoming
 * `ChatMessage` on the main thread. Sent text goes one of two ways. Users with a coaching plan see
 * it at once and it is posted to the server. Other users get it marked undelivered and handed to
 * `ChatManager` with an unpaid greeting, and an analytics event is logged. `onCreateView` must run
 * first, because it creates the list, adapter and bus subscription that the other methods use.
 */
package org.elmeza.ui.activities.home;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.ChatBinding;
import org.elmeza.database.entities.ChatDBMessage;
import org.elmeza.database.entities.ChatMessage;
import org.elmeza.database.entities.KBChatMessage;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.ChatManager;
import org.elmeza.managers.ChatStorage;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.models.ChatMessageModel;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.network.model.request.MessageRequest;
import org.elmeza.ui.adapters.home.ChatMessageAdapter;
import org.elmeza.utils.DialogUtils;

import events.NavigationEvent;
import kotlin.Unit;

public class ChatFragment extends Fragment {
    private ChatMessageAdapter adapter;
    private String LOG_TAG = ChatFragment.class.getSimpleName();
    
    /**
     * This is the same list instance the adapter renders, so every change must be followed by an
     * adapter notify call. It is null until `onCreateView` runs.
     */
    private List<ChatMessageModel> mMessageList;
    private Date lastMsgReceivedDate;
    private Gson mGson;

    /**
     * In the shown code these counters are only ever reset to zero, by `clearNotifications`.
     */
    private int mNotificationCount = 0;
    private int mNotificationId = 0;
    private final String TAG = ChatFragment.class.getSimpleName();

    private ChatBinding mBinding;
    private io.reactivex.disposables.Disposable mBusDisposable;

    
    /**
     * Uses the application context rather than the fragment's, so it does not depend on the
     * fragment being attached. It cancels the notification with the current id, then zeroes both
     * counters.
     */
    private void clearNotifications() {
        Context context = ElmezaApplication.getAppContext();
        ElmezaApplication.getAppContext();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(mNotificationId);
        mNotificationCount = 0;
        mNotificationId = 0;
    }


    /**
     * The input box is cleared before the blank check, so whitespace-only input is discarded
     * rather than left in the field. The timestamp is in whole seconds, e.g. 1700000000123 ms
     * becomes 1700000000.
     */
    private void sendMessage(String text) {

        mBinding.chatMessageText.setText("");

        String trimmedText = text.trim();

        if (TextUtils.isEmpty(trimmedText)) {
            return;
        }

        ChatMessage msg = new ChatMessage();
        msg.setSenderId("web");
        msg.setSenderDisplayName("web");
        msg.setMessageId(UUID.randomUUID().toString().toUpperCase());
        msg.setText(trimmedText);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        new StringBuilder().append("has coaching plang ").append(DataManager.getInstance().getKbUser().getHasCoachingPlan());

        // Plan users see the message appended locally before the network call. Non-plan users go
        // through `sendUndeliveredMessage`, which does not touch `mMessageList` itself.
        if (DataManager.getInstance().getKbUser().getHasCoachingPlan()) {
            onNewMessageReceived(msg);
            sendMessageToServer(msg);
        } else {
            sendUndeliveredMessage(msg);
        }

        // Analytics:
        if (!DataManager.getInstance().getKbUser().getHasCoachingPlan()) { // USER DOES NOT PURCHASED COACHING
            Map<String, Object> chatMap = new HashMap<>();
            chatMap.put("User Sent Content", trimmedText.trim());
            AnalyticsManager.ChatEvents.logMessageSent(chatMap);
        }
    }

    /**
     * Only the text is sent in the request. On success the local message's id is replaced by the
     * server's pubnub id and its timestamp is refreshed before `ChatManager` handles it.
     */
    private void sendMessageToServer(ChatMessage msg) {
        MessageRequest messageRequest = new MessageRequest(msg.getText());

        ServerRepository.getInstance().sendChatMessage(messageRequest, new ServerRepository.ResponseListener<KBChatMessage>() {
            @Override
            public void onSuccess(KBChatMessage kbChatMessage) {
                msg.setTimestamp(System.currentTimeMillis() / 1000);
                msg.setMessageId(kbChatMessage.getPubnubId());

                StringBuilder echo = new StringBuilder();
                echo.append(" pubnubid ").append(kbChatMessage.getPubnubId());
                ChatManager.getInstance().handleMessage(msg, true, false);
            }

            // The message stays on screen unsent, and the user is told.
            @Override
            public void onError(ErrorResult error) {
                // The response can arrive after the fragment has detached, when `getActivity()`
                // would be null. The dialog is only shown while the fragment is added.
                if (isAdded()) {
                    DialogUtils.showSingleButtonDialog(error.getMessage(), getActivity(),
                            R.string.off_control_ok_btn, getActivity().isFinishing());
                }
            }
        });
    }


    /**
     * Returning true consumes the IME send action. Any other action returns false so the text view
     * handles it normally.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEND) {

            sendMessage(mBinding.chatMessageText.getText().toString());

            return true;

        }
        return false;
    }

    /**
     * The `Unit` parameter only matches the element type of the `RxView` click stream. The method
     * navigates by posting a coach-plans `NavigationEvent` to the app bus.
     */
    private static void requestCoachingPlans(Unit unused) throws Exception {
        NavigationEvent nav = new NavigationEvent(NavigationEvent.NavigationTarget.COACH_PLANS);
        ElmezaApplication.getInstance().getBus().post(nav);
    }

    /**
     * Checks the untrimmed text, so whitespace-only input passes here and is then dropped inside
     * `sendMessage`.
     */
    private void onSendClicked(View view) {
        if (TextUtils.isEmpty(mBinding.chatMessageText.getText().toString()))
            return;

        sendMessage(mBinding.chatMessageText.getText().toString());
    }

    /**
     * The bus emits arbitrary objects, and only `ChatMessage` instances are acted on.
     */
    private void handleMessageEvent(Object message) throws Exception {
        if (message instanceof ChatMessage) {
            onNewMessageReceived((ChatMessage) message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();

        // `ADJUST_PAN` makes the keyboard pan the window instead of resizing it. `onDestroy`
        // switches the mode to `ADJUST_NOTHING`.
        if (getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Clears the list before rebuilding it, so repeated resumes do not duplicate entries. Each
     * stored row's JSON is parsed into a `ChatMessageModel`, and the list scrolls to the last
     * item.
     */
    private void loadMessages() {
        mMessageList.clear();

        List<ChatDBMessage> savedMessages = ChatStorage.getChatMessages(DataManager.getInstance().getKbUser().getId());
        for (ChatDBMessage message : savedMessages) {

            ChatMessageModel chatMessageModel = mGson.fromJson(message.getJsonMessage(), ChatMessageModel.class);

            mMessageList.add(chatMessageModel);

        }

        adapter.notifyDataSetChanged();
        mBinding.chatlist.scrollToPosition(mMessageList.size() - 1);
    }

    /**
     * Events are delivered on the main thread, so `handleMessageEvent` can update views and the
     * adapter directly. The disposable is kept so `onDestroyView` can end the subscription.
     */
    private void subscribeToMessages() {
        mBusDisposable = ((ElmezaApplication) getActivity().getApplication()).getBus().observeEvents()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(this::handleMessageEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.chat_fragment, container, false);
        View view = mBinding.getRoot();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.chatlist.setLayoutManager(linearLayoutManager);
        mBinding.chatlist.setItemAnimator(new DefaultItemAnimator());

        // Only hides the no-plan banner here. `onResume` sets it either way each time the fragment
        // resumes.
        if (DataManager.getInstance().getKbUser().getHasCoachingPlan()) {
            mBinding.noPlanRL.setVisibility(View.GONE);
        }

        mBinding.chatMessageText.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));

        // `throttleFirst` lets the first tap through and drops further taps for 1000 ms. For
        // example, taps at 0, 400 and 1200 ms post navigation at 0 and 1200.
        com.jakewharton.rxbinding3.view.RxView
                .clicks(mBinding.noPlanRL)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ChatFragment::requestCoachingPlans);

        mBinding.chatMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //required function for TextWatch
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //required function for TextWatch
            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isEmpty = TextUtils.isEmpty(editable.toString());

                // The button is enabled for any non-empty text, including spaces, which
                // `sendMessage` later rejects.
                mBinding.buttonSend.setEnabled(!isEmpty);
            }
        });

        mBinding.buttonSend.setOnClickListener(this::onSendClicked);

        // A new list and adapter are built for every new view, so messages are only repopulated by
        // `loadMessages` in `onResume` or by new bus events.
        mMessageList = new ArrayList<>(10);
        adapter = new ChatMessageAdapter(getContext(), mMessageList);
        mBinding.chatlist.setAdapter(adapter);

        lastMsgReceivedDate = new Date();

        subscribeToMessages();

        return view;
    }

    // onCreateView subscribes again for a new view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events from reaching the binding of the destroyed view.
        mBusDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The framework passes true when the fragment becomes hidden, so notifications are cleared
        // when it is shown again.
        if (!isVisibleToUser)
            clearNotifications();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up messages stored while the fragment was in the
        // background. The plan check also re-runs, so the banner reflects a plan bought meanwhile.
        loadMessages();
        if (DataManager.getInstance().getKbUser().getHasCoachingPlan()) {
            mBinding.noPlanRL.setVisibility(View.GONE);
        } else {
            mBinding.noPlanRL.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onNewMessageReceived(ChatMessage event) {
        // Messages carrying an act are not displayed. After the add, `getItemCount() - 1` is the
        // index of the new row, e.g. 5 items gives index 4.
        if (event.getAct() == null) {

            mMessageList.add(new ChatMessageModel(event));

            adapter.notifyItemInserted(adapter.getItemCount() - 1);

            mBinding.chatlist.scrollToPosition(adapter.getItemCount() - 1);

            isVisible();
        }
    }

    /**
     * The display name `"not_delivered"` is what flags the message. `ChatManager` then handles it
     * like a sent message, followed by the unpaid-response greeting.
     */
    public void sendUndeliveredMessage(ChatMessage chatMessage) {

        chatMessage.setSenderDisplayName("not_delivered");

        ChatManager.getInstance().handleMessage(chatMessage, true, false);
        ChatManager.getInstance().sendGreeting(ChatManager.GreetingType.UnpaidRespone);
    }
}
