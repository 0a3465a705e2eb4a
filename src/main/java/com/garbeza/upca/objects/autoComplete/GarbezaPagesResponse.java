/*
 * The outer class has no fields; it only groups PageLikeResponse, the Gson model of a page like
 * answer with status, message and type strings, referred to as
 * GarbezaPagesResponse.PageLikeResponse.
 */
package com.garbeza.upca.objects.autoComplete;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GarbezaPagesResponse implements Serializable {

    public static class PageLikeResponse implements Serializable {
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
}
