/*
 * Lists teams with a check box each and collects the ids of the checked teams for one group. The
 * constructor takes the group letter from the last character of the given label. onBindViewHolder
 * checks and records teams that already belong to that group, and restores the checked state of
 * the other teams from selectedTeamIds. User taps on a check box reach checkBoxClicked, which adds
 * or removes the team id. Callers read the collected ids through getSelectedTeamIds.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.api.team.TeamListResponse2;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecificGroupFragmentAdapter extends RecyclerView.Adapter<SpecificGroupFragmentAdapter.MyViewHolder> {

    private Context mContext;
    List<TeamListResponse2.Group> teams;
    private List<String> mData;
    LayoutInflater inflater;
    String groupLetter;
    /**
     * Ids of the checked teams. It starts empty and is filled both by binding and by check box
     * taps.
     */
    List<Integer> selectedTeamIds;

    public SpecificGroupFragmentAdapter(Context context, String letter, List<TeamListResponse2.Group> teamList) {
        this.mContext = context;
        this.teams = teamList;
        this.inflater = LayoutInflater.from(context);
        // Example: the label "Group A" gives "A". An empty label makes substring throw.
        this.groupLetter = letter.substring(letter.length()-1).trim();
        selectedTeamIds = new ArrayList<>();
    }

    /**
     * Returns the same list the adapter keeps, not a copy, so the caller sees later changes to the
     * checks.
     */
    public List<Integer> getSelectedTeamIds(){
        if (selectedTeamIds!=null){
            return selectedTeamIds;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        TeamListResponse2.Group team = teams.get(i);
        // A team whose group name equals the letter is checked on every bind, and its id is added
        // if it is missing. Such a team is selected again each time its row is bound.
        if (team.getGroupName() != null && team.getGroupName().equals(groupLetter)){
            myViewHolder.bindTeam(team);
            myViewHolder.teamCb.setChecked(true);
            if (!selectedTeamIds.contains(team.getTeamId())){
                selectedTeamIds.add(team.getTeamId());
            }
        }else{
            myViewHolder.bindTeam(team);
            // The other rows take their state from selectedTeamIds, so a recycled check box does
            // not show the previous team's state.
            myViewHolder.teamCb.setChecked(selectedTeamIds.contains(team.getTeamId()));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.specific_group_team_item_layout, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.specific_group_team_name_tv)
        TextView teamName;
        @BindView(R.id.specific_group_team_icon_iv)
        ImageView teamIcon;
        @BindView(R.id.specific_group_team_check_box)
        CheckBox teamCb;
        TeamListResponse2.Group team;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each pass of the loop writes to the same name and icon views, so the row shows the last
         * member in the list; with a null member list the views keep what they showed before.
         */
        public void bindTeam(TeamListResponse2.Group team) {
            this.team = team;
            if (team.getMembers() != null) {
                for (int i = 0; i < team.getMembers().size(); i++) {
                    teamName.setText(((TeamListResponse2.Member) team.getMembers().get(i)).getName());
                    ImageLoader.loadImage(mContext, teamIcon, ((TeamListResponse2.Member) team.getMembers().get(i)).getLogoUrl());
                }
            }
        }

        @OnClick
        public void checkBoxClicked(){
            // This runs after the tap has already toggled the box, so isChecked gives the new
            // state. Adding does not check for duplicates.
            if (teamCb.isChecked()){
                selectedTeamIds.add(team.getTeamId());
            }
            if (!teamCb.isChecked()){
                selectedTeamIds.remove(team.getTeamId());
            }
        }
    }
}
