/*
 * Lists fans, each row with a round avatar and a name, and opens a profile screen when the name is
 * tapped. onBindViewHolder takes the fan at the row's position and hands it to FanViewHolder.bind,
 * which fills or clears both views. The click handler looks up the fan again by the row's current
 * adapter position and passes that fan's user id to the profile activity under the "USERID" extra.
 * The adapter reads the list it is given and never changes it.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.model.response.sport.SportListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FanAdapter2 extends RecyclerView.Adapter<FanAdapter2.FanViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself: the empty list created in the constructor is replaced at
     * once by the argument, so both sides share one instance. Null is accepted and shows no rows.
     */
    List<SportListResponse.FanItem> fans;

    public FanAdapter2(Context mContext, List<SportListResponse.FanItem> fanItems) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.fans = new ArrayList<>();
        this.fans = fanItems;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows instead of failing.
        return (fans != null) ? fans.size() : 0;
    }


    public class FanViewHolder extends RecyclerView.ViewHolder implements ApiCallback, View.OnClickListener {
        CircleImageView avatar;
        TextView nameText;


        public FanViewHolder(View itemView) {
            super(itemView);
            // The two view fields are then assigned by findViewById, so they do not depend on
            // binding annotations.
            ButterKnife.bind(this, itemView);
            avatar = itemView.findViewById(R.id.circularimage);
            nameText = itemView.findViewById(R.id.name);
            // Only the name reacts to taps. The avatar gets no listener here.
            nameText.setOnClickListener(this);
        }

        public void bind(SportListResponse.FanItem fanItem) {

            // A null item or a null field clears that view, so a recycled row keeps nothing of
            // the fan it showed last.
            if (fanItem != null && fanItem.getImage() != null) {
                ImageLoader.loadImage(mContext, avatar, fanItem.getImage());
            } else {
                ImageLoader.loadImage(mContext, avatar, null);
            }
            if (fanItem != null && fanItem.getName() != null) {
                nameText.setText(fanItem.getName());
            } else {
                nameText.setText("");
            }
        }


        @Override
        public void onClick(View v) {
            // The fan is looked up by getAdapterPosition at click time rather than at bind time,
            // so after rows are inserted or removed the intent carries the user id of the fan that
            // is in that row now.
            if (v.getId() == nameText.getId()) {
                mContext.startActivity(new Intent(mContext, NewProfileActivityKotlin.class).putExtra("USERID", fans.get(getAdapterPosition()).getUserId()));
            }
        }


        @Override
        public void onRequestStarted(String tag) {

        }

        @Override
        public void onRequestSuccess(String tag, Object response) {

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        }
    }


    @Override
    public FanAdapter2.FanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fan_adapter, parent, false);
        return new FanAdapter2.FanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FanAdapter2.FanViewHolder holder, int position) {
        // getItemCount returned a positive count for this call to happen, so fans is non-null
        // here.
        SportListResponse.FanItem fanItem = fans.get(position);
        holder.bind(fanItem);
    }
}
