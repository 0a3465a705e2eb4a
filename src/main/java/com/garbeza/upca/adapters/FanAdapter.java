/*
 * Shows a list of fans as rows with a circular avatar and a name in a RecyclerView. The adapter
 * keeps the list passed to its constructor by reference, so changes the caller makes to it appear
 * after a notify call, and a null list yields zero rows. Each holder fills its row through
 * ImageLoader. A tap on the name starts NewProfileActivityKotlin with that fan's user id under the
 * "USERID" extra. The holder implements ApiCallback with empty bodies.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.model.response.sport.SportListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FanAdapter extends RecyclerView.Adapter<FanAdapter.FanViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    List<SportListResponse.FanItem> fanItems;



    public FanAdapter(Context context, List<SportListResponse.FanItem> fanItems) {
        inflater = LayoutInflater.from(context);
        // The new ArrayList is replaced on the next line, so the field ends up as the caller's own
        // list object, which may be null.
        this.fanItems = new ArrayList<>();
        this.fanItems = fanItems;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than read.
        if (fanItems != null) {
            return fanItems.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(FanViewHolder holder, int position) {
        holder.bind(fanItems.get(position));

    }

    @Override
    public FanAdapter.FanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fan_adapter, parent, false);
        return new FanViewHolder(view);

    }


    public class FanViewHolder extends RecyclerView.ViewHolder implements ApiCallback, View.OnClickListener
    {
        CircleImageView avatarView;
        TextView nameView;


        public FanViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.circularimage);
            nameView = view.findViewById(R.id.name);
            // Only the name view gets the listener, so taps on the avatar do nothing.
            nameView.setOnClickListener(this);

        }

        /**
         * A missing image or name clears the recycled holder's previous avatar or text.
         */
        public void bind(final SportListResponse.FanItem item) {

            if (item != null && item.getImage() != null) {
                ImageLoader.loadImage(mContext, avatarView, item.getImage());
            } else {
                ImageLoader.loadImage(mContext, avatarView, null);
            }

            if (item != null && item.getName() != null) {

                nameView.setText(item.getName());
            } else {
                nameView.setText("");
            }



        }

        @Override
        public void onClick(View view)
        {
            // The check is needed because this one listener could be set on several views; at
            // present only the name view uses it.
            if (view.getId() == nameView.getId())
            {
                // The position is read at click time, so the profile opened is the item now at
                // that position even if rows were inserted or removed after binding.
                mContext.startActivity(new Intent(mContext, NewProfileActivityKotlin.class).putExtra("USERID", fanItems.get(getAdapterPosition()).getUserId()));
            }
        }

        /**
         * All three callbacks are empty, so nothing on this holder reacts to request results.
         */
        @Override
        public void onRequestSuccess(String tag, Object response) {

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        }

        @Override
        public void onRequestStarted(String tag) {

        }

    }
}
