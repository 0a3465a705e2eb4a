/*
 * Gson model of a single-venue answer: a status code, a message and the venue object, parsed into
 * the same Venue class that VenueListResponse uses for its list rows.
 */
package com.garbeza.upca.objects.autoComplete.VenueObjects;

import com.garbeza.upca.model.response.venue.VenueListResponse;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VenueResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("venue")
    private VenueListResponse.VenueListData.Venue venue;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public VenueListResponse.VenueListData.Venue getVenue() { return venue; }
}
