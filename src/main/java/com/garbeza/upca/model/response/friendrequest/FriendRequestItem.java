/*
 * Maps one user in a friend request list: name, profile image, a type string and three relation
 * flags. The boolean getters read a missing flag as false. The setters let a caller change type or
 * the relation in place after a request action, without reloading the list.
 */
package com.garbeza.upca.model.response.friendrequest;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FriendRequestItem implements Serializable {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("type")
    private String type;
    @SerializedName("is_friend")
    private Boolean friend;
    @SerializedName("is_request_received")
    private Boolean requestReceived;
    @SerializedName("is_request_sent")
    private Boolean requestSent;
    public Integer getUserId() { return userId; }
    public String getName() { return name; }
    public String getProfileImage() { return profileImage; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isFriend() { return friend != null && friend; }
    public boolean isRequestReceived() { return requestReceived != null && requestReceived; }
    public boolean isRequestSent() { return requestSent != null && requestSent; }
    /**
     * setRequestSent takes a boxed Boolean, so passing null restores the missing state, which
     * isRequestSent reads as false. The other two flag setters take primitives and always store a
     * value.
     */
    public void setRequestSent(Boolean requestSent) { this.requestSent = requestSent; }
    public void setFriend(boolean friend) { this.friend = friend; }
    public void setRequestReceived(boolean requestReceived) { this.requestReceived = requestReceived; }
}
