/*
 * Builds venue and location addresses, and is the only builder in this package that URL-encodes a
 * value. A private helper encodes the venue name as UTF-8; every other value is concatenated
 * unchanged. Some pairs return identical text, such as locationsByIdUrl and locationsUrl, and
 * venuesUrl and venuesListUrl. No state is kept.
 */
package com.garbeza.upca.urls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VenueUrls {

    public static String venuesByTypeUrl(String type) {
        // type is appended verbatim as the only query value.
        return "https://www.scoreboard.example/api/v1/locations?type=" + type;
    }

    public static String tournamentStoreVenuesUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/storeVenues";
    }

    public static String locationsByIdUrl(String type, int id) {
        return "https://www.scoreboard.example/api/v1/locations?type=" + type + "&id=" + id;
    }

    public static String locationsUrl(String type, int id) {
        // Produces exactly the same string as locationsByIdUrl for the same arguments.
        return "https://www.scoreboard.example/api/v1/locations?type=" + type + "&id=" + id;
    }

    public static String venuesByNameUrl(String name, int page) {
        // The venue name is URL-encoded before it is placed in the query string.
        return "https://www.scoreboard.example/api/v1/paginated-venues?name=" + encodeQueryValue(String.valueOf(name)) + "&page=" + page;
    }

    /**
     * UTF-8 support is required on every Java platform, so the checked exception is not expected;
     * it is rethrown unchecked so callers need no throws clause.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String paginatedVenues(int page) {
        return "https://www.scoreboard.example/api/v1/paginated-venues?page=" + page + "&&desc=1";
    }

    public static String addVenueUrl() {
        return "https://www.scoreboard.example/api/v1/add-new-venue";
    }

    public static String venuesUrl() {
        return "https://www.scoreboard.example/api/v1/venues";
    }

    public static String updateUserLocationUrl() {
        return "https://www.scoreboard.example/api/v1/updateUserLocation";
    }

    public static String venuesListUrl() {
        // Returns exactly the same address as venuesUrl.
        return "https://www.scoreboard.example/api/v1/venues";
    }
}
