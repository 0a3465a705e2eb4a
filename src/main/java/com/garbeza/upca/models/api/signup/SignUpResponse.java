/*
 * Gson-mapped sign-up reply: a numeric status and message plus a data object whose only field is
 * user_id.
 */
package com.garbeza.upca.models.api.signup;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SignUpResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        @SerializedName("user_id")
        private Integer userId;
        /**
         * Callers must null-check getData() before calling this, and the Integer itself is null
         * when user_id is missing.
         */
        public Integer getUserId() { return userId; }
    }
}
