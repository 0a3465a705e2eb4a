/*
 * Shows a team's players in a RecyclerView, one numbered row each, and lets team admins or owners
 * delete or edit a player. Which constructor is used decides the source of the admin check and of
 * the team_id sent with a delete. A delete runs from the row's button through deletePlayer and
 * buildDeleteParams to a POST, with the holder itself as the callback. On a success status,
 * onRequestSuccess removes the player from the shared list, refreshes every row and posts a
 * PlayerChangedEvent. Editing instead swaps an AddPlayerFragment into the container of the hosting
 * activity.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.fragment.AddPlayerFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.PlayerChangedEvent;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.objects.autoComplete.players.ActionResponse;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls2;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailedFragmentAdapter extends RecyclerView.Adapter<TeamDetailedFragmentAdapter.MyViewHolder> {

    /**
     * This is used for inflating, fonts, dialogs and toasts, and it is cast to AppCompatActivity
     * when a player is edited.
     */
    private Context mContext;
    /**
     * This is the caller's own list, kept as is, so removeItem and a successful delete change the
     * caller's list too.
     */
    private List<PlayerList.Player> mData;
    /**
     * Set only by the first constructor; with the second, this stays null.
     */
    TeamMembership.Membership membership;
    /**
     * Set only by the second constructor; with the first, this stays null.
     */
    TeamResponse.MyTeam myTeam;

    public TeamDetailedFragmentAdapter(Context mContext, List<PlayerList.Player> mData, int teamId, TeamMembership.Membership membership) {
        this.mContext = mContext;
        this.mData = mData;
        this.membership = membership;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
    }
    public TeamDetailedFragmentAdapter(Context mContext, List<PlayerList.Player> mData, int teamId, TeamResponse.MyTeam myOwnedTeam) {
        this.mContext = mContext;
        this.mData = mData;
        this.myTeam = myOwnedTeam;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The position must be in range, or List.remove throws; notifyItemRemoved updates only that
     * one row.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(TeamDetailedFragmentAdapter.MyViewHolder holder, final int position) {
        holder.bind(mData.get(position),position);

        // Edit and delete controls are only shown to team admins and owners
        if(membership != null && membership.getIsAdmin() == 1){
            holder.delete_player_iv.setVisibility(View.VISIBLE);
            holder.edit_player_iv.setVisibility(View.VISIBLE);
        }
        // isOwner is compared as text with "1", ignoring case, while isAdmin is compared as the
        // int 1.
        if(myTeam != null && myTeam.getIsOwner().equalsIgnoreCase("1")){
            holder.delete_player_iv.setVisibility(View.VISIBLE);
            holder.edit_player_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TeamDetailedFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.team_detailed_players_list_item_layout, parent, false);
        // A listener that does nothing still makes the row's root view clickable; the card's own
        // click is bound separately to onItemClick.
        view.setOnClickListener(emptyClickListener);
        return new TeamDetailedFragmentAdapter.MyViewHolder(view);
    }


    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Being an inner class, the holder reaches the adapter's context, list and team fields, and it
     * also serves as the ApiCallback for its own delete request.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ApiCallback{

         /**
          * This is replaced by each bind, so delete and edit act on the player bound most
          * recently.
          */
         PlayerList.Player player;
        @BindView(R.id.player_name_tv)
        TextView playerName;
        @BindView(R.id.player_num_tv)
        TextView playerNum;
        @BindView(R.id.player_pic_iv)
        CircleImageView thumbnail;
        @BindView(R.id.player_type_tv)
        TextView playerType;
        @BindView(R.id.delete_player_iv)
        ImageView delete_player_iv;
        @BindView(R.id.edit_player_iv)
        ImageView edit_player_iv;
        @BindView(R.id.viewForeground)
        public RelativeLayout viewForeground;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and connects the @OnClick methods for this row.
            ButterKnife.bind(this, itemView);
        }

        public void bind(PlayerList.Player player, int position) {
            this.player = player;
            if (player.getName() != null) {
                playerName.setText(this.player.getName());
                playerName.setTypeface(FontUtils.getFont(mContext), Typeface.BOLD);
            }
            if (this.player.getProfileImage() != null) {
                ImageLoader.loadImage(mContext,thumbnail,this.player.getProfileImage().trim());
            }
            if (player.getRole() != null) {
                playerType.setText(player.getRole().trim());
                playerType.setTypeface(FontUtils.getFont(mContext));
            }
            // position starts at zero, so the first row shows "1"; Locale.ENGLISH keeps the digits
            // the same whatever the device locale.
            playerNum.setText(String.format(Locale.ENGLISH, "%d", position+1));
        }
        @OnClick
        public void deletePlayerPressed(){
            deletePlayer();
        }

        public void deletePlayer() {
            String params = buildDeleteParams();
            // This tag must match the string checked in onRequestStarted, onRequestError and onRequestSuccess, or those
            // callbacks ignore the request.
            String tag_new_team = "delete_player_tag";
             String url = TeamUrls2.deletePlayerTagUrl();

            // The request is sent from the constructor, and its callbacks come back to this holder
            // under tag_new_team.
            new ServerRequest(mContext, Request.Method.POST, url, tag_new_team, this, RequestHelper.getHeaders(),params);
        }
        @OnClick
        public void playerEditIconPressed(){
            // The edit screen opens with the player bound to this row.
            AddPlayerFragment addPlayerFragment = AddPlayerFragment.newInstance(player);
            FragmentManager addPlayerFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = addPlayerFragmentManager.beginTransaction();
            // The container id depends on which activity hosts the list.
            if (mContext instanceof CreateTeamActivity) {
                fragmentTransaction.replace(R.id.fragment_container_add_team_navigation, addPlayerFragment);
            } else if (mContext instanceof BottomNavigationActivity) {
                fragmentTransaction.replace(R.id.fragment_container_bottom_view_navigation, addPlayerFragment);
            }
            // Adding the transaction to the back stack makes the back button return to the team
            // list.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        public String buildDeleteParams(){

            // The body looks like {"team_player_id":7,"team_id":3}, and JSONObject.put with a null
            // value leaves the key out.
            JSONObject jsonRequest = new JSONObject();
            try {
                // The owned team's id is used when present, otherwise the membership's
                if (myTeam != null && myTeam.getTeamId() != null) {
                    jsonRequest.put("team_player_id", player != null ? player.getTeamPlayerId() : null);
                    jsonRequest.put("team_id", myTeam.getTeamId());
                } else {
                    jsonRequest.put("team_player_id", player != null ? player.getTeamPlayerId() : null);
                    // This branch runs when myTeam or its team id is null, so it needs membership
                    // to be set.
                    jsonRequest.put("team_id", membership.getTeamId());

                }
            } catch (JSONException e) {
                // If a put fails, the partly filled object is still returned and sent.
                e.printStackTrace();
            }

            return jsonRequest.toString();
        }

        @Override
        public void onRequestStarted(String tag) {
            // Only this tag's requests are handled here.
            if(tag.equalsIgnoreCase("delete_player_tag")){
                FontUtils.showProgressDialog(mContext, "Deleting Player");
            }
        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
            if(tag.equalsIgnoreCase("delete_player_tag")){
                FontUtils.hideProgressDialog(mContext);
                Toast toast = Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        @Override
        public void onRequestSuccess(String tag, Object response) {
            if(tag.equalsIgnoreCase("delete_player_tag")){
                ActionResponse actionResponse = (ActionResponse) response;
                if(actionResponse!=null){
                    // The status is turned to text before the compare, so "1" means success and
                    // "0" means a failure whose message is shown; any other value does nothing.
                    if (actionResponse.getStatus().toString().equalsIgnoreCase("1")){
                        FontUtils.hideProgressDialog(mContext);
                        // The player is removed by object rather than by position, so the right
                        // entry goes even if rows have shifted; notifyDataSetChanged then rebinds
                        // every row, which renumbers them.
                        mData.remove(player);
                        notifyDataSetChanged();
                        // This lets other listeners on the EventDispatcher react to the delete.
                        EventDispatcher.post(new PlayerChangedEvent(1, "delete"));
                    }
                    else if (actionResponse.getStatus().toString().equalsIgnoreCase("0")){
                        FontUtils.hideProgressDialog(mContext);
                        Toast toast = Toast.makeText(mContext, actionResponse.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        }
        /**
         * A card click is bound, but nothing happens.
         */
        @OnClick
        void onItemClick() {

        }
    }
}
