/*
 * Collects the setup of one match (two teams, number of officials, players per side, format, start
 * date and time, and optional cover and logo images) and passes it as extras to AllVenueActivity
 * with request code 9, finishing itself when that screen returns OK. When the launch intent
 * carries a non-zero "updateMatch" extra, it fetches the tournament through ServerRequest, and the
 * ApiCallback methods fill the form and lock it if the tournament is not both editable and
 * published. Team choices arrive as sticky EventBus events. Images come either from a camera
 * capture into a MediaStore URI held in a static field or from AlbumSelectActivity, routed by
 * request codes 156 to 159. Spinner listeners write the counts and format into fields that
 * isInputValid and onNextClick read later.
 */
package com.garbeza.upca.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.TeamOneSelectedEvent;
import com.garbeza.upca.events.TeamTwoSelectedEvent;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.selection.OfficialSelectionCache;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.data.model.tournament.TournamentResponse.TournamentDetails;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TournamentUrls2;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.ToastUtils;

import fr.ganfra.materialspinner.MaterialSpinner;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApiCallback so the ServerRequest started in loadTournamentDetails reports back
 * through onRequestStarted, onRequestSuccess and onRequestError, each filtered by the tag string.
 */
public class CreateMatchActivity extends BaseActivity implements ApiCallback {
    @BindView(R.id.create_match_next)
    TextView createMatchNext;
    /**
     * MediaStore URI that captureTournamentImage creates for the camera (request 159); its photo
     * is shown in teamImage and sent as "tournamentimage". Being static, it outlives a recreated
     * activity and is reset only on a fresh launch in onCreate.
     */
    public static Uri tournamentImageUri;
    /**
     * Records which picker action was chosen ("Take Photo", "Choose Photo From Library" or the
     * same two with " Logo" added) so that onRequestPermissionsResult can resume that action after
     * the user answers the permission prompt.
     */
    private String userChoosenTask;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.create_match_number_of_official)
    MaterialSpinner create_match_number_of_official;
    @BindView(R.id.create_match_number_of_player_count)
    MaterialSpinner create_match_number_of_player_count;
    @BindView(R.id.create_match_team_one_name_met)
    TextView create_match_team_one_name_met;
    @BindView(R.id.create_match_team_two_name_met)
    TextView create_match_team_two_name_met;
    @BindView(R.id.match_image)
    ImageView teamImage;
    @BindView(R.id.team_logo_image)
    ImageView teamLogoImage;
    /**
     * Compressed copy of the gallery pick shown in teamLogoImage (request 157); a camera result
     * for the same image view (request 158) sets it back to null.
     */
    File logoGalleryFile;
    private File actualImage;
    File logoCaptureFile;
    File imageGalleryFile;
    File imageCaptureFile;
    /**
     * Seeded with the current time when the time picker opens, then overwritten with the picked
     * values.
     */
    int startHour;
    int startMinute;
    /**
     * Text of the selected format spinner item, or null when the spinner reports that nothing is
     * selected.
     */
    String selectedFormat;
    int startYear, startMonth, startDay;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.select_format_spinner)
    MaterialSpinner selectFormatSpinner;
    /**
     * Uncompressed path of the gallery image picked for teamImage (request 156); sent as
     * "tournamentlogo".
     */
    String tournamentLogoPath = null;
    /**
     * Uncompressed path of the gallery image picked for teamLogoImage (request 157); sent as
     * "tournamentCoverlogo".
     */
    String tournamentCoverLogoPath = null;
    public static Uri tournamentCoverImageUri;

    /**
     * Set to the official spinner position as is. 0 means unset, and isInputValid rejects it.
     */
    int officialCount = 0;
    /**
     * Spinner position plus one, so position 0 gives 1 player; it stays 0 only until the spinner
     * first reports a selection.
     */
    int playerCount = 0;
    /**
     * 0 until the custom dialog is confirmed, -1 when the user confirms it empty or with "0",
     * otherwise the parsed number of overs.
     */
    int customOvers = 0;
    /**
     * Same encoding as customOvers (0 unset, -1 empty or "0"), filled from the Test-format dialog.
     */
    int testMatchDays = 0;
    /**
     * Same encoding as customOvers, filled from the second field of the custom dialog.
     */
    int overLimit = 0;
    //match Type 1 = "T20" ,match Type 2= "ODI" ,match Type 3= "Test" ,match Type 4 = "CUSTOM"
    int matchType = 0;
    /**
     * Combined date and time label from the pickers. It stays null in update mode unless the user
     * picks again, and onNextClick then sends the tournament's own start date instead.
     */
    String startDateTime = null;
    /**
     * Day, month and year joined by hyphens with no zero padding, filled by the date picker and
     * completed by the time picker.
     */
    String selectedDate = "";
    /**
     * Null in create mode; set in onRequestSuccess before the spinners are built, so their dialogs
     * can prefill from it.
     */
    TournamentDetails tournamentDetails = null;
    /**
     * Read from the "updateMatch" extra and used only to build the tournament details URL.
     */
    Integer updateMatchId;
    /**
     * Set by the team event subscribers. When null, onNextClick falls back to the first and second
     * team of tournamentDetails.
     */
    Integer team1Id, team2Id;

    /**
     * Methods For Start Date And Time
     */
    private void showDatePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Opens the picker on today's date.
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        // Picking a date leads straight to the time picker, so the start label is only written
        // once both parts are chosen.
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, so the first month arrives as 0 and
                                // is written as "1".
                                selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

                                showTimePicker();

                            }
                        }, startYear, startMonth, startDay);
        // The minimum date is set to the current moment less one second, which keeps earlier days
        // out of reach.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void showTimePicker() {
        // Get Current Time
        final Calendar c = Calendar.getInstance();
        // Opens the time picker at the current hour and minute.
        startHour = c.get(Calendar.HOUR_OF_DAY);
        startMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog =
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        startHour = hourOfDay;
                        startMinute = minute;
                        // Neither value is zero-padded, and hourOfDay runs 0 to 23 even though the
                        // dialog shows a 12-hour clock: 9 hours and 5 minutes becomes "9:5".
                        startDate.setText(selectedDate + " " + hourOfDay + ":" + minute);
                        // Kept separately from the label so onNextClick can tell a freshly picked
                        // value from a date that populateTournament wrote into the label.
                        startDateTime = startDate.getText().toString();
                    }
                }, startHour, startMinute, false);
        timePickerDialog.show();
    }

    /**
     * Method To Load Tournament Details
     */
    private void loadTournamentDetails() {
        // Builds the GET URL for the tournament matching updateMatchId, sent with the headers from
        // RequestHelper.
        String url = TournamentUrls2.tournamentByIdUrl(updateMatchId);
        HashMap<String, String> headers = RequestHelper.getHeaders();
        // The response comes back through onRequestStarted, onRequestSuccess and onRequestError,
        // which are matched by this tag.
        new ServerRequest(this, Request.Method.GET, url, "get_tournament_details_tag", this, headers);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_match);
        // Views must be bound before the typeface and text calls below touch them.
        ButterKnife.bind(this);
        // A fresh launch clears the static capture URIs left by an earlier instance. On recreation
        // they are kept, so a pending camera result can still find its file.
        if (savedInstanceState == null) {
            tournamentImageUri = null;
            tournamentCoverImageUri = null;
        }
        // Registering delivers any sticky team events already posted, so team names chosen earlier
        // appear at once.
        EventBusHelper.register(this);
        createMatchNext.setTypeface(FontUtils.getTypeface(getContext()));
        toolbar_title.setTypeface(FontUtils.getTypeface(getContext()));
        // getInt returns 0 for a missing key, so a missing extra and an explicit 0 both take the
        // create path.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getInt("updateMatch") != 0) {
            updateMatchId = getIntent().getExtras().getInt("updateMatch");
            toolbar_title.setText("Update Match");
            if (updateMatchId != null) {
                loadTournamentDetails();
            }
        } else {
            // In create mode the spinners are built here; in update mode they are built in
            // onRequestSuccess once the details have arrived.
            toolbar_title.setText("Create Match");
            setupFormatSpinner();
            setupOfficialSpinner();
            setupPlayerCountSpinner();
        }
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDatePicker();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery before the static selection lists are emptied, so the next match
        // screen starts with no leftover officials, umpires or scorers.
        EventBusHelper.unregister(this);
        // The official and name lists are cleared only when both official lists exist; the umpire,
        // scorer and match-official lists are cleared whenever they are non-empty.
        if (OfficialSelectionCache.getOfficialsA() != null && OfficialSelectionCache.getOfficialsB() != null) {
            OfficialSelectionCache.getOfficialsA().clear();
            OfficialSelectionCache.getOfficialsB().clear();
            OfficialSelectionCache.getNamesA().clear();
            OfficialSelectionCache.getNamesB().clear();
        }
        if (OfficialSelectionCache.getUmpiresA().size() != 0) {
            OfficialSelectionCache.getUmpiresA().clear();
        }
        if (OfficialSelectionCache.getUmpiresB().size() != 0) {
            OfficialSelectionCache.getUmpiresB().clear();
        }

        if (OfficialSelectionCache.getScorers().size() != 0) {
            OfficialSelectionCache.getScorers().clear();
        }
        if (OfficialSelectionCache.getMatchOfficials().size() != 0) {
            OfficialSelectionCache.getMatchOfficials().clear();
        }
    }

    /**
     * Sticky and run on the main thread because it touches views. An event without a team name
     * changes neither the label nor team1Id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeamOneSelectedEvent event) {
        if (event.getTeamName() != null) {
            create_match_team_one_name_met.setText(event.getTeamName());
            team1Id = event.getTeamId();
        }
    }

    /**
     * Mirror of the team-one handler, writing the second label and team2Id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeamTwoSelectedEvent event) {
        if (event.getTeamName() != null) {
            create_match_team_two_name_met.setText(event.getTeamName());
            team2Id = event.getTeamId();
        }
    }

    @OnClick(R.id.create_match_next)
    public void onNextClick() {
        // Nothing is launched unless every check in isInputValid passes; that method shows the
        // toast for the first failing check.
        if (isInputValid()) {
            Intent intent = new Intent(this, AllVenueActivity.class);
            intent.putExtra("called_from", "CreateMatchActivity");
            // The match name is the two team labels joined, for example "Lions vs Tigers".
            intent.putExtra("match_name", create_match_team_one_name_met.getText().toString() +
                    " vs " + create_match_team_two_name_met.getText().toString());
            intent.putExtra("players_count", playerCount);
            intent.putExtra("official_num", officialCount);
            intent.putExtra("matchVenue", tournamentDetails);
            // The "type" extra repeats matchType for values 1 to 4; for any other value no type is
            // added.
            if (matchType == 1) {
                intent.putExtra("type", 1);
            } else if (matchType == 2) {
                intent.putExtra("type", 2);
            } else if (matchType == 4) {
                intent.putExtra("type", 4);
            } else if (matchType == 3) {
                intent.putExtra("type", 3);
            }
            // T20 sends 20 overs with a limit of 4, ODI sends 50 and 10, custom sends the dialog
            // values, and Test sends its day count plus overs and over_limit as the string "250"
            // instead of an int, so the receiver must read those two extras with the matching
            // type.
            if (matchType == 1) {
                intent.putExtra("overs", 20);
                intent.putExtra("over_limit", 4);
            } else if (matchType == 2) {
                intent.putExtra("overs", 50);
                intent.putExtra("over_limit", 10);
            } else if (matchType == 4) {
                intent.putExtra("overs", customOvers);
                intent.putExtra("over_limit", overLimit);
            } else if (matchType == 3) {
                intent.putExtra("test_match_days", testMatchDays);
                intent.putExtra("overs", "250");
                intent.putExtra("over_limit", "250");
            }

            // In update mode populateTournament fills the label but not startDateTime, so an
            // untouched date is sent in the server's original form rather than the slash form
            // shown on screen.
            if (startDateTime != null) {
                intent.putExtra("startDate", startDateTime);
            } else {
                intent.putExtra("startDate", tournamentDetails.getDateFrom());
            }

            // A team event, if one arrived, takes priority over the loaded tournament's first
            // team.
            if (team1Id != null) {
                intent.putExtra("team1", team1Id);
            } else {
                intent.putExtra("team1", tournamentDetails.getTeams().get(0).getTeam().getId());
            }

            if (team2Id != null) {
                intent.putExtra("team2", team2Id);
            } else {
                intent.putExtra("team2", tournamentDetails.getTeams().get(1).getTeam().getId());
            }

            // Capture URIs are sent only if set; a cancelled capture or a later gallery pick
            // clears them.
            if (tournamentImageUri != null) {
                intent.putExtra("tournamentimage", tournamentImageUri);
            }
            if (tournamentCoverImageUri != null) {
                intent.putExtra("tournamentimagecoverimage", tournamentCoverImageUri);

            }
            if (tournamentLogoPath != null) {
                intent.putExtra("tournamentlogo", tournamentLogoPath);
            }
            if (tournamentCoverLogoPath != null) {
                intent.putExtra("tournamentCoverlogo", tournamentCoverLogoPath);
            }
            // Request code 9 makes onActivityResult finish this screen when the venue step returns
            // OK.
            startActivityForResult(intent, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 123 and 200 are handled the same way: both resume the action saved in
        // userChoosenTask.
        switch (requestCode) {

            case 123:

                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two
                // results equals PERMISSION_GRANTED only when both are granted.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // Maps the saved action back to its launcher: plain labels target
                    // teamLogoImage (158 camera, 157 gallery), and labels ending in " Logo" target
                    // teamImage (159 camera, 156 gallery).
                    switch (userChoosenTask) {
                        case "Take Photo":
                            captureCoverImage(158);

                            break;

                        case "Choose Photo From Library":
                            openGallery(157);

                            break;
                        case "Take Photo Logo":
                            captureTournamentImage(159);

                            break;
                        case "Choose Photo From Library Logo":
                            openImageGallery(156);

                            break;
                        default:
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
                            captureCoverImage(158);

                            break;

                        case "Choose Photo From Library":
                            openGallery(157);

                            break;
                        case "Take Photo Logo":
                            captureTournamentImage(159);

                            break;
                        case "Choose Photo From Library Logo":
                            openImageGallery(156);

                            break;
                        default:
                            break;
                    }

                } else {

                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes sure the next button is visible each time the screen comes back to the front.
        createMatchNext.setVisibility(View.VISIBLE);
    }

    /**
     * Methods For Logo Picker
     */
    public void showLogoPicker() {
        // Picker for teamLogoImage: the camera stores into tournamentCoverImageUri with code 158,
        // and the gallery returns with code 157.
        final CharSequence[] items = {"Take Photo", "Choose Photo From Library",
                "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                // If this returns false nothing starts here; onRequestPermissionsResult later
                // starts the action named in userChoosenTask.
                boolean result = checkCameraPermission(getActivity());
                if (result) {
                    captureCoverImage(158);

                }
            } else if (items[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                boolean result = checkStoragePermission(getActivity());
                if (result) {
                    openGallery(157);
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Image Picker For Match
     **/
    public void showImagePicker() {
        // Picker for teamImage. The " Logo" task names send it to the 159 camera path or the 156
        // gallery path.
        final CharSequence[] items = {"Take Photo", "Choose Photo From Library",
                "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo Logo";
                boolean result = checkCameraPermission(getActivity());
                if (result) {
                    captureTournamentImage(159);
                }
            } else if (items[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library Logo";
                boolean result = checkStoragePermission(getActivity());
                if (result) {
                    openImageGallery(156);
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Image Picker For Match With View Option
     **/
    public void showImagePickerWithCover(String url) {
        // Same as showImagePicker, with an extra option that shows the image at url through
        // requestPermission.
        final CharSequence[] items = {"Take Photo", "Choose Photo From Library", "View Profile Cover",
                "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo Logo";
                boolean result = checkCameraPermission(getActivity());
                if (result) {
                    captureTournamentImage(159);
                }
            } else if (items[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library Logo";
                boolean result = checkStoragePermission(getActivity());
                if (result) {
                    openImageGallery(156);
                }
            } else if (items[item].equals("View Profile Cover")) {
                requestPermission(url);
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Same as showLogoPicker, with the extra option to view the image at url.
     */
    public void showLogoPickerWithCover(String url) {
        final CharSequence[] items = {"Take Photo", "Choose Photo From Library", "View Profile Cover",
                "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                boolean result = checkCameraPermission(getActivity());
                if (result) {
                    captureCoverImage(158);

                }
            } else if (items[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                boolean result = checkStoragePermission(getActivity());
                if (result) {
                    openGallery(157);
                }
            } else if (items[item].equals("View Profile Cover")) {
                requestPermission(url);
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Requests no permission: it wraps the single url in a one-element array and hands it to
     * setPosters.
     */
    private void requestPermission(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        // The array is sized exactly, so toArray fills and returns this same array.
        String[] urlString = new String[urls.size()];

        setPosters(urls.toArray(urlString));

    }

    /**
     * The album screen is limited to one image; its picks come back under the "images" extra with
     * the given request code.
     */
    private void openGallery(int requestCode) {
        Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
        intent.putExtra("limit", 1); // set limit for image selection
        startActivityForResult(intent, requestCode);
    }

    public void openImageGallery(int requestCode) {
        Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
        intent.putExtra("limit", 1); // set limit for image selection
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result for teamLogoImage. Each item's subtitle is treated as a file path, the
        // last item wins, and only the compressed copy is displayed while the raw path is what
        // gets sent.
        if (requestCode == 157 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<ParcelableItem> item = data.getParcelableArrayListExtra("images");

                for (int i = 0; i < item.size(); i++) {
                    tournamentCoverLogoPath = item.get(i).subtitle;

                    try {

                        // Dropping the capture URI means onNextClick sends only the gallery path
                        // for this image, not an older camera shot.
                        tournamentCoverImageUri = null;
                        logoGalleryFile = new Compressor(getApplicationContext())
                                .compressToFile(new File(item.get(i).subtitle));
                        ImageLoader.loadImage(this, teamLogoImage, Uri.fromFile(logoGalleryFile).toString());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        }

        // Gallery result for teamImage, handled the same way as code 157.
        if (requestCode == 156 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<ParcelableItem> images = data.getParcelableArrayListExtra("images");

                for (int i = 0; i < images.size(); i++) {
                    tournamentLogoPath = images.get(i).subtitle;

                    try {

                        tournamentImageUri = null;
                        imageGalleryFile = new Compressor(getApplicationContext())
                                .compressToFile(new File(images.get(i).subtitle));
                        ImageLoader.loadImage(this, teamImage, Uri.fromFile(imageGalleryFile).toString());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }


        // Camera result for teamLogoImage. Both branches do the same work because the photo is
        // read from tournamentCoverImageUri, the EXTRA_OUTPUT target, whether or not data carries
        // a URI.
        if (requestCode == 158 && resultCode == RESULT_OK) {
            if (data == null || data.getData() == null) {
                try {
                    logoGalleryFile = null;
                    // The MediaStore URI is copied to a local file first, since Compressor works
                    // on a File.
                    logoCaptureFile = FileUtils.copyUriToFile(getApplicationContext(), tournamentCoverImageUri);
                    File compressedFile = new Compressor(getApplicationContext()).compressToFile(logoCaptureFile);

                    ImageLoader.loadImage(this, teamLogoImage, Uri.fromFile(compressedFile).toString());

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    logoGalleryFile = null;
                    logoCaptureFile = FileUtils.copyUriToFile(getApplicationContext(), tournamentCoverImageUri);
                    File compressedFile = new Compressor(getApplicationContext()).compressToFile(logoCaptureFile);

                    ImageLoader.loadImage(this, teamLogoImage, Uri.fromFile(compressedFile).toString());

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Camera result for teamImage. As with 158, the image is read from tournamentImageUri
        // regardless of data.
        if (requestCode == 159 && resultCode == RESULT_OK) {
            if (data == null || data.getData() == null) {

                try {
                    imageGalleryFile = null;
                    imageCaptureFile = FileUtils.copyUriToFile(getApplicationContext(), tournamentImageUri);
                    File compressedFile = new Compressor(getApplicationContext()).compressToFile(imageCaptureFile);


                    ImageLoader.loadImage(this, teamImage, Uri.fromFile(compressedFile).toString());


                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {

                try {

                    imageGalleryFile = null;
                    imageCaptureFile = FileUtils.copyUriToFile(getApplicationContext(), tournamentImageUri);
                    File compressedFile = new Compressor(getApplicationContext()).compressToFile(imageCaptureFile);

                    ImageLoader.loadImage(this, teamImage, Uri.fromFile(compressedFile).toString());

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
        }
        // On a cancelled or failed capture the URI is cleared, so onNextClick does not pass the
        // URI of a capture that never completed.
        if (requestCode == 159 && resultCode != RESULT_OK) {
            tournamentImageUri = null;
        }
        if (requestCode == 158 && resultCode != RESULT_OK) {
            tournamentCoverImageUri = null;
        }
        // The venue step finished the creation, so this screen closes as well.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Runs only when some app can handle the capture intent; otherwise nothing happens and the URI
     * keeps its old value.
     */
    public void captureTournamentImage(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // Inserting a row with only a MIME type reserves a MediaStore URI for the camera app
            // to write the full-size photo into.
            tournamentImageUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tournamentImageUri);
            // The flags let the camera app read and write the reserved URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as captureTournamentImage, but the URI goes to tournamentCoverImageUri and the result
     * arrives as 158 for teamLogoImage.
     */
    private void captureCoverImage(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            tournamentCoverImageUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tournamentCoverImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * onActivityResult has no branch for code 8. The chosen team's name and id are set by the
     * TeamOneSelectedEvent subscriber.
     */
    @OnClick(R.id.team_a)
    public void chooseTeamA() {
        startActivityForResult(new Intent(getContext(), CreateTeamActivity.class)
                .putExtra("CREATE_MATCH_TAG", "TeamA")
                .putExtra("tournamentDetails", tournamentDetails), 8);
    }

    /**
     * Same as chooseTeamA with the "TeamB" tag; the result comes in through TeamTwoSelectedEvent.
     */
    @OnClick(R.id.team_b)
    public void chooseTeamB() {
        startActivityForResult(new Intent(getContext(), CreateTeamActivity.class)
                .putExtra("CREATE_MATCH_TAG", "TeamB")
                .putExtra("tournamentDetails", tournamentDetails), 8);
    }

    /**
     * A tournament that is not editable only lets the user view its cover image. An editable one
     * with a cover adds the view option, and create mode, where details are null, gets the plain
     * picker.
     */
    @OnClick(R.id.team_image)
    public void editTeamImagePressed() {
        if (tournamentDetails != null && !tournamentDetails.isEditable()) {
            requestPermission(tournamentDetails.getCoverImage());
        } else if (tournamentDetails != null && tournamentDetails.getCoverImage() != null) {
            showImagePickerWithCover(tournamentDetails.getCoverImage());
        } else {
            showImagePicker();
        }
    }

    /**
     * Same decision as editTeamImagePressed, using the tournament logo and the teamLogoImage
     * pickers.
     */
    @OnClick(R.id.team_logo_image)
    public void editTeamLogoPressed() {
        if (tournamentDetails != null && !tournamentDetails.isEditable()) {
            requestPermission(tournamentDetails.getLogo());
        } else if (tournamentDetails != null && tournamentDetails.getLogo() != null) {
            showLogoPickerWithCover(tournamentDetails.getLogo());
        } else {
            showLogoPicker();
        }
    }

    public void setupOfficialSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(getActivity(), R.array.NumberOfOfficialSp, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        create_match_number_of_official.setAdapter(adapter);
        create_match_number_of_official.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The -1 check skips a position of -1, so officialCount keeps its previous value.
                if (position != -1)
                    officialCount = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setupPlayerCountSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(getActivity(), R.array.spinner_player_count, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        create_match_number_of_player_count.setAdapter(adapter);
        create_match_number_of_player_count.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example position 10 gives 11 players; populateTournament selects count minus
                // one to reverse this.
                playerCount = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setupFormatSpinner() {
        String[] items = getResources().getStringArray(R.array.create_tourney_format_array);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectFormatSpinner.setAdapter(adapter);
        selectFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Format positions are 0 T20, 1 ODI, 2 custom and 3 Test, as the matchType mapping
                // at the end of this listener shows.
                if (position != -1)
                    selectedFormat = adapter.getItem(position);

                // The custom format asks for overs and an over limit, prefilled from the loaded
                // tournament when those values exist.
                if (position == 2) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setIcon(R.drawable.garbeza_logo);
                    alertDialog.setTitle("Custom Format");
                    Context context = selectFormatSpinner.getContext();
                    LinearLayout lay = new LinearLayout(context);
                    lay.setOrientation(LinearLayout.VERTICAL);
                    final EditText overs = new EditText(context);
                    overs.setInputType(InputType.TYPE_CLASS_NUMBER);
                    overs.setHint("Number Of Overs (Min 1)");
                    overs.setGravity(Gravity.CENTER);
                    if (tournamentDetails != null && tournamentDetails.getOvers() != null) {
                        overs.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getOvers()));
                    }
                    lay.addView(overs);
                    final EditText overLimitText = new EditText(context);
                    overLimitText.setHint("Over Limit (Min 1)");
                    overLimitText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    overLimitText.setGravity(Gravity.CENTER);

                    if (tournamentDetails != null && tournamentDetails.getOverLimit() != null) {
                        overLimitText.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getOverLimit()));
                    }
                    lay.addView(overLimitText);
                    alertDialog.setView(lay);
                    alertDialog.setIcon(R.drawable.garbeza_logo);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String num = overs.getText().toString().trim();
                            // An empty field or "0" stores -1 and moves the spinner back to
                            // position 0. Text such as "00" passes this test and parses to 0,
                            // which isInputValid then rejects as unset.
                            if (num.isEmpty() || num.length() == 0 || num.equals("") || num.equals("0")) {
                                customOvers = -1;
                                selectFormatSpinner.setSelection(0);
                            } else {
                                customOvers = Integer.parseInt(overs.getText().toString());
                            }
                            String limit = overLimitText.getText().toString().trim();
                            if (limit.isEmpty() || limit.length() == 0 || limit.equals("") || limit.equals("0")) {
                                overLimit = -1;
                                selectFormatSpinner.setSelection(0);
                            } else {
                                overLimit = Integer.parseInt(overLimitText.getText().toString());
                            }
                        }
                    });
                    // The dialog cannot be cancelled, so OK is the only way to close it and one of
                    // the branches above always runs.
                    alertDialog.setCancelable(false);
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                    // getButton returns the button only after show(), so the full-width stretch
                    // must come after it.
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                    buttonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    okButton.setLayoutParams(buttonLayoutParams);
                }
                // The Test dialog asks for a day count, prefilled from the tournament when it has
                // one.
                if (position == 3) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setIcon(R.drawable.garbeza_logo);
                    alertDialog.setTitle("Days in test match");
                    Context context = selectFormatSpinner.getContext();
                    LinearLayout lay = new LinearLayout(context);
                    lay.setOrientation(LinearLayout.VERTICAL);
                    final EditText days = new EditText(context);
                    days.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] filterArray = new InputFilter[1];
                    // The length filter allows one digit, so the stored day count is 1 to 9, or -1
                    // when the field is empty or "0".
                    filterArray[0] = new InputFilter.LengthFilter(1);
                    days.setFilters(filterArray);
                    days.setHint("Number of days");
                    days.setGravity(Gravity.CENTER);
                    if (tournamentDetails != null && tournamentDetails.getTestMatchDays() != null) {
                        days.setText(String.format(Locale.ENGLISH, "%d", tournamentDetails.getTestMatchDays()));
                    }
                    lay.addView(days);
                    alertDialog.setView(lay);
                    alertDialog.setIcon(R.drawable.garbeza_logo);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String num = days.getText().toString().trim();
                            if (num.isEmpty() || num.length() == 0 || num.equals("") || num.equals("0")) {
                                testMatchDays = -1;
                                selectFormatSpinner.setSelection(0);
                            } else {
                                testMatchDays = Integer.parseInt(days.getText().toString());
                            }
                        }
                    });
                    alertDialog.setCancelable(false);
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                    buttonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    okButton.setLayoutParams(buttonLayoutParams);
                }

                //match Type 1 = "T20" ,match Type 2= "ODI" ,match Type 3= "Test" ,match Type 4 = "CUSTOM"
                if (position == 2) {
                    matchType = 4;
                } else if (position == 3) {
                    matchType = 3;
                } else
                    matchType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only the label is cleared; matchType keeps its last value.
                selectedFormat = null;
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows at a
     * time.
     */
    public boolean isInputValid() {
        if (TextUtils.isEmpty(create_match_team_one_name_met.getText())) {
            showShortToast("Please select team one");
            return false;
        }
        if (TextUtils.isEmpty(create_match_team_two_name_met.getText())) {
            showShortToast("Please select team two");
            return false;
        }
        // Official spinner position 0 counts as no choice.
        if (officialCount == 0) {
            showShortToast("Please Enter Number of Official");
            return false;
        }
        // Only the zero state is checked here; dialog values of -1 are handled when the dialog
        // moves the spinner back.
        if (matchType == 4) {
            if (overLimit == 0) {
                showShortToast("Please Enter Number of OverLimit");
                return false;
            }
            if (customOvers == 0) {
                showShortToast("Please Enter Number of Overs");
                return false;
            }
        }
        if (matchType == 3 && testMatchDays == 0) {
            showShortToast("Please enter number of days for test match");
            return false;
        }
        if (playerCount == 0) {
            showShortToast("Please Enter No of Player");
            return false;
        }
        // The label is filled either by the time picker or by populateTournament in update mode.
        if (TextUtils.isEmpty(startDate.getText().toString())) {
            showShortToast("Please select match start date and time");
            startDate.setError("Please select match start Date and time");
            return false;
        }

        return true;
    }

    @Override
    public void onRequestStarted(String tag) {
        // Shows the loading dialog only for the tournament request; onRequestSuccess or
        // onRequestError closes it.
        if (tag.equals("get_tournament_details_tag")) {
            showProgressDialog("Loading");
        }

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("get_tournament_details_tag")) {
            cancelProgressDialog();
            // The toast shows the Volley error message as is.
            showShortToast(error.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Status 1 fills the form and status 0 shows the server message; a null response shows a
        // generic toast. Each path closes the loading dialog.
        if (tag.equals("get_tournament_details_tag")) {
            TournamentResponse tournaResponse = (TournamentResponse) response;
            if (tournaResponse != null) {
                if (tournaResponse.getStatus().equals(1)) {
                    if (tournaResponse.getTournament().getTeams() != null) {
                        for (int i = 0; i < tournaResponse.getTournament().getTeams().size(); i++) {
                            int sortOrder = tournaResponse.getTournament().getTeams().get(i).getSortOrder();

                        }
                    }

                    if (tournaResponse.getTournament() != null) {
                        // The details are stored and the spinners built before populateTournament,
                        // because it selects spinner positions and the dialogs opened by those
                        // selections prefill from tournamentDetails.
                        tournamentDetails = tournaResponse.getTournament();
                        setupPlayerCountSpinner();
                        setupFormatSpinner();
                        setupOfficialSpinner();
                        populateTournament(tournaResponse.getTournament());
                    }
                    cancelProgressDialog();
                }
                if (tournaResponse.getStatus().equals(0)) {
                    cancelProgressDialog();
                    showShortToast(tournaResponse.getMessage());
                }
            } else {
                showShortToast("Something Went Wrong");
                cancelProgressDialog();
            }
        }

    }

    /**
     * Method to manipulate loaded data
     */
    private void populateTournament(final TournamentDetails tournament) {
        // Editable and published tournaments are filled but stay editable; any other tournament is
        // filled and its controls are disabled.
        if (tournament != null) {
            if (tournament.isEditable() && tournament.isPublished()) {
                //Team Logo Image
                if (tournament.getLogo() != null) {
                    ImageLoader.loadImage(this, teamLogoImage, tournament.getLogo());
                }
                //Team Image
                if (tournament.getCoverImage() != null) {
                    ImageLoader.loadImage(this, teamImage, tournament.getCoverImage());
                }
                //No Of Players
                if (tournament.getPlayersCount() != null) {
                    // Selects count minus one, the reverse of playerCount = position + 1.
                    create_match_number_of_player_count.setSelection(tournament.getPlayersCount() - 1);
                }
                //Team Name
                if (tournament.getMatchIds() != null) {
                    // Each pass overwrites both labels, so the names of the last match in the list
                    // remain.
                    for (int i = 0; i < tournament.getMatches().size(); i++) {
                        create_match_team_one_name_met.setText(tournament.getMatches().get(i).team_a_name);
                        create_match_team_two_name_met.setText(tournament.getMatches().get(i).team_b_name);
                        create_match_team_one_name_met.setTypeface(FontUtils.getTypeface(getContext()));
                        create_match_team_two_name_met.setTypeface(FontUtils.getTypeface(getContext()));

                    }
                }
                //Start Date
                if (tournament.getDateFrom() != null) {
                    // Hyphens become slashes for display only; onNextClick still sends getDateFrom
                    // unchanged.
                    startDate.setText(tournament.getDateFrom().replace("-", "/"));
                    startDate.setTypeface(FontUtils.getTypeface(getContext()));

                }
                //Overs
                if (tournament.getOvers() != null && tournament.getOverLimit() != null) {
                    // 20 overs with a limit of 4 selects T20 and 50 with 10 selects ODI. Any other
                    // over count selects custom, while 20 or 50 overs with a different limit (for
                    // example 20 and 5) leaves the spinner as it was.
                    if (tournament.getOvers() == 20 && tournament.getOverLimit() == 4) {
                        selectFormatSpinner.setSelection(0);
                    }
                    if (tournament.getOvers() == 50 && tournament.getOverLimit() == 10) {
                        selectFormatSpinner.setSelection(1);
                    }
                    if (tournament.getOvers() != 20 && tournament.getOvers() != 50) {
                        selectFormatSpinner.setSelection(2);
                    }

                }
                // Runs after the overs checks, so a Test tournament always ends up on position 3.
                if (tournament.getMatchType() == 3) {
                    selectFormatSpinner.setSelection(3);
                }
                //Official Spinner
                if (tournament.getNoOfOfficials() != null) {
                    // The official count is used directly as the position, matching officialCount
                    // = position.
                    create_match_number_of_official.setSelection(tournament.getNoOfOfficials());
                }
                //Cache Team Details
                for (int i = 0; i < tournament.getTeams().size(); i++) {
                    OfficialSelectionCache.getOfficialIds().add(tournament.getTeams().get(i).getTeam().getId());
                    OfficialSelectionCache.getOfficialNames().add((tournament.getTeams().get(i).getTeam().getName()));
                }
            }
            else {
                //Team Logo Image
                if (tournament.getLogo() != null) {
                    ImageLoader.loadImage(this, teamLogoImage, tournament.getLogo());
                }
                //Team Image
                if (tournament.getCoverImage() != null) {
                    ImageLoader.loadImage(this, teamImage, tournament.getCoverImage());
                }
                //No Of Players
                if (tournament.getPlayersCount() != null) {
                    // As in the other branch, the count selects position count - 1; the spinner
                    // is then locked.
                    create_match_number_of_player_count.setSelection(tournament.getPlayersCount() - 1);
                    create_match_number_of_player_count.setEnabled(false);
                }
                //Team Name
                if (tournament.getMatchIds() != null) {
                    for (int i = 0; i < tournament.getMatches().size(); i++) {
                        create_match_team_one_name_met.setText(tournament.getMatches().get(i).team_a_name);
                        create_match_team_two_name_met.setText(tournament.getMatches().get(i).team_b_name);
                        // Disabling the labels keeps the loaded team names fixed for a tournament
                        // that cannot be edited.
                        create_match_team_one_name_met.setEnabled(false);
                        create_match_team_two_name_met.setEnabled(false);
                        create_match_team_one_name_met.setTypeface(FontUtils.getTypeface(getContext()));
                        create_match_team_two_name_met.setTypeface(FontUtils.getTypeface(getContext()));


                    }
                }
                //Start Date
                if (tournament.getDateFrom() != null) {
                    startDate.setText(tournament.getDateFrom().replace("-", "/"));
                    // Disabling the label also stops its click listener from opening the date
                    // picker.
                    startDate.setEnabled(false);
                    startDate.setTypeface(FontUtils.getTypeface(getContext()));


                }
                //Overs
                if (tournament.getOvers() != null && tournament.getOverLimit() != null) {
                    if (tournament.getOvers() == 20 && tournament.getOverLimit() == 4) {
                        selectFormatSpinner.setSelection(0);
                        // Each format branch selects its position and then disables the spinner,
                        // so the format cannot change.
                        selectFormatSpinner.setEnabled(false);
                    }
                    if (tournament.getOvers() == 50 && tournament.getOverLimit() == 10) {
                        selectFormatSpinner.setSelection(1);
                        selectFormatSpinner.setEnabled(false);
                    }
                    if (tournament.getOvers() != 20 && tournament.getOvers() != 50) {
                        selectFormatSpinner.setSelection(2);
                        selectFormatSpinner.setEnabled(false);
                    }

                }
                if (tournament.getMatchType() == 3) {
                    selectFormatSpinner.setSelection(3);
                    selectFormatSpinner.setEnabled(false);
                }
                //Official Spinner
                if (tournament.getNoOfOfficials() != null) {
                    create_match_number_of_official.setSelection(tournament.getNoOfOfficials());
                    // The official count is locked after it is selected, like the other spinners
                    // in this branch.
                    create_match_number_of_official.setEnabled(false);
                }

            }

        }
    }

}
