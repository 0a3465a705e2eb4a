// Stand-in for CustomTabsHelperFragment (me.zhanghai.android.customtabshelper:library, not served
// by Maven Central): a headless fragment that keeps the activity bound to the Custom Tabs service
// while it is started. Own code written from the app's calls.
package me.zhanghai.android.customtabshelper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.chromium.customtabsclient.CustomTabsActivityHelper;

import java.util.List;

public class CustomTabsHelperFragment extends Fragment {
    private static final String TAG = "CustomTabsHelperFragment";
    private final CustomTabsActivityHelper helper = new CustomTabsActivityHelper();

    /** The activity's helper fragment, added on first use. */
    public static CustomTabsHelperFragment attachTo(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof CustomTabsHelperFragment) return (CustomTabsHelperFragment) found;
        CustomTabsHelperFragment fragment = new CustomTabsHelperFragment();
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    public static void open(Activity activity, CustomTabsIntent intent, Uri uri, CustomTabsActivityHelper.CustomTabsFallback fallback) {
        CustomTabsActivityHelper.openCustomTab(activity, intent, uri, fallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        helper.bindCustomTabsService(requireActivity());
    }

    @Override
    public void onStop() {
        helper.unbindCustomTabsService(requireActivity());
        super.onStop();
    }

    public void setConnectionCallback(CustomTabsActivityHelper.ConnectionCallback callback) {
        helper.setConnectionCallback(callback);
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        return helper.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }
}
