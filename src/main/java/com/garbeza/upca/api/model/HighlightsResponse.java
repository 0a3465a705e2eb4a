/*
 * Gson maps a reply carrying status, message and a list of highlights, each only an id and an
 * image string.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HighlightsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Null, not empty, when the key is missing, since Gson leaves absent fields unset.
     */
    @SerializedName("highlights")
    private List<Highlight> highlights;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Highlight> getHighlights() { return highlights; }

    public static class Highlight implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("image")
        private String image;
        public Integer getId() { return id; }
        public String getImage() { return image; }
    }
}
