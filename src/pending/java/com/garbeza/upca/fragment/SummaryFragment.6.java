package com.garbeza.upca.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.livescore.model.MatchResponse;
import com.garbeza.upca.events.EndInningEvent;
import com.garbeza.upca.events.EventHelper;
import com.garbeza.upca.events.MatchEndEvent;
import com.garbeza.upca.events.ScoreboardUpdateEvent;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.d.e_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummaryFragment extends BaseFragment implements ApiCallback {
    BottomSheetDialog bottomSheet;
    String commentaryText;
    public int matchId;
    public int inningNumber;

    String extraType;


    int currentBall;
    int fielderId;
    int assistFielderId;
    int ballsInOver;
    int ballCount;
    int innings;
    Boolean isEnabled;
    private Boolean isScorer;
    int ballNumber;
    int ballIndex;

    LiveMatch matchDetail;
    private Pusher pusher;

    @BindView
    LinearLayout extraTypeLayout;

    @BindView
    LinearLayout rwide,rnoball,rbye,rlbye,rout;

    @BindView
    RelativeLayout root1;

    public void captureScoreboard() {
        // The capture is stored on a static field of the activity, so it outlives this fragment.
        CricketMatchScoreboardActivity.scoreboardImage = FontUtils.saveCapture(getActivity(), FontUtils.captureView(root1));
    }
    public void connectPusher()
    {   isScorer=false;
        loadMatchSummary();
        PusherOptions options = new PusherOptions();
        options.b("ap2");

        pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        pusher.a();

        // Channel and event names come from matchId at the moment of this call. For example,
        // matchId 42 gives channel "match-42" and event "match-42.updated". Set matchId first;
        // changing it later does not move the subscription.
        pusher.a("match-"+matchId).a("match-"+matchId+".updated", new e_2() {
            @Override
            public void a(String channelName, String eventName, final String data) {
                Gson gson =new Gson();
                try {
                    MatchResponse response = gson.fromJson(data,MatchResponse.class);
                    matchDetail=response.getMatch();
                }catch (Exception  e){
                    // ignored, invalid JSON data, json not match with model
                }
                // A detached fragment has no activity, so the update is dropped rather than
                // posted.
                if(getActivity()==null)return;
                // Views are only touched through runOnUiThread, because this callback is not
                // assumed to run on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(matchDetail.getStatus()!=null)
                            updateMatchViews(matchDetail);
                    }
                });

            }

        });
    }

    public void refreshSelection(){

        // Replays processBall with ballIndex as the first argument and 0 as the second.
        processBall(ballIndex,0);
    }

    public int dpToPx(int dp) {
        // For example, 16 dp at density 2.75 is 44 px after rounding.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
    /**
     * Values travel as arguments so they survive the fragment being recreated. The keys here must
     * match whatever reads them back.
     */
    public static SummaryFragment newInstance(int matchId,int tournamentId,int currentInningId,boolean  isScorer,boolean isMatchCompleted){
        Bundle bundle = new Bundle();
        bundle.putInt("match_id",matchId);
        bundle.putInt("tournament_id",tournamentId);
        bundle.putInt("currentInningId",currentInningId);
        bundle.putBoolean("isScorer",isScorer);
        bundle.putBoolean("isMatchCompleted",isMatchCompleted);
        SummaryFragment summaryFragment = new SummaryFragment();
        summaryFragment.setArguments(bundle);
        return summaryFragment;
    }

    /**
     * Each id must name an ImageView inside extraTypeLayout. Ids outside the five cases are
     * deselected but keep their drawable.
     */
    public void resetExtraTypeIcons(int... illIds) {
        for (int id : illIds) {
            ImageView iv = extraTypeLayout.findViewById(id);
            iv.setSelected(false);  // reset selection

            switch (id) {

                case R.id.summary_wide_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.wide_icon_unselected_new));
                    break;

                case R.id.summary_noball_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.noball_icon_unselected_new));
                    break;

                case R.id.summary_bye_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bye_icon_unslected_new));
                    break;

                case R.id.summary_lbye_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.legbye_icon_unselected_new));
                    break;

                case R.id.summary_out_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.out_icon_unselected_new));
                    break;
            }
        }
    }

    /**
     * Order matters: only the first id is highlighted and the rest turn white. bottomSheet must be
     * showing and contain each id as a LinearLayout.
     */
    public void highlightLayouts(int... ids) {
        int index = 0;
        for (int id : ids) {
            LinearLayout ll = bottomSheet.findViewById(id);

            // first layout is highlighted, the rest are white
            if (index == 0) {
                ll.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
            } else {
                ll.setBackgroundColor(getResources().getColor(R.color.white));
            }
            index++;
        }
    }



    /**
     * updateInning and EndInningEvent happen before the dialog and whatever the user answers. Only
     * the ball action waits for "Yes".
     */
    private void confirmEndInning(int moveToNextActivity) {
        CricketMatchScoringUtils.updateInning(matchId,innings);
        if(moveToNextActivity==1) {
            Log.e("funngageerror", "open");
            EventHelper.post(new EndInningEvent());
        }
        Log.e("funngageerror", "showing");

        // isEnabled must be non-null because it is unboxed here. It is set false once the dialog
        // is shown so repeated calls cannot stack dialogs, and either button sets it true again.
        if(isEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.a("Are you sure you want to End Inning?");
            builder.a(false);
            builder.a("No/Edit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    isEnabled = true;
                    dialog.cancel();
                }

            });
            builder.b("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    isEnabled = true;
                    dialog.cancel();
                    // The dialog is cancelled before the ball action runs, so the action starts
                    // with no dialog on screen.
                    handleBallAction(1, 1, 0);

                }
            });


            AlertDialog alertDialog = builder.a();
            alertDialog.show();
            isEnabled = false;
        }


    }

    /**
     * MAIN thread is required because captureScoreboard draws the live view hierarchy.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScoreboardUpdateEvent event) {

            if(event!=null) {
                if (event.isCaptureRequested()) {

                    captureScoreboard();


                }
            }


        // Because these handlers are sticky, an event posted before this fragment registered is
        // still delivered once on registration. Clearing it here keeps it from being delivered
        // again on the next registration.
        ScoreboardUpdateEvent s = EventBus.getDefault().getStickyEvent(ScoreboardUpdateEvent.class);
        if (s != null) {
            EventBus.getDefault().removeStickyEvent(s); // remove sticky event to avoid repeat
        }
    }
    /**
     * Only the shape around the dot is checked, not whether the parts are digits. "3.2" and "3"
     * pass. "3.", ".2", "." and "" fail. "1.2.3" and "a.b" pass. overs must be non-null.
     */
    public Boolean isValidOvers(String overs){
        Boolean isValid=false;
        if(overs.split("\\.").length>=2){
            if(overs.toString().split("\\.")[0].equals("")||overs.toString().split("\\.")[1].equals("")) {
                 isValid = false;
            } else {
                 isValid = true;
            }
        }
        else if(overs.split("\\.").length==1){
            // split drops a trailing empty part, so "3." yields one part; the dot test is what
            // rejects it.
            if(overs.contains(".")){
                isValid = false;
            }else if(!overs.toString().split("\\.")[0].equals("")){
                isValid = true;
            }else {
                isValid = false;
            }
        }
        return isValid;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEndEvent event) {
        if(event!=null) {
            // The null check must come before ==, because comparing with the int matchId unboxes
            // the value. The cast assumes the host is CricketMatchScoreboardActivity.
            if (event.getMatchId()!=null && event.getMatchId()==matchId) {
                ((CricketMatchScoreboardActivity)getActivity()).reloadScoreboard();
            }
        }


        MatchEndEvent s = EventBus.getDefault().getStickyEvent(MatchEndEvent.class);
        if (s != null) {
            EventBus.getDefault().removeStickyEvent(s); // remove sticky event to avoid repeat
        }
    }

    /**
     * type selects the extra: 1 wide, 2 no-ball, 3 bye, 4 leg bye, matching the labels set below.
     */
    public void showScoringDialog(String title,int type){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set the custom dialog components - text, image and button
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.showdialogforscoring);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView balltypev= (TextView) dialog.findViewById(R.id.balltypev);
        TextView typev= (TextView) dialog.findViewById(R.id.typev);
        TextView totalrunsv= (TextView) dialog.findViewById(R.id.totalrunsv);
        TextView cancelv= (TextView) dialog.findViewById(R.id.cancelv);
        TextView okv= (TextView) dialog.findViewById(R.id.okv);

        EditText inputValue= (EditText) dialog.findViewById(R.id.inputvalue);

        Button byev= (Button)dialog.findViewById(R.id.byev);
        Button lbyev= (Button)dialog.findViewById(R.id.lbyev);
        Button frombat= (Button)dialog.findViewById(R.id.frombat);


        CheckBox isboundar= (CheckBox) dialog.findViewById(R.id.isboundary);

        if(inputValue.requestFocus()){
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        }
        balltypev.setText(title);
        isboundar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // ballNumber carries the boundary flag into processBall: 1 when checked, 0
                // otherwise.
                if(b){
                    ballNumber=1;

                }else {
                    ballNumber=0;

                }
            }
        });


        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }



            @Override
            public void afterTextChanged(Editable editable) {
                // For types 1 and 3, only 4 counts as a boundary. Types 2 and 4 also accept 6. The
                // checkbox is shown only while a boundary value is entered.
                if(type==1||type==3) {
                    if(inputValue.getText().toString().equalsIgnoreCase("4")){
                        isboundar.setChecked(true);
                        isboundar.setVisibility(View.VISIBLE);
                        ballNumber=1;
                    }else {
                        isboundar.setChecked(false);
                        isboundar.setVisibility(View.GONE);
                        ballNumber=0;
                    }
                }
                else{
                    if(inputValue.getText().toString().equalsIgnoreCase("4")||inputValue.getText().toString().equalsIgnoreCase("6")){
                        isboundar.setChecked(true);
                        isboundar.setVisibility(View.VISIBLE);
                        ballNumber=1;
                    }else {
                        isboundar.setChecked(false);
                        isboundar.setVisibility(View.GONE);
                        ballNumber=0;
                    }
                }
            }
        });

        // Wide and no-ball start at 1 run because one run is added to whatever is entered. Byes
        // and leg byes start at 0.
        if(type==1){
            totalrunsv.setText("1 Runs");
            typev.setText("WD");
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            frombat.setVisibility(View.GONE);
            byev.setBackground(getResources().getDrawable(R.drawable.undelected));
            byev.setTextColor(getResources().getColor(R.color.undelectedtext));
            lbyev.setBackground(getResources().getDrawable(R.drawable.undelected));
            lbyev.setTextColor(getResources().getColor(R.color.undelectedtext));
        }
        else if(type==2){
            totalrunsv.setText("1 Runs");
            typev.setText("NB");

        }
        else if(type==3){

            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            frombat.setVisibility(View.GONE);
            byev.setBackground(getResources().getDrawable(R.drawable.undelected));
            byev.setTextColor(getResources().getColor(R.color.undelectedtext));
            lbyev.setBackground(getResources().getDrawable(R.drawable.undelected));
            lbyev.setTextColor(getResources().getColor(R.color.undelectedtext));
            totalrunsv.setText("0 Runs");
            typev.setText("BY");

        }
        else if(type==4){


            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            frombat.setVisibility(View.GONE);
            byev.setBackground(getResources().getDrawable(R.drawable.undelected));
            byev.setTextColor(getResources().getColor(R.color.undelectedtext));
            lbyev.setBackground(getResources().getDrawable(R.drawable.undelected));
            lbyev.setTextColor(getResources().getColor(R.color.undelectedtext));
            totalrunsv.setText("0 Runs");
            typev.setText("LB");

        }
        // Both watchers on inputValue run on every edit. This one only recomputes the total.
        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the out selection, so the out branch in the OK handler runs only
                // when the field was never changed, and the wide check there sees rout unselected
                // once anything has been typed.
                rout.setSelected(false);
                if(inputValue.getText().toString().trim().length()!=0){
                    // Parsing assumes the text holds an integer; the length check only rules out
                    // empty input.
                    int x = Integer.parseInt(inputValue.getText().toString());

                    if(type==1){

                        // For example, a wide with 2 entered shows "3 Runs", while a bye with 2
                        // entered shows "2 Runs".
                        totalrunsv.setText((x + 1) + " Runs");

                    }
                    else if(type==2){
                        totalrunsv.setText((x+1)+" Runs");

                    }
                    else{
                        totalrunsv.setText(x+" Runs");
                    }
                }else{
                    if(type==1){
                        totalrunsv.setText("1 Runs");
                    }
                    else if(type==2){
                        totalrunsv.setText("1 Runs");
                    }
                    else {
                        totalrunsv.setText("0 Runs");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        frombat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle state is read back from the text colour: light_gray1 means off and white
                // means on. Any other colour, such as undelectedtext set for types 1, 3 and 4,
                // matches neither branch, so the click does nothing.
                if(frombat.getTextColors().getDefaultColor()==getResources().getColor(R.color.light_gray1)){
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    frombat.setTextColor(getResources().getColor(R.color.white));
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));

                    // rbye and rlbye mirror which of the three buttons is active. The OK handler
                    // reads them to choose between no-ball, no-ball-bye and no-ball-leg-bye.
                    rlbye.setSelected(false);
                    rbye.setSelected(false);

                }else if(frombat.getTextColors().getDefaultColor()==getResources().getColor(R.color.white)) {
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    frombat.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                }

            }
        });

        byev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(byev.getTextColors().getDefaultColor()==getResources().getColor(R.color.light_gray1)){
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    byev.setTextColor(getResources().getColor(R.color.white));
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    frombat.setTextColor(getResources().getColor(R.color.light_gray1));
                    rlbye.setSelected(false);
                    rbye.setSelected(true);

                }else if(byev.getTextColors().getDefaultColor()==getResources().getColor(R.color.white)) {
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);
                }

            }
        });

        lbyev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(lbyev.getTextColors().getDefaultColor()==getResources().getColor(R.color.light_gray1)){
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    lbyev.setTextColor(getResources().getColor(R.color.white));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    frombat.setTextColor(getResources().getColor(R.color.light_gray1));
                    rlbye.setSelected(true);
                    rbye.setSelected(false);

                }else if(lbyev.getTextColors().getDefaultColor()==getResources().getColor(R.color.white)) {
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);

                }

            }
        });
        cancelv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancelling resets extraType to "fine" and clears all five extra selections, so
                // no partial choice carries into the next ball.
                extraType = "fine";
                int[] ids = {R.id.rwide, R.id.rnoball, R.id.rbye, R.id.rlbye, R.id.rout};
                clearExtraSelection(ids);


            }
        });

        okv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isValidData=true;
                if(inputValue.getText().toString().trim().length()>0) {
                    if(type==3||type==4){
                        // Byes and leg byes need 1 to 15 runs; wide and no-ball also accept 0.
                        if(Integer.parseInt(inputValue.getText().toString())>15||Integer.parseInt(inputValue.getText().toString())<1) {
                            isValidData=false;
                            Toast.makeText(getActivity(), "Please enter number between 1 to 15 ", Toast.LENGTH_SHORT).show();

                        }
                    }else {
                        if(Integer.parseInt(inputValue.getText().toString())>15||Integer.parseInt(inputValue.getText().toString())<0) {
                            isValidData=false;
                            Toast.makeText(getActivity(), "Please enter number between 0 to 15 ", Toast.LENGTH_SHORT).show();

                        }
                    }


                    if(isValidData) {
                        int run = Integer.parseInt(inputValue.getText().toString());
                        if (inputValue.getText().toString().trim().length() > 0) {
                            // Wide (not out)
                            if (type == 1 && !rout.isSelected()) {
                                processBall(run, ballNumber);
                            }
                            // No Ball (no bye/legbye)
                            else if (type == 2 && !rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball";
                                processBall(run, ballNumber);

                                // rnoball is not in this list, so the no-ball selection stays
                                // highlighted after recording.
                                int[] ids = {R.id.rlbye, R.id.rwide, R.id.rout};
                                clearExtraSelection(ids);
                            }
                            // No Ball Leg Bye
                            else if (type == 2 && !rbye.isSelected() && rlbye.isSelected()) {
                                extraType = "no-ball-leg-bye";
                                processBall(run, ballNumber);
                                int[] ids = {R.id.rbye, R.id.rwide, R.id.rout};
                                clearExtraSelection(ids);
                            }
                            // No Ball Bye
                            else if (type == 2 && rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball-bye";
                                processBall(run, ballNumber);
                                int[] ids = {R.id.rbye, R.id.rlbye, R.id.rout, R.id.rwide};
                                clearExtraSelection(ids);
                            }
                            // Default fallback
                            else {
                                processBall(run, ballNumber);
                            }

                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Please enter runs to proceed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {

                    // Empty input is refused for byes and leg byes, but accepted as 0 runs for
                    // wide and no-ball.
                    if(type==3||type==4){

                        Toast.makeText(getActivity(), "Please enter number between 1 to 15 ", Toast.LENGTH_SHORT).show();

                    }else {

                        if(type==2){
                            if (!rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball";
                            }
                            else if (!rbye.isSelected() && rlbye.isSelected()) {
                                extraType = "no-ball-leg-bye";
                            }
                            else if (rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball-bye";
                            }
                        }
                        // An out goes to the out-type dialog instead of recording the ball here.
                        if(rout.isSelected()){
                            showOutTypeDialog();
                            dialog.dismiss();
                        }else{

                            // Here the second argument is always 1, whatever the boundary checkbox
                            // says.
                            processBall(0,1);
                            dialog.dismiss();

                        }
                    }
                }
            }
        });
    }



}
