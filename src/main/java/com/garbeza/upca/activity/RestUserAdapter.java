/*
 * Lists RestUser entries, each with a name, a profile image and a checkbox. The checkbox state is
 * written back into the matching RestUser, so the caller's list records which users are ticked.
 * Images are loaded through ImageLoader with the scoreboard activity as context, and the rows are
 * built from the restdatalist layout.
 */
package com.garbeza.upca.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.scoreboard.RestUser;
import com.garbeza.upca.serverApi.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RestUserAdapter extends
        RecyclerView.Adapter<RestUserAdapter.RestUserViewHolder> {

    /**
     * Shared with the caller by reference; checked flags set here change the caller's entries.
     */
    private List<RestUser> restuserlist;

    public CricketMatchScoreboardActivity activity;

    public RestUserAdapter(CricketMatchScoreboardActivity activity, List<RestUser> restuserlist) {
        this.restuserlist = restuserlist;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return restuserlist.size();
    }

    @Override
    public void onBindViewHolder(RestUserViewHolder holder, int position) {
        if (restuserlist.get(position).getName() != null)
            holder.nameView.setText(restuserlist.get(position).getName());

        // The image is loaded only when the entry has a profile image value; otherwise a recycled
        // row keeps the image it had before.
        if (restuserlist != null && restuserlist.get(position).getProfileImage() != null)
            ImageLoader.loadImage(activity, holder.profileImage, restuserlist.get(position).getProfileImage());

        // The old listener must be removed first, or setChecked on a recycled box would fire the
        // previous row's listener and write into the wrong RestUser.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A null checked value leaves the box in whatever state the recycled view had.
        if (restuserlist.get(position).getChecked() != null)
            holder.checkBox.setChecked(restuserlist.get(position).getChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured when this row was bound, so the flag goes to the
                // entry shown in this row.
                restuserlist.get(position).setChecked(isChecked);
            }
        });

    }


    public class RestUserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
        public CircleImageView profileImage;


        public RestUserViewHolder(View view) {
            super(view);
            // These ids must exist in the restdatalist layout, because the adapter uses all three
            // views without null checks.
            nameView = view.findViewById(R.id.usernametv);
            checkBox = view.findViewById(R.id.checkbox);
            profileImage = view.findViewById(R.id.profile_image);
        }
    }

    @Override
    public RestUserViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restdatalist, parent, false);

        return new RestUserViewHolder(itemView);
    }


}
