/*
 * Decodes a Google Places details reply with Gson into a status and a result holding address
 * components and a geometry location. The fields are public, and Geometry and Location have no
 * getters, so callers read coordinates straight from the fields.
 */
package com.garbeza.upca.model.response.places;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GooglePlacesResponse implements Serializable {
    @SerializedName("status")
    public String status;
    @SerializedName("result")
    public PlaceResult result;
    public String getStatus() { return status; }
    public PlaceResult getResult() { return result; }

    public static class PlaceResult implements Serializable {
        @SerializedName("address_components")
        public List<AddressComponent> address_components;
        @SerializedName("geometry")
        public Geometry geometry;
        public List<AddressComponent> getAddressComponents() { return address_components; }

        public static class AddressComponent implements Serializable {
            @SerializedName("long_name")
            public String long_name;
            /**
             * A component can list several types, so matching one means checking list membership
             * rather than equality.
             */
            @SerializedName("types")
            public List<String> types;
            public String getLongName() { return long_name; }
            public List<String> getTypes() { return types; }
        }

        public static class Geometry implements Serializable {
            @SerializedName("location")
            public Location location;

            public static class Location implements Serializable {
                /**
                 * lat and lng are Strings. Gson stores a JSON number into a String field as its
                 * text, so callers must parse these before using them as coordinates.
                 */
                @SerializedName("lat")
                public String lat;
                @SerializedName("lng")
                public String lng;
            }
        }
    }
}
