/*
 * Gson target for a single ad slot. It has status and message with getters, and an Ad read from
 * "ad" whose id, image and redirect URLs, campaign id and slot id are public fields read directly.
 */
package com.garbeza.upca.api.model.feed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AdsResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Public with no getter; null when the reply has no "ad" object.
     */
    @SerializedName("ad")
    public Ad ad;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }

    public static class Ad implements Serializable {
        @SerializedName("id")
        public Integer id;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("redirect_url")
        public String redirectUrl;
        @SerializedName("campaign_id")
        public String campaignId;
        @SerializedName("slot_id")
        public String slotId;
    }
}
