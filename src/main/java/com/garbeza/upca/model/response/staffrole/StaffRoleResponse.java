/*
 * Reads the list of staff roles, each with a numeric id and a role name, under the key "data".
 */
package com.garbeza.upca.model.response.staffrole;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StaffRoleResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<StaffRole> data;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<StaffRole> getData() { return data; }

    /**
     * One role; the id is what a request sends, while role is the text shown.
     */
    public static class StaffRole implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("role")
        private String role;
        public Integer getId() { return id; }
        public String getRole() { return role; }
    }
}
