package com.garbeza.upca.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.event.CountEvent;
import com.garbeza.upca.event.FielderEvent;
import com.garbeza.upca.event.TextEvent;
import com.garbeza.upca.livescore.model.BallState;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This fragment shows the live match summary and lets a scorer record each ball. Extras go through
 * a dialog, wagon wheel and fielder selection come back as EventBus events, and request progress
 * and failures are reported through ApiCallback.
 */
public class SummaryFragment extends BaseFragment implements ApiCallback {
    @BindView(R.id.summary_layout)
    RelativeLayout summary_layout;
    public int matchId;
    @BindView(R.id.out)
    LinearLayout rout;
    @BindView(R.id.wide3)
    LinearLayout rwide;
    @BindView(R.id.noball3)
    LinearLayout rnoball;
    @BindView(R.id.bye3)
    LinearLayout rbye;
    @BindView(R.id.lbye3)
    LinearLayout rlbye;
    BallState ballResult;
    LiveMatch matchDetail;
    int ballType;
    @BindView(R.id.ttout)
    TextView tout;
    int ballOutcomeId;
    private int wicketType;
    int fielderId;
    private int strikerId;
    private int nonStrikerId;
    private int bowlerId;
    int assistFielderId;
    public int inningNumber;
    String extraType;
    private int selectedRun;
    String ballNote;
    int ballsInOver;
    int ballsInOver2;
    int ballNumber;
    int ballNumber2;
    int ballCount;
    int ballCount2;
    int innings;
    private Boolean isScorer;
    private boolean nonScorerEnteredFirstTime;

    /**
     * The extra dialog shows a different set of toggle buttons for each ballType. On OK it
     * resolves extraType from the toggles, validates the run count, and either records the ball or
     * opens the wagon wheel.
     */
    public void showExtraDialog(final int ballType) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or an outside tap. It only closes through a valid
        // OK press.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.showdialogforscoring2);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final EditText inputvalue = (EditText) dialog.findViewById(R.id.inputvalue);
        final TextView okv = (TextView) dialog.findViewById(R.id.okv);
        final Button wide = (Button) dialog.findViewById(R.id.wide);
        final Button noball = (Button) dialog.findViewById(R.id.noball);
        final Button byev = (Button) dialog.findViewById(R.id.byev);
        final Button lbyev = (Button) dialog.findViewById(R.id.lbyev);
        final RelativeLayout v1 = (RelativeLayout) dialog.findViewById(R.id.v1);
        // The keyboard is forced open only after the run field has taken focus, so typing goes
        // straight into it.
        if (inputvalue.requestFocus()) {
            dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        if (ballType == 9) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.VISIBLE);
            byev.setVisibility(View.VISIBLE);
            lbyev.setVisibility(View.VISIBLE);
        } else if (ballType == 5) {
            wide.setVisibility(View.GONE);
            noball.setVisibility(View.VISIBLE);
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else if (ballType == 10) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.GONE);
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else if (ballType == 6) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.GONE);
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else if (ballType == 8) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.VISIBLE);
            byev.setVisibility(View.VISIBLE);
            lbyev.setVisibility(View.VISIBLE);
        }
        // rout is cleared while the dialog is open and set again when OK is pressed.
        rout.setSelected(false);
        wide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state lives in the button's text colour: light_gray1 means off and
                // white means on. A click flips it, and the r* layouts' selected flags mirror it
                // for okv to read. A button whose text colour is neither of these ignores the
                // click.
                if (wide.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    wide.setTextColor(getResources().getColor(R.color.white));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));

                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(true);
                    rnoball.setSelected(false);
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                } else if (wide.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));

                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rnoball.setSelected(false);
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });
        noball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noball.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    noball.setTextColor(getResources().getColor(R.color.white));

                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rnoball.setSelected(true);
                } else if (noball.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rnoball.setSelected(false);
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });
        byev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (byev.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    byev.setTextColor(getResources().getColor(R.color.white));

                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rbye.setSelected(true);
                    rlbye.setSelected(false);
                } else if (byev.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });
        lbyev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lbyev.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    lbyev.setTextColor(getResources().getColor(R.color.white));

                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rlbye.setSelected(true);
                    rbye.setSelected(false);
                } else if (lbyev.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });


        // This is reset each time the dialog opens, so a previous ball's extra never carries over.
        // It stays "fine" when no toggle is on at OK.
        extraType = "fine";
        okv.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                rout.setSelected(true);
                // The order of checks sets precedence. Wide wins over every other flag, and
                // no-ball is then split by whether bye or leg-bye is also set. Any combination not
                // listed keeps the "fine" value set before the listener.
                if (rwide.isSelected()) {
                    extraType = "wide";
                } else if (rnoball.isSelected() && !rlbye.isSelected() && !rbye.isSelected()) {
                    extraType = "no-ball";
                } else if (rnoball.isSelected() && !rlbye.isSelected() && rbye.isSelected()) {
                    extraType = "no-ball-bye";
                } else if (rnoball.isSelected() && rlbye.isSelected() && !rbye.isSelected()) {
                    extraType = "no-ball-leg-bye";
                } else if (!rnoball.isSelected() && rlbye.isSelected() && !rbye.isSelected()) {
                    extraType = "leg-bye";
                } else if (!rnoball.isSelected() && !rlbye.isSelected() && rbye.isSelected()) {
                    extraType = "bye";
                }

                boolean isValid = true;
                // The run count is only read while the v1 entry row is visible. Types 5, 10 and 6
                // hide it, so for them selectedRun and ballType keep their earlier values.
                if (v1.getVisibility() == View.VISIBLE && inputvalue.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter runs to proceed.", Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else if (v1.getVisibility() != View.GONE && v1.getVisibility() == View.VISIBLE && inputvalue.getText().toString().trim().length() > 0) {
                    // Accepted runs run from 0 to 15 inclusive. For example, 16 or -1 keeps the
                    // dialog open with a toast.
                    if (Integer.parseInt(inputvalue.getText().toString()) <= 15 && Integer.parseInt(inputvalue.getText().toString()) >= 0) {
                        SummaryFragment.this.selectedRun = Integer.parseInt(inputvalue.getText().toString());
                        SummaryFragment.this.ballType = Integer.parseInt(inputvalue.getText().toString());
                    } else {
                        isValid = false;
                        Toast.makeText(getActivity(), "Please enter number between 0 to 15 ", Toast.LENGTH_SHORT).show();
                    }
                }
                if (isValid) {
                    dialog.dismiss();
                    // The ball is recorded straight away only when the user type is neither "2"
                    // nor "3" and ballType is neither 4 nor 6. Every other case goes through the
                    // wagon wheel first.
                    if (!UserSession.getUserType(getActivity()).equals("2") && !UserSession.getUserType(getActivity()).equals("3")
                            && SummaryFragment.this.ballType != 4 && SummaryFragment.this.ballType != 6) {
                        recordBall(ballNumber, wicketType, matchDetail.getOverId(), matchDetail.getOverNumber(), SummaryFragment.this.ballType, strikerId, nonStrikerId, bowlerId, matchDetail.getBallNumber(), extraType, assistFielderId, ballsInOver, ballCount2, matchDetail.getBallId(), ballCount);
                    } else {
                        // The out indicator is turned red once the wagon wheel path is taken.
                        openWagonWheel(SummaryFragment.this.ballType, 0);
                        tout.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                        tout.setTextColor(getResources().getColor(R.color.newredcolor));
                    }
                }

            }
        });
    }

    /**
     * The subscription is sticky, so an event posted before this fragment registered is still
     * delivered. It runs on the main thread because it shows a toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextEvent event) {
        if (event != null) {
            ballNote = event.getText();
            Toast.makeText(getContext(), "Select runs to complete this ball.", Toast.LENGTH_LONG).show();
            // The sticky copy is removed after handling so it is not delivered again the next time
            // the fragment registers.
            TextEvent stickyEvent = EventBus.getDefault().getStickyEvent(TextEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FielderEvent event) {

        if (event != null) {
            assistFielderId = event.getFielderId();

            // Wicket type 9 needs an assist fielder chosen next. The squad passed is team B's in
            // the first innings and team A's otherwise. All other wicket types move straight on to
            // picking the next batsman.
            if (wicketType == 9) {
                if (matchDetail.getInnings().getNumber().intValue() == 1) {
                    showRunOutAssistDialog("Assist By", matchId, matchDetail.getTeams().getTeamBId(), fielderId, assistFielderId);
                } else {
                    showRunOutAssistDialog("Assist By", matchId, matchDetail.getTeams().getTeamAId(), fielderId, assistFielderId);
                }
            } else {
                showNextBatsmen();
            }

            // The sticky copy is cleared so that re-registering does not reopen the assist or
            // next-batsman flow.
            FielderEvent stickyEvent = EventBus.getDefault().getStickyEvent(FielderEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountEvent event) {
        if (event != null) {
            ballOutcomeId = event.getValue();

            showNextBatsmen();


            // The sticky copy is cleared so that re-registering does not prompt for the next
            // batsman again.
            CountEvent stickyEvent = EventBus.getDefault().getStickyEvent(CountEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    /**
     * The runs and innings are stored on the fragment first, so later steps such as the wagon
     * wheel can read them.
     */
    public void processBall(int selectedRun, int inningNumber) {
        this.selectedRun = selectedRun;
        this.inningNumber = inningNumber;
        // User type "2" always goes to the wagon wheel. Type "3" does so only for 4 or 6 runs, and
        // every other type scores directly. Note that this rule differs from the one in the extra
        // dialog.
        if (!UserSession.getUserType(getActivity()).equals("2")
                && (!UserSession.getUserType(getActivity()).equals("3") || selectedRun != 4 && selectedRun != 6)) {
            scoreBall(selectedRun, inningNumber);
        } else {
            openWagonWheel(selectedRun, inningNumber);
        }
    }

    @Override
    public void onRequestStarted(String apiTAG) {
        if (apiTAG.equals("get_match_summary_score") || apiTAG.equals("change_batsmen_strike_tag") || apiTAG.equals("get_yet_to_play_players_tag") || apiTAG.equals("change_playing_player_tag") || apiTAG.equals("update_score_tag") || apiTAG.equals("undo_previous_ball_tag") || apiTAG.equals("end_inning") || apiTAG.equals("end_inning_pre_result") || apiTAG.equals("change_over")) {
            // isScorer is unboxed here, so it must be assigned before any request starts. Scorers
            // get the summary layout disabled until the request ends.
            if (isScorer == true) {
                summary_layout.setClickable(false);
                // The dialog is dismissed before being shown so that overlapping requests never
                // stack two progress dialogs.
                dismissProgressDialog();
                showProgressDialog();
            }
            if (nonScorerEnteredFirstTime == true) {
                dismissProgressDialog();
                showProgressDialog();
            }
        }

    }

    @Override
    public void onRequestFailed(String api_tag, VolleyError errorCode, boolean isConnected) {
        // The fragment may already be detached when the failure arrives. Without a context the
        // toasts below cannot be shown, so nothing is done.
        if(getContext()==null){
            return;
        }
        // Only scorers had the layout disabled at request start, so only they need it re-enabled
        // here.
        if(isScorer==true){
            dismissProgressDialog();
            summary_layout.setClickable(true);
        }
        if (api_tag.equals("get_match_summary_score") || api_tag.equals("change_batsmen_strike_tag") || api_tag.equals("get_yet_to_play_players_tag") || api_tag.equals("change_playing_player_tag") || api_tag.equals("update_score_tag") || api_tag.equals("undo_previous_ball_tag") || api_tag.equals("end_inning") || api_tag.equals("end_inning_pre_result") || api_tag.equals("change_over")) {
            // TimeoutError and NoConnectionError are tested before NetworkError because Volley's
            // NoConnectionError is a NetworkError subclass. Reordering would show "Network Error"
            // for a missing connection.
            if (errorCode instanceof TimeoutError || errorCode instanceof NoConnectionError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (errorCode instanceof AuthFailureError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (errorCode instanceof ServerError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (errorCode instanceof NetworkError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (errorCode instanceof ParseError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
