/*
 * Runs the create-match form end to end. onViewCreated fills the format, official-count and
 * player-count spinners and wires the start-date field; each listener writes its choice into a
 * plain instance field. The team, venue, official and image pickers are pushed on top of this
 * fragment or launched for a result, and their answers come back through sticky EventBus handlers,
 * OfficialSelectionCache or onActivityResult. Pressing create runs validateForm, buildMatchJson
 * and postCreateMatch in that order, and the outcome returns through the ApiCallback methods under
 * the tag "post_create_match". A camera result depends on openCamera having set the static
 * captureUri first.
 */
package com.garbeza.upca.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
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
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.TeamOneSelectedEvent;
import com.garbeza.upca.events.TeamTwoSelectedEvent;
import com.garbeza.upca.events.VenueSelectedEvent;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.match.CreateMatchResponse;
import com.garbeza.upca.model.response.selection.OfficialSelectionCache;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls2;
import com.garbeza.upca.utils.ImageEncoder;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering a new match: two teams, a venue, a format, counts, a start time, optional
 * images and officials. buildMatchJson() turns these into a request that is posted to the match
 * URL. Teams and venue arrive as sticky EventBus events from their picker screens. Official
 * choices live in the shared OfficialSelectionCache, which this screen clears when it is closed,
 * on detach and after a successful create.
 */
public class CreateMatchFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.create_match_team_one_name_met) TextView create_match_team_one_name_met;
    @BindView(R.id.create_match_team_two_name_met)TextView create_match_team_two_name_met;
    @BindView(R.id.create_match_venue_name_met) TextView create_match_venue_name_met;
    @BindView(R.id.create_match)Button create_match;
    @BindView(R.id.match_name)MaterialEditText match_name;
    @BindView(R.id.create_match_number_of_official) MaterialSpinner create_match_number_of_official;
    @BindView(R.id.create_match_number_of_player_count) MaterialSpinner create_match_number_of_player_count;
    @BindView(R.id.teamImage) ImageView teamImage;
    @BindView(R.id.teamLogoImage) ImageView teamLogoImage;
    @BindView(R.id.progress_bar)ProgressBar progress_bar;
    @BindView(R.id.official)Button official;
    @BindView(R.id.selectFormatSpinner)MaterialSpinner selectFormatSpinner;
    @BindView(R.id.linear)LinearLayout linear;
    @BindView(R.id.linearWhite)LinearLayout linearWhite;
    @BindView(R.id.startDate)TextView startDate;

    /**
     * Starts null. While it is null the image buttons offer only take, choose and cancel, and the
     * overs dialog opens empty. When it is set, its cover, logo, overs and over limit are offered
     * or pre-filled.
     */
    TournamentResponse.TournamentDetails matchData= null;
    /**
     * Encoded picture strings from ImageEncoder, sent as "tournamentimage" and "tournamentlogo".
     * They stay null until a picture is picked, and org.json then drops the key from the body.
     */
    String tournamentImage=null;
    String tournamentLogo=null;

    /**
     * Copied from the team labels by validateForm. buildMatchJson sends the ids, not these names.
     */
    String teamOneName, teamTwoName;

    /**
     * Team and venue ids come from the sticky events and stay 0 until one arrives. The counts stay
     * 0 until a spinner reports a selection, and validateForm rejects 0. overs and overLimit
     * become -1 when the custom-format dialog is confirmed empty or with "0".
     */
    int teamOneId, teamTwoId, venueId, officialCount =0, playerCount =0, overs =0, overLimit =0;
    /**
     * Spinner position plus one: 0 means nothing selected, 1 is the first format, 2 and 3 use
     * fixed presets in buildMatchJson, and 4 is the custom format with user-entered overs.
     */
    int formatType=0;
    /**
     * Holds the picture action the user chose, so onRequestPermissionsResult can resume it by this
     * exact string after a permission prompt. The strings ending in "Logo" lead to teamImage, and
     * the others lead to teamLogoImage.
     */
    private String userChoosenTask;
    BottomNavigationActivity bottomNavActivity;

    /**
     * Filled with today's values only to seed the pickers. The listeners' own parameters shadow
     * these names, so they never hold the picked date or time.
     */
    int year, month, dayOfMonth;
    int startHour, startMinute;

    /**
     * Null until both pickers finish. After that it holds the label text, which is the value sent
     * as "date_from".
     */
    String dateFrom=null;
    String dateText="";
    String formatName;
    private File actualImage;
    /**
     * The picked items come back to onActivityResult as a ParcelableItem list under "images", with
     * the request code passed here telling which image view and field receive them.
     */
    private void openAlbum(int imgRequest) {
        Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
        //set limit on number of images that can be selected
        intent.putExtra("limit", 1);
        // Launched from the fragment rather than the activity, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, imgRequest);
    }

    /**
     * Opens the date picker on today's date. Picking a date chains straight into the time picker,
     * so the label is written only after both are chosen.
     */
    private void showDatePicker() {
        Calendar calendar= Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                 // Calendar months are zero-based, hence the +1. No zero padding is added: day 5
                 // of month index 2 gives "5-3-" followed by the year.
                 dateText = dayOfMonth + "-" + (month + 1) + "-" + year;
                showTimePicker();
            }
        }, year, month, dayOfMonth);

        datePickerDialog.show();
    }

    /**
     * Seeds the picker with the current time and writes the final "date time" label, then copies
     * it into dateFrom.
     */
    private void showTimePicker() {
        Calendar calendar= Calendar.getInstance();
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute= calendar.get(Calendar.MINUTE);
        // The false argument selects a 12-hour display, but hourOfDay still arrives as 0 to 23.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                startHour=hourOfDay;
                startMinute=minute;
                // Minutes are not padded, so 9:05 is written as "9:5".
                startDate.setText(dateText+" "+hourOfDay + ":" + minute);
                // buildMatchJson reads dateFrom, not the label, so a label set any other way would
                // not be sent.
                dateFrom =startDate.getText().toString();
            }

        }, startHour, startMinute, false);
        timePickerDialog.show();
    }

    //Onclick For Create Match API
    @OnClick(R.id.create_match)
    public void createMatchBtn(){
        // A failed check has already shown its own toast, so nothing more is done here.
        if (validateForm() ==true){
            postCreateMatch(buildMatchJson());
        }
    }

    //Onclick For TeamA and TeamB
    @OnClick(R.id.create_match_team_one_name_met)
    public void create_match_team_one_name_met(){
        // Picker screens are added on top of this fragment instead of replacing it. This fragment
        // keeps its views and field values, and back returns to it. "TeamA" and "TeamB" tell the
        // picker which slot it fills; the choice returns as a TeamOneSelectedEvent or
        // TeamTwoSelectedEvent.
        CreateMatchTeamFragment createMatchTeamFragment =CreateMatchTeamFragment.newInstance("TeamA");
        FragmentTransaction ft=getFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container_bottom_view_navigation,createMatchTeamFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @OnClick(R.id.create_match_team_two_name_met)
    public void create_match_team_two_name_met(){
        CreateMatchTeamFragment createMatchTeamFragment =CreateMatchTeamFragment.newInstance("TeamB");
        FragmentTransaction ft=getFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container_bottom_view_navigation,createMatchTeamFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    //Onclick For Venue of Match
    @OnClick(R.id.create_match_venue_name_met)
    public void create_match_venue_name_met(){
        // The chosen venue returns as a VenueSelectedEvent, handled near the end of this class.
        VenueForMatchFragment venueForMatchFragment=VenueForMatchFragment.newInstance();
        FragmentTransaction ft=getFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container_bottom_view_navigation,venueForMatchFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    //Onclick For TeamImage
    @OnClick(R.id.editTeamImage)
    public void editTeamImagePressed(){
        // The existing comment refers to the button only. The longer options list, with a view
        // entry, is shown when matchData holds a cover image; otherwise only take, choose and
        // cancel are offered.
        if (matchData != null && matchData.getCoverImage()!=null) {
            showTeamImageOptions(matchData.getCoverImage());
        } else {
            pickTeamImage();
        }
    }

    @OnClick(R.id.editTeamLogo)
    public void editTeamLogoPressed(){
        if (matchData != null && matchData.getLogo()!=null) {
            showTeamLogoOptions(matchData.getLogo());
        } else {
            pickTeamLogo();
        }
    }

    //Showing Message Dialogue
    @SuppressLint("SetTextI18n")
    public void showMessageDialog(String message) {
        // Used for the server's rejection message. Cancelable, with a single OK button that just
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    //Api Call For Create Match
    public void postCreateMatch( String postData) {
        // The body goes out as a POST to the match URL with the shared request headers. The tag
        // passed to ServerRequest is what onRequestError and onRequestSuccess see.
        String mUrl = MatchUrls2.matchUrl();
        Log.e("json", postData);
        // Sending is driven by the constructor alone; this fragment is the callback, so
        // onRequestStarted shows the progress bar.
        new ServerRequest(getContext(), Request.Method.POST, mUrl, "post_create_match", this, RequestHelper.getHeaders(), postData);
    }

    //Team Profile Picture Options
    public void showTeamLogoOptions(String profilePic){

        // Entries are matched by their text below, so a label change here must be made in every
        // equals check as well.
        final CharSequence [] profile=new CharSequence [] {"Take Photo","Choose Photo From Library","View Profile Cover","Cancel"};

        final AlertDialog.Builder profile_builder=new AlertDialog.Builder(getActivity());
        profile_builder.setItems(profile,(dialog, item) -> {
            if (profile[item].equals("Take Photo")){
                userChoosenTask = "Take Photo";
                // If the helper returns false, nothing opens now; the action waits for
                // onRequestPermissionsResult, which replays it from userChoosenTask.
                if (requestCameraPermission(getContext()))
                    openCamera(REQUEST_CAMERA_PROFILE_PIC);
            }
            else if (profile[item].equals("Choose Photo From Library")){
                userChoosenTask = "Choose Photo From Library";
                if (requestStoragePermission(getContext()))
                    openAlbum(REQUEST_PROFILE_PIC);
            }
            else if (profile[item].equals("View Profile Cover")){
                // Shows the current picture full screen via showFullPhoto, pushed on the back
                // stack.
                showFullPhoto(profilePic);
            }
            else  if (profile[item].equals("Cancel")){
                dialog.dismiss();
            }
        });
        profile_builder.show();
    }

    public void showTeamImageOptions(String profilePic){

        final CharSequence [] profile=new CharSequence [] {"Take Photo","Choose Photo From Library","View Profile Cover","Cancel"};

        final AlertDialog.Builder profile_builder=new AlertDialog.Builder(getActivity());
        profile_builder.setItems(profile,(dialog, item) -> {
            if (profile[item].equals("Take Photo")){
                // Same dialog as above, but with the "Logo" task strings and codes, so the picture
                // ends up in teamImage and tournamentImage.
                userChoosenTask = "Take Photo Logo";
                if (requestCameraPermission(getContext()))
                    openCamera(REQUEST_CAMERA_MATCH_LOGO);
            }
            else if (profile[item].equals("Choose Photo From Library")){
                userChoosenTask = "Choose Photo From Library Logo";
                if (requestStoragePermission(getContext()))
                    openAlbum(REQUEST_MATCH_LOGO);
            }
            else if (profile[item].equals("View Profile Cover")){
                showFullPhoto(profilePic);
            }
            else  if (profile[item].equals("Cancel")){
                dialog.dismiss();
            }
        });
        profile_builder.show();
    }

    public void pickTeamLogo(){
        // Variant without a view entry, used when there is no existing logo to show. It stores the
        // same task strings and uses the same request codes as showTeamLogoOptions.
        final CharSequence [] profile=new CharSequence [] {"Take Photo","Choose Photo From Library","Cancel"};

        final AlertDialog.Builder profile_builder=new AlertDialog.Builder(getActivity());
        profile_builder.setItems(profile,(dialog, item) -> {
            if (profile[item].equals("Take Photo")){
                userChoosenTask = "Take Photo";
                if (requestCameraPermission(getContext()))
                    openCamera(REQUEST_CAMERA_PROFILE_PIC);
            }
            else if (profile[item].equals("Choose Photo From Library")){
                userChoosenTask = "Choose Photo From Library";
                if (requestStoragePermission(getContext()))
                    openAlbum(REQUEST_PROFILE_PIC);
            }
            else  if (profile[item].equals("Cancel")){
                dialog.dismiss();
            }
        });
        profile_builder.show();
    }

    public void pickTeamImage(){
        // Variant without a view entry for the cover image. Its results go to teamImage and
        // tournamentImage through the "Logo" codes.
        final CharSequence [] profile=new CharSequence [] {"Take Photo","Choose Photo From Library","Cancel"};

        final AlertDialog.Builder profile_builder=new AlertDialog.Builder(getActivity());
        profile_builder.setItems(profile, (dialog, item) -> {
            if (profile[item].equals("Take Photo")){
                userChoosenTask = "Take Photo Logo";
                if (requestCameraPermission(getContext()))
                    openCamera(REQUEST_CAMERA_MATCH_LOGO);
            }
            else if (profile[item].equals("Choose Photo From Library")){
                userChoosenTask = "Choose Photo From Library Logo";
                if (requestStoragePermission(getContext()))
                    openAlbum(REQUEST_MATCH_LOGO);
            }
            else  if (profile[item].equals("Cancel")){
                dialog.dismiss();
            }
        });
        profile_builder.show();
    }

    //Spinner for number of Official
    public void setupOfficialSpinner(){
        // Offers 1 to 15 officials. Because the list starts at 1, position + 1 always equals the
        // shown value.
        List<Integer> officialCounts = new ArrayList<>();
        int i;
        for (i = 1; i <=15; i++) {
            officialCounts.add(i);
        }
        final ArrayAdapter<Integer> officialAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, officialCounts);
        officialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        create_match_number_of_official.setAdapter(officialAdapter);
        create_match_number_of_official.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // For example, position 2 is the third entry, 3. The official button stays blocked
                // until this is above 0.
                officialCount =(position+1);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //Spinner for number of player
    public void setupPlayerCountSpinner(){
        // Same 1 to 15 list as the official spinner, kept in playerCount.
        List<Integer> playerCounts = new ArrayList<>();
        int i;
        for (i = 1; i <=15; i++) {
            playerCounts.add(i);
        }
        final ArrayAdapter<Integer> playerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, playerCounts);
        playerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        create_match_number_of_player_count.setAdapter(playerAdapter);
        create_match_number_of_player_count.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

               // validateForm rejects 0, the value held before any selection is reported.
               playerCount=(position+1);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setupFormatSpinner(){
        // The format names come from the string array resource. Their order fixes formatType and
        // therefore the type, overs and limits that buildMatchJson sends.
        String []categoryItem= getResources().getStringArray(R.array.create_tourney_format_array);
        final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, categoryItem);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectFormatSpinner.setAdapter(categoryAdapter);
        selectFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position of -1 leaves formatName unchanged, while formatType below becomes 0.
                if(position != -1){
                    formatName = categoryAdapter.getItem(position);
                }

                // The fourth entry is the custom format. It asks for overs and an over limit in a
                // dialog that must be closed with OK.
                if(position==3){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setIcon(R.drawable.garbeza_logo);

                    builder.setTitle("Hey There ! ");

                    Context context = selectFormatSpinner.getContext();
                    // Create a LinearLayout element
                    LinearLayout ll = new LinearLayout(context);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    final EditText input = new EditText(context);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setHint("Number Of Overs (Min 1)");
                    input.setGravity(Gravity.CENTER);
                    // Pre-fills from matchData when it carries values; otherwise the hints show
                    // the minimum of 1.
                    if(matchData != null && matchData.getOvers()!=null){
                        input.setText(String.format(Locale.ENGLISH, "%d", matchData.getOvers()));
                    }
                    ll.addView(input);
                    final EditText overLimitInput = new EditText(context);
                    overLimitInput.setHint("Over Limit (Min 1)");
                    overLimitInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    overLimitInput.setGravity(Gravity.CENTER);
                    if(matchData != null && matchData.getOverLimit()!=null){
                        overLimitInput.setText(String.format(Locale.ENGLISH, "%d", matchData.getOverLimit()));
                    }
                    ll.addView(overLimitInput);
                    builder.setView(ll);
                    builder.setIcon(R.drawable.garbeza_logo);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            String overs = input.getText().toString().trim();
                            // Any of these tests alone catches an empty string; "0" is rejected
                            // too, giving -1, so only values of 1 and up are stored.
                            if (overs .isEmpty() || overs.length()==0|| overs.equals("")|| overs.equals("0")) {
                                CreateMatchFragment.this.overs=-1;
                                // Moves the spinner back to the first format when the input is
                                // unusable.
                                selectFormatSpinner.setSelection(0);
                            } else {
                                // Parsing works on the untrimmed text, while the emptiness test
                                // above used the trimmed copy.
                                CreateMatchFragment.this.overs = Integer.parseInt(input.getText().toString());
                            }
                            // The over limit follows the same rules as overs, is stored in
                            // overLimit, and also resets the spinner on bad input.
                            String overRate = overLimitInput.getText().toString().trim();
                            if (overRate .isEmpty() || overRate.length()==0|| overRate.equals("")|| overRate.equals("0")) {
                                CreateMatchFragment.this.overLimit=-1;
                                selectFormatSpinner.setSelection(0);
                            } else {
                                CreateMatchFragment.this.overLimit = Integer.parseInt(overLimitInput.getText().toString());
                            }
                        }
                    });
                    // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only
                    // way out.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The button exists only after show(), so it must be resized after that call.
                    // Here it is stretched to the dialog's full width.
                    Button buttonbackground =dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams buttonLL = (LinearLayout.LayoutParams) buttonbackground.getLayoutParams();
                    buttonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    buttonbackground.setLayoutParams(buttonLL);

                }


                // Both branches give 4 for position 3. Others map as position + 1, so position 1
                // gives 2 (the 20-over preset) and -1 gives 0 (no format).
                if(position==3){
                    formatType=4;
                }else{
                    formatType =(position+1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only the name is cleared; formatType keeps its last value.
                formatName=null;
            }
        });
    }

    /**
     * Checks the form top to bottom, shows a toast for the first problem and returns false. The
     * team labels are also stored in teamOneName and teamTwoName as a side effect.
     */
    public boolean validateForm(){

        teamOneName= create_match_team_one_name_met.getText().toString().trim();
        teamTwoName= create_match_team_two_name_met.getText().toString().trim();
        if (TextUtils.isEmpty(teamOneName)){
            showToast("Please Enter Team First Name");
            return false;
        }
       else if (TextUtils.isEmpty(teamTwoName)){
            showToast("Please Enter Team Second Name");
            return false;
        }
       else if (TextUtils.isEmpty(match_name.getText().toString())){
            showToast("Please Enter Team Name");
            return false;
        }
       else if (officialCount ==0){
            showToast("Please Enter Number of Official");
            return false;
        }
       else if (formatType==4){
            if(overLimit ==0) {
                showToast("Please Enter Number of OverLimit");
                return false;
            }
            if(overs ==0) {
                showToast("Please Enter Number of Overs");
                return false;
            }
        }
        // This starts a new chain, so the player, venue and date checks run after the format
        // branch as well, whenever no earlier check returned.
        if (playerCount ==0){
            showToast("Please Enter No of Player");
            return false;
        }
        else if (TextUtils.isEmpty(create_match_venue_name_met.getText().toString())){
            showToast("Please Enter Venue");
            return false;
        }
        else if (TextUtils.isEmpty(startDate.getText().toString())){
            // The date error is also set on the label, so it stays visible after the toast fades.
            showToast("Please Enter Date");
            startDate.setError("Please Enter Date");
            return false;
        }
        if (OfficialSelectionCache.getOfficialIds().size() == 0){
            showToast("Please Choose official role");
        }
        return true;
    }

    //Onclick For Official
    @OnClick(R.id.official)
    public void official(){
        // The official screen needs to know how many officials to pick, so the count is chosen
        // first and passed as a string.
        if(officialCount>0){
            // Its choices are kept in OfficialSelectionCache, which buildMatchJson reads by index.
            OfficialFragmentMatch officialFragmentMatch = OfficialFragmentMatch.newInstance(true,String.valueOf(officialCount));
            FragmentTransaction ft=getFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container_bottom_view_navigation,officialFragmentMatch);
            ft.addToBackStack(null);
            ft.commit();
        }
        else
            Toast.makeText(getActivity(), "Please Select number of Official first", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
    /**
     * Distinct codes let onActivityResult route each picture. 123 and 200 are the permission
     * request codes that onRequestPermissionsResult matches.
     */
    private static final int REQUEST_CAMERA_PROFILE = 123;
    private static final int REQUEST_MATCH_LOGO  = 156;
    private static final int REQUEST_PROFILE_PIC  = 157;
    private static final int REQUEST_CAMERA_PROFILE_PIC = 158;
    private static final int REQUEST_CAMERA_MATCH_LOGO  = 159;
    private static final int REQUEST_PERMISSION_FOR_PROFILE = 200;
    /**
     * Static, so it is shared by every instance of this class. openCamera sets it, and the camera
     * result branches read it back.
     */
    public static Uri captureUri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery result for REQUEST_PROFILE_PIC shows in teamLogoImage and is stored in
        // tournamentLogo. REQUEST_MATCH_LOGO does the reverse: teamImage and tournamentImage. The
        // camera codes follow the same pairing.
        if (requestCode == REQUEST_PROFILE_PIC && resultCode == Activity.RESULT_OK && data != null) {
            // Each item's subtitle is used as a file path. With the album limit of 1 there is one
            // item; if there were more, the last one would win.
            ArrayList<ParcelableItem> profile_pic = data.getParcelableArrayListExtra("images");
            for (int index = 0; index < profile_pic.size(); index++) {
                try {
                    // The picture is compressed to a new file, shown from that file, then reopened
                    // through the content resolver and decoded, so the encoded string matches what
                    // is displayed.
                    File compressedImage = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext())
                            .compressToFile(new File(profile_pic.get(index).subtitle)); // the path of the file to be compressed
                    ImageLoader.loadImage(getContext(), teamLogoImage, String.valueOf(Uri.fromFile(compressedImage)));

                    InputStream teamImageStream = null;
                    try {
                        // If opening fails, the stream stays null and the line below decodes from
                        // that null stream.
                        teamImageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A caught IOException leaves the earlier value of tournamentLogo in place.
                    tournamentLogo = ImageEncoder.encode(BitmapFactory.decodeStream(teamImageStream));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if(requestCode == REQUEST_MATCH_LOGO && resultCode == Activity.RESULT_OK && data != null){
            ArrayList<ParcelableItem> profile_pic = data.getParcelableArrayListExtra("images");
            for (int index = 0; index < profile_pic.size(); index++) {
                try {
                    File compressedImage = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext())
                            .compressToFile(new File(profile_pic.get(index).subtitle)); // the path of the file to be compressed
                    ImageLoader.loadImage(getContext(), teamImage, String.valueOf(Uri.fromFile(compressedImage)));

                    InputStream logoImageStream = null;
                    try {
                        logoImageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    tournamentImage = ImageEncoder.encode(BitmapFactory.decodeStream(logoImageStream));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Both branches below read the photo from captureUri, so the returned intent's data does
        // not change the outcome.
        if(requestCode == REQUEST_CAMERA_PROFILE_PIC && resultCode == Activity.RESULT_OK) {
            InputStream cameraImageStream = null;
            // The camera was given EXTRA_OUTPUT, so the full picture is at captureUri whether or
            // not a data URI comes back.
            if (data != null && data.getData() != null) {
                try {
                    File fileCamera = FileUtils.fromUri(FacebookSdk.getApplicationContext(), captureUri);
                    File compressedImage = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext())
                            .compressToFile(fileCamera); // the path of the file to be compressed
                    ImageLoader.loadImage(getContext(), teamLogoImage, String.valueOf(Uri.fromFile(compressedImage)));
                    try {
                        cameraImageStream = FacebookSdk.getApplicationContext().getContentResolver().
                                openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    tournamentLogo = ImageEncoder.encode(BitmapFactory.decodeStream(cameraImageStream));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    File fileCamera = FileUtils.fromUri(FacebookSdk.getApplicationContext(), captureUri);
                    File compressedImage = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext())
                            .compressToFile(fileCamera); // the path of the file to be compressed
                    ImageLoader.loadImage(getContext(), teamLogoImage, String.valueOf(Uri.fromFile(compressedImage)));
                    try {
                        cameraImageStream = FacebookSdk.getApplicationContext().getContentResolver().
                                openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    tournamentLogo = ImageEncoder.encode(BitmapFactory.decodeStream(cameraImageStream));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Same handling as the branch above, except that the picture goes to teamImage and
        // tournamentImage.
        if(requestCode == REQUEST_CAMERA_MATCH_LOGO && resultCode == Activity.RESULT_OK){
            InputStream cameraImageStream = null;
            // Same choice as in the branch above; teamImage and tournamentImage receive the
            // picture.
            if(data != null && data.getData() != null) {
                try {
                    File fileCamera = FileUtils.fromUri(FacebookSdk.getApplicationContext(), captureUri);
                    File compressedImage = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext())
                            .compressToFile(fileCamera); // the path of the file to be compressed
                    ImageLoader.loadImage(getContext(), teamImage, String.valueOf(Uri.fromFile(compressedImage)));
                    try {
                        cameraImageStream = FacebookSdk.getApplicationContext().getContentResolver().
                                openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    tournamentImage = ImageEncoder.encode(BitmapFactory.decodeStream(cameraImageStream));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    File fileCamera = FileUtils.fromUri(FacebookSdk.getApplicationContext(), captureUri);
                    File compressedImage = new id.zelory.compressor.Compressor(FacebookSdk.getApplicationContext())
                            .compressToFile(fileCamera); // the path of the file to be compressed
                    ImageLoader.loadImage(getContext(), teamImage, String.valueOf(Uri.fromFile(compressedImage)));
                    try {
                        cameraImageStream = FacebookSdk.getApplicationContext().getContentResolver().
                                openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    tournamentImage = ImageEncoder.encode(BitmapFactory.decodeStream(cameraImageStream));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items the host put in the menu while this screen is showing.
        menu.clear();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_match, container, false);
        // Registering here delivers the most recent sticky team and venue events right away, so a
        // choice made earlier shows as soon as the view exists.
        EventBusHelper.register(this);
        // Binding must come after inflating and before the alpha calls below and onViewCreated,
        // which use the bound views.
        ButterKnife.bind(this,view);
        setHasOptionsMenu(true);

        // 51 of 255 makes each background about 20% opaque.
        linearWhite.getBackground().setAlpha(51);
        linear.getBackground().setAlpha(51);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreateView, and clears the shared official selection as
        // onPause does.
        EventBusHelper.unregister(this);
        // The names and images lists are cleared only when both null checks pass. The roles and
        // ids lists are cleared without a null check.
        if (OfficialSelectionCache.getOfficialList()!=null && OfficialSelectionCache.getCheckedOfficials()!=null){
            OfficialSelectionCache.getOfficialList().clear();
            OfficialSelectionCache.getCheckedOfficials().clear();
            OfficialSelectionCache.getOfficialNames().clear();
            OfficialSelectionCache.getOfficialImages().clear();
        }
        if (OfficialSelectionCache.getRoleList().size() != 0){
            OfficialSelectionCache.getRoleList().clear();
        }
        if (OfficialSelectionCache.getOfficialIds().size() != 0){
            OfficialSelectionCache.getOfficialIds().clear();
        }
    }

    /**
     * Sticky and on the main thread, so the label can be set directly, including for an event
     * posted before registration. Events with no name are ignored and keep the earlier choice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeamOneSelectedEvent event){
        if (event.getTeamName()!=null) {
            create_match_team_one_name_met.setText(event.getTeamName());
            teamOneId = event.getTeamId();
        }
    }

    @Subscribe
    public void getTeamName(){
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared official selection when this screen is being closed. A pause for the
        // camera or the album keeps it, so the officials chosen are still sent. The names and
        // images lists are cleared only when the list and checked sets are non-null.
        if (!isRemoving()) return;
        if (OfficialSelectionCache.getOfficialList()!=null && OfficialSelectionCache.getCheckedOfficials()!=null){
            OfficialSelectionCache.getOfficialList().clear();
            OfficialSelectionCache.getCheckedOfficials().clear();
            OfficialSelectionCache.getOfficialNames().clear();
            OfficialSelectionCache.getOfficialImages().clear();
        }
        if (OfficialSelectionCache.getRoleList().size() != 0){
            OfficialSelectionCache.getRoleList().clear();
        }
        if (OfficialSelectionCache.getOfficialIds().size() != 0){
            OfficialSelectionCache.getOfficialIds().clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_CAMERA_PROFILE : {
                // PERMISSION_GRANTED is 0 and a denial is -1, so the sum of the first two results
                // is 0 only when both are granted.
                if(grantResults.length > 0 && (grantResults[0] + grantResults[1]) == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the action saved before the prompt: the camera or album, with the
                    // code that decides which view gets the picture.
                    switch (userChoosenTask){
                        case "Take Photo" :
                            openCamera(REQUEST_CAMERA_PROFILE_PIC);
                            break;
                        case "Choose Photo From Library" :
                            openAlbum(REQUEST_PROFILE_PIC);
                            break;
                        case "Take Photo Logo" :
                            openCamera(REQUEST_CAMERA_MATCH_LOGO);
                            break;
                        case "Choose Photo From Library Logo" :
                            openAlbum(REQUEST_MATCH_LOGO);
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }
                break;
            }

            case REQUEST_PERMISSION_FOR_PROFILE : {
                // Same handling as the case above, for the other permission request code.
                if(grantResults.length > 0 && (grantResults[0] + grantResults[1]) == PackageManager.PERMISSION_GRANTED) {
                    switch (userChoosenTask){
                        case "Take Photo" :
                            openCamera(REQUEST_CAMERA_PROFILE_PIC);
                            break;
                        case "Choose Photo From Library" :
                            openAlbum(REQUEST_PROFILE_PIC);
                            break;
                        case "Take Photo Logo" :
                            openCamera(REQUEST_CAMERA_MATCH_LOGO);
                            break;
                        case "Choose Photo From Library Logo" :
                            openAlbum(REQUEST_MATCH_LOGO);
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
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, including back from a picker screen, so the back button and title
        // are restored each time.
        bottomNavActivity= (BottomNavigationActivity) getActivity();
        if (bottomNavActivity!=null) {
            bottomNavActivity.showBackButton(true);

            bottomNavActivity.setToolbarTitle("Create Match");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife binding in onCreateView, so the spinner and label fields are set
        // by now.
        setupFormatSpinner();
        setupOfficialSpinner();
        setupPlayerCountSpinner();
        // The label has no text input of its own; tapping it starts the date then time sequence.
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    private void showFullPhoto(String profilePic) {
        Viewfullphoto viewFullPhotoFragment = Viewfullphoto.newInstance(profilePic);
        // Unlike the other pushes, this uses the activity's support fragment manager, reached by
        // casting the context.
        FragmentTransaction ft = ((AppCompatActivity)getContext()).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container_bottom_view_navigation, viewFullPhotoFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeamTwoSelectedEvent event){
        if (event.getTeamName()!=null) {
            create_match_team_two_name_met.setText(event.getTeamName());
            teamTwoId = event.getTeamId();
        }
    }

    /**
     * Like the team handlers: the venue id is taken only when the event carries a name.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VenueSelectedEvent event){
        if (event.getName()!=null) {
            create_match_venue_name_met.setText(event.getName());
            venueId = event.getId();
        }
    }

    private void openCamera(int imgRequest) {
        // If no app can handle the capture intent, nothing starts and no result arrives.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(FacebookSdk.getApplicationContext().getPackageManager()) != null) {
            // A fresh MediaStore row is created for each photo, and its URI is kept in captureUri
            // so the result branches can read the picture back.
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            captureUri = FacebookSdk.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // With EXTRA_OUTPUT the camera writes the full picture to this URI. The grant flags
            // let the camera app write to it.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, imgRequest);
        }
    }

    @Override
    public void onRequestStarted(String tag) {
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("post_create_match")) {
            // NoConnectionError is a NetworkError in Volley, so it must be tested before the
            // NetworkError branch to get the timeout message.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof AuthFailureError) {

                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof ServerError) {

                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof NetworkError) {

                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof ParseError) {

                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
                // Each listed type hides the bar. Other error types, and errors for other tags,
                // leave it as it is.
                progress_bar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // The response is cast to CreateMatchResponse; the status field chooses the outcome.
        if (response!=null) {
            CreateMatchResponse createMatchResponse = (CreateMatchResponse) response;
            if(createMatchResponse!=null){
                // Status "1" is success. Other statuses besides "0" do nothing here, and the bar
                // stays visible.
                if (createMatchResponse.getStatus().equals("1")) {
                    Toast.makeText(getContext(), "Match Create Successfully", Toast.LENGTH_SHORT).show();
                    // Stops further sticky deliveries before this screen is left.
                    EventBusHelper.unregister(this);
                    // popBackStack is asynchronous, so the cache clearing below runs before this
                    // fragment's onPause and onDetach, which clear it again.
                    getFragmentManager().popBackStack();
                    if (OfficialSelectionCache.getOfficialList()!=null && OfficialSelectionCache.getCheckedOfficials()!=null){
                        OfficialSelectionCache.getOfficialList().clear();
                        OfficialSelectionCache.getCheckedOfficials().clear();
                        OfficialSelectionCache.getOfficialNames().clear();
                        OfficialSelectionCache.getOfficialImages().clear();
                    }
                    if (OfficialSelectionCache.getRoleList().size() != 0){
                        OfficialSelectionCache.getRoleList().clear();
                    }
                    if (OfficialSelectionCache.getOfficialIds().size() != 0){
                        OfficialSelectionCache.getOfficialIds().clear();
                    }
                    progress_bar.setVisibility(View.GONE);
                } else if (createMatchResponse.getStatus().equals("0")) {
                    Toast.makeText(getContext(), createMatchResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                    showMessageDialog(createMatchResponse.getMessage());
                }
            }

        }
    }

    /**
     * Builds the request body. Optional fields come from the last picker results, and no input is
     * read from the form except the match name.
     */
    public String buildMatchJson(){
        JSONObject main=new JSONObject();
        List<Integer> officialId= new ArrayList<>();
        JSONArray officials=new JSONArray();
        // The ids and roles lists are read with the same index, so role i must belong to id i and
        // the roles list must be at least as long.
        for (int i=0;i<OfficialSelectionCache.getOfficialIds().size();i++){
            try {

                JSONObject data = new JSONObject();
                data.put("id", OfficialSelectionCache.getOfficialIds().get(i));
                data.put("role", OfficialSelectionCache.getOfficialRoles().get(i));
                officials.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try{
            main.put("name",match_name.getText().toString());
            main.put("players_count",playerCount);
            main.put("official_num",officialCount);
            // Format mapping: formatType 2 sends type 1, 3 sends type 2 and 4 sends type 4. A
            // formatType of 0 or 1 adds none of type, overs or over_limit.
            if(formatType==2){
                main.put("type",1);
            }else if(formatType==3){
                main.put("type",2);
            }else if(formatType==4){
                main.put("type",4);
            }
            // The presets send string values: "20"/"4" for formatType 2, "50"/"10" for 3. The
            // custom format sends the ints from the dialog, for example 12 and 3.
            if(formatType==2){
                main.put("overs","20");
            }else if(formatType==3){
                main.put("overs","50");
            }else if(formatType==4){
                main.put("overs",overs);
            }

            if(formatType==2){
                main.put("over_limit","4");
            }else if(formatType==3){
                main.put("over_limit","10");
            }else if(formatType==4){
                main.put("over_limit",overLimit);
            }
            main.put("venue",venueId);
            // dateFrom is null until the time is picked; org.json treats a null value as a
            // removal, so the key is then left out.
            main.put("date_from",dateFrom);
            main.put("team1",teamOneId);
            main.put("team2",teamTwoId);
            // Each image key is present only after a picture was picked and encoded.
            main.put("tournamentlogo",tournamentLogo);
            main.put("tournamentimage",tournamentImage);
            main.put("officials",officials);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the body as a string, which postCreateMatch logs and sends unchanged.
        return main.toString();
    }
}
