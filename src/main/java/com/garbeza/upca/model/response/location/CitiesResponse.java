/*
 * Decodes a city list reply with Gson. Status and message sit beside a data array, and each
 * element of that array becomes one CityDatum holding an id and a name.
 */
package com.garbeza.upca.model.response.location;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CitiesResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<CityDatum> data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<CityDatum> getData() { return data; }

    /**
     * Unlike the outer type, CityDatum has setters, so a caller can build or edit entries after
     * decoding.
     */
    public static class CityDatum implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
