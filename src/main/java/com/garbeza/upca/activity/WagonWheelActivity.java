/*
 * Runs a two-step picker inside one container. The bowling-length fragment comes first, then the
 * scoring-area fragment, and the result is posted as a FieldSelectionEvent on EventBus after
 * finish(). With the intent extra "data" equal to "1", only the length step is used, and Ok posts
 * the length type with area 0. Otherwise Ok on the length step opens the scoring area, and Ok
 * there with an area chosen posts the length type and the area code. Skip either posts (0, 0) or
 * jumps past the length step, which makes the length in the event 0. Back returns from the area
 * step to the length step and clears the skip.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.fragment.WagonWheelFragment;
import com.garbeza.upca.events.EventBus;
import com.garbeza.upca.events.FieldSelectionEvent;

import java.util.Objects;

public class WagonWheelActivity extends BaseActivity {

    /**
     * Any value other than "1", compared ignoring case, selects the two-step flow.
     */
    public String data = "0";
    /**
     * Passed to WagonWheelFragment.newInstance when the scoring-area step is first opened.
     */
    public int run = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.dialog_ok_btn)
    Button dialog_ok_btn;
    @BindView(R.id.dialog_skip_btn)
    Button dialog_skip_btn;

    WagonWheelFragment wagonWheelFragment;
    WagonWheel_Bowling_Length bowlingLengthFragment;
    /**
     * Set by dialog_skip and cleared by onBackPressed; while true, Ok accepts no length and the
     * event carries length 0.
     */
    public boolean skipped = false;

    /**
     * Each call adds a back-stack entry, and onBackPressed relies on a count above 1 meaning the
     * scoring area is on screen.
     */
    public void showFragment(Fragment fragment, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.newslide_in_left1, R.anim.newslide_out_right);
        ft.addToBackStack(tag);
        ft.replace(R.id.wagonwheel_container, fragment, tag);
        ft.commit();
    }

    /**
     * The binding class connects dialog_ok_btn clicks to this method.
     */
    @OnClick
    public void dialog_Ok() {
        if (data != null && data.equalsIgnoreCase("1")) {
            // Only non-empty text is required here, so in the length-only flow a touch outside
            // every zone still finishes and posts type 0.
            if (bowlingLengthFragment != null && bowlingLengthFragment.selected != null && bowlingLengthFragment.selected.getText().length() > 0) {
                finish();
                // selectedType is static in the fragment, so it holds the last touch even after
                // finish().
                EventBus.post(new FieldSelectionEvent(WagonWheel_Bowling_Length.selectedType, 0));
            } else {
                Toast.makeText(this, "Please select Bowling Length.", Toast.LENGTH_LONG).show();
            }
        } else {

            // && binds tighter than ||, so skipped alone passes the test even with no length
            // chosen.
            if (bowlingLengthFragment != null && bowlingLengthFragment.selected != null && bowlingLengthFragment.selected.getText().length() > 0
                    && !bowlingLengthFragment.selected.getText().toString().equalsIgnoreCase("Noting Selected")
                    || skipped) {
                setOkButtonText("Submit");
                setTitleText("Scoring Area");
                // The fragment is created once and reused, so a chosen area survives going back
                // and forth.
                if (wagonWheelFragment == null)
                    wagonWheelFragment = WagonWheelFragment.newInstance(run);
                if (wagonWheelFragment != null)
                    showFragment(wagonWheelFragment, "SCORING_AREA");

                // commit() is asynchronous, so this finds the fragment shown before this press.
                // The first press from the length step still sees the length fragment, shows the
                // area toast and moves on. A later press with an area chosen finishes.
                Fragment dataFragment = getSupportFragmentManager().findFragmentById(R.id.wagonwheel_container);
                if (wagonWheelFragment != null && wagonWheelFragment.selected != null && wagonWheelFragment.selected.getText().length() > 0
                        && dataFragment instanceof WagonWheelFragment) {
                    finish();
                    // For example, after skipping and choosing "Cover", the event is (0, 3).
                    EventBus.post(new FieldSelectionEvent(skipped ? 0 : WagonWheel_Bowling_Length.selectedType, getAreaCode(wagonWheelFragment.selected.getText().toString())));
                } else {
                    Toast.makeText(this, "Please select Scoring Area.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please select Bowling Length.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick
    public void dialog_skip() {
        if (data != null && data.equalsIgnoreCase("1")) {
            finish();
            EventBus.post(new FieldSelectionEvent(0, 0));
        } else {
            skipped = true;
            setOkButtonText("Submit");
            setTitleText("Scoring Area");
            if (wagonWheelFragment == null)
                wagonWheelFragment = WagonWheelFragment.newInstance(run);
            if (wagonWheelFragment != null)
                showFragment(wagonWheelFragment, "SCORING_AREA");

            Fragment dataFragment = getSupportFragmentManager().findFragmentById(R.id.wagonwheel_container);
            // As with Ok, the first skip still finds the length fragment and only moves to the
            // area step; a skip pressed on the area step posts (0, 0).
            if (dataFragment != null) {
                if (dataFragment instanceof WagonWheelFragment) {
                    finish();
                    EventBus.post(new FieldSelectionEvent(0, 0));
                }
            }
        }
    }

    /**
     * Null text is ignored and the button keeps its label.
     */
    public void setOkButtonText(String text) {
        if (text != null)
            dialog_ok_btn.setText(text);
    }

    public void setTitleText(String text) {
        if (text != null)
            toolbar_title.setText(text);
    }

    public String title;

    /**
     * Maps an area label to a code from 1 to 17; any other label, for example "Point", returns -1.
     */
    public int getAreaCode(String area) {
        int x = -1;
        switch (area) {
            case "Third Man":
                x = 1;
                break;
            case "Backward Point":
                x = 2;
                break;
            case "Cover":
                x = 3;
                break;
            case "Long Off":
                x = 4;
                break;
            case "Fine Leg":
                x = 5;
                break;
            case "Square Leg":
                x = 6;
                break;
            case "Mid Wicket":
                x = 7;
                break;
            case "Long On":
                x = 8;
                break;
            case "Deep Cover":
                x = 9;
                break;
            case "Mid Off":
                x = 10;
                break;
            case "Mid On":
                x = 11;
                break;
            case "Gully":
                x = 12;
                break;
            case "Short Fine Leg":
                x = 13;
                break;
            case "Deep Square Leg":
                x = 14;
                break;
            case "Deep Mid Wicket":
                x = 15;
                break;
            case "Deep Backward Point":
                x = 16;
                break;
            case "Slip":
                x = 17;
                break;

        }
        return x;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // The first length fragment is itself on the back stack, so a count of 1 means the length
        // step is showing.
        if (fm.getBackStackEntryCount() > 1) {
            // The pop brings back the length fragment, so the labels and the skip flag are reset
            // to match it.
            fm.popBackStackImmediate();
            skipped = false;
            setTitleText("Bowling Length");
            setOkButtonText("Next");

        } else {
            // finish() closes the activity instead of just popping the last entry and leaving an
            // empty container.
            super.onBackPressed();
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wagonwheel);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        // Extras are read before the first fragment is shown, so run and data are in place for
        // both steps.
        if (intent.hasExtra("data")) data = intent.getStringExtra("data");
        if (intent.hasExtra("run")) run = intent.getIntExtra("run", 0);
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            setTitleText(title);
        }
        // newInstance may hand back a shared static instance rather than a new fragment.
        if (bowlingLengthFragment == null) bowlingLengthFragment = WagonWheel_Bowling_Length.newInstance();
        if (bowlingLengthFragment != null) showFragment(bowlingLengthFragment, "BOWLING_AREA");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button, including stepping back from the
        // scoring area.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
