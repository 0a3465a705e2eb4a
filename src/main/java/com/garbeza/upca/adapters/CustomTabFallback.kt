/*
 * Serves as the custom-tab fallback: it shows a short toast, then tries to open the URI with a
 * plain ACTION_VIEW intent.
 */
package com.garbeza.upca.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import org.chromium.customtabsclient.CustomTabsActivityHelper

internal object CustomTabFallback : CustomTabsActivityHelper.CustomTabsFallback {
    override fun openUri(context: Activity?, uri: Uri?) {
        Toast.makeText(context, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();

        try {
            // A null context starts nothing; if no app can view the URI, a second toast is shown.
            context?.startActivity(Intent(Intent.ACTION_VIEW, uri));
        }catch (e: ActivityNotFoundException)
        {
            e.printStackTrace();
            Toast.makeText(context, "No activity found to view this url", Toast.LENGTH_SHORT).show();
        }
    }
}
