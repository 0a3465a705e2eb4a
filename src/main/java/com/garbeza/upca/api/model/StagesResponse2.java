/*
 * Gson target for a tournament's stage list: envelope flags, the id of the selected stage, and a
 * StagesData block that nests the Stage list under "data" then "stages". The accessors here drop
 * the get prefix, and only isGroupEnabled converts its flag to a primitive.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StagesResponse2 implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("can_create_stage")
    private Boolean canCreateStage;
    @SerializedName("is_group_enabled")
    private Boolean groupEnabled;
    @SerializedName("data")
    private StagesData data;
    @SerializedName("selected_stage_id")
    private Integer selectedStageId;
    public Integer status() { return status; }
    public String getMessage() { return message; }
    public Boolean canCreateStage() { return canCreateStage; }
    /**
     * Treats a missing or null "is_group_enabled" as false, so callers never unbox a null. The
     * result is true only when the JSON holds true.
     */
    public boolean isGroupEnabled() { return groupEnabled != null && groupEnabled; }
    public StagesData stagesData() { return data; }
    public Integer selectedStageId() { return selectedStageId; }

    public static class StagesData implements Serializable {
        @SerializedName("stages")
        private List<Stage> stages;
        public List<Stage> getStages() { return stages; }

        /**
         * Unlike the parent, getIsGroup returns the raw Boolean, so a stage without "is_group"
         * yields null. groupNames is null, not an empty list, when that key is absent.
         */
        public static class Stage implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("is_group")
            private Boolean isGroup;
            @SerializedName("group_names")
            private List<String> groupNames;
            public Integer getId() { return id; }
            public String getName() { return name; }
            public Boolean getIsGroup() { return isGroup; }
            public List<String> getGroupNames() { return groupNames; }
        }
    }
}
