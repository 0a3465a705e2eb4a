package com.garbeza.upca.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.garbeza.upca.adapters.AllOfficialSelectionAdapter;
import com.garbeza.upca.adapters.OfficialFragmentAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.EventBusUtils;
import com.garbeza.upca.events.OfficialAddedEvent2;
import com.garbeza.upca.events.OfficialSelectionEvent;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.match.CreateMatchResponse;
import com.garbeza.upca.model.response.official.AddOfficialResponse;
import com.garbeza.upca.model.response.official.OfficialListResponse;
import com.garbeza.upca.model.response.selection.OfficialSelectionCache;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls2;
import com.garbeza.upca.urls.OfficialUrls;
import com.garbeza.upca.urls.TournamentUrls2;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.ImageEncoder;
import com.melnykov.fab.FloatingActionButton;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every ServerRequest made here passes this activity as its ApiCallback, so replies come back
 * through onRequestStarted, onRequestError and onRequestSuccess, and each of those picks its
 * branch by the request's tag string.
 */
public class OfficialTournamentActivity extends  BaseActivity implements ApiCallback {

    /**
     * The full, filterable list of officials; the floating add button is attached to it in
     * setupRecyclerView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The strip of already-picked officials, drawn by allOfficialAdapter from officialNames and
     * officialRoles.
     */
    @BindView(R.id.recycler_view_horizontal)
    RecyclerView horizontalRecycleView;
    /**
     * Null until setupHorizontalRecycler runs; the non-match branch of onMessageEvent creates it
     * on demand before notifying it.
     */
    AllOfficialSelectionAdapter allOfficialAdapter;

    /**
     * Replaced by a new instance on every call to showOfficials, so buildAddOfficialJson and
     * validateOfficialCount read the selection from whichever adapter is current when the button
     * is pressed.
     */
    private OfficialFragmentAdapter adapter;


    Typeface typeface;
    LinearLayoutManager layoutManager;

    /**
     * Parallel lists: entry i of officialNames and entry i of officialRoles describe the same
     * picked official, as filled by populateOfficialLists.
     */
    List<String> officialNames,officialRoles;
    /**
     * The unfiltered list from the server; filterOfficials searches it, and clearing the search
     * shows it again through showOfficials.
     */
    List<OfficialListResponse.OfficialListData.OfficialItem> officialList;
    /**
     * Raw image locations taken from the intent in match mode; each stays null when its extra is
     * the text "null".
     */
    private String tournamentLogoForMatch=null,tournamentCoverLogoForMatch=null,tournamentimageForMatch=null,tournamentcoverimageForMatch=null;
    /**
     * Encoded image strings made by ImageEncoder in onCreate; buildMatchJson sends only the ones
     * that are not null.
     */
    String tournamentLogo,tournamentCoverLogo,tournamentImage,tournamentCoverImage;
    /**
     * Compressed copies of the picked images, written by Compressor before they are decoded and
     * encoded.
     */
    File logoFile,coverLogoFile,imageFile,coverImageFile;

    /**
     * In match mode, the existing tournament and match details from the "matchOfficial" extra;
     * null means a brand new match, which changes the toolbar label, where buildMatchJson takes
     * officials from, and which keys it sends.
     */
    TournamentResponse.TournamentDetails matchOfficial;
    /**
     * Ids of the officials already attached, filled by populateOfficialLists and handed to both
     * adapter constructors.
     */
    List<Integer> officialIds;
    List<TournamentResponse.Match.MatchOfficial> matchOfficialList;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.toolbar_action) TextView toolbar_action;
     /**
      * Only set in tournament mode, by setupFromIntent; buildAddOfficialJson,
      * validateOfficialCount and the add_official success branch all read it.
      */
     TournamentResponse.TournamentDetails tournamentDetails;

    @BindView(R.id.create_new_official)
    FloatingActionButton create_new_official;

    /**
     * Match settings copied from intent extras in onCreate; String.valueOf turns a missing extra
     * into the text "null", which is sent as-is for these string fields.
     */
    private String matchName,startDateForMatch,daysInTestMatch,oversForMatch,oversLimitForMatch;
    /**
     * Parsed with Integer.parseInt from the string form of each extra, so a missing or non-numeric
     * extra throws NumberFormatException in onCreate; team ids of 0 mean no team was chosen, see
     * buildMatchJson.
     */
    private int officialNumForMatch,typeForMatch,venueIdForMatch,team1ForMatch,team2ForMatch,playersCountForMatch;

    /**
     * True only when matchOfficial is both created and editable; officialSaveButtonPressed uses it
     * to choose updateMatch over createMatch.
     */
    boolean isUpdate;
    ArrayList<Object> cachedItems;

    @BindView(R.id.official_search_et)
    EditText officialSearchEt;

    /**
     * Builds the main list adapter for the current mode; at this point officialList is still empty
     * and is filled later by the get_all_officials reply.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Ties the floating add button to this list's scrolling.
        create_new_official.attachToRecyclerView(recyclerView);

        // The same "called_from" test picks match mode in onCreate, setupToolbar and
        // showOfficials; keep them in step when the mode rule changes.
        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("called_from")!=null
                && getIntent().getExtras().getString("called_from").equals("AllVenueActivity"))
        {
            // Match-mode constructor: it also gets the existing match, the "MATCH_FLAG" marker and
            // the number of officials the match allows.
            adapter = new OfficialFragmentAdapter(getActivity(),officialList,matchOfficial, officialIds,"MATCH_FLAG",officialNumForMatch);

        }
        else
        {
            // Tournament-mode constructor, given the tournament so the adapter has its details.
            adapter = new OfficialFragmentAdapter(getActivity(),officialList,officialIds,tournamentDetails);

        }

        recyclerView.setAdapter(adapter);


    }
    /**
     * Builds the strip of picked officials over officialNames and officialRoles; it must run after
     * those lists exist, which onCreate ensures.
     */
    private void setupHorizontalRecycler() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        horizontalRecycleView.setLayoutManager(layoutManager);
        // This horizontal manager replaces the vertical one set on the line before, so the strip
        // scrolls sideways.
        horizontalRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false));
        // The adapter gets the same list objects that onMessageEvent and populateOfficialLists
        // change, so those changes show after notifyDataSetChanged.
        allOfficialAdapter = new AllOfficialSelectionAdapter(getApplicationContext(),officialNames,officialRoles);
        horizontalRecycleView.setAdapter(allOfficialAdapter);


    }
    /**
     * Fills the picked-officials strip from the intent before setupRecyclerView runs, so
     * officialIds is already filled when the list adapter is built.
     */
    private void setupFromIntent() {
        if (getIntent()!=null)
        {
            if (getIntent().getExtras().getString("called_from")!=null && getIntent().getExtras().getString("called_from")!=null
                    && getIntent().getExtras().getString("called_from").equals("AllVenueActivity"))
            {
                if (officialNames!=null)
                {
                    officialNames.clear();
                }
                if (officialRoles!=null)
                {
                    officialRoles.clear();
                }
                // Both branches take the same steps; populateOfficialLists itself checks
                // matchOfficial to choose where the officials come from.
                if (matchOfficial!=null) {

                    horizontalRecycleView.setVisibility(View.VISIBLE);
                    populateOfficialLists();
                    setupHorizontalRecycler();


                }
                else
                {
                    horizontalRecycleView.setVisibility(View.VISIBLE);
                    populateOfficialLists();
                    setupHorizontalRecycler();


                }


            }
            else {

                // tournamentDetails is read only here, so it stays null in match mode; the strip
                // is shown only when the tournament carries an officials list.
                tournamentDetails = (TournamentResponse.TournamentDetails) getIntent().getSerializableExtra("tournamentDetails");
                if (tournamentDetails!=null) {
                    if (tournamentDetails.getOfficials()!=null) {
                        horizontalRecycleView.setVisibility(View.VISIBLE);
                        populateOfficialLists();

                        setupHorizontalRecycler();

                    }
                }
            }
        }
    }

    /**
     * Used after a match is created or updated; unlike the add_official path, which returns result
     * code 7 with the tournament id, this returns RESULT_OK with no data.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_tournament);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onMessageEvent is a sticky subscriber, so
        // EventBus may deliver a waiting event as soon as registration happens.
        EventBusUtils.register(this);

        // On a new instance each of these fields starts null, so each list is created here before
        // any setup method or event handler uses it.
        if (officialList==null)
        {
            officialList = new ArrayList<>();
        }
        if (officialIds==null)
        {
            officialIds = new ArrayList<>();
        }
        if (officialNames==null)
        {
            officialNames = new ArrayList<>();
        }
        if (officialRoles==null)
        {
            officialRoles = new ArrayList<>();
        }
        if (cachedItems==null)
        {
            cachedItems = new ArrayList<>();
        }
        if (matchOfficialList==null)
        {
            matchOfficialList = new ArrayList<>();
        }

        toolbar_action.setTypeface(FontUtils.getBoldTypeface(getContext()));
        toolbarTitle.setTypeface(FontUtils.getBoldTypeface(getContext()));


        // Match mode: all the match settings chosen on earlier screens arrive as extras and are
        // copied into fields for buildMatchJson.
        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("called_from")!=null
                && getIntent().getExtras().getString("called_from").equals("AllVenueActivity"))
        {
            matchName = String.valueOf(getIntent().getExtras().get("match_name"));
            // For example an extra of 3 becomes "3" and then 3; an absent extra becomes "null" and
            // parseInt throws.
            officialNumForMatch = Integer.parseInt(String.valueOf(getIntent().getExtras().get("official_num1_forMatch")));
            venueIdForMatch = getIntent().getExtras().getInt("venueId");
            playersCountForMatch = Integer.parseInt(String.valueOf(getIntent().getExtras().get("players_count_forMatch")));
            typeForMatch = Integer.parseInt(String.valueOf(getIntent().getExtras().get("type_forMatch")));
            oversForMatch = String.valueOf(getIntent().getExtras().get("overs_forMatch"));
            oversLimitForMatch = String.valueOf(getIntent().getExtras().get("over_limit_forMatch"));
            daysInTestMatch = String.valueOf(getIntent().getExtras().get("days_in_test_match"));
            startDateForMatch = String.valueOf(getIntent().getExtras().get("startDate_forMatch"));
            team1ForMatch = Integer.parseInt(String.valueOf(getIntent().getExtras().get("team1_forMatch")));
            team2ForMatch = Integer.parseInt(String.valueOf(getIntent().getExtras().get("team2_forMatch")));
            // Null when no existing match was passed, which marks this as a new match in
            // setupToolbar and buildMatchJson.
            matchOfficial = (TournamentResponse.TournamentDetails)getIntent().getExtras().getSerializable("matchOfficial");


            // An extra equal to the text "null" means no logo was picked; otherwise the file is
            // compressed, reopened through the content resolver, decoded to a bitmap and encoded
            // into tournamentLogo.
            if (!getIntent().getExtras().get("tournamentlogo_image_forMatch").equals("null")) {
                tournamentLogoForMatch = getIntent().getExtras().getString("tournamentlogo_image_forMatch");
                try {
                    // If compression throws, logoFile stays null and the block below skips the
                    // encoding, leaving tournamentLogo null so the key is not sent.
                    logoFile = new Compressor(getApplicationContext()).compressToFile(new File(tournamentLogoForMatch));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (logoFile != null) {
                InputStream inputStream = null;
                try {
                    inputStream = getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(logoFile))));
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                // Sent under the "tournamentlogo" key by buildMatchJson, unless tournamentImage is
                // also set and overwrites it there.
                tournamentLogo = ImageEncoder.encode(bitmap);
                }
            }
            // The cover logo follows the same compress, decode and encode steps and ends up in
            // tournamentCoverLogo, sent as "tournamentimage".
            if (!getIntent().getExtras().get("tournamentCoverlogo_image_forMatch").equals("null")) {
                tournamentCoverLogoForMatch = getIntent().getExtras().getString("tournamentCoverlogo_image_forMatch");

                try {
                    coverLogoFile = new Compressor(getApplicationContext()).compressToFile(new File(tournamentCoverLogoForMatch));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (coverLogoFile != null) {
                InputStream inputStream = null;
                try {
                    inputStream = getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(coverLogoFile))));
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                tournamentCoverLogo = ImageEncoder.encode(bitmap);
                }


            }
            // This extra is a URI string rather than a plain path, so FileUtils.getFileFromUri
            // turns it into a File before compression.
            if (!getIntent().getExtras().get("tournamentimage_forMatch").equals("null")) {

                tournamentimageForMatch = getIntent().getExtras().getString("tournamentimage_forMatch");
                try {
                    imageFile = FileUtils.getFileFromUri(getApplicationContext(), Uri.parse(tournamentimageForMatch));
                    File compressedImage = new Compressor(getApplicationContext()).compressToFile(imageFile);

                    InputStream inputStream = null;
                    try {
                        inputStream = getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    // Sent under "tournamentlogo" too; buildMatchJson puts it after
                    // tournamentLogo, so it wins when both are set.
                    tournamentImage = ImageEncoder.encode(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }


                // This check sits inside the tournament-image branch, so the cover image is read
                // only when a tournament image was also given.
                if (!getIntent().getExtras().get("tournamentimagecoverimage_forMatch").equals("null")) {

                    tournamentcoverimageForMatch = getIntent().getExtras().getString("tournamentimagecoverimage_forMatch");
                    try {
                        coverImageFile = FileUtils.getFileFromUri(getApplicationContext(), Uri.parse(tournamentcoverimageForMatch));
                        File compressedImage = new Compressor(getApplicationContext()).compressToFile(coverImageFile);
                        InputStream inputStream = null;
                        try {
                            inputStream = getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        // Sent as "tournamentimage" after tournamentCoverLogo, so it takes that
                        // key when both are set.
                        tournamentCoverImage  = ImageEncoder.encode(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            }
        }

        // The toolbar must be set up after matchOfficial is read above, because its label and
        // isUpdate depend on it.
        setupToolbar();
        setupFromIntent();
        setupRecyclerView();
        setupSearch();
        // Last step: the list adapter already exists, so the reply handler can fill officialList
        // and notify it.
        fetchAllOfficials();

    }

    /**
     * The tag "get_all_officials" ties this request to its branches in onRequestStarted,
     * onRequestError and onRequestSuccess. Keep all four spellings the same.
     */
    private void fetchAllOfficials() {
        String URL = OfficialUrls.officialsListUrl();
        int method = Request.Method.GET;
        // The request is given this activity as its callback, and the reply is handled by tag in
        // the onRequest methods rather than through this local variable.
        ServerRequest request = new ServerRequest(this,method,URL,"get_all_officials",this, RequestHelper.getHeaders());

    }

    /**
     * Builds the match body. For each setting the intent value is compared with matchOfficial;
     * when they differ the intent value is sent, otherwise matchOfficial's equal value, so the
     * numbers sent match the intent either way. Settings with no intent counterpart (schedule,
     * dates to, team and match counts) are copied only from an existing match and are absent for a
     * new one.
     */
    private String buildMatchJson() {
        JSONObject pJSon = new JSONObject();
        JSONArray officialsArray = new JSONArray();
        // New match: officials come only from the shared selection cache, paired by index, id i
        // with role i; the array is put under "officials" further down.
        if (matchOfficial==null) {
            for (int iterator = 0; iterator < OfficialSelectionCache.getSelectedIds().size(); iterator++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", OfficialSelectionCache.getSelectedIds().get(iterator));
                    jsonObject.put("role", OfficialSelectionCache.getSelectedRoles().get(iterator));
                    officialsArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {


            if (matchOfficial!=null && matchOfficial.getId()!=null)
            {
                pJSon.put("tournament_id",matchOfficial.getId());
            }
            // An existing match with a matches list is assumed to hold at least one entry, since
            // the first one's id is read.
            if (matchOfficial!=null && matchOfficial.getMatches()!=null && matchOfficial.getMatches().get(0).getMatchId()!=null)
            {
                pJSon.put("match_id",matchOfficial.getMatches().get(0).getMatchId());
            }

            if (matchOfficial!=null && matchOfficial.getName()!=null)
            {
                // Case-insensitive compare: for example "Final" typed against a stored "final"
                // keeps the stored spelling, while "Semi" replaces it.
                if (matchName.equalsIgnoreCase(matchOfficial.getName())) {
                    pJSon.put("name", matchOfficial.getName());
                }
                else
                {
                    pJSon.put("name", matchName);
                }
            }
            else
            {
                pJSon.put("name",matchName);
            }


            if (matchOfficial!=null && matchOfficial.getPlayersCount()!=null)
            {
                // For example an intent count of 11 against a stored 11 sends 11 from the match,
                // and 9 against 11 sends 9.
                if (playersCountForMatch!=matchOfficial.getPlayersCount()) {
                    pJSon.put("players_count", playersCountForMatch);
                }else {
                    pJSon.put("players_count", matchOfficial.getPlayersCount());

                }

            }
            else
            {
                pJSon.put("players_count", playersCountForMatch);
            }
            // The key name depends on the case: "no_of_officials" when the existing match has a
            // count, "official_num" for a new match or one without a count.
            if (matchOfficial!=null && matchOfficial.getNoOfOfficials()!=null)
            {
                if (officialNumForMatch!=matchOfficial.getNoOfOfficials()) {
                    pJSon.put("no_of_officials", officialNumForMatch);
                }
                else
                {
                    pJSon.put("no_of_officials", matchOfficial.getNoOfOfficials());

                }


            }
            else
            {
                pJSon.put("official_num", officialNumForMatch);
            }

            if (matchOfficial!=null && matchOfficial.getType()!=null)
            {
                if (typeForMatch!=matchOfficial.getType()) {
                    pJSon.put("type", typeForMatch);
                }
                else
                {
                    pJSon.put("type", matchOfficial.getType());

                }
            }
            else
            {
                pJSon.put("type", typeForMatch);
            }

            if (matchOfficial!=null && matchOfficial.getOvers()!=null)
            {
                // Both sides are parsed as integers, so oversForMatch must be a number here;
                // NumberFormatException is not a JSONException and is not caught by this try.
                if (Integer.parseInt(oversForMatch)!=Integer.parseInt(String.valueOf(matchOfficial.getOvers()))) {
                    pJSon.put("overs", oversForMatch);
                }
                else
                {
                    pJSon.put("overs", matchOfficial.getOvers());

                }
            }
            else
            {
                pJSon.put("overs", oversForMatch);
            }

            if (matchOfficial!=null && matchOfficial.getOverLimit()!=null)
            {
                if (Integer.parseInt(oversLimitForMatch)!=Integer.parseInt(String.valueOf(matchOfficial.getOverLimit()))) {
                    pJSon.put("over_limit", oversLimitForMatch);
                }
                else
                {
                    pJSon.put("over_limit", matchOfficial.getOverLimit());

                }
            }
            else
            {
                pJSon.put("over_limit", oversLimitForMatch);
            }

            // Always the intent value, which is the text "null" when the extra was absent.
            pJSon.put("days_per_match", daysInTestMatch);

            // Each pass overwrites "venue", and both branches put a value equal to
            // venueIdForMatch, so the final value is venueIdForMatch; with an empty venues list no
            // "venue" key is written at all.
            if (matchOfficial!=null && matchOfficial.getVenues()!=null)
            {
                for (int i=0;i<matchOfficial.getVenues().size();i++)
                {
                    if (venueIdForMatch!=matchOfficial.getVenues().get(i).getId()) {
                        pJSon.put("venue", venueIdForMatch);
                    }
                    else
                    {
                        pJSon.put("venue", matchOfficial.getVenues().get(i).getId());

                    }

                }
            }
            else
            {
                pJSon.put("venue", venueIdForMatch);
            }
            if (matchOfficial!=null && matchOfficial.getScheduleType()!=null)
            {

                pJSon.put("schedule_type", matchOfficial.getScheduleType());

            }
            // date_from prefers the start date from the intent when one was given, and falls back
            // to the existing match's date.
            if (matchOfficial!=null && matchOfficial.getDateFrom()!=null)
            {
                if (startDateForMatch!=null) {
                    if (startDateForMatch != matchOfficial.getDateFrom()) {
                        pJSon.put("date_from", startDateForMatch);
                    } else {
                        pJSon.put("date_from", matchOfficial.getDateFrom());

                    }
                }
                else
                {
                    pJSon.put("date_from", matchOfficial.getDateFrom());
                }

            }
            else
            {
                pJSon.put("date_from", startDateForMatch);
            }


            if (matchOfficial!=null && matchOfficial.getDateTo()!=null)
            {

                pJSon.put("date_to", matchOfficial.getDateTo());


            }
            if (matchOfficial!=null && matchOfficial.getNoOfTeams()!=null)
            {

                pJSon.put("no_of_teams", matchOfficial.getNoOfTeams());


            }
            if (matchOfficial!=null && matchOfficial.getNoOfVenues()!=null)
            {

                pJSon.put("no_of_venues", matchOfficial.getNoOfVenues());


            }
            if (matchOfficial!=null && matchOfficial.getGroup()!=null)
            {

                pJSon.put("group", matchOfficial.getGroup()   );


            }
            if (matchOfficial!=null && matchOfficial.getNoOfMatches()!=null)
            {

                pJSon.put("no_of_matches", matchOfficial.getNoOfMatches());


            }
            if (matchOfficial!=null && matchOfficial.getNumRr()!=null)
            {

                pJSon.put("num_rr", matchOfficial.getNumRr());


            }

            // An existing match is assumed to carry at least two teams, read at index 0 and 1.
            if (matchOfficial!=null && matchOfficial.getTeams().get(0).getTeam().getName()!=null)
            {
                // A team1ForMatch of 0 means none was chosen in the intent; for example 0 against
                // a stored team id of 42 sends 42, while 17 against 42 sends 17.
                if (team1ForMatch!=0)
                {
                    if (team1ForMatch!=matchOfficial.getTeams().get(0).getTeam().getId()) {
                        pJSon.put("team1", team1ForMatch);
                    }
                    else
                    {
                        pJSon.put("team1", matchOfficial.getTeams().get(0).getTeam().getId());

                    }
                }
                else {
                    pJSon.put("team1", matchOfficial.getTeams().get(0).getTeam().getId());
                }


            }
            else
            {
                pJSon.put("team1", team1ForMatch);
            }
            if (matchOfficial!=null && matchOfficial.getTeams().get(1).getTeam().getName()!=null)
            {
                if (team2ForMatch!=0)
                {
                    if (team2ForMatch!=matchOfficial.getTeams().get(1).getTeam().getId()) {
                        pJSon.put("team2", team2ForMatch);
                    }
                    else
                    {
                        pJSon.put("team2", matchOfficial.getTeams().get(1).getTeam().getId());

                    }
                }
                else {
                    pJSon.put("team2", matchOfficial.getTeams().get(1).getTeam().getId());
                }
            }
            else
            {
                pJSon.put("team2", team2ForMatch);
            }

            // Existing match with matches: a non-empty selection cache wins; otherwise the
            // officials of its first match are sent again unchanged.
            if (matchOfficial!=null && matchOfficial.getMatches()!=null) {

                if (OfficialSelectionCache.getSelectedIds().size() != 0) {
                    for (int j = 0; j < OfficialSelectionCache.getSelectedIds().size(); j++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", OfficialSelectionCache.getSelectedIds().get(j));
                        jsonObject.put("role", OfficialSelectionCache.getSelectedRoles().get(j));
                        officialsArray.put(jsonObject);
                        // Re-put on every pass with the same array object, so the final key holds
                        // all entries added.
                        pJSon.put("officials", officialsArray);
                    }

                } else {
                    for (int i = 0; i < matchOfficial.getMatches().get(0).getOfficial().size(); i++) {
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("id", matchOfficial.getMatches().get(0).getOfficial().get(i).getOfficialId());
                        jsonObject.put("role",matchOfficial.getMatches().get(0).getOfficial().get(i).getRole());

                        officialsArray.put(jsonObject);
                        pJSon.put("officials", officialsArray);


                    }
                }
            }
            else
            {
                // Also reached for an existing match without a matches list; the first loop only
                // ran for a new match, so an empty array is sent there.
                pJSon.put("officials", officialsArray);

            }
            // Both cover values share the "tournamentimage" key, so the later put
            // (tournamentCoverImage) wins when both exist.
            if (tournamentCoverLogo!=null)
            {
                pJSon.put("tournamentimage", tournamentCoverLogo);
            }


            if (tournamentCoverImage!=null)
            {
                pJSon.put("tournamentimage", tournamentCoverImage);

            }
            if (tournamentLogo!=null)
            {
                pJSon.put("tournamentlogo", tournamentLogo);


            }
            if (tournamentImage!=null)
            {

                pJSon.put("tournamentlogo", tournamentImage);

            }



        } catch (JSONException e) {
            e.printStackTrace();
        }


        return pJSon.toString();

    }

    /**
     * Empties the static selection cache so the next visit to this screen starts with no picks;
     * the same clearing runs after a match is saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

        // Only the first two lists are checked for null; the role-name and image lists are assumed
        // to exist whenever they do.
        if (OfficialSelectionCache.getSelectedOfficials()!=null && OfficialSelectionCache.getSelectedOfficialNames()!=null)
        {
            OfficialSelectionCache.getSelectedOfficials().clear();
            OfficialSelectionCache.getSelectedOfficialNames().clear();
            OfficialSelectionCache.getSelectedOfficialRoleNames().clear();
            OfficialSelectionCache.getSelectedOfficialImages().clear();

        }
        if (OfficialSelectionCache.getSelectedPositions().size()!=0)
        {
            OfficialSelectionCache.getSelectedPositions().clear();
        }
        if (OfficialSelectionCache.getSelectedIds().size()!=0)
        {
            OfficialSelectionCache.getSelectedIds().clear();
        }
    }

    /**
     * Keeps the picked-officials strip in step with selections made in the list or other screens;
     * "add" appends the name and role, "remove" takes them out.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfficialSelectionEvent event){
        if (event!=null)
        {

            // Before onCreate creates officialNames, the event is ignored here but still removed
            // below.
            if (officialNames!=null)
            {
                    if (matchOfficial!=null)
                {
                    if (event.getAction().equalsIgnoreCase("add")) {
                        officialNames.add(event.getName());
                        officialRoles.add(event.getRole());
                        horizontalRecycleView.setVisibility(View.VISIBLE);
                        allOfficialAdapter.notifyDataSetChanged();

                    }

                    if (event.getAction().equalsIgnoreCase("remove")) {

                        // remove(Object) drops the first equal entry of each list on its own, so
                        // with repeated roles the role removed is the first match in
                        // officialRoles, not necessarily the one at the name's index.
                        officialNames.remove(event.getName());
                        officialRoles.remove(event.getRole());

                        horizontalRecycleView.setVisibility(View.VISIBLE);
                        allOfficialAdapter.notifyDataSetChanged();

                    }
                }
                else
                {
                    if (event.getAction().equalsIgnoreCase("add")) {
                        officialNames.add(event.getName());
                        officialRoles.add(event.getRole());
                        horizontalRecycleView.setVisibility(View.VISIBLE);
                        // Unlike the match branch, this one builds the strip adapter if
                        // setupFromIntent did not, since a tournament without officials skips it
                        // there.
                        if (allOfficialAdapter == null) {
                            setupHorizontalRecycler();
                        }
                        allOfficialAdapter.notifyDataSetChanged();

                    }

                    if (event.getAction().equalsIgnoreCase("remove")) {

                        officialNames.remove(event.getName());
                        officialRoles.remove(event.getRole());
                        horizontalRecycleView.setVisibility(View.VISIBLE);

                        allOfficialAdapter.notifyDataSetChanged();

                    }

                }
            }

        }
        // Removing the sticky event after handling stops EventBus from delivering it again to the
        // next registration, such as a recreated activity.
        OfficialSelectionEvent stickyEvent =
                EventBus.getDefault().getStickyEvent(OfficialSelectionEvent.class);
        if(stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Label rules in match mode: created and editable gives an enabled "Update" with isUpdate
     * true; any match that is not editable gives a greyed, disabled "Update"; no match, or an
     * editable one not yet created, gives "Create" with isUpdate left false. Tournament mode shows
     * "Done".
     */
    public void setupToolbar() {


        toolbarTitle.setTypeface(typeface, Typeface.NORMAL);
        toolbarTitle.setText("Official");

        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("called_from")!=null
                && getIntent().getExtras().getString("called_from").equals("AllVenueActivity"))
        {
                if (matchOfficial!=null && matchOfficial.isCreated() && matchOfficial.isEditable())
            {
                toolbar_action.setText("Update");
                isUpdate = true;
            }
            else if (matchOfficial!=null && matchOfficial.isCreated() && !matchOfficial.isEditable())
            {
                toolbar_action.setText("Update");
                isUpdate = false;
                toolbar_action.setTextColor(Color.parseColor("#eeeeee"));
                toolbar_action.setEnabled(false);

            }
                else if (matchOfficial!=null && !matchOfficial.isEditable())
            {
                toolbar_action.setText("Update");
                isUpdate = false;

                toolbar_action.setTextColor(Color.parseColor("#eeeeee"));
                toolbar_action.setEnabled(false);

            }
            else {
                toolbar_action.setText("Create");


            }


        }
        else {
            toolbar_action.setText("Done");

        }

        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }


        });

    }



    /**
     * Rebuilds the three parallel lists from the match's officials when matchOfficial is set,
     * otherwise from tournamentDetails, clearing them first so index i stays aligned across ids,
     * names and roles.
     */
    public  void populateOfficialLists()
    {
        if (matchOfficial!=null)
        {
            if (officialIds!=null)
            {
                officialIds.clear();
            }
            if (officialNames!=null)
            {
                officialNames.clear();
            }
            if (officialRoles!=null)
            {
                officialRoles.clear();
            }

            if (matchOfficial!=null) {
                for (int i = 0; i < matchOfficial.getOfficials().size(); i++) {
                    officialIds.add(matchOfficial.getOfficials().get(i).getId());
                    officialNames.add(matchOfficial.getOfficials().get(i).getName());
                    officialRoles.add(matchOfficial.getOfficials().get(i).getRole());
                }
            }
        }
        else {
            if (officialIds != null) {
                officialIds.clear();
            }
            if (officialNames != null) {
                officialNames.clear();
            }
            if (officialRoles != null) {
                officialRoles.clear();
            }
            if (tournamentDetails != null) {
                // In tournament mode this runs only after setupFromIntent has checked that
                // getOfficials is not null.
                for (int i = 0; i < tournamentDetails.getOfficials().size(); i++) {
                    officialIds.add(tournamentDetails.getOfficials().get(i).getId());
                    officialNames.add(tournamentDetails.getOfficials().get(i).getName());
                    officialRoles.add(tournamentDetails.getOfficials().get(i).getRole());
                }
            }

        }
    }

    /**
     * Opens the user search screen without a request code, so no result comes back to this
     * activity.
     */
    @OnClick(R.id.create_new_official) public void addOfficialPressed()
    {
        Intent in = new Intent(OfficialTournamentActivity.this, SearchUserActivity.class);
        startActivity(in);
    }

    /**
     * Replaces the list adapter with a new one over the given items, using the same constructor
     * for the current mode as setupRecyclerView.
     */
    public void showOfficials(List<OfficialListResponse.OfficialListData.OfficialItem> officialItemList) {
        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("called_from")!=null
                && getIntent().getExtras().getString("called_from").equals("AllVenueActivity"))
        {
            adapter = new OfficialFragmentAdapter(getActivity(),officialItemList,matchOfficial, officialIds,"MATCH_FLAG",officialNumForMatch);
        }
        else
        {
            adapter = new OfficialFragmentAdapter(getActivity(),officialItemList,officialIds,tournamentDetails);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

     /**
      * Case-insensitive substring match on each trimmed name; for example "ra" keeps "Rahul" and
      * "Kumar" but not "Dev". Names that are null are skipped, and no match leaves an empty list
      * on screen.
      */
     void filterOfficials(String text) {

        List<OfficialListResponse.OfficialListData.OfficialItem> officialItems = new ArrayList<>();
        for(int j = 0; j< officialList.size(); j++){
            if (officialList.get(j).getName()!=null) {
                if (officialList.get(j).getName().toLowerCase().trim().contains(text.toLowerCase())) {
                    officialItems.add(officialList.get(j));
                }
            }
        }
        showOfficials(officialItems);

    }
    /**
     * The tags given here must match the branches in the onRequest methods: "post_create_match",
     * "add_official" and "update_match".
     */
    public void createMatch(String jsonBody)
    {


        String URL = MatchUrls2.matchUrl();
        int methodType = Request.Method.POST;
        ServerRequest request = new ServerRequest(this,methodType,URL,"post_create_match",this, RequestHelper.getHeaders(),jsonBody);

    }

    public void addOfficial(String jsonBody)
    {


        String URL = OfficialUrls.officialsUrl();
        int methodType = Request.Method.POST;
        ServerRequest request = new ServerRequest(this,methodType,URL,"add_official",this, RequestHelper.getHeaders(),jsonBody);

    }



    /**
     * The update is sent with POST, like the create, but to the update URL from TournamentUrls2.
     */
    public void updateMatch(String jsonBody)
    {

        String URL = TournamentUrls2.updateMatchUrl();

        int methodType = Request.Method.POST;
        ServerRequest request = new ServerRequest(this,methodType,URL,"update_match",this, RequestHelper.getHeaders(),jsonBody);

    }
    /**
     * Match mode sends the match body straight away, choosing update or create from isUpdate set
     * in setupToolbar; tournament mode first checks the officials count.
     */
    @OnClick(R.id.toolbar_action) public void officialSaveButtonPressed()
    {
        if (getIntent().getExtras().getString("called_from")!=null && getIntent().getExtras().getString("called_from").equals("AllVenueActivity"))
        {
            if (isUpdate)
            {
                updateMatch(buildMatchJson());
            }
            else
            {
                createMatch(buildMatchJson());
            }

        }
        else {
            if (validateOfficialCount()) {
                addOfficial(buildAddOfficialJson());
            }

        }

    }

    /**
     * Sends the tournament id and the ids the current list adapter reports as selected, wrapped in
     * a JSONArray.
     */
    public String buildAddOfficialJson() {
        JSONObject pJSon = new JSONObject();

        try {
            pJSon.put("tournament_id",tournamentDetails.getId());
            pJSon.put("official_id",new JSONArray(adapter.getSelectedOfficials()));


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return pJSon.toString();

    }


    public void setupSearch() {

        officialSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Text with content is trimmed and filtered; empty text restores the full list. Text
            // of spaces only is neither, so the list keeps whatever was last shown.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!TextUtils.isEmpty(charSequence)) {
                    String str = charSequence.toString().trim();
                    if (str.length() > 0) {
                        filterOfficials(str);


                    }


                }
                if (TextUtils.isEmpty(charSequence)) {
                    showOfficials(officialList);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * In tournament mode the check fails when more officials are selected than the tournament
     * allows; for example a limit of 3 with 4 selected shows the dialog and returns false, while 3
     * selected returns true.
     */
    public boolean validateOfficialCount() {

        if (getIntent().getExtras().getString("called_from")!=null && getIntent().getExtras().getString("called_from").equals("AllVenueActivity")) {
            // In match mode an empty selection is also refused with a toast.
            if (adapter!=null && adapter.getSelectedOfficials()!=null && adapter.getSelectedOfficials().size() == 0) {
                Toast.makeText(getContext(), "Please Select At least One Official. ", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // getNoOfOfficials is unboxed for the compare, so tournamentDetails and its count must be
        // set.
        if (adapter!=null && adapter.getSelectedOfficials().size() > tournamentDetails.getNoOfOfficials()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());

            builder.setMessage("Number Of Officials Can't be Greater than " + tournamentDetails.getNoOfOfficials().toString() + " for this tournament.");
            builder.setCancelable(false);


            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });


            // Create the AlertDialog object and show it
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();



            return false;
        }
        return true;
    }

    /**
     * Each known tag opens a progress dialog with its own text; onRequestError and
     * onRequestSuccess close it again.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("get_all_officials"))
        {

            showProgressDialog("Loading..");

        }
        if (tag.equalsIgnoreCase("add_official"))
        {

            showProgressDialog("Adding Official..");

        }
        if (tag.equalsIgnoreCase("post_create_match"))
        {

            showProgressDialog("Creating a match..");

        }
        if (tag.equalsIgnoreCase("update_match"))
        {

            showProgressDialog("Updating match..");

        }

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // In each chain, TimeoutError and NoConnectionError are tested first; in Volley
        // NoConnectionError is a subclass of NetworkError, so testing NetworkError first would
        // show "Network Error" for it instead.
        if (tag.equalsIgnoreCase("update_match"))
        {
            if (error instanceof TimeoutError || error instanceof NoConnectionError)
            {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();

            }

            else if (error instanceof AuthFailureError)
            {
                //Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(getContext(),"Authentication Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();

            }

            else if (error instanceof ServerError)
            {
                //Indicates that the server responded with an error response
                Toast.makeText(getContext(),"Server Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();

            }

            else if (error instanceof NetworkError)
            {
                //Indicates that there was network error while performing the request
                Toast.makeText(getContext(),"Network Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();

            }

            else if (error instanceof ParseError)
            {
                // Indicates that the server response could not be parsed
                Toast.makeText(getContext(),"Parser Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();

            }
        }
        // For the list and add requests the toasts use the application context and any other error
        // type falls through to "Something Went Wrong!".
        if (tag.equalsIgnoreCase("get_all_officials"))
        {

            if (error instanceof TimeoutError || error instanceof NoConnectionError)
            {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof AuthFailureError)
            {
                //Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Authentication Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof ServerError)
            {
                //Indicates that the server responded with an error response
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Server Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof NetworkError)
            {
                //Indicates that there was network error while performing the request
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Network Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof ParseError)
            {
                // Indicates that the server response could not be parsed
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Parser Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }
            else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }
        }
        if (tag.equalsIgnoreCase("add_official"))
        {

            if (error instanceof TimeoutError || error instanceof NoConnectionError)
            {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof AuthFailureError)
            {
                //Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Authentication Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof ServerError)
            {
                //Indicates that the server responded with an error response
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Server Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof NetworkError)
            {
                //Indicates that there was network error while performing the request
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Network Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }

            else if (error instanceof ParseError)
            {
                // Indicates that the server response could not be parsed
                Toast.makeText(AppApplication.getInstance().getApplicationContext(),"Parser Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }
            else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                cancelProgressDialog();

            }
        }
        // For match creation the dialog is closed after the chain, for every error type.
        if (tag.equalsIgnoreCase("post_create_match"))
        {
            if (error instanceof TimeoutError || error instanceof NoConnectionError)
            {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();

            }

            else if (error instanceof AuthFailureError)
            {
                //Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(getContext(),"Authentication Error", Toast.LENGTH_SHORT).show();

            }

            else if (error instanceof ServerError)
            {
                //Indicates that the server responded with an error response
                Toast.makeText(getContext(),"Server Error", Toast.LENGTH_SHORT).show();

            }

            else if (error instanceof NetworkError)
            {
                //Indicates that there was network error while performing the request
                Toast.makeText(getContext(),"Network Error", Toast.LENGTH_SHORT).show();

            }

            else if (error instanceof ParseError)
            {
                // Indicates that the server response could not be parsed
                Toast.makeText(getContext(),"Parser Error", Toast.LENGTH_SHORT).show();

            }
            cancelProgressDialog();

        }


    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Status 1 empties the shared selection cache and closes the screen with RESULT_OK; status
        // 0 shows the officials the server sent back and keeps the screen open.
        if (tag.equalsIgnoreCase("update_match")) {
            InterestResponse updateResponse = (InterestResponse) response;

            if (updateResponse != null) {
                if (updateResponse.getStatus() == 1) {
                    cancelProgressDialog();
                    if (OfficialSelectionCache.getSelectedOfficials() != null && OfficialSelectionCache.getSelectedOfficialNames() != null) {
                        OfficialSelectionCache.getSelectedOfficials().clear();
                        OfficialSelectionCache.getSelectedOfficialNames().clear();
                        OfficialSelectionCache.getSelectedOfficialRoleNames().clear();
                        OfficialSelectionCache.getSelectedOfficialImages().clear();

                    }
                    if (OfficialSelectionCache.getSelectedPositions().size() != 0) {
                        OfficialSelectionCache.getSelectedPositions().clear();
                    }
                    if (OfficialSelectionCache.getSelectedIds().size() != 0) {
                        OfficialSelectionCache.getSelectedIds().clear();
                    }

                    finishWithResult();
                    showOfficials(updateResponse.getOfficials());

                } else if (updateResponse.getStatus() == 0) {
                    showOfficials(updateResponse.getOfficials());
                    cancelProgressDialog();
                }


            }
        }
        // The status arrives as a string here, compared to "1" and "0".
        if (tag.equalsIgnoreCase("get_all_officials")) {
            OfficialListResponse officialListResponse = (OfficialListResponse) response;

            if (officialListResponse != null  && officialListResponse.getStatus().equalsIgnoreCase("1"))
            {
                int size = officialListResponse.getData().getData().size();
                cancelProgressDialog();
                // officialList is refilled in place, keeping the same list object that
                // setupRecyclerView handed to the adapter and that the search reads; a reply with
                // no items leaves it empty.
                if (officialList.size() != 0) {
                    officialList.clear();
                }
                for (int i = 0; i < size; i++) {
                    officialList.add(officialListResponse.getData().getData().get(i));
                }
                adapter.notifyDataSetChanged();
            }
            else
            {
                cancelProgressDialog();
                if (officialListResponse != null && officialListResponse.getStatus().equalsIgnoreCase("0"))
                {
                    showOfficials(officialListResponse.getOfficialList());
                }
            }
        }
        // Status 1 posts OfficialAddedEvent2, returns result code 7 with the tournament id under
        // "OFFICIAL_TAG", and closes the screen; status 0 shows the returned officials.
        if (tag.equals("add_official")) {
            AddOfficialResponse addOfficialResponse = (AddOfficialResponse) response;

            if (addOfficialResponse != null) {
                if (addOfficialResponse.getStatus() == 1) {
                    cancelProgressDialog();
                    showOfficials(addOfficialResponse.getOfficials());
                    EventBusUtils.post(new OfficialAddedEvent2());
                    Intent in = new Intent();
                    in.putExtra("OFFICIAL_TAG", tournamentDetails.getId());
                    getActivity().setResult(7, in);
                    getActivity().finish();
                }
                if (addOfficialResponse.getStatus() == 0) {
                    cancelProgressDialog();
                    showOfficials(addOfficialResponse.getOfficials());

                }

            }

        }
        // Status "1" confirms, empties the selection cache and closes with RESULT_OK; status "0"
        // shows the server's message. The dialog is closed in every case, including a null
        // response.
        if (tag.equalsIgnoreCase("post_create_match")) {

            CreateMatchResponse matchResponse = (CreateMatchResponse) response;

            if (matchResponse != null) {

                if (matchResponse.getStatus().equals("1")) {
                    Toast.makeText(getContext(), "Match Create Successfully", Toast.LENGTH_SHORT).show();
                    if (OfficialSelectionCache.getSelectedOfficials() != null && OfficialSelectionCache.getSelectedOfficialNames() != null) {
                        OfficialSelectionCache.getSelectedOfficials().clear();
                        OfficialSelectionCache.getSelectedOfficialNames().clear();
                        OfficialSelectionCache.getSelectedOfficialRoleNames().clear();
                        OfficialSelectionCache.getSelectedOfficialImages().clear();

                    }
                    if (OfficialSelectionCache.getSelectedPositions().size() != 0) {
                        OfficialSelectionCache.getSelectedPositions().clear();
                    }
                    if (OfficialSelectionCache.getSelectedIds().size() != 0) {
                        OfficialSelectionCache.getSelectedIds().clear();
                    }
                    finishWithResult();

                } else if (matchResponse.getStatus().equals("0")) {
                    Toast.makeText(getContext(), matchResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
            cancelProgressDialog();

        }


    }
}
