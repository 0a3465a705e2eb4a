/*
 * Gson-mapped reply for a venue list: the outer status and message wrap a VenueListData, which
 * carries one page of Venue rows, the next_page_url string and three Boolean flags (is_admin,
 * can_update, partial_update). Unlike most response types here, Venue has a setter for every
 * field, so its instances can be edited after parsing, for example to change the selected mark.
 * Nested objects and boxed values are null when their keys are absent.
 */
package com.garbeza.upca.model.response.venue;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VenueListResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private VenueListData data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public VenueListData getData() { return data; }

    public static class VenueListData implements Serializable {
        @SerializedName("venues")
        private List<Venue> venues;
        @SerializedName("next_page_url")
        private String next;
        /**
         * The three flags are boxed Booleans, so an absent key gives null rather than false;
         * unboxing one directly, as in if (data.getIsAdmin()), throws NullPointerException in that
         * case.
         */
        @SerializedName("is_admin")
        private Boolean isAdmin;
        @SerializedName("can_update")
        private Boolean canUpdate;
        @SerializedName("partial_update")
        private Boolean partialUpdate;
        public List<Venue> getVenues() { return venues; }
        public String getNext() { return next; }
        public Boolean getIsAdmin() { return isAdmin; }
        public Boolean getCanUpdate() { return canUpdate; }
        public Boolean getPartialUpdate() { return partialUpdate; }

        public static class Venue implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("location")
            private String location;
            @SerializedName("address")
            private String address;
            @SerializedName("city")
            private String city;
            @SerializedName("image")
            private String image;
            /**
             * Latitude and longitude arrive and stay as strings; any conversion to a number
             * happens outside this class.
             */
            @SerializedName("latitude")
            private String latitude;
            @SerializedName("longitude")
            private String longitude;
            /**
             * A primitive boolean, so a missing is_selected key leaves it false; setSelected
             * changes it only on this parsed object.
             */
            @SerializedName("is_selected")
            private boolean selected;
            public Integer getId() { return id; }
            public void setId(Integer id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getLocation() { return location; }
            public void setLocation(String location) { this.location = location; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public String getCity() { return city; }
            public void setCity(String city) { this.city = city; }
            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public String getLatitude() { return latitude; }
            public void setLatitude(String latitude) { this.latitude = latitude; }
            public String getLongitude() { return longitude; }
            public void setLongitude(String longitude) { this.longitude = longitude; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
