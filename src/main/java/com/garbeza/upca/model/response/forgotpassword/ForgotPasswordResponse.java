/*
 * Maps the forgot-password reply: a numeric status and message, plus type, user and data. All
 * three are declared as strings, so a JSON object under user or data would make Gson fail to parse
 * the reply.
 */
package com.garbeza.upca.model.response.forgotpassword;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ForgotPasswordResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("user")
    private String user;
    @SerializedName("data")
    private String data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public String getType() { return type; }
    public String getUser() { return user; }
    public String getData() { return data; }
}
