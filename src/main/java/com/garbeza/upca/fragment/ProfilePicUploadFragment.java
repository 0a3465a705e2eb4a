/*
 * Collects a profile photo during profile filling, from the album picker or the camera, shrinks it
 * with Compressor, previews it in the round image view and posts it to the user image endpoint. A
 * dialog picks the source, and a permission check leads to openGallery or openCamera. Their result
 * returns through onActivityResult, which decodes the compressed file, encodes the bitmap and
 * calls uploadProfilePhoto. The request reports back through the ApiCallback methods under the tag
 * profile_photo_upload, which drive the progress dialog, the button texts and the stored session
 * image. The name, birth date, password and gender arguments are only forwarded when the skip view
 * opens the next fragment.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
import com.garbeza.upca.activity.ProfileFillingActivity;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.ImageEncoder;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.ToastUtils;
import id.zelory.compressor.Compressor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePicUploadFragment extends CommonFragment implements ApiCallback {

    /**
     * The view fields below are filled by the binding class when ButterKnife.bind runs in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.addButton)
    Button addButton;

    @BindView(R.id.album_art)
    CircleImageView album_art;

    @BindView(R.id.skip)
    TextView skip;

    @BindView(R.id.addtext)
    TextView addtext;

    /**
     * Profile values copied from the arguments in onCreate; all of them except avatar are only
     * passed on to the next fragment in skipFragmentClick.
     */
    String firstName;
    String lastName;
    String dateOfBirth;
    String password;
    String gender;
    /**
     * Optional existing image string; when it is present, onCreateView previews and uploads it at
     * once.
     */
    String avatar;
    /**
     * Content URI the camera app writes its picture to; being static, it is shared by every
     * instance, and onActivityResult reads whatever URI the latest openCamera call set.
     */
    public static Uri cameraImageUri;
    Activity activity;
    /**
     * Host activity cast in onCreateView; a non-null value gates the skip navigation and the
     * Change Photo label.
     */
    ProfileFillingActivity profileActivity;


    /**
     * Packs the profile values under the bundle keys that onCreate reads back; the keys
     * dateofbirth and setPassword differ from the parameter names, so both sides must change
     * together.
     */
    public static ProfilePicUploadFragment newInstance(String firstName, String lastName, String dateOfBirth, String password, String gender, String avatar) {
        ProfilePicUploadFragment fragment = new ProfilePicUploadFragment();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("dateofbirth", dateOfBirth);
        args.putString("setPassword", password);
        args.putString("gender", gender);
        args.putString("avatar", avatar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dialog items are matched by their label text, so renaming an item also means changing the
     * equals checks. Each branch opens its source only when the permission helper returns true;
     * when it returns false nothing opens here, and onRequestPermissionsResult can open it later.
     */
    private void showPhotoSourceDialog() {
        final CharSequence[] items = {"Gallery", "Camera"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Change Profile Photo");
        builder.setItems(items, (dialog, which) -> {
            if (items[which].equals("Gallery")) {
                if (requestStoragePermission(getContext()))
                    openGallery();
            } else if (items[which].equals("Camera")) {
                if (requestCameraPermission(getContext()))
                    openCamera();
            }
        });
        builder.show();
    }

    private void onAddPhotoClicked() {
        showPhotoSourceDialog();
    }

    /**
     * Sends the given string as the image field of a JSON body in a POST to the user image URL;
     * the three callback methods match on the tag profile_photo_upload. Callers pass either the
     * encoded bitmap from onActivityResult or the avatar argument. If putting the field fails, the
     * body is sent without it.
     */
    public void uploadProfilePhoto(String path) {
        String url = UserUrls.userImageUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("image", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerRequest(getActivity(), Request.Method.POST, url, "profile_photo_upload", this, RequestHelper.getHeaders(), params.toString());
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes on only if some app can handle the capture intent; otherwise the tap does nothing.
        if (intent.resolveActivity(Objects.requireNonNull(getContext()).getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // Inserts an empty image row in shared storage to get a content URI. That URI is
            // handed to the camera as EXTRA_OUTPUT, so the full-size photo is written there rather
            // than returned as a thumbnail.
            cameraImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // Lets the camera app read and write that URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 123 sends the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 123);
        }
    }

    public void openGallery() {

        // The album picker is limited to one image, and its result comes back under request code
        // 2000.
        Intent albumIntent = new Intent(getContext(), AlbumSelectActivity.class);
        albumIntent.putExtra("limit", 1);
        startActivityForResult(albumIntent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputStream imageStream = null;
        // Gallery result: each picked item carries a file path in its subtitle field, and the list
        // is read from the images extra.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ParcelableItem> parcelableList = data.getParcelableArrayListExtra("images");

            for (int i = 0; i < parcelableList.size(); i++) {
                try {

                    // Compresses the picked file to a new file, reopens it through the content
                    // resolver as a file URI and decodes it to a bitmap. The preview is loaded
                    // from the compressed file and the encoded bitmap is uploaded, one request per
                    // item.
                    Compressor imageCompressor = new Compressor(FacebookSdk.getApplicationContext());
                    File compressedImage = imageCompressor.compressToFile(new File(parcelableList.get(i).subtitle));

                    InputStream albumStream;
                    try {
                        albumStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        albumStream = null;
                    }

                    Bitmap bitmap = BitmapFactory.decodeStream(albumStream);
                    ImageLoader.loadImage(getContext(), album_art, String.valueOf(Uri.fromFile(compressedImage)));
                    uploadProfilePhoto(ImageEncoder.encode(bitmap));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        // Camera result: both branches read the photo from cameraImageUri, whether or not the
        // returned intent carries data, because the camera wrote to the URI set in openCamera.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                try {
                    // Turns the content URI into a File for Compressor, then compresses, previews,
                    // decodes and uploads as in the gallery branch.
                    File image = FileUtils.fromUri(FacebookSdk.getApplicationContext(), cameraImageUri);
                    Compressor imageCompressor = new Compressor(FacebookSdk.getApplicationContext());
                    File compressedImage = imageCompressor.compressToFile(image);
                    ImageLoader.loadImage(getContext(), album_art, String.valueOf(Uri.fromFile(compressedImage)));
                    try {
                        imageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    uploadProfilePhoto(ImageEncoder.encode(BitmapFactory.decodeStream(imageStream)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Same steps as the branch above; this path runs when the result intent or its
                // data URI is null.
                try {
                    File image = FileUtils.fromUri(FacebookSdk.getApplicationContext(), cameraImageUri);
                    Compressor imageCompressor = new Compressor(FacebookSdk.getApplicationContext());
                    File compressedImage = imageCompressor.compressToFile(image);
                    ImageLoader.loadImage(getContext(), album_art, String.valueOf(Uri.fromFile(compressedImage)));
                    try {
                        imageStream = FacebookSdk.getApplicationContext().getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImage))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    uploadProfilePhoto(ImageEncoder.encode(BitmapFactory.decodeStream(imageStream)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance; the fields then
        // stay null and no avatar is uploaded.
        if (getArguments() != null) {
            firstName = getArguments().getString("firstName");
            lastName = getArguments().getString("lastName");
            dateOfBirth = getArguments().getString("dateofbirth");
            password = getArguments().getString("setPassword");
            gender = getArguments().getString("gender");
            avatar = getArguments().getString("avatar");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_pic_upload, container, false);
        // Binding must come before the typefaces are set, since the view fields stay null until
        // then.
        ButterKnife.bind(this, view);
        activity = getActivity();
        addButton.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())));
        skip.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        addtext.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())));

        // A supplied avatar is previewed and uploaded without any user action, and the progress
        // dialog appears once the request reports it has started.
        if (avatar != null) {
            ImageLoader.loadImage(getContext(), album_art, avatar);
            uploadProfilePhoto(avatar);
        }
        // The cast fails with ClassCastException if the host is another activity type.
        profileActivity = (ProfileFillingActivity) getActivity();

        // The add button opens the source dialog; the skip view is wired separately through its
        // OnClick binding.
        addButton.setOnClickListener(v -> onAddPhotoClicked());

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two
                // results is 0 only when both are granted. For example, 0+0 opens the source,
                // while 0+(-1) or -1+(-1) shows the toast.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    openGallery();
                else ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                // The return keeps case 200 from falling through into the camera case.
                return;
            // Code 123 is also the camera's activity request code, but permission results and
            // activity results arrive through separate callbacks, so the two never meet.
            case 123:
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    openCamera();
                else
                    ToastUtils.showToast("Please Provide Permissions Camera Captured Images.");
        }
    }

    @OnClick(R.id.skip)
    public void skipFragmentClick() {
        // Adds the next profile step on top of this fragment in fragment_container and puts it on
        // the back stack, so Back returns here; avatar is not forwarded.
        if (profileActivity != null) {
            SportsiPlayFragment sportsiPlayFragment = SportsiPlayFragment.newInstance(firstName, lastName, dateOfBirth, password, gender);
            androidx.fragment.app.FragmentTransaction sportsiPlayTransaction = getFragmentManager().beginTransaction();
            sportsiPlayTransaction.add(R.id.fragment_container, sportsiPlayFragment);
            sportsiPlayTransaction.addToBackStack(null);
            sportsiPlayTransaction.commit();
        }
    }

    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("profile_photo_upload")) {
            showDefaultProgressDialog();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Every error type ends in the same toast of the Volley error message, and the dialog is
        // dismissed first in each case.
        if (tag.equalsIgnoreCase("profile_photo_upload")) {
            dismissProgressDialog();
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                showToast(error.getMessage());
            } else if (error instanceof AuthFailureError) {
                showToast(error.getMessage());
            } else if (error instanceof ServerError) {
                showToast(error.getMessage());
            } else if (error instanceof NetworkError) {
                showToast(error.getMessage());
            } else if (error instanceof ParseError) {
                showToast(error.getMessage());
            } else {
                showToast(error.getMessage());
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("profile_photo_upload")) {
            // Status 1 marks success; any other status, or a null response, dismisses the dialog
            // and shows a generic retry message.
            InterestResponse interestResponse = (InterestResponse) response;
            if (interestResponse != null) {
                if (interestResponse.getStatus() == 1) {
                    dismissProgressDialog();
                    if (profileActivity != null) {
                        // After a successful upload the labels change to Change Photo and
                        // Continue, so the skip view now reads as moving on.
                        addButton.setText("Change Photo");
                    }
                    skip.setText("Continue");

                    // The returned image is saved in the session only when both the image and the
                    // hosting activity are present.
                    if (interestResponse.getImage() != null)
                        if (getActivity() != null)
                            UserSession.saveProfileImage(getActivity(), interestResponse.getImage());
                    if (getContext() != null)
                        Toast.makeText(getContext(), interestResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    dismissProgressDialog();
                    showToast("Something went wrong..! Please try again");
                }
            } else {
                dismissProgressDialog();
                showToast("Something went wrong..! Please try again");
            }
        }
    }
}
