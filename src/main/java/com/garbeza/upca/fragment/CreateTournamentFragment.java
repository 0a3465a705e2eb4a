/*
 * Shows a form for creating a tournament, or editing one passed in through newInstance, and posts
 * the result as JSON. onCreateView binds the views and reads the optional tournament from the
 * arguments. onActivityCreated then installs the spinner adapters and hides Done for a tournament
 * that has already started. Only after that does it let populateForm select saved values in those
 * adapters. Spinner listeners, the schedule and custom-format dialogs, the date and time pickers
 * and the image results each write into fields; onSubmit checks them with isFormValid before
 * buildRequestJson turns them into the body for postTournament. The request callbacks show and
 * dismiss a progress dialog and, on success, replace this fragment with the tournament's detail
 * screen.
 */
package com.garbeza.upca.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.AlbumSelectActivity;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.models.response.tournament.CreateTournamentResponse;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.urls.TournamentUrls2;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.ImageEncoder;
import com.garbeza.upca.utils.ToastUtils;
import com.garbeza.upca.utils.FontUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers itself as the ApiCallback of its own request, so the three onRequest
 * methods at the end receive the results for the tag passed in postTournament.
 */
public class CreateTournamentFragment extends CommonFragment implements ApiCallback {

    /**
     * Content Uri that openCamera creates just before the camera starts. The results for 158 and
     * 159 read the picture from here instead of from the returned intent. Being static, it holds
     * the latest value across every instance of this fragment.
     */
    public static Uri cameraImageUri;
    @BindView(R.id.team_logo_image)
    ImageView teamLogoImage;
    @BindView(R.id.team_image)
    ImageView teamImage;
    @BindView(R.id.team_name_et)
    EditText teamNameEt;
    @BindView(R.id.create_tourney_type_spinner)
    TextView createTourneyTypeSpinner;
    @BindView(R.id.create_tourney_format_spinner)
    Spinner createTourneyFormatSpinner;
    @BindView(R.id.create_tourney_official_sp)
    Spinner createTourneyOfficialSp;
    @BindView(R.id.create_tourney_num_teams_sp)
    Spinner createTourneyNumTeamsSp;
    @BindView(R.id.create_tourney_group_sp)
    Spinner createTourneyGroupSp;
    @BindView(R.id.create_tourney_qualifiers_sp)
    Spinner createTourneyQualifiersSp;
    @BindView(R.id.create_tourney_num_max_teams_sp)
    Spinner createTourneyNumMaxTeamsSp;
    @BindView(R.id.create_tourney_num_venue_sp)
    Spinner createTourneyNumVenueSp;
    @BindView(R.id.create_number_of_player)
    Spinner create_number_of_player;
    /**
     * The text of startDate and endDate is both what the user sees and what buildRequestJson sends
     * as date_from and date_to. Whatever populateForm or the pickers put here is sent exactly as
     * written.
     */
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linearWhite)
    LinearLayout linearWhite;
    @BindView(R.id.speaker_relative_layout_qualifiers_sp)
    LinearLayout speaker_relative_layout_qualifiers_sp;
    @BindView(R.id.speaker_relative_layout_max_num_teams_sp)
    LinearLayout speaker_relative_layout_max_num_teams_sp;

    /**
     * The casts in onActivityCreated require the host activity to be a BottomNavigationActivity.
     */
    BottomNavigationActivity bottomNavActivity;
    String endDateValue;
    String startDateValue;
    /**
     * Created only in onRequestStarted. The error and success callbacks dismiss it, so they rely
     * on that callback having run first.
     */
    ProgressDialog progressDialog;
    int year;
    int month;
    int dayOfMonth;
    int hour;
    int minute;
    /**
     * Holds the label of the last picker choice, one of four strings set by the option dialogs.
     * onRequestPermissionsResult switches on it to reopen the same picker with the same request
     * code once permission arrives.
     */
    private String userChoosenTask;
    String selectedFormat;

    /**
     * Encoded pictures produced in onActivityResult. They stay null when no new picture is chosen,
     * and JSONObject.put with a null value removes the key, so the request then carries no image
     * field at all.
     */
    String imageEncoded = null;
    String logoEncoded = null;
    String tournamentName = null;
    String scheduleType = null;
    /**
     * Spinner listeners keep these counts in step with the selection. Teams, players, groups and
     * teams per group store position + 1, while officials, venues and qualifiers store the raw
     * position. isFormValid treats the first entry's value (1 or 0) as "not chosen" for most of
     * them.
     */
    int numTeams = 0;
    int numOfficials = 0;
    int playersCount = 0;
    int numGroups = 0;
    int numQualifiers = 0;
    int numVenues = 0;
    int teamsInGroup = 0;
    /**
     * Start of an existing tournament, parsed in onActivityCreated. It stays null for a new
     * tournament or when the server text does not parse.
     */
    private Date date;
    /**
     * Stays 0 until the format spinner reports a selection. It then holds 1 or 2 for the two fixed
     * formats and 4 for the custom one, and these are the values sent as type.
     */
    int formatType = 0;
    /**
     * Kept as text from the schedule prompts. Each becomes "-1" after an empty or zero entry.
     * While null, JSONObject.put leaves the key out of the request.
     */
    String numRoundRobins = null;
    String numMaxMatches = null;
    /**
     * Read only when formatType is 4. A value of 0 means never entered and fails isFormValid. An
     * empty or zero entry stores -1 and also resets the format spinner to its first entry.
     */
    int overs = 0;
    int overLimit = 0;

    /**
     * Date part shared by both pickers. Each date callback overwrites it right before opening its
     * own time picker, which appends the time to it.
     */
    String pickedDate = "";

    /**
     * Pattern of the server's dateFrom value, used only to decide whether an edited tournament has
     * already started. The pickers write dates in a different, day-first pattern.
     */
    @SuppressLint("SimpleDateFormat")
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Date now;

    /**
     * Non-null only when newInstance supplied arguments. Its presence switches the fragment into
     * edit mode: the request gains tournament_id and uses the "groups" key, and populateForm runs.
     */
    TournamentResponse.TournamentDetails tournamentDetails = null;

    public CreateTournamentFragment() {
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                startDate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(month + 1) + "-"
                        + String.valueOf(year));
                startDateValue = startDate.getText().toString().trim();
            }
        };
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                endDate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(month + 1) + "-"
                        + String.valueOf(year));
                endDateValue = endDate.getText().toString().trim();
            }
        };
    }

    /**
     * Routing for the image button. A read-only tournament with a logo only gets viewImage. An
     * editable one with an image gets the image pickers (159/156). Every other case gets the same
     * pickers without the view option.
     */
    @OnClick(R.id.edit_team_image)
    public void editTeamImagePressed() {
        if (tournamentDetails != null && tournamentDetails.getLogo() != null && !tournamentDetails.isEditable()) {
            viewImage(tournamentDetails.getLogo());
        } else if (tournamentDetails != null && tournamentDetails.getCoverImage() != null && tournamentDetails.isEditable()) {
            showTeamLogoOptions(tournamentDetails.getCoverImage());
        } else {
            showLogoOptionsNoView();
        }
    }

    /**
     * Routing for the logo button. A read-only tournament views its logo. An editable one with a
     * logo gets the logo pickers (158/157). Otherwise the pickers appear without the view option.
     */
    @OnClick(R.id.edit_team_logo)
    public void editTeamLogoPressed() {
        if (tournamentDetails != null && tournamentDetails.getLogo() != null && !tournamentDetails.isEditable()) {
            viewImage(tournamentDetails.getLogo());
        } else if (tournamentDetails != null && tournamentDetails.getLogo() != null && tournamentDetails.isEditable()) {
            showTeamImageOptions(tournamentDetails.getLogo());
        } else {
            showTeamImageOptionsNoView();
        }
    }

    private void viewImage(String url) {

    }

    /**
     * These options use codes 158 and 157, which end in logoEncoded. The label stored in
     * userChoosenTask is what onRequestPermissionsResult switches on to relaunch the picker. When
     * a permission call returns false, nothing opens yet.
     */
    public void showTeamImageOptions(String url) {

        // The click handler compares these labels by value, so renaming an entry here means
        // renaming it in the matching branch below.
        final CharSequence[] options = {"Take Photo", "Choose Photo From Library", "View Profile Cover", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                if (requestCameraPermission(getContext())) {
                    openCamera(158);
                }

            } else if (options[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                if (requestStoragePermission(getContext())) {
                    openAlbum(157);
                }

            } else if (options[item].equals("View Profile Cover")) {
                viewImage(url);

            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Counterpart of showTeamImageOptions for teamImage. It uses codes 159 and 156, ends in
     * imageEncoded, and stores the "Logo" labels.
     */
    public void showTeamLogoOptions(String url) {

        final CharSequence[] options = {"Take Photo", "Choose Photo From Library", "View Profile Cover", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo Logo";
                if (requestCameraPermission(getContext())) {
                    openCamera(159);
                }
            } else if (options[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library Logo";
                if (requestStoragePermission(getContext())) {
                    openAlbum(156);
                }

            } else if (options[item].equals("View Profile Cover")) {
                viewImage(url);

            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Entry point for saving. Validation also copies the name into tournamentName and guarantees a
     * non-empty scheduleType, both of which buildRequestJson needs, so the order of these two
     * calls matters.
     */
    public void onSubmit() {
        if (isFormValid()) {
            postTournament(buildRequestJson());
        }
    }

    /**
     * Copies an existing tournament into the form. Most spinners are positioned by looking up the
     * saved value's text in their adapter, so this must run after onActivityCreated installs the
     * adapters; a value with no matching entry gives getPosition -1. Changing a selection makes
     * the spinner listeners update the matching count fields.
     */
    public void populateForm() {
        if (tournamentDetails.getCoverImage() != null) {
            ImageLoader.loadImage(getContext(), teamImage, tournamentDetails.getCoverImage().trim());
        }
        if (tournamentDetails.getLogo() != null) {
            ImageLoader.loadImage(getContext(), teamLogoImage, tournamentDetails.getLogo().trim());
        }
        if (tournamentDetails.getName() != null) {
            teamNameEt.setText(tournamentDetails.getName().trim());
        }

        // The server codes "1" and "2" map to the two labels that buildRequestJson converts back.
        // Any other code leaves scheduleType null, so isFormValid will ask for a schedule.
        if (tournamentDetails.getScheduleType() != null) {
            if (tournamentDetails.getScheduleType().equalsIgnoreCase("1")) {
                createTourneyTypeSpinner.setText("Round Robin");
                scheduleType = ("Round Robin");
            }
            if (tournamentDetails.getScheduleType().equalsIgnoreCase("2")) {
                createTourneyTypeSpinner.setText("Custom");
                scheduleType = ("Custom");
            }
        }

        // Copied into the fields so that an unchanged schedule still sends its round-robin and
        // match counts.
        if (tournamentDetails.getNumRr() != null) {
            numRoundRobins = (String.valueOf(tournamentDetails.getNumRr()));
        }

        if (tournamentDetails.getNoOfMatches() != null) {
            numMaxMatches = (String.valueOf(tournamentDetails.getNoOfMatches()));
        }

        // Type codes 1, 2 and 4 are matched to spinner entries by their visible text. If the
        // custom entry sits at position 2, selecting it makes the format listener open the overs
        // dialog, prefilled from this tournament.
        if (tournamentDetails.getType() != null) {
            if (tournamentDetails.getType().toString().equalsIgnoreCase("1")) {
                createTourneyFormatSpinner.setSelection(((ArrayAdapter<String>) createTourneyFormatSpinner.getAdapter()).getPosition("Twenty 20"));
            }
            if (tournamentDetails.getType().toString().equalsIgnoreCase("2")) {
                createTourneyFormatSpinner.setSelection(((ArrayAdapter<String>) createTourneyFormatSpinner.getAdapter()).getPosition("One Day International"));
            }
            if (tournamentDetails.getType().toString().equalsIgnoreCase("4")) {
                createTourneyFormatSpinner.setSelection(((ArrayAdapter<String>) createTourneyFormatSpinner.getAdapter()).getPosition("Custom"));
            }

        }

        if (tournamentDetails.getNoOfOfficials() != null) {
            createTourneyOfficialSp.setSelection(((ArrayAdapter<String>) createTourneyOfficialSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getNoOfOfficials())));
        }

        if (tournamentDetails.getNoOfTeams() != null) {
            createTourneyNumTeamsSp.setSelection(((ArrayAdapter<String>) createTourneyNumTeamsSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getNoOfTeams())));
        }

        // More than three teams shows the teams-per-group row. The same threshold enables the
        // group spinners in the last block here and in setUpNumTeamsSp.
        if (tournamentDetails.getNoOfTeams() != null) {
            if (tournamentDetails.getNoOfTeams() > 3) {
                speaker_relative_layout_max_num_teams_sp.setVisibility(View.VISIBLE);
            }
        }

        // Group selections are applied only while their spinner is enabled. A saved 0, meaning no
        // groups, leaves the first entry selected.
        if (tournamentDetails.getNoOfGroups() != null) {
            if (createTourneyGroupSp.isEnabled())  {
                if (tournamentDetails.getNoOfGroups() != 0) {
                    createTourneyGroupSp.setSelection(((ArrayAdapter<String>) createTourneyGroupSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getNoOfGroups())));
                }
            }
        }
        if (tournamentDetails.getPlayersCount() != null) {
            create_number_of_player.setSelection(((ArrayAdapter<String>) create_number_of_player.getAdapter()).getPosition(String.valueOf(tournamentDetails.getPlayersCount())));
        }

        if (tournamentDetails.getTeamsInGroup() != null) {
            if (createTourneyNumMaxTeamsSp.isEnabled())  {
                if (tournamentDetails.getTeamsInGroup() != 0) {
                    createTourneyNumMaxTeamsSp.setSelection(((ArrayAdapter<String>) createTourneyNumMaxTeamsSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getTeamsInGroup())));
                }
            }
        }

        // Unlike the others, the saved qualifier count is used directly as a position. This lines
        // up with the qualifier listener, which stores the position itself as numQualifiers.
        if (tournamentDetails.getNoOfQualifier() != null) {
            if (createTourneyQualifiersSp.isEnabled()) {
                createTourneyQualifiersSp.setSelection(tournamentDetails.getNoOfQualifier());
            }
        }

        if (tournamentDetails.getNoOfVenues() != null) {
            createTourneyNumVenueSp.setSelection(((ArrayAdapter<String>) createTourneyNumVenueSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getNoOfVenues())));
        }

        // The server dates are shown as received and sent back unchanged by buildRequestJson
        // unless they are picked again.
        if (tournamentDetails.getDateFrom() != null) {
            startDate.setText(tournamentDetails.getDateFrom().trim());
        }

        if (tournamentDetails.getDateTo() != null) {
            endDate.setText(tournamentDetails.getDateTo().trim());
        }

        // Runs last, so the enabled state set here overrides whatever the team listener did when
        // the saved team count was selected.
        if (tournamentDetails.getNoOfTeams() != null && tournamentDetails.getNoOfTeams() > 3) {
            if (createTourneyGroupSp != null) {
                createTourneyGroupSp.setEnabled(true);
                createTourneyNumMaxTeamsSp.setEnabled(true);
                createTourneyQualifiersSp.setEnabled(true);
            }
        }
    }


    /**
     * Collects the fields into the request body. Most values come from the listener-maintained
     * fields, but the dates are read straight from the TextViews. Because a null passed to
     * JSONObject.put removes the key, unset images or schedule counts are simply absent. A
     * JSONException is only printed, and the body built so far is still returned.
     */
    public String buildRequestJson() {

        JSONObject jsonData = new JSONObject();
        try {

            if (tournamentDetails != null && tournamentDetails.getId() != null) {
                jsonData.put("tournament_id", tournamentDetails.getId());
            }

            jsonData.put("name", tournamentName);
            jsonData.put("no_of_teams", numTeams);
            jsonData.put("no_of_venues", numVenues);
            jsonData.put("no_of_officials", numOfficials);

            // Only 1, 2 and 4 are sent. Any other formatType leaves out type, overs and over_limit
            // together.
            if (formatType == 1) {
                jsonData.put("type", 1);
            } else if (formatType == 2) {
                jsonData.put("type", 2);
            } else if (formatType == 4) {
                jsonData.put("type", 4);
            }

            jsonData.put("players_count", playersCount);

            // The two fixed formats send fixed strings: 20 overs with a limit of 4, or 50 with 10.
            // The custom format sends the numbers entered in its dialog as integers.
            if (formatType == 1) {
                jsonData.put("overs", "20");
                jsonData.put("over_limit", "4");
            } else if (formatType == 2) {
                jsonData.put("overs", "50");
                jsonData.put("over_limit", "10");
            } else if (formatType == 4) {
                jsonData.put("overs", overs);
                jsonData.put("over_limit", overLimit);
            }

            // equals would throw on a null scheduleType, which onSubmit avoids by validating
            // first. The text must match exactly, and setUpScheduleDialog stores the radio
            // button's label here.
            if (scheduleType.equals("Round Robin")) {
                jsonData.put("schedule_type", 1);
            } else if (scheduleType.equals("Custom")) {
                jsonData.put("schedule_type", 2);
            }

            jsonData.put("no_of_matches", numMaxMatches);
            jsonData.put("num_rr", numRoundRobins);
            // Edit and create use different keys, "groups" and "group". One group (numGroups 1,
            // from the first spinner entry) sends the flag 0 with zero counts as strings. Two or
            // more send flag 1 and the chosen counts; for example, the third entry gives numGroups
            // 3, so no_of_groups is 3.
            if (tournamentDetails != null) {
                if (numGroups > 1) {
                    jsonData.put("groups", 1);
                    jsonData.put("no_of_groups", numGroups);
                    jsonData.put("teams_in_group", teamsInGroup);
                } else {
                    jsonData.put("groups", 0);
                    jsonData.put("no_of_groups", "0");
                    jsonData.put("teams_in_group", "0");
                }
            } else {
                if (numGroups > 1) {
                    jsonData.put("group", 1);
                    jsonData.put("no_of_groups", numGroups);
                    jsonData.put("teams_in_group", teamsInGroup);
                } else {
                    jsonData.put("group", 0);
                    jsonData.put("no_of_groups", "0");
                    jsonData.put("teams_in_group", "0");
                }
            }
            // is_qf is added only for a positive qualifier count. With zero the key is absent
            // rather than "0".
            jsonData.put("no_of_qualifier", numQualifiers);

            if (numQualifiers > 0) {
                jsonData.put("is_qf", "1");
            }

            jsonData.put("date_from", startDate.getText().toString());
            jsonData.put("date_to", endDate.getText().toString());
            jsonData.put("tournamentlogo", logoEncoded);
            jsonData.put("tournamentimage", imageEncoded);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData.toString();
    }

    /**
     * playersCount is position + 1, so the first entry gives 1, which isFormValid rejects as not
     * chosen.
     */
    public void setUpNumberOfPlayersSp() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.spinner_player_count, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        create_number_of_player.setAdapter(adapter);
        create_number_of_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (position != -1) {
                    playersCount = position + 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {


            }
        });

    }


    /**
     * Same as showTeamImageOptions without the view entry. editTeamLogoPressed uses it when there
     * is no tournament or the tournament has no logo.
     */
    public void showTeamImageOptionsNoView() {

        final CharSequence[] options = {"Take Photo", "Choose Photo From Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                if (requestCameraPermission(getContext())) {
                    openCamera(158);
                }

            } else if (options[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                if (requestStoragePermission(getContext())) {
                    openAlbum(157);
                }

            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Counterpart of showTeamLogoOptions without the view entry. It still targets teamImage and
     * imageEncoded through codes 159 and 156.
     */
    public void showLogoOptionsNoView() {

        final CharSequence[] options = {"Take Photo", "Choose Photo From Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo Logo";
                if (requestCameraPermission(getContext())) {
                    openCamera(159);
                }
            } else if (options[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library Logo";
                if (requestStoragePermission(getContext())) {
                    openAlbum(156);
                }

            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }



    /**
     * numGroups is position + 1. The first entry therefore means a single group, which
     * buildRequestJson sends as no grouping.
     */
    public void setUpGroupSp() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.spinner_group_count, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyGroupSp.setAdapter(adapter);
        createTourneyGroupSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                if (position != -1) {
                    numGroups = position + 1;
                }
                Log.e("setUpGroupSpinner", String.valueOf(numGroups));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * The adapters are installed before populateForm because it looks up positions in them. The
     * arguments it depends on were already read in onCreateView, which runs earlier.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpOfficialSp();
        setUpFormatSp();
        setUpNumTeamsSp();
        setUpGroupSp();
        setUpVenueSp();
        setUpMaxNumTeamsSp();
        setUpQualifiersSp(1);
        setUpNumberOfPlayersSp();


        // The toolbar is set up for every visit, including a new tournament; the Done button is
        // hidden again below only for a started one.
        bottomNavActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavActivity != null) {
            bottomNavActivity.showDoneButton(true);
            bottomNavActivity.setToolbarTitle("Edit Tournament");
            bottomNavActivity.setDoneButtonText("Done");
        }

        now = Calendar.getInstance().getTime();

        // a tournament that has already started can no longer be submitted
        if (tournamentDetails != null && tournamentDetails.getDateFrom() != null) {
            try {
                // The server pattern yyyy-MM-dd HH:mm:ss is required here. Text in any other form
                // is printed and left unparsed, so date stays null and Done remains visible.
                date = dateFormat.parse(tournamentDetails.getDateFrom().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Compared in milliseconds against the moment this screen was set up.
        if (date != null && date.getTime() < now.getTime()) {
            bottomNavActivity = (BottomNavigationActivity) getActivity();
            if (bottomNavActivity != null) {
                bottomNavActivity.showDoneButton(false);
            }
        }

        if (tournamentDetails != null) {
            populateForm();
        }
    }


    /**
     * Handles the four picker results. 156 and 157 come back from AlbumSelectActivity with a list
     * of items, while 158 and 159 come from the camera, whose picture is read from cameraImageUri.
     * Each path compresses the file, shows the copy, then decodes it and encodes it. A result
     * other than RESULT_OK changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 157: tournament logo picked from the album
        if (requestCode == 157 && resultCode == Activity.RESULT_OK && data != null) {
            // Result 157 is shown in teamLogoImage and fills logoEncoded, while 156 is shown in
            // teamImage and fills imageEncoded. Keep each request code paired with the field that
            // buildRequestJson sends. Each item's subtitle is used as a file path. Every returned
            // item is processed in turn, so the last one wins; openAlbum asks for a limit of 1.
            ArrayList<ParcelableItem> items = data.getParcelableArrayListExtra("images");
            for (int index = 0, l = items.size(); index < l; index++) {

                try {
                    // Compressor writes a smaller copy, and that copy, not the original, is what
                    // gets shown and encoded.
                    File actualImageFile = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext()).compressToFile(new
                            File(items.get(index).subtitle));
                    ImageLoader.loadImage(getContext(), teamLogoImage, String.valueOf(Uri.fromFile(actualImageFile)));

                    // If opening the stream fails, it stays null and BitmapFactory.decodeStream
                    // returns null, which is then passed on to ImageEncoder.
                    InputStream imageStream = null;
                    try {
                        imageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(actualImageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap logoImages = BitmapFactory.decodeStream(imageStream);
                    logoEncoded = ImageEncoder.encode(logoImages);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 156: tournament image picked from the album
        if (requestCode == 156 && resultCode == Activity.RESULT_OK && data != null) {
            // Same steps as 157, but the picture lands in teamImage and imageEncoded.
            ArrayList<ParcelableItem> items = data.getParcelableArrayListExtra("images");
            for (int index = 0, l = items.size(); index < l; index++) {

                try {
                    File actualImageFile = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext()).compressToFile(new
                            File(items.get(index).subtitle));
                    ImageLoader.loadImage(getContext(), teamImage, String.valueOf(Uri.fromFile(actualImageFile)));

                    InputStream logoImageStream = null;
                    try {
                        logoImageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(actualImageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap logoImages = BitmapFactory.decodeStream(logoImageStream);
                    imageEncoded = ImageEncoder.encode(logoImages);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 158: tournament logo taken with the camera
        if (requestCode == 158 && resultCode == Activity.RESULT_OK) {

            // Both branches do the same work, because the picture is always read from
            // cameraImageUri whether or not the camera also returned data.
            if (data != null && data.getData() != null) {
                try {
                    // FileUtils.getFile turns the content Uri stored by openCamera into a File
                    // that the compressor can read.
                    File actualImageFile = FileUtils.getFile(FacebookSdk.getApplicationContext(), cameraImageUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext()).compressToFile(actualImageFile);
                    ImageLoader.loadImage(getContext(), teamLogoImage, String.valueOf(Uri.fromFile(compressedImageFile)));

                    InputStream imageStream = null;
                    try {
                        imageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap logoImages = BitmapFactory.decodeStream(imageStream);
                    logoEncoded = ImageEncoder.encode(logoImages);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    File actualImageFile = FileUtils.getFile(FacebookSdk.getApplicationContext(), cameraImageUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext()).compressToFile(actualImageFile);
                    ImageLoader.loadImage(getContext(), teamLogoImage, String.valueOf(Uri.fromFile(compressedImageFile)));
                    InputStream imageStream = null;
                    try {
                        imageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap logoImages = BitmapFactory.decodeStream(imageStream);
                    logoEncoded = ImageEncoder.encode(logoImages);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 159: tournament image taken with the camera
        if (requestCode == 159 && resultCode == Activity.RESULT_OK) {

            // Same steps as 158, but the picture lands in teamImage and imageEncoded.
            if (data != null && data.getData() != null) {
                try {
                    // As in 158, the file comes from cameraImageUri, which openCamera set when
                    // code 159 was launched.
                    File actualImageFile = FileUtils.getFile(FacebookSdk.getApplicationContext(), cameraImageUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext()).compressToFile(actualImageFile);
                    ImageLoader.loadImage(getContext(), teamImage, String.valueOf(Uri.fromFile(compressedImageFile)));

                    InputStream logoImageStream = null;
                    try {
                        logoImageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap logoImages = BitmapFactory.decodeStream(logoImageStream);
                    imageEncoded = ImageEncoder.encode(logoImages);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    File actualImageFile = FileUtils.getFile(FacebookSdk.getApplicationContext(), cameraImageUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext()).compressToFile(actualImageFile);
                    ImageLoader.loadImage(getContext(), teamImage, String.valueOf(Uri.fromFile(compressedImageFile)));
                    InputStream logoImageStream = null;
                    try {
                        logoImageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap logoImages = BitmapFactory.decodeStream(logoImageStream);
                    imageEncoded = ImageEncoder.encode(logoImages);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The result comes back to onActivityResult under the given code, with the chosen items in the
     * "images" extra. The limit of 1 asks the album for a single picture.
     */
    private void openAlbum(int requestCode) {
        Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
        intent.putExtra("limit", 1);
        startActivityForResult(intent, requestCode);
    }
    /**
     * Clearing removes any items added by the activity or by other fragments, so this screen shows
     * no options menu entries.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must happen before any bound view is touched. The two setAlpha calls use 51 of
        // 255, leaving the panel backgrounds about 20% opaque.
        View view = inflater.inflate(R.layout.fragment_create_tournament, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);

        linearWhite.getBackground().setAlpha(51);
        linear.getBackground().setAlpha(51);

        // The arguments are read here, before onActivityCreated decides between create and edit.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tournamentDetails = (TournamentResponse.TournamentDetails) bundle.getSerializable("put_response_key");
        }
        return view;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Codes 123 and 200 take the same path. The check adds the first two results:
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
     * granted. The stored label then reopens the picker with the code it was first chosen with;
     * for example, "Take Photo Logo" leads to openCamera(159).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    switch (userChoosenTask) {
                        case "Take Photo":
                            openCamera(158);
                            break;
                        case "Choose Photo From Library":
                            openAlbum(157);
                            break;
                        case "Take Photo Logo":
                            openCamera(159);
                            break;
                        case "Choose Photo From Library Logo":
                            openAlbum(156);
                            break;
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }
                break;

            case 200:
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    switch (userChoosenTask) {
                        case "Take Photo":
                            openCamera(158);
                            break;
                        case "Choose Photo From Library":
                            openAlbum(157);
                            break;
                        case "Take Photo Logo":
                            openCamera(159);
                            break;
                        case "Choose Photo From Library Logo":
                            openAlbum(156);
                            break;
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each date field opens a date picker chained to a time picker, and that pair writes the
     * field's final text.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });
    }


    /**
     * Seeds the picker with today. The callback stores the day-first date part, shifting the month
     * from zero-based to 1–12, then opens the end time picker. For example, day 5 of month index 2
     * gives "5-3-" followed by the year.
     */
    private void showEndDatePicker() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                pickedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                showEndTimePicker();
            }
        }, year, month, dayOfMonth);

        datePickerDialog.show();
    }

    /**
     * Same chain as showEndDatePicker, ending in showStartTimePicker.
     */
    private void showStartDatePicker() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        pickedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                        showStartTimePicker();
                    }
                }, year, month, dayOfMonth);

        datePickerDialog.show();
    }

    /**
     * Seeded with the current time, in 12-hour display since the last argument is false. The
     * result joins pickedDate with an unpadded hour and minute; for example, 9:07 becomes "9:7".
     * The d-M-yyyy H:m pattern in isFormValid reads that form back.
     */
    private void showStartTimePicker() {
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        hour = hourOfDay;
                        // Qualified with the class name because the parameter minute hides the
                        // field.
                        CreateTournamentFragment.this.minute = minute;

                        startDate.setText(
                                pickedDate + " " + hourOfDay + ":" + minute);
                        startDateValue = startDate.getText().toString();

                    }
                }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * Mirror of showStartTimePicker that writes the end field instead.
     */
    private void showEndTimePicker() {
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        hour = hourOfDay;
                        CreateTournamentFragment.this.minute = minute;

                        endDate.setText(
                                pickedDate + " " + hourOfDay + ":" + minute);
                        endDateValue = endDate.getText().toString();
                    }
                }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * numTeams is position + 1. Three teams disables grouping but keeps qualifiers. More than
     * three enables all three spinners. Fewer than three (1 or 2) disables all of them, so
     * isFormValid skips their checks; their last values are still sent by buildRequestJson.
     */
    public void setUpNumTeamsSp() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.spinner_no_team, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyNumTeamsSp.setAdapter(adapter);
        createTourneyNumTeamsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (position != -1) {
                    numTeams = position + 1;
                }

                if (numTeams == 3) {
                    createTourneyGroupSp.setEnabled(false);
                    createTourneyNumMaxTeamsSp.setEnabled(false);
                    createTourneyQualifiersSp.setEnabled(true);

                    // Reinstalling the qualifier adapter resets its choice, so an edited
                    // tournament's saved count is selected again. Of the two setSelection calls,
                    // the second one, matched by text, is the one that stays.
                    if (tournamentDetails != null && tournamentDetails.getNoOfQualifier() != null && createTourneyQualifiersSp != null) {

                        setUpQualifiersSp(1);
                        createTourneyQualifiersSp.setSelection(tournamentDetails.getNoOfQualifier());
                        createTourneyQualifiersSp.setSelection(((ArrayAdapter<String>) createTourneyQualifiersSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getNoOfQualifier())));
                    } else {
                        setUpQualifiersSp(1);
                    }

                } else if (numTeams > 3) {
                    createTourneyGroupSp.setEnabled(true);
                    createTourneyNumMaxTeamsSp.setEnabled(true);
                    createTourneyQualifiersSp.setEnabled(true);

                    if (tournamentDetails != null && tournamentDetails.getNoOfQualifier() != null && createTourneyQualifiersSp != null) {
                        setUpQualifiersSp(1);
                        createTourneyQualifiersSp.setSelection(((ArrayAdapter<String>) createTourneyQualifiersSp.getAdapter()).getPosition(String.valueOf(tournamentDetails.getNoOfQualifier())));
                    } else {
                        setUpQualifiersSp(1);
                    }

                } else if (numTeams < 3) {
                    createTourneyGroupSp.setEnabled(false);
                    createTourneyNumMaxTeamsSp.setEnabled(false);
                    createTourneyQualifiersSp.setEnabled(false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    /**
     * Fills this spinner from the create_tourney_groups_array resource. numVenues is the raw
     * position, so the first entry gives 0, which isFormValid rejects.
     */
    public void setUpVenueSp() {
        String[] possibleValues = getResources().getStringArray(R.array.create_tourney_groups_array);
        ArrayAdapter<String> groupsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, possibleValues);
        groupsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyNumVenueSp.setAdapter(groupsAdapter);
        createTourneyNumVenueSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (position != -1) {
                    numVenues = position;
                }
                Log.e("setUpNumVenuesSp", String.valueOf(position));
                Log.e("setUpNumVenuesSp", String.valueOf(numVenues));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * numOfficials is the raw position, so position 0 fails validation.
     */
    public void setUpOfficialSp() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.NumberOfOfficialSp, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyOfficialSp.setAdapter(adapter);
        createTourneyOfficialSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (position != -1) {
                    numOfficials = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Maps the position to formatType: 0 gives 1, 1 gives 2, and position 2 gives 4 and opens a
     * dialog for overs and over limit. Any other position gives position + 1. The dialog cannot be
     * cancelled, so it closes only through OK.
     */
    public void setUpFormatSp() {
        String[] possibleValues = getResources().getStringArray(R.array.create_tourney_format_array);
        ArrayAdapter<String> groupsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, possibleValues);
        groupsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyFormatSpinner.setAdapter(groupsAdapter);

        createTourneyFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                if (position != -1) {
                    selectedFormat = groupsAdapter.getItem(position);
                }

                if (position == 2) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setTitle("Custom Tournament");
                    final Context context = createTourneyFormatSpinner.getContext();
                    final LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    final EditText overs = new EditText(context);
                    overs.setInputType(InputType.TYPE_CLASS_NUMBER);
                    overs.setHint("Number Of Overs (Min 1)");
                    overs.setGravity(Gravity.CENTER);
                    // An edited tournament prefills both boxes, so reopening the custom format
                    // shows its saved values.
                    if (tournamentDetails != null && tournamentDetails.getOvers() != null) {
                        overs.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getOvers()));
                    }
                    linearLayout.addView(overs);
                    final EditText overLimit = new EditText(context);
                    overLimit.setHint("Over Limit (Min 1)");
                    overLimit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    overLimit.setGravity(Gravity.CENTER);
                    if (tournamentDetails != null && tournamentDetails.getOverLimit() != null) {
                        overLimit.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getOverLimit()));
                    }
                    linearLayout.addView(overLimit);
                    builder.setView(linearLayout);
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            String overss = overs.getText().toString().trim();
                            // A blank or "0" entry stores -1 and moves the spinner back to
                            // position 0. That re-enters this listener and sets formatType to 1,
                            // so an incomplete custom format falls back to the first format.
                            if (overss.isEmpty() || overss.length() == 0 || overss.equals("") || overss.equals("0")) {
                                CreateTournamentFragment.this.overs = -1;
                                createTourneyFormatSpinner.setSelection(0);
                            } else {
                                CreateTournamentFragment.this.overs = Integer.parseInt(overs.getText().toString());
                                formatType = 4;
                            }

                            String overLimits = overLimit.getText().toString().trim();
                            if (overLimits.isEmpty() || overLimits.length() == 0 || overLimits.equals("") || overLimits.equals("0")) {
                                CreateTournamentFragment.this.overLimit = -1;
                                createTourneyFormatSpinner.setSelection(0);
                            } else {
                                CreateTournamentFragment.this.overLimit = Integer.parseInt(overLimit.getText().toString());
                            }
                        }
                    });

                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // getButton returns null until the dialog is shown, so the button width is
                    // changed after show.
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    okButton.setLayoutParams(layoutParams);

                }
                // show does not block, so this runs before the dialog is answered, and formatType
                // is already 4 while the dialog is open.
                if (position == 2) {
                    formatType = 4;
                } else {
                    formatType = position + 1;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                selectedFormat = null;
            }
        });
    }

    /**
     * teamsInGroup is position + 1. With two or more groups, the first entry (1) fails validation.
     */
    @OnClick(R.id.create_tourney_num_max_teams_sp)
    public void setUpMaxNumTeamsSp() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.spinner_no_team_in_a_group, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyNumMaxTeamsSp.setAdapter(adapter);
        createTourneyNumMaxTeamsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (position != -1) {
                    teamsInGroup = position + 1;
                }
                Log.e("noofTeamInGroup", String.valueOf(teamsInGroup));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Opens the schedule chooser with the current choice checked. Submitting asks for a count in a
     * second dialog, and only a positive count commits the choice: scheduleType takes the radio
     * text, the label updates and the chooser closes. A blank or 0 count stores "-1" and leaves
     * the chooser open with the old schedule.
     */
    @OnClick({R.id.create_tourney_schedule_linear})
    public void setUpScheduleDialog() {

        final Dialog scheduleDialog = new Dialog(getActivity());
        scheduleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scheduleDialog.setCancelable(true);

        scheduleDialog.setContentView(R.layout.custom_dialog_scheduletype);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        scheduleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Exo2-Light.ttf");

        // set the custom dialog radio buttons
        final RadioButton roundRobinRadio = (RadioButton) scheduleDialog.findViewById(R.id.roundRobinRadio);
        final RadioButton customRadio = (RadioButton) scheduleDialog.findViewById(R.id.customRadio);
        final RadioGroup radioGroup = (RadioGroup) scheduleDialog.findViewById(R.id.radioGroup);

        if (scheduleType != null && scheduleType.equalsIgnoreCase("Round Robin")) {
            roundRobinRadio.setChecked(true);
        } else if (scheduleType != null && scheduleType.equalsIgnoreCase("Custom")) {
            customRadio.setChecked(true);
        } else {
            radioGroup.clearCheck();
        }


        Button closeButton = (Button) scheduleDialog.findViewById(R.id.submitbutton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int selectedId = radioGroup.getCheckedRadioButtonId();

                final RadioButton checked = (RadioButton) radioGroup.findViewById(selectedId);

                // With no radio button checked, submitting does nothing.
                if (checked == null) {
                    return;
                }

                if (checked.getText().toString().equalsIgnoreCase("Round Robin")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No. of Round Robins");

                    final EditText roundrobins = new EditText(getContext());
                    roundrobins.setInputType(InputType.TYPE_CLASS_NUMBER);
                    roundrobins.setGravity(Gravity.CENTER);
                    // The prefill prefers the saved tournament's value over an earlier entry made
                    // in this session.
                    if (tournamentDetails != null && tournamentDetails.getNumRr() != null) {
                        roundrobins.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getNumRr()));
                    } else {
                        if (numRoundRobins != null) {
                            roundrobins.setText(numRoundRobins);
                        }
                    }
                    roundrobins.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    builder.setView(roundrobins);
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            String numofrr = roundrobins.getText().toString().trim();
                            if (numofrr.isEmpty() || numofrr.length() == 0 || numofrr.equals("") || numofrr.equals("0")) {
                                numRoundRobins = "-1";
                            } else {
                                numRoundRobins = roundrobins.getText().toString();
                                // The radio text becomes scheduleType, and buildRequestJson
                                // matches it against "Round Robin" and "Custom", so the layout
                                // labels must read exactly so.
                                scheduleType = checked.getText().toString().trim();
                                createTourneyTypeSpinner.setText(scheduleType);
                                scheduleDialog.dismiss();
                            }
                        }
                    });

                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // As in the format dialog, the OK button exists only after show, so it is
                    // widened afterwards.
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    okButton.setLayoutParams(layoutParams);

                }
                if (checked.getText().toString().equalsIgnoreCase("Custom")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No. of Max Matches");

                    final EditText maxmatches = new EditText(getContext());
                    maxmatches.setGravity(Gravity.CENTER);
                    maxmatches.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Same prefill order as the round-robin prompt: the saved tournament first,
                    // then an earlier entry.
                    if (tournamentDetails != null && tournamentDetails.getNoOfMatches() != null) {
                        maxmatches.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getNoOfMatches()));
                    } else {
                        if (numMaxMatches != null) {
                            maxmatches.setText(numMaxMatches);
                        }
                    }
                    maxmatches.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    builder.setView(maxmatches);
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            String maxMatchesNum = maxmatches.getText().toString().trim();
                            if (maxMatchesNum.isEmpty() || maxMatchesNum.length() == 0 || maxMatchesNum.equals("") || maxMatchesNum.equals("0")) {
                                numMaxMatches = "-1";
                            } else {
                                numMaxMatches = maxmatches.getText().toString();
                                scheduleType = checked.getText().toString().trim();
                                createTourneyTypeSpinner.setText(scheduleType);
                                scheduleDialog.dismiss();
                            }
                        }
                    });

                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    okButton.setLayoutParams(layoutParams);

                }


            }
        });
        scheduleDialog.show();
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message. It
     * also sets tournamentName, which buildRequestJson sends. Spinner-backed fields are judged by
     * their "not chosen" value rather than by reading the views.
     */
    public boolean isFormValid() {
        tournamentName = teamNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(tournamentName)) {
            FontUtils.showMessage(getActivity(), "Please Enter Tournament Name");
            return false;
        }

        if (TextUtils.isEmpty(scheduleType)) {
            FontUtils.showMessage(getActivity(), "Schedule Field is Require");
            return false;
        }

        if (formatType == 4) {

            // A value of 0 means the custom dialog was never answered. A blank entry stores -1 and
            // passes here, but that case has already reset the format to the first entry.
            if (overLimit == 0) {
                showToast("Please Enter Number of OverLimit");
                return false;
            }

            if (overs == 0) {
                showToast("Please Enter Number of Overs");
                return false;
            }
        }

        if (formatType == 0) {
            FontUtils.showMessage(getActivity(), "Format Field is Require");
            return false;
        }

        if (numOfficials == 0) {
            FontUtils.showMessage(getActivity(), "Number of Official Field is Require");
            return false;
        }

        if (numTeams == 1) {
            FontUtils.showMessage(getActivity(), "Number of Team Field is Require");
            return false;
        }

        // These group checks apply only while the spinner is enabled, which setUpNumTeamsSp allows
        // for more than three teams.
        if (createTourneyNumMaxTeamsSp.isEnabled()) {
            if (numGroups > 1 && teamsInGroup == 1) {
                FontUtils.showMessage(getActivity(), "Number of Team in a Group is Require");
                return false;
            }
        }

        // Qualifiers are enabled for three or more teams. With a single group, one qualifier is
        // refused, so at least two are needed.
        if (createTourneyQualifiersSp.isEnabled()) {
            if (numGroups == 1 && numQualifiers == 1) {
                FontUtils.showMessage(getActivity(), "Please Select Minimum 2 Qualifiers");
                return false;
            }
        }

        if (createTourneyQualifiersSp.isEnabled()) {
            if (numQualifiers == 0) {
                FontUtils.showMessage(getActivity(), "Number of Qualifiers Field is Require");
                return false;
            }
        }

        if (numVenues == 0) {
            FontUtils.showMessage(getActivity(), "Venue Field is Require");
            return false;
        }


        if (playersCount == 1) {
            FontUtils.showMessage(getActivity(), "Number of Player Field is Require");
            return false;
        }

        if (TextUtils.isEmpty(startDate.getText().toString())) {
            FontUtils.showMessage(getActivity(), "Please Select Start Tournament Date");
            return false;
        }
        // Equal text is refused before the empty-end check runs. Since an empty start has already
        // returned above, this catches two identical picks.
        if (startDate.getText().toString().equalsIgnoreCase(endDate.getText().toString())) {
            FontUtils.showMessage(getActivity(), "Start date and End date are same please choose different");
            return false;
        }

        if (TextUtils.isEmpty(endDate.getText().toString())) {
            FontUtils.showMessage(getActivity(), "Please Select End Tournament Date");
            return false;
        }
        // Dates picked here read as day-month-year hour:minute; one in another form is not compared.
        try {
            SimpleDateFormat pickedForm = new SimpleDateFormat("d-M-yyyy H:m", Locale.US);
            // Non-lenient parsing refuses out-of-range parts such as a month of 13 instead of
            // rolling them over.
            pickedForm.setLenient(false);
            if (pickedForm.parse(endDate.getText().toString()).before(pickedForm.parse(startDate.getText().toString()))) {
                FontUtils.showMessage(getActivity(), "End date cannot be before Start date");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

            return true;
    }


    /**
     * Passing null creates a blank form. No arguments are set, so tournamentDetails stays null and
     * the fragment works in create mode.
     */
    public static CreateTournamentFragment newInstance(TournamentResponse.TournamentDetails response) {

        CreateTournamentFragment createTournamentFragment = new CreateTournamentFragment();
        Bundle bundle = new Bundle();

        if (response != null) {
            bundle.putSerializable("put_response_key", response);
            createTournamentFragment.setArguments(bundle);
        }
        return createTournamentFragment;
    }

    /**
     * Inserts an empty MediaStore image row and hands its Uri to the camera as EXTRA_OUTPUT, so
     * the full picture is written there; the grant flags let the camera app write to it. If no app
     * handles ACTION_IMAGE_CAPTURE, nothing starts and no result arrives.
     */
    private  void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(FacebookSdk.getApplicationContext().getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            cameraImageUri = FacebookSdk.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * numQualifiers is the raw position. populateForm and setUpNumTeamsSp also select this spinner
     * using the saved count as a position.
     */
    public void setUpQualifiersSp(int position) {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.numOfQualifier, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyQualifiersSp.setAdapter(adapter);
        createTourneyQualifiersSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                if (position != -1) {
                    numQualifiers = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * The context must be an AppCompatActivity. The form is replaced without addToBackStack, so
     * Back does not return to it.
     */
    public void showTournamentDetailFragment(int id) {
        MyTournamentDetailedListFragment myTournamentDetailedListFragment = MyTournamentDetailedListFragment.newInstance(id);
        FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_bottom_view_navigation, myTournamentDetailedListFragment);
        transaction.commit();
    }

    /**
     * updateTournamentUrl serves both new and edited tournaments, and the tag is what the
     * callbacks below test for.
     */
    private void postTournament(String args) {
        String url = TournamentUrls2.updateTournamentUrl();
        // The fragment passes itself as the callback, together with the headers from RequestHelper
        // and the JSON body from buildRequestJson.
        new ServerRequest(getContext(), Request.Method.POST, url, "post_create_tournament_tag", this, RequestHelper.getHeaders(), args);
    }

    /**
     * Shows the blocking progress dialog that the other two callbacks dismiss.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("post_create_tournament_tag")) {
            progressDialog = ProgressDialog.show(getContext(), "Updating Tournament", "Please Wait");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag == "post_create_tournament_tag") {
            // Volley's NoConnectionError is a subclass of NetworkError, so it is tested before the
            // NetworkError branch and shares the timeout message.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Status 1 shows the server's message and opens the detail screen for the returned id. Status
     * 0 shows the message and keeps the form for another attempt.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag == "post_create_tournament_tag") {
            CreateTournamentResponse successResponse = (CreateTournamentResponse) response;
            if (successResponse != null) {
                try {
                    if (successResponse.getStatus() == 1) {
                        int id = successResponse.getTournamentId();
                        Toast.makeText(getContext(), successResponse.getMessage(), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        showTournamentDetailFragment(id);
                    } else if (successResponse.getStatus() == 0) {
                        Toast.makeText(getContext(), successResponse.getMessage(), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    // Any exception while reading the response only closes the progress dialog;
                    // the form stays as it was.
                    exception.getStackTrace();
                    progressDialog.dismiss();
                }
            }
        }
    }
}
