// Stand-in for the legacy Places API's PlaceAutocomplete (com.google.android.gms:play-services-places
// is not served by Maven Central; a Google service). A plain stand-in: the picker is reported as
// unavailable, and a result Intent is read as place_id, name, address, latitude and longitude extras.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent intent) {
        final String id = intent.getStringExtra("place_id");
        final String name = intent.getStringExtra("name");
        final String address = intent.getStringExtra("address");
        final LatLng latLng = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        return new Place() {
            public String getId() {
                return id;
            }

            public CharSequence getName() {
                return name;
            }

            public CharSequence getAddress() {
                return address;
            }

            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Status getStatus(Context context, Intent intent) {
        // The code comes from an int extra and is 0 when that extra or the intent is missing; the
        // library unpacks the Status that the picker put in the result.
        return new Status(intent != null ? intent.getIntExtra("status", 0) : 0);
    }

    public static class IntentBuilder {
        public IntentBuilder(int mode) {
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(1);
        }
    }
}
