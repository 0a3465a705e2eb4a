/*
 * Holds a Gson-read reply listing options, each an id and a text, with a message and a status;
 * Option is Serializable like the envelope, so a whole response can be serialized.
 */
package com.garbeza.upca.livescore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OptionListResponse implements Serializable {

    @SerializedName("data")
    private List<Option> data = null;
    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public String getMessage() {
        return message;
    }

    public static class Option implements Serializable{
        @SerializedName("id")
        private Integer id;

        @SerializedName("text")
        private String text;

        /**
         * Takes the text first and the id second, boxing the int id into Integer.
         */
        public Option(String text, int id) {
            this.text = text;
            this.id = id;
        }

        public Integer getId() {
            return id;
        }

        public String getText() {
            return text;
        }

    }

}
