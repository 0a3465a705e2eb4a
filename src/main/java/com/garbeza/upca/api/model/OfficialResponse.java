/*
 * Gson target for an officials listing: an envelope with status and message around a Data block
 * that carries permission flags, the official list and a next-page URL.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class OfficialResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Each Boolean here is a wrapper, so a flag missing from the JSON reads as null and must be
     * null-checked before unboxing.
     */
    public static class Data implements Serializable {
        @SerializedName("can_edit")
        private Boolean canEdit;
        @SerializedName("can_manage")
        private Boolean canManage;
        @SerializedName("officials_enabled")
        private Boolean officialsEnabled;
        @SerializedName("officials")
        private List<Official> officials;
        /**
         * Stays null when the JSON has no "next_page_url" value, since Gson treats an absent key
         * and an explicit null the same way.
         */
        @SerializedName("next_page_url")
        private String nextPage;
        public Boolean getCanEdit() { return canEdit; }
        public Boolean getCanManage() { return canManage; }
        public Boolean getOfficialsEnabled() { return officialsEnabled; }
        public List<Official> getOfficials() { return officials; }
        public String getNextPage() { return nextPage; }
    }
}
