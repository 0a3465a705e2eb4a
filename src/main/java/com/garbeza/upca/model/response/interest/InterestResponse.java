/*
 * Maps one wide reply shape, and Gson fills only the keys a given reply holds. Boolean keys are
 * read through is methods that treat a missing value as false, while numbers and strings come back
 * boxed or null. Some getters keep the JSON's snake case in their names. isEligible derives a flag
 * from the age_eligibility number instead of reading a stored boolean.
 */
package com.garbeza.upca.model.response.interest;

import com.garbeza.upca.model.response.official.OfficialListResponse;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class InterestResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("choice")
    private String choice;
    /**
     * success is an Integer here, not a boolean, and it has no is method. getSuccess returns it
     * boxed.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("is_interested")
    private Boolean interested;
    @SerializedName("match_url_b")
    private String matchUrlB;
    @SerializedName("image")
    private String image;
    @SerializedName("cover_image")
    private String coverImage;
    /**
     * profile and pprofile are separate keys: isProfile reads the first and isPowerProfile the
     * second.
     */
    @SerializedName("profile")
    private Boolean profile;
    @SerializedName("pprofile")
    private Boolean pprofile;
    @SerializedName("is_opt_in")
    private Boolean optIn;
    @SerializedName("power_player")
    private Boolean powerPlayer;
    @SerializedName("link")
    private String link;
    @SerializedName("terms_accepted")
    private Boolean termsAccepted;
    @SerializedName("age_eligibility")
    private Integer ageEligibility;
    @SerializedName("restriction_message")
    private String restrictionMessage;
    @SerializedName("view_count")
    private Integer viewCount;
    /**
     * officials reuses the OfficialItem type nested in OfficialListResponse, so each element is
     * parsed with that class's own key mapping.
     */
    @SerializedName("officials")
    private List<OfficialListResponse.OfficialListData.OfficialItem> officials;
    @SerializedName("match_type")
    private Integer matchType;
    @SerializedName("match_mode")
    private String matchMode;
    @SerializedName("match_id")
    private Integer matchId;
    @SerializedName("count")
    private Integer count;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public String getChoice() { return choice; }
    public Integer getSuccess() { return success; }
    /**
     * Each is method treats null as false. For example, a reply without is_interested gives
     * isInterested() == false, the same as an explicit false.
     */
    public boolean isInterested() { return interested != null && interested; }
    public String getMatch_url_b() { return matchUrlB; }
    public String getImage() { return image; }
    public String getCover_image() { return coverImage; }
    public boolean isProfile() { return profile != null && profile; }
    public boolean isPowerProfile() { return pprofile != null && pprofile; }
    public boolean isOptIn() { return optIn != null && optIn; }
    public boolean isPowerPlayer() { return powerPlayer != null && powerPlayer; }
    public String getLink() { return link; }
    public boolean isTermsAccepted() { return termsAccepted != null && termsAccepted; }
    public Integer getAgeEligibility() { return ageEligibility; }
    public String getRestrictionMessage() { return restrictionMessage; }
    public Integer getViewCount() { return viewCount; }
    public List<OfficialListResponse.OfficialListData.OfficialItem> getOfficials() { return officials; }
    public Integer getMatchType() { return matchType; }
    public String getMatchMode() { return matchMode; }
    public Integer getMatch_id() { return matchId; }
    /**
     * count() has no get prefix, unlike the other accessors. It returns the boxed value, which is
     * null when the key is missing.
     */
    public Integer count() { return count; }
    /**
     * Only the number 1 counts as eligible: 1 gives true, while 0, 2 or a missing key give false.
     * The null check runs first, so the == comparison never unboxes null.
     */
    public boolean isEligible() { return ageEligibility != null && ageEligibility == 1; }
}
