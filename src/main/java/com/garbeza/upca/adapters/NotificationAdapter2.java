/*
 * Shows a paged list of notifications in a RecyclerView. Each row gets an icon chosen from the
 * notification type, plus the sender name, the message, a timestamp and a background that marks it
 * read or unread. The adapter holds the caller's list directly. A loading footer is an empty
 * NotificationItem appended at the end, and the isLoadingAdded flag makes getItemViewType treat
 * the last position as that footer. Tapping a row marks it read locally, posts a read request
 * through markAsRead with this adapter as the ApiCallback, and then passes the item to the click
 * listener.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.fragment.IsmpNotificationFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.NotificationClickListener;
import com.garbeza.upca.model.response.notification.NotificationResponse.NotificationItem;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class NotificationAdapter2 extends RecyclerView.Adapter<NotificationAdapter2.NotificationViewHolder>  implements ApiCallback {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * The constructor replaces this with its argument, so the adapter and its caller work on the
     * same list and every add or remove here changes the caller's list too.
     */
    List<NotificationItem> items = new ArrayList<>();
    Context context;
    /**
     * Scratch fields shared by every bind call; each bind overwrites them with the row's creation
     * string and the Date parsed from it.
     */
    private String dateInStringFormat;
    private  Date date;
    /**
     * Parses creation strings as year-month-day hour:minute:second on a 24-hour clock, in the
     * device's default time zone; one instance serves all rows.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean isLoadingAdded = false;
    private NotificationClickListener notificationClick;

    /**
     * The fragment is stored as the NotificationClickListener that receives taps, so it must
     * implement that interface; the list is kept by reference, not copied.
     */
    public NotificationAdapter2(Context context, List<NotificationItem> items,IsmpNotificationFragment notificationClick) {
        this.items = items;
        this.context = context;
        this.notificationClick = notificationClick;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a footer, and only while isLoadingAdded is true. For
        // example, with ten entries after addLoadingFooter, position 9 is LOADING and 0 to 8 are
        // ITEM; once the flag is cleared every position is ITEM.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The footer flag is reset together with the list, so an empty list never reports a footer;
     * every row is then redrawn.
     */
    public void clearItems() {
        isLoadingAdded = false;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops whatever entry is last, which is expected to be the placeholder from addLoadingFooter,
     * so call it only after a footer was added. The flag is cleared first so getItemViewType no
     * longer reports the last slot as a footer when the rows are notified.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Computed before the size check; on an empty list it is -1 but is not used.
        int position = items.size() - 1;

        if (getItemCount() > 0) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed index to the end so their holders reflect the new
            // positions.
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    @Override
    public NotificationAdapter2.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Both holder classes extend NotificationViewHolder, so the cast on return holds for ITEM
        // and LOADING. A footer holder still runs the NotificationViewHolder constructor, so the
        // row fields are looked up in the footer layout as well.
        switch (viewType) {
            case ITEM:
                v = mInflater.inflate(R.layout.rv_items_notification, parent, false);
                viewHolder = new NotificationAdapter2.NotificationViewHolder(v);
                break;
            case LOADING:
                v = mInflater.inflate(R.layout.tv_list_footer, parent, false);
                viewHolder = new LoadingViewHolder(v);
                break;
        }
        return (NotificationAdapter2.NotificationViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter2.NotificationViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM:
                holder.bind(items.get(position));
                break;
            // The cast holds because onCreateViewHolder built a LoadingViewHolder for the same
            // view type.
            case LOADING:
                ((LoadingViewHolder)holder).showLoading();
                break;
        }
    }

    /**
     * Returns the entry at position, which for the last slot may be the blank footer placeholder.
     */
    public NotificationItem getItem(int position){
        return items.get(position);
    }

    /**
     * Notifies only the new last index, so existing rows are not rebound.
     */
    public void addItem(NotificationItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Unlike removeLoadingFooter, only the single removed index is notified.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inserts before the current entry at position; position must be between 0 and the list size
     * inclusive, or List.add throws.
     */
    public void insertItem(NotificationItem item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The flag is set before appending so getItemViewType already reports the new last slot as
     * LOADING when the insert is notified. The blank NotificationItem is never passed to bind.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        addItem(new NotificationItem());
    }

    /**
     * Holds the views of one notification row; bind fills them and wires the click handler,
     * reaching the adapter's context, listener and markAsRead through the enclosing adapter
     * instance.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView message;
        TextView time;
        CircleImageView profileIcon;
        ImageView icon;
        CardView card;
        RelativeLayout notificationLayout;
        /**
         * Public, unlike the other view fields; bind does not touch them.
         */
        public RelativeLayout foreground, background;

        public NotificationViewHolder(View v) {
            super(v);
            userName = (TextView) v.findViewById(R.id.user_name);
            message = (TextView) v.findViewById(R.id.notify_message);
            time = (TextView) v.findViewById(R.id.notify_time);
            profileIcon = (CircleImageView) v.findViewById(R.id.profile_icon);
            card = (CardView) v.findViewById(R.id.cardViewNotif);
            notificationLayout = (RelativeLayout) v.findViewById(R.id.not_layout);
            icon = (ImageView) v.findViewById(R.id.notify_icon);
            foreground = (RelativeLayout) v.findViewById(R.id.view_foreground);
            background = (RelativeLayout) v.findViewById(R.id.view_background);
        }

        /**
         * getDetails() and getType() must be non-null. A switch on a null String throws
         * NullPointerException.
         */
        public void bind(NotificationItem item) {
            // The profile picture is requested first; the rest of bind reads the same details
            // object.
            ImageLoader.loadImage(context, profileIcon, item.getDetails().getProfileImage());
            // Maps the type string to an icon by exact, case-sensitive match, so each key must
            // equal the server's string exactly as written here. Many types share one drawable,
            // and any type not listed gets fg_notification_red.
            switch (item.getType()) {

                case "video_processed":
                    icon.setImageResource(R.drawable.video_notification);
                    break;

                case "video_error":
                    icon.setImageResource(R.drawable.video_notification);
                    break;

                case "match_started":
                    icon.setImageResource(R.drawable.match_notification);
                    break;

                case "score_updated":
                    icon.setImageResource(R.drawable.match_notification);
                    break;

                case "man_of_the_match":
                    icon.setImageResource(R.drawable.match_notification);
                    break;

                case "inning_updated":
                    icon.setImageResource(R.drawable.match_notification);
                    break;

                case "match_status":
                    icon.setImageResource(R.drawable.match_notification);
                    break;

                case "scorer_added":
                    icon.setImageResource(R.drawable.match_notification);
                    break;
                case "friend_birthday":
                    icon.setImageResource(R.drawable.birthday_notification);
                    break;
                case "LiveQuizResult":
                    icon.setImageResource(R.drawable.funnscor_notification);
                    break;
                case "post_comment":
                    icon.setImageResource(R.drawable.comment_notification);
                    break;

                case "post_like":
                    icon.setImageResource(R.drawable.like_notification_red);
                    break;

                case "post_share":
                    icon.setImageResource(R.drawable.share_notification);
                    break;

                case "post_fan":
                    icon.setImageResource(R.drawable.fan_notification);
                    break;

                case "player_invitaion":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;

                case "fried_request_accepted":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;
                case "friend_request":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;

                case "page_membership_response":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "order_complete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "retry_payment_member_fee":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;
                case "order_subscription_complete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;
                case "order_subscription_complete_buyer":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "page_admin_notify_on_complete_for_fee":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "page_admin_notify_on_inactive_sub_for_fee":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "notify_super_admin_on_fee_complete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "notify_page_admin_on_fee_release":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "notify_super_admin_on_fee_release":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "notify_page_member_for_fee":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "page_role_request":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "page_team_access":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "page_member_request_admin":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "page_member_added":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "page_post_review":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "merchant_application_status":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "super_admin_new_merchant_application":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "super_admin_new_page_subscription":
                    icon.setImageResource(R.drawable.page_notification);
                    break;
                case "page_admin_notify_on_fee_expire":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "parent_order_complete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "parent_retry_payment_member_fee":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "notify_user_on_fee_failed":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "activity_owner_request_notification":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;

                case "activity_coordinator_request":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;

                case "send_new_activity":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;

                case "new_event_notification":
                    icon.setImageResource(R.drawable.calender_notification);
                    break;

                case "fp_shortlist_for_trial":
                    icon.setImageResource(R.drawable.fg_notification_red);
                    break;

                case "fp_reschedule_venue_for_trial":
                    icon.setImageResource(R.drawable.fg_notification_red);
                    break;

                case "pay_at_venue_confirmation":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "fp_retry_payment":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "fp_order_complete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "pay_at_venue_offline_payment_confirmation":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "fp_notify_admin_on_order_complete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "fp_notify_admin_on_order_incomplete":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "fp_reschedule_user_trial":
                    icon.setImageResource(R.drawable.payment_notification);
                    break;

                case "page_invite":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "page_invites":
                    icon.setImageResource(R.drawable.page_notification);
                    break;

                case "send_event_invites":
                    icon.setImageResource(R.drawable.bell_notification);
                    break;

                case "ismp_page":
                    icon.setImageResource(R.drawable.page_notification);
                    break;
                case "quiz_start_notification":
                    icon.setImageResource(R.drawable.funnscor_notification);
                    break;
                case "new_gift_notification":
                    icon.setImageResource(R.drawable.bell_notification);
                    break;
                case "send_child_add_notification":
                    icon.setImageResource(R.drawable.bell_notification);
                    break;
                case "quiz_challange":
                    icon.setImageResource(R.drawable.funnscor_notification);
                    break;
                case "custom_notification":
                    icon.setImageResource(R.drawable.bell_notification);
                    break;
                case "send_redeem_request":
                    icon.setImageResource(R.drawable.bell_notification);
                    break;
                case "new_user_reference":
                    icon.setImageResource(R.drawable.friend_request_notify);
                    break;
                case "custom_link_url":
                    icon.setImageResource(R.drawable.bell_notification);
                    break;
                case "trial_guideline":
                    icon.setImageResource(R.drawable.fg_notification_red);
                    break;
                case "reply_comment":
                    icon.setImageResource(R.drawable.comment_notification);
                    break;
                case "notify_admin_on_incomplete_trial_video_publish":
                    icon.setImageResource(R.drawable.video_notification);
                    break;

                default:
                    icon.setImageResource(R.drawable.fg_notification_red);
                    break;
            }
            // The sender line is shown only when a sender name exists and the type is none of the
            // four match updates score_updated, inning_updated, match_status or man_of_the_match;
            // a trailing space is appended to the name.
            if ((item.getDetails().getSenderName() != null) && !(item.getType().equals("score_updated")) && !(item.getType().equals("inning_updated"))
                    && !(item.getType().equals("match_status"))
                    && !(item.getType().equals("man_of_the_match"))
            ) {
                userName.setVisibility(View.VISIBLE);
                userName.setText(item.getDetails().getSenderName() + " ");
            } else
                userName.setVisibility(View.GONE);

            message.setText(item.getDetails().getMessage());
            dateInStringFormat = item.getCreatedAt();
            try {
                date = simpleDateFormat.parse(dateInStringFormat);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date currentTime = new Date();
            // Elapsed milliseconds from creation to now, split into whole days plus the remaining
            // hours, minutes and seconds. For 90,061,000 ms: seconds are 90061 % 60 = 1, minutes
            // 1501 % 60 = 1, hours 25 % 24 = 1, and days 1.
            long difference = currentTime.getTime() - date.getTime();

            long seconds = difference / 1000 % 60;
            long minutes = difference / (60 * 1000) % 60;
            long hours = difference / (60 * 60 * 1000) % 24;
            long days = difference / (24 * 60 * 60 * 1000);

            // The visible time text comes from FontUtils.setTimeStamp, given the raw creation
            // string with surrounding spaces trimmed.
            FontUtils.setTimeStamp(time, item.getCreatedAt().trim(), context);


            // chnage notification color according to notification read status
            if (item.getIsRead().equals("yes")) {
                notificationLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                // In the eight-digit form the first pair is alpha, so 0D gives the colour 29abe2
                // at about five percent opacity as a light tint behind unread rows.
                notificationLayout.setBackgroundColor(Color.parseColor("#0D29abe2"));
            }
            // Items whose isDeleted equals "1" only show a toast and stay unread. Otherwise the
            // item is marked read in memory and the whole list is redrawn before the server call,
            // so the background changes at once; the listener receives the item with its read flag
            // already set to yes.
            card.setOnClickListener(view -> {
                if (item.getIsDeleted() != null && item.getIsDeleted().equals("1")) {
                    Toast.makeText(context, "Post has been deleted", Toast.LENGTH_SHORT).show();
                } else {
                    item.setIsRead("yes");
                    notifyDataSetChanged();
                    markAsRead(item.getId());
                    notificationClick.onNotificationClick(item);
                }
            });

        }

    }

    /**
     * The id goes into both the URL built by NotificationUrls and the JSON body; with a null id
     * the body is the empty object {}. The POST carries RequestHelper's headers and passes this
     * adapter as its callback, with type read_particular_notification.
     */
    private void markAsRead(String notificationId) {
        String url = NotificationUrls.readIsmpNotificationUrl(notificationId);
        String type = "read_particular_notification";
        JSONObject json = new JSONObject();
        if (notificationId != null) {
            try {
                json.put("notification_id", notificationId);
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }

        new ServerRequest(context, Request.Method.POST, url, type, this, RequestHelper.getHeaders(), json.toString());

    }


    /**
     * Footer holder; it extends NotificationViewHolder only to fit the adapter's single holder
     * type, and bind is not called on it because onBindViewHolder sends LOADING rows to
     * showLoading.
     */
    public class LoadingViewHolder extends NotificationAdapter2.NotificationViewHolder {
        LinearLayout loadingLayout;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.loading);
        }
        public void showLoading() {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ApiCallback methods; the responses to markAsRead arrive here and are ignored, so a row stays
     * marked read whatever the server replies.
     */
    @Override
    public void onRequestStarted(String tag) {

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }
}
