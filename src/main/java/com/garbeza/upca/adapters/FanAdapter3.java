/*
 * Shows each fan in the given list as a round avatar and a name, binding rows from a list the
 * caller passes in and the adapter keeps by reference. A tap on a name opens
 * NewProfileActivityKotlin with the fan's user id under the extra key "USERID", looked up by the
 * row's current adapter position.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class FanAdapter3 extends RecyclerView.Adapter<FanAdapter3.FanViewHolder> {

    List<SportListResponse.FanItem> fans;
    private Context mContext;
    private LayoutInflater inflater;



    /**
     * The field ends up pointing at the caller's own list, not a copy, so changes the caller makes
     * to it show up here after a notify call.
     */
    public FanAdapter3(Context context, List<SportListResponse.FanItem>fancountx) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.fans = new ArrayList<>();
        this.fans = fancountx;

    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows zero rows instead of failing.
        if (fans != null) {
            return fans.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final FanAdapter3.FanViewHolder holder, final int position) {
        holder.bind(fans.get(position));
    }

    @NonNull
    @Override
    public FanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fan_adapter, parent, false);

        return new FanViewHolder(view);
    }


    public class FanViewHolder extends RecyclerView.ViewHolder implements ApiCallback, View.OnClickListener {
        TextView nameText;
        CircleImageView avatar;

        public FanViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.circularimage);
            nameText = view.findViewById(R.id.name);
            nameText.setOnClickListener(this);
        }

        public void bind(final SportListResponse.FanItem fanitems) {
            // A null item or field clears the recycled view's previous content.
            if (fanitems != null && fanitems.getImage() != null) {
                ImageLoader.loadProfileImage(mContext, avatar, fanitems.getImage());

            } else {
                ImageLoader.loadProfileImage(mContext, avatar, null);
            }
            if (fanitems != null && fanitems.getName() != null) {
                nameText.setText(fanitems.getName());
            } else {
                nameText.setText(null);
            }

        }


        @Override
        public void onRequestStarted(String tag) {

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        }

        @Override
        public void onRequestSuccess(String tag, Object response) {

        }

        /**
         * Only the name view has this listener, so the id check passes just for taps on the name.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == nameText.getId()) {
                // The position is read at click time, so the id belongs to whatever fan the row
                // shows now, even after the list has shifted since binding.
                mContext.startActivity(new Intent(mContext, NewProfileActivityKotlin.class).putExtra("USERID", fans.get(getAdapterPosition()).getUserId()));
            }

        }
    }
}
