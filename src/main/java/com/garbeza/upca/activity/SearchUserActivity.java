/*
 * Sets up a toolbar with back navigation and a fixed title, then places the official-mode search
 * fragment. setActionVisible and setTitleText are public so the hosted fragments can change the
 * toolbar. Back first unwinds the fragment back stack, so a form pushed on top closes before the
 * screen does.
 */
package com.garbeza.upca.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garbeza.upca.R;
import com.garbeza.upca.fragment.SearchUserFragment;

/**
 * Hosts the official search: SearchUserFragment in official mode, in
 * fragment_container_add_official_navigation, where it also opens the add-official form. The
 * match comes in the optional "matchId" extra.
 */
public class SearchUserActivity extends BaseActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    TextView toolbarAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarAction = findViewById(R.id.toolbar_action);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Runs after the toolbar views are bound, since setTitleText uses those fields.
        setTitleText("Search Official");
        if (savedInstanceState == null) {
            // 0 when the caller sends no match.
            int matchId = getIntent().getIntExtra("matchId", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_add_official_navigation,
                            SearchUserFragment.newInstance("official", matchId))
                    .commit();
        }
    }

    public void setActionVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the action also gives up its space in the toolbar's
        // layout.
        toolbarAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        toolbarTitle.setText(title);
        // Every title change also resets the toolbar background to white.
        toolbar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        // Pops one entry per press: with one form pushed, the first press closes the form and the
        // second finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
