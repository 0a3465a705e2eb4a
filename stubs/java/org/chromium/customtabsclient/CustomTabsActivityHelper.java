// Stand-in for CustomTabsActivityHelper as shipped in me.zhanghai.android.customtabshelper:library
// (not served by Maven Central): binds to the browser's Custom Tabs service and opens links in a
// Custom Tab, or hands them to a fallback when no browser offers one. Own code from the app's calls.
package org.chromium.customtabsclient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

public class CustomTabsActivityHelper {
    private CustomTabsClient client;
    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;
    private ConnectionCallback connectionCallback;

    /** Told when the Custom Tabs service is bound or lost. */
    public interface ConnectionCallback {
        void onCustomTabsConnected();

        void onCustomTabsDisconnected();
    }

    /** Opens the link some other way when no browser offers Custom Tabs. */
    public interface CustomTabsFallback {
        void openUri(Activity activity, Uri uri);
    }

    /** The package of a browser that offers Custom Tabs, or null. */
    static String findCustomTabsPackage(Context context) {
        Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(service, 0);
        // When several packages answer the Custom Tabs service query, this stub takes the first
        // one listed and weighs nothing else, and openCustomTab and bindCustomTabsService both use
        // that choice. The library's helper instead looks at the browsers that open web links and
        // prefers the default browser when that browser supports Custom Tabs.
        return infos == null || infos.isEmpty() ? null : infos.get(0).serviceInfo.packageName;
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent intent, Uri uri, CustomTabsFallback fallback) {
        String pkg = findCustomTabsPackage(activity);
        if (pkg == null) {
            if (fallback != null) fallback.openUri(activity, uri);
            return;
        }
        intent.intent.setPackage(pkg);
        intent.launchUrl(activity, uri);
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void bindCustomTabsService(Activity activity) {
        if (client != null) return;
        String pkg = findCustomTabsPackage(activity);
        if (pkg == null) return;
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient c) {
                client = c;
                client.warmup(0L);
                if (connectionCallback != null) connectionCallback.onCustomTabsConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
                session = null;
                if (connectionCallback != null) connectionCallback.onCustomTabsDisconnected();
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, pkg, connection);
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) return;
        activity.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }

    /** Tells the browser the link will likely be opened soon; false when not connected. */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (client == null) return false;
        if (session == null) session = client.newSession(null);
        return session != null && session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }
}
