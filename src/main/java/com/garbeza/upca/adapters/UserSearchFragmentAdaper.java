/*
 * Binds each found user's name and profile image and, on tap, acts according to mode: it either
 * posts a request with this adapter as its ApiCallback or opens a fragment. The three public
 * constructors differ only in which team source they store (a membership, a team or a player
 * list), and teamId and the staff branch read whichever one is set. A successful reply shows the
 * server's message and leaves the search through close.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.activity.SearchUserActivity;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.PlayerChangedEvent;
import com.garbeza.upca.fragment.AddNewStaffFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.model.response.officials.MatchOfficialsResponse;
import com.garbeza.upca.objects.autoComplete.players.AddPlayerResponse;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.OfficialUrls;
import com.garbeza.upca.urls.TeamUrls2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Users found by SearchUserFragment. A tap uses the user in the screen's mode: "official" makes
 * the user the match's scorer, "staff" opens the staff form filled with the user, and "player" or
 * "add_instant_player" adds the user to the team's players.
 */
public class UserSearchFragmentAdaper extends RecyclerView.Adapter<UserSearchFragmentAdaper.MyViewHolder> implements ApiCallback {

    /**
     * Used as inflater context, image-loading context, toast context and, by cast, as the
     * FragmentActivity host.
     */
    private final Context mContext;
    private final List<MatchOfficialsResponse.Official> users;
    /**
     * Compared ignoring case; null or any value not listed in userPicked makes taps do nothing.
     */
    private final String mode;
    /**
     * Sent only by the "official" branch.
     */
    private final int matchId;
    /**
     * Only one of membership, myTeam and playerList is set, by whichever constructor was used; the
     * other two stay null.
     */
    private TeamMembership.Membership membership;
    private TeamResponse.MyTeam myTeam;
    private List<PlayerList.Player> playerList;

    public UserSearchFragmentAdaper(Context mContext, List<MatchOfficialsResponse.Official> users, String mode, TeamMembership.Membership membership, int matchId) {
        this(mContext, users, mode, matchId);
        this.membership = membership;
    }

    public UserSearchFragmentAdaper(Context mContext, List<MatchOfficialsResponse.Official> users, String mode, TeamResponse.MyTeam myTeam, int matchId) {
        this(mContext, users, mode, matchId);
        this.myTeam = myTeam;
    }

    public UserSearchFragmentAdaper(Context mContext, List<MatchOfficialsResponse.Official> users, String mode, List<PlayerList.Player> playerList, int matchId) {
        this(mContext, users, mode, matchId);
        this.playerList = playerList;
    }

    /**
     * Sets the shared final fields; each public constructor calls this first and then sets exactly
     * one team source.
     */
    private UserSearchFragmentAdaper(Context mContext, List<MatchOfficialsResponse.Official> users, String mode, int matchId) {
        this.mContext = mContext;
        this.users = users;
        this.mode = mode;
        this.matchId = matchId;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null users list, since size is read directly.
        return users.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_search_single_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MatchOfficialsResponse.Official user = users.get(position);
        holder.userNameTv.setText(user.getName());
        ImageLoader.loadProfileImage(mContext, holder.userIv, user.getImage());
        // The click captures the user object, so the tap acts on the user shown when the row was
        // bound.
        holder.itemView.setOnClickListener(v -> userPicked(user));
    }

    private void userPicked(MatchOfficialsResponse.Official user) {
        // Without a mode there is nothing to do, so the tap is ignored before any body is built.
        if (mode == null) {
            return;
        }
        JSONObject body = new JSONObject();
        // A JSONException from any put is only logged, and then nothing is sent or opened.
        try {
            if (mode.equalsIgnoreCase("official")) {
                body.put("user_id", user.getUserId());
                body.put("match_id", matchId);
                // This adapter is the callback, and the tag "update_scorer" is what
                // onRequestSuccess matches on to recognise the reply.
                new ServerRequest(mContext, Request.Method.POST, OfficialUrls.updateScorerUrl(), "update_scorer", this,
                        RequestHelper.getHeaders(), body.toString());
            } else if (mode.equalsIgnoreCase("staff")) {
                // Prefers the membership; otherwise passes myTeam, which is null when the
                // player-list constructor was used.
                AddNewStaffFragment fragment = membership != null
                        ? AddNewStaffFragment.newInstance(membership, true) : AddNewStaffFragment.newInstance(myTeam, true);
                // Nothing is posted here; the staff form takes over, so this branch never reaches
                // onRequestSuccess.
                open(fragment.withUser(user));
            } else if (mode.equalsIgnoreCase("player") || mode.equalsIgnoreCase("add_instant_player")) {
                // teamId may give null when no stored source carries a team id.
                body.put("player_team_id", teamId());
                body.put("user_id", user.getUserId());
                body.put("name", user.getName());
                body.put("email", user.getEmail());
                body.put("phone", user.getPhone());
                body.put("source", "android");
                // Tagged "add_player_tag" so onRequestSuccess can tell this reply from a scorer
                // update.
                new ServerRequest(mContext, Request.Method.POST, TeamUrls2.addPlayerTagUrl(), "add_player_tag", this,
                        RequestHelper.getHeaders(), body.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the stored source in the order membership, myTeam, then the first player whose
     * pivot has a team id; e.g. pivots [null, {teamId null}, {teamId 7}] give 7. Returns null when
     * none does. The return type is Object so whatever a getter returns goes straight into the
     * JSON body.
     */
    private Object teamId() {
        if (membership != null) {
            return membership.getTeamId();
        }
        if (myTeam != null) {
            return myTeam.getTeamId();
        }
        if (playerList != null) {
            for (PlayerList.Player p : playerList) {
                if (p.getPivot() != null && p.getPivot().getTeamId() != null) {
                    return p.getPivot().getTeamId();
                }
            }
        }
        return null;
    }

    /** Shows the fragment in the host's container, as SearchUserFragment does. */
    private void open(Fragment fragment) {
        // Casts the context to FragmentActivity; the container id then depends on the host type,
        // with CreateTeamActivity checked first and the bottom-navigation container as the
        // fallback.
        FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        if (mContext instanceof CreateTeamActivity) {
            transaction.replace(R.id.fragment_container_add_team_navigation, fragment);
        } else if (mContext instanceof SearchUserActivity) {
            transaction.replace(R.id.fragment_container_add_official_navigation, fragment);
        } else {
            transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment);
        }
        // Kept on the back stack so Back returns to the search results.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /** Back to the screen the search was opened from; a search activity of its own closes. */
    private void close() {
        // A host that is not a SearchUserActivity must be a FragmentActivity for the cast;
        // popBackStack is asynchronous, so the pop takes effect after this returns.
        if (mContext instanceof SearchUserActivity) {
            ((SearchUserActivity) mContext).finish();
        } else {
            ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Both the tag and the parsed type must match; a reply of any other type is ignored
        // without a toast.
        if ("update_scorer".equals(tag) && response instanceof InterestResponse) {
            InterestResponse reply = (InterestResponse) response;
            Toast.makeText(mContext, reply.getMessage(), Toast.LENGTH_SHORT).show();
            // Only status 1 leaves the search; any other or missing status keeps the user here
            // with just the message shown.
            if (reply.getStatus() != null && reply.getStatus() == 1) {
                close();
            }
        } else if ("add_player_tag".equals(tag) && response instanceof AddPlayerResponse) {
            AddPlayerResponse reply = (AddPlayerResponse) response;
            Toast.makeText(mContext, reply.getMessage(), Toast.LENGTH_SHORT).show();
            if (reply.getStatus() != null && reply.getStatus() == 1) {
                // Posted only on success, and before close, so subscribers hear of the added
                // player.
                EventBusHelper.post(new PlayerChangedEvent(1, "add"));
                close();
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Every tag and error get the same message; the error and serverAnswered are not read, and
        // the search stays open.
        Toast.makeText(mContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView userNameTv;
        final ImageView userIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            userNameTv = itemView.findViewById(R.id.user_search_single_name_tv);
            userIv = itemView.findViewById(R.id.user_search_image_iv);
        }
    }
}
