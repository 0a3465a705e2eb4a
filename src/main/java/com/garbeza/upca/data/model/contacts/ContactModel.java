/*
 * Mutable Gson-mapped pair of a contact's name and number. The number stays a String, so
 * formatting such as a leading plus sign or leading zeros is kept.
 */
package com.garbeza.upca.data.model.contacts;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ContactModel implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("number")
    private String number;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
