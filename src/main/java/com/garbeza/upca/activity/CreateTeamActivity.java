/*
 * Hosts one of two team fragments and lends them its toolbar. onCreate binds the views, styles the
 * toolbar, reads the intent and then picks the fragment. With a CREATE_MATCH_TAG extra it shows
 * CreateMatchTeamFragment for the chosen team name; otherwise it shows NewTeamFragment for the
 * tournament. The toolbar's save action is forwarded to whichever fragment is found by tag, and
 * fragments can call the public setters to change the title and action text.
 */
package com.garbeza.upca.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.fragment.CreateMatchTeamFragment;
import com.garbeza.upca.fragment.NewTeamFragment;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.utils.FontUtils;

import java.util.Objects;

public class CreateTeamActivity extends BaseActivity {
    @BindView(R.id.tournamentCreateSaveBtn)
    TextView toolbar_action;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.fragment_container_add_team_navigation)
    RelativeLayout fragment_container_add_team_navigation;
    Typeface typeface;
    TournamentResponse.TournamentDetails teamDetails;
    String createMatchTag;
    String teamName;

    private void setToolbarTitle(String title) {
        toolbarTitle.setTypeface(typeface, Typeface.NORMAL);
        toolbarTitle.setText(title);
    }

    private void showTeamFragment() {
        // createMatchTag selects the flow. Each fragment gets its own tag, which
        // performActionOnDonr later relies on.
        if(createMatchTag != null) {
            CreateMatchTeamFragment teamFragment = CreateMatchTeamFragment.newInstance(createMatchTag, teamName, teamDetails);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_container_add_team_navigation, teamFragment, "TEAM_MATCH_FRAGMENT_TAG");
            transaction.addToBackStack("open_search_fragment_tag");
            transaction.commit();
        } else {
            NewTeamFragment teamFragment = NewTeamFragment.newInstanceForTournament(teamDetails);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_container_add_team_navigation, teamFragment, "TEAM_FRAGMENT_TAG");
            transaction.addToBackStack("open_search_fragment_tag");
            transaction.commit();
        }
    }

    /**
     * Team names are read only when the match tag is present. If both TeamA and TeamB are present,
     * TeamB is read last and wins.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            teamDetails = (TournamentResponse.TournamentDetails) getIntent().getSerializableExtra("tournamentDetails");
            if(getIntent().getExtras().getString("CREATE_MATCH_TAG") != null) {
                createMatchTag = getIntent().getExtras().getString("CREATE_MATCH_TAG");
                if(getIntent().getExtras().getString("TeamA") != null)
                    teamName = getIntent().getExtras().getString("TeamA");

                if(getIntent().getExtras().getString("TeamB") != null)
                    teamName = getIntent().getExtras().getString("TeamB");
            }
        }
    }

    public void setActionVisible(boolean visible) {
        if (visible) {
            toolbar_action.setVisibility(View.VISIBLE);
        } else {
            toolbar_action.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title){
        setToolbarTitle(title);
        // Every title or action change also resets the toolbar background to white.
        toolbar.setBackgroundColor(Color.WHITE);
    }

    public void setActionText(String text){
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar_action.setTypeface(FontUtils.getBoldTypeface(getContext()));
        this.toolbar_action.setText(text);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The single fragment was added to the back stack, so the first back press pops it, the
        // count drops to 0 and the activity finishes instead of showing an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        ButterKnife.bind(this);
        // readIntentExtras must run before showTeamFragment, which depends on createMatchTag and
        // teamName.
        setupToolbar();
        readIntentExtras();
        showTeamFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the match flow the toolbar is set up again on every resume, so the save action is
        // shown with the "Teams" title.
        if(createMatchTag != null) {
            setActionVisible(true);
            setTitleText("Teams");
            setActionText("Save Team");
        }
    }

    @OnClick(R.id.tournamentCreateSaveBtn)
    public void performActionOnDonr() {
        // Both lookups run, but only the fragment that showTeamFragment added can be found,
        // because each was added under its own tag.
        NewTeamFragment createTeamFragment = (NewTeamFragment) getSupportFragmentManager().findFragmentByTag("TEAM_FRAGMENT_TAG");
        if (createTeamFragment != null) {
            createTeamFragment.saveBtnPressed();
        }

        CreateMatchTeamFragment createMatchTeamFragment = (CreateMatchTeamFragment) getSupportFragmentManager().findFragmentByTag("TEAM_MATCH_FRAGMENT_TAG");
        if (createMatchTeamFragment != null) {
            createMatchTeamFragment.saveButtonPressed();
        }
    }


    public void setupToolbar() {
        toolbarTitle.setTypeface(typeface, Typeface.NORMAL);
        toolbarTitle.setText("Team");
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved
    }
}
