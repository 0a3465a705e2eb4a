/*
 * Shared base for fragments: toast helpers, a tracked progress dialog, runtime permission
 * requests, a connectivity check with a no-connection dialog, and date pickers that write a
 * formatted date into a text view. State is shared across calls. mProgressDialog is set by the
 * show helpers and closed by dismissProgressDialog or cancelProgressDialog, toast is cancelled
 * before each new plain toast, and the cached no-connection builder is dropped in onDetach. Each
 * permission helper returns true when access is granted or the device is below API 23. Otherwise
 * it starts the request and returns false, and the outcome arrives in onRequestPermissionsResult
 * with request code 110, 200 or 123.
 */
package com.garbeza.upca.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.garbeza.upca.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonFragment extends Fragment {
    private Activity mActivity;
    /**
     * Dialog tracked by the progress helpers; set by showProgressDialog and
     * showDefaultProgressDialog, and closed by dismissProgressDialog or cancelProgressDialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Last plain toast from showToast, kept so the next call can cancel it instead of queueing
     * behind it.
     */
    Toast toast;
    /**
     * Progress views a subclass may assign; hideProgressViews hides whichever of them is non-null.
     */
    LinearLayout progressLayout;
    ProgressBar progressBar;
    View contentView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so toast and mProgressDialog carry
        // over to the recreated activity. mActivity is set again in onAttach.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        builder = null;

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Cached builder for the no-connection dialog; created on first use and cleared in onDetach.
     */
    private AlertDialog.Builder builder;

    /**
     * The context must be an Activity, because the posted runnable casts it to check isFinishing;
     * creating and showing the dialog are posted to the main looper.
     */
    private void showNoInternetDialog(final Context context) {
        if (context != null) {

            // The builder is made from the first context passed in while attached and reused
            // until onDetach. Later contexts are only used for the isFinishing check.
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }

            builder.setMessage("Check your internet connection and try again.");
            builder.setCancelable(false);

            // Each call resets the message and button on the reused builder and shows a new
            // dialog, so each call shows one more dialog.
            builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());

            Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(() -> {
                final AlertDialog alertDialog = builder.create();
                // Skips showing when the activity is finishing by the time the posted runnable
                // runs.
                if (!((Activity) context).isFinishing()) {
                    alertDialog.show();
                }
            });

        }

    }


    /**
     * Cancels any tracked dialog first, so at most one dialog from this helper is open, then
     * tracks the new one from DialogUtils.
     */
    public void showProgressDialog(Context context, String title) {
        cancelProgressDialog(context);
        mProgressDialog = DialogUtils.showProgressDialog(context, title);
    }

    /**
     * Does nothing when detached or finishing; otherwise the previous toast is cancelled even when
     * the new message is null or empty, so nothing is left showing in that case.
     */
    public void showToast(String message) {
        if (getActivity() == null)
            return;
        if (!getActivity().isFinishing()) {
            if (toast != null) {
                toast.cancel();
            }
            if (message != null && message.length() > 0) {
                toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Skipped when detached, finishing, or the message is null or empty; otherwise shows the
     * message through Toasty.error.
     */
    public void showSuccessToast(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            if (message != null && message.length() > 0) {
                es.dmoral.toasty.Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
            }
    }

    /**
     * Same guards as the other Toasty helpers, showing the message through Toasty.success.
     */
    public void showWarningToast(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            if (message != null && message.length() > 0) {
                es.dmoral.toasty.Toasty.success(getActivity(), message, Toast.LENGTH_SHORT, true).show();
            }
    }

    /**
     * Skipped when detached, finishing, or the message is null or empty.
     */
    public void showErrorToast(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            if (message != null && message.length() > 0) {
                es.dmoral.toasty.Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
            }
    }

    /**
     * Either view may be null when a subclass never assigned it, which is why each is checked
     * before hiding.
     */
    public void hideProgressViews() {
        try {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the fragment's own context instead of a passed one; the returned dialog becomes the one
     * dismissProgressDialog closes.
     */
    public void showDefaultProgressDialog() {
        mProgressDialog = DialogUtils.showProgressDialog(getContext());
    }


    /**
     * When the system says a rationale is due, an explanatory dialog appears first and the request
     * with code 110 fires only from its Yes button; either way false is returned and the result
     * arrives later.
     */
    public boolean requestContactsPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Garbeza");
                    alertBuilder.setMessage("Please Provide Contact Persmission");
                    alertBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 110));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 110);
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public boolean requestStoragePermission(Context context) {
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; for example read granted plus write denied gives -1 and starts the
            // request.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale dialog appears if either permission warrants one, and its Yes
                // button requests both with code 200.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Garbeza");
                    alertBuilder.setMessage("Please Provide Storage Persmission");
                    alertBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> requestPermissions(PERMISSIONS, 200));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(PERMISSIONS, 200);
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public void dismissProgressDialog() {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Needs a non-empty time with at least two '-' separators, since parts 0 to 2 are rejoined as
     * the picker's initial date; "1995-06-15-x" becomes "1995-06-15", and a null or empty time
     * shows nothing.
     */
    public void showDatePicker(String time, final TextView dob) {
        if (time != null && !(time.equalsIgnoreCase(""))) {
            String[] separated = time.split("-");
            DatePickerPopWin.Builder datePicker = new DatePickerPopWin.Builder(this.getContext(), new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int dayOfMonth, String dateDesc) {
                    // A pick in the current calendar year is moved back 8 years, and any other
                    // year is used as picked; the picker's month is 1-based, hence month - 1 for
                    // Calendar's 0-based months.
                    Calendar instance = Calendar.getInstance();
                    if (year == instance.get(Calendar.YEAR)) {
                        instance.set(year - 8, month - 1, dayOfMonth);
                    } else {
                        instance.set(year, month - 1, dayOfMonth);
                    }

                    // Gives text like "15 Jun 2003", with English month names whatever the device
                    // locale.
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy",
                            Locale.ENGLISH);
                    String currnetDate = format.format(instance.getTime());

                    dob.setText(currnetDate);

                }
            });
            datePicker.textConfirm("CONFIRM");
            datePicker.textCancel("CANCEL");
            datePicker.btnTextSize(16);
            datePicker.viewTextSize(25);
            datePicker.colorCancel(Color.parseColor("#999999"));
            datePicker.colorConfirm(Color.parseColor("#009900"));
            String mediumDate = separated[0] + "-" + separated[1] + "-" + separated[2];
            datePicker.dateChose(mediumDate);
            datePicker.maxYear(2011);
            datePicker.build().showPopWin(getActivity());
        }
    }

    /**
     * Uses cancel rather than dismiss, so the dialog's cancel listener also fires.
     */
    public void cancelProgressDialog(Context context) {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();

        }
    }

    /**
     * Returns false for a null context without any dialog; otherwise reports whether the active
     * network is connected and shows the no-connection dialog when it is not, so the context
     * should be an Activity.
     */
    public boolean checkNetworkConnection(Context context) {
        boolean hasConnection = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // connected to the internet
                hasConnection = activeNetwork.isConnected();
            }
            if (!hasConnection) {
                showNoInternetDialog(context);
            }
        }
        return hasConnection;
    }

    /**
     * Same flow as requestStoragePermission but for CAMERA and WRITE_EXTERNAL_STORAGE with code
     * 123; the summed check is 0 only when both are granted.
     */
    public boolean requestCameraPermission(Context context) {
        String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) + ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Please Provide Camera Persmission");
                    alertBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> requestPermissions(PERMISSIONS, 123));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(PERMISSIONS, 123);
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Same parsing, year shift and formatting as the TextView overload, but writes into an
     * AutoCompleteTextView.
     */
    public void showDatePicker(String time, final AutoCompleteTextView dob) {
        if (time != null && !(time.equalsIgnoreCase(""))) {
            String[] separated = time.split("-");
            DatePickerPopWin.Builder datePicker = new DatePickerPopWin.Builder(this.getContext(), new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int dayOfMonth, String dateDesc) {
                    Calendar instance = Calendar.getInstance();
                    if (year == instance.get(Calendar.YEAR)) {
                        instance.set(year - 8, month - 1, dayOfMonth);
                    } else {
                        instance.set(year, month - 1, dayOfMonth);
                    }

                    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy",
                            Locale.ENGLISH);
                    String currnetDate = format.format(instance.getTime());

                    dob.setText(currnetDate);

                }
            });
            datePicker.textConfirm("CONFIRM");
            datePicker.textCancel("CANCEL");
            datePicker.btnTextSize(16);
            datePicker.viewTextSize(25);
            datePicker.colorCancel(Color.parseColor("#999999"));
            datePicker.colorConfirm(Color.parseColor("#009900"));
            String mediumDate = separated[0] + "-" + separated[1] + "-" + separated[2];
            datePicker.dateChose(mediumDate);
            datePicker.maxYear(2011);
            datePicker.build().showPopWin(getActivity());
        }
    }

    /**
     * Opens the picker without an initial date string and writes the chosen date the same way as
     * the other overloads.
     */
    public void showDatePicker(final AutoCompleteTextView dob) {
        DatePickerPopWin.Builder datePicker = new DatePickerPopWin.Builder(this.getContext(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int dayOfMonth, String dateDesc) {
                Calendar instance = Calendar.getInstance();
                if (year == instance.get(Calendar.YEAR)) {
                    instance.set(year - 8, month - 1, dayOfMonth);
                } else {
                    instance.set(year, month - 1, dayOfMonth);
                }

                SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy",
                        Locale.ENGLISH);
                String currnetDate = format.format(instance.getTime());

                dob.setText(currnetDate);

            }
        });
        datePicker.textConfirm("CONFIRM");
        datePicker.textCancel("CANCEL");
        datePicker.btnTextSize(16);
        datePicker.viewTextSize(25);
        datePicker.colorCancel(Color.parseColor("#999999"));
        datePicker.colorConfirm(Color.parseColor("#009900"));
        datePicker.maxYear(2011);
        datePicker.build().showPopWin(getActivity());
    }

    /**
     * TextView counterpart of the overload above, with the same year shift and "dd MMM yyyy"
     * output.
     */
    public void showDatePicker(final TextView dob) {
        DatePickerPopWin.Builder datePicker = new DatePickerPopWin.Builder(this.getContext(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int dayOfMonth, String dateDesc) {
                Calendar instance = Calendar.getInstance();
                if (year == instance.get(Calendar.YEAR)) {
                    instance.set(year - 8, month - 1, dayOfMonth);
                } else {
                    instance.set(year, month - 1, dayOfMonth);
                }

                SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy",
                        Locale.ENGLISH);
                String currnetDate = format.format(instance.getTime());

                dob.setText(currnetDate);

            }
        });
        datePicker.textConfirm("CONFIRM");
        datePicker.textCancel("CANCEL");
        datePicker.btnTextSize(16);
        datePicker.viewTextSize(25);
        datePicker.colorCancel(Color.parseColor("#999999"));
        datePicker.colorConfirm(Color.parseColor("#009900"));
        datePicker.maxYear(2011);
        datePicker.build().showPopWin(getActivity());
    }

}
