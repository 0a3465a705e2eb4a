/*
 * Collects tournament settings from spinners, dialogs, date-and-time pickers and image pickers,
 * checks them, and posts them as one JSON body to the create-tournament URL. Each spinner listener
 * writes its position, sometimes offset by one, into an int field. The schedule and custom-format
 * dialogs and the pickers fill the remaining fields, and onActivityResult stores chosen pictures
 * as encoded strings. When an existing tournament arrives under the intent extra
 * "put_response_key", populateExistingTournament copies its values into the views after every
 * spinner has its adapter. The create button runs validateForm, buildTournamentJson and
 * createTournament in that order, and the ApiCallback methods keyed by REQUEST_TAG show and close
 * a progress dialog and finish the screen on success.
 */
package com.garbeza.upca.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.garbeza.upca.R;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.fragment.Viewfullphoto;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.models.response.tournament.CreateTournamentResponse;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MyTournamentUrls;
import id.zelory.compressor.Compressor;
import com.garbeza.upca.urls.TournamentUrls2;
import com.garbeza.upca.utils.ImageEncoder;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTournamentActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.create_tour)
    TextView createTour;
    @BindView(R.id.tournament_ColorCode_layout1)
    LinearLayout linear;
    @BindView(R.id.tournament_ColorCode_layout2)
    LinearLayout linearWhite;
    @BindView(R.id.team_image)
    ImageView teamImage;
    @BindView(R.id.team_logo_image)
    ImageView teamLogoImage;
    @BindView(R.id.edtTeamName)
    EditText teamNameEt;
    /**
     * Although it is a TextView, it shows the chosen schedule type, and clicking it opens
     * setUpScheduleDialog, which writes the label back here once a count is accepted.
     */
    @BindView(R.id.createTourneyTypeSp)
    TextView createTourneyTypeSpinner;
    @BindView(R.id.createTourneyMaxNumTeamsSp)
    Spinner createTourneyNumMaxTeamsSp;
    @BindView(R.id.createTourneyOfficialSp)
    Spinner createTourneyOfficialSp;
    @BindView(R.id.createTourneyFormatSp)
    Spinner createTourneyFormatSpinner;
    @BindView(R.id.createTourneyNumTeamsSp)
    Spinner createTourneyNumTeamsSp;
    @BindView(R.id.createTourneyPlayers)
    Spinner create_number_of_player;
    @BindView(R.id.createTourneyQualifiersSp)
    Spinner createTourneyQualifiersSp;
    @BindView(R.id.createTourneyGroupSp)
    Spinner createTourneyGroupSp;
    @BindView(R.id.createTourneyNumVenueSp)
    Spinner createTourneyNumVenueSp;
    @BindView(R.id.startdate)
    TextView startDate;
    @BindView(R.id.enddate)
    TextView endDate;
    @BindView(R.id.speakers_relative_layout_qualifiers_sp)
    LinearLayout speaker_relative_layout_qualifiers_sp;
    /**
     * Made visible by populateExistingTournament when the stored team count exceeds 3; clicking it
     * also runs setUpMaxNumTeamsSp through its click binding.
     */
    @BindView(R.id.speakers_relative_layout_max_num_teams_sp)
    LinearLayout speaker_relative_layout_max_num_teams_sp;
    /**
     * Written by the time pickers, but validateForm and buildTournamentJson read the startDate and
     * endDate TextViews directly rather than these strings.
     */
    String startDateText;
    String endDateText;
    Typeface typeface;
    /**
     * Encoded picture strings set by onActivityResult: the cover goes to tournamentImage (codes
     * 156 and 159) and the logo to tournamentLogo (codes 157 and 158). Both stay null until a
     * picture is chosen.
     */
    String tournamentImage = null;
    String tournamentLogo = null;
    /**
     * Filled from the name field by validateForm and read by buildTournamentJson.
     */
    String tournamentName = null;
    /**
     * Holds "Round Robin" or "Custom", taken from the schedule dialog's radio text or mapped from
     * a stored code by populateExistingTournament. It stays null until one of those sets it, and
     * validateForm rejects that case.
     */
    String scheduleType = null;
    /**
     * Counts derived from spinner positions by the listeners. Teams, players and groups use
     * position plus one; officials, venues and qualifiers use the raw position. The value that
     * position 0 produces is what validateForm treats as no choice.
     */
    int numTeams = 0;
    int numOfficials = 0;
    int numPlayers = 0;
    int numGroups = 0;
    int numQualifiers = 0;
    int numVenues = 0;
    int teamsPerGroup = 0;
    /**
     * Stays 0 until the format spinner reports a selection. It then becomes 1 or 2 for the first
     * two positions, or 4 for the custom format at position 2.
     */
    int formatType = 0;
    /**
     * Raw digit strings accepted by the schedule dialog's number prompt. Each stays null until its
     * prompt is confirmed with a value other than empty or "0".
     */
    String numRoundRobins = null;
    String numMaxMatches = null;
    /**
     * Used only when formatType is 4. A value of 0 means the custom dialog's OK was never pressed,
     * and -1 means the entered text was empty or "0".
     */
    int overs = 0;
    int overLimit = 0;
    /**
     * Label of the last image action chosen, kept so that onRequestPermissionsResult can start the
     * same camera or album request once permission arrives.
     */
    private String userChoosenTask;
    /**
     * Passed to ServerRequest and compared in every ApiCallback method, so only this screen's
     * create request opens or closes the progress dialog.
     */
    private static final String REQUEST_TAG = "post_create_tournament_tag";
    /**
     * Set by launchCamera to the MediaStore entry the camera writes into, and read back in
     * onActivityResult for codes 158 and 159.
     */
    public static Uri cameraImageUri;
    /**
     * Date part ("day-month-year") shared by the start and end flows. Each time picker prefixes
     * whatever the most recent date picker stored here.
     */
    String selectedDate = "";
    int hour, minute;
    String formatName;

    int currentYear, currentMonth, currentDay;
    /**
     * Non-null only when the launching intent carried a tournament. Several dialogs then prefer
     * its stored values as prefill.
     */
    TournamentResponse.TournamentDetails existingTournament = null;

    public CreateTournamentActivity() {
        // These date listeners are built but never attached to a picker.
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                startDate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(month + 1) + "-"
                        + String.valueOf(year));
                startDateText = startDate.getText().toString().trim();
            }
        };
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                endDate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(month + 1) + "-"
                        + String.valueOf(year));
                endDateText = endDate.getText().toString().trim();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tournament);
        // Binding must happen before any bound view field is touched; every line below depends on
        // it.
        ButterKnife.bind(this);
        // Alpha 51 out of 255 leaves each colour-code background at 20% opacity.
        linearWhite.getBackground().setAlpha(51);
        linear.getBackground().setAlpha(51);

        // When the extra is absent the cast yields null, and the screen stays in blank create
        // mode.
        if (getIntent() != null) {
            existingTournament = (TournamentResponse.TournamentDetails) getIntent().getSerializableExtra("put_response_key");
        }
        // All spinner adapters are installed here before populateExistingTournament runs, because
        // that method reads each adapter through getAdapter and casts it to ArrayAdapter.
        setUpOfficialSpinner();
        setUpFormatSpinner();
        setUpNumTeamsSpinner();
        setUpGroupSpinner();
        setUpVenueSpinner();
        setUpMaxNumTeamsSp();
        setUpQualifiersSpinner(1);
        setUpPlayerCountSpinner();
        setupToolbar();

        if (existingTournament != null) {
            populateExistingTournament();
        }
    }

    private void setupToolbar() {
        toolbarTitle.setTypeface(typeface, Typeface.NORMAL);
        toolbarTitle.setText("Tournament");
        createTour.setText("Create");
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Starts the start-date chain: a date picker, then a time picker that writes the combined text
     * into startDate.
     */
    private void showStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Today's date is kept in the shared current fields only to open the picker on today.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);

        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, dayOfMonth) -> {

            // DatePicker months are zero-based, so March arrives as 2 and is written as 3. Only
            // the date part is kept here until the time is chosen.
            selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;

            showStartTimePicker();

        };


        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, currentYear, currentMonth, currentDay);
        // The minimum is set one second before now, so past days are blocked while today stays
        // selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();

    }

    /**
     * Mirrors the start flow but finishes in showEndTimePicker. Because selectedDate is shared,
     * the date picked here must go straight into its own time picker.
     */
    private void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);

        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, dayOfMonth) -> {

            // Overwrites the date left by any earlier start pick, which is harmless because that
            // value has already been written into startDate.
            selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;

            showEndTimePicker();

        };


        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, currentYear, currentMonth, currentDay);
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Opens at the current time and composes the final start text from selectedDate and the chosen
     * time.
     */
    private void showStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener timeSetListener = (timePicker, hourOfDay, minuteOfHour) -> {
            hour = hourOfDay;
            minute = minuteOfHour;

            // Minutes are not padded, so minute 5 is written as "5". The "d-M-yyyy H:m" pattern in
            // validateForm accepts that form.
            startDate.setText(selectedDate + " " + hourOfDay + ":" + minuteOfHour);

            startDateText = startDate.getText().toString();
        };


        // Passing false only shows a 12-hour dial; the listener still receives hourOfDay as 0 to
        // 23.
        new TimePickerDialog(this, timeSetListener, hour, minute, false).show();
    }

    /**
     * Same as showStartTimePicker, but the text goes into endDate and endDateText.
     */
    private void showEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener timeSetListener = (timePicker, hourOfDay, minuteOfHour) -> {
            hour = hourOfDay;
            minute = minuteOfHour;

            endDate.setText(selectedDate + " " + hourOfDay + ":" + minuteOfHour);

            endDateText = endDate.getText().toString();
        };


        new TimePickerDialog(this, timeSetListener, hour, minute, false).show();
    }

    /**
     * Asks the album screen for a single image. The chosen item returns in onActivityResult under
     * the same request code as the "images" list extra.
     */
    private void openAlbumPicker(int REQUEST_CODE) {
        Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
        intent.putExtra("limit", 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Sends nothing, and shows nothing, when the network check fails. Otherwise this activity is
     * passed to ServerRequest as the callback for a POST whose body is the JSON string and whose
     * headers come from RequestHelper.
     */
    private void createTournament(String params) {
        if (isNetworkAvailable(getActivity())) {
            String tourenyUrl = MyTournamentUrls.getCreateTournamentUrl();
            HashMap<String, String> headers = RequestHelper.getHeaders();
            new ServerRequest(this, Request.Method.POST, tourenyUrl, REQUEST_TAG, this, headers, params);
        }
    }

    /**
     * Adds the full-size viewer on top of the current content and puts the transaction on the back
     * stack, so back removes the viewer before leaving the screen.
     */
    private void openFullPhoto(String profileImageUrl) {
        Viewfullphoto viewfullphoto = Viewfullphoto.newInstance(profileImageUrl);
        FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.fragment_container_bottom_view_navigation, viewfullphoto);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void setUpNumTeamsSpinner() {
        ArrayAdapter<CharSequence> numTeamsAdapter = ArrayAdapter.createFromResource(this,
                R.array.spinner_no_team,
                R.layout.spinner_item);
        numTeamsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyNumTeamsSp.setAdapter(numTeamsAdapter);
        createTourneyNumTeamsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 yields numTeams 1, which validateForm rejects; position 2 yields 3.
                if (i != -1)
                    numTeams = i + 1;

                // Sets which follow-up spinners apply. Exactly 3 teams allows qualifiers but no
                // groups, more than 3 enables all three, and fewer than 3 disables all three. For
                // example, position 4 gives 5 teams and enables groups, teams per group and
                // qualifiers. validateForm reads these enabled states to decide which checks run.
                if (numTeams == 3) {
                    createTourneyGroupSp.setEnabled(false);
                    createTourneyNumMaxTeamsSp.setEnabled(false);
                    createTourneyQualifiersSp.setEnabled(true);
                    if (existingTournament != null && existingTournament.getNoOfQualifier() != null) {
                    }
                } else if (numTeams > 3) {
                    createTourneyGroupSp.setEnabled(true);
                    createTourneyNumMaxTeamsSp.setEnabled(true);
                    createTourneyQualifiersSp.setEnabled(true);
                    if (existingTournament != null && existingTournament.getNoOfQualifier() != null) {
                    }
                } else if (numTeams < 3) {
                    createTourneyGroupSp.setEnabled(false);
                    createTourneyNumMaxTeamsSp.setEnabled(false);
                    createTourneyQualifiersSp.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    public void setUpVenueSpinner() {
        String[] venuesArray = getResources().getStringArray(R.array.create_tourney_groups_array);
        ArrayAdapter<String> venueAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, venuesArray);
        venueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyNumVenueSp.setAdapter(venueAdapter);
        createTourneyNumVenueSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw position is stored, so position 0 gives 0, which validateForm reports as
                // a missing venue.
                if (i != -1)
                    numVenues = i;
                Log.e("setUpNumVenuesSp", String.valueOf(i));
                Log.e("setUpNumVenuesSp", String.valueOf(numVenues));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void setUpOfficialSpinner() {
        ArrayAdapter<CharSequence> officialSpinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.NumberOfOfficialSp,
                R.layout.spinner_item);
        officialSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyOfficialSp.setAdapter(officialSpinnerAdapter);
        createTourneyOfficialSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw position is stored; position 0 gives 0, which validateForm rejects.
                if (i != -1)
                    numOfficials = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Position 0 maps to formatType 1 and position 1 to 2; buildTournamentJson turns these into
     * 20/4 and 50/10 overs and over limit. Position 2 opens the custom dialog and maps to 4.
     */
    public void setUpFormatSpinner() {
        String[] formatsArray = getResources().getStringArray(R.array.create_tourney_format_array);
        ArrayAdapter<String> formatSpinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, formatsArray);
        formatSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyFormatSpinner.setAdapter(formatSpinnerAdapter);
        createTourneyFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != -1) {
                    formatName = formatSpinnerAdapter.getItem(i);
                }
                // The custom dialog opens on every selection of position 2, including one made by
                // populateExistingTournament, in which case both fields are prefilled from the
                // stored tournament.
                if (i == 2) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setTitle("Custom Format");
                    final Context context = createTourneyFormatSpinner.getContext();

                    //Create a linear layout with two number inputs
                    LinearLayout dialogLayout = new LinearLayout(context);
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);

                    final EditText oversEt = new EditText(context);
                    // Number-only input keeps the text to digits, which the OK handler passes to
                    // Integer.parseInt.
                    oversEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    oversEt.setHint("Number Of Overs (Min 1)");
                    oversEt.setGravity(Gravity.CENTER);
                    if (existingTournament != null && existingTournament.getOvers() != null) {
                        oversEt.setText(String.format(Locale.ENGLISH, "%d", existingTournament.getOvers()));
                    }
                    dialogLayout.addView(oversEt);
                    final EditText overLimitET = new EditText(context);
                    overLimitET.setHint("Over Limit (Min 1)");
                    overLimitET.setInputType(InputType.TYPE_CLASS_NUMBER);
                    overLimitET.setGravity(Gravity.CENTER);
                    if (existingTournament != null && existingTournament.getOverLimit() != null) {
                        overLimitET.setText(String.format(Locale.ENGLISH, "%d", existingTournament.getOverLimit()));
                    }
                    dialogLayout.addView(overLimitET);

                    //Assign this linear layout to dialog builder
                    builder.setView(dialogLayout);

                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            String strOver = oversEt.getText().toString().trim();
                            // Empty text or "0" stores -1 and moves the spinner back to position
                            // 0. Because the selection changes, the listener runs again with i 0,
                            // and formatType becomes 1. Any other digits are parsed; for example
                            // "8" gives overs 8 and formatType 4.
                            if (strOver.isEmpty() || strOver.length() == 0 || strOver.equals("") || strOver.equals("0")) {
                                overs = -1;
                                createTourneyFormatSpinner.setSelection(0);
                            } else {
                                overs = Integer.parseInt(oversEt.getText().toString());
                                formatType = 4;
                            }

                            // Checked independently of overs, so valid overs combined with an
                            // empty limit still resets the spinner to the first format.
                            String strOverLimit = overLimitET.getText().toString().trim();
                            if (strOverLimit.isEmpty() || strOverLimit.length() == 0 || strOverLimit.equals("") || strOverLimit.equals("0")) {
                                overLimit = -1;
                                createTourneyFormatSpinner.setSelection(0);
                            } else {
                                overLimit = Integer.parseInt(overLimitET.getText().toString());
                            }
                        }
                    });

                    // With cancelling disabled, OK is the only way to close the dialog, so one of
                    // the two branches above always runs for each field.
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();

                    // The button is looked up after show() because the dialog creates its buttons
                    // then. It is then stretched to the dialog's full width.
                    final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    positiveButton.setLayoutParams(positiveButtonLL);

                }

                // The dialog does not block, so this runs as soon as it is shown. Position 2 sets
                // formatType 4 at once, and a later reset from OK overrides it through the
                // re-selection.
                if (i == 2)
                    formatType = 4;
                else
                    formatType = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only the label is cleared; formatType keeps its last value.
                formatName = null;
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure with a message. It also stores
     * tournamentName, which buildTournamentJson reads, so it must run before the JSON is built.
     */
    public boolean validateForm() {

        tournamentName = teamNameEt.getText().toString().trim();


        if (TextUtils.isEmpty(tournamentName)) {
            FontUtils.showMessage(this, "Please Enter Tournament Name");
            return false;
        }
        // scheduleType is set only by an accepted schedule dialog or by
        // populateExistingTournament.
        if (TextUtils.isEmpty(scheduleType)) {
            FontUtils.showMessage(this, "Schedule Field is Require");
            return false;
        }

        // For the custom format, 0 means the dialog's OK never stored a value for that field.
        if (formatType == 4) {
            if (overLimit == 0) {
                showShortToast("Please Enter Number of OverLimit");
                return false;
            }
            if (overs == 0) {
                showShortToast("Please Enter Number of Overs");
                return false;
            }
        }
        // 0 can remain only when the format spinner has not yet reported any selection.
        if (formatType == 0) {
            FontUtils.showMessage(this, "Format Field is Require");
            return false;
        }
        if (numOfficials == 0) {
            FontUtils.showMessage(this, "Number of Official Field is Require");
            return false;
        }
        // numTeams 1 comes from position 0 of the team spinner.
        if (numTeams == 1) {
            FontUtils.showMessage(this, "Number of Team Field is Require");
            return false;
        }
        // Teams-per-group is checked only while that spinner is enabled, which means more than 3
        // teams. For example, group position 1 gives 2 groups, and teams-per-group left at
        // position 0 gives 1, which fails.
        if (createTourneyNumMaxTeamsSp.isEnabled()) {
            if (numGroups > 1 && teamsPerGroup == 1) {
                FontUtils.showMessage(this, "Number of Team in a Group is Require");
                return false;
            }
        }
        // With a single group (group position 0), qualifier position 1 is rejected because at
        // least 2 qualifiers are required.
        if (createTourneyQualifiersSp.isEnabled()) {
            if (numGroups == 1) {
                if (numQualifiers == 1) {
                    FontUtils.showMessage(this, "Please Select Minimum 2 Qualifiers");
                    return false;
                }
            }
        }
        if (createTourneyQualifiersSp.isEnabled()) {
            if (numQualifiers == 0) {
                FontUtils.showMessage(this, "Number of Qualifiers Field is Require");
                return false;
            }
        }
        if (numVenues == 0) {
            FontUtils.showMessage(this, "Venue Field is Require");
            return false;
        }
        // numPlayers 1 comes from position 0 of the player spinner.
        if (numPlayers == 1) {
            FontUtils.showMessage(this, "Number of Player Field is Require");
            return false;
        }
        if (TextUtils.isEmpty(startDate.getText().toString())) {
            FontUtils.showMessage(this, "Please Select Start Tournament Date");
            return false;
        }
        // The raw texts are compared, so the same day at different times passes, while identical
        // date and time text is rejected.
        if (startDate.getText().toString().equalsIgnoreCase(endDate.getText().toString())) {
            FontUtils.showMessage(this, "Start date and End date are same please choose different");
            return false;
        }

        // Start emptiness is checked first, so reaching this line with both fields empty is
        // impossible.
        if (TextUtils.isEmpty(endDate.getText().toString())) {
            FontUtils.showMessage(this, "Please Select End Tournament Date");
            return false;
        }
        // Dates picked here read as day-month-year hour:minute; one in another form is not compared.
        try {
            // With leniency off, out-of-range parts such as month 13 fail to parse. A parse
            // failure is only printed, and the method then returns true.
            SimpleDateFormat pickedForm = new SimpleDateFormat("d-M-yyyy H:m", Locale.US);
            pickedForm.setLenient(false);
            if (pickedForm.parse(endDate.getText().toString()).before(pickedForm.parse(startDate.getText().toString()))) {
                FontUtils.showMessage(this, "End date cannot be before Start date");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The request is built and sent only after every check in validateForm passes.
     */
    @OnClick(R.id.create_tour)
    public void createTournamentBtnPressed() {
        if (validateForm()) {
            String params = buildTournamentJson();
            createTournament(params);
        }
    }

    /**
     * Clicking the cover offers a view option when the stored tournament has a cover URL. Both
     * branches lead to codes 159 and 156, which fill teamImage and tournamentImage.
     */
    @OnClick(R.id.team_cover_pic)
    public void editTeamImagePressed() {
        if (existingTournament != null && existingTournament.getCoverImage() != null) {
            showTeamLogoOptions(existingTournament.getCoverImage());
        } else
            showTeamImageChooser();
    }

    /**
     * Clicking the logo offers a view option when the stored tournament has a logo URL. Both
     * branches lead to codes 158 and 157, which fill teamLogoImage and tournamentLogo.
     */
    @OnClick(R.id.team_logo)
    public void editTeamLogoPressed() {
        if (existingTournament != null && existingTournament.getLogo() != null) {
            showTeamImageOptions(existingTournament.getLogo());
        } else
            showTeamLogoChooser();
    }

    /**
     * Bound to the startdate view; despite its name, this method opens the start-date flow.
     */
    @OnClick(R.id.startdate)
    public void endDate() {

        showStartDatePicker();

    }

    /**
     * Returns result code 5 with the new id under "TOURNAMENT_ID" to whichever screen started this
     * one for a result, then closes this screen.
     */
    public void finishWithTournamentId(int tournamentId) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TOURNAMENT_ID", tournamentId);
        getActivity().setResult(5, returnIntent);
        getActivity().finish();
    }

    /**
     * Bound to the enddate view; despite its name, this method opens the end-date flow.
     */
    @OnClick(R.id.enddate)
    public void startDate() {
        showEndDatePicker();
    }

    public void setUpQualifiersSpinner(int maxQualifiers) {
        ArrayAdapter<CharSequence> numTeamsAdapter = ArrayAdapter.createFromResource(this,
                R.array.numOfQualifier,
                R.layout.spinner_item);
        numTeamsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyQualifiersSp.setAdapter(numTeamsAdapter);

        createTourneyQualifiersSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw position is the qualifier count. populateExistingTournament relies on
                // this by selecting the stored count directly as a position; for example, a stored
                // 2 selects position 2 and yields 2.
                if (i != -1)
                    numQualifiers = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Options are matched by their label text. The camera and album choices target the logo (codes
     * 158 and 157), and the stored label lets onRequestPermissionsResult start the same action if
     * a permission check returns false here.
     */
    public void showTeamImageOptions(final String profileImageUrl) {
        CharSequence options[] = new CharSequence[]{"Take Photo", "Choose Photo From Library", "View Profile Cover", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, which) -> {
            if (options[which].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                if (checkCameraPermission(getActivity())) {
                    launchCamera(158);
                }

            } else if (options[which].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                if (checkStoragePermission(this)) {
                    openAlbumPicker(157);
                }

            } else if (options[which].equals("View Profile Cover")) {
                openFullPhoto(profileImageUrl);
            } else if (options[which].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Results are routed by request code. 157 (album) and 158 (camera) show the picture in
     * teamLogoImage and store the encoded bitmap in tournamentLogo. 156 (album) and 159 (camera)
     * show it in teamImage and store it in tournamentImage. Any other code, or a cancelled result,
     * leaves both fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputStream inputStream = null;
        // Code 157 is the album result for the logo.
        if (requestCode == 157 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ParcelableItem> mArrayUri = data.getParcelableArrayListExtra("images");
            // Each returned item is processed in turn, so with more than one item the last item's
            // encoding is left in tournamentLogo; openAlbumPicker asks for one.
            for (int index = 0; index < mArrayUri.size(); index++) {

                try {
                    // The item's subtitle is used as a file path, and a compressed copy of that
                    // file is what gets displayed and encoded.
                    File imageFile = new Compressor(getApplicationContext()).compressToFile(new File(mArrayUri.get(index).subtitle));
                    ImageLoader.loadImage(this, teamLogoImage, String.valueOf(Uri.fromFile(imageFile)));
                    try {
                        // The compressed file is reopened through its file URI so that its bytes
                        // can be decoded into a Bitmap.
                        inputStream = getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(imageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        inputStream = null;
                    }
                    Bitmap image = BitmapFactory.decodeStream(inputStream);

                    tournamentLogo = ImageEncoder.encode(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }

        inputStream = null;
        // Code 156 is the album result for the cover, handled the same way as 157 but writing
        // teamImage and tournamentImage.
        if (requestCode == 156 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ParcelableItem> mArrayUri = data.getParcelableArrayListExtra("images");
            for (int index = 0; index < mArrayUri.size(); index++) {

                try {
                    File imageFile = new Compressor(getApplicationContext()).compressToFile(new File(mArrayUri.get(index).subtitle));
                    ImageLoader.loadImage(this, teamImage, String.valueOf(Uri.fromFile(imageFile)));
                    try {
                        inputStream = getApplicationContext().getContentResolver()
                                .openInputStream(Uri.parse(String.valueOf(Uri.fromFile(imageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        inputStream = null;
                    }
                    Bitmap image = BitmapFactory.decodeStream(inputStream);
                    tournamentImage = ImageEncoder.encode(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

        // Code 158 is the camera result for the logo. The camera writes to cameraImageUri, so the
        // returned Intent may carry no data.
        if (requestCode == 158 && resultCode == Activity.RESULT_OK) {

            inputStream = null;
            // Both branches read the file behind cameraImageUri, so the result does not depend on
            // whether the camera returned data.
            if (data != null && data.getData() != null) {
                try {
                    File file = FileUtils.getFile(getApplicationContext(), cameraImageUri);
                    File imageFile = new Compressor(getApplicationContext()).compressToFile(file);
                    ImageLoader.loadImage(this, teamLogoImage, String.valueOf(Uri.fromFile(imageFile)));
                    try {
                        inputStream = getApplicationContext().getContentResolver()
                                .openInputStream(Uri.parse(String.valueOf(Uri.fromFile(imageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap image = BitmapFactory.decodeStream(inputStream);
                    tournamentLogo = ImageEncoder.encode(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    File file = FileUtils.getFile(getApplicationContext(), cameraImageUri);
                    File imageFile = new Compressor(getApplicationContext()).compressToFile(file);

                    ImageLoader.loadImage(this, teamLogoImage, String.valueOf(Uri.fromFile(imageFile)));

                    try {
                        inputStream = getApplicationContext().getContentResolver()
                                .openInputStream(Uri.parse(String.valueOf(Uri.fromFile(imageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap image = BitmapFactory.decodeStream(inputStream);
                    tournamentLogo = ImageEncoder.encode(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }


        // Code 159 is the camera result for the cover, following the same steps as 158 but writing
        // teamImage and tournamentImage.
        if (requestCode == 159 && resultCode == Activity.RESULT_OK) {

            InputStream inputStream1 = null;
            if (data != null && data.getData() != null) {
                try {
                    File file = FileUtils.getFile(getApplicationContext(), cameraImageUri);
                    File imageFile = new Compressor(getApplicationContext()).compressToFile(file);
                    ImageLoader.loadImage(this, teamImage, String.valueOf(Uri.fromFile(imageFile)));
                    try {
                        inputStream1 = getApplicationContext().getContentResolver()
                                .openInputStream(Uri.parse(String.valueOf(Uri.fromFile(imageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap image = BitmapFactory.decodeStream(inputStream1);
                    tournamentImage = ImageEncoder.encode(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    File file = FileUtils.getFile(getApplicationContext(), cameraImageUri);
                    File imageFile = new Compressor(getApplicationContext()).compressToFile(file);
                    ImageLoader.loadImage(this, teamImage, String.valueOf(Uri.fromFile(imageFile)));
                    try {
                        inputStream1 = getApplicationContext().getContentResolver()
                                .openInputStream(Uri.parse(String.valueOf(Uri.fromFile(imageFile))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap image = BitmapFactory.decodeStream(inputStream1);
                    tournamentImage = ImageEncoder.encode(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two
                // results is 0 only when both are granted; one denial gives -1.
                if (grantResults.length > 0
                        && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the action stored in userChoosenTask: "Take Photo" and "Choose Photo
                    // From Library" target the logo (158, 157), while the "Logo"-suffixed labels
                    // target the cover (159, 156).
                    switch (userChoosenTask) {
                        case "Choose Photo From Library":
                            openAlbumPicker(157);
                            break;
                        case "Take Photo Logo":
                            launchCamera(159);
                            break;
                        case "Choose Photo From Library Logo":
                            openAlbumPicker(156);
                            break;
                        case "Take Photo":
                            launchCamera(158);
                            break;
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }
                break;
            // Code 200 follows exactly the same replay as 123.
            case 200:
                if (grantResults.length > 0
                        && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    switch (userChoosenTask) {
                        case "Choose Photo From Library":
                            openAlbumPicker(157);
                            break;
                        case "Take Photo Logo":
                            launchCamera(159);
                            break;
                        case "Choose Photo From Library Logo":
                            openAlbumPicker(156);
                            break;
                        case "Take Photo":
                            launchCamera(158);
                            break;
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }

        }
    }

    @OnClick(R.id.speakers_relative_layout_max_num_teams_sp)
    public void setUpMaxNumTeamsSp() {

        ArrayAdapter<CharSequence> maxNumTeamsAdapter = ArrayAdapter.createFromResource(this,
                R.array.spinner_no_team_in_a_group,
                R.layout.spinner_item);
        maxNumTeamsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyNumMaxTeamsSp.setAdapter(maxNumTeamsAdapter);
        createTourneyNumMaxTeamsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 gives 1 team per group, which validateForm rejects when more than one
                // group is chosen.
                if (i != -1)
                    teamsPerGroup = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Shows the schedule choice. A schedule is committed only after its follow-up count prompt
     * accepts a value; until then scheduleType and its label stay unchanged.
     */
    @OnClick(R.id.createTourneyTypeSp)
    public void setUpScheduleDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog_scheduletype);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Exo2-Light.ttf");
        RadioButton roundRobinRadio = dialog.findViewById(R.id.roundRobinRadio);
        RadioButton customRadio = dialog.findViewById(R.id.customRadio);
        RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);

        // Pre-checks the radio that matches the current scheduleType, and leaves none checked when
        // no schedule has been accepted yet.
        if (scheduleType != null && scheduleType.equalsIgnoreCase("Round Robin")) {
            roundRobinRadio.setChecked(true);
        } else if (scheduleType != null && scheduleType.equalsIgnoreCase("Custom")) {
            customRadio.setChecked(true);
        } else {
            radioGroup.clearCheck();
        }


        final Button submitButton = dialog.findViewById(R.id.submitbutton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no radio checked the id is -1, findViewById returns null, and the final
                // else simply closes the dialog.
                int id = radioGroup.getCheckedRadioButtonId();

                final RadioButton checkedRadio = radioGroup.findViewById(id);

                // The radio's text is compared case-insensitively here, but it is stored as-is and
                // later matched case-sensitively against "Round Robin" and "Custom" in
                // buildTournamentJson.
                if (checkedRadio != null && checkedRadio.getText().toString().equalsIgnoreCase("Round Robin")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No. of Round Robins");
                    final EditText rrMatches = new EditText(getContext());
                    rrMatches.setInputType(InputType.TYPE_CLASS_NUMBER);
                    rrMatches.setGravity(Gravity.CENTER);
                    // Prefill prefers the stored tournament's value and otherwise falls back to
                    // the count accepted last time.
                    if (existingTournament != null && existingTournament.getNumRr() != null)
                        rrMatches.setText(String.format(Locale.ENGLISH, "%d", existingTournament.getNumRr()));
                    else if (numRoundRobins != null) rrMatches.setText(numRoundRobins);
                    rrMatches.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    builder.setView(rrMatches);
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String strRRMatches = rrMatches.getText().toString().trim();

                            // Empty text or "0" is rejected. The prompt still closes, as
                            // AlertDialog buttons do by default, but the schedule dialog stays
                            // open with nothing stored, so the user can submit again.
                            if (!strRRMatches.isEmpty() && strRRMatches.length() != 0 && !strRRMatches.equals("") && !strRRMatches.equals("0")) {
                                numRoundRobins = rrMatches.getText().toString();
                                // The schedule label is set only together with its count, so a
                                // stored scheduleType always has a matching numRoundRobins or
                                // numMaxMatches from this path.
                                scheduleType = checkedRadio.getText().toString().trim();
                                createTourneyTypeSpinner.setText(scheduleType);
                                dialog.dismiss();
                            }
                        }
                    });

                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();

                    // Fetched after show() because the button exists only once the dialog is
                    // displayed; it is then widened to the full dialog width.
                    final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    /*Setting the alert dialog button properties*/
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    positiveButton.setLayoutParams(positiveButtonLL);

                } else if (checkedRadio != null && checkedRadio.getText().toString().equalsIgnoreCase("Custom")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No. of Max Matches");
                    final EditText maxMatches = new EditText(getContext());
                    maxMatches.setGravity(Gravity.CENTER);
                    maxMatches.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Prefill prefers the stored tournament's match count and otherwise falls back
                    // to the count accepted last time.
                    if (existingTournament != null && existingTournament.getNoOfMatches() != null)
                        maxMatches.setText(String.format(Locale.ENGLISH, "%d", existingTournament.getNoOfMatches()));
                    else if (numMaxMatches != null) maxMatches.setText(numMaxMatches);
                    maxMatches.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    builder.setView(maxMatches);
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String strMaxMatches = maxMatches.getText().toString().trim();

                            // The same acceptance rule as the round-robin prompt: any text other
                            // than empty or "0" is stored.
                            if (!strMaxMatches.isEmpty() && strMaxMatches.length() != 0 && !strMaxMatches.equals("") && !strMaxMatches.equals("0")) {
                                numMaxMatches = maxMatches.getText().toString();
                                scheduleType = checkedRadio.getText().toString().trim();
                                createTourneyTypeSpinner.setText(scheduleType);
                                dialog.dismiss();
                            }
                        }
                    });

                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();

                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    positiveButtonLL.gravity = Gravity.CENTER;
                    positiveButton.setLayoutParams(positiveButtonLL);

                } else {
                    // Reached when no radio is checked; the dialog closes without changing the
                    // schedule.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Needs existingTournament to be non-null and every spinner adapter installed, which onCreate
     * guarantees by calling this last.
     */
    public void populateExistingTournament() {

        if (existingTournament.getCoverImage() != null)
            ImageLoader.loadImage(this, teamImage, existingTournament.getCoverImage().trim());

        if (existingTournament.getLogo() != null)
            ImageLoader.loadImage(this, teamLogoImage, existingTournament.getLogo().trim());

        if (existingTournament.getName() != null)
            teamNameEt.setText(existingTournament.getName().trim());

        // Stored code "1" maps to Round Robin and "2" to Custom, the reverse of schedule_type in
        // buildTournamentJson.
        if (existingTournament.getScheduleType() != null) {
            if (existingTournament.getScheduleType().equalsIgnoreCase("1")) {
                createTourneyTypeSpinner.setText("Round Robin");
                scheduleType = "Round Robin";
            }
            if (existingTournament.getScheduleType().equalsIgnoreCase("2")) {
                createTourneyTypeSpinner.setText("Custom");
                scheduleType = "Custom";
            }
        }

        // Type codes 1, 2 and 4 select the format by label text. Selecting "Custom" opens the
        // custom-overs dialog through the spinner listener.
        if (existingTournament.getType() != null) {
            if (existingTournament.getType().toString().equalsIgnoreCase("1"))
                createTourneyFormatSpinner.setSelection(((ArrayAdapter) createTourneyFormatSpinner.getAdapter()).getPosition("Twenty 20"));
            if (existingTournament.getType().toString().equalsIgnoreCase("2"))
                createTourneyFormatSpinner.setSelection(((ArrayAdapter) createTourneyFormatSpinner.getAdapter()).getPosition("One Day International"));
            if (existingTournament.getType().toString().equalsIgnoreCase("4"))
                createTourneyFormatSpinner.setSelection(((ArrayAdapter) createTourneyFormatSpinner.getAdapter()).getPosition("Custom"));
        }


        // Counts are matched against the adapter entries by their text, so a stored 8 selects the
        // entry whose text is "8". A count with no matching entry gives getPosition -1.
        if (existingTournament.getNoOfOfficials() != null)
            createTourneyOfficialSp.setSelection(((ArrayAdapter) createTourneyOfficialSp.getAdapter()).getPosition(String.valueOf(existingTournament.getNoOfOfficials())));

        if (existingTournament.getNoOfTeams() != null)
            createTourneyNumTeamsSp.setSelection(((ArrayAdapter) createTourneyNumTeamsSp.getAdapter()).getPosition(String.valueOf(existingTournament.getNoOfTeams())));

        if (existingTournament.getNoOfTeams() != null && existingTournament.getNoOfTeams() > 3)
            speaker_relative_layout_max_num_teams_sp.setVisibility(View.VISIBLE);

        // The enabled check reads the state at the moment of this call, before the enabling block
        // at the end of this method runs.
        if (existingTournament.getNoOfGroups() != null && createTourneyGroupSp.isEnabled())
            createTourneyGroupSp.setSelection(((ArrayAdapter) createTourneyGroupSp.getAdapter()).getPosition(String.valueOf(existingTournament.getNoOfGroups())));

        if (existingTournament.getPlayersCount() != null)
            create_number_of_player.setSelection(((ArrayAdapter) create_number_of_player.getAdapter()).getPosition(String.valueOf(existingTournament.getPlayersCount())));

        if (existingTournament.getTeamsInGroup() != null && createTourneyNumMaxTeamsSp.isEnabled())
            createTourneyNumMaxTeamsSp.setSelection(((ArrayAdapter) createTourneyNumMaxTeamsSp.getAdapter()).getPosition(String.valueOf(existingTournament.getTeamsInGroup())));

        // Unlike the others, qualifiers are selected by position, because that spinner stores the
        // raw position as the count.
        if (existingTournament.getNoOfQualifier() != null && createTourneyQualifiersSp.isEnabled())
            createTourneyQualifiersSp.setSelection(existingTournament.getNoOfQualifier());

        if (existingTournament.getNoOfVenues() != null)
            createTourneyNumVenueSp.setSelection(((ArrayAdapter) createTourneyNumVenueSp.getAdapter()).getPosition(String.valueOf(existingTournament.getNoOfVenues())));


        // The stored date strings are shown unchanged; validateForm later tries to parse them with
        // its d-M-yyyy H:m pattern.
        if (existingTournament.getDateFrom() != null)
            startDate.setText(existingTournament.getDateFrom().trim());
        if (existingTournament.getDateTo() != null)
            endDate.setText(existingTournament.getDateTo().trim());
        // Repeats the team-count thresholds of the numTeams listener: more than 2 teams enables
        // qualifiers, and more than 3 also enables groups and teams per group.
        if (existingTournament.getNoOfTeams() != null && existingTournament.getNoOfTeams() > 2)
            createTourneyQualifiersSp.setEnabled(true);
        if (existingTournament.getNoOfTeams() != null && existingTournament.getNoOfTeams() > 3) {
            if (createTourneyGroupSp != null) {
                createTourneyGroupSp.setEnabled(true);
                createTourneyNumMaxTeamsSp.setEnabled(true);
            }
        }
    }

    /**
     * Reads the fields set by the listeners, dialogs and validateForm. It must run after
     * validateForm, since scheduleType is dereferenced without a null check.
     */
    public String buildTournamentJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", tournamentName);
            jsonObject.put("no_of_teams", numTeams);
            jsonObject.put("no_of_venues", numVenues);
            jsonObject.put("no_of_officials", numOfficials);
            // Only formatType 1, 2 or 4 writes "type"; any other value leaves the key out.
            if (formatType == 1)
                jsonObject.put("type", 1);
            else if (formatType == 2)
                jsonObject.put("type", 2);
            else if (formatType == 4) {
                jsonObject.put("type", 4);
            }

            jsonObject.put("players_count", numPlayers);

            // The presets are sent as strings ("20"/"4" and "50"/"10"), while custom values are
            // sent as ints.
            if (formatType == 1) {
                jsonObject.put("overs", "20");
                jsonObject.put("over_limit", "4");
            } else if (formatType == 2) {
                jsonObject.put("overs", "50");
                jsonObject.put("over_limit", "10");
            } else if (formatType == 4) {
                jsonObject.put("overs", overs);
                jsonObject.put("over_limit", overLimit);
            }

            // Case-sensitive, so only the exact labels "Round Robin" and "Custom" produce a
            // schedule_type.
            if (scheduleType.equals("Round Robin")) {
                jsonObject.put("schedule_type", 1);
            } else if (scheduleType.equals("Custom")) {
                jsonObject.put("schedule_type", 2);
            }

            // Android's JSONObject.put removes the key when the value is null, so a count that was
            // never accepted is not sent at all.
            jsonObject.put("no_of_matches", numMaxMatches);
            jsonObject.put("num_rr", numRoundRobins);

            // Groups are sent only from 2 upward. A single group sends group 0 with "0" strings
            // for both counts.
            if (numGroups >= 2) {
                jsonObject.put("group", 1);
                jsonObject.put("no_of_groups", numGroups);
                jsonObject.put("teams_in_group", teamsPerGroup);
            } else {
                jsonObject.put("group", 0);
                jsonObject.put("no_of_groups", "0");
                jsonObject.put("teams_in_group", "0");
            }

            jsonObject.put("no_of_qualifier", numQualifiers);

            // is_qualifier appears only when at least one qualifier is chosen; otherwise the key
            // is absent.
            if (numQualifiers > 0)
                jsonObject.put("is_qualifier", "1");

            // The displayed date text is sent exactly as written by the pickers or by
            // populateExistingTournament.
            jsonObject.put("date_from", startDate.getText().toString());
            jsonObject.put("date_to", endDate.getText().toString());
            // Null image strings are omitted by put, so an unchosen picture sends no key.
            jsonObject.put("tournamentlogo", tournamentLogo);
            jsonObject.put("tournamentimage", tournamentImage);

        } catch (JSONException e) {
            // On failure the object built so far is still serialised and returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public void setUpPlayerCountSpinner() {
        ArrayAdapter<CharSequence> maxNumTeamsAdapter = ArrayAdapter.createFromResource(this,
                R.array.spinner_player_count,
                R.layout.spinner_item);
        maxNumTeamsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        create_number_of_player.setAdapter(maxNumTeamsAdapter);
        create_number_of_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 gives 1 player, which validateForm rejects.
                if (i != -1)
                    numPlayers = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Offers no view option. The camera and album choices target the logo through codes 158 and
     * 157.
     */
    public void showTeamLogoChooser() {

        final CharSequence options[] = new CharSequence[]{"Take Photo", "Choose Photo From Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, which) -> {
            if (options[which].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                if (checkCameraPermission(getActivity())) {
                    launchCamera(158);
                }

            } else if (options[which].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                if (checkStoragePermission(this)) {
                    openAlbumPicker(157);
                }
            } else if (options[which].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Despite the name, this chooser targets the cover: its labels carry the "Logo" suffix and map
     * to codes 159 and 156, which fill teamImage and tournamentImage.
     */
    public void showTeamImageChooser() {

        final CharSequence options[] = new CharSequence[]{"Take Photo", "Choose Photo From Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, which) -> {
            if (options[which].equals("Take Photo")) {
                userChoosenTask = "Take Photo Logo";
                if (checkCameraPermission(getActivity())) {
                    launchCamera(159);
                }

            } else if (options[which].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library Logo";
                if (checkStoragePermission(this)) {
                    openAlbumPicker(156);
                }
            } else if (options[which].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    public void setUpGroupSpinner() {
        ArrayAdapter<CharSequence> groupSpinnerDataAdapter = ArrayAdapter.createFromResource(this,
                R.array.spinner_group_count,
                R.layout.spinner_item);
        groupSpinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        createTourneyGroupSp.setAdapter(groupSpinnerDataAdapter);
        createTourneyGroupSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 gives a single group; buildTournamentJson sends grouping only from 2
                // groups upward.
                if (i != -1)
                    numGroups = i + 1;
                Log.e("setUpGroupSpinner", String.valueOf(numGroups));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void launchCamera(final int REQUEST_CODE) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Does nothing when no installed app handles image capture.
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {

            // Inserting an empty JPEG entry into MediaStore yields the content URI the camera
            // writes to. It is kept in cameraImageUri for onActivityResult.
            ContentValues cv = new ContentValues(1);
            cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            cameraImageUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // These flags let the camera app read and write the provided URI.
            intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    /**
     * Offers a view option and targets the cover through codes 159 and 156, despite its name.
     */
    public void showTeamLogoOptions(final String profileImageUrl) {
        CharSequence options[] = new CharSequence[]{"Take Photo", "Choose Photo From Library", "View Profile Cover", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, which) -> {
            if (options[which].equals("Take Photo")) {
                userChoosenTask = "Take Photo Logo";
                if (checkCameraPermission(getActivity())) {
                    launchCamera(159);
                }

            } else if (options[which].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library Logo";
                if (checkStoragePermission(this)) {
                    openAlbumPicker(156);
                }

            } else if (options[which].equals("View Profile Cover")) {
                openFullPhoto(profileImageUrl);
            } else if (options[which].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * The progress dialog shown here is closed in onRequestError or onRequestSuccess for the
     * same tag.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase(REQUEST_TAG)) {
            showProgressDialog("Creating Tournament...! Please Wait");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag == REQUEST_TAG) {
            // Volley's NoConnectionError is a subclass of NetworkError, so it is tested first and
            // shows "Timeout Error" rather than "Network Error".
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
            // Error types not listed above show no toast, but the progress dialog still closes.
            cancelProgressDialog();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag == REQUEST_TAG) {
            // The cast assumes ServerRequest delivers a CreateTournamentResponse for this tag.
            CreateTournamentResponse createTournamentResponse = (CreateTournamentResponse) response;
            if (createTournamentResponse != null) {
                try {
                    // Status 1 shows the server message and finishes with the new id. Status 0
                    // shows the message and keeps the form open for edits, and any other status
                    // only closes the progress dialog.
                    if (createTournamentResponse.getStatus() == 1) {
                        int newTournamentId = createTournamentResponse.getTournamentId();
                        Toast.makeText(getContext(), createTournamentResponse.getMessage(), Toast.LENGTH_LONG).show();
                        finishWithTournamentId(newTournamentId);
                    } else if (createTournamentResponse.getStatus() == 0) {
                        Toast.makeText(getContext(), createTournamentResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Exceptions from the response getters are swallowed, so the progress dialog
                    // below still closes.
                    e.getStackTrace();
                }
                cancelProgressDialog();
            }
        }
    }

}
