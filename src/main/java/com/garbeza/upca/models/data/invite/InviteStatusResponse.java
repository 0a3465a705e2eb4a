/*
 * Gson-mapped reply about a contact invite, with every field public and no accessors; friend,
 * requested and registered arrive as Integers rather than Booleans, and every field is null when
 * its key is missing.
 */
package com.garbeza.upca.models.data.invite;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InviteStatusResponse implements Serializable {
    @SerializedName("status")
    public Integer status;
    @SerializedName("message")
    public String message;
    @SerializedName("number")
    public String number;
    @SerializedName("friend")
    public Integer friend;
    @SerializedName("requested")
    public Integer requested;
    @SerializedName("status_visible")
    public Boolean statusVisible;
    @SerializedName("registered")
    public Integer registered;
    @SerializedName("userid")
    public Integer userid;
}
