/*
 * Shows the fun-quiz screen: onCreate binds the views, sets up the toolbar and places a
 * FunnScorFragment in the funnscore_navigation_relative container. The fragment's argument comes
 * from the intent, either a challenger username or a quiz link. The information icon swaps in an
 * InformationFragment. Both fragments go on the back stack, so back presses first pop fragments
 * and finish the activity once none remain.
 */
package com.garbeza.upca.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.fragment.FunnScorFragment;
import com.garbeza.upca.fragment.InformationFragment;

public class FunnScorActivity extends BaseActivity{
@BindView(R.id.toolbar)
Toolbar toolbar;
@BindView(R.id.toolbar_title)
TextView toolbar_title;
@BindView(R.id.information)
ImageView information;

@SuppressLint("SetJavaScriptEnabled")
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_funnscor);
    ButterKnife.bind(this);
    setupToolbar();
    showFunnScorFragment();
}
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar_title.setText("Fun Quizzes");
        // The toolbar arrow goes through onBackPressed, so it pops fragments the same way the
        // device back key does.
        toolbar.setNavigationOnClickListener((View v)->{
            if (getSupportFragmentManager().getBackStackEntryCount()==2){
                onBackPressed();
            }
            else {
                onBackPressed();
            }

        });
    }

private void showFunnScorFragment() {
    FunnScorFragment funnScorFragment;
    // ChallengerUsername wins over funscor_link when both exist, and with neither the fragment
    // gets an empty string; both values go to the same newInstance parameter.
    if (getIntent().getExtras()!=null && getIntent().getExtras().get("ChallengerUsername")!=null){
        String ChallengerUsername = String.valueOf(getIntent().getExtras().get("ChallengerUsername"));
        funnScorFragment = FunnScorFragment.newInstance(ChallengerUsername);
    }else
    if (getIntent() !=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("funscor_link")!=null) {
        String funscor_link = String.valueOf(getIntent().getExtras().getString("funscor_link"));
        funnScorFragment = FunnScorFragment.newInstance(funscor_link);
    }else {
        funnScorFragment = FunnScorFragment.newInstance("");
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.funnscore_navigation_relative, funnScorFragment);
    // Even the first fragment goes on the back stack, which is why onBackPressed checks for an
    // empty stack.
    transaction.addToBackStack(null);
    transaction.commit();
}

    @OnClick(R.id.information)
    public void information(){
        InformationFragment fragment = new InformationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.funnscore_navigation_relative, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The first call pops the top fragment. If that leaves the stack empty, as after popping
        // the initial FunnScorFragment, a second call finishes the activity instead of showing an
        // empty container.
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        }
    }
}
