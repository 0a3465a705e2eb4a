/*
 * Shows a paged list of notifications, each row with sender, message, relative time, a type icon
 * and a background tint for unread items. A trailing footer row signals that another page is
 * loading. addLoadingFooter appends an empty NotificationItem and sets isLoadingAdded, and
 * getItemViewType reports LOADING only for the last position while that flag is set.
 * removeLoadingFooter drops the last element and clears the flag, so the two calls must be paired
 * around each page load. Tapping a row whose post is not deleted marks it read locally, posts a
 * read request with this adapter as the ApiCallback, then passes the item to the click listener.
 * The adapter keeps the constructor's list and changes that same list in add, insert, remove and
 * clear.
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
import com.garbeza.upca.fragment.ShowNotificationFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.NotificationClickListener;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.notification.NotificationResponse.NotificationItem;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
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

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> implements ApiCallback {

    /**
     * The initializer is overwritten by the constructor, so every add or remove here also changes
     * the caller's list.
     */
    private List<NotificationItem> notifData = new ArrayList<>();
    Context context;
    private NotificationClickListener notificationClick;
    /**
     * These two fields are shared by every bind and are overwritten on each row that has a
     * created-at value.
     */
    private String dateInStringFormat;
    /**
     * The pattern expects year-month-day then hours:minutes:seconds; a string in any other shape
     * makes parse throw ParseException, which bind logs and skips.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date date;

    /**
     * View type ids: ITEM for a notification row, LOADING for the footer.
     */
    private static final int LOADING=1;
    private static final int ITEM=0;
    /**
     * When true, the last list element is the placeholder footer, not a real notification.
     */
    private boolean isLoadingAdded=false;


    /**
     * The fragment is stored as a NotificationClickListener, so ShowNotificationFragment must
     * implement that interface.
     */
    public NotificationAdapter(Context context, List<NotificationItem> notifData,ShowNotificationFragment notificationClick) {
        this.notifData = notifData;
        this.context = context;
        this.notificationClick = notificationClick;
    }

    /**
     * Removes whatever element is last, so it should follow a matching addLoadingFooter; without
     * one, the last real notification is removed.
     */
    public void removeLoadingFooter() {

        isLoadingAdded=false;
        // On an empty list this is -1, but it is only used inside the guard below.
        int position = notifData.size()-1;
        if(getItemCount()>0){
            notifData.remove(position);
            notifyItemRemoved(position);
            // Rebinds from the removed index onward so rows at and after it refresh their
            // positions.
            notifyItemRangeChanged(position, getItemCount());

        }
    }

    @Override
    public int getItemCount() {
        return notifData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 21 entries and the flag set, position 20 is LOADING and 0 to 19 are
        // ITEM; with the flag cleared, all 21 are ITEM.
        return (position == notifData.size()-1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void clearItems() {
        // The footer goes away with the cleared list, so the flag is reset to match.
        isLoadingAdded=false;
        notifData.clear();
        notifyDataSetChanged();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Declared as the base type so both cases can assign to it; the final cast works because
        // LoadingViewHolder extends NotificationViewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch(viewType){
            case ITEM:
                View v1 = layoutInflater.inflate(R.layout.rv_items_notification, parent, false);
                viewHolder= new NotificationViewHolder(v1);
                break;
            case LOADING:
                View v2 = layoutInflater.inflate(R.layout.tv_list_footer, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        // getItemViewType returns only ITEM or LOADING, so one of the two cases always sets
        // viewHolder.
        return  (NotificationViewHolder) viewHolder;

    }

    /**
     * Posts the id as "notification_id". A null id sends an empty JSON object "{}". The response
     * comes back to onRequestSuccess under the tag given here.
     */
    private void markNotificationRead(String notId) {
        // The notification id is part of the URL and is also sent in the body.
        String url = NotificationUrls.readSocialNotificationUrl(notId);
        JSONObject jsonObject = new JSONObject();

        try {
            if (notId != null) {
                jsonObject.put("notification_id", notId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request object is not kept, and this adapter is passed as the ApiCallback for its
        // results.
        new ServerRequest(context, Request.Method.POST, url, "read_particular_notification", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        // The type is computed again from the position, matching what onCreateViewHolder used, so
        // the footer position always holds a LoadingViewHolder and the cast below is valid.
        int type = getItemViewType(position);
        switch(type){
            case ITEM:
                holder.bind(notifData.get(position));
                break;
            case LOADING:
                ((LoadingViewHolder)holder).showLoading();
                break;
        }
    }

    /**
     * While the footer is present, the last position returns the empty placeholder item.
     */
    public NotificationItem getItem(int position) {
        return notifData.get(position);
    }

    /*================================ View Holder Class ================================ */

    public class NotificationViewHolder extends RecyclerView.ViewHolder

    {
        TextView userNameView, messageView;
        TextView timeView;
        CircleImageView profileImageView;
        CardView cardView;
        ImageView iconView;
        /**
         * Public so code outside the adapter can reach these layers; bind itself does not touch
         * them.
         */
        public RelativeLayout viewBackground, viewForeground;
        RelativeLayout notifyLayout;

        public NotificationViewHolder(View view) {
            super(view);
            userNameView = view.findViewById(R.id.user_name);
            messageView = view.findViewById(R.id.notify_message);
            timeView = view.findViewById(R.id.notify_time);
            profileImageView = view.findViewById(R.id.profile_icon);
            cardView = view.findViewById(R.id.cardViewNotif);
            notifyLayout = view.findViewById(R.id.not_layout);
            iconView = view.findViewById(R.id.notify_icon);
            viewForeground = view.findViewById(R.id.view_foreground);
            viewBackground = view.findViewById(R.id.view_background);


        }

        public void bind(final NotificationItem item) {

            // A null item leaves the row as it was, including its old click listener.
            if (item == null) {
                return;
            }

            // When the sender has no profile image, the signed-in user's own image from
            // UserSession is shown.
            if (item.getDetails() != null && item.getDetails().getProfileImage() != null) {
                ImageLoader.loadImage(context, profileImageView, item.getDetails().getProfileImage());

            } else {
                ImageLoader.loadImage(context, profileImageView, UserSession.getProfileImage(context));
            }

            // A null type leaves whatever icon the recycled view showed last.
            if (item.getType() != null) {
                // String switch matching is exact and case-sensitive, so each label must equal the
                // type string character for character; any type not listed gets the default icon.
                switch (item.getType()) {
                    case "video_processed":
                        iconView.setImageResource(R.drawable.video_notification);
                        break;
                    case "post_video":
                        iconView.setImageResource(R.drawable.video_notification);
                        break;
                    case "video_error":
                        iconView.setImageResource(R.drawable.video_notification);
                        break;
                    // These six match types fall through to share the match icon.
                    case "match_started":
                    case "score_updated":
                    case "man_of_the_match":
                    case "inning_updated":
                    case "match_status":
                    case "scorer_added":
                        iconView.setImageResource(R.drawable.match_notification);
                        break;
                    case "friend_birthday":
                        iconView.setImageResource(R.drawable.birthday_notification);
                        break;
                    case "LiveQuizResult":
                        iconView.setImageResource(R.drawable.funnscor_notification);
                        break;
                    case "post_comment":
                        iconView.setImageResource(R.drawable.comment_notification);
                        break;
                    case "post_like":
                        iconView.setImageResource(R.drawable.like_notification_red);
                        break;
                    case "post_share":
                        iconView.setImageResource(R.drawable.share_notification);
                        break;
                    case "post_fan":
                        iconView.setImageResource(R.drawable.fan_notification);
                        break;
                    case "player_invitaion":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "fried_request_accepted":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "friend_request":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "page_membership_response":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "order_complete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "retry_payment_member_fee":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "order_subscription_complete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "order_subscription_complete_buyer":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "page_admin_notify_on_complete_for_fee":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "page_admin_notify_on_inactive_sub_for_fee":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "notify_super_admin_on_fee_complete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "notify_page_admin_on_fee_release":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "notify_super_admin_on_fee_release":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "notify_page_member_for_fee":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "page_role_request":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "page_team_access":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "page_member_request_admin":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "page_member_added":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "page_post_review":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "merchant_application_status":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "super_admin_new_merchant_application":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "super_admin_new_page_subscription":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "page_admin_notify_on_fee_expire":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "parent_order_complete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "parent_retry_payment_member_fee":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "notify_user_on_fee_failed":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "activity_owner_request_notification":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "activity_coordinator_request":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "send_new_activity":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "new_event_notification":
                        iconView.setImageResource(R.drawable.calender_notification);
                        break;
                    case "fp_shortlist_for_trial":
                        iconView.setImageResource(R.drawable.fg_notification_red);
                        break;
                    case "fp_reschedule_venue_for_trial":
                        iconView.setImageResource(R.drawable.fg_notification_red);
                        break;
                    case "pay_at_venue_confirmation":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "fp_retry_payment":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "fp_order_complete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "pay_at_venue_offline_payment_confirmation":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "fp_notify_admin_on_order_complete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "fp_notify_admin_on_order_incomplete":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "fp_reschedule_user_trial":
                        iconView.setImageResource(R.drawable.payment_notification);
                        break;
                    case "page_invite":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "page_invites":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "send_event_invites":
                        iconView.setImageResource(R.drawable.bell_notification);
                        break;
                    case "ismp_page":
                        iconView.setImageResource(R.drawable.page_notification);
                        break;
                    case "quiz_start_notification":
                        iconView.setImageResource(R.drawable.funnscor_notification);
                        break;
                    case "new_gift_notification":
                        iconView.setImageResource(R.drawable.bell_notification);
                        break;
                    case "send_child_add_notification":
                        iconView.setImageResource(R.drawable.bell_notification);
                        break;
                    case "quiz_challange":
                        iconView.setImageResource(R.drawable.funnscor_notification);
                        break;
                    case "custom_notification":
                        iconView.setImageResource(R.drawable.bell_notification);
                        break;
                    case "send_redeem_request":
                        iconView.setImageResource(R.drawable.bell_notification);
                        break;
                    case "new_user_reference":
                        iconView.setImageResource(R.drawable.friend_request_notify);
                        break;
                    case "custom_link_url":
                        iconView.setImageResource(R.drawable.bell_notification);
                        break;
                    case "trial_guideline":
                        iconView.setImageResource(R.drawable.fg_notification_red);
                        break;
                    case "reply_comment":
                        iconView.setImageResource(R.drawable.comment_notification);
                        break;
                    case "notify_admin_on_incomplete_trial_video_publish":
                        iconView.setImageResource(R.drawable.video_notification);
                        break;
                    // Unlisted types, including new ones the server adds, get this generic icon.
                    default:
                        iconView.setImageResource(R.drawable.fg_notification_red);
                        break;
                }

            }

            // The sender name is hidden for four match update types even when present; for example
            // "score_updated" with a sender hides the name, while "match_started" with a sender
            // shows it.
            if (item.getDetails() != null && item.getDetails().getSenderName() != null && !"score_updated".equals(item.getType()) && !"inning_updated".equals(item.getType()) && !"match_status".equals(item.getType()) && !"man_of_the_match".equals(item.getType())) {
                userNameView.setVisibility(View.VISIBLE);
                // The trailing space separates the name from the message text beside it.
                userNameView.setText(item.getDetails().getSenderName() + " ");
            } else {
                userNameView.setVisibility(View.GONE);
            }

            // When the message is missing, the text view keeps whatever it held before.
            if (item.getDetails() != null && item.getDetails().getMessage() != null) {
                messageView.setText(item.getDetails().getMessage());
            }

            if (item.getCreatedAt() != null) {
                dateInStringFormat = item.getCreatedAt();
                // A parse failure is only logged and does not stop the timestamp below from being
                // set.
                try {
                    date = simpleDateFormat.parse(dateInStringFormat);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // FontUtils receives the trimmed raw string, not the parsed Date.
                FontUtils.setTimeStamp(timeView, item.getCreatedAt().trim(), context);

            }

            if (item.getReadStatus() != null) {
                // Only the exact value "yes" counts as read; any other non-null value gets the
                // unread tint, and a null status leaves the background unchanged.
                if (item.getReadStatus().equals("yes")) {

                    notifyLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                } else {

                    // The eight-digit form is AARRGGBB, so this is a mostly transparent tint over
                    // the row.
                    notifyLayout.setBackgroundColor(Color.parseColor("#0D29abe2"));
                }
            }

            // The listener is set again on every bind, so it always captures the item currently
            // shown in this row.
            cardView.setOnClickListener((view) -> {

                        // A deleted post only shows a toast; it is not marked read and the
                        // listener is not called.
                        if ((item.getPostDeleted() != null) && item.getPostDeleted().equals("1")) {
                            Toast.makeText(context, "Post has been deleted", Toast.LENGTH_SHORT).show();
                        } else {
                            // The local flag is set and the list redrawn before the server call,
                            // so the row turns white at once whatever the request returns.
                            item.setReadStatus("yes");
                            notifyDataSetChanged();
                            markNotificationRead(item.getNotificationId());
                            notificationClick.onNotificationClick(item);
                        }
                    }
            );
        }
    }

    /*================================ End View Holder Class ================================ */


    public class LoadingViewHolder extends NotificationViewHolder
    {
        LinearLayout loadingLayout;

        public LoadingViewHolder(View view){
            super(view);
            // The footer layout must contain a LinearLayout with this id, or the cast or the later
            // visibility call fails.
            loadingLayout = (LinearLayout)view.findViewById(R.id.loading);
        }


        /**
         * Only ever makes the footer visible; it is hidden by removing the row, not by this
         * holder.
         */
        public void showLoading(){
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestSuccess(String tag, Object response) {

        // Guards against a callback that arrives with no context set.
        if (context == null) {
            return;
        }

        if (tag.equals("mark_notification_read")) {
            // For this tag, the response is expected to be an InterestResponse, and the cast fails
            // on any other type.
            InterestResponse result = (InterestResponse) response;
            if (result != null) {
                if (result.getStatus() != null) {
                    int status = result.getStatus();
                }
            }
        }
    }

    /**
     * Positions after the removed one shift down by one, but only the removal is notified, and the
     * footer flag is left unchanged.
     */
    public void removeItem(int position){
        notifData.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * Appends an empty NotificationItem as the footer; because its view type is LOADING while it
     * is last, bind never runs on it.
     */
    public void addLoadingFooter(){
        isLoadingAdded=true;
        addItem(new NotificationItem());
    }

    /**
     * Appends at the very end, so while a footer is present a new item lands after it and the
     * footer is no longer last; removeLoadingFooter should come first.
     */
    public void addItem(NotificationItem item){
        notifData.add(item);
        notifyItemInserted(notifData.size() - 1);

    }
    /**
     * pos must be between 0 and the current size inclusive, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void insertItem(NotificationItem item,int pos){
        notifData.add(pos,item);
        notifyItemInserted(pos);

    }


    /**
     * Errors and request starts are ignored, so a failed read request leaves the local "yes"
     * status in place.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

    }

    @Override
    public void onRequestStarted(String tag) {

    }


}
