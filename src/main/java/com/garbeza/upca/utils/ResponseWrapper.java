/*
 * Gson model for a server reply carrying name, id, message, status and a list of id/name items.
 * isSelected and object have no @SerializedName, so Gson maps them by their field names.
 * Serializable lets the object be placed in a Bundle.
 */
package com.garbeza.upca.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseWrapper implements Serializable {

    private boolean isSelected;

    private Object object;

    public static class ResponseItem implements Serializable {

        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String name;

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private long id;

    @SerializedName("message")
    private String message;

    /**
     * Integer rather than int, so a missing status stays null.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private List<ResponseItem> data;

}
