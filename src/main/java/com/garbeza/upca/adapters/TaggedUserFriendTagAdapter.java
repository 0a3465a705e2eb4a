/*
 * Shows tagged users from a list it shares with the caller, and the caller grows that list through
 * addAll as pages arrive. Paging uses one placeholder entry: addLoadingFooter appends an empty
 * user and sets isLoadingAdded, which makes getItemViewType give the last position the loader
 * type. removeLoadingFooter drops that entry again. showRetry switches the footer between its
 * spinner and its error view by rebinding the last row. The calls must come in the order add
 * footer, load, remove footer, then addAll, because addAll while the footer is present puts the
 * new users after it.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.models.response.taguser.TagUserListResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The users tagged in a post. A tap opens the user's profile and tells the item listener (the
 * dialog closes itself). While a next page loads, the last row is a blank footer that shows a
 * spinner, or after showRetry(true, msg) the error with a retry button that calls onRetry.
 */
public class TaggedUserFriendTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TagUserListResponse.FriendListResponse item);
    }

    public interface OnItemActionListener {
        void onRetry();
    }

    /**
     * Type 0 is a user row and type 1 is the paging footer.
     */
    private static final int VIEW_ITEM = 0;
    private static final int LOADER = 1;

    private final Context mContext;
    private final List<TagUserListResponse.FriendListResponse> items;
    private final OnItemClickListener clickListener;
    private OnItemActionListener actionListener;
    /**
     * True only while the placeholder is the last entry in items; getItemViewType relies on it to
     * tell the footer from a real user.
     */
    private boolean isLoadingAdded = false;
    /**
     * Sets the footer's look: the error view and retry button when true, the spinner when false.
     */
    private boolean retryPageLoad = false;
    /**
     * The last error text given to showRetry, kept across calls that pass null.
     */
    private String errorMsg;

    public TaggedUserFriendTagAdapter(Context context, List<TagUserListResponse.FriendListResponse> items, OnItemClickListener clickListener) {
        this.mContext = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void addAll(List<TagUserListResponse.FriendListResponse> users) {
        // The start index is taken before adding, so adding 3 users to a list of 10 notifies
        // positions 10 to 12.
        int start = items.size();
        items.addAll(users);
        notifyItemRangeInserted(start, users.size());
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // An empty model object stands in for the footer row; its view type keeps it from ever
        // being bound as a user.
        items.add(new TagUserListResponse.FriendListResponse());
        notifyItemInserted(items.size() - 1);
    }

    public void removeLoadingFooter() {
        // Returns early if no footer was added or the list is empty, so a real user is never
        // removed and index -1 is never used.
        if (!isLoadingAdded || items.isEmpty()) return;
        isLoadingAdded = false;
        int position = items.size() - 1;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        // A null message keeps the earlier one, so the retry click's showRetry(false, null) hides
        // the error without losing its text.
        if (errorMsg != null) this.errorMsg = errorMsg;
        // Only the footer row needs redrawing; with no footer present, the flags wait for the next
        // footer.
        if (isLoadingAdded) notifyItemChanged(items.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Both conditions are needed, because the last row is a user row whenever no footer is
        // present.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADER : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADER) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.load_more_error, parent, false));
        }
        return new UserViewHolder(inflater.inflate(R.layout.fan_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loader = (LoadMoreViewHolder) holder;
            loader.mErrorLayout.setVisibility(retryPageLoad ? View.VISIBLE : View.GONE);
            loader.loading.setVisibility(retryPageLoad ? View.GONE : View.VISIBLE);
            // Falls back to the generic unknown-error string when no message was ever given.
            loader.mErrorTxt.setText(errorMsg != null ? errorMsg : mContext.getString(R.string.error_msg_unknown));
            return;
        }
        UserViewHolder userHolder = (UserViewHolder) holder;
        TagUserListResponse.FriendListResponse user = items.get(position);
        userHolder.name.setText(user.getName());
        ImageLoader.loadImage(mContext, userHolder.image, user.getImage());
        userHolder.itemView.setOnClickListener(v -> {
            // A user without an id opens no profile, but the click listener is still told.
            if (user.getUserId() != null) {
                mContext.startActivity(new Intent(mContext, NewProfileActivityKotlin.class).putExtra("USERID", user.getUserId()));
            }
            // Called after the profile has been started, whether or not the user had an id.
            if (clickListener != null) clickListener.onItemClick(user);
        });
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CircleImageView image;

        UserViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.circularimage);
        }
    }

    /**
     * Not static, because its retry handler calls showRetry and reads actionListener on the
     * adapter.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout loading;
        final TextView mErrorTxt;
        final LinearLayout mErrorLayout;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.loading);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            ImageButton retry = itemView.findViewById(R.id.loadmore_retry);
            // Shared by the button and the whole error layout. It first switches the footer back
            // to the spinner and then asks the listener to load the page again.
            View.OnClickListener onRetry = v -> {
                showRetry(false, null);
                if (actionListener != null) actionListener.onRetry();
            };
            retry.setOnClickListener(onRetry);
            mErrorLayout.setOnClickListener(onRetry);
        }
    }
}
