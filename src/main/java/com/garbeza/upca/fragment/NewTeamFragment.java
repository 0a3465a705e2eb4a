/*
 * Form for creating a team or editing an existing one, with a name, a short name and a logo taken
 * from the camera or an album. The arguments set the mode: a TeamMembership.Membership under
 * "teamObject" or a TeamResponse.MyTeam under "myTeam" fills the form in onActivityCreated and
 * makes save send that team's id to the update URL; otherwise "newteam" goes to the add URL.
 * Saving validates the form, builds JSON, and posts it under "add_team_tag". The logo is encoded
 * only when the user picked a new picture. On status "1" the fragment pops itself off the back
 * stack. Camera capture depends on the static imageCaptureUri being set before the camera starts
 * and read back in onActivityResult.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.AlbumSelectActivity;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.api.team.TeamDetailResponse;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls;
import com.garbeza.upca.utils.ImageEncoder;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTeamFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.team_name_et)
    EditText teamNameEt;
    @BindView(R.id.short_name_et)
    EditText teamShortNameEt;
    @BindView(R.id.team_image)
    ImageView teamImage;
    @BindView(R.id.edit_team_image_iv)
    ImageView editTeamImage;
    /**
     * Set to true only when the camera or album returns a bitmap that is shown in teamImage. It
     * decides whether buildTeamJson encodes the image or reuses the stored logo.
     */
    boolean imageChanged=false;
    CreateTeamActivity createTeamActivity;

    BottomNavigationActivity bottomNavActivity;
    /**
     * The team being edited when opened with "teamObject". It is checked before myTeam everywhere.
     */
    TeamMembership.Membership existingTeam;
    TeamResponse.MyTeam myTeam;
    /**
     * Static, so every instance of this class shares it. openCamera writes it and onActivityResult
     * reads it.
     */
    public static Uri imageCaptureUri;
    /**
     * Filled by validateForm and read by buildTeamJson, so validation must run before the JSON is
     * built.
     */
    String teamName,teamShortName;

    public NewTeamFragment() {
        //Required empty constructor
    }


    /**
     * onActivityCreated reads the tournament into a local variable only. Neither team key is set,
     * so saving creates a new team.
     */
    public static NewTeamFragment newInstanceForTournament(TournamentResponse.TournamentDetails tournamentDetail) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("tournament_object", tournamentDetail);
        NewTeamFragment newTeamFragment= new NewTeamFragment();
        newTeamFragment.setArguments(bundle);
        return newTeamFragment;
    }

    //method to get OpenCamera using intent
    private void openCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePhotoIntent.resolveActivity(FacebookSdk.getApplicationContext().getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");

            // Inserts an empty MediaStore row and passes its Uri as EXTRA_OUTPUT, so the camera
            // writes the full-size image there; the result is decoded from this Uri.
            imageCaptureUri = FacebookSdk.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);

            // Lets the camera app read and write the target Uri.
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 118 is matched in onActivityResult.
            startActivityForResult(takePhotoIntent, 118);

        }
    }
    //method to openAlbum
    private void openAlbum() {

        Intent intent = new Intent(getContext(), AlbumSelectActivity.class);
        // Asks the album picker for one image. Its result returns with code 119 under the "images"
        // extra.
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 119);
    }

    @OnClick(R.id.edit_team_image_iv)
    public void editTeamIconPressed() {
        showImageSourceDialog();
    }

    @OnClick(R.id.save_btn)
    public void saveBtnPressed() {
        // validateForm fills teamName and teamShortName before buildTeamJson reads them.
        if(validateForm()){
            saveTeam(buildTeamJson());
        }
    }

    public void saveTeam(String teamData) {

        if (getActivity() != null) {
            if (checkNetworkConnection(getActivity())) {

                String url = null;
                // Any team with an id, from either source, goes to newTeamPostUrl. Only a
                // brand-new team uses addTeamUrl.
                if(this.existingTeam!=null&&this.existingTeam.getTeamId()!=null){
                    url = TeamUrls.newTeamPostUrl();
                }else if(this.myTeam!=null&&this.myTeam.getTeamId()!=null){
                    url = TeamUrls.newTeamPostUrl();
                }else{
                    url = TeamUrls.addTeamUrl();
                }

                // The result arrives through the callbacks tagged "add_team_tag".
                new ServerRequest(getContext(), Request.Method.POST, url,
                        "add_team_tag", NewTeamFragment.this,
                        RequestHelper.getHeaders(), teamData);
            }
        }
    }

    public String buildTeamJson(){

        Bitmap logoImage = null;
        String encodedLogoImage = null;

        // An image is read back from the ImageView only after the user picks one; otherwise
        // encodedLogoImage stays null.
        if(imageChanged ){
            logoImage = ImageEncoder.getBitmap(teamImage);
        }

        if (logoImage != null) {
            encodedLogoImage = ImageEncoder.encode(logoImage);
        }

        JSONObject postData = new JSONObject();
        try {
            // Uses the same order as saveTeam: existingTeam, then myTeam, then the placeholder
            // "newteam".
            if(existingTeam!=null&&existingTeam.getTeamId()!=null){
                postData.put("team_id", existingTeam.getTeamId());
            }else if(myTeam!=null&&myTeam.getTeamId()!=null){
                postData.put("team_id", myTeam.getTeamId());
            }else{
                postData.put("team_id", "newteam");
            }
            postData.put("name", teamName);
            postData.put("short_name", teamShortName);


            // A new pick sends the encoded image. Without one, the existing team's stored logo
            // string is sent as it is. Otherwise null is put, and org.json removes the key for a
            // null value, so a new team without a picture sends no team_logo.
            if (imageChanged) {
                postData.put("team_logo", encodedLogoImage);
            }else if(!imageChanged&&existingTeam!=null&&existingTeam.getTeamLogo()!=null){
                postData.put("team_logo", existingTeam.getTeamLogo());
            }else if(!imageChanged&&myTeam!=null&&myTeam.getTeamLogo()!=null){
                postData.put("team_logo", myTeam.getTeamLogo());
            }else{
            postData.put("team_logo",encodedLogoImage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData.toString();
    }


    public void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose Photo From Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Sport Your Sport!");

        // Dispatches on the label text. When a permission helper returns false nothing opens here;
        // onRequestPermissionsResult opens the camera or album for codes 123 and 200.
        builder.setItems(items, (dialog, i) -> {
            if (items[i].equals("Take Photo")) {
                if (requestCameraPermission(getContext()))
                    openCamera();

            } else if (items[i].equals("Choose Photo From Library")) {
                if (requestStoragePermission(getContext()))
                    openAlbum();
            } else if (items[i].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    // method to check validations of views
    public boolean validateForm() {

        // Trimming makes whitespace-only input count as empty. Only the first empty field gets an
        // error, because the method returns right after it.
        teamName = teamNameEt.getText().toString().trim();
        teamShortName = teamShortNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(teamName)) {
            teamNameEt.setError("Required Field");
            return false;
        } else if (TextUtils.isEmpty(teamShortName)) {
            teamShortNameEt.setError("Required Field");
            return false;
        }  else
            return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads all three possible argument keys; the factories each set only one.
        if (getArguments() != null) {
            TournamentResponse.TournamentDetails tournamentDetail = (TournamentResponse.TournamentDetails) getArguments().getSerializable("tournament_object");
            existingTeam = (TeamMembership.Membership)getArguments().getSerializable("teamObject");
            myTeam = (TeamResponse.MyTeam)getArguments().getSerializable("myTeam");
        }

        // myTeam is applied first, then existingTeam, so existingTeam's values win when both
        // exist. Loading a logo here does not set imageChanged, so a save keeps the stored logo
        // string.
        if(myTeam!=null){
            if(myTeam.getTeamLogo()!=null){
                ImageLoader.loadImage(getContext(),teamImage,myTeam.getTeamLogo());
            }
            if(myTeam.getName()!=null){
                teamNameEt.setText(myTeam.getName());
            }
            if(myTeam.getShortName()!=null){
                teamShortNameEt.setText(myTeam.getShortName());
            }
        }

        if(existingTeam!=null){
            if(existingTeam.getTeamLogo()!=null){
                ImageLoader.loadImage(getContext(),teamImage,existingTeam.getTeamLogo());
            }
            if(existingTeam.getName()!=null){
                teamNameEt.setText(existingTeam.getName());
            }
            if(existingTeam.getShortName()!=null){
                teamShortNameEt.setText(existingTeam.getShortName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            String pathImage = null;
            // The path lookup does not affect the bitmap, which is decoded from imageCaptureUri
            // below.
            if (imageCaptureUri != null) {
                Cursor cursor = getContext().getContentResolver().query(imageCaptureUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    pathImage = cursor.getString(cursor.getColumnIndex(projection[0]));
                    cursor.close();
                    if (pathImage != null) {
                        Uri.parse(pathImage);
                    }
                }
            }

            Bitmap imageBitmap = null;
            try {
                // If decoding fails, the image and imageChanged stay as they were.
                imageBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageCaptureUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageBitmap != null) {
                teamImage.setImageBitmap(imageBitmap);
                imageChanged = true;
            }
        }
        if ((requestCode == 119) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            Bitmap photo = null;
            // Each entry's subtitle is a file path. The last photo that decodes is the one shown;
            // the picker was asked for one image.
            ArrayList list = data.getParcelableArrayListExtra("images");
            for (int i = 0; i < list.size(); i++) {
                try {
                    photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(((ParcelableItem) list.get(i)).subtitle)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photo != null) {
                    teamImage.setImageBitmap(photo);
                    imageChanged =true;
                }
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_team, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy", " ");
        // When destroyed inside CreateTeamActivity, restores the title and action that onResume
        // changed.
        if (getActivity() instanceof CreateTeamActivity) {
            createTeamActivity = (CreateTeamActivity) getActivity();
            if (createTeamActivity != null){
                createTeamActivity.setActionVisible(true);
                createTeamActivity.setTitleText("Teams");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Adds the first two results. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1,
                // so the sum is 0 only when both are granted; granted plus denied gives -1 and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == 0) {
                    openCamera();
                } else {
                    ToastUtils.showToast("Please Provide Permissions Camera Captured Images.");
                }
                break;
            case 200:
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == 0) {
                    openAlbum();
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only these two host types get a toolbar update; any other host is left unchanged.
        if (getActivity() instanceof BottomNavigationActivity) {
            bottomNavActivity = (BottomNavigationActivity) getActivity();
            if(bottomNavActivity != null){
                bottomNavActivity.setToolbarActionVisible(false);
                bottomNavActivity.setToolbarTitleAndColor("Create Team");
            }
        } else if (getActivity() instanceof CreateTeamActivity) {
            createTeamActivity = (CreateTeamActivity) getActivity();
            if (createTeamActivity != null){
                createTeamActivity.setActionVisible(false);
                createTeamActivity.setTitleText("Create Team");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestStarted(String tag) {
        if(tag.equalsIgnoreCase("add_team_tag")) {

            // The dialog text follows the same team-id order that picked the URL in saveTeam.
            if (existingTeam != null && existingTeam.getTeamId() != null) {
                showProgressDialog(getContext(), "Updating Team");
            } else if(myTeam!=null&&myTeam.getTeamId()!=null){
                showProgressDialog(getContext(), "Updating Team");
            }else {
                showProgressDialog(getContext(), "Adding Team");
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (getContext() == null) {
            return;
        }
        if(tag.equalsIgnoreCase("add_team_tag")) {
            showToast(error.getMessage());
            cancelProgressDialog(getContext());

        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (getContext() == null) {
            return;
        }
        if(tag.equalsIgnoreCase("add_team_tag")) {
            TeamDetailResponse genericResponse = (TeamDetailResponse) response;

            if (genericResponse != null) {
                // Status is compared as a string. "1" closes the dialog and pops back to the
                // previous screen, and "0" only shows the message. Any other status leaves the
                // dialog open.
                if(genericResponse.getStatus().toString().equalsIgnoreCase("1")){
                    cancelProgressDialog(getContext());
                    showToast(genericResponse.getMessage());
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                if(genericResponse.getStatus().toString().equalsIgnoreCase("0")){
                    cancelProgressDialog(getContext());
                    showToast(genericResponse.getMessage());
                }
            }
        }
    }

    /**
     * Edit mode for a membership team: the id, name, short name and logo come from "teamObject".
     */
    public static NewTeamFragment newInstanceForTeam(TeamMembership.Membership existingTeam) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("teamObject", existingTeam);
        NewTeamFragment newTeamFragment= new NewTeamFragment();
        newTeamFragment.setArguments(bundle);
        return newTeamFragment;
    }

    /**
     * Edit mode for a team from the user's team list, stored under "myTeam".
     */
    public static NewTeamFragment newInstanceForMyTeam(TeamResponse.MyTeam team) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("myTeam", team);
        NewTeamFragment newTeamFragment= new NewTeamFragment();
        newTeamFragment.setArguments(bundle);
        return newTeamFragment;
    }
}
