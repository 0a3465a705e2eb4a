/*
 * Maps the reply to a moment like action into three strings, status, message and type, each read
 * from the JSON key of the same name with no conversion.
 */
package com.garbeza.upca.model.api.momentlike;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MomentLikeResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getType() { return type; }
}
