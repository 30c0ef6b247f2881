/*
 * Shows a chat conversation in a RecyclerView and picks a holder layout for each sender type: user
 * and undelivered messages, coach and automated messages, and plain timestamp rows. Each holder's
 * bind reads the shared model list to decide whether a message is the last of a run from the same
 * sender, which sets avatar visibility and bubble background. Tapping a user or coach bubble flips
 * that model's timestamp flag and rebinds the row. All message text views share one movement
 * method that logs link taps to analytics and turns plans links into an in-app navigation event
 * instead of opening them.
 */
package org.elmeza.ui.adapters.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.ChatMessage;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.models.ChatMessageModel;
import org.elmeza.utils.DateFormatUtils;
import events.NavigationEvent;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {

    /**
     * Backing list, kept by reference; the adapter reads it on every bind and toggleTimestamp
     * writes flags into its models, so a caller that changes it must call the matching notify
     * method.
     */
    private final List<ChatMessageModel> mItemList;
    /**
     * Text colors are resolved once from resources in the constructor and applied on each
     * coach-holder bind.
     */
    private int TEXT_COLOR_AUTOMATED;
    private int TEXT_COLOR_COACH;

    private Context mContext;

    public ChatMessageAdapter(Context context, List<ChatMessageModel> itemList) {
        mItemList = itemList;
        mContext = context;

        TEXT_COLOR_AUTOMATED = ContextCompat.getColor(context, R.color.kb_graphite);
        TEXT_COLOR_COACH = ContextCompat.getColor(context, R.color.kb_primary);
    }

    /**
     * Builds the styled body for an undelivered message: the not-delivered and sorry strings
     * followed by the text, with both prefix strings tinted red and the message text tinted light
     * grey. With prefix lengths 10 and 5 and text length 20, the red span covers 0 to 15, the grey
     * span 15 to 35, and the two font spans cover 0 to 10 and 10 to 35.
     */
    private SpannableStringBuilder buildNotDeliveredText(String text) {
        String notDelivered = mContext.getResources().getString(R.string.str_chat_msg_not_delivered);
        String sorry = mContext.getResources().getString(R.string.str_chat_msg_sorry);
        String input = notDelivered + sorry + text;

        SpannableStringBuilder spannable = new SpannableStringBuilder(input);
        spannable.setSpan(new ForegroundColorSpan(Color.rgb(225, 97, 109)), 0, notDelivered.length() + sorry.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        Typeface custom_font = Typeface.createFromAsset(ElmezaApplication.getAppContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        spannable.setSpan(new FontTypefaceSpan("", custom_font), 0, notDelivered.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        final Typeface custom_font2 = Typeface.createFromAsset(ElmezaApplication.getAppContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        spannable.setSpan(new FontTypefaceSpan("", custom_font2), notDelivered.length(), notDelivered.length() + sorry.length() + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(Color.rgb(239, 239, 239)), notDelivered.length() + sorry.length(), notDelivered.length() + sorry.length() + text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    /**
     * Applies a given Typeface object instead of looking one up by family name, for both drawing
     * and measuring, so the measured text width matches what is drawn.
     */
    private class FontTypefaceSpan extends TypefaceSpan {

        private final Typeface newType;

        public FontTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, newType);
        }

        /**
         * Styles that the old typeface had but the new one lacks are faked. For example, an old
         * BOLD_ITALIC (3) over a NORMAL (0) font gives fake 3, so fake bold is turned on and the
         * text is skewed by -0.25. A null old typeface counts as style 0, so nothing is faked.
         */
        private void applyTypeface(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }
    }

    private boolean isFirstOfGroup(ChatMessageModel model, int i) {
        if ((i - 1) < 0) {
            return true;
        } else if ((i - 1) < mItemList.size() - 1) {
            // A change of sender name, compared ignoring case, starts a new group.
            ChatMessageModel prev = mItemList.get(i - 1);
            return !prev.getSenderDisplayName().equalsIgnoreCase(model.getSenderDisplayName());
        }

        return false;
    }

    /**
     * True when there is no next item or the next item's sender display name differs, ignoring
     * case. With senders coach, coach, web, position 1 is the last of its group and position 0 is
     * not. Holders use this to show the avatar and tail bubble only on a group's final message.
     */
    private boolean isLastOfGroup(ChatMessageModel model, int i) {
        if ((i + 1) > mItemList.size() - 1) {
            return true;
        } else if ((i + 1) >= 0 && (i + 1) <= mItemList.size() - 1) {
            ChatMessageModel next = mItemList.get(i + 1);
            return !next.getSenderDisplayName().equalsIgnoreCase(model.getSenderDisplayName());
        }

        return false;
    }

    /**
     * Flips the model's flag, then asks RecyclerView to rebind this row, whose bind shows or hides
     * the timestamp from that flag.
     */
    private void toggleTimestamp(int position) {
        mItemList.get(position).setTimestampEnabled(!mItemList.get(position).isTimestampEnabled());
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        ChatMessageModel item = mItemList.get(position);

        holder.bind(item, position);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder viewHolder = null;
        // The view type is used as an index into SenderType.values(), so getSenderType must return
        // that enum's ordinal. The switch maps web and undelivered messages to the user layout,
        // coach and avatar messages to the coach layout, and timestamps to the plain layout.
        ChatMessageModel.SenderType type = ChatMessageModel.SenderType.values()[viewType];

        switch (type) {
            case WEB:
            case NOT_DELIVERED: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_user, parent, false);
                viewHolder = new UserMessageViewHolder(view);
                break;
            }
            case COACH:
            case AVATAR: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_coach, parent, false);
                viewHolder = new CoachMessageViewHolder(view);
                break;
            }
            case TIMESTAMP: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_plain, parent, false);
                viewHolder = new PlainMessageViewHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageModel item = mItemList.get(position);
        // Returns the model's sender type number, which onCreateViewHolder turns back into the
        // enum to choose a layout.
        return item.getSenderType();
    }

    /*
        MessageViewHolder
     */

    public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

        private final View mItemView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            mItemView = itemView;
        }

        /**
         * Fills the holder's views from the model; position is the adapter position being bound
         * and drives the neighbor lookups that decide grouping.
         */
        public abstract void bind(ChatMessageModel item, int position);
    }

    private class UserMessageViewHolder extends MessageViewHolder {

        private final TextView mMessageTextView;
        private final TextView mTimestampTextView;
        private final ImageView mAvatarImageView;

        public UserMessageViewHolder(View itemView) {
            super(itemView);

            mMessageTextView = itemView.findViewById(R.id.text_body);
            mTimestampTextView = itemView.findViewById(R.id.text_timestamp);
            mAvatarImageView = itemView.findViewById(R.id.image_view_avatar);

            // Link taps in the body go through the shared movement method, while the click
            // listener toggles the timestamp.
            mMessageTextView.setMovementMethod(LinkClickMovementMethod.getInstance());

            mMessageTextView.setOnClickListener((view) -> onMessageClicked(view));
        }

        private void onMessageClicked(View view) {
            // A holder can be clicked while its item is being removed or before it is laid out,
            // when the position is NO_POSITION; toggling then would index the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            toggleTimestamp(position);
        }

        @Override
        public void bind(ChatMessageModel item, int position) {
            boolean isLastOfGroup = isLastOfGroup(item, position);
            boolean isFirstOfGroup = isFirstOfGroup(item, position);

            // The sender name not_delivered, compared ignoring case, selects the red-prefixed
            // styled text instead of the raw message.
            if (!item.getSenderDisplayName().equalsIgnoreCase("not_delivered")) {
                mMessageTextView.setText((item.getText()));
            } else {
                mMessageTextView.setText(buildNotDeliveredText(item.getText()));
            }

            // Messages inside a group keep their avatar slot INVISIBLE, which still takes layout
            // space, so bubbles stay aligned; only the group's last message shows the avatar and
            // the tail background.
            if (!isLastOfGroup) {
                mAvatarImageView.setVisibility(View.INVISIBLE);
                mMessageTextView.setBackgroundResource(R.drawable.user_chat3);
            } else {
                // Looks up the current user's avatar drawable by name. getIdentifier returns 0
                // when no such drawable exists, and the image and its visibility are then left as
                // the recycled view had them.
                int resId = mContext.getResources().getIdentifier(DataManager.getInstance().getKbUser().getAvatarResourceName(),
                        "drawable", mContext.getPackageName());

                if (resId != 0) {
                    mAvatarImageView.setImageResource(resId);
                    mAvatarImageView.setVisibility(View.VISIBLE);
                }

                mMessageTextView.setBackgroundResource(R.drawable.user_chat);
            }

            // Visibility is set in both branches because holders are reused for other positions.
            if (item.isTimestampEnabled()) {
                mTimestampTextView.setText(DateFormatUtils.formatDateTime(item.getTimestamp()));
                mTimestampTextView.setVisibility(View.VISIBLE);
            } else {
                mTimestampTextView.setVisibility(View.GONE);
            }

            // Runs after setText so the URL spans land on the text just set; Linkify.ALL covers
            // web, email, phone and map addresses.
            Linkify.addLinks(mMessageTextView, Linkify.ALL);
        }
    }

    private class CoachMessageViewHolder extends MessageViewHolder {

        private final TextView mMessageTextView;
        private final TextView mTimestampTextView;
        private final ImageView mAvatarImageView;

        public CoachMessageViewHolder(View itemView) {
            super(itemView);


            mMessageTextView = itemView.findViewById(R.id.text_body);
            mAvatarImageView = itemView.findViewById(R.id.image_view_avatar);
            mTimestampTextView = itemView.findViewById(R.id.text_timestamp);

            mMessageTextView.setMovementMethod(LinkClickMovementMethod.getInstance());
            mMessageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTimestamp(getAdapterPosition());
                }
            });
        }

        @Override
        public void bind(ChatMessageModel item, int position) {
            // A sender is a coach when its display name is coach, ignoring case; any other name
            // here is treated as automated, with its own avatar, bubbles and text color.
            boolean isCoach = item.getSenderDisplayName().equalsIgnoreCase("coach");
            boolean isLastOfGroup = isLastOfGroup(item, position);

            // Coach and automated text is parsed as HTML, unlike user text, which is shown as
            // given.
            mMessageTextView.setText(Html.fromHtml(item.getText()));

            if (!isLastOfGroup) {
                mAvatarImageView.setVisibility(View.INVISIBLE);
                mMessageTextView.setBackgroundResource(isCoach ? R.drawable.auto_chat3 : R.drawable.auto_chat);
            } else {
                int resId;
                // Coach avatars follow the message's gender, and anything other than MALE gets the
                // female avatar; automated senders get the automated avatar whatever the gender.
                if (item.getGender() == ChatMessage.Gender.MALE) {
                    resId = R.drawable.ic_avatar_male;
                } else {
                    resId = R.drawable.ic_avatar_female;
                }

                resId = isCoach ? resId : R.drawable.ic_avatar_automated;

                if (resId != -1) {
                    mAvatarImageView.setImageResource(resId);
                    mAvatarImageView.setVisibility(View.VISIBLE);
                }

                mMessageTextView.setBackgroundResource(isCoach ? R.drawable.auto_chat2 : R.drawable.auto_chat1);
            }

            // Text color is reset on every bind because a recycled holder may have shown the other
            // kind of sender.
            if (isCoach) {
                mMessageTextView.setTextColor(TEXT_COLOR_COACH);
            } else {
                mMessageTextView.setTextColor(TEXT_COLOR_AUTOMATED);
            }

            if (item.isTimestampEnabled()) {
                mTimestampTextView.setText(DateFormatUtils.formatDateTime(item.getTimestamp()));
                mTimestampTextView.setVisibility(View.VISIBLE);
            } else {
                mTimestampTextView.setVisibility(View.GONE);
            }

            // Only http and https URLs are linked, each running up to the next space or newline,
            // with no scheme prefix added.
            Pattern pattern = Pattern.compile("(http|https)://[^ \\n]*");
            Linkify.addLinks(mMessageTextView, pattern, "");
        }
    }

    private class PlainMessageViewHolder extends MessageViewHolder {

        private final TextView mMessageTextView;

        public PlainMessageViewHolder(View itemView) {
            super(itemView);

            mMessageTextView = itemView.findViewById(R.id.text_body);

            mMessageTextView.setMovementMethod(LinkClickMovementMethod.getInstance());
        }

        @Override
        public void bind(ChatMessageModel item, int position) {
            // Plain rows show only text with links; they have no click listener, avatar or
            // timestamp.
            mMessageTextView.setText(item.getText());
            Linkify.addLinks(mMessageTextView, Linkify.ALL);
        }
    }


    /**
     * One shared instance serves every message text view and holds no per-view state.
     */
    public static class LinkClickMovementMethod extends LinkMovementMethod {
        private static LinkClickMovementMethod linkMovementMethod = new LinkClickMovementMethod();

        public static MovementMethod getInstance() {
            return linkMovementMethod;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only the finger lift is inspected; every other action goes straight to the default
            // link handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Turns the touch point into layout coordinates by removing the view's padding and
                // adding its scroll, then finds the line and character offset under the finger.
                // For example, a touch at x 120 with left padding 20 and no scroll lands at layout
                // x 100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Only the first URL span at that character is considered.
                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                if (link.length != 0) {
                    String url = link[0].getURL();

                    // Plans links are logged as an upgrade start and turned into a bus navigation
                    // event; returning true consumes the touch, so the default handler does not
                    // try to open the link.
                    if (url.contains("com.elmeza://screen/plans")) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("URL", url);
                        AnalyticsManager.ChatEvents.logUpgradeStarted(data);

                        ElmezaApplication.getInstance().getBus().post(new NavigationEvent(NavigationEvent.NavigationTarget.COACH_PLANS));

                        return true;
                    }

                    // Any other link is logged, and then the touch falls through to
                    // LinkMovementMethod, which opens the link on release through the span's click
                    // handling.
                    Map<String, Object> data = new HashMap<>();
                    data.put("URL", url);
                    AnalyticsManager.ChatEvents.logUrlOpened(data);
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
