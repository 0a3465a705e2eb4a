/*
 * Both routes read the fixed GROUNDS table; a ground's address comes from walking
 * ProfileApi.PLACES up by parent id, from city to state to country.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Google Places web API the venue form uses (place autocomplete, place details): a small book of
 * cricket grounds, each in a city of ProfileApi.PLACES, searched by name or city and answered in the keys of the
 * app's PlacePredictionsResponse and GooglePlacesResponse; an unknown place answers NOT_FOUND.
 */
final class PlacesApi {
    /** Place id, ground name, city id (ProfileApi.PLACES), latitude, longitude. */
    static final Object[][] GROUNDS = {{"ground-101", "Ekana Cricket Stadium", 101, "26.8118", "81.0117"},
            {"ground-102", "Green Park Stadium", 102, "26.4828", "80.3475"},
            {"ground-103", "Wankhede Stadium", 103, "18.9389", "72.8258"},
            {"ground-104", "MCA Stadium", 104, "18.6745", "73.7064"},
            {"ground-105", "TU Cricket Ground", 105, "27.6808", "85.2886"}};

    private PlacesApi() {
    }

    static void register(Router r) {
        r.add("GET", "/maps/api/place/autocomplete/json", PlacesApi::autocomplete);
        r.add("GET", "/maps/api/place/details/json", PlacesApi::details);
    }

    private static Object[] place(int id) {
        for (Object[] p : ProfileApi.PLACES) if ((int) p[0] == id) return p;
        return null;
    }

    /** The ground's city, state and country, innermost first. */
    private static List<Object[]> areas(Object[] ground) {
        List<Object[]> up = new ArrayList<>();
        for (Object[] p = place((int) ground[2]); p != null; p = place((int) p[2])) up.add(p);
        return up;
    }

    static Object autocomplete(Req r) {
        String input = r.text("input").trim().toLowerCase();
        List<Object> found = new ArrayList<>();
        for (Object[] g : GROUNDS) {
            List<Object> terms = new ArrayList<>(List.of(Json.obj("offset", 0, "value", g[1])));
            StringBuilder description = new StringBuilder((String) g[1]);
            for (Object[] a : areas(g)) {
                terms.add(Json.obj("offset", description.length() + 2, "value", a[3]));
                description.append(", ").append(a[3]);
            }
            // A missing or blank input gives ZERO_RESULTS here, whereas Google's API answers
            // INVALID_REQUEST when input is missing.
            if (input.isEmpty() || !description.toString().toLowerCase().contains(input)) continue;
            found.add(Json.obj("description", description.toString(), "id", g[0], "place_id", g[0], "reference", g[0],
                    "terms", terms, "types", List.of("stadium", "establishment")));
        }
        return Json.obj("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", found);
    }

    static Object details(Req r) {
        for (Object[] g : GROUNDS) {
            if (!g[0].equals(r.text("placeid"))) continue;
            List<Object> components = new ArrayList<>(List.of(Json.obj("long_name", g[1], "types", List.of("establishment"))));
            String[] kinds = {"locality", "administrative_area_level_1", "country"};
            List<Object[]> areas = areas(g);
            for (int k = 0; k < areas.size(); k++) components.add(Json.obj("long_name", areas.get(k)[3], "types", List.of(kinds[k])));
            // Latitude and longitude go out as strings here, where Google's API gives numbers.
            Map<String, Object> result = Json.obj("place_id", g[0], "name", g[1], "address_components", components,
                    "geometry", Json.obj("location", Json.obj("lat", g[3], "lng", g[4])));
            return Json.obj("status", "OK", "result", result);
        }
        return Json.obj("status", "NOT_FOUND");
    }
}
