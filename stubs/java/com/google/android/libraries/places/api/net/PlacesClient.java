// Stand-in for the Places SDK's PlacesClient (see Autocomplete.java): the app only declares a field of this type.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
