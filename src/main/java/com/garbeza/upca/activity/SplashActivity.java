/*
 * Launch screen that lets the user in only after connectivity and a server version check succeed.
 * onCreate registers a connectivity receiver. onConnectionStateChanged and the Retry buttons lead
 * to retryConnectionCheck, which, when online, posts the device token and requests the version
 * record for the installed build. onRequestSuccess compares versions and then opens the next
 * screen or shows the update dialog. Deep-link data from the launch intent and from the Branch
 * session become DeepLinkEvent posts and session flags. The no-internet, update and error dialogs
 * share the dialog field, which is dismissed on stop and destroy.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.events.DeepLinkEvent;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.extras.NetworkChangeReceiver;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.version.VersionResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.TokenUrls;
import com.garbeza.upca.utils.AppUtils;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements ApiCallback, NetworkChangeReceiver.ConnectionListener {


    /**
     * Set in onRequestSuccess. When true the activity moves on to the next screen; when false it
     * shows the update dialog.
     */
    boolean updateRequired = false;
    boolean forceUpdate = false;
    String deviceToken;
    String mediaType, stage, mediaId;
    String appVersion;

    @BindView(R.id.splash_image)
    AppCompatImageView splashImage;
    @BindView(R.id.loadmore_progress)
    ProgressBar loadmore_progress;
    Handler handler;

    /**
     * Delay in milliseconds before retryConnectionCheck tests the connection.
     */
    int retryDelayMs = 100;
    private NetworkChangeReceiver receiver;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    /**
     * Lets the Branch callback record the new-user flag and post its DeepLinkEvent once;
     * handleDeepLink sets it back to true.
     */
    boolean firstLaunch = true;

    private void fetchAppVersion() {
        appVersion = AppUtils.getVersionName(this);
        requestVersionCheck(appVersion);
    }

    private void showNoInternetDialog() {
        // The builder is reused across dialogs, so settings applied earlier carry into later
        // dialogs built from it. For example, after showUpdateDialog, the cancelable false flag
        // and the custom view remain set.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this);
        }

        // Nothing is attached to the window of an activity that is already finishing.
        if (!isFinishing()) {
            dialogBuilder.setMessage("No Internet Connection. Check your Internet Setting");
            dialogBuilder.setPositiveButton("Retry", (dialog, which) -> {
                dialog.dismiss();
                retryConnectionCheck();
            });
            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * If OneSignal has not yet delivered an id, deviceToken is null. JSONObject.put with a null
     * value removes the key, so the body then holds only device.
     */
    private String buildDeviceTokenJson() {
        JSONObject itemJson = new JSONObject();
        try {
            itemJson.put("device_token", deviceToken);
            itemJson.put("device", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemJson.toString();
    }

    private void navigateToNextScreen() {
        // Both branches finish the splash so that back does not return to it. Logged-in users go
        // to the pitstop page with pageId 1288; everyone else goes to login.
        if (UserSession.isLoggedIn(this)) {
            Log.e("splash", "--003");
            startActivity(new Intent(this, PagesPitstopActivity.class).putExtra("pageId", 1288));
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            finish();
        } else {
            startActivity(new Intent(this, LoginActivityKotlin.class));
            finish();
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        }
    }

    /**
     * Skips equal leading dot-separated parts, then compares the first differing part as an
     * integer; if one string is a prefix of the other, the longer one wins. For example, "1.10" vs
     * "1.9" gives 1, "1.2" vs "1.2.0" gives -1, and a null on either side leaves both arrays empty
     * and gives 0. A non-numeric part throws NumberFormatException. "01.5" vs "1.3" gives 0
     * because the differing first parts are equal as numbers.
     */
    public static int compareVersions(String version1, String version2) {
        String[] components = new String[0];
        String[] compareComps = new String[0];

        if (version1 != null && version2 != null) {
            components = version1.split("\\.");
            compareComps = version2.split("\\.");
        }

        int oi = 0;
        while (oi < components.length && oi < compareComps.length) {
            if (!components[oi].equals(compareComps[oi])) {
                break;
            }
            oi++;
        }

        if (oi < components.length && oi < compareComps.length) {
            // signum reduces the comparison to -1, 0 or 1, which onRequestSuccess checks against
            // 1.
            return Integer.signum(Integer.valueOf(components[oi]).compareTo(Integer.valueOf(compareComps[oi])));
        } else {
            return Integer.signum(components.length - compareComps.length);
        }
    }

    /**
     * update true means a forced update: the continue button is hidden, so the store button is the
     * only way out.
     */
    private void showUpdateDialog(boolean update) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this);
        }

        if (!isFinishing()) {
            // Back and outside taps cannot close this dialog, so the user must press one of its
            // buttons.
            dialogBuilder.setCancelable(false);

            View view = getLayoutInflater().inflate(R.layout.update_dialog, null);
            dialogBuilder.setView(view);

            AppCompatTextView contbut = view.findViewById(R.id.cont_but);
            AppCompatTextView updatebut = view.findViewById(R.id.update_but);

            // The dialog is shown before the listeners are attached. The listeners dismiss
            // whatever the dialog field holds when they are clicked.
            dialog = dialogBuilder.create();
            dialog.show();

            if (!update) {
                contbut.setVisibility(View.VISIBLE);
                contbut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        navigateToNextScreen(); // Navigating to the next screen after dialog dismissal
                    }
                });
            } else {
                contbut.setVisibility(View.GONE);
            }

            updatebut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The store page opens while this activity stays, without navigating on.
                    String url = "https://play.google.com/store/apps/details?id=com.garbeza.upca";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            });
        }
    }

    private void requestVersionCheck(String version) {
        Log.e("splashdaa", "check1");
        // Page id and device are fixed in the query; the version string is appended as is.
        String url = "https://api.example/api/v1/page_app_version?page_id=1288&device=android&version=" + version;
        // The outcome comes back through this activity's ApiCallback methods under the tag
        // check_version.
        new ServerRequest(SplashActivity.this, Request.Method.GET, url, "check_version", SplashActivity.this, null);
    }

    private void retryConnectionCheck() {
        // The Handler is created on the main thread in onCreate, so the runnable already runs
        // there and runOnUiThread executes it at once.
        handler.postDelayed(() -> runOnUiThread(() -> {
            // When online, both the token update and the version check are sent. When offline, the
            // dialog is shown again, and its Retry comes back here.
            if (NetworkChangeReceiver.isConnected()) {
                updateFirebaseToken();
                fetchAppVersion();
            } else {
                showNoInternetDialog();
            }
        }), retryDelayMs);
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver reports to onConnectionStateChanged, and onDestroy unregisters it.
        receiver = new NetworkChangeReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The id arrives asynchronously, so deviceToken can still be null when updateFirebaseToken
        // runs.
        OneSignal.idsAvailable((userId, registrationId) -> {
            if (userId != null) {
                deviceToken = userId;
            }
        });
        String userId = UserSession.getUserId(SplashActivity.this).toString();
        // Empty and "0" are rejected before parsing; for example, "42" tags user_id 42. A
        // non-numeric id makes parseInt throw.
        if (!userId.isEmpty() && !userId.equals("0") && Integer.parseInt(userId) != 0) {
            OneSignal.sendTag("user_id", String.valueOf(UserSession.getUserId(SplashActivity.this)));
        }

        handler = new Handler();
        registerConnectivityReceiver();
        handleDeepLink();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
        unregisterReceiver(receiver);
        hideProgress();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the Branch init in onStart reads the new link data.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        if (branch != null) {
            // Acts only when the second argument is null and the first is non-null; the first is
            // parsed from its string form as JSON.
            branch.initSession((branchUniversalObject, linkProperties) -> {
                if (linkProperties == null && branchUniversalObject != null) {
                    try {
                        Log.e("splashdaa", branchUniversalObject.toString());
                        JSONObject sharedLink = new JSONObject(branchUniversalObject.toString());
                        // optString returns an empty string for a missing key, so mediaType and
                        // stage are never null here. A link without ~stage records new user as
                        // false.
                        mediaType = sharedLink.optString("mediatype");
                        mediaId = sharedLink.optString("mid");
                        String login = sharedLink.optString("login");
                        stage = sharedLink.optString("~stage");
                        Log.e("splashdaas", stage + "-----");
                        if (mediaType != null) {
                            if (mediaType.equalsIgnoreCase("refer")) {
                                Log.e("splashdaas", branchUniversalObject.toString() + "--" + mediaId);
                                // A refer link stores its mid as the referral id.
                                UserSession.setReferralId(SplashActivity.this, mediaId);
                            }
                        }
                        if (firstLaunch) {
                            if (stage != null) {
                                if (stage.equalsIgnoreCase("new user")) {
                                    UserSession.setNewUser(SplashActivity.this, "true");
                                } else {
                                    UserSession.setNewUser(SplashActivity.this, "false");
                                }
                            } else {
                                UserSession.setNewUser(SplashActivity.this, "false");
                            }
                            Log.e("splashdaa", "one");
                            firstLaunch = false;
                            EventDispatcher.post(new DeepLinkEvent(mediaId, mediaType));
                        }
                    } catch (Exception e) {
                        // Malformed link data is ignored
                    }
                }
            }, this.getIntent().getData(), this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any open dialog when the activity leaves the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onMessage(String data) {
    }

    /**
     * Handles two link shapes. A URI with a mediatype query posts its mid and mediatype; for
     * example, ?mediatype=refer&mid=7 posts DeepLinkEvent("7", "refer"). Any other valid URL is
     * posted whole as the media id with type "url".
     */
    public void handleDeepLink() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null && data.getQueryParameter("mediatype") != null) {
                mediaType = data.getQueryParameter("mediatype");
                mediaId = data.getQueryParameter("mid");
                String login = data.getQueryParameter("login");
                // Set back to true so that the Branch callback in onStart still processes one
                // link.
                firstLaunch = true;
                EventDispatcher.post(new DeepLinkEvent(mediaId, mediaType));
            } else if (data != null && URLUtil.isValidUrl(data.toString())) {
                String urlId = data.toString();
                mediaType = "url";
                mediaId = urlId;
                firstLaunch = true;
                EventDispatcher.post(new DeepLinkEvent(mediaId, mediaType));
            }
        }
    }

    public void updateFirebaseToken() {
        String url = TokenUrls.addTokenUrl();
        String jsonParams = buildDeviceTokenJson();
        // onRequestSuccess and onRequestError act only on check_version, so the result of this
        // request does not change the screen.
        new ServerRequest(this, Request.Method.POST, url, "update_firebase_token", this, RequestHelper.getHeaders(), jsonParams);
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("check_version")) {
            Log.e("splashdaa", "check11" + "--" + error.getMessage());
            if (!isFinishing()) {
                // The error dialog replaces the dialog field and cannot be cancelled. Retry asks
                // for the version again.
                dialog = new AlertDialog.Builder(this)
                        .setMessage("Could not check the app version.")
                        .setCancelable(false)
                        .setPositiveButton("Retry", (d, which) -> {
                            d.dismiss();
                            fetchAppVersion();
                        })
                        .create();
                dialog.show();
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("check_version")) {
            VersionResponse userResponse = (VersionResponse) response;
            Log.e("splashdaa", "check3");
            // Any status other than 1 leaves the splash on screen with its progress bar and no
            // dialog.
            if (userResponse != null && userResponse.getStatus() != null) {
                if (userResponse.getStatus() == 1) {
                    Log.e("splash", "--00");
                    loadmore_progress.setVisibility(View.GONE);
                    Log.e("splash", "--000");
                    String message = userResponse.getData().getVersionInfo().getVersion();
                    // With server "2.0" and app "1.9" the result is 1, so the update dialog opens.
                    // With server "1.9" or older against app "1.9" the result is 0 or -1, so the
                    // next screen opens.
                    updateRequired = !(compareVersions(message, appVersion) == 1);
                    // Decides whether the update dialog hides its continue button.
                    forceUpdate = userResponse.getData().getVersionInfo().isForceUpdate();
                    Log.e("splash", "--007");
                    if (updateRequired) {
                        navigateToNextScreen();
                    } else {
                        showUpdateDialog(forceUpdate);
                    }
                }
            }
        }
    }

    @Override
    public void onConnectionStateChanged(boolean isConnected) {
        if (isConnected) {
            if (dialog != null) {
                // Dismisses whichever dialog is open, including an update dialog, before checking
                // again.
                dialog.dismiss();
            }
            retryConnectionCheck();
        } else {
            showNoInternetDialog();
        }
    }
}
