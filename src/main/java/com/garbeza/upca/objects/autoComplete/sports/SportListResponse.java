/*
 * Gson model of a sport list: a status code and message with SportItem rows holding id, name,
 * image and a selected flag. The flag can be set from a boolean or from text and read back as
 * text.
 */
package com.garbeza.upca.objects.autoComplete.sports;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SportListResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<SportItem> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<SportItem> getData() { return data; }

    public static class SportItem implements Serializable {
        @SerializedName("sport_id")
        private String sportId;
        @SerializedName("sport_name")
        private String sportName;
        @SerializedName("sport_image")
        private String sportImage;
        @SerializedName("is_selected")
        private boolean selected;
        public String getSportId() { return sportId; }
        public String getSportName() { return sportName; }
        public void setSportName(String sportName) { this.sportName = sportName; }
        public String getImage() { return sportImage; }
        /**
         * Only a case-insensitive match of true sets the flag; null or any other text clears it,
         * e.g. TRUE gives true and yes gives false, and getSelectedFlag then returns true or false
         * as text.
         */
        public void setSelectedFlag(String flag) { this.selected = "true".equalsIgnoreCase(flag); }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public String getSelectedFlag() { return String.valueOf(selected); }
    }
}
