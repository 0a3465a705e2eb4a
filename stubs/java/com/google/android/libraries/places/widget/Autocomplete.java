// Stand-in for the Places SDK's Autocomplete (com.google.android.libraries.places:places is served
// only as 6.x, whose resources Debian's aapt cannot build; a Google service): reads the status a
// failed autocomplete returned.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class Autocomplete {
    private Autocomplete() {
    }

    public static Status getStatusFromIntent(Intent intent) {
        // Built from extras; the library reads a parcelled Status.
        return new Status(intent.getIntExtra("status", 8), intent.getStringExtra("status_message"));
    }
}
