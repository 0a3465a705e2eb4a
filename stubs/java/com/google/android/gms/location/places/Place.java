// Stand-in for the legacy Places API's Place (com.google.android.gms:play-services-places is not
// served by Maven Central; sign-in/Google service): the place a picker returned.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
