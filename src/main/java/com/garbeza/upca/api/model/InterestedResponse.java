/*
 * Gson maps a status-and-message reply and its data object; InterestedDetails, nested in
 * InterestedData, carries one string id.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InterestedResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private InterestedData data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public InterestedData getData() { return data; }

    public static class InterestedData implements Serializable {

        public static class InterestedDetails implements Serializable {
            @SerializedName("id")
            private String id;
            public String getId() { return id; }
        }
    }
}
